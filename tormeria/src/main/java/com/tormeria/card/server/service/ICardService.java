package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.CardDetailsInfoReqVO;
import com.tormeria.card.common.vo.CardDetailsInfoRespVO;
import com.tormeria.card.common.vo.HytRegisterResVO;
import com.tormeria.card.common.vo.RegisterCardReqVO;
import com.tormeria.card.common.vo.RegisterCardReqVONew;
import com.tormeria.card.common.vo.RegisterVirtualCardReqVO;
import com.tormeria.card.common.vo.UpdateCardInfoReqVO;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * 就诊卡管理接口
 */
public interface ICardService {

    /**
     * 修改用户信息
     *
     * @param updateCardInfoReqVO 请求实体
     * @return 用户信息
     */
    BaseResponse<CardDetailsInfoRespVO> updateCardInfo(UpdateCardInfoReqVO updateCardInfoReqVO);

    /**
     * 获取卡信息
     *
     * @param reqVo 请求信息
     * @return 卡详情
     */
    BaseResponse<CardDetailsInfoRespVO> getCardDetail(CardDetailsInfoReqVO reqVo);

    /**
     * 从his获取用户卡详情信息
     * @param reqVO 请求实体
     * @return 卡详情
     */
    BaseResponse<CardDetailsInfoRespVO> getHisCardDetails(CardDetailsInfoReqVO reqVO);

    /**
     *  注册/绑定就诊卡
     * @param reqVO 请求实体
     * @return 卡详情
     */
    BaseResponse<CardDetailsInfoRespVO> registerOrBindCard(RegisterCardReqVO reqVO);
    /**
     * 根据PmiId、就诊卡服务  获取就诊卡信息
     *
     * @param reqVO 请求实体
     * @return 就诊卡详细信息
     */
    BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPmi(CardDetailsInfoReqVO reqVO);

    /**
     * 注册虚拟就诊卡
     * @param reqVO 请求实体
     * @return 卡详情response
     */
    BaseResponse<CardDetailsInfoRespVO> registerVirtualCard(RegisterVirtualCardReqVO reqVO);


    /**
     * 绑卡（新流程）
     * @param reqVO 请求实体
     * @return response
     */
    BaseResponse<List<CardDetailsInfoRespVO>> bindListCard(RegisterCardReqVO reqVO);

    /**
     * 预约挂号
     * @return response
     */
    BaseResponse<?> ehcRegister();

    /**
     * 新增或更新就诊卡信息
     * @param cardDetailsInfoRespVO 卡信息
     * @return response
     */
    BaseResponse<?> saveOrEdit(List<CardDetailsInfoRespVO> cardDetailsInfoRespVO);

    /**
     * 绑卡（华医通）
     * @param reqVO 请求实体
     * @return response
     */
    BaseResponse<List<CardDetailsInfoRespVO>> hybindListCard(RegisterCardReqVO reqVO);
    /**
     * 绑卡（华医通）-新（带证件字段）
     * @param reqVO 请求实体
     * @return response
     */
    BaseResponse<List<CardDetailsInfoRespVO>> hyNewbindListCard(RegisterCardReqVO reqVO);

    /**
     * 注册卡（华医通）
     * @param reqVO 请求实体
     * @return response
     */
    BaseResponse<HytRegisterResVO> hytRegisterCard(RegisterCardReqVO reqVO);

    /**
     *  注册/绑定就诊卡_新（带证件字段）
     * @param reqVO 请求实体
     * @return 卡详情
     */
    BaseResponse<CardDetailsInfoRespVO> registerOrBindCardByPassport(RegisterCardReqVONew reqVO);

    BaseResponse<CardDetailsInfoRespVO> findByPatientId(String patientId);

    BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByCredNo(CardDetailsInfoReqVO reqVO);

    BaseResponse<List<CardDetailsInfoRespVO>> getCardDetailByPatientName(CardDetailsInfoReqVO reqVO);

}
