package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 根据证件号码和证件类型查询患者信息请求
 */
@Data
public class GetPatientInfoByCrednoAndTypeReqVO {
    /** 证件号码 */
    @ApiModelProperty(value = "证件号码", required = true)
    @NotBlank(message = "credNo不能为空")
    private String credNo;

    /** 证件类型编码 */
    @ApiModelProperty(value = "证件类型编码", required = true)
    @NotBlank(message = "credTypeCode不能为空")
    private String credTypeCode;
}
