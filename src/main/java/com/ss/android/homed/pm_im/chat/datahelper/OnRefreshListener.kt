package com.ss.android.homed.pm_im.chat.datahelper

/**
 * 消息列表刷新回调
 */
interface OnRefreshListener{
    /**
     * 由 ChatMessageLoader.onLastItem 触发
     */
    fun onRefresh()
}
