/*
 * Checked exception that holds only a message, so callers must catch or declare it.
 */
package com.tormeria.card.server.exception;

/**
 * 患者业务异常，由调用方转为错误响应
 */
public class PatientException extends Exception {

    private static final long serialVersionUID = 1L;

    public PatientException(String message) {
        super(message);
    }
}
