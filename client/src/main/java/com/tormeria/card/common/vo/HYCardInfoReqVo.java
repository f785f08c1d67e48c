package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 乙机构前置机获取卡信息请求
 */
@Data
public class HYCardInfoReqVo {
    /** 出生日期 */
    @ApiModelProperty(value = "出生日期")
    private String birthDay;

    /** 院区标识 */
    @ApiModelProperty(value = "院区标识")
    private String hospFlag;

    /** 身份证号 */
    @ApiModelProperty(value = "身份证号")
    private String idCard;

    /** 卡号 */
    @ApiModelProperty(value = "卡号")
    private String markNO;

    /** 卡类型 */
    @ApiModelProperty(value = "卡类型")
    private String markType;

    /** 费别 */
    @ApiModelProperty(value = "费别")
    private String fundType;

    /** 姓名 */
    @ApiModelProperty(value = "姓名")
    private String name;

    /** 性别 */
    @ApiModelProperty(value = "性别")
    private String sex;
}
