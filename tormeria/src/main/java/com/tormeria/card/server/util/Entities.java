/*
 * Wraps a list so that a caller can demand exactly one element. getOne throws DATA_NOT_EXIST for a
 * null or empty list and SYSYTEM_UNKNOW for more than one element, and otherwise returns the
 * single element.
 */
package com.tormeria.card.server.util;

import com.tormeria.card.server.exception.CardRuntimeException;
import com.tormeria.framework.response.IError;

import java.util.List;

/**
 * 列表结果包装，用于判断是否为空并取唯一元素
 *
 * @param <T> 元素类型
 */
public class Entities<T> {

    private final List<T> value;

    public Entities(List<T> value) {
        this.value = value;
    }

    /**
     * With no list given, value stays null, so getOne on this instance always throws
     * DATA_NOT_EXIST.
     */
    public Entities() {
        this.value = null;
    }

    public static <T> Entities<T> of(List<T> value) {
        return new Entities<T>(value);
    }

    public T getOne() {
        if (value == null || value.isEmpty()) {
            throw new CardRuntimeException(IError.DATA_NOT_EXIST);
        }
        // Two or more rows count as an error rather than a choice, so the first element is never
        // picked silently.
        if (value.size() > 1) {
            throw new CardRuntimeException(IError.SYSYTEM_UNKNOW);
        }
        return value.get(0);
    }
}
