/*
 * Opens the common service's image chooser for a web request and reports the chosen images to a
 * DataCallback. chooseImages checks the context and count, opens the chooser, and turns its cancel
 * or choose event into onFailure or onSuccess. buildImageArray shapes the chosen models into the
 * JSON array handed to onSuccess.
 */
package com.ss.android.homed.pm_app_base.web.choose

import android.app.Activity
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.chooser.ChooserListener
import com.ss.android.homed.pi_basemodel.IChooserModel
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.aj.b.DataCallback
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.tracking.impression.ImpressionTracker
import org.json.JSONArray
import org.json.JSONObject

object ImageChooser {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun chooseImages(context: Context?, count: Int, realMaxCount: Int, chooseListener: DataCallback) {
        if (PatchProxy.proxy(arrayOf(context, count, realMaxCount, chooseListener), null, patchRedirect, true, 42542).isSupported) {
            return
        }
        // A non-Activity context, including null, or a count of zero or less fails at once without
        // opening anything.
        if (context !is Activity || count <= 0) {
            chooseListener.onFailure()
            return
        }
        val chooserService = ServiceLocator.getCommonService()
        if (chooserService != null) {
            // The chooser limit depends only on whether realMaxCount is 1: realMaxCount 1 gives 9,
            // and 0, 2 or any other value gives 1. count is passed alongside it unchanged.
            var maxCount = 1
            if (realMaxCount == 1) {
                maxCount = 9
            }
            chooserService.openChooserWithLog(context, maxCount, count, "完成", null as ILogParams?, object : ChooserListener {

                override fun onCancel() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 42538).isSupported) {
                        return
                    }
                    chooseListener.onFailure()
                }

                override fun onChosen(activity: Activity?, list: List<IChooserModel>?) {
                    if (PatchProxy.proxy(arrayOf(activity, list), this, patchRedirect, false, 42539).isSupported) {
                        return
                    }
                    // The chooser activity is finished before the callback fires, even when the
                    // list is empty.
                    activity?.finish()
                    if (!list.isNullOrEmpty()) {
                        chooseListener.onSuccess(buildImageArray(list))
                    } else {
                        chooseListener.onFailure()
                    }
                }
            }, null as ImpressionTracker?)
        } else {
            chooseListener.onFailure()
        }
    }

    @JvmStatic
    private fun buildImageArray(list: List<IChooserModel>?): JSONArray {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list), null, patchRedirect, true, 42540)
        if (result.isSupported) {
            return result.result as JSONArray
        }
        // Each model becomes one object with its file path under "uri" and "file_type" set to
        // "image". A null or empty list gives an empty array.
        val array = JSONArray()
        if (!list.isNullOrEmpty()) {
            for (model in list) {
                val fileInfo = JSONObject()
                fileInfo.put("uri", model.filePath)
                fileInfo.put("file_type", "image")
                array.put(fileInfo)
            }
        }
        return array
    }
}
