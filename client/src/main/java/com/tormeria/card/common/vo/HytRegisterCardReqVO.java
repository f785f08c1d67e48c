package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 乙机构前置机注册就诊卡请求
 */
@Data
public class HytRegisterCardReqVO {
    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private String birthday;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private String sex;

    /** 地址 */
    @ApiModelProperty(value = "地址")
    private String adress;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String idCardNo;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String phone;

    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String idCardType;

    /** 卡类型 */
    @ApiModelProperty(value = "卡类型")
    private String cardType;
}
