/*
 * Turns exceptions thrown from controllers into BaseResponse bodies sent with HTTP 200, so clients
 * read failure from the response's error code rather than the status. Spring picks the most
 * specific handler: validation failures, CardRuntimeException and DuplicateKeyException get their
 * own handlers, and anything else falls to the catch-all for Exception. Each handler logs the
 * request URI before building the response.
 */
package com.tormeria.card.server.config;

import com.tormeria.card.server.exception.CardRuntimeException;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 *
 *<desc>
 *    全局异常处理
 *</desc>
 *
 */
@ControllerAdvice
public class GlobalDefaultExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(GlobalDefaultExceptionHandler.class);


    /**
     * 系统异常
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        // Clients get only the generic unknown-system-error code; the details stay in the log.
        logger.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }

    /**
     * 参数校验异常
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleParamCheckExcepion(HttpServletRequest req, MethodArgumentNotValidException ex) {
        BindingResult bindingResult = ex.getBindingResult();
        // Joins each error's default message with commas, e.g. messages "name empty" and "age
        // invalid" give "name empty,age invalid"; with no errors the text stays empty.
        StringBuilder paramErrorMsg = new StringBuilder();
        if (bindingResult.hasErrors()) {
            List<ObjectError> allErrors = bindingResult.getAllErrors();
            for (ObjectError objectError : allErrors) {
                String msg = objectError.getDefaultMessage();
                if (paramErrorMsg.length() == 0) {
                    paramErrorMsg.append(msg);
                } else {
                    paramErrorMsg.append(',').append(msg);
                }
            }
        }
        logger.error("参数校验失败! uri:{},错误信息:{}", req.getRequestURI(), paramErrorMsg.toString());
        // The joined text goes back to the caller as the error message alongside the
        // parameter-check code.
        return BaseResponse.error(IError.PARAM_CHECK_FAILD, paramErrorMsg.toString());
    }


    /**
     * Business exceptions carry their own error enum and message, and both are passed straight
     * through to the client.
     */
    @ExceptionHandler(value = CardRuntimeException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleCardRuntimeException(HttpServletRequest req, CardRuntimeException ex) {
        logger.error("业务异常！uri:[{}],错误信息:[{}]", req.getRequestURI(), ex.getMessage());
        return BaseResponse.error(ex.getErrorEnum(), ex.getMessage());
    }

    /**
     * Unique-constraint violations from the database become a generic FAIL with a fixed message,
     * so the response does not say which field clashed.
     */
    @ExceptionHandler(value = DuplicateKeyException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleDuplicateKeyException(HttpServletRequest req, DuplicateKeyException ex) {
        logger.error("业务异常！uri:[{}],错误信息:[{}]", req.getRequestURI(), ex.getMessage());
        return BaseResponse.error(IError.FAIL,"部分字段不满足唯一性约束");
    }

}
