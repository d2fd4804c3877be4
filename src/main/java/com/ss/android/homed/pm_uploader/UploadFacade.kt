/*
 * Implements UploaderService as a singleton entry point. submitTask wraps the source list and
 * listener in an UploadPipelineTask and hands it to UploadQueue, fetchList forwards to
 * requestAuthSettings only when a callback is given, and start sends the events held by
 * UploadEventManager to the log service. Each method first offers the call to PatchProxy and
 * returns early when it reports isSupported. addListener only stores its argument in depend, and
 * none of these methods reads it.
 */
package com.ss.android.homed.pm_uploader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pm_uploader.imageauth.requestAuthSettings
import com.ss.android.homed.shell.applog.LogServiceProxy
import com.ss.android.homed.uploader.UploadListener
import com.ss.android.homed.uploader.UploaderService
import com.ss.bduploader.UploadEventManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UploadFacade : UploaderService {

    private var depend: UploadListener? = null

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun addListener(depend: UploadListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(depend), this, changeQuickRedirect, false, 49670).isSupported) {
            return
        }
        this.depend = depend
    }

    override fun submitTask(sourceData: UploadInfoList<out UploadInfo>?, listener: com.ss.android.homed.pi_basemodel.upload.UploadListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sourceData, listener), this, changeQuickRedirect, false, 49673).isSupported) {
            return
        }
        // Building the task already posts onUploadStarted to the main thread, before the queue has
        // even received it.
        var uploadTask = UploadPipelineTask.Builder().setSource(sourceData).setListener(listener).build()
        UploadQueue.enqueue(uploadTask)
    }

    override fun fetchList(i: Int, resultCallback: ResultCallback<UploadSettings>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(i, resultCallback), this, changeQuickRedirect, false, 49669).isSupported) {
            return
        }
        if (resultCallback != null) {
            // With a null callback nothing is requested, so the caller gets no result at all.
            requestAuthSettings(i, resultCallback)
        }
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49672).isSupported) {
            return
        }
        var array: JSONArray? = UploadEventManager.instance.popAllEvents()
        if (array == null) {
            // A null array means no events are sent to the log service and the method simply ends.
            return
        }
        val length: Int = array.length()
        // An entry that is null, or that lacks a non-empty "event" string, is skipped; a
        // JSONException on one entry is printed and the loop goes on with the next.
        for (i in 0 until length) {
            try {
                val jsonObject: JSONObject? = array.getJSONObject(i)
                if (jsonObject != null) {
                    val optNonEmptyString: String? = JsonUtils.optNonEmptyString(jsonObject, "event")
                    if (optNonEmptyString != null) {
                        // The event name becomes the log event, and the whole object, including
                        // its own "event" key, is sent as its parameters.
                        LogServiceProxy.get().onEventV3(optNonEmptyString, jsonObject)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

}
