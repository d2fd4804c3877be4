/*
 * Gson model for the header block, stored in MineBean's headerInfo field, with each field bound to
 * the JSON key of the same name.
 */
package com.ss.android.homed.business.bm_mine.page.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeaderInfoDTO implements Serializable {
    @SerializedName("avatar")
    public String avatar;

    @SerializedName("jumpSchema")
    public String jumpSchema;

    @SerializedName("maskCallPhone")
    public String maskCallPhone;

    @SerializedName("orgUid")
    public String orgUid;

    @SerializedName("rightTips")
    public String rightTips;

    @SerializedName("showName")
    public String showName;

    /**
     * Boxed, so it is null rather than false when the key is missing, and unboxing it directly
     * would then throw.
     */
    @SerializedName("whetherCA")
    public Boolean whetherCA;
}
