/*
 * One choice in a filter group: value is what gets sent, selected is the committed state and
 * pendingSelected the uncommitted one.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionValueDTO implements Serializable {

    @SerializedName("value")
    public Integer value;

    @SerializedName("name")
    public String name;

    @SerializedName("selected")
    public boolean selected;

    @SerializedName("pendingSelected")
    public boolean pendingSelected;
}
