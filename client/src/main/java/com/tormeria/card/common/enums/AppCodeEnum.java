/*
 * Lists application codes; each constant pairs a code string, read through getCode, with a display
 * description.
 */
package com.tormeria.card.common.enums;

/**
 * 应用编码
 */
public enum AppCodeEnum {

    /**
     * 南大二附院：就诊卡查询与注册走该院前置机
     */
    NCEFYENUM("NCEFY", "南大二附院");

    private final String code;
    private final String desc;

    AppCodeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
