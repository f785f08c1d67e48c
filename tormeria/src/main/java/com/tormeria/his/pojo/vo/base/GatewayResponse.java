package com.tormeria.his.pojo.vo.base;

import lombok.Data;

/**
 * HIS网关响应：成功 code 为 "1"
 */
@Data
public class GatewayResponse<T> {
    /** 响应码 */
    private String code;

    /** 响应信息 */
    private String msg;

    /** 错误码 */
    private String errCode;

    /** 交易流水号 */
    private String transactionId;

    /** 响应数据 */
    private T data;

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        return "1".equals(code);
    }
}
