/*
 * Tracks when an essay ad is actually on screen and reports the start and end of each exposure.
 * Attach, detach and window visibility callbacks update volatile flags, then call tryExpose or
 * tryUnexpose to decide whether the state changed. An exposure starts only when the view is
 * attached, visible and not yet exposed, and it ends when either condition fails. Start reports go
 * to AdManager.logShow and UmengEventReporter; end reports carry the shown time in milliseconds.
 */
package com.ss.android.homed.pm_ad.essay

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pi_basemodel.popup.AdMarker
import com.ss.android.homed.pm_ad.AdManager
import com.ss.android.homed.pm_ad.bean.EssayADBean
import com.ss.android.homed.pm_ad.event.AdEventParamsBuilder
import com.ss.android.homed.pm_ad.event.UmengEventReporter
import com.evsaria.android.uikit.utils.UIUtils

class EssayAdView protected constructor(): ConstraintLayout(null), AdMarker {

    /**
     * Must be set before the view becomes attached and visible; while it is null nothing is
     * reported, and setting it later does not call tryExpose.
     */
    var adBean: EssayADBean? = null

    private var eventTag: String? = null
    @Volatile
    private var visible = false
    @Volatile
    private var attachedToWindow = false
    @Volatile
    private var exposed = false
    @Volatile
    private var exposeTime = 0L
    private var actionCallback: AdMarker.AdMarkerItem? = null

    override fun getView(): View = this

    fun setActionCallback(callback: AdMarker.AdMarkerItem) {
        this.actionCallback = callback
    }

    override fun onAttachedToWindow() {
        // The flag is set before tryExpose so its attached check passes.
        attachedToWindow = true
        super.onAttachedToWindow()
        tryExpose()
    }

    override fun onDetachedFromWindow() {
        // Cleared before tryUnexpose so that call sees the detached state.
        attachedToWindow = false
        super.onDetachedFromWindow()
        tryUnexpose()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible = visibility == View.VISIBLE
        if (visible) tryExpose() else tryUnexpose()
    }

    private fun tryExpose() {
        val item = adBean ?: return
        if (attachedToWindow && visible && !exposed) {
            exposed = true
            reportExpose(item)
        }
    }

    // Ends the exposure once the view is detached or hidden, but only after more than 500 ms have passed since it began.
    private fun tryUnexpose() {
        val item = adBean
        // Example: with exposure starting at 1000 and detaching at 1300, 300 ≤ 500, so exposed
        // stays true and no end is reported.
        if (System.currentTimeMillis() - exposeTime > 500 && item != null && (!attachedToWindow || !visible) && exposed) {
            exposed = false
            reportUnexpose(item)
        }
    }

    private fun reportExpose(item: EssayADBean) {
        exposeTime = System.currentTimeMillis()
        // The AdManager log is sent only when mId parses as a Long; the Umeng report goes out
        // either way.
        item.mId?.toLongOrNull()?.let {
            AdManager.logShow(this, it, item.mTrackUrlList?.toList(), true, 0, item.mLogExtra, null)
        }
        UmengEventReporter.reportShow(eventTag, item.mId, AdEventParamsBuilder().putLogExtra(item.mLogExtra).withValue("1").toJson())
    }

    private fun reportUnexpose(item: EssayADBean) {
        if (exposeTime >= 0) {
            // The tag is the elapsed time: a start at 2000 and an end at 5500 give "3500".
            UmengEventReporter.reportShowOver(eventTag, item.mId, AdEventParamsBuilder().putLogExtra(item.mLogExtra).withValue("1").withTag((System.currentTimeMillis() - exposeTime).toString()).toJson())
        }
        exposeTime = -1L
    }

    private val mTagBackgroundDrawable: GradientDrawable by lazy(TagBackgroundFactory)

    private object TagBackgroundFactory: () -> GradientDrawable {
        override fun invoke(): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = UIUtils.dpToPx(3).toFloat()
            return drawable
        }
    }
}
