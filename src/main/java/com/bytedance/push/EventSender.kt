package com.bytedance.push

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.push.interfaze.PushConfig
import com.ss.android.homed.shell.applog.LogServiceProxy
import org.json.JSONObject

/**
 * 推送消息日志埋点
 */
class EventSender internal constructor(): PushConfig {

    companion object {
        /**
         * Hotfix redirect used by PatchProxy
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /***
     * @param context 上下文
     * @param category 日志分类
     * @param tag 标签
     * @param label label
     * @param value 数值
     * @param extValue ext value
     * @param extra val extra
     */
    override fun onEvent(context: Context?, category: String?, tag: String?, label: String?,
        value: Long, extValue: Long, extra: JSONObject?) {
        // Every argument is passed to the patch, with value and extValue boxed; a patch that
        // handles the call stops the event from reaching the log service.
        if (PatchProxy.proxy(arrayOf<Any?>(context, category, tag, label, value, extValue, extra),
                this, changeQuickRedirect, false, 23129).isSupported) {
            return
        }

        // The context is not forwarded and is only seen by a patch; every other argument goes to
        // LogServiceProxy unchanged, nulls included.
        LogServiceProxy.get().onEvent(category, tag, label, value, extValue, extra)
    }

    /***
     * 日志上报 v3版
     * @param event 事件名
     * @param extra 上报json
     */
    override fun onEventV3(event: String?, extra: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, extra), this, changeQuickRedirect, false, 23130).isSupported) {
            return
        }

        // Both the event name and the extra payload are forwarded unchanged, even when they are
        // null.
        LogServiceProxy.get().onEventV3(event, extra)
    }
}
