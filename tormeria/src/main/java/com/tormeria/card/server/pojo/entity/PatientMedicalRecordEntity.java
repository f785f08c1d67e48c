package com.tormeria.card.server.pojo.entity;

import java.util.Date;

import lombok.Data;

/**
 * 患者病例，表 ps_patient_medical_record
 */
@Data
public class PatientMedicalRecordEntity {
    /** 主键 */
    private Long id;

    /** 患者ID */
    private String patientId;

    /** 患者姓名 */
    private String patientName;

    /** 患者证件号码 */
    private String patientIdCard;

    /** 病情描述 */
    private String diseaseDescription;

    /** 创建时间 */
    private Date createTime;
}
