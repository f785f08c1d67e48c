package com.tormeria.card.common.vo.ehc;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 电子健康卡查询请求
 */
@Data
public class EhcFindCardVO {
    /** 证件号码 */
    @ApiModelProperty(value = "证件号码")
    private String id_no;

    /** 证件类型 */
    @ApiModelProperty(value = "证件类型")
    private String id_type;
}
