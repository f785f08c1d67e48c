package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 删除病例标签请求
 */
@Data
public class DeletePatientMedicalTagReqVo {
    /** 病例标签ID */
    @ApiModelProperty(value = "病例标签ID", required = true)
    @NotNull(message = "id不能为空")
    private Long id;
}
