package com.tormeria.card.server.service;

import com.tormeria.card.common.vo.BackOrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigRespVO;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

/**
 * <p>
 * 机构相关配置
 * </p>
 *
 */
public interface IHospitalConfigService{


    /**
     * 根据机构编码获取机构相关配置
     *
     * @param organConfigReqVO 请求参数
     * @return 根据机构编码获取机构相关配置
     */
    BaseResponse<OrganConfigRespVO>getOrganConfig(OrganConfigReqVO organConfigReqVO);

    /**
     * 获取所有机构配置信息
     *
     * @return 所有机构配置信息
     */
    BaseResponse<List<OrganConfigRespVO>> getAllOrganConfig();




    /**
     * 获取启用机构配置
     *
     * @return 启用机构配置
     */
    BaseResponse<List<OrganConfigRespVO>> getUsingOrganConfig();

    /**
     * 根据机构编码添加机构配置
     *
     * @param  backOrganConfigReqVO 请求参数
     * @return 机构配置信息
     */
    BaseResponse<OrganConfigRespVO> addOrganConfig(BackOrganConfigReqVO backOrganConfigReqVO);


    /**
     * 根据机构编码更新机构配置
     *
     * @param  updateBackOrganConfigReqVO 请求参数
     * @return 机构配置信息
     */
    BaseResponse<OrganConfigRespVO> updateOrganConfig(BackOrganConfigReqVO updateBackOrganConfigReqVO);



    /**
     * 修改前 根据机构编码获取机构相关配置
     *
     * @param organCode 机构编码
     * @return 根据机构编码获取机构相关配置
     */
    BaseResponse<List<OrganConfigRespVO>> getManagerUsingOrganConfig(String organCode);


}
