package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 服务包下单病例列表项
 */
@Data
public class ServicePkgPatientMedicalRecordResVo {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 患者ID */
    @ApiModelProperty(value = "患者ID")
    private String patientId;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /** 病情描述 */
    @ApiModelProperty(value = "病情描述")
    private String diseaseDescription;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
