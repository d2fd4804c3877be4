/*
 * One filter group: param is the request key, values holds its choices, and multi tells whether
 * several choices may be selected at once.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OptionData implements Serializable {

    @SerializedName("param")
    public String param;

    @SerializedName("title")
    public String title;

    @SerializedName("multi")
    public Boolean multi;

    @SerializedName("values")
    public List<OptionValueDTO> values;
}
