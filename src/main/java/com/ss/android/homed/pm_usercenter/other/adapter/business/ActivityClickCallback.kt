/*
 * Activity click and change callbacks; both default to doing nothing, so implementers override
 * only what they need.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ActivityInfo

interface ActivityClickCallback {
    fun onActivityClick(uiActivityInfo: ActivityInfo){

    }
    fun onActivityChange(uiActivityInfo: ActivityInfo){

    }
}
