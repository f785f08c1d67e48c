package com.tormeria.his.pojo.vo.card;

import lombok.Data;

/**
 * HIS注册就诊卡结果
 */
@Data
public class RegisteredCardResVO {
    /** 就诊卡号 */
    private String cardNo;

    /** HIS患者ID */
    private String patientId;
}
