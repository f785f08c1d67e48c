package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 患者ID
 */
@Data
public class BasePatientRespVO {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;
}
