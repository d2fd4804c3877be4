/*
 * Holds two Gson-mapped label lists, one under follow_status and one under intention_degree, and
 * either may stay null.
 */
package com.ss.android.homed.pm_im.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OpptyLabelGroup : Serializable {

    @SerializedName("follow_status")
    var mFollowStatusList: OpptyLabelList? = null


    @SerializedName("intention_degree")
    var mIntentionList: OpptyLabelList? = null


    companion object

}
