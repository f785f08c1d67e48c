package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 黑名单限制的业务
 */
@Data
public class PatientBlacklistBusinessRespVO {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 黑名单ID */
    @ApiModelProperty(value = "黑名单ID")
    private Long patientBlacklistId;

    /** 业务编码 */
    @ApiModelProperty(value = "业务编码")
    private String businessCode;

    /** 业务名称 */
    @ApiModelProperty(value = "业务名称")
    private String businessName;
}
