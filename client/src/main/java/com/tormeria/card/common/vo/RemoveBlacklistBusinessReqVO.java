package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 删除黑名单业务请求
 */
@Data
public class RemoveBlacklistBusinessReqVO {
    /** 黑名单业务ID */
    @ApiModelProperty(value = "黑名单业务ID", required = true)
    @NotNull(message = "patientBlacklistBusinessId不能为空")
    private Long patientBlacklistBusinessId;
}
