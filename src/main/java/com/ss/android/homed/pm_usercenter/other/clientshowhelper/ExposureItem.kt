/*
 * Holds one bound item view and reports its exposure once. notifyIfVisible needs the ShowCounter
 * given by setCounter. It returns early when the counter is missing or already flagged, or when
 * getLocalVisibleRect finds no visible part. Otherwise it sets the shared flag, drops its own
 * counter reference and calls the callback with itemId and index. Equality and hashCode follow the
 * item view alone.
 */
package com.ss.android.homed.pm_usercenter.other.clientshowhelper

import android.graphics.Rect
import android.view.View

/**
 * @Description 曝光item数据
 */
internal class ExposureItem(
    val uniqueKey: Long,
    private val itemId: Long,
    private val index: Int,
    private val itemView: View,
    private val callback: ExposureCallback?
) {
    private var counter: ShowCounter? = null

    fun setCounter(counter: ShowCounter?) {
        this.counter = counter
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExposureItem) return false
        return itemView == other.itemView
    }

    override fun hashCode(): Int {
        return itemView.hashCode()
    }

    fun clear() {
        // 当前无需释放的资源
    }

    /**
     * 尝试触发曝光回调，每个item只会回调一次
     */
    fun notifyIfVisible() {
        val counter = counter ?: return
        if (counter.flag.get() || !isViewVisible()) return
        counter.flag.set(true)
        this.counter = null
        callback?.onExposed(itemId, index)
    }

    /**
     * 判断当前item是否出现在屏幕内
     */
    private fun isViewVisible(): Boolean {
        val rect = Rect()
        return itemView.getLocalVisibleRect(rect)
    }

    /**
     * 刷新曝光状态
     */
    fun refresh() {
        notifyIfVisible()
    }
}
