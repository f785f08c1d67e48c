package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 机构添加卡方式配置请求
 */
@Data
public class BackOrganCardTypeReqVO {
    /** 渠道编码 */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /** 机构编码 */
    @ApiModelProperty(value = "机构编码", required = true)
    @NotBlank(message = "organCode不能为空")
    private String organCode;

    /** 卡类型编码 */
    @ApiModelProperty(value = "卡类型编码", required = true)
    @NotBlank(message = "cardTypeCode不能为空")
    private String cardTypeCode;

    /** 卡类型名称 */
    @ApiModelProperty(value = "卡类型名称")
    private String cardTypeName;

    /** 添加卡方式名称 */
    @ApiModelProperty(value = "添加卡方式名称")
    private String cardMethodName;

    /** 卡图标 */
    @ApiModelProperty(value = "卡图标")
    private String cardIcon;

    /** 卡描述 */
    @ApiModelProperty(value = "卡描述")
    private String cardDesc;

    /** 提示信息 */
    @ApiModelProperty(value = "提示信息")
    private String notice;

    /** 状态：0停用，其他启用 */
    @ApiModelProperty(value = "状态：0停用，其他启用")
    private Integer status;
}
