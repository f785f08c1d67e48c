/*
 * Supplies card-service error codes through the framework's IError, so each constant can be used
 * wherever a code and message pair is expected.
 */
package com.tormeria.card.common.enums;

import com.tormeria.framework.response.IError;

/**
 * 就诊卡业务错误码
 */
public enum CardErrorEnum implements IError {

    /**
     * Codes in the 1000s cover parameter checks; codes in the 2000s cover card lookup, HIS
     * registration and binding mismatches.
     */
    PARAM_CHECK_FAILD(1001, "参数校验失败"),
    CARD_NOT_EXIST(2001, "就诊卡不存在"),
    CARD_TYPE_NOT_EXIST(2002, "就诊卡类型不存在"),
    HIS_REGISTER_CARD_WRONG(2003, "HIS注册就诊卡失败"),
    BIND_CARD_PATIENT_NAME_WRONG(2004, "患者姓名与就诊卡信息不符"),
    BIND_CARD_CRED_WRONG(2005, "证件号与就诊卡信息不符");

    private final int code;
    private final String msg;

    CardErrorEnum(int code, String msg) {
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
