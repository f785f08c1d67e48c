package com.tormeria.framework.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转换工具
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /**
     * 对象转 JSON 字符串，null 返回 null
     */
    public static String convertObject(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }

    /**
     * JSON 字符串转对象，null 返回 null
     */
    public static <T> T convertObject(String json, Class<T> clazz) {
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
