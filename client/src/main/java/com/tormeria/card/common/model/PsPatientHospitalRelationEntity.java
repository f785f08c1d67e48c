package com.tormeria.card.common.model;

import java.util.Date;

import lombok.Data;

/**
 * 患者与医院的关系，表 ps_patient_hospital_relation
 */
@Data
public class PsPatientHospitalRelationEntity {
    /** 主键 */
    private Long id;

    /** 患者ID */
    private String patientId;

    /** 医院编码 */
    private String hospitalId;

    /** 应用编码 */
    private String appCode;

    /** 创建时间 */
    private Date createTime;

    /** 更新时间 */
    private Date updateTime;
}
