/*
 * Holds one order record with order, user and expert ids, phone numbers, dates, amounts, status
 * and paging values, all exposed through plain getters and setters declared ahead of their fields.
 * Many fields are typed Object, so their getters return exactly what was set and callers must
 * check or cast the type themselves. Some names come in two forms with different types, such as
 * order_date as a long beside orderdate as an Object, and setting one never updates the other.
 */
package com.evdaria.app.entity;

public class UpCountListBean {

    private String order_id;
    private String openid;
    private String expert_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    /**
     * order_date is a long that reads 0 until set; this class assumes no unit or epoch for it.
     */
    public long getOrder_date() {
        return order_date;
    }

    public void setOrder_date(long order_date) {
        this.order_date = order_date;
    }

    public long getConnect_date() {
        return connect_date;
    }

    public void setConnect_date(long connect_date) {
        this.connect_date = connect_date;
    }

    /**
     * connect_time is an int, while connecttime further down is a separate Object field.
     */
    public int getConnect_time() {
        return connect_time;
    }

    public void setConnect_time(int connect_time) {
        this.connect_time = connect_time;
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

    /**
     * status is an int and statuses an Object; they are independent and neither is derived from
     * the other.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This and the other Object getters return the stored reference with no conversion; a value
     * set as a Number comes back as that Number, not a String.
     */
    public Object getExpert_name() {
        return expert_name;
    }

    public void setExpert_name(Object expert_name) {
        this.expert_name = expert_name;
    }

    public Object getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(Object unit_name) {
        this.unit_name = unit_name;
    }

    public Object getStatuses() {
        return statuses;
    }

    public void setStatuses(Object statuses) {
        this.statuses = statuses;
    }

    public Object getNickname() {
        return nickname;
    }

    public void setNickname(Object nickname) {
        this.nickname = nickname;
    }

    public Object getConnectdate() {
        return connectdate;
    }

    public void setConnectdate(Object connectdate) {
        this.connectdate = connectdate;
    }

    public Object getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(Object orderdate) {
        this.orderdate = orderdate;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }

    public Object getConnecttime() {
        return connecttime;
    }

    public void setConnecttime(Object connecttime) {
        this.connecttime = connecttime;
    }

    /**
     * pageStart, pageSize and pageNum are Objects like the rest of this group and are not computed
     * from each other, so pageStart is never derived from pageNum and pageSize here.
     */
    public Object getPageStart() {
        return pageStart;
    }

    public void setPageStart(Object pageStart) {
        this.pageStart = pageStart;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public Object getWeekday() {
        return weekday;
    }

    public void setWeekday(Object weekday) {
        this.weekday = weekday;
    }

    public Object getEndtime() {
        return endtime;
    }

    public void setEndtime(Object endtime) {
        this.endtime = endtime;
    }

    public Object getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(Object portrait_url) {
        this.portrait_url = portrait_url;
    }

    /**
     * pay_status is one of the few String-typed fields among the Object ones, so it can be read
     * without a cast.
     */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getExpert_phone() {
        return expert_phone;
    }

    public void setExpert_phone(Object expert_phone) {
        this.expert_phone = expert_phone;
    }

    public Object getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(Object payLevel) {
        this.payLevel = payLevel;
    }

    /**
     * The fields are declared after the accessors that use them; in Java this ordering has no
     * effect.
     */
    private String phone_number;
    /**
     * The primitive fields on these lines default to 0 when never set, while every reference field
     * in the class defaults to null.
     */
    private long order_date;
    private long connect_date;
    private int connect_time;
    private int money;
    private int minutes;
    private int status;
    private Object nickname;
    private Object expert_name;
    private Object unit_name;
    private Object statuses;
    private Object connectdate;
    private Object orderdate;
    private Object userid;
    private Object connecttime;
    private Object pageStart;
    private Object pageSize;
    private Object pageNum;
    private Object weekday;
    private Object endtime;
    private Object portrait_url;
    private String pay_status;
    private Object token;
    private Object expert_phone;
    private Object payLevel;
}
