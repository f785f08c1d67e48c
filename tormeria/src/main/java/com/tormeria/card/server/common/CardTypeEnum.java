/*
 * Card categories, each pairing a numeric-string type code with a Chinese display name;
 * getCardEnumByCardTypeCode maps a code back to its constant by a linear scan over all values.
 */
package com.tormeria.card.server.common;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 卡类别枚举
 */
public enum CardTypeEnum {


    /**
     * 卡类别
     */
    YNCARd("1", "院内卡"), SBCARD("2", "社保卡"), SFLZJCARD("3", "身份类证件"), JYKTCARD("4", "京医通卡");

    private String cardTypeCode;
    private String cardName;

    CardTypeEnum(String cardTypeCode, String cardName) {
        this.cardTypeCode = cardTypeCode;
        this.cardName = cardName;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    /**
     * The setters change the shared enum constant itself, so a changed code is seen by every
     * caller and by later lookups.
     */
    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }




    /***
     * 根据卡类型获取枚举
     * @param cardTypeCode
     * @return
     */
    public static CardTypeEnum getCardEnumByCardTypeCode(String cardTypeCode) {
        for (CardTypeEnum cardTypeEnum : CardTypeEnum.values()) {
            if (StringUtils.equals(cardTypeCode, cardTypeEnum.getCardTypeCode())) {
                return cardTypeEnum;
            }
        }
        // An unknown code, or null, matches no constant because StringUtils.equals treats null as
        // unequal to the non-null codes, so this returns null and callers must check for it.
        return null;
    }

}
