/*
 * Gson model for one promotion banner in the list that the home banner request returns. Each JSON
 * key maps through its SerializedName to a read-only string field, and a key missing from the JSON
 * leaves its field null.
 */
package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

public class BannerResponse {
    @SerializedName("link")
    private String link;

    @SerializedName("onclick")
    private String onclick;

    @SerializedName("cat")
    private String cat;

    @SerializedName("title")
    private String title;

    @SerializedName("banner")
    private String banner;

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public String getOnclick() {
        return onclick;
    }

    public String getLink() {
        return link;
    }

    public String getCat() {
        return cat;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }
}
