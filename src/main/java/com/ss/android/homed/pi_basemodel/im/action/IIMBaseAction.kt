package com.ss.android.homed.pi_basemodel.im.action

import java.io.Serializable

/**
 * 消息跳转action
 */
interface IIMBaseAction : Serializable {
    /**
     * action 类型
     */
    val mActionType: Int
}
