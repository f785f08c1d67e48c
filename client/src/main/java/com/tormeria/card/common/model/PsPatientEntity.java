package com.tormeria.card.common.model;

import java.util.Date;

import lombok.Data;

/**
 * 患者信息，表 ps_patient
 */
@Data
public class PsPatientEntity {
    /** 主键 */
    private Long id;

    /** 患者ID */
    private String patientId;

    /** 患者姓名 */
    private String patientName;

    /** 证件号码 */
    private String credNo;

    /** 证件类型编码 */
    private String credTypeCode;

    /** 性别 */
    private Short sexCode;

    /** 出生日期 */
    private Date dob;

    /** 民族编码 */
    private String nationCode;

    /** 职业编码 */
    private String occupationCode;

    /** 省编码 */
    private String provinceCode;

    /** 市编码 */
    private String cityCode;

    /** 区县编码 */
    private String cityAreaCode;

    /** 详细地址 */
    private String detailAddress;

    /** 手机号码 */
    private String tel;

    /** 注册来源 */
    private String registerSource;

    /** 创建时间 */
    private Date createTime;

    /** 更新时间 */
    private Date updateTime;
}
