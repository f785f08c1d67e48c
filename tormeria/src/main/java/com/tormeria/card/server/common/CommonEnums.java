/*
 * Defines four nested enums, for gender, application channel, QR code type and identity document
 * type, each pairing a stored code with a Chinese label. Each constant passes its code and label
 * to a private constructor, and callers read them back through getValue and getDesc. Three enums
 * carry Integer codes, while the document-type enum carries String codes.
 */
package com.tormeria.card.server.common;

/**
 * 公共枚举类
 *
 */
public class CommonEnums {


    /**
     * 性别枚举
     */
    public enum GenderTypeEnum {
        /**
         * Values are not contiguous: 9 means unspecified and is distinct from 0 for unknown.
         */
        UNKNOWNGENDER(0, "未知性别"),
        MALE(1, "男性"),
        FEMALE(2, "女性"),
        NOGENDERSPECIFIED(9, "未说明性别");

        // 成员变量
        private Integer value;
        private String desc;

        // 构造方法
        private GenderTypeEnum(Integer genderTypeValue, String genderTypeDesc) {
            // The fields are set only here and no setter exists, so each constant's code and label
            // stay fixed once the enum is loaded.
            this.value = genderTypeValue;
            this.desc = genderTypeDesc;
        }

        /**
         * Returns a boxed Integer, so compare it with equals, since == tests identity rather than
         * the number.
         */
        public Integer getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 应用类型枚举
     */
    public enum ApplyTypeEnum {
        /**
         * Values start at 1; no constant uses 0.
         */
        app(1, "APP"),
        KIOSK(2, "自助机"),
        WINDOW(3, "窗口"),
        WECHATPUBLICACCOUNT(4, "微信公众号"),
        ALIPAYLIFENUMBER(5, "支付宝生活号");

        // 成员变量
        private Integer value;
        private String desc;

        // 构造方法
        private ApplyTypeEnum(Integer applyTypeValue, String applyTypeDesc) {
            this.value = applyTypeValue;
            this.desc = applyTypeDesc;
        }

        /**
         * Codes run from 1 to 5 in declaration order; for example, KIOSK is 2 and ALIPAYLIFENUMBER
         * is 5.
         */
        public Integer getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 二维码类型枚举
     */
    public enum QrcodeTypeEnum {
        /**
         * 0 is dynamic and 1 is static.
         */
        DYNAMIC(0, "动态"),
        STATICSTATE(1, "静态");

        // 成员变量
        private Integer value;
        private String desc;

        // 构造方法
        private QrcodeTypeEnum(Integer qrcodeTypeValue, String qrcodeTypeDesc) {
            this.value = qrcodeTypeValue;
            this.desc = qrcodeTypeDesc;
        }

        public Integer getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 证件类型枚举
     */
    public enum IdCardTypeEnum {

        /**
         * Values are matched as strings, so the two-digit codes "01" to "06" and the one-digit
         * codes "3" to "6" never equal each other; "3" is not "03".
         */
        RESIDENTIDENTITYCARD("01", "居民身份证"),
        MOTORVEHICLEDRIVING("02", "机动车驾驶"),
        CHINESEPEOPLESLIBERATIONARMYMILITARYID("03", "中国人民解放军军人证"),
        CITIZENCARD("04", "市民卡"),
        STUDENTCARD("05", "学生卡"),
        PASSPORT("06", "护照"),
        /**
         * Codes from here on drop the leading zero, so a lookup on "03" yields the military ID
         * while "3" yields the armed police card.
         */
        CHINESEPEOPLESARMEDPOLICEIDCARD("3", "中国人民武装警察身份证"),
        HONGKONGANDMACAURESIDENTPASS("4", "港澳居民来往大陆通行证"),
        TAIWANRESIDENTPASS("5", "台湾居民来往大陆通行证"),
        OTHER("6", "其他");

        // 成员变量
        private String value;
        private String desc;

        // 构造方法
        private IdCardTypeEnum(String idCardTypeValue, String idCardTypeDesc) {
            this.value = idCardTypeValue;
            this.desc = idCardTypeDesc;
        }

        /**
         * Returns text, so compare with equals; a number 3 turned into a string gives "3", which
         * never matches a two-digit entry.
         */
        public String getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }
}
