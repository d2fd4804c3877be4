/*
 * Gson model for the top block of the home page config, holding a top title, a remark and a
 * background image string.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopDTO implements Serializable {
    @SerializedName("topTitle")
    public String topTitle;
    @SerializedName("remark")
    public String remark;
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;
}
