/*
 * One mine page row from Gson with tab name, title, icon, service phone and jump schema strings;
 * the int jumpType is 0 when its key is absent.
 */
package com.bytedance.android.homed.decoration.bm_decoration.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPageItemListDTO implements Serializable {

    @SerializedName("tabName")
    public String tabName;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("servicePhone")
    public String servicePhone;
    @SerializedName("jumpType")
    public int jumpType;
    @SerializedName("jumpSchema")
    public String jumpSchema;


}
