package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 新增病例标签请求
 */
@Data
public class SavePatientMedicalTagReqVo {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID", required = true)
    @NotBlank(message = "patientId不能为空")
    private String patientId;

    /** 业务编码 */
    @ApiModelProperty(value = "业务编码", required = true)
    @NotBlank(message = "businessCode不能为空")
    private String businessCode;

    /** 标签名称 */
    @ApiModelProperty(value = "标签名称", required = true)
    @NotBlank(message = "tagName不能为空")
    private String tagName;
}
