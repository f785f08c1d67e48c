package com.tormeria.his.pojo.vo.card;

import lombok.Data;

/**
 * HIS注册就诊卡请求
 */
@Data
public class RegisteredCardReqVO {
    /** 地址 */
    private String address;

    /** 就诊卡号 */
    private String cardNo;

    /** 卡类型 */
    private String cardType;

    /** 证件号码 */
    private String credNo;

    /** 证件类型 */
    private String credType;

    /** 出生日期 */
    private String dob;

    /** 姓名 */
    private String name;

    /** 民族 */
    private String nation;

    /** 职业 */
    private String occupation;

    /** 注册类型 */
    private String registerType;

    /** 性别 */
    private String sex;

    /** 手机号码 */
    private String telephone;
}
