/*
 * Serves the organ card-type configuration operations of CardTypeServiceApi: a query for the ways
 * a visit card can be added at an organ, plus adding and updating that configuration. Each method
 * validates its body with @Validated, passes channel code, organ code and an operation label to
 * MdcUtil.setCallerUserMethod, then returns the ICardTypeService response unchanged.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.CardTypeServiceApi;
import com.tormeria.card.common.vo.BackOrganCardTypeReqVO;
import com.tormeria.card.common.vo.BackOrganCardTypeRespVO;
import com.tormeria.card.common.vo.OrganAddCardTypeReqVO;
import com.tormeria.card.common.vo.OrganAddCardTypeRespVO;
import com.tormeria.card.server.service.ICardTypeService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.MdcUtil;

import io.swagger.annotations.Api;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "卡类型操作API")
@RestController
public class CardTypeController implements CardTypeServiceApi {


    @Autowired
    private ICardTypeService cardTypeService;

    @Override
    public BaseResponse<List<OrganAddCardTypeRespVO>> getOrganAddCardType(@Validated @RequestBody OrganAddCardTypeReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(),reqVO.getOrganCode(),"机构就诊卡添加方式列表查询");
        // Returns a list, so an organ with no configured add methods comes back as whatever list
        // the service builds, not as an error raised here.
        return cardTypeService.getOrganAddCardType(reqVO);
    }

    @Override
    public BaseResponse<BackOrganCardTypeRespVO> addOrganCardType(@Validated @RequestBody BackOrganCardTypeReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(),reqVO.getOrganCode(),"机构添加就诊卡方式配置");
        // Add and update take the same BackOrganCardTypeReqVO; which operation runs depends only
        // on the endpoint called, not on the body's contents.
        return cardTypeService.addOrganCardType(reqVO);
    }

    @Override
    public BaseResponse<BackOrganCardTypeRespVO> updateOrganCardType(@Validated @RequestBody BackOrganCardTypeReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(),reqVO.getOrganCode(),"机构添加就诊卡方式修改");
        return cardTypeService.updateOrganCardType(reqVO);
    }
}
