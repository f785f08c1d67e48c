package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 乙机构注册就诊卡结果
 */
@Data
public class HytRegisterResVO {
    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** HIS患者ID */
    @ApiModelProperty(value = "HIS患者ID")
    private String patientId;
}
