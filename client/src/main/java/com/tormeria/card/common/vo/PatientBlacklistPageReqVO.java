package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 患者黑名单分页查询请求
 */
@Data
public class PatientBlacklistPageReqVO {
    /** 页码 */
    @ApiModelProperty(value = "页码", required = true)
    @NotNull(message = "pageNo不能为空")
    private Integer pageNo;

    /** 每页条数 */
    @ApiModelProperty(value = "每页条数", required = true)
    @NotNull(message = "pageSize不能为空")
    private Integer pageSize;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String patientCardNo;
}
