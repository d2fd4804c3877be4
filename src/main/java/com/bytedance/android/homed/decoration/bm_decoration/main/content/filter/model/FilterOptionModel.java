/*
 * Root of the filter options payload; the JSON data array maps to the option groups.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterOptionModel implements Serializable {

    @SerializedName("data")
    public List<OptionData> data;
}
