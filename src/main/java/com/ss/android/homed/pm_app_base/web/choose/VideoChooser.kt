/*
 * Opens the common service's chooser in video mode for a web request and reports the single
 * submitted video to a DataCallback. A reset or a blank path becomes onFailure, and a real path
 * becomes onSuccess with a one-element JSON array. onShow and onDismiss do nothing.
 */
package com.ss.android.homed.pm_app_base.web.choose

import android.app.Activity
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.chooser.ChooserCallback
import com.ss.android.homed.pi_basemodel.aj.b.DataCallback
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import org.json.JSONArray
import org.json.JSONObject

object VideoChooser {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun chooseVideo(context: Context?, count: Int, realMaxCount: Int, chooseListener: DataCallback) {
        if (PatchProxy.proxy(arrayOf(context, count, realMaxCount, chooseListener), null, patchRedirect, true, 42545).isSupported) {
            return
        }
        // A non-Activity or null context, or a count of zero or less, fails at once.
        if (context !is Activity || count <= 0) {
            chooseListener.onFailure()
            return
        }
        val chooserService = ServiceLocator.getCommonService()
        if (chooserService != null) {
            // realMaxCount 1 gives a limit of 10, and any other value gives 2.
            var maxCount = 2
            if (realMaxCount == 1) {
                maxCount = 10
            }
            chooserService.openChooserWithCallback(context, maxCount, "全部视频", true, null, object : ChooserCallback {

                override fun onReset() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 42544).isSupported) {
                        return
                    }
                    chooseListener.onFailure()
                }

                override fun onShow(activity: Activity?) {
                }

                override fun onSubmit(activity: Activity?, videoPath: String?, duration: Long, width: Int, height: Int) {
                    if (PatchProxy.proxy(arrayOf(activity, videoPath, duration, width, height), this, patchRedirect, false, 42543).isSupported) {
                        return
                    }
                    // The chooser activity is finished before replying, whatever the path.
                    activity?.finish()
                    if (!videoPath.isNullOrBlank()) {
                        // Only the path is returned, as {"uri": path, "file_type": "video"}, and
                        // duration, width and height are dropped.
                        val array = JSONArray()
                        val fileInfo = JSONObject()
                        fileInfo.put("uri", videoPath)
                        fileInfo.put("file_type", "video")
                        array.put(fileInfo)
                        chooseListener.onSuccess(array)
                    } else {
                        chooseListener.onFailure()
                    }
                }

                override fun onDismiss(activity: Activity?) {
                }
            }, null)
        } else {
            // Without the common service, the callback fails without opening a chooser.
            chooseListener.onFailure()
        }
    }
}
