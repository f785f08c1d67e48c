package com.tormeria.card.common.vo;

/**
 * 患者信息列表项：字段与 PatientInfoRespVO 相同
 */
public class PatientInfoListRespVO extends PatientInfoRespVO {
}
