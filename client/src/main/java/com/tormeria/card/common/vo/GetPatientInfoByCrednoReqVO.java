package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 根据证件号码查询患者信息请求
 */
@Data
public class GetPatientInfoByCrednoReqVO {
    /** 证件号码 */
    @ApiModelProperty(value = "证件号码", required = true)
    @NotBlank(message = "credNo不能为空")
    private String credNo;
}
