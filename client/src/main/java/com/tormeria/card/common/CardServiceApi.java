/*
 * Fixes the HTTP paths, verbs and body types for visit-card operations, so changing a mapping or a
 * parameter type changes the wire format for the server and its callers alike. Every method wraps
 * its payload in BaseResponse, and all but ehcRegister are POST calls whose single argument is
 * bound from the JSON body. Lookups and registrations return CardDetailsInfoRespVO, singly or in
 * lists.
 */
package com.tormeria.card.common;

import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.card.common.vo.HytRegisterResVO;
import com.tormeria.card.common.vo.RegisterCardReqVO;
import com.tormeria.card.common.vo.RegisterCardReqVONew;
import com.tormeria.card.common.vo.RegisterVirtualCardReqVO;
import com.tormeria.card.common.vo.UpdateCardInfoReqVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 就诊卡服务接口：CardServiceController 实现，ICardServiceFeginClient 调用
 */
public interface CardServiceApi {

    @ApiOperation(value = "就诊卡信息修改")
    @PostMapping("/card/updateCardInfo")
    BaseResponse<CardDetailsInfoRespVO> updateCardInfo(@RequestBody UpdateCardInfoReqVO reqVO);

    /**
     * Takes the same request type as getHisCardDetails; only the path tells the two lookups apart.
     */
    @ApiOperation(value = "获取就诊卡详情")
    @PostMapping("/card/getCardDetail")
    BaseResponse<CardDetailsInfoRespVO> getCardDetail(@RequestBody CardDetailsInfoReqVO reqVO);

    @ApiOperation(value = "获取HIS就诊卡详情")
    @PostMapping("/card/getHisCardDetails")
    BaseResponse<CardDetailsInfoRespVO> getHisCardDetails(@RequestBody CardDetailsInfoReqVO reqVO);

    @ApiOperation(value = "注册或者绑定就诊卡")
    @PostMapping("/card/registerOrBindCard")
    BaseResponse<CardDetailsInfoRespVO> registerOrBindCard(@RequestBody RegisterCardReqVO reqVO);

    @ApiOperation(value = "根据pmi获取就诊卡详情列表")
    @PostMapping("/card/getCardDetailByPmi")
    BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPmi(@RequestBody CardDetailsInfoReqVO reqVO);

    @ApiOperation(value = "会诊注册虚拟就诊卡")
    @PostMapping("/card/registerVirtualCard")
    BaseResponse<CardDetailsInfoRespVO> registerVirtualCard(@RequestBody RegisterVirtualCardReqVO reqVO);

    @ApiOperation(value = "甲机构绑定卡集合")
    @PostMapping("/card/bindListCard")
    BaseResponse<List<CardDetailsInfoRespVO>> bindListCard(@RequestBody RegisterCardReqVO reqVO);

    /**
     * The only GET here and the only operation with no argument; the reply type is left open as
     * BaseResponse<?>.
     */
    @ApiOperation(value = "电子健康卡注册")
    @GetMapping("/card/ehcRegister")
    BaseResponse<?> ehcRegister();

    /**
     * Accepts the same detail type the lookups return, so records read through this interface can
     * be sent back as a batch.
     */
    @ApiOperation(value = "新增或更新就诊卡信息")
    @PostMapping("/card/saveOrUpdate")
    BaseResponse<?> saveOrUpdate(@RequestBody List<CardDetailsInfoRespVO> list);

    @ApiOperation(value = "乙机构绑定卡集合")
    @PostMapping("/card/hybindListCard")
    BaseResponse<List<CardDetailsInfoRespVO>> hybindListCard(@RequestBody RegisterCardReqVO reqVO);

    @ApiOperation(value = "乙机构绑定卡集合（带证件字段）")
    @PostMapping("/card/hyNewbindListCard")
    BaseResponse<List<CardDetailsInfoRespVO>> hyNewbindListCard(@RequestBody RegisterCardReqVO reqVO);

    /**
     * Unlike the other registration calls it replies with HytRegisterResVO, which carries the card
     * number and the HIS patient ID rather than full card details.
     */
    @ApiOperation(value = "乙机构注册就诊卡")
    @PostMapping("/card/hytRegisterCard")
    BaseResponse<HytRegisterResVO> hytRegisterCard(@RequestBody RegisterCardReqVO reqVO);

    /**
     * Same contract as registerOrBindCard except for the request type, RegisterCardReqVONew.
     */
    @ApiOperation(value = "注册或者绑定就诊卡（带证件字段）")
    @PostMapping("/card/registerOrBindCardByPassport")
    BaseResponse<CardDetailsInfoRespVO> registerOrBindCardByPassport(@RequestBody RegisterCardReqVONew reqVO);
}
