/*
 * Declares the HTTP contract for per-organisation configuration: a POST lookup by organisation
 * code, three GET list queries, a GET health check, and POST add and update calls that share
 * BackOrganConfigReqVO. Every reply is wrapped in BaseResponse.
 */
package com.tormeria.card.common;

import com.tormeria.card.common.vo.BackOrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigReqVO;
import com.tormeria.card.common.vo.OrganConfigRespVO;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 机构配置接口：HosptialConfigController 实现，ICardHospitalFeignClient 调用
 */
public interface HosptialConfigServiceApi {

    @ApiOperation(value = "根据机构编码获取机构配置")
    @PostMapping("/organConfig/getOrganConfig")
    BaseResponse<OrganConfigRespVO> getOrganConfig(@RequestBody OrganConfigReqVO reqVo);

    @ApiOperation(value = "获取所有机构配置")
    @GetMapping("/organConfig/getAllOrganConfig")
    BaseResponse<List<OrganConfigRespVO>> getAllOrganConfig();

    /**
     * Returns the same element type as getAllOrganConfig; the filtering lives behind the path, not
     * in the signature.
     */
    @ApiOperation(value = "获取正在启用的机构配置")
    @GetMapping("/organConfig/getUsingOrganConfig")
    BaseResponse<List<OrganConfigRespVO>> getUsingOrganConfig();

    @ApiOperation(value = "机构配置添加")
    @PostMapping("/organConfig/addOrganConfig")
    BaseResponse<OrganConfigRespVO> addOrganConfig(@RequestBody BackOrganConfigReqVO reqVo);

    @ApiOperation(value = "机构配置修改")
    @PostMapping("/organConfig/updateOrganConfig")
    BaseResponse<OrganConfigRespVO> updateOrganConfig(@RequestBody BackOrganConfigReqVO reqVo);

    /**
     * appCode travels as a required query parameter, so Spring rejects a call without it before
     * the handler runs.
     */
    @ApiOperation(value = "综合管理平台获取正在启用的机构配置")
    @GetMapping("/organConfig/getManagerUsingOrganConfig")
    BaseResponse<List<OrganConfigRespVO>> getManagerUsingOrganConfig(@RequestParam("appCode") String appCode);

    /**
     * Reuses the config list reply type; the signature alone says nothing about what the probe
     * puts in it.
     */
    @ApiOperation(value = "健康检查")
    @GetMapping("/organConfig/checkHealth")
    BaseResponse<List<OrganConfigRespVO>> checkHealth();
}
