package com.tormeria.card.server.pojo.entity;

import lombok.Data;

/**
 * 黑名单限制的业务，表 ps_patient_blacklist_business
 */
@Data
public class PatientBlacklistBusiness {
    /** 主键 */
    private Long id;

    /** 黑名单ID */
    private Long patientBlacklistId;

    /** 业务编码 */
    private String businessCode;

    /** 业务名称 */
    private String businessName;
}
