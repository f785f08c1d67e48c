/*
 * Parses yyyy-MM-dd text into a Date with a fresh SimpleDateFormat per call, so no formatter is
 * shared between threads.
 */
package com.tormeria.card.server.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 解析 yyyy-MM-dd 格式的日期
     */
    public static Date formatDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing: month 13 or February 30 throws ParseException instead of rolling over.
        format.setLenient(false);
        return format.parse(date);
    }
}
