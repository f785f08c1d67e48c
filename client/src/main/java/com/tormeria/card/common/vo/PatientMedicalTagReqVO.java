package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 病例标签列表查询请求
 */
@Data
public class PatientMedicalTagReqVO {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID", required = true)
    @NotBlank(message = "patientId不能为空")
    private String patientId;

    /** 业务编码 */
    @ApiModelProperty(value = "业务编码")
    private String businessCode;
}
