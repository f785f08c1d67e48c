package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 病例详情
 */
@Data
public class PatientMedicalRecordDetailVO {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /** 患者证件号码 */
    @ApiModelProperty(value = "患者证件号码")
    private String patientIdCard;

    /** 病情描述 */
    @ApiModelProperty(value = "病情描述")
    private String diseaseDescription;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /** 病例图片 */
    @ApiModelProperty(value = "病例图片")
    private List<PatientDiseasePictureVo> patientDiseasePictureVoList;
}
