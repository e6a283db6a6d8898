/*
 * Holds one order's fields: ids for the order, expert and user, a phone number, money and minutes
 * as ints, and status, dates and connect time as strings. The accessors only store and return
 * values, with no parsing or checks, so unset strings read as null.
 */
package com.evdaria.app.entity;

public class ExpertTodayOrderBean {

    private String order_id;
    private String expert_id;
    private String phone_number;
    /**
     * money and minutes are ints that read as 0 until set; no currency or unit is fixed by this
     * class.
     */
    private int money;
    private int minutes;
    /**
     * statuses, connectdate, orderdate and connecttime are strings kept exactly as received and
     * never turned into numbers or dates here.
     */
    private String statuses;
    private String connectdate;
    private String orderdate;
    private String userid;
    private String connecttime;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getStatuses() {
        return statuses;
    }

    public void setStatuses(String statuses) {
        this.statuses = statuses;
    }

    public String getConnectdate() {
        return connectdate;
    }

    public void setConnectdate(String connectdate) {
        this.connectdate = connectdate;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getConnecttime() {
        return connecttime;
    }

    public void setConnecttime(String connecttime) {
        this.connecttime = connecttime;
    }
}
