package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 新增病例请求
 */
@Data
public class SavePatientMedicalRecordReqVO {
    /** 患者ID */
    @ApiModelProperty(value = "患者ID", required = true)
    @NotBlank(message = "patientId不能为空")
    private String patientId;

    /** 病情描述 */
    @ApiModelProperty(value = "病情描述")
    private String diseaseDescription;

    /** 病例图片 */
    @ApiModelProperty(value = "病例图片")
    private List<PatientDiseasePictureVo> patientDiseasePictureVoList;
}
