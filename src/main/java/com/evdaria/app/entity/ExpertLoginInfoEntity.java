/*
 * Read-only expert login record; with no setters, its fields are filled reflectively, and under
 * Gson's default naming the field names double as the JSON keys.
 */
package com.evdaria.app.entity;

/**
 * 专家登录信息
 */
public class ExpertLoginInfoEntity {

    private String expert_id;
    private String expert_name;
    private String entity_name;
    private String yx_token;

    public String getExpert_id() {
        return expert_id;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public String getYx_token() {
        return yx_token;
    }
}
