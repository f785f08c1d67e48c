package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 服务包下单查询病例列表请求
 */
@Data
public class ServicePkgPatientMedicalRecordReqVo {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID", required = true)
    @NotBlank(message = "patientId不能为空")
    private String patientId;
}
