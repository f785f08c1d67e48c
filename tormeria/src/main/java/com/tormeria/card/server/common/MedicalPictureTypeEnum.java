/*
 * Picture types, each with an integer value and a display label, indexed by value in a static map.
 */
package com.tormeria.card.server.common;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 图像表类型表
 */
public enum MedicalPictureTypeEnum {
    /**
     * 病历图片
     */
    DISEASE_PICTURE_TYPE(2,"病历图片");

    private Integer value;
    private String display;

    /**
     * The int argument is autoboxed into the Integer field.
     */
    MedicalPictureTypeEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }


    /**
     * Filled by the static block below once all constants exist, keyed by value, so 2 maps to
     * DISEASE_PICTURE_TYPE.
     */
    private static Map<Integer, MedicalPictureTypeEnum> valueMap = new HashMap<>();

    static {
        for (MedicalPictureTypeEnum e : values()) {
            valueMap.put(e.value, e);
        }
    }
}
