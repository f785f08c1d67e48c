package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 批量查询患者信息请求
 */
@Data
public class PatientInfoListReqVO {
    /** 患者ID，多个以英文逗号分隔 */
    @ApiModelProperty(value = "患者ID，多个以英文逗号分隔", required = true)
    @NotBlank(message = "patientIds不能为空")
    private String patientIds;
}
