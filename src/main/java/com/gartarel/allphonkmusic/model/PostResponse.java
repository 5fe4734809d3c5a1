package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a post of any type. A fresh object has id 0 and null strings, which is how the
 * lists mark ad placeholder rows; viewType can also be set locally.
 */
public class PostResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("extra")
    private String extra;

    @SerializedName("description")
    private String description;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("scat")
    private String scat;

    @SerializedName("cat")
    private String cat;

    @SerializedName("premium")
    private boolean premium;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this so a placeholder can be created and added in one expression.
     */
    public PostResponse setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getScat() {
        return scat;
    }

    public String getCat() {
        return cat;
    }

    public boolean isPremium() {
        return premium;
    }
}
