/*
 * Stores caller, user and method in the current thread's SLF4J MDC for log output; the values stay
 * until they are overwritten or cleared.
 */
package com.tormeria.framework.utils;

import org.slf4j.MDC;

/**
 * 日志上下文：记录调用方、用户标识与操作名称
 */
public class MdcUtil {

    private MdcUtil() {
    }

    public static void setCallerUserMethod(String caller, String user, String method) {
        MDC.put("caller", caller);
        MDC.put("user", user);
        MDC.put("method", method);
    }
}
