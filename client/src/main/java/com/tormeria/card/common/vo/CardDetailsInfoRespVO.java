package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 就诊卡详情
 */
@Data
public class CardDetailsInfoRespVO {
    /** 就诊卡ID */
    @ApiModelProperty(value = "就诊卡ID")
    private String cardId;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** 卡类型编码 */
    @ApiModelProperty(value = "卡类型编码")
    private String cardTypeCode;

    /** 卡类型名称 */
    @ApiModelProperty(value = "卡类型名称")
    private String cardTypeName;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码")
    private String organCode;

    /** 机构名称 */
    @ApiModelProperty(value = "机构名称")
    private String organName;

    /** 机构患者主索引 */
    @ApiModelProperty(value = "机构患者主索引")
    private String organPmi;

    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /** 证件类型编码 */
    @ApiModelProperty(value = "证件类型编码")
    private String credTypeCode;

    /** 证件类型名称 */
    @ApiModelProperty(value = "证件类型名称")
    private String credTypeName;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String credNo;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private Short gender;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String tel;

    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private String birth;

    /** 年龄 */
    @ApiModelProperty(value = "年龄")
    private String age;

    /** 民族编码 */
    @ApiModelProperty(value = "民族编码")
    private String nationCode;

    /** 民族名称 */
    @ApiModelProperty(value = "民族名称")
    private String nationName;

    /** 职业编码 */
    @ApiModelProperty(value = "职业编码")
    private String occupationCode;

    /** 职业名称 */
    @ApiModelProperty(value = "职业名称")
    private String occupationName;

    /** 省编码 */
    @ApiModelProperty(value = "省编码")
    private String provinceCode;

    /** 省名称 */
    @ApiModelProperty(value = "省名称")
    private String provinceName;

    /** 市编码 */
    @ApiModelProperty(value = "市编码")
    private String cityCode;

    /** 市名称 */
    @ApiModelProperty(value = "市名称")
    private String cityName;

    /** 区县编码 */
    @ApiModelProperty(value = "区县编码")
    private String cityAreaCode;

    /** 区县名称 */
    @ApiModelProperty(value = "区县名称")
    private String cityAreaName;

    /** 详细地址 */
    @ApiModelProperty(value = "详细地址")
    private String detailAddress;

    /** HIS登记地址 */
    @ApiModelProperty(value = "HIS登记地址")
    private String hisAddress;

    /** 注册来源 */
    @ApiModelProperty(value = "注册来源")
    private String registerResource;

    /** 卡状态 */
    @ApiModelProperty(value = "卡状态")
    private Short cardStatus;

    /** 卡状态描述 */
    @ApiModelProperty(value = "卡状态描述")
    private String cardStatusDesc;
}
