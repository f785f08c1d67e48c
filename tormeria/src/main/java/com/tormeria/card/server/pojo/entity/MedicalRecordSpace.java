package com.tormeria.card.server.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * <p>
 * 患者病例记录
 * </p>
 */
@Data
@Document(collection = "medical_record")
public class MedicalRecordSpace {

    /**
     * 患者ID
     */
    @ApiModelProperty(value = "患者id", required = true)
    @NotEmpty(message = "patientId不能为空")
    @Field("patientId")
    private String patientId;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名", required = true)
    @NotEmpty(message = "patientName不能为空")
    @Field("patientName")
    private String patientName;

    /**
     * 证件类型
     */
    @ApiModelProperty(value = "证件类型", required = true, example = "01")
    @NotEmpty(message = "credTypeCode不能为空")
    @Field("credTypeCode")
    private String credTypeCode;

    /**
     * 证件号码
     */
    @ApiModelProperty(value = "证件号", required = true)
    @NotEmpty(message = "credNo不能为空")
    @Field("credNo")
    private String credNo;

    /**
     * 业务编码
     */
    @ApiModelProperty(value = "业务编码", required = true)
    @NotEmpty(message = "serviceCode不能为空")
    @Field("serviceCode")
    private String serviceCode;

    /**
     * 病例信息
     */
    @ApiModelProperty(value = "病例信息", required = true)
    @NotNull(message = "medicalRecord不能为空")
    @Field("medicalRecord")
    private Object medicalRecord;




}
