/*
 * Pairs each sex's front-machine name with the M/F letter parsed from an ID card, and looks the
 * name up from the letter.
 */
package com.tormeria.card.server.common;

/**
 * 性别：code 为前置机使用的性别名称，value 为身份证解析出的性别（M/F）
 */
public enum SexEnum {

    MALE("男", "M"),
    FEMALE("女", "F");

    private final String code;
    private final String value;

    SexEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * 根据 M/F 获取性别名称，未知返回 null
     */
    public static String getcodeEnumByValue(String value) {
        for (SexEnum sexEnum : values()) {
            // The match is exact and case-sensitive: "M" gives "男", while "m", null or any other
            // value falls through to null.
            if (sexEnum.value.equals(value)) {
                return sexEnum.code;
            }
        }
        return null;
    }
}
