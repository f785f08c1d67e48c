package com.tormeria.card.server.pojo.entity;

import java.util.Date;

import lombok.Data;

/**
 * 患者黑名单，表 ps_patient_blacklist
 */
@Data
public class PatientBlacklist {
    /** 主键 */
    private Long id;

    /** 就诊卡号 */
    private String patientCardNo;

    /** 时长单位：10日，20月，30年 */
    private Integer timeSpanCode;

    /** 时长 */
    private Integer timeSpan;

    /** 过期时间 */
    private Date expireTime;

    /** 创建时间 */
    private Date createTime;
}
