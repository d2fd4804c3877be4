/*
 * One Gson-mapped selectable label holding a value, a description, and whether it starts selected,
 * which defaults to false.
 */
package com.ss.android.homed.pm_im.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OpptyLabel : Serializable {

    @SerializedName("value")
    var mValue: String? = null


    @SerializedName("desc")
    var mDesc: String? = null


    @SerializedName("selected")
    var mDefaultSelected: Boolean = false

}
