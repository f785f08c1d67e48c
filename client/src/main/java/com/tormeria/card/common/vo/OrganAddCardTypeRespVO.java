package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 机构添加卡方式
 */
@Data
public class OrganAddCardTypeRespVO {
    /** 机构编码 */
    @ApiModelProperty(value = "机构编码")
    private String organCode;

    /** 卡类型编码 */
    @ApiModelProperty(value = "卡类型编码")
    private String cardTypeCode;

    /** 卡类型名称 */
    @ApiModelProperty(value = "卡类型名称")
    private String cardTypeName;

    /** 添加卡方式名称 */
    @ApiModelProperty(value = "添加卡方式名称")
    private String cardMethodName;

    /** 卡图标 */
    @ApiModelProperty(value = "卡图标")
    private String cardIcon;

    /** 卡描述 */
    @ApiModelProperty(value = "卡描述")
    private String cardDesc;

    /** 提示信息 */
    @ApiModelProperty(value = "提示信息")
    private String notice;
}
