package com.tormeria.card.common.vo.ehc;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 电子健康卡注册请求
 */
@Data
public class EhcRegisterCardVO {
    /** 注册流水号 */
    @ApiModelProperty(value = "注册流水号")
    private String register_no;

    /** 注册时间 */
    @ApiModelProperty(value = "注册时间")
    private String register_time;

    /** 申请方式 */
    @ApiModelProperty(value = "申请方式")
    private String apply_type;

    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String id_type;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String id_no;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private String gender;

    /** 二维码类型 */
    @ApiModelProperty(value = "二维码类型")
    private String qrcode_type;

    /** 民族 */
    @ApiModelProperty(value = "民族")
    private String nation;

    /** 手机号码 */
    @ApiModelProperty(value = "手机号码")
    private String cellphone;
}
