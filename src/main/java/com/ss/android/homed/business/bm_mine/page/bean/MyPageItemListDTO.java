/*
 * Gson model for one entry of MineBean's myPageItemList, with each field bound to the JSON key of
 * the same name.
 */
package com.ss.android.homed.business.bm_mine.page.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPageItemListDTO implements Serializable {
    @SerializedName("icon")
    public String icon;

    @SerializedName("jumpSchema")
    public String jumpSchema;

    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("jumpType")
    public int jumpType;

    @SerializedName("servicePhone")
    public String servicePhone;

    @SerializedName("tabName")
    public String tabName;

    @SerializedName("title")
    public String title;
}
