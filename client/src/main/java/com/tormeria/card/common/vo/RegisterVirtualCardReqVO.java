package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 会诊注册虚拟就诊卡请求
 */
@Data
public class RegisterVirtualCardReqVO {
    /** 应用编码 */
    @ApiModelProperty(value = "应用编码")
    private String appCode;

    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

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

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String tel;
}
