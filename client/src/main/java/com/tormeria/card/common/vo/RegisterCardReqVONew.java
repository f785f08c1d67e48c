package com.tormeria.card.common.vo;

/**
 * 注册或绑定就诊卡请求（带证件字段）：出生日期 birthStr 与性别 gender 由请求给出，字段与 RegisterCardReqVO 相同
 */
public class RegisterCardReqVONew extends RegisterCardReqVO {
}
