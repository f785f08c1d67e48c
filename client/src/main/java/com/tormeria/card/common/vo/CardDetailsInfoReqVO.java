package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 就诊卡详情查询请求
 */
@Data
public class CardDetailsInfoReqVO {
    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 就诊卡ID */
    @ApiModelProperty(value = "就诊卡ID")
    private String cardId;

    /** 就诊卡号 */
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码")
    private String organCode;

    /** 机构患者主索引 */
    @ApiModelProperty(value = "机构患者主索引")
    private String organPmi;

    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String credNo;

    /** 患者姓名 */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
}
