package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.BackOrganCardTypeReqVO;
import com.tormeria.card.common.vo.BackOrganCardTypeRespVO;
import com.tormeria.card.common.vo.OrganAddCardTypeReqVO;
import com.tormeria.card.common.vo.OrganAddCardTypeRespVO;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * <p>
 * 机构添加卡方式
 * </p>
 *
 */
public interface ICardTypeService{
    /**
     * 获取机构添加卡方式
     *
     * @param organAddCardTypeReqVO 请求参数
     * @return 机构添加卡方式
     */
    BaseResponse<List<OrganAddCardTypeRespVO>>getOrganAddCardType(OrganAddCardTypeReqVO organAddCardTypeReqVO);


    /**
     * 添加机构绑卡方式
     * @param backOrganCardTypeReqVO 请求参数
     * @return 机构添加卡方式信息
     */
    BaseResponse<BackOrganCardTypeRespVO> addOrganCardType(BackOrganCardTypeReqVO backOrganCardTypeReqVO);


    /**
     * 改绑卡方式
     *
     * @param backOrganCardTypeReqVO 请求参数
     * @return 机构添加卡方式信息
     */
    BaseResponse<BackOrganCardTypeRespVO> updateOrganCardType(BackOrganCardTypeReqVO backOrganCardTypeReqVO);
}
