/*
 * Hosts a Lynx card inside a chat row by wrapping an inner LynxViewHolder that shares this row's
 * itemView. The delegate asks the subclass for its container and reports load start, load
 * finished, errors and data updates back through hooks the subclass implements. Window attach and
 * detach events are passed down to the delegate. Both load methods store the channel, data and
 * bridge config before binding, so reloadLynx can rebuild the same card later, and their reload
 * flag unbinds the old card first.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder

import android.view.ViewGroup

import com.lynx.tasm.i
import com.ss.android.homed.lynx.widget.LynxBridgeConfig
import com.ss.android.homed.lynx.widget.LynxViewHolder
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener

/**
 * 通过内部的LynxViewHolder承载Lynx内容的聊天ViewHolder基类
 */
abstract class BaseChatLynxViewHolder(
    parent: ViewGroup,
    layoutId: Int,
    type: Int,
    adapterClick: ChatMessageListener
) : BaseChatViewHolder(
    parent, layoutId, type, adapterClick
) {

    /**
     * Anonymous subclass bound to this row's itemView that sends each of its callbacks to the
     * outer holder's hooks; load start is passed on as onLynxRelease.
     */
    private val mDelegateHolder = object :
        LynxViewHolder(itemView) {

        override fun getContainer(): ViewGroup {
            return this@BaseChatLynxViewHolder.getLynxContainer()
        }

        override fun onLoadFinished() {
            this@BaseChatLynxViewHolder.onLynxLoad()
        }

        override fun onLoadStart() {
            this@BaseChatLynxViewHolder.onLynxRelease()
        }

        override fun onLynxError(event: i?) {
            this@BaseChatLynxViewHolder.onLynxEvent(event)
        }

        override fun onDataUpdate() {
            this@BaseChatLynxViewHolder.onLynxUpdate()
        }
    }

    override fun onViewAttachedToWindow() {
        mDelegateHolder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow() {
        mDelegateHolder.onViewDetachedFromWindow()
    }

    /**
     * Set by both load methods before binding, so reloadLynx repeats the last bind; lastChannel
     * stays null until the first load.
     */
    private var lastChannel: String? = null
    private var lastData: Map<String, Any>? = null
    private var lastBridgeConfig: LynxBridgeConfig? = null

    /**
     * Loads the card of a channel with its data; reload drops the built view first, so the card is
     * built again.
     */
    fun loadLynxCard(channel: String, data: Map<String, Any>?, bridgeConfig: LynxBridgeConfig?, reload: Boolean) {
        lastChannel = channel
        lastData = data
        lastBridgeConfig = bridgeConfig
        if (reload) {
            mDelegateHolder.unbind()
        }
        mDelegateHolder.bind(channel, data, bridgeConfig)
    }

    /** Builds the last loaded card again. */
    fun reloadLynx() {
        // Before any load there is no channel, so nothing is bound; otherwise the stored data and
        // config, either of which may be null, are reused with reload forced to true.
        val channel = lastChannel ?: return
        loadLynxCard(channel, lastData, lastBridgeConfig, true)
    }

    /** 获取Lynx容器的ViewGroup */
    abstract fun getLynxContainer(): ViewGroup

    /** 需要子类处理Lynx的事件 */
    abstract fun onLynxEvent(event: i?)

    /** Lynx加载完成 */
    abstract fun onLynxLoad()

    /** Lynx开始加载 */
    abstract fun onLynxRelease()

    /** Lynx数据更新 */
    open fun onLynxUpdate() {}

    /**
     * 加载Lynx模板
     * @param channel 模板channel
     * @param data 模板数据
     * @param config Lynx配置
     * @param forceReload 为true时先解绑之前的模板再绑定
     */
    fun loadLynxTemplate(
        channel: String,
        data: Map<String, Any>?,
        config: LynxBridgeConfig?,
        forceReload: Boolean
    ) {
        // Same steps as loadLynxCard, so cards loaded through either method can be rebuilt by
        // reloadLynx.
        lastChannel = channel
        lastData = data
        lastBridgeConfig = config
        if (forceReload) {
            mDelegateHolder.unbind()
        }
        mDelegateHolder.bind(
            channel,
            data,
            config
        )
    }

    /** 刷新列表 */
    fun reload() {
        // A negative adapterPosition is skipped, so the listener is only told to refresh a row
        // that still has a position; the fixed text "reload" is what it receives.
        if (adapterPosition >= 0) {
            listener.onItemTextChanged(adapterPosition, "reload")
        }
    }

}
