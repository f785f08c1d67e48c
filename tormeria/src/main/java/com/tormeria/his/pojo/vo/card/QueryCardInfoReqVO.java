package com.tormeria.his.pojo.vo.card;

import lombok.Data;

/**
 * HIS查询就诊卡请求
 */
@Data
public class QueryCardInfoReqVO {
    /** 就诊卡号 */
    private String cardNo;

    /** 卡类型 */
    private String cardType;

    /** 姓名 */
    private String name;

    /** 证件类型 */
    private String credType;

    /** 证件号码 */
    private String credNo;
}
