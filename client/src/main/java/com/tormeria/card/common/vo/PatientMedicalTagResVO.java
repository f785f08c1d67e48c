package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 病例标签
 */
@Data
public class PatientMedicalTagResVO {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    /** 业务编码 */
    @ApiModelProperty(value = "业务编码")
    private String businessCode;

    /** 标签名称 */
    @ApiModelProperty(value = "标签名称")
    private String tagName;
}
