/*
 * Loads advisory bubbles for a questioner through UserApi and drives a one-time auto expand. When
 * bubbles are present and the once flag is still set, the listener is told to expand and a
 * java.util.Timer, which runs its task on its own thread, clears the flag and asks for collapse
 * after 5000 ms. onResume retries the expand, and onPause cancels the pending timer.
 */
package com.ss.android.homed.pm_usercenter.other.guide

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.request.UserApi
import com.evsaria.android.utils.common.OnceFlags
import java.util.Timer
import java.util.TimerTask

/**
 * 顾问气泡新手引导控制器。
 */
class AdvisoryBubbleGuide {

    companion object {
        /** 气泡展开后自动收起的延迟时间（毫秒） */
        private const val AUTO_COLLAPSE_DELAY_MS = 5000L
    }

    /**
     * 气泡交互回调，由使用方实现。
     */
    interface AdvisoryBubbleListener {
        /** 拉取到顾问气泡列表后回调。非 null 表示有数据，null 表示无数据或请求失败。 */
        fun onDataLoaded(data: AdvisoryBubbleList?)
        /** 需要自动展开气泡。 */
        fun onExpand()
        /** 自动展开计时到期，气泡应自动收起。 */
        fun onAutoCollapse()
    }

    @JvmField
    var bubbleList: AdvisoryBubbleList? = null

    private var timer: Timer? = null

    var listener: AdvisoryBubbleListener? = null

    fun loadAdvisory(questionerId: String?) {
        // A null or blank id sends no request and gives the listener no callback.
        if (questionerId.isNullOrBlank()) return
        UserApi.getAdvisoryQuestions(questionerId, object : ResultCallback<AdvisoryBubbleList> {
            override fun onStart(response: ApiResult<AdvisoryBubbleList>?) {
                // The listener gets the data before bubbleList is stored, so reading bubbleList
                // inside onDataLoaded shows the previous value.
                listener?.onDataLoaded(response?.data)
                bubbleList = response?.data
                tryAutoExpand()
            }
            // Both success and error report null to the listener, while bubbleList keeps what
            // onStart stored.
            override fun onSuccess(response: ApiResult<AdvisoryBubbleList>?) {
                listener?.onDataLoaded(null)
            }
            override fun onError(response: ApiResult<AdvisoryBubbleList>?) {
                listener?.onDataLoaded(null)
            }
        })
    }

    private fun tryAutoExpand() {
        val hasData = !bubbleList.isNullOrEmpty()
        if (!hasData) return
        // True means the auto expand has not been used up yet; only the timer task sets it to
        // false.
        val canExpand = OnceFlags.getOnceFlag("key_sp_once_advisory_auto_expand")
        if (!canExpand) return

        listener?.onExpand()
        // Drops any earlier timer so that only one collapse is pending.
        cancelTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The flag clears only if the full delay passes; if onPause cancels first, the
                    // next onResume expands again.
                    OnceFlags.setOnceFlag("key_sp_once_advisory_auto_expand", false)
                    listener?.onAutoCollapse()
                }
            }, AUTO_COLLAPSE_DELAY_MS)
        }
    }

    fun onResume() {
        cancelTimer()
        tryAutoExpand()
    }

    fun onPause() {
        cancelTimer()
    }

    private fun cancelTimer() {
        // Cancelling stops any future run, but a task that is already running still finishes.
        timer?.cancel()
        timer = null
    }
}
