package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 保存患者信息请求
 */
@Data
public class SavePatientInfoReqVo {
    /** 应用编码 */
    @ApiModelProperty(value = "应用编码", required = true)
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名", required = true)
    @NotBlank(message = "name不能为空")
    private String name;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码", required = true)
    @NotBlank(message = "credNo不能为空")
    private String credNo;

    /** 证件类型编码 */
    @ApiModelProperty(value = "证件类型编码", required = true)
    @NotBlank(message = "credTypeCode不能为空")
    private String credTypeCode;

    /** 联系电话 */
    @ApiModelProperty(value = "联系电话")
    private String contactMobile;

    /** 省编码 */
    @ApiModelProperty(value = "省编码")
    private String provinceCode;

    /** 市编码 */
    @ApiModelProperty(value = "市编码")
    private String cityCode;

    /** 区县编码 */
    @ApiModelProperty(value = "区县编码")
    private String cityAreaCode;

    /** 医院编码 */
    @ApiModelProperty(value = "医院编码", required = true)
    @NotBlank(message = "hospitalId不能为空")
    private String hospitalId;

    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private Date birthdate;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private Short gender;
}
