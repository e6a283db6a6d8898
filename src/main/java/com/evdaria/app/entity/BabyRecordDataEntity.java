/*
 * Holds one records URL string, read and written only through its getter and setter.
 */
package com.evdaria.app.entity;

public class BabyRecordDataEntity {

    private String recordsUrl;

    public String getRecordsUrl() {
        return recordsUrl;
    }

    public void setRecordsUrl(String recordsUrl) {
        this.recordsUrl = recordsUrl;
    }
}
