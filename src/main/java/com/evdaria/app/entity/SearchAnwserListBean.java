/*
 * Holds one answer URL string, stored and returned unchanged through its accessors.
 */
package com.evdaria.app.entity;

public class SearchAnwserListBean {

    private String answerUrl;

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }
}
