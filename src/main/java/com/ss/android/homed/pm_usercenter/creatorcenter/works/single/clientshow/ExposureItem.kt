/*
 * Ties one tracked view to its key, item id and position. ClientShowTracker attaches the shared
 * counter with setCounter before calling checkExposure. reportIfVisible notifies the listener only
 * while the counter is attached and unreported and the view is visible, then detaches the counter
 * so this item stays silent.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow

import android.graphics.Rect
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ExposureItem(
    val key: Long,
    private val itemId: Long,
    private val position: Int,
    private val mItemView: View,
    private val listener: ExposureListener?
) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
    private var counter: ExposureCounter? = null
    fun setCounter(counter: ExposureCounter) {
        this.counter = counter
    }

    /**
     * Equality and hash code depend only on the view, so two items wrapping the same view are
     * equal whatever their keys.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 53437)
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (other !is ExposureItem) return false
        return mItemView == other.mItemView
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53436)
        if (proxy.isSupported) return proxy.result as Int
        return mItemView.hashCode()
    }

    fun reportIfVisible() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53440).isSupported) return
        // 先检查当前counter是否存在
        counter?.let { counter ->
            // 核心校验：
            // 1. 该ID未上报过
            // 2. 当前View满足可见条件
            if (!counter.reported.get() && isViewVisible()) {
                counter.reported.set(true) // 标记为已上报

                // Detaching the counter makes later scroll checks skip this item straight away.
                this.counter = null
                // 触发上报回调（一个ID仅通知一次）
                listener?.onItemExposed(itemId, position)
            }
        }
    }

    private fun isViewVisible(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53439)
        if (proxy.isSupported) return proxy.result as Boolean
        // getLocalVisibleRect returns true when any part of the view is visible, so a single
        // visible pixel counts as exposed.
        return mItemView.getLocalVisibleRect(Rect())
    }

    fun checkExposure() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53438).isSupported) return
        reportIfVisible()
    }

    fun release() {
    }
}
