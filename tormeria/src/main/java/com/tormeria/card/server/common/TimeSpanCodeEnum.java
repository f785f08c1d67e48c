/*
 * Time span units coded 10 for day, 20 for month and 30 for year, each with a Chinese name; the
 * enum has no code-to-constant lookup.
 */
package com.tormeria.card.server.common;

/**
 * @ClassName TimeSpanCodeEnum
 */
public enum TimeSpanCodeEnum {

    /**
     * 天
     */
    DAY(10,"日"),

    /**
     * 月
     */
    MONTH(20,"月"),

    /**
     * 年
     */
    YEAR(30,"年");


    private Integer timeSpanCode;
    private String  timeSpanName;

    TimeSpanCodeEnum(Integer timeSpanCode, String timeSpanName) {
        this.timeSpanCode = timeSpanCode;
        this.timeSpanName = timeSpanName;
    }

    public Integer getTimeSpanCode() {
        return timeSpanCode;
    }

    /**
     * Setters mutate the shared constant, so a change here is visible application-wide.
     */
    public void setTimeSpanCode(Integer timeSpanCode) {
        this.timeSpanCode = timeSpanCode;
    }

    public String getTimeSpanName() {
        return timeSpanName;
    }

    public void setTimeSpanName(String timeSpanName) {
        this.timeSpanName = timeSpanName;
    }

}
