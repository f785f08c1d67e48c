package com.tormeria.card.server.pojo.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 机构配置，表 cs_hospital_config
 */
@Data
@Entity
@Table(name = "cs_hospital_config")
public class HospitalConfigEntity {
    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /** 机构编码 */
    private String organCode;

    /** 机构名称 */
    private String organName;

    /** 是否实名：0否，1是 */
    private Integer realName;

    /** 是否人脸识别：0否，1是 */
    private Integer faceRecognition;

    /** 是否人工审核：0否，1是 */
    private Integer manualAudit;

    /** 可绑卡数量 */
    private Integer cardSlot;

    /** 就诊卡释放时间 */
    private String cardReleaseTime;

    /** 号源释放时间 */
    private String slotReleaseTime;

    /** 排序，大者在前 */
    private Integer sort;

    /** 是否启用 */
    private Boolean status;

    /** 创建时间 */
    @CreationTimestamp
    private Date createTime;

    /** 更新时间 */
    @UpdateTimestamp
    private Date updateTime;
}
