/*
 * Exposes organ configuration lookups and edits from HosptialConfigServiceApi. Each method passes
 * its input to IHospitalConfigService and returns that BaseResponse unchanged. Single-organ calls
 * validate their body and tag the call with channel and organ code. List calls have no body to
 * take those from, so they pass null for both and set only an operation label. checkHealth reuses
 * the enabled-configuration lookup rather than a dedicated probe.
 */
package com.tormeria.card.server.controller;

import com.tormeria.card.common.HosptialConfigServiceApi;
import com.tormeria.card.common.vo.BackOrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigRespVO;
import com.tormeria.card.server.service.IHospitalConfigService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.MdcUtil;

import io.swagger.annotations.Api;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "机构配置服务操作API")
@RestController
public class HosptialConfigController implements HosptialConfigServiceApi {

    @Autowired
    private IHospitalConfigService hospitalConfigService;

    @Override
    public BaseResponse<OrganConfigRespVO> getOrganConfig(@RequestBody @Validated OrganConfigReqVO reqVo) {
        // The organ code doubles as the user key here, since this lookup is per organ rather than
        // per patient.
        MdcUtil.setCallerUserMethod(reqVo.getChannelCode(), reqVo.getOrganCode(), "根据机构编码获取机构配置");
        return hospitalConfigService.getOrganConfig(reqVo);
    }

    @Override
    public BaseResponse<List<OrganConfigRespVO>> getAllOrganConfig() {
        // Null channel and user key because this request carries no body to take them from.
        MdcUtil.setCallerUserMethod(null, null, "获取所有机构配置");
        return hospitalConfigService.getAllOrganConfig();
    }

    @Override
    public BaseResponse<List<OrganConfigRespVO>> getUsingOrganConfig() {
        // Differs from getAllOrganConfig only in the service method called; the filtering to
        // enabled organs happens in the service.
        MdcUtil.setCallerUserMethod(null, null, "获取正在启用的机构配置");
        return hospitalConfigService.getUsingOrganConfig();
    }

    @Override
    public BaseResponse<OrganConfigRespVO> addOrganConfig(@RequestBody @Validated BackOrganConfigReqVO reqVo) {
        MdcUtil.setCallerUserMethod(reqVo.getChannelCode(), reqVo.getOrganCode(), "机构配置添加");
        // Add and update share BackOrganConfigReqVO; the endpoint alone selects the operation.
        return hospitalConfigService.addOrganConfig(reqVo);
    }

    @Override
    public BaseResponse<OrganConfigRespVO> updateOrganConfig(@RequestBody @Validated BackOrganConfigReqVO reqVo) {
        MdcUtil.setCallerUserMethod(reqVo.getChannelCode(), reqVo.getOrganCode(), "机构配置修改");
        return hospitalConfigService.updateOrganConfig(reqVo);
    }

    @Override
    public BaseResponse<List<OrganConfigRespVO>>  getManagerUsingOrganConfig(String appCode){
        MdcUtil.setCallerUserMethod(null, null, "综合管理平台获取正在启用的机构配置");
        // Only appCode reaches the service; the label marks the call as coming from the management
        // platform.
        return hospitalConfigService.getManagerUsingOrganConfig(appCode);
    }

    /**
     * 健康检查
     */
    @Override
    public BaseResponse<List<OrganConfigRespVO>> checkHealth() {
        MdcUtil.setCallerUserMethod(null, null, "check_health");
        // Returns the same data as getUsingOrganConfig, so the health check exercises the real
        // configuration lookup, and any exception from it propagates out of this endpoint.
        return hospitalConfigService.getUsingOrganConfig();
    }

}
