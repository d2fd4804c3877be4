/*
 * A Gson-mapped cover image record: several URL variants of one image, its pixel size, details of
 * its source, display texts and a list of hosts. width and height are boxed Integers and stay null
 * when the payload leaves them out.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoverImageInfoDTO implements Serializable {

    @SerializedName("watermark_url")
    public String watermarkUrl;

    /**
     * water_url and watermark_url are distinct keys that map to separate fields.
     */
    @SerializedName("water_url")
    public String waterUrl;

    @SerializedName("water_back_up_url")
    public String waterBackUpUrl;

    @SerializedName("dynamic_url")
    public String dynamicUrl;

    @SerializedName("dynamic_back_up_url")
    public String dynamicBackUpUrl;

    @SerializedName("display_url")
    public String displayUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("uri")
    public String uri;

    @SerializedName("width")
    public Integer width;

    @SerializedName("height")
    public Integer height;

    @SerializedName("source_type")
    public Integer sourceType;

    /**
     * The source ids are Long, unlike the String groupId in DesignCaseDTO.
     */
    @SerializedName("source_id")
    public Long sourceId;

    @SerializedName("source_group_id")
    public Long sourceGroupId;

    @SerializedName("source_name")
    public String sourceName;

    @SerializedName("source_jump_tip")
    public String sourceJumpTip;

    /**
     * sourceProtect and userFavor are Boolean objects, so a missing key gives null rather than
     * false, and unboxing them needs a null check.
     */
    @SerializedName("source_protect")
    public Boolean sourceProtect;

    @SerializedName("case_display_url")
    public String caseDisplayUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("sub_abstract")
    public String subAbstract;

    @SerializedName("content")
    public String content;

    @SerializedName("tag")
    public String tag;

    @SerializedName("user_favor")
    public Boolean userFavor;

    @SerializedName("thumb_url")
    public String thumbUrl;

    @SerializedName("hosts")
    public List<String> hosts;
}
