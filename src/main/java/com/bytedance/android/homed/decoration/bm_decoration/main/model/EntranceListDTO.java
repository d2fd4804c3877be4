/*
 * Gson-mapped entry in the home page entrance list, with title, remark, icon and background image
 * strings plus a nested JumpUrlDTO jump target.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntranceListDTO implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("remark")
    public String remark;
    @SerializedName("icon")
    public String icon;
    @SerializedName("jumpUrl")
    public JumpUrlDTO jumpUrl;
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;
}
