/*
 * Read-only expert time-slot record. Dates and times arrive as strings, while price, minutes,
 * quota and weekday are ints that stay 0 when the key is absent. Field names match JSON keys under
 * Gson's default naming.
 */
package com.evdaria.app.entity;

/**
 * 专家可预约的时间段
 */
public class ExpertOnLineTimeListEntity {

    private String personaldate;
    private String starttime;
    private String endtime;
    private int price;
    private int minutes;
    private int quota;
    private String orderState;
    private int weekday;

    public String getPersonaldate() {
        return personaldate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getPrice() {
        return price;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getQuota() {
        return quota;
    }

    public String getOrderState() {
        return orderState;
    }

    public int getWeekday() {
        return weekday;
    }
}
