package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 机构配置添加或修改请求
 */
@Data
public class BackOrganConfigReqVO {
    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码", required = true)
    @NotBlank(message = "organCode不能为空")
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

    /** 排序，大者在前 */
    @ApiModelProperty(value = "排序，大者在前")
    private Integer sort;

    /** 状态：0停用，其他启用 */
    @ApiModelProperty(value = "状态：0停用，其他启用")
    private Integer status;
}
