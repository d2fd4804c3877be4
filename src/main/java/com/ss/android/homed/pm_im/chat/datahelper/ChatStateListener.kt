package com.ss.android.homed.pm_im.chat.datahelper

/**
 * 聊天页状态改变
 */
interface ChatStateListener {

}
