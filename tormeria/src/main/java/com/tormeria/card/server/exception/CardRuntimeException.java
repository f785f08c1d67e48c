/*
 * Unchecked exception that carries an IError code alongside its message, accepting either the
 * card-specific CardErrorEnum or the framework's IError.DefaultErrorEnum.
 */
package com.tormeria.card.server.exception;

import com.tormeria.card.common.enums.CardErrorEnum;
import com.tormeria.framework.response.IError;

/**
 * @Description 居民就诊卡异常
 **/
public class CardRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private IError errorEnum;

    /**
     * Without an explicit message, the enum's getMsg() text becomes the exception message; the
     * two-argument forms override that text while keeping the enum as the code.
     */
    public CardRuntimeException(CardErrorEnum errorEnum){
        super(errorEnum.getMsg());
        this.errorEnum = errorEnum;
    }
    public CardRuntimeException(CardErrorEnum errorEnum, String message){
        super(message);
        this.errorEnum = errorEnum;
    }

    public CardRuntimeException(IError.DefaultErrorEnum errorEnum, String message){
        super(message);
        this.errorEnum = errorEnum;
    }

    public CardRuntimeException(IError.DefaultErrorEnum errorEnum){
        super(errorEnum.getMsg());
        this.errorEnum = errorEnum;
    }

    public IError getErrorEnum() {
        return errorEnum;
    }

    public void setErrorEnum(IError errorEnum) {
        this.errorEnum = errorEnum;
    }
}
