package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 甲机构前置机卡号校验请求
 */
@Data
public class PatientCardNoCheckReqVo {
    /** 患者卡号 */
    @ApiModelProperty(value = "患者卡号")
    private String patCardNo;

    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String idCardType;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String idCardNo;

    /** 患者卡类型 */
    @ApiModelProperty(value = "患者卡类型")
    private String patCardType;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patName;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String phoneNo;
}
