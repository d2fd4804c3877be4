/*
 * Receives the adapter's request to load the next page of items.
 */
package com.ss.android.homed.uikit.commonadapter.callback

/**
 * @Description 分页加载事件监听
 */
public interface LoadMoreListener {
    public fun onLoadMore()
}
