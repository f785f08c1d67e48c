package com.tormeria.card.server.pojo.entity;

import com.tormeria.card.server.common.CardStatusEnums;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 就诊卡，表 cs_card
 */
@Data
@Entity
@Table(name = "cs_card")
public class CardEntity {
    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 就诊卡ID */
    private String cardId;

    /** 就诊卡号 */
    private String cardNo;

    /** 卡类型编码 */
    private String cardTypeCode;

    /** 卡类型名称 */
    private String cardTypeName;

    /** 机构编码 */
    private String organCode;

    /** 机构名称 */
    private String organName;

    /** 机构患者主索引 */
    private String organPmi;

    /** 患者ID */
    private String patientId;

    /** 患者姓名 */
    private String patientName;

    /** 证件类型编码 */
    private String credTypeCode;

    /** 证件类型名称 */
    private String credTypeName;

    /** 证件号码 */
    private String credNo;

    /** 性别 */
    private Short gender;

    /** 手机号码 */
    private String tel;

    /** 出生日期 */
    private String birth;

    /** 民族编码 */
    private String nationCode;

    /** 民族名称 */
    private String nationName;

    /** 职业编码 */
    private String occupationCode;

    /** 职业名称 */
    private String occupationName;

    /** 省编码 */
    private String provinceCode;

    /** 省名称 */
    private String provinceName;

    /** 市编码 */
    private String cityCode;

    /** 市名称 */
    private String cityName;

    /** 区县编码 */
    private String cityAreaCode;

    /** 区县名称 */
    private String cityAreaName;

    /** 详细地址 */
    private String detailAddress;

    /** HIS登记地址 */
    private String hisAddress;

    /** 注册来源 */
    private String registerResource;

    /** 卡状态 */
    private CardStatusEnums status;
}
