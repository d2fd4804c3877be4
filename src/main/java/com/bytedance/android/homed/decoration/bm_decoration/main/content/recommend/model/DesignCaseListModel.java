/*
 * One page of design cases. Unlike PackageListModel, has_more is a Boolean and offset is an
 * Integer, so the two paging models are not interchangeable.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DesignCaseListModel implements Serializable {

    @SerializedName("total_number")
    public Long totalNumber;

    @SerializedName("offset")
    public Integer offset;

    @SerializedName("has_more")
    public Boolean hasMore;

    @SerializedName("data")
    public List<DesignCaseDTO> data;
}
