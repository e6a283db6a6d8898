/*
 * Carries one expert's profile: name, unit name, introduction text and portrait URL as strings,
 * plus an int statues value. Each field is set and read only through its paired accessor with no
 * checks, so unset strings stay null and statues stays 0.
 */
package com.evdaria.app.entity;

public class ExpertInfoEntity {

    private String expert_name;
    private String unit_name;
    private String introduction;
    private String portrait_url;
    private int statues;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public int getStatues() {
        return statues;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }
}
