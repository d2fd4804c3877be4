/*
 * Callback contract through which the data layer reports a page's loading steps to its view:
 * start, diff-based updates, comment data changes, completion, failure, refresh and the empty
 * state.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData

/**
 * dispatchUpdates receives a DiffUtil.DiffResult, so a receiver can apply item-level changes to
 * its adapter rather than redraw everything.
 */
interface DataUpdateListener {

    /**
     * 切换页面重置数据
     */
    fun onLoadStart()

    /**
     * 更新数据
     */
    fun dispatchUpdates(diffResult: DiffUtil.DiffResult)

    /**
     * 更新数据
     */
    fun onDataChanged(commentData: CommentData)

    /**
     * 刷新完毕，并设置无数据界面
     */
    fun onLoadComplete()

    /**
     * 刷新失败
     */
    fun onError()

    /**
     * 开始刷新
     */
    fun onRefresh()

    /**
     * 无数据
     */
    fun onEmpty()
}
