/*
 * Wraps a reply in a numeric code, a message and optional data. Every factory ends in
 * error(IError, String), so success is the SUCCESS code with data attached. isSuccess looks only
 * at the code and ignores the message.
 */
package com.tormeria.framework.response;

import lombok.Data;

/**
 * 统一响应体
 *
 * @param <T> 数据类型
 */
@Data
public class BaseResponse<T> {

    /**
     * 响应码
     */
    private int code;

    /**
     * 响应信息
     */
    private String msg;

    /**
     * 响应数据
     */
    private T data;

    public boolean isSuccess() {
        return code == IError.SUCCESS.getCode();
    }

    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        // Reuses the error path: SUCCESS gives code 200 and message 成功, and then the data is set,
        // which may be null.
        BaseResponse<T> response = error(IError.SUCCESS);
        response.setData(data);
        return response;
    }

    public static <T> BaseResponse<T> error(String msg) {
        // Failures given only as text use FAIL, code 400, with the caller's message in place of
        // 操作失败.
        return error(IError.FAIL, msg);
    }

    public static <T> BaseResponse<T> error(IError error) {
        return error(error, error.getMsg());
    }

    public static <T> BaseResponse<T> error(IError error, String msg) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(error.getCode());
        response.setMsg(msg);
        return response;
    }
}
