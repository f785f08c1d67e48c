package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改就诊卡信息请求
 */
@Data
public class UpdateCardInfoReqVO {
    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 就诊卡ID */
    @ApiModelProperty(value = "就诊卡ID", required = true)
    @NotBlank(message = "cardId不能为空")
    private String cardId;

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
