package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 证件号解析出的出生日期和性别
 */
@Data
public class PersonInfoVO {
    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private String birth;

    /** 性别：M/F */
    @ApiModelProperty(value = "性别：M/F")
    private String gender;
}
