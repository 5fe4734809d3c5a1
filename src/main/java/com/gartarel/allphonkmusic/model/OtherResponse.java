/*
 * Gson model for the reply to the session check call, holding a data string, an info message, a
 * status code and a balance; missing int keys read as 0.
 */
package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

public class OtherResponse {
    @SerializedName("data")
    private String data;

    @SerializedName("info")
    private String info;

    @SerializedName("status")
    private int status;

    @SerializedName("balance")
    private int balance;

    public String getInfo() {
        return info;
    }

    public int getBalance() {
        return balance;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
