package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 注册或绑定就诊卡请求
 */
@Data
public class RegisterCardReqVO {
    /** 应用编码 */
    @ApiModelProperty(value = "应用编码")
    private String appCode;

    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 渠道名称 */
    @ApiModelProperty(value = "渠道名称")
    private String channelName;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码", required = true)
    @NotBlank(message = "organCode不能为空")
    private String organCode;

    /** 机构名称 */
    @ApiModelProperty(value = "机构名称")
    private String organName;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** 卡类型编码 */
    @ApiModelProperty(value = "卡类型编码", required = true)
    @NotBlank(message = "cardTypeCode不能为空")
    private String cardTypeCode;

    /** 卡类型名称 */
    @ApiModelProperty(value = "卡类型名称")
    private String cardTypeName;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名", required = true)
    @NotBlank(message = "patientName不能为空")
    private String patientName;

    /** 证件类型编码 */
    @ApiModelProperty(value = "证件类型编码", required = true)
    @NotBlank(message = "credTypeCode不能为空")
    private String credTypeCode;

    /** 证件类型名称 */
    @ApiModelProperty(value = "证件类型名称")
    private String credTypeName;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码", required = true)
    @NotBlank(message = "credNo不能为空")
    private String credNo;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private Short gender;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String tel;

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

    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private String birthStr;
}
