package com.ss.android.homed.pm_usercenter.other.adapter.designer

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.LogReporter
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.MapInfo

interface MapInfoCallback : LogReporter {

    /**
     * The default does nothing, so implementers only override it when they can show map details.
     */
    fun showMapInfo(mapInfo: MapInfo) {

    }

    /**
     * The designer service card's title was tapped; url is the service detail link. Pages that
     * open it override this.
     */
    fun onAction(url: String, logParams: ILogParams?) {
    }
}
