/*
 * Unchecked exception for patient operations that holds either a normal message and cause or a
 * ready-made BaseResponse for the caller to return.
 */
package com.tormeria.card.server.exception;

import com.tormeria.framework.response.BaseResponse;

/**
 * 患者操作异常类
 */
public class PatientRuntimeException extends RuntimeException{

    private BaseResponse baseResponse;

    public PatientRuntimeException() {
    }

    public PatientRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public PatientRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public PatientRuntimeException(String message) {
        super(message);
    }

    public PatientRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * This constructor sets no message or cause, so getMessage() returns null and the detail lives
     * only in the stored BaseResponse.
     */
    public PatientRuntimeException(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }
}
