/*
 * Exposes the visit-card operations of CardServiceApi as a Spring REST controller. Each method
 * passes its request object to the injected ICardService and returns that service's BaseResponse
 * as is. Before delegating, most methods pass a channel or organ code, a user key (card id,
 * credential number or PMI) and a readable operation label to MdcUtil.setCallerUserMethod.
 * ehcRegister and saveOrUpdate skip that step. Only updateCardInfo, getCardDetail,
 * getHisCardDetails and registerOrBindCard mark their body @Validated, so only those run bean
 * validation before the service sees the request.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.CardServiceApi;
import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.card.common.vo.HytRegisterResVO;
import com.tormeria.card.common.vo.RegisterCardReqVO;
import com.tormeria.card.common.vo.RegisterCardReqVONew;
import com.tormeria.card.common.vo.RegisterVirtualCardReqVO;
import com.tormeria.card.common.vo.UpdateCardInfoReqVO;
import com.tormeria.card.server.service.ICardService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.MdcUtil;

import io.swagger.annotations.Api;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "就诊卡操作API")
@RestController
public class CardServiceController implements CardServiceApi {
    /**
     * Single service bean shared by every endpoint; the controller keeps no other state of its
     * own.
     */
    @Autowired
    private ICardService cardService;

    @Override
    public BaseResponse<CardDetailsInfoRespVO> updateCardInfo(@Validated @RequestBody UpdateCardInfoReqVO reqVO) {
        // Set before delegating so the caller details are in place while the service runs; the
        // label reads "visit card information update" and the user key is the card id.
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCardId(), "就诊卡信息修改");
        return cardService.updateCardInfo(reqVO);
    }
    @Override
    public BaseResponse<CardDetailsInfoRespVO> getCardDetail(@Validated @RequestBody CardDetailsInfoReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCardId(), "获取就诊卡详情");
        return cardService.getCardDetail(reqVO);
    }

    @Override
    public BaseResponse<CardDetailsInfoRespVO> getHisCardDetails(@Validated @RequestBody CardDetailsInfoReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCardId(), "获取就诊卡详情");
        return cardService.getHisCardDetails(reqVO);
    }

    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerOrBindCard(@Validated @RequestBody RegisterCardReqVO reqVO) {
        // Registration has no card id yet, so the credential number stands in as the user key for
        // this call.
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "注册或者绑定就诊卡");
        return cardService.registerOrBindCard(reqVO);
    }

    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPmi(@RequestBody CardDetailsInfoReqVO reqVO) {
        // Keyed by organ code and organ PMI rather than by channel code and card id, and the body
        // is not @Validated, so an empty PMI still reaches the service.
        MdcUtil.setCallerUserMethod(reqVO.getOrganCode(), reqVO.getOrganPmi(), "根据pmi获取就诊卡详情列表");
        return cardService.getCardDetailByPmi(reqVO);

    }

    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerVirtualCard(@RequestBody RegisterVirtualCardReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "会诊注册虚拟就诊卡");
        return cardService.registerVirtualCard(reqVO);
    }

    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>>  bindListCard(@RequestBody RegisterCardReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "甲机构绑定卡集合");
        return cardService.bindListCard(reqVO);
    }
    @Override
    public BaseResponse<?>  ehcRegister() {
        return cardService.ehcRegister();
    }

    @Override
    public BaseResponse<?> saveOrUpdate(@RequestBody List<CardDetailsInfoRespVO> list) {
        // Passes the whole list to the service's saveOrEdit in one call; an empty list is passed
        // through as is.
        return cardService.saveOrEdit(list);
    }

    /**
     * 绑定卡集合
     */
    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>>  hybindListCard(@RequestBody RegisterCardReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "乙机构绑定卡集合");
        return cardService.hybindListCard(reqVO);
    }

    /**
     * 绑定卡集合
     */
    @Override
    public BaseResponse<List<CardDetailsInfoRespVO>>  hyNewbindListCard(@RequestBody RegisterCardReqVO reqVO) {
        // Same request type and label as hybindListCard; the two differ only in the service method
        // they call.
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "乙机构绑定卡集合");
        return cardService.hyNewbindListCard(reqVO);
    }

    /**
     * 注册就诊卡
     */
    @Override
    public BaseResponse<HytRegisterResVO> hytRegisterCard(@RequestBody RegisterCardReqVO reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "乙机构注册就诊卡");
        return cardService.hytRegisterCard(reqVO);
    }


    /**
     * 注册或者绑定就诊卡
     */
    @Override
    public BaseResponse<CardDetailsInfoRespVO> registerOrBindCardByPassport(@RequestBody RegisterCardReqVONew reqVO) {
        MdcUtil.setCallerUserMethod(reqVO.getChannelCode(), reqVO.getCredNo(), "注册或者绑定就诊卡");
        // Same label as registerOrBindCard, but the body is a RegisterCardReqVONew and is not
        // @Validated.
        return cardService.registerOrBindCardByPassport(reqVO);
    }

}
