/*
 * Describes one video clip: its URL, text content, date string and a portrait URL, plus an int
 * statues value. All fields pass unchanged through their getters and setters; videodate is never
 * parsed, unset strings read as null and statues reads as 0.
 */
package com.evdaria.app.entity;

public class ExpertVideoClipsEntity {

    private String video_url;
    private String video_content;
    private String videodate;
    private String portrait_url;
    private int statues;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_content() {
        return video_content;
    }

    public void setVideo_content(String video_content) {
        this.video_content = video_content;
    }

    public String getVideodate() {
        return videodate;
    }

    public void setVideodate(String videodate) {
        this.videodate = videodate;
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
