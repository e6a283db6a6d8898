/*
 * Groups expert entries into three lists named afterday, today and tomorrow, each a List of the
 * nested DataBean. The outer getters return the very list that was set, so a caller's changes to
 * it show through every holder of that reference, and a list that is never set stays null.
 * DataBean holds one entry's expert details, times and prices with plain accessors and no
 * validation.
 */
package com.evdaria.app.entity;

import java.util.List;

public class ExpertOnLineListBean {

    private List<DataBean> afterday;
    private List<DataBean> today;
    private List<DataBean> tomorrow;

    public List<DataBean> getAfterday() {
        return afterday;
    }

    public void setAfterday(List<DataBean> afterday) {
        this.afterday = afterday;
    }

    public List<DataBean> getToday() {
        return today;
    }

    public void setToday(List<DataBean> today) {
        this.today = today;
    }

    public List<DataBean> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<DataBean> tomorrow) {
        this.tomorrow = tomorrow;
    }

    /**
     * Declared static, so a DataBean can be created without an ExpertOnLineListBean instance.
     */
    public static class DataBean {

        /**
         * dateType and weekday are plain ints defaulting to 0; nothing here ties dateType to which
         * of the three outer lists holds the entry.
         */
        private int dateType;
        private String expert_name;
        private String unit_name;
        private String portrait_url;
        /**
         * minutes and price are ints with no unit or range checks; an unset value reads as 0.
         */
        private int minutes;
        private int price;
        /**
         * Start and end times are kept as strings and never parsed here, so their format is
         * whatever the setter received.
         */
        private String starttime;
        private String endtime;
        private int statues;
        /**
         * expert_id is a String, unlike the int fields around it.
         */
        private String expert_id;
        private int weekday;

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getPortrait_url() {
            return portrait_url;
        }

        public void setPortrait_url(String portrait_url) {
            this.portrait_url = portrait_url;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getStatues() {
            return statues;
        }

        public void setStatues(int statues) {
            this.statues = statues;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }
    }
}
