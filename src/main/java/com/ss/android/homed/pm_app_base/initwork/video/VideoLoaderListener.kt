/*
 * The data loader callback object that VideoEngineInitializer registers with TTVideoEngine. Most
 * callbacks do nothing or return fixed values. Only getCustomHttpHeaders and onLogInfoToMonitor
 * have a PatchProxy check: the first returns a new empty map, and the second passes the log type
 * and JSON to SDKMonitorUtils. Apart from quickRedirect, the object holds no state.
 */
package com.ss.android.homed.pm_app_base.initwork.video

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.DataLoaderListener
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.utils.DataLoaderCDNLog
import com.ss.ttvideoengine.utils.Error
import org.json.JSONObject

object VideoLoaderListener : DataLoaderListener {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * This ignores the params, video id and resolution and returns the same constant.
     */
    override fun apiStringForFetchVideoModel(param: Map<String, String>?, videoId: String?, resolution: Resolution?): String {
        return ""
    }

    override fun authStringForFetchVideoModel(videoId: String?, resolution: Resolution?): String {
        return ""
    }

    /**
     * Errors reported by the loader are not handled here.
     */
    override fun dataLoaderError(videoId: String?, errorType: Int, error: Error?) {}

    override fun getCheckSumInfo(fileKey: String?): String {
        return ""
    }

    /**
     * A new HashMap is created on each call, so a caller that adds entries does not affect later
     * requests.
     */
    override fun getCustomHttpHeaders(url: String?): HashMap<String, String> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 40452)
        if (patchProxyResult.isSupported) {
            // This cast is unchecked: only the HashMap type is enforced at runtime, not its key
            // and value types.
            return patchProxyResult.result as HashMap<String, String>
        }
        return HashMap()
    }

    override fun loadLibrary(name: String?): Boolean {
        return false
    }

    override fun onLoadProgress(loadProgress: DataLoaderHelper.DataLoaderTaskLoadProgress?) {}

    override fun onLogInfo(what: Int, logType: String?, log: JSONObject?) {}

    override fun onLogInfoToMonitor(what: Int, logType: String?, log: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(what, logType, log), this, quickRedirect, false, 40451).isSupported) {
            return
        }
        // When SDKMonitorUtils.a returns null, the log is dropped without notice; the last two
        // arguments are always passed as null.
        SDKMonitorUtils.a("YOUR_SDK_MONITOR_AID")?.a(logType, log, null, null)
    }

    override fun onNotify(what: Int, code: Long, parameter: Long, info: String?) {}

    override fun onNotifyCDNLog(log: DataLoaderCDNLog?) {}

    /**
     * This is the JSONObject overload; like the DataLoaderCDNLog version, it ignores its argument.
     */
    override fun onNotifyCDNLog(log: JSONObject?) {}

    override fun onTaskProgress(progressInfo: DataLoaderHelper.DataLoaderTaskProgressInfo?) {}
}
