package com.tormeria.card.server.pojo.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 机构添加卡方式，表 cs_hospital_add_card_type
 */
@Data
@Entity
@Table(name = "cs_hospital_add_card_type")
public class HospitalAddCardTypeEntity {
    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 机构编码 */
    private String organCode;

    /** 卡类型编码 */
    private String cardTypeCode;

    /** 卡类型名称 */
    private String cardTypeName;

    /** 添加卡方式名称 */
    private String cardMethodName;

    /** 卡图标 */
    private String cardIcon;

    /** 卡描述 */
    private String cardDesc;

    /** 提示信息 */
    private String notice;

    /** 是否启用 */
    private Boolean status;
}
