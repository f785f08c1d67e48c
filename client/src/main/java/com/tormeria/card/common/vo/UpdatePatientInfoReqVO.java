package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 修改患者信息请求
 */
@Data
public class UpdatePatientInfoReqVO {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID", required = true)
    @NotBlank(message = "patientId不能为空")
    private String patientId;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String tel;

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
}
