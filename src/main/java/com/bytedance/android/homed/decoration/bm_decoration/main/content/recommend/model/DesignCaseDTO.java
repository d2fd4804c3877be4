/*
 * One design case entry with descriptive strings and a nested cover image. budget and area arrive
 * as strings rather than numbers.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignCaseDTO implements Serializable {

    @SerializedName("group_id")
    public String groupId;

    @SerializedName("house_type")
    public String houseType;

    @SerializedName("house_style")
    public String houseStyle;

    @SerializedName("title")
    public String title;

    @SerializedName("budget")
    public String budget;

    @SerializedName("area")
    public String area;

    @SerializedName("address")
    public String address;

    /**
     * Parsed as a nested CoverImageInfoDTO; this is null when the JSON omits the key.
     */
    @SerializedName("cover_image_info")
    public CoverImageInfoDTO coverImageInfo;
}
