/*
 * Reports a bound resource once, the first time its item view becomes at least partly visible.
 * bind stores the key and the resource and hooks attach, layout and scroll listeners onto the
 * view. Each layout or scroll event runs checkAndReport, which, once the view is visible, removes
 * the listeners and passes the resource to ResourceHistory. Detaching the view drops the
 * listeners, and they stay off until bind, refresh or startTracking is called again.
 */
package com.ss.android.homed.impression

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 曝光日志跟踪器
 */
class ImpressionTracker(private val mItemView: View) {

    private var resourceKey: String? = null
    private var resource: ImpressionData? = null

    @Volatile
    private var reported = false

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            unregisterListeners()
        }
    }

    private val layoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            checkAndReport()
        }
    }

    private val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            checkAndReport()
        }
    }

    /**
     * 绑定曝光资源
     */
    fun bind(resourceKey: String, owner: ImpressionData) {
        // A resource already consumed elsewhere starts out as reported, so registerListeners does
        // nothing for it.
        reported = owner.mIsConsumed.toInt() == 1
        this.resourceKey = resourceKey
        this.resource = owner
        registerListeners()
    }

    fun refresh() {
        registerListeners()
    }

    /**
     * Starts watching the bound resource again (when its view is attached); nothing once reported.
     */
    fun startTracking() {
        registerListeners()
    }

    /**
     * Stops watching while the view is away (detached); the bound resource is kept.
     */
    fun stopTracking() {
        unregisterListeners()
    }

    /**
     * 解绑曝光资源
     */
    fun unbind() {
        unregisterListeners()
        resourceKey = null
        resource = null
    }

    private fun isItemVisible(): Boolean {
        // True when any part of the view lies in the visible area, so even a one-pixel sliver
        // counts.
        return mItemView.getLocalVisibleRect(Rect())
    }

    private fun checkAndReport() {
        if (reported) return
        if (isItemVisible()) {
            val mResourceKey = resourceKey
            val mResource = resource
            // Listeners are removed before the key and resource are checked, so a visible view
            // with nothing bound also stops listening.
            unregisterListeners()
            if (mResourceKey.isNullOrBlank() || mResource == null) return
            reported = true
            ResourceHistory.consume(mResourceKey, mResource)
        }
    }

    private fun registerListeners() {
        if (reported || resourceKey.isNullOrBlank() || resource == null) return
        // Removing first keeps each listener registered at most once across repeated bind or
        // refresh calls.
        unregisterListeners()
        mItemView.addOnAttachStateChangeListener(attachListener)
        mItemView.addOnLayoutChangeListener(layoutListener)
        mItemView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    private fun unregisterListeners() {
        mItemView.removeOnAttachStateChangeListener(attachListener)
        mItemView.removeOnLayoutChangeListener(layoutListener)
        mItemView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }
}
