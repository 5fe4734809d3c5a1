/*
 * Gson model for the app configuration reply: a status code, a message, and a list of DataItem
 * entries under the "data" key. Each DataItem carries the banner, interstitial, native and reward
 * IDs together with their types and counts. It also holds the startAppid and unityGameid ids, the
 * in-app update prompt fields, the privacy policy link, and switches for the intro and post
 * sharing. Fields are only read through getters after parsing, and adReady is the one field with a
 * setter.
 */
package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    /**
     * The JSON key is "data" although the field is dataItem, so read it through getData; it stays
     * null when the key is absent.
     */
    @SerializedName("data")
    private List<DataItem> dataItem;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public List<DataItem> getData() {
        return dataItem;
    }

    public int getStatus() {
        return status;
    }

    public class DataItem {
        /**
         * Keys keep the server's spelling, such as "interstital"; correcting them here would make
         * Gson stop matching the JSON.
         */
        @SerializedName("interstital_count")
        private int interstitalCount;

        @SerializedName("banner")
        private String banner;

        @SerializedName("up_mode")
        private String upMode;

        /**
         * Unlike the fields around it, this one keeps the snake_case name, so its getter is
         * getNative_count.
         */
        @SerializedName("native_count")
        private int native_count;

        @SerializedName("nativeType")
        private String nativeType;

        @SerializedName("id")
        private int id;

        @SerializedName("privacy_policy")
        private String privacyPolicy;

        @SerializedName("startAppid")
        private String startAppid;

        @SerializedName("bannerType")
        private String bannerType;

        @SerializedName("up_link")
        private String upLink;

        @SerializedName("bannervideo")
        private String bannervideo;

        @SerializedName("unityGameid")
        private String unityGameid;

        /**
         * The up_ keys hold the update prompt settings; a missing up_version reads as 0, and a
         * missing up_btn or up_status reads as false.
         */
        @SerializedName("up_version")
        private int upVersion;

        @SerializedName("interstital")
        private String interstital;

        @SerializedName("interstitalType")
        private String interstitalType;

        @SerializedName("rewardType")
        private String rewardType;

        /**
         * The JSON key "native" is a Java keyword, so the field is named nativead and its getter
         * is getNativead.
         */
        @SerializedName("native")
        private String nativead;

        @SerializedName("rewardID")
        private String rewardID;

        @SerializedName("up_msg")
        private String upMsg;

        /**
         * Booleans that are missing from the JSON keep the Java default of false.
         */
        @SerializedName("up_btn")
        private boolean upBtn;

        @SerializedName("intro")
        private boolean intro;

        @SerializedName("postShare")
        private boolean postShare;

        @SerializedName("up_status")
        private boolean upStatus;

        boolean adReady=true;

        public boolean isPostShare() {
            return postShare;
        }

        public void setAdReady(boolean adReady) {
            this.adReady = adReady;
        }

        public boolean isIntro() {
            return intro;
        }

        public String getBannervideo() {
            return bannervideo;
        }

        public int getNative_count() {
            return native_count;
        }

        public String getNativeType() {
            return nativeType;
        }

        public String getInterstitalType() {
            return interstitalType;
        }

        public String getStartAppid() {
            return startAppid;
        }

        public String getUnityGameid() {
            return unityGameid;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getUpMode() {
            return upMode;
        }

        public int getUpVersion() {
            return upVersion;
        }

        public String getUpMsg() {
            return upMsg;
        }

        public String getNativead() {
            return nativead;
        }

        public int getInterstitalCount() {
            return interstitalCount;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getBanner() {
            return banner;
        }

        public int getId() {
            return id;
        }

        public String getUpLink() {
            return upLink;
        }

        public boolean isUpBtn() {
            return upBtn;
        }

        public boolean isUpStatus() {
            return upStatus;
        }

        public String getInterstital() {
            return interstital;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getRewardID() {
            return rewardID;
        }

        public boolean isAdReady() {
            return true;
        }
    }


}
