/*
 * Carries the title, description and thumb strings that Gson fills from the JSON keys of the same
 * names; it offers only getters, and an absent key leaves null.
 */
package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one intro page.
 */
public class IntroResp {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("thumb")
    private String thumb;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }
}
