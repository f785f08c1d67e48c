package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 黑名单限制的业务
 */
@Data
public class PatientBlacklistBusinessReqVO {
    /** 业务编码 */
    @ApiModelProperty(value = "业务编码")
    private String businessCode;

    /** 业务名称 */
    @ApiModelProperty(value = "业务名称")
    private String businessName;
}
