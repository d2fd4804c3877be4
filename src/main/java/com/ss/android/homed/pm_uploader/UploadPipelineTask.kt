/*
 * Runs one upload as three steps in order on the calling thread: ConfigUploadTask yields the
 * settings, DataUploadTask submits the data, and MediaUploadTask uploads media using those
 * settings. All three share the one UploadData built from the source list. A step whose result is
 * not completed stops the chain, and its status becomes the task's status. Listener callbacks are
 * posted to the front of the main-thread queue, not called on the running thread, and construction
 * itself posts onUploadStarted. The public step fields expose each step object once it has been
 * created.
 */
package com.ss.android.homed.pm_uploader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pi_basemodel.upload.UploadInfo
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList
import com.ss.android.homed.pi_basemodel.upload.UploadListener
import com.ss.android.homed.pi_basemodel.upload.UploadResult
import com.ss.android.homed.pm_uploader.bean.UploadResult as TaskResult
import com.ss.android.homed.pm_uploader.bean.UploadData

/**
 * UploadPipelineTask串起来配置、数据、媒体三种任务模块
 */

class UploadPipelineTask(sourceData: UploadInfoList<out UploadInfo>?, listener: UploadListener?) : UploadTask<Unit> {

    /**
     * Public and volatile, so another thread can set it; isFinished then reports true, and
     * UploadQueue skips the task if it has not begun.
     */
    @Volatile
    var cancelled = false

    /**
     * Set once the steps return, whatever the status, so if the same task is enqueued again the
     * queue skips it.
     */
    @Volatile
    private var finished = false
    val uploadData: UploadData

    var listener: UploadListener?
    var prepareStep: ConfigUploadTask?
    var submitStep: DataUploadTask?
    var dispatchStep: MediaUploadTask?

    init {
        this.prepareStep = null
        this.submitStep = null
        this.dispatchStep = null
        // This single UploadData is passed to every step and to every listener callback.
        this.uploadData = UploadData(sourceData)
        this.listener = listener
        // Posts onUploadStarted as soon as the object exists, even before it is queued.
        this.notifyStart()
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    @Throws(InterruptedException::class)
    override fun run(): UploadResult<Unit> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49654)
        if (result.isSupported) {
            // When PatchProxy handles the call, its result is returned as is and no step runs.
            return result.result as UploadResult<Unit>
        }
        val status = this.runPrepare()
        this.finished = true
        // Status 1 posts onUploadSucceeded, 2 posts onUploadFailed and 3 posts onUploadCancelled;
        // any other status posts nothing, although finished is still set. For example, a config
        // step returning 2 skips both later steps and only onUploadFailed is posted.
        when (status) {
            1 -> notifyUploading()
            2 -> notifyFailed()
            3 -> notifyCancelled()
        }
        // Wraps the status in an empty result that carries no data; UploadQueue discards this
        // value.
        return TaskResult.createEmpty(status) as UploadResult<Unit>
    }

    @Throws(InterruptedException::class)
    private fun runPrepare(): Int {
        var i: Int
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49653)
        if (result.isSupported) {
            return result.result as Int
        }
        // onUploadPrepared is posted before the config step starts, not after it succeeds.
        this.notifyPrepared()
        val configResult = ConfigUploadTask(this.uploadData)
            .also { this.prepareStep = it }.run()
        val uploadSettingsConfig = configResult.getData()
        if (!configResult.isCompleted()) {
            // An incomplete config result returns its own status, so neither the data step nor the
            // media step runs.
            return configResult.getStatus()
        }
        // A completed config result must carry settings; a null one throws here, and the exception
        // propagates out of run.
        val settings = uploadSettingsConfig!!
        var dataUploadTask = DataUploadTask(this.uploadData).also {
            this.submitStep = it
        }.run()
        if (!dataUploadTask.isCompleted()) {
            // An incomplete data result stops the chain before any media work begins.
            return dataUploadTask.getStatus()
        }
        val mediaDispatchTask =
            MediaUploadTask(this.uploadData, settings, object : MediaUploadTask.UploadCallback {
            }).also { this.dispatchStep = it}
        // The media step's status becomes the pipeline status as it stands, whatever its value.
        i = mediaDispatchTask.run().getStatus()
        return i
    }

    /**
     * True after run has returned or once cancelled is set; UploadQueue uses this to skip the
     * task.
     */
    override fun isFinished(): Boolean = this.finished || this.cancelled

    private fun notifyStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49647).isSupported) {
            return
        }
        // Each notifier posts to the front of the main-thread queue and reads listener only when
        // the post runs, so a listener cleared before then gets no call.
        ThreadFacade.runOnMainThreadAtFront {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49640).isSupported) {
                return@runOnMainThreadAtFront
            }
            listener?.onUploadStarted(this, this.uploadData)
        }
    }

    private fun notifyPrepared() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49650).isSupported) {
            return
        }
        ThreadFacade.runOnMainThreadAtFront {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49638).isSupported) {
                return@runOnMainThreadAtFront
            }
            listener?.onUploadPrepared(this, this.uploadData)
        }
    }

    private fun notifyCancelled() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49655).isSupported) {
            return
        }
        ThreadFacade.runOnMainThreadAtFront {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49641).isSupported) {
                return@runOnMainThreadAtFront
            }
            listener?.onUploadCancelled(this, this.uploadData)
        }
    }

    private fun notifyFailed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49648).isSupported) {
            return
        }
        ThreadFacade.runOnMainThreadAtFront {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49639).isSupported) {
                return@runOnMainThreadAtFront
            }
            listener?.onUploadFailed(this, this.uploadData)
        }
    }
    private fun notifyUploading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49649).isSupported) {
            return
        }
        ThreadFacade.runOnMainThreadAtFront {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49642).isSupported) {
                return@runOnMainThreadAtFront
            }
            listener?.onUploadSucceeded(this, this.uploadData)
        }
    }

    /**
     * Both setters are optional and unset fields stay null; build calls the constructor, which
     * posts onUploadStarted at that moment.
     */
    class Builder {

        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect? = null
        }

        private var source: UploadInfoList<out UploadInfo>? = null
        private var listener: UploadListener? = null

        fun setSource(source: UploadInfoList<out UploadInfo>?): Builder {
            this.source = source
            return this
        }

        fun setListener(listener: UploadListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): UploadPipelineTask {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49637)
            if (result.isSupported) {
                return result.result as UploadPipelineTask
            }
            return UploadPipelineTask(this.source, this.listener)
        }

    }

    /**
     * Usable as a plain function; when invoked, it calls onUploadResumed directly on the calling
     * thread, unlike the notifiers above, which post to the main thread.
     */
    inner class ResumeNotifier: () -> Unit {
        override fun invoke() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49643).isSupported) {
                return
            }
            listener?.onUploadResumed(this@UploadPipelineTask, uploadData)
        }
    }
}
