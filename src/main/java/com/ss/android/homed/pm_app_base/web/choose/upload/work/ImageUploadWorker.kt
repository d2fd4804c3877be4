/*
 * Uploads the image files named by an UploadRequest and reports the resulting URIs as a JSON array
 * to a ListListener, acting as an ItemView whose position is its state. A reset() on a fresh
 * worker (state -1) moves it to 0, keeps only files that exist and fetches UploadSettings through
 * the feed service. The request's position then picks either one shared BDImageUploader for all
 * files (0) or one uploader per file (1). Uploader callbacks fill in each ImageItem's url, and
 * reportSuccess or reportFailure set state to 1 or 2 and hand the worker to the callback.
 * setSelected() then releases every uploader and returns the state to -1.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload.work

import android.text.TextUtils
import com.bytedance.android.standard.tools.network.NetworkUtils
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.pi_basemodel.aj.b.ItemView
import com.ss.android.homed.pi_basemodel.aj.b.ListListener
import com.ss.android.homed.pi_basemodel.aj.b.Selectable
import com.ss.android.homed.pi_basemodel.upload.UploadSettings
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pm_app_base.web.choose.upload.image.ImageItem
import com.ss.android.homed.pm_app_base.web.choose.upload.image.UploadRequest
import com.ss.bduploader.BDImageInfo
import com.ss.bduploader.BDImageUploader
import com.ss.bduploader.BDImageUploaderListener
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.TreeMap

/**
 * 图片上传工作任务
 *
 * 负责将图片上传到服务端并返回图片URL
 *
 * 核心流程：
 * 1. [initialize] - 根据配置初始化任务状态
 * 2. [requestUploadToken] - 调用API获取上传凭证
 * 3. [startUpload] - 根据 position 分发到合并上传或独立上传
 * 4. [uploadBatch] / [uploadEachFile] - 执行实际上传
 * 5. [reportSuccess] / [reportFailure] - 通知结果
 *
 */
class ImageUploadWorker(
    private var uploadConfig: UploadRequest?,
    private var uploadCallback: ListListener?
) : ItemView {

    /**
     * Gets select() or deselect() on each outcome and setChecked() when the task ends; release()
     * clears it.
     */
    private var uploadListener: Selectable? = null
    /**
     * Holds the images whose files existed when initialize() ran. Batch uploads write each url
     * into these same objects, so the success JSON is built from this list.
     */
    @Volatile
    private var pendingImages: MutableList<ImageItem>? = null

    /**
     * Holds every uploader that was started, so that release() can stop and close it. All access
     * is synchronized on this list.
     */
    private val uploaders by lazy { ArrayList<BDImageUploader>() }

    /**
     * -1 means idle or released, 0 uploading, 1 succeeded and 2 failed; getPosition() exposes this
     * value.
     */
    @Volatile
    private var state = -1

    override fun bind(uploadListener: Selectable) {
        this.uploadListener = uploadListener
    }

    /**
     * Starts work only from -1 and replays the stored result for 1 or 2. A call made while state
     * is 0 does nothing, so it cannot start a second run.
     */
    override fun reset() {
        when (state) {
            -1 -> {
                state = 0
                initialize()
            }
            // A success is replayed only while pendingImages is non-empty; a missing or empty list
            // is reported as failure instead.
            1 -> {
                pendingImages?.let {
                    if (it.isNotEmpty()) {
                        reportSuccess(buildJsonArray(it))
                        return
                    }
                }
                reportFailure()
            }
            2 -> reportFailure()
        }
    }

    override fun getPosition() = state

    /**
     * Passes the flag to the listener, then releases all uploaders and state before starting the
     * feed service.
     */
    override fun setSelected(selected: Boolean) {
        notifyFinished(selected)
        ServiceLocator.getFeedService()?.start()
    }

    /**
     * 初始化任务
     *
     * 过滤无效文件并请求上传凭证
     */
    private fun initialize() {
        filterExistingFiles()
        requestUploadToken()
    }

    /**
     * 过滤不存在的文件，构建 [pendingImages] 列表
     */
    private fun filterExistingFiles() {
        // For example, paths [a, b] where only b exists gives pendingImages [b]. If imagePaths is
        // null or empty, the field is not assigned and stays null on a fresh worker, so
        // startUpload then reports failure.
        uploadConfig?.imagePaths?.takeIf { it.isNotEmpty() }?.let { paths ->
            pendingImages = paths.mapNotNull { path ->
                ImageItem().apply { cacheFile = File(path) }
                    .takeIf { it.cacheFile?.exists()!! }
            }.toMutableList()
        }
    }

    /**
     * 请求上传凭证
     *
     * 通过 API 获取 accessKey、secretKey 等上传所需参数。
     * 成功后调用 [startUpload]，失败则 [reportFailure]
     */
    private fun requestUploadToken() {
        ServiceLocator.getFeedService()?.fetchList(1, object : ResultCallback<UploadSettings> {
            override fun onStart(result: ApiResult<UploadSettings>?) {
                startUpload(result?.data)
            }

            override fun onSuccess(result: ApiResult<UploadSettings>?) {
                reportFailure()
            }

            override fun onError(result: ApiResult<UploadSettings>?) {
                reportFailure()
            }
        })
    }

    /**
     * 开始上传
     *
     * 将文件路径列表传递给配置好的上传器进行处理
     */
    private fun startUpload(config: UploadSettings?) {
        val images = pendingImages
        // Missing settings or an empty image list end the task as failed before any uploader is
        // built.
        if (images.isNullOrEmpty() || config == null) {
            reportFailure()
            return
        }

        val filePaths = collectFilePaths(images) ?: run {
            reportFailure()
            return
        }

        // A null uploadConfig, or a position other than 0 or 1, returns without reporting either
        // outcome, so state stays at 0.
        val request = uploadConfig ?: return
        if (request.position == 0) {
            uploadBatch(images, filePaths, config)
        } else if (request.position == 1) {
            // The anonymous UploadWork maps its two hooks onto this worker. upload() receives an
            // image list for the success JSON, and onComplete() reports failure.
            uploadEachFile(images, filePaths, config, object : UploadWork() {
                override fun getTotalCount() = filePaths.size

                override fun onComplete() {
                    reportFailure()
                }

                override fun upload(imageList: List<ImageItem>) {
                    reportSuccess(buildJsonArray(imageList))
                }
            })
        }
    }

    /**
     * 批量上传
     *
     * 使用单个上传器上传全部文件
     *
     * @param images 完整图片列表
     * @param paths 文件路径数组
     * @param config 上传凭证配置
     */
    private fun uploadBatch(
        images: List<ImageItem>,
        paths: Array<String>,
        config: UploadSettings
    ) {
        // Any exception while building or starting the uploader becomes reportFailure().
        try {
            val uploader = BDImageUploader()
            uploader.setOpenBoe(ErpRequest.isBoeEnvironment())

            // 设置上传配置参数
            config.mFileRetryCount?.takeIf { it > 0 }?.let { uploader.setFileRetryCount(it) }
            // Each tuning value is applied only when it is present and positive. A null or 0
            // leaves that setter uncalled.
            config.mSliceSize?.takeIf { it > 0 }?.let { uploader.setSliceSize(it) }
            config.mSliceRetryCount?.takeIf { it > 0 }?.let { uploader.setSliceRetryCount(it) }
            config.mReadWriteTimeout?.takeIf { it > 0 }?.let { uploader.setRWTimeout(it) }
            config.mSocketNum?.takeIf { it > 0 }?.let { uploader.setSocketNum(it) }
            config.mMaxFailTime?.takeIf { it > 0 }?.let { uploader.setMaxFailTime(it) }
            config.mTransTimeout?.takeIf { it > 0 }?.let { uploader.setTranTimeOutUnit(it) }
            config.mMainNetworkType?.let { uploader.setNetworkType(403, it) }
            config.mBackupNetworkType?.let { uploader.setNetworkType(404, it) }

            // 设置上传域名和密钥
            uploader.setUploadDomain(config.mHostName)
            uploader.setTopAccessKey(config.mAccessKey)
            uploader.setTopSecretKey(config.mSecretKey)
            uploader.setTopSessionToken(config.mSessionToken)
            uploader.setSpaceName(config.mSpaceName)
            // HTTPS falls back to 1 when the settings omit it.
            uploader.setEnableHttps(config.mHttpsEnable ?: 1)
            uploader.setServerParameter("appid=YOUR_APP_ID&region=CN")
            // One uploader gets all the paths, and its callbacks name files by their index into
            // this same array.
            uploader.setFilePath(paths.size, paths)

            uploader.setListener(object : BDImageUploaderListener {
                override fun onNotify(what: Int, parameter: Long, data: BDImageInfo?) {
                    when (what) {
                        // Code 0 means the whole batch finished. Items whose url stayed blank are
                        // dropped by buildJsonArray, so the reported array can be shorter than
                        // images.
                        0 -> {
                            // 全部完成：回调成功
                            reportSuccess(buildJsonArray(images))
                            ServiceLocator.getFeedService()?.start()
                        }
                        // Code 6 marks one file as done. mFileIndex is bounds-checked against
                        // paths, and the item whose path equals paths[index] gets mImageTosKey as
                        // its url. For example, index 1 with paths [a, b] sets the url of the item
                        // for b.
                        6 -> {
                            // 单张完成：更新对应 ImageItem 的 URL
                            data?.takeIf { it.mFileIndex >= 0 && it.mFileIndex < paths.size }?.let { info ->
                                images.firstOrNull { TextUtils.equals(paths[info.mFileIndex], it.getFilePath()) }?.let {
                                    it.url = info.mImageTosKey
                                }
                            }
                        }
                        2 -> reportFailure() // 错误：回调失败
                    }
                }

                override fun onLog(what: Int, videoPriority: Int, data: String) {
                    // 日志回调，暂不处理
                }

                // Answers 1 or 0 from NetworkUtils.a on the application context.
                override fun imageUploadCheckNetState(errorCode: Int, tryCount: Int): Int {
                    return if (NetworkUtils.a(AppContext2.getApplication2())) 1 else 0
                }
            })

            uploader.start()
            // The uploader is registered after start(), so release() can stop and close it later.
            synchronized(uploaders) { uploaders.add(uploader) }
        } catch (e: Exception) {
            reportFailure()
        }
    }

    /**
     * 逐张上传
     *
     * 为每张图片创建独立的上传器，使用单文件上传模式
     *
     * @param images 完整图片列表
     * @param paths 文件路径数组
     * @param config 上传凭证配置
     * @param callback 计数回调，用于跟踪所有上传完成状态
     */
    private fun uploadEachFile(
        images: List<ImageItem>,
        paths: Array<String>,
        config: UploadSettings,
        callback: UploadWork
    ) {
        try {
            // This local list shadows the field; its uploaders are copied into the field before
            // they start, so release() can stop and close them.
            val uploaders = mutableListOf<BDImageUploader>()
            // The shared callback receives the full image list before any uploader is created.
            callback.setImageList(images)

            for (path in paths) {
                val uploader = BDImageUploader()
                uploader.setOpenBoe(ErpRequest.isBoeEnvironment())

                // 设置上传配置参数
                config.mFileRetryCount?.takeIf { it > 0 }?.let { uploader.setFileRetryCount(it) }
                config.mSliceSize?.takeIf { it > 0 }?.let { uploader.setSliceSize(it) }
                config.mSliceRetryCount?.takeIf { it > 0 }?.let { uploader.setSliceRetryCount(it) }
                config.mReadWriteTimeout?.takeIf { it > 0 }?.let { uploader.setRWTimeout(it) }
                config.mSocketNum?.takeIf { it > 0 }?.let { uploader.setSocketNum(it) }
                config.mMaxFailTime?.takeIf { it > 0 }?.let { uploader.setMaxFailTime(it) }
                config.mTransTimeout?.takeIf { it > 0 }?.let { uploader.setTranTimeOutUnit(it) }
                config.mMainNetworkType?.let { uploader.setNetworkType(403, it) }
                config.mBackupNetworkType?.let { uploader.setNetworkType(404, it) }

                uploader.setUploadDomain(config.mHostName)
                uploader.setTopAccessKey(config.mAccessKey)
                uploader.setTopSecretKey(config.mSecretKey)
                uploader.setTopSessionToken(config.mSessionToken)
                uploader.setSpaceName(config.mSpaceName)
                uploader.setEnableHttps(config.mHttpsEnable ?: 1)
                uploader.setServerParameter("appid=YOUR_APP_ID&region=CN")
                // Each uploader gets exactly one path, and its listener is bound to that same
                // path, so results are reported by path rather than by index.
                uploader.setFilePath(1, arrayOf(path))
                uploader.setProcessActionType(1)

                // 配置图片上传参数
                val policyParams = TreeMap<String, Any>()
                policyParams["copies"] = "cipher_v2"
                uploader.setPolicyParams(policyParams)

                // 使用自定义 listener 处理单张图片上传
                uploader.setListener(SingleImageListener(callback, path))
                uploaders.add(uploader)
            }

            // 所有上传器配置完成后，再启动上传
            synchronized(this.uploaders) { this.uploaders.addAll(uploaders) }
            // Uploaders start only after all of them are built and registered. An exception part
            // way through the loop therefore starts none of them, and release() can reach every
            // one that did start.
            uploaders.forEach { it.start() }
        } catch (e: Exception) {
            reportFailure()
        }
    }

    /**
     * 收集所有有效的图片文件路径
     */
    private fun collectFilePaths(images: List<ImageItem>): Array<String>? {
        // Null or blank paths are skipped. The method returns null rather than an empty array, so
        // startUpload can fail early.
        val paths = mutableListOf<String>()
        for (image in images) {
            val path = image.getFilePath()
            if (!path.isNullOrBlank()) {
                paths.add(path)
            }
        }
        return if (paths.isEmpty()) null else paths.toTypedArray()
    }

    /**
     * 将图片列表转换为 JSON 数组
     *
     * 用于返回给 H5 Bridge 的最终结果
     */
    private fun buildJsonArray(images: List<ImageItem>): JSONArray {
        // Only items with a non-blank url are emitted. A list in which no url was set gives an
        // empty array that is still passed on as a success.
        val array = JSONArray()
        for (item in images) {
            val url = item.url
            if (!url.isNullOrBlank()) {
                val fileInfo = JSONObject()
                fileInfo.put("file_type", "image")
                fileInfo.put("uri", url)
                fileInfo.put("vid", "")
                fileInfo.put("cover", "")
                fileInfo.put("secret_key", item.secretKey)
                array.put(fileInfo)
            }
        }
        return array
    }

    // ==================== 回调通知 ====================

    /**
     * 通知任务完成
     *
     * 切换状态并释放资源
     */
    private fun notifyFinished(selected: Boolean) {
        // The listener is told before release() sets it to null. After this call no further result
        // can reach it.
        uploadListener?.setChecked(selected)
        release()
    }

    /**
     * 通知上传失败
     */
    private fun reportFailure() {
        // State is set to 2 before the callback, so a callback that reads getPosition() already
        // sees the failure.
        uploadListener?.deselect()
        state = 2 // 失败
        uploadCallback?.onItemSelected(this)
    }

    /**
     * 通知上传成功
     *
     * @param images 上传成功的图片列表
     */
    private fun reportSuccess(images: JSONArray) {
        // State is set to 1 before onItemsLoaded, so the callback sees the success state. A later
        // reset() replays it.
        uploadListener?.select()
        state = 1 // 成功
        uploadCallback?.onItemsLoaded(this, images)
    }

    /**
     * 释放资源（上传器、列表）
     */
    private fun release() {
        // Uploaders are stopped only while state is 0, meaning still running, and each one is
        // closed in every case. All references are then dropped and state returns to -1.
        synchronized(uploaders) {
            uploaders.forEach {
                if (state == 0) {
                    it.stop()
                }
                it.close()
            }
            uploaders.clear()
        }
        pendingImages?.clear()
        pendingImages = null
        uploadListener = null
        uploadCallback = null
        state = -1
        uploadConfig = null
    }

    /**
     * 单张图片上传的 Listener
     *
     * 用于 [uploadEachFile] 场景，每张图片使用独立的 Listener
     */
    internal class SingleImageListener(
        private val callback: UploadWork,
        private val path: String
    ) : BDImageUploaderListener {

        /**
         * Code 6 hands this listener's path and the image info to the shared UploadWork, and code
         * 2 calls its notifyFinished(). Code 0 only starts the feed service, so tracking
         * completion across files rests with UploadWork.
         */
        override fun onNotify(what: Int, parameter: Long, data: BDImageInfo?) {
            when (what) {
                0 -> {
                    ServiceLocator.getFeedService()?.start()
                }
                6 -> {
                    data?.let {
                        callback.onImageUploaded(path, it)
                    }
                }
                2 -> callback.notifyFinished()
                else -> {}
            }
        }

        override fun onLog(what: Int, videoPriority: Int, data: String) {
            // 日志回调，暂不处理
        }

        override fun imageUploadCheckNetState(errorCode: Int, tryCount: Int): Int {
            return if (NetworkUtils.a(AppContext2.getApplication2())) 1 else 0
        }
    }
}
