/*
 * Gson model of a shop's display info: address, working time, phone strings, title, base map and a
 * coordinate list; every field stays null when its key is missing.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopInfoModel implements Serializable {

    @SerializedName("shopAddress")
    public String shopAddress;
    @SerializedName("workTime")
    public String workTime;
    @SerializedName("telPhone")
    public String telPhone;
    @SerializedName("telText")
    public String telText;
    @SerializedName("title")
    public String title;
    @SerializedName("baseMap")
    public String baseMap;
    @SerializedName("consultPhone")
    public String consultPhone;
    /**
     * The coordinates are kept as strings in a list, so any numeric use needs parsing first.
     */
    @SerializedName("shopLngLat")
    public List<String> shopLngLat;
}
