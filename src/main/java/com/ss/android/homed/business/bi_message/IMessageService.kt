/*
 * Service contract that supplies the message Fragment and lets callers add and remove
 * IndexCallback listeners for unread counts.
 */
package com.ss.android.homed.business.bi_message

import androidx.fragment.app.Fragment

import com.bytedance.news.common.service.manager.IService
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback

interface IMessageService : IService{
    /**
     * 我的消息
     */

    fun createMessageFragment(): Fragment

    fun addUnReadCountCallback(callback: IndexCallback)

    fun removeUnReadCountCallback(callback: IndexCallback)


}
