package com.tormeria.card.common.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 病例图片
 */
@Data
public class PatientDiseasePictureVo {
    /** 图片类别 */
    @ApiModelProperty(value = "图片类别")
    private Integer medicalPictureType;

    /** 图片类别名称 */
    @ApiModelProperty(value = "图片类别名称")
    private String medicalPictureTypeName;

    /** 图片地址 */
    @ApiModelProperty(value = "图片地址")
    private String pictureUrl;
}
