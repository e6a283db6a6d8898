/*
 * Read-only video-clip record with no setters or constructor, so its fields can only be filled
 * reflectively, as Gson does. Under Gson's default naming the snake_case field names are the JSON
 * keys.
 */
package com.evdaria.app.entity;

/**
 * 视频切片
 */
public class AllVideoClipsEntity {

    private String expert_name;
    private String unit_name;
    private String portrait_url;
    private String videodate;
    private String video_content;
    private String video_url;

    public String getExpert_name() {
        return expert_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public String getVideodate() {
        return videodate;
    }

    public String getVideo_content() {
        return video_content;
    }

    public String getVideo_url() {
        return video_url;
    }
}
