/*
 * Runs one video upload as a small state machine driven from outside through the ItemView
 * overrides. reset() moves an unstarted task to uploading, which asks the UploaderService for
 * UploadSettings, then builds, configures and starts a BDVideoUploader from them; a finished task
 * only replays its stored outcome. Uploader events and setup failures flow into notifySucceeded or
 * notifyFailed, which record the state and report to the bound Selectable and the ListListener.
 * setSelected tears the task down through release(), which stops and closes the tracked uploaders
 * and clears every reference, returning the state to -1. Every method first calls PatchProxy and
 * returns early when it reports isSupported.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload.work

import com.bytedance.android.standard.tools.network.NetworkUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pi_basemodel.aj.b.ItemView
import com.ss.android.homed.pi_basemodel.aj.b.ListListener
import com.ss.android.homed.pi_basemodel.aj.b.Selectable
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pm_app_base.web.choose.upload.image.UploadRequest
import com.ss.android.homed.uploader.UploaderService
import com.ss.bduploader.BDVideoInfo
import com.ss.bduploader.BDVideoUploader
import com.ss.bduploader.BDVideoUploaderListener
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Description: 视频上传task
 */
class VideoUploadTask(
        private var videoSource: UploadRequest?,
        private var taskCallback: ListListener?
) : ItemView {

    /**
     * quickRedirect is passed to the PatchProxy calls in the class's own methods, while the
     * anonymous callbacks pass null instead.
     */
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Set only by bind() and cleared by release(); every notification uses a safe call, so nothing
     * is reported while it is null.
     */
    private var uploadListener: Selectable? = null
    /**
     * Kept after a successful upload so that reset() in state 1 can hand the same array out again;
     * release() clears it.
     */
    private var uploadResult: JSONArray? = null

    //上传状态值: -1 未开始, 0 上传中, 1 成功, 2 失败
    @Volatile
    private var state: Int = -1
    /**
     * Holds each uploader after it has started so that release() can stop and close it; both the
     * add and release() lock on this list itself.
     */
    private val uploaderList: MutableList<BDVideoUploader> by lazy {
        ArrayList<BDVideoUploader>()
    }

    /**
     * 外部控制开始任务
     */
    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42609).isSupported) {
            return
        }
        // State 0 has no branch, so calling reset() again while an upload runs does nothing;
        // states 1 and 2 re-send the stored outcome without uploading again.
        when (state) {
            -1 -> {
                // The state is set to 0 before the request goes out, so release() treats the task
                // as in progress and stops its uploaders.
                state = 0
                startUploadTask()
            }
            1 -> notifySucceeded(uploadResult)
            2 -> notifyFailed()
        }
    }

    /**
     * 主动停止上传
     */
    override fun setSelected(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(selected), this, quickRedirect, false, 42607).isSupported) {
            return
        }
        // setChecked receives the flag first, then release() closes the uploaders and sets the
        // state to -1 with videoSource null, so a later reset() would reach startUpload with no
        // name and end in notifyFailed.
        notifyFinished(selected)
        val uploaderService: UploaderService? = ServiceLocator.getFeedService()
        uploaderService?.start()
    }

    /**
     * Returns the raw state code (-1, 0, 1 or 2) rather than a list index; because state is
     * volatile, the read sees the latest write from any thread.
     */
    override fun getPosition(): Int = state

    override fun bind(uploadListener: Selectable) {
        if (PatchProxy.proxy(arrayOf<Any?>(uploadListener), this, quickRedirect, false, 42614).isSupported) {
            return
        }
        // A second bind replaces the earlier listener; binding must happen before reset() or the
        // outcome reaches only the ListListener.
        this.uploadListener = uploadListener
    }

    private fun startUploadTask() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42610).isSupported) {
            return
        }
        requestUploadConfig()
    }

    private fun requestUploadConfig() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42613).isSupported) {
            return
        }
        val uploaderService: UploaderService? = ServiceLocator.getFeedService()
        // The settings travel in onStart's result into startUpload; a null result or null data
        // ends in failure there, and onError reports failure directly.
        uploaderService?.fetchList(2, object : ResultCallback<UploadSettings> {
            override fun onStart(apiResult: ApiResult<UploadSettings>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(apiResult), this, null, false, 42602).isSupported) {
                    return
                }
                startUpload(apiResult?.data)
            }

            override fun onSuccess(apiResult: ApiResult<UploadSettings>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(apiResult), this, null, false, 42601).isSupported) {
                    return
                }
                notifyFailed()
            }

            override fun onError(apiResult: ApiResult<UploadSettings>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(apiResult), this, null, false, 42600).isSupported) {
                    return
                }
                notifyFailed()
            }
        })
    }

    private fun startUpload(settings: UploadSettings?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settings), this, quickRedirect, false, 42616).isSupported) {
            return
        }
       try {
           val vidName = videoSource?.uploadUrl
           // Both the settings and a non-blank uploadUrl are required; missing either reports
           // failure before any uploader exists.
           if (settings == null || vidName.isNullOrBlank()) {
               notifyFailed()
               return
           }
           val uploader = BDVideoUploader()
           uploader.setOpenBoe(ErpRequest.isBoeEnvironment())
           // Each numeric setting from here on is applied only when it is non-null and converts to
           // a positive Int; for example, a null or zero mSliceSize leaves the uploader's own
           // slice size. A conversion that throws is caught below and reported as a failure.
           val fileRetryCount = settings.mFileRetryCount
           if (fileRetryCount != null) {
               val fileRetryVal = fileRetryCount.toInt()
               if (fileRetryVal > 0) {
                   uploader.setFileRetryCount(fileRetryVal)
               }
           }
           val sliceSize = settings.mSliceSize
           if (sliceSize != null) {
               val sliceSizeVal = sliceSize.toInt()
               if (sliceSizeVal > 0) {
                   uploader.setSliceSize(sliceSizeVal)
               }
           }
           val sliceRetryCount = settings.mSliceRetryCount
           if (sliceRetryCount != null) {
               val sliceRetryCountVal = sliceRetryCount.toInt()
               if (sliceRetryCountVal > 0) {
                   uploader.setSliceReTryCount(sliceRetryCountVal)
               }
           }
           val readWriteTimeout = settings.mReadWriteTimeout
           if (readWriteTimeout != null) {
               val readWriteTimeoutVal = readWriteTimeout.toInt()
               if (readWriteTimeoutVal > 0) {
                   uploader.setRWTimeout(readWriteTimeoutVal)
               }
           }
           val socketNum = settings.mSocketNum
           if (socketNum != null) {
               val socketNumVal = socketNum.toInt()
               if (socketNumVal > 0) {
                   uploader.setSocketNum(socketNumVal)
               }
           }
           val maxFailTimes = settings.mMaxFailTime
           if (maxFailTimes != null) {
               val maxFailTimesVal = maxFailTimes.toInt()
               if (maxFailTimesVal > 0) {
                   uploader.setMaxFailTime(maxFailTimesVal)
               }
           }
           val tcpOpenTimeout = settings.mTcpOpenTimeoutMillisec
           if (tcpOpenTimeout != null) {
               val tcpOpenTimeoutVal = tcpOpenTimeout.toInt()
               if (tcpOpenTimeoutVal > 0) {
                   uploader.setTcpOpenTimeOutMilliSec(tcpOpenTimeoutVal)
               }
           }
           val transTimeout = settings.mTransTimeout
           if (transTimeout != null) {
               val transTimeoutVal = transTimeout.toInt()
               if (transTimeoutVal > 0) {
                   uploader.setTranTimeOutUnit(transTimeoutVal)
               }
           }
           val aliveMaxFailTime = settings.mAliveMaxFailTime
           if (aliveMaxFailTime != null) {
               val aliveMaxFailTimeVal = aliveMaxFailTime.toInt()
               if (aliveMaxFailTimeVal > 0) {
                   uploader.setAliveMaxFailTime(aliveMaxFailTimeVal)
               }
           }
           // 403: main network type, 404: backup network type
           val mainNetworkType = settings.mMainNetworkType
           // The two network types are passed as they convert, with no positivity check, unlike
           // the settings above.
           if (mainNetworkType != null) {
               uploader.setNetworkType(403, mainNetworkType.toInt())
           }
           val backupNetworkType = settings.mBackupNetworkType
           if (backupNetworkType != null) {
               uploader.setNetworkType(404, backupNetworkType.toInt())
           }
           uploader.setUploadDomain(settings.mHostName)
           uploader.setTopAccessKey(settings.mAccessKey)
           uploader.setTopSecretKey(settings.mSecretKey)
           uploader.setTopSessionToken(settings.mSessionToken)
           uploader.setSpaceName(settings.mSpaceName)
           val enableHttps = settings.mHttpsEnable
           // When the HTTPS setting is null, 1 is passed.
           uploader.setEnableHttps(enableHttps?.toInt() ?: 1)
           // The path is the uploadUrl, already checked to be non-blank above.
           uploader.setPathName(vidName)
           uploader.setServerParameter("appid=YOUR_APP_ID&region=CN")
           uploader.setPoster(0f)
           uploader.setListener( object : BDVideoUploaderListener {
               override fun videoUploadCheckNetState(networkType: Int, tryCnt: Int): Int {
                   val result = PatchProxy.proxy(arrayOf<Any?>(networkType, tryCnt), this, null, false, 42603)
                   if (result.isSupported) {
                       return result.result as Int
                   }
                   // Returns 1 when NetworkUtils.a is true for the application context and 0
                   // otherwise.
                   return if (NetworkUtils.a(AppContext2.getApplication2()))
                       1
                   else
                       0
               }

               // Log and stage events are ignored; only onNotify and the network check affect the
               // task.
               override fun onLog(logLevel: Int, logId: Int, className: String?) {}
               override fun getStringFromExtern(key: Int): String = ""
               override fun onUploadVideoStage(state: Int, duration: Long) {}
               override fun onNotify(which: Int, stage: Long, videoInfo: BDVideoInfo?) {
                   if (PatchProxy.proxy(arrayOf<Any?>(which, stage, videoInfo), this, null, false, 42604).isSupported) {
                       return
                   }
                   // 0: upload finished, 2: upload error, 3: uploader can be closed
                   when(which) {
                       0 -> {
                           // The array is stored before notifying so that a later reset() in state
                           // 1 replays exactly this result.
                           uploadResult = buildResultArray(videoInfo)
                           notifySucceeded(uploadResult)
                           val feedService: UploaderService? = ServiceLocator.getFeedService()
                           feedService?.start()
                       }
                       2 -> notifyFailed()
                       3 -> uploader.close()
                   }

               }
           })
           // The uploader is recorded only after start() returns; if start() throws, the catch
           // reports failure and the uploader is never added to the list.
           uploader.start()
           synchronized(uploaderList) { uploaderList.add(uploader) }
       } catch (e: Exception) {
           // Any exception thrown during configuration or start becomes a normal failure
           // notification instead of reaching the caller.
           notifyFailed()
       }

    }

    /**
     * A null videoInfo yields an empty array, which notifySucceeded still forwards because it is
     * non-null; otherwise the array holds exactly one video object built from the info's key, id
     * and cover.
     */
    private fun buildResultArray(videoInfo: BDVideoInfo?): JSONArray {
        val result = PatchProxy.proxy(arrayOf<Any?>(videoInfo), this, quickRedirect, false, 42605)
        if (result.isSupported) {
            return result.result as JSONArray
        }
        val array = JSONArray()
        videoInfo?.apply {
            val jsonObj = JSONObject()
            jsonObj.put("file_type", "video")
            jsonObj.put("uri", mTosKey)
            jsonObj.put("vid", mVideoId)
            jsonObj.put("cover", mCoverUri)
            jsonObj.put("secret_key", "")
            array.put(jsonObj)
        }
        return array
    }

    private fun notifyFinished(fileSelect: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(fileSelect), this, quickRedirect, false, 42611).isSupported) {
            return
        }
        // The flag goes to the listener before release() clears it; in the reverse order the
        // listener would already be null.
        uploadListener?.setChecked(fileSelect)
        release()
    }

    private fun notifyFailed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42608).isSupported) {
            return
        }
        // State 2 is what lets a later reset() replay this failure; the listener hears deselect()
        // and the callback receives this task through onItemSelected.
        state = 2
        uploadListener?.deselect()
        taskCallback?.onItemSelected(this)
    }

    private fun notifySucceeded(resultArr: JSONArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(resultArr), this, quickRedirect, false, 42615).isSupported) {
            return
        }
        this.state = 1
        uploadListener?.select()
        // Results are forwarded only when the array is non-null; the onNotify path always supplies
        // one, while a replay depends on uploadResult still being set.
        resultArr?.let { taskCallback?.onItemsLoaded(this, it) }
    }

    private fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 42617).isSupported) {
            return
        }
        // Uses the same lock as the add in startUpload, so an uploader cannot be added while the
        // list is being drained.
        synchronized(uploaderList) {
            uploaderList.forEach {
                // Only a task still in state 0 has its uploaders stopped before closing; this
                // check must run before the state is set back to -1 below.
                if (state == 0) {
                    it.stop()
                }
                it.close()
            }
            uploaderList.clear()
        }
        // With both listeners cleared, later notify calls only change the state and reach no one.
        uploadListener = null
        taskCallback = null
        state = -1
        videoSource = null
        uploadResult = null
    }

}
