package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 添加患者黑名单请求
 */
@Data
public class SaveBlacklistReqVO {
    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号", required = true)
    @NotBlank(message = "patientCardNo不能为空")
    private String patientCardNo;

    /** 时长单位：10日，20月，30年 */
    @ApiModelProperty(value = "时长单位：10日，20月，30年")
    private Integer timeSpanCode;

    /** 时长 */
    @ApiModelProperty(value = "时长", required = true)
    @NotNull(message = "timeSpan不能为空")
    private Integer timeSpan;

    /** 黑名单限制的业务 */
    @ApiModelProperty(value = "黑名单限制的业务", required = true)
    @NotNull(message = "patientBlacklistBusinessReqVOList不能为空")
    private List<PatientBlacklistBusinessReqVO> patientBlacklistBusinessReqVOList;
}
