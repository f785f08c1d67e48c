package com.tormeria.his.pojo.vo.base;

import lombok.Data;

/**
 * 前置机请求
 */
@Data
public class FrontRequest<T> {
    /** 交易流水号 */
    private String transactionId;

    /** 渠道编码 */
    private String channel;

    /** 渠道名称 */
    private String channelName;

    /** 机构编码 */
    private String organCode;

    /** 请求体 */
    private T body;
}
