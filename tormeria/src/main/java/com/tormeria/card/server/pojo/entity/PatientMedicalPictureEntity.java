package com.tormeria.card.server.pojo.entity;

import lombok.Data;

/**
 * 病例关联图片，表 ps_patient_medical_picture
 */
@Data
public class PatientMedicalPictureEntity {
    /** 主键 */
    private Long id;

    /** 病例ID */
    private Long medicalRecordId;

    /** 图片类别 */
    private Integer medicalPictureType;

    /** 图片地址 */
    private String pictureUrl;
}
