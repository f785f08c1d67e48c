/*
 * Checks 18-digit resident ID numbers and reads gender, birth date and age from them. Each public
 * reader first runs validateIdCard18, which itself parses the birth date. A malformed number, an
 * impossible or future date, or a wrong check code therefore yields null (or 0 for age) rather
 * than an exception.
 */
package com.tormeria.framework.utils;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * 18位居民身份证号工具：校验、性别、出生日期、年龄
 */
public class IdCardUtil {

    /**
     * One weight per position for the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted digit sum modulo 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * STRICT with the uuuu year rejects impossible dates such as a 30th of February instead of
     * adjusting them.
     */
    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private IdCardUtil() {
    }

    /**
     * 校验18位身份证号：前17位数字、出生日期有效、校验码正确
     */
    public static boolean validateIdCard18(String idCard) {
        // The last place may be a lower-case x; the birth date is checked before the checksum, so
        // a bad date fails without summing.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]") || birthDate(idCard) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 100 gives 100 % 11 = 1, so the 18th character must be '0'.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 性别：M 男，F 女；不是有效身份证号返回 null
     */
    public static String getGenderByIdCard(String idCard) {
        if (!validateIdCard18(idCard)) {
            return null;
        }
        // The 17th digit decides gender: odd gives M, even gives F.
        return (idCard.charAt(16) - '0') % 2 == 1 ? "M" : "F";
    }

    /**
     * 出生日期 yyyy-MM-dd；不是有效身份证号返回 null
     */
    public static String getBirthByIdCard2(String idCard) {
        return validateIdCard18(idCard) ? birthDate(idCard).toString() : null;
    }

    /**
     * 周岁年龄；不是有效身份证号返回 0
     */
    public static int getAgeByIdCard(String idCard) {
        // Period.getYears counts only completed years, so the day before a birthday still gives
        // the earlier age.
        return validateIdCard18(idCard) ? Period.between(birthDate(idCard), LocalDate.now()).getYears() : 0;
    }

    private static LocalDate birthDate(String idCard) {
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), BIRTH);
            // A birth date after today counts as invalid, which makes the whole number invalid.
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
