package com.ss.android.homed.pi_basemodel.im.action

/**
 * 消息跳转action
 */
interface IIMMessageAction : IIMBaseAction {
    /**
     * 默认输入消息
     */
    val mMessage: String?

    /**
     * 默认输入类型
     */
    val mInputType: Int
}
