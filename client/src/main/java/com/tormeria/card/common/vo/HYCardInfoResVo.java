package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 乙机构前置机卡信息
 */
@Data
public class HYCardInfoResVo {
    /** 卡号 */
    @ApiModelProperty(value = "卡号")
    private String cardNO;

    /** 身份证号 */
    @ApiModelProperty(value = "身份证号")
    private String idNO;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 地址 */
    @ApiModelProperty(value = "地址")
    private String address;
}
