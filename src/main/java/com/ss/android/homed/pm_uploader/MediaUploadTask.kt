/*
 * Uploads each item of an UploadData in order, sending images through BDImageUploader and videos
 * through BDVideoUploader, and reports one empty result whose type tells success, failure or
 * cancellation. run walks the items and calls uploadImage or uploadVideo for each. Each of those
 * configures a fresh uploader from UploadSettings, starts it and blocks the calling thread on a
 * private lock until its listener calls notifyAll. The listener records the server's file info on
 * the item and clears a shared status flag on failure. After waking, the upload method reads that
 * flag and the item's info to decide success and whether to delete the local file.
 */
package com.ss.android.homed.pm_uploader

import com.bytedance.android.standard.tools.network.NetworkUtils
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.pi_basemodel.upload.UploadResult
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pm_uploader.bean.FileInfo
import com.ss.android.homed.pm_uploader.bean.UploadData
import com.ss.android.homed.pm_uploader.bean.UploadItem
import com.ss.android.homed.pm_uploader.bean.UploadResult as UploadResultBean
import com.ss.bduploader.BDImageInfo
import com.ss.bduploader.BDImageUploader
import com.ss.bduploader.BDImageUploaderListener
import com.ss.bduploader.BDVideoInfo
import com.ss.bduploader.BDVideoUploader
import com.ss.bduploader.BDVideoUploaderListener
import com.evsaria.android.utils.common.AppContext2
import kotlin.jvm.internal.Ref

class MediaUploadTask(
    // 上传的数据
    private val mUploadData: UploadData,
    private val mUploadConfig: UploadSettings,
    private var callback: UploadCallback?
) :
    UploadTask<Unit> {

    /**
     * Replaced on every image or video upload with a holder of the uploader then in use.
     */
    private var uploaderHolder: UploaderHolder? = null

    /**
     * Volatile so that a read from another thread, such as through isFinished, sees the latest
     * write.
     */
    @Volatile
    private var finished = false

    @Volatile
    private var cancelled = false

    override fun run(): UploadResult<Unit> {
        // Starts false, so empty data ends as result type 2. For example, an empty list leaves
        // uploaded false, and the when below picks 2.
        var uploaded = false
        if (!mUploadData.isEmpty()) {
            uploaded = true
            mUploadData.takeIf { !mUploadData.isEmpty() }?.forEach {
                // Once an item fails, each later iteration returns at once, so no further item is
                // uploaded.
                if (!uploaded) return@forEach
                // source type 1: image, 2: video
                uploaded = when (it.getSourceType()) {
                    1 -> uploadImage(it, mUploadConfig)
                    2 -> uploadVideo(it, mUploadConfig)
                    else -> uploaded
                }
                if (!uploaded || cancelled) return@forEach
            }
        }
        finished = true
        // result type 1: success, 2: failed, 3: cancelled
        val type =
            when {
                // Failure is checked before cancellation, so a run that both failed and was
                // cancelled reports type 2.
                !uploaded -> 2
                cancelled -> 3
                else -> 1
            }
        return UploadResultBean.createEmpty(type)
    }

    /**
     * True once the task was cancelled or run has completed.
     */
    override fun isFinished(): Boolean {
        return cancelled || finished
    }

    /**
     * Returns true without uploading when the item already has its info. Otherwise it returns true
     * only if no failure was signalled and the listener filled in the info.
     */
    private fun uploadImage(item: UploadItem, config: UploadSettings): Boolean {
        if (cancelled) return false
        if (!item.isInfoMissing()) return true
        // Shared with the listener, which can only clear it; it stays true unless a failure
        // callback arrives.
        val statusHolder = Ref.BooleanRef()
        statusHolder.element = true
        val lock = java.lang.Object()
        val imageUploader = BDImageUploader()
        uploaderHolder = UploaderHolder(mImageUploader = imageUploader)

        // use boe
        imageUploader.setOpenBoe(ErpRequest.isBoeEnvironment())

        // set file retry count
        config.mFileRetryCount?.toInt()?.let {
            // Zero or negative values are ignored and leave the uploader's own default; the same
            // rule holds for every tuning setting below.
            if (it > 0) {
                imageUploader.setFileRetryCount(it)
            }
        }

        // set slice size
        config.mSliceSize?.toInt()?.let {
            if (it > 0) {
                imageUploader.setSliceSize(it)
            }
        }

        // set slice retry count
        config.mSliceRetryCount?.toInt()?.let {
            if (it > 0) {
                imageUploader.setSliceRetryCount(it)
            }
        }

        // set read/write timeout
        config.mReadWriteTimeout?.toInt()?.let {
            if (it > 0) {
                imageUploader.setRWTimeout(it)
            }
        }

        // set socket number
        config.mSocketNum?.toInt()?.let {
            if (it > 0) {
                imageUploader.setSocketNum(it)
            }
        }

        // set max failed count
        config.mMaxFailTime?.toInt()?.let {
            if (it > 0) {
                imageUploader.setMaxFailTime(it)
            }
        }

        // set tran timeout unit
        config.mTransTimeout?.toInt()?.let {
            if (it > 0) {
                imageUploader.setTranTimeOutUnit(it)
            }
        }

        // Network types are applied without the positive check: the main one under key 403 and the
        // backup under 404.
        config.mMainNetworkType?.let { imageUploader.setNetworkType(403, it.toInt()) }
        config.mBackupNetworkType?.let { imageUploader.setNetworkType(404, it.toInt()) }

        imageUploader.setUploadDomain(config.mHostName)
        imageUploader.setTopAccessKey(config.mAccessKey)
        imageUploader.setTopSecretKey(config.mSecretKey)
        imageUploader.setTopSessionToken(config.mSessionToken)
        imageUploader.setSpaceName(config.mSpaceName)
        // HTTPS setting falls back to 1 when unset.
        imageUploader.setEnableHttps(config.mHttpsEnable ?: 1)
        imageUploader.setServerParameter("appid=YOUR_APP_ID&region=CN")
        // One path, so the count passed is 1.
        imageUploader.setFilePath(1, arrayOf(item.getFilePath()))
        imageUploader.setListener(ImageUploadListener(lock, statusHolder, item))
        // block until the listener reports completion or failure
        synchronized(lock) {
            imageUploader.start()
            lock.wait()
        }
        // Closed after waking, whether the upload succeeded or failed.
        imageUploader.close()
        // 仅上传成功才删除file
        if (statusHolder.element && !item.isInfoMissing()) {
            item.deleteFile()
        }
        // Example: a status of true with info still missing gives false, as does a status of
        // false. Only a status of true with info set gives true.
        return if (!statusHolder.element || (statusHolder.element && item.isInfoMissing())) false else true
    }

    private fun uploadVideo(item: UploadItem, config: UploadSettings): Boolean {
        if (cancelled) return false
        // Same skip rule as for images: an item that already has its info counts as uploaded.
        if (!item.isInfoMissing()) return true
        val statusHolder = Ref.BooleanRef()
        statusHolder.element = true
        val lock = java.lang.Object()
        val videoUploader = BDVideoUploader()

        // use boe
        videoUploader.setOpenBoe(ErpRequest.isBoeEnvironment())

        // set file retry count
        config.mFileRetryCount?.toInt()?.let {
            // Non-positive values are skipped here too. The video path also sets a TCP open
            // timeout and an alive max fail count, which the image path does not.
            if (it > 0) {
                videoUploader.setFileRetryCount(it)
            }
        }

        // set slice size
        config.mSliceSize?.toInt()?.let {
            if (it > 0) {
                videoUploader.setSliceSize(it)
            }
        }

        // set slice retry count
        config.mSliceRetryCount?.toInt()?.let {
            if (it > 0) {
                videoUploader.setSliceReTryCount(it)
            }
        }

        // set read/write timeout
        config.mReadWriteTimeout?.toInt()?.let {
            if (it > 0) {
                videoUploader.setRWTimeout(it)
            }
        }

        // set socket number
        config.mSocketNum?.toInt()?.let {
            if (it > 0) {
                videoUploader.setSocketNum(it)
            }
        }

        // set max failed count
        config.mMaxFailTime?.toInt()?.let {
            if (it > 0) {
                videoUploader.setMaxFailTime(it)
            }
        }

        // set tcp open timeout
        config.mTcpOpenTimeoutMillisec?.toInt()?.let {
            if (it > 0) {
                videoUploader.setTcpOpenTimeOutMilliSec(it)
            }
        }

        // set tran time out unit
        config.mTransTimeout?.toInt()?.let {
            if (it > 0) {
                videoUploader.setTranTimeOutUnit(it)
            }
        }

        // set alive max failed count
        config.mAliveMaxFailTime?.toInt()?.let {
            if (it > 0) {
                videoUploader.setAliveMaxFailTime(it)
            }
        }

        config.mMainNetworkType?.let { videoUploader.setNetworkType(403, it.toInt()) }
        config.mBackupNetworkType?.let { videoUploader.setNetworkType(404, it.toInt()) }

        videoUploader.setUploadDomain(config.mHostName)
        videoUploader.setTopAccessKey(config.mAccessKey)
        videoUploader.setTopSecretKey(config.mSecretKey)
        videoUploader.setTopSessionToken(config.mSessionToken)
        videoUploader.setSpaceName(config.mSpaceName)
        videoUploader.setEnableHttps(config.mHttpsEnable ?: 1)
        videoUploader.setPathName(item.getFilePath())
        videoUploader.setServerParameter("appid=YOUR_APP_ID&region=CN")
        videoUploader.setPoster(0f)
        // Set after configuration, unlike the image path, which sets it right after creating the
        // uploader.
        uploaderHolder = UploaderHolder(mVideoUploader = videoUploader)
        videoUploader.setListener(VideoUploadListener(item, lock, statusHolder, videoUploader))
        // block until the listener reports completion or failure
        synchronized(lock) {
            videoUploader.start()
            lock.wait()
        }
        videoUploader.close()
        // 仅上传成功才删除file
        if (statusHolder.element && !item.isInfoMissing()) {
            item.deleteFile()
        }
        return if (!statusHolder.element || (statusHolder.element && item.isInfoMissing())) false else true
    }

    interface UploadCallback

    /**
     * Receives image uploader callbacks. It stores the returned key on the item, clears the shared
     * status on failure and wakes the thread waiting in uploadImage.
     */
    class ImageUploadListener(
        private val lock: java.lang.Object,
        private val statusHolder: Ref.BooleanRef,
        private val item: UploadItem
    ) : BDImageUploaderListener
    {

        override fun onNotify(what: Int, parameter: Long, info: BDImageInfo?) {
            when (what) {
                // finished
                0 -> {
                    // Wakes uploadImage without touching the status, so success then depends on
                    // code 6 having set the item's info first.
                    synchronized(lock) { lock.notifyAll() }
                    UploadFacade.start()
                }
                // file info received
                6 -> {
                    // The image key is stored as the item's file path, and this is what makes
                    // isInfoMissing turn false.
                    info?.let { item.setUploadInfo(FileInfo().apply { setFilePath (it.mImageTosKey) }) }

                }
                // failed
                2,
                7 -> {
                    // Cleared before notifying so the woken thread reads the failure.
                    statusHolder.element = false
                    synchronized(lock) { lock.notifyAll() }
                }
                else -> {

                }
            }
        }

        override fun onLog(what: Int, code: Int, info: String) {
        }

        // Returns 1 when NetworkUtils.a gives true for the application context, else 0. The error
        // code and try count are not used.
        override fun imageUploadCheckNetState(errorCode: Int, tryCount: Int): Int {
            return run {
                if (NetworkUtils.a(AppContext2.getApplication2())) 1 else 0
            }
        }
    }

    /**
     * Receives video uploader callbacks. The info is set only on completion, so the item's info
     * and the wakeup come from the same callback.
     */
    class VideoUploadListener(
        private val item: UploadItem,
        private val lock: java.lang.Object,
        private val statusHolder: Ref.BooleanRef,
        private val uploader: BDVideoUploader
    ) : BDVideoUploaderListener {

        override fun onNotify(what: Int, parameter: Long, info: BDVideoInfo?) {
            when (what) {
                // finished
                0 -> {
                    info?.let {
                        item.setUploadInfo(
                            FileInfo().apply {
                                // Video id goes into the name and the cover URI into the mime type
                                // field of FileInfo.
                                setName(it.mVideoId)
                                setMimeType(it.mCoverUri)
                            }
                        )
                    }
                    synchronized(lock) { lock.notifyAll() }
                    UploadFacade.start()
                }
                // failed
                2 -> {
                    statusHolder.element = false
                    synchronized(lock) { lock.notifyAll() }
                }
                // Closes the uploader and wakes the waiter without clearing the status. The result
                // then rests on whether the item's info was ever set.
                3 -> {
                    uploader.close()
                    synchronized(lock) { lock.notifyAll() }
                }
                else -> {

                }
            }
        }

        override fun onUploadVideoStage(stage: Int, timestamp: Long) {}

        override fun onLog(what: Int, code: Int, info: String) {
        }

        override fun videoUploadCheckNetState(errorCode: Int, tryCount: Int): Int {
            return run {
                if (NetworkUtils.a(AppContext2.getApplication2())) 1 else 0
            }
        }

        /**
         * Returns an empty string for every key.
         */
        override fun getStringFromExtern(key: Int): String {
            return ""
        }
    }


    /**
     * Holds at most the one uploader passed in. Its fields are private and it declares no members,
     * so it only keeps the references.
     */
    class UploaderHolder(private val mImageUploader: BDImageUploader? = null,
                         private val mVideoUploader: BDVideoUploader? = null)
}
