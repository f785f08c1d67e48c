package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 患者黑名单
 */
@Data
public class PatientBlacklistRespVO {
    /** 主键 */
    @ApiModelProperty(value = "主键")
    private Long id;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String patientCardNo;

    /** 时长单位：10日，20月，30年 */
    @ApiModelProperty(value = "时长单位：10日，20月，30年")
    private Integer timeSpanCode;

    /** 时长 */
    @ApiModelProperty(value = "时长")
    private Integer timeSpan;

    /** 过期时间 */
    @ApiModelProperty(value = "过期时间")
    private Date expireTime;

    /** 创建时间 */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /** 黑名单限制的业务 */
    @ApiModelProperty(value = "黑名单限制的业务")
    private List<PatientBlacklistBusinessRespVO> blacklistBusinessRespVOList;
}
