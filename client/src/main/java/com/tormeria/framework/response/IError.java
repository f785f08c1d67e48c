/*
 * Defines the code and message pair that BaseResponse reads, plus the built-in codes as an enum.
 * The interface constants alias the enum values so callers can write IError.SUCCESS. Any
 * implementation whose getCode returns 200 is treated as success by BaseResponse.isSuccess.
 */
package com.tormeria.framework.response;

/**
 * 错误码定义，BaseResponse 以它给出 code 与 msg
 */
public interface IError {

    DefaultErrorEnum SUCCESS = DefaultErrorEnum.SUCCESS;
    DefaultErrorEnum FAIL = DefaultErrorEnum.FAIL;
    DefaultErrorEnum SYSYTEM_UNKNOW = DefaultErrorEnum.SYSYTEM_UNKNOW;
    DefaultErrorEnum PARAM_CHECK_FAILD = DefaultErrorEnum.PARAM_CHECK_FAILD;
    DefaultErrorEnum DATA_NOT_EXIST = DefaultErrorEnum.DATA_NOT_EXIST;
    DefaultErrorEnum FEIGN_FAIL = DefaultErrorEnum.FEIGN_FAIL;

    /**
     * 错误码
     */
    int getCode();

    /**
     * 错误信息
     */
    String getMsg();

    /**
     * 通用错误码
     */
    enum DefaultErrorEnum implements IError {
        /**
         * Codes should stay distinct: isSuccess compares only the number, so any other entry given
         * 200 would count as success.
         */
        SUCCESS(200, "成功"),
        FAIL(400, "操作失败"),
        SYSYTEM_UNKNOW(500, "系统未知错误"),
        PARAM_CHECK_FAILD(1001, "参数校验失败"),
        DATA_NOT_EXIST(1002, "数据不存在"),
        FEIGN_FAIL(1003, "服务调用失败");

        private final int code;
        private final String msg;

        DefaultErrorEnum(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }
}
