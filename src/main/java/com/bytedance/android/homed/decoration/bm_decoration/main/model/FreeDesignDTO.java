/*
 * Gson-mapped block with the same fields and JSON keys as the other home page entries; Gson leaves
 * any key missing from the JSON as null.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreeDesignDTO implements Serializable {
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
