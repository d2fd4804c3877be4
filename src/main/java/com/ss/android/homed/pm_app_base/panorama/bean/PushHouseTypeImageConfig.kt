/*
 * Holds two Gson-filled switch configs read from the myhouse and diy JSON keys.
 */
package com.ss.android.homed.pm_app_base.panorama.bean

import com.google.gson.annotations.SerializedName

class PushHouseTypeImageConfig {

    @SerializedName("myhouse")
    private var myhouseConfig: PushHouseTypeImageSwitch? = null

    @SerializedName("diy")
    private var diyConfig: PushHouseTypeImageSwitch? = null

}
