/*
 * Gson model for the mine page header: avatar, display name, a whetherCA flag, tip text, a masked
 * phone, an org uid and a jump schema.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeaderInfoDTO implements Serializable {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("showName")
    public String showName;
    /**
     * This is a boxed Boolean, so a missing key leaves it null rather than false, and unboxing it
     * directly would throw.
     */
    @SerializedName("whetherCA")
    public Boolean whetherCA;
    @SerializedName("rightTips")
    public String rightTips;
    @SerializedName("maskCallPhone")
    public String maskCallPhone;
    @SerializedName("orgUid")
    public String orgUid;
    @SerializedName("jumpSchema")
    public String jumpSchema;
}
