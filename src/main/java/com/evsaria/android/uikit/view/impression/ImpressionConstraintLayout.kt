/*
 * A ConstraintLayout that passes its own view lifecycle callbacks (size changes, window attach and
 * detach, temporary detach, visibility) and the ImpressionLifecycle callbacks on to one
 * ImpressionTracker built over itself. Each constructor creates the tracker, so it exists before
 * the framework sends any callback. Every method first asks PatchProxy.proxy, passing
 * changeQuickRedirect and its own integer. When that call reports isSupported, the method returns
 * early, and neither super nor the tracker runs.
 */
package com.evsaria.android.uikit.view.impression

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.article.common.impression.ImpressionLifecycle
import com.bytedance.article.common.impression.ImpressionState
import com.bytedance.article.common.impression.ImpressionTracker
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ImpressionConstraintLayout : ConstraintLayout, ImpressionLifecycle {
    /**
     * Nullable because initImpressionHelper can return before assigning it. Every use goes through
     * ?., so a missing tracker only skips the forwarding.
     */
    private var impressionHelper: ImpressionTracker? = null

    constructor(context: Context) : super(context) {
        initImpressionHelper()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initImpressionHelper()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initImpressionHelper()
    }

    /**
     * Called from all three constructors, so the tracker is created whichever constructor
     * inflation uses.
     */
    private fun initImpressionHelper() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81468).isSupported) return
        impressionHelper = ImpressionTracker(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 81476).isSupported) return
        // Super runs first, then the tracker receives both the new and the old width and height.
        super.onSizeChanged(w, h, oldw, oldh)
        impressionHelper?.onLayoutChanged(w, h, oldw, oldh)
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81466).isSupported) return
        super.onAttachedToWindow()
        // Attach and detach map straight to onAttach and onDetach, each after the superclass has
        // run.
        impressionHelper?.onAttach()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81478).isSupported) return
        super.onDetachedFromWindow()
        impressionHelper?.onDetach()
    }

    override fun onStartTemporaryDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81472).isSupported) return
        super.onStartTemporaryDetach()
        // A temporary detach is reported as onPause and its end as onResume, so the tracker does
        // not see it as a full detach.
        impressionHelper?.onPause()
    }

    override fun onFinishTemporaryDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81479).isSupported) return
        super.onFinishTemporaryDetach()
        impressionHelper?.onResume()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(changedView, visibility), this, changeQuickRedirect, false, 81469).isSupported) return
        super.onVisibilityChanged(changedView, visibility)
        // Only the visibility is passed on, not changedView. A change on an ancestor therefore
        // produces the same tracker call as a change on this view.
        impressionHelper?.onVisibilityChanged(visibility)
    }

    override fun setImpressionConfig(impression: ImpressionState) {
        if (PatchProxy.proxy(arrayOf<Any?>(impression), this, changeQuickRedirect, false, 81470).isSupported) return
        // Has no effect while the tracker is null.
        impressionHelper?.setImpressionConfig(impression)
    }

    /**
     * These ImpressionLifecycle callbacks drive onStart, onStop and markPendingRecheck, separately
     * from the window attach path above.
     */
    override fun onImpressionAttach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81475).isSupported) return
        impressionHelper?.onStart()
    }

    override fun onImpressionDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81471).isSupported) return
        impressionHelper?.onStop()
    }

    override fun onImpressionPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81474).isSupported) return
        impressionHelper?.markPendingRecheck()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
