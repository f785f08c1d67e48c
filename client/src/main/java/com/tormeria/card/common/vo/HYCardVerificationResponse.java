package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 乙机构前置机校验卡结果
 */
@Data
public class HYCardVerificationResponse {
    /** 校验结果：1通过 */
    @ApiModelProperty(value = "校验结果：1通过")
    private String result;

    /** 费别 */
    @ApiModelProperty(value = "费别")
    private String fundType;
}
