package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 甲机构前置机患者卡
 */
@Data
public class PatientNumQueryPatRes {
    /** 患者卡类型 */
    @ApiModelProperty(value = "患者卡类型")
    private String patCardType;

    /** 患者卡号 */
    @ApiModelProperty(value = "患者卡号")
    private String patCardNo;
}
