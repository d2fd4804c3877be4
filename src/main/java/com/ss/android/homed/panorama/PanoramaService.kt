package com.ss.android.homed.panorama

import android.content.Context
import com.bytedance.ies.sm.service.Module
import com.ss.android.homed.pi_basemodel.log.ILogParams
import org.json.JSONObject

/**
 * Implemented by the class named in className within packageName. Callbacks are given as
 * PanoramaCallback through init.
 */
@Module(
    packageName = "com.ss.android.homed.pm_panorama",
    className = "com.ss.android.homed.pm_panorama.PanoramaServiceModule"
)
interface PanoramaService {

    fun isPanoramaEnabled(): Boolean

    fun isPanoramaShowing(): Boolean

    fun showPanorama(context: Context, logParams: ILogParams?, pageType: Int)

    fun showPanoramaWithParams(context: Context, params: JSONObject, logParams: ILogParams)

    fun init(callback: PanoramaCallback)
}
