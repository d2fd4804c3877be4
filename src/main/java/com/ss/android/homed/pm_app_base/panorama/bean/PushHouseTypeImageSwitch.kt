/*
 * Gson-mapped switch with an enable flag, false by default, and an im_url string.
 */
package com.ss.android.homed.pm_app_base.panorama.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PushHouseTypeImageSwitch : Serializable {

    @SerializedName("enable")
    var mEnable: Boolean = false

    @SerializedName("im_url")
    var mImUrl: String? = null
}
