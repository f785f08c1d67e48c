package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加黑名单业务请求
 */
@Data
public class AddBlacklistBusinessReqVO {
    /** 黑名单ID */
    @ApiModelProperty(value = "黑名单ID", required = true)
    @NotNull(message = "patientBlacklistId不能为空")
    private Long patientBlacklistId;

    /** 黑名单限制的业务 */
    @ApiModelProperty(value = "黑名单限制的业务", required = true)
    @NotNull(message = "patientBlacklistBusinessReqVO不能为空")
    private PatientBlacklistBusinessReqVO patientBlacklistBusinessReqVO;
}
