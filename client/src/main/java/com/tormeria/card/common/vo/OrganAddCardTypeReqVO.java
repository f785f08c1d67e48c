package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 机构添加卡方式查询请求
 */
@Data
public class OrganAddCardTypeReqVO {
    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码", required = true)
    @NotBlank(message = "organCode不能为空")
    private String organCode;
}
