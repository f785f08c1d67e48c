package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 甲机构前置机查询患者卡请求
 */
@Data
public class PatientNumQueryReq {
    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String idCardType;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String idCardNo;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patName;
}
