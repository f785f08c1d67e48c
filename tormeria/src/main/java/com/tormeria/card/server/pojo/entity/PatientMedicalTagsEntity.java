package com.tormeria.card.server.pojo.entity;

import lombok.Data;

/**
 * 病例标签，表 ps_patient_medical_tags
 */
@Data
public class PatientMedicalTagsEntity {
    /** 主键 */
    private Long id;

    /** 患者ID */
    private String patientId;

    /** 业务编码 */
    private String businessCode;

    /** 标签名称 */
    private String tagName;
}
