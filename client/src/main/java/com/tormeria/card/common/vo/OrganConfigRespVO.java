package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 机构配置
 */
@Data
public class OrganConfigRespVO {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码")
    private String organCode;

    /** 机构名称 */
    @ApiModelProperty(value = "机构名称")
    private String organName;

    /** 是否实名：0否，1是 */
    @ApiModelProperty(value = "是否实名：0否，1是")
    private Integer realName;

    /** 是否人脸识别：0否，1是 */
    @ApiModelProperty(value = "是否人脸识别：0否，1是")
    private Integer faceRecognition;

    /** 是否人工审核：0否，1是 */
    @ApiModelProperty(value = "是否人工审核：0否，1是")
    private Integer manualAudit;

    /** 可绑卡数量 */
    @ApiModelProperty(value = "可绑卡数量")
    private Integer cardSlot;

    /** 就诊卡释放时间 */
    @ApiModelProperty(value = "就诊卡释放时间")
    private String cardReleaseTime;

    /** 号源释放时间 */
    @ApiModelProperty(value = "号源释放时间")
    private String slotReleaseTime;

    /** 状态：0停用，1启用 */
    @ApiModelProperty(value = "状态：0停用，1启用")
    private Integer status;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /** 更新时间 */
    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
