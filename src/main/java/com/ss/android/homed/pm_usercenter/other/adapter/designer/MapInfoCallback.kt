package com.ss.android.homed.pm_usercenter.other.adapter.designer

import com.ss.android.homed.pm_usercenter.other.adapter.LogReporter
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.MapInfo

interface MapInfoCallback : LogReporter {

    /**
     * The default does nothing, so implementers only override it when they can show map details.
     */
    fun showMapInfo(mapInfo: MapInfo) {

    }
}
