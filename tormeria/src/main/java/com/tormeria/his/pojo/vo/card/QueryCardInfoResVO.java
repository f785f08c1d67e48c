package com.tormeria.his.pojo.vo.card;

import lombok.Data;

/**
 * HIS就诊卡信息
 */
@Data
public class QueryCardInfoResVO {
    /** 就诊卡号 */
    private String cardNo;

    /** HIS患者ID */
    private String patientId;

    /** 姓名 */
    private String name;

    /** 地址 */
    private String address;
}
