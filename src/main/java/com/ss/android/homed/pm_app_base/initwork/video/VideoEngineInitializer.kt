/*
 * Sets up the global TTVideoEngine data loader once an Application exists: a cache directory,
 * numbered int and string options, a backup IP list, DNS hosts and VideoLoaderListener, then it
 * starts the loader. A null application or a supported PatchProxy result makes the call do
 * nothing.
 */
package com.ss.android.homed.pm_app_base.initwork.video

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.TTVideoEngine

class VideoEngineInitializer {

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun initVideoEngine(application: Application?) {
            if (PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 40453).isSupported) {
                return
            }
            if (application != null) {
                // The path is derived from cacheDir, so a cache directory of /x/cache becomes
                // /x/cache/videoCache.
                TTVideoEngine.setStringValue(
                    0, "${application.cacheDir.absolutePath}/videoCache")
                // 300 * 1024 * 1024 evaluates to 314,572,800, which still fits in an Int.
                TTVideoEngine.setIntValue(1, 300 * 1024 * 1024)
                TTVideoEngine.setDataLoaderListener(VideoLoaderListener)
                TTVideoEngine.setIntValue(105, 0)
                TTVideoEngine.setIntValue(103, 0)
                TTVideoEngine.setIntValue(104, 0)
                DataLoaderHelper.getDataLoader().setBackUpIP(
                    "video-backup.example", "8.8.8.8,8.8.8.8")
                TTVideoEngine.setIntValue(106, 0)
                TTVideoEngine.setStringValue(108, "dns.google.com")
                TTVideoEngine.setStringValue(107, "httpdns.example")
                TTVideoEngine.setTTDNSServerHost("httpdns.example")
                // A Throwable from startDataLoader is only printed, so start-up continues and the
                // options set above stay in place.
                try {
                    TTVideoEngine.startDataLoader(application)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }
}
