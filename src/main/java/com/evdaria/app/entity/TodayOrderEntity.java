/*
 * Read-only appointment record with no setters, so all values come from reflective filling. Every
 * field is a String, and under Gson's default naming the field names are the JSON keys.
 */
package com.evdaria.app.entity;

/**
 * 用户今日的预约
 */
public class TodayOrderEntity {

    private String order_id;
    private String expert_id;
    private String expert_name;
    private String connecttime;
    private String statuses;

    public String getOrder_id() {
        return order_id;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public String getConnecttime() {
        return connecttime;
    }

    public String getStatuses() {
        return statuses;
    }
}
