package com.tormeria.his.api;

import com.tormeria.his.pojo.vo.base.GatewayRequest;
import com.tormeria.his.pojo.vo.base.GatewayResponse;
import com.tormeria.his.pojo.vo.card.QueryCardInfoReqVO;
import com.tormeria.his.pojo.vo.card.QueryCardInfoResVO;
import com.tormeria.his.pojo.vo.card.RegisteredCardReqVO;
import com.tormeria.his.pojo.vo.card.RegisteredCardResVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * HIS网关就诊卡接口，按服务名 HIS-GATEWAY 经服务发现调用
 */
@FeignClient(name = "HIS-GATEWAY")
public interface MedicalCardApi {

    /**
     * 查询就诊卡信息
     */
    @PostMapping("/his/card/queryCardInfo")
    GatewayResponse<QueryCardInfoResVO> queryCardInfo(@RequestBody GatewayRequest<QueryCardInfoReqVO> request);

    /**
     * 无卡注册就诊卡
     */
    @PostMapping("/his/card/registerCardInfo")
    GatewayResponse<RegisteredCardResVO> registerCardInfo(@RequestBody GatewayRequest<RegisteredCardReqVO> request);
}
