/*
 * Supplies the host-app details the anywheredoor library asks for through IAnyDoorService: the
 * application context, a local-test check based on the channel meta-data, and device and app info,
 * with no router, ad preview IP or mock-cache cleanup.
 */
package com.ss.android.homed.pm_app_base.initwork.anywheredoor

import android.content.Context
import android.os.Build
import com.ss.android.anywheredoor_api.IAnyDoorRouter
import com.ss.android.anywheredoor_api.IAnyDoorService
import com.ss.android.common.applog.TeaAgent
import com.ss.android.homed.shell.appstate.AppVersion
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.utils.MetaDataHelper
import com.evsaria.android.utils.common.AppContext2
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object AnyDoorService : IAnyDoorService {

    override fun getContext(): Context = AppContext2.getApplication2()

    /**
     * A missing meta-data entry falls back to an empty string, which never equals "local_test", so
     * the check is false.
     */
    override fun isLocalTest(): Boolean =
        "local_test" == MetaDataHelper.getInstance(AppContext2.getApplication2()).getString("meta_umeng_channel", "")

    @Throws(UnsupportedEncodingException::class)
    override fun getAppInfo(): com.ss.android.anywheredoor_api.a {
        val deviceId = TeaAgent.getServerDeviceId()
        val channel = "YOUR_APP_ID"
        val appVersion = HomeAppContext.getInstance().version
        // URLEncoder turns spaces into plus signs and escapes other reserved characters, e.g.
        // "Pixel 7" becomes "Pixel+7".
        val deviceName = URLEncoder.encode(Build.MODEL, "UTF-8") // 设备名称需要编码
        val boeEnable = AppVersion.isBoeEnabled(AppContext2.getApplication2())
        val osVersion = Build.VERSION.RELEASE
        return com.ss.android.anywheredoor_api.a(
            channel,
            "0",
            deviceId,
            appVersion,
            deviceName,
            osVersion,
            "",
            boeEnable
        )
    }

    override fun cleanExtraMockCacheIfNeed() {
    }

    override fun getAdPreviewIP(): String? = null

    override fun getRouter(): IAnyDoorRouter? = null

}
