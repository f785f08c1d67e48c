package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 丙机构前置机查询卡请求
 */
@Data
public class QueryCardReqVo {
    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** 卡类型 */
    @ApiModelProperty(value = "卡类型")
    private String cardType;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String credType;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String credNo;
}
