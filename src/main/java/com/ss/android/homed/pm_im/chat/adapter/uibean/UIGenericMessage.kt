package com.ss.android.homed.pm_im.chat.adapter.uibean

/**
 * @Description 卡片消息类型基类
 */
open class UIGenericMessage : UIMessage()
