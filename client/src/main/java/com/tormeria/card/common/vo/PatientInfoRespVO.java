package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 患者信息
 */
@Data
public class PatientInfoRespVO {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String credNo;

    /** 证件类型编码 */
    @ApiModelProperty(value = "证件类型编码")
    private String credTypeCode;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private Short sexCode;

    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private Date dob;

    /** 民族编码 */
    @ApiModelProperty(value = "民族编码")
    private String nationCode;

    /** 职业编码 */
    @ApiModelProperty(value = "职业编码")
    private String occupationCode;

    /** 省编码 */
    @ApiModelProperty(value = "省编码")
    private String provinceCode;

    /** 市编码 */
    @ApiModelProperty(value = "市编码")
    private String cityCode;

    /** 区县编码 */
    @ApiModelProperty(value = "区县编码")
    private String cityAreaCode;

    /** 详细地址 */
    @ApiModelProperty(value = "详细地址")
    private String detailAddress;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String tel;
}
