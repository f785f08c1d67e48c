package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 丙机构前置机卡信息
 */
@Data
public class NCEFYCardInfoResVo {
    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** HIS患者ID */
    @ApiModelProperty(value = "HIS患者ID")
    private String patientId;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 地址 */
    @ApiModelProperty(value = "地址")
    private String address;
}
