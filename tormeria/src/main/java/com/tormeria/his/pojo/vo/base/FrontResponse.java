package com.tormeria.his.pojo.vo.base;

import lombok.Data;

/**
 * 前置机响应：成功 code 为 "1"，失败为 "0"
 */
@Data
public class FrontResponse {
    /** 响应码 */
    private String code;

    /** 响应信息 */
    private String message;

    /** 错误码 */
    private String errCode;

    /** 交易流水号 */
    private String transactionId;

    /** 响应体 */
    private Object body;
}
