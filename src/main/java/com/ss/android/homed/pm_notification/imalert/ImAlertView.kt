/*
 * Shows an IM message alert with close, reply and quick-reply actions, in a common layout and a
 * small layout that are inflated together. Clicks on the buttons, the texts and the view itself
 * all go to one EventListener, so the owner decides what close or reply means. With no listener
 * set, clicks do nothing. bind stores the item, switches to the common layout and fills its title
 * and content; nothing here fills the small layout's texts.
 */
package com.ss.android.homed.pm_notification.imalert

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.m
import com.ss.android.homed.pm_notification.R
import com.ss.android.homed.pm_notification.bean.NotificationItem

/**
 * ImAlertView
 * @desc 带快捷回复的IM消息提醒
 */
class ImAlertView(context: Context) : RelativeLayout(context) {

    /**
     * Inflated with no parent, so it joins this view only through addView in init, and the root's
     * own XML layout params are not applied.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.pm_notification_im_alert, null)

    /**
     * These two containers are nullable and are only touched with ?. in bind, whereas the views
     * marked !! below throw during construction if the layout lacks their id.
     */
    private val commonAlertLayout = rootView.findViewById<View>(R.id.rl_common_alert)
    private val microAlertLayout = rootView.findViewById<View>(R.id.rl_micro_alert)

    /** 普通样式的关闭按钮 */
    private val closeButton = rootView.findViewById<ImageView>(R.id.im_alert_close)!!

    /** 普通样式的直接回复按钮 */
    private val normalReplyView = rootView.findViewById<TextView>(R.id.normal_reply)!!

    /** 普通样式的快捷回复按钮 */
    private val fastReplyView = rootView.findViewById<TextView>(R.id.fast_reply)!!

    /** 普通样式的标题view */
    private val titleView = rootView.findViewById<TextView>(R.id.mg_title)

    /** 普通样式的内容view */
    private val contentView = rootView.findViewById<TextView>(R.id.mg_content)

    /** 小样式的关闭按钮 */
    private val microCloseButton = rootView.findViewById<ImageView>(R.id.iv_micro_close)!!

    /** 小样式的标题view */
    private val microTitleView = rootView.findViewById<TextView>(R.id.tv_micro_title)!!

    /** 小样式的描述view */
    private val microDescView = rootView.findViewById<TextView>(R.id.tv_micro_desc)!!

    /** 小样式的提示 */
    private val microTipView = rootView.findViewById<TextView>(R.id.tv_micro_tip)!!

    /** 数据源 */
    var data: NotificationItem? = null

    var intent: Intent? = null

    var eventListener: EventListener? = null

    init {
        addView(rootView)
        closeButton.setOnClickListener(object : DebouncingClickListener() {

            override fun onSafeClick(view: View?) {
                eventListener?.onClose()
            }
        })
        normalReplyView.setOnClickListener(object : DebouncingClickListener() {
            override fun onSafeClick(view: View?) {
               eventListener?.onNormalReply()
            }
        })
        fastReplyView.setOnClickListener(object : DebouncingClickListener() {
            override fun onSafeClick(view: View?) {
                eventListener?.onFastReply()
            }
        })

        // The small layout's close button reports the same onClose as the common one.
        microCloseButton.setOnClickListener(object : DebouncingClickListener() {
            override fun onSafeClick(view: View?) {
                eventListener?.onClose()
            }
        })


        // A click anywhere else on the alert counts as a normal reply, and so do clicks on the
        // small layout's three texts below.
        setOnClickListener(object : DebouncingClickListener() {
            override fun onSafeClick(view: View?) {
                eventListener?.onNormalReply()
            }
        })

        val textClickListener = object : DebouncingClickListener() {
            override fun onSafeClick(v: View?) {
                eventListener?.onNormalReply()
            }
        }

        microTitleView.setOnClickListener(textClickListener)
        microDescView.setOnClickListener(textClickListener)
        microTipView.setOnClickListener(textClickListener)
        m.a(closeButton, 15, 15, 15, 15)
    }

    /**
     * Always shows the common layout and hides the small one, whatever the item holds.
     */
    fun bind(input: NotificationItem?) {
        data = input
        commonAlertLayout?.visibility = View.VISIBLE
        microAlertLayout?.visibility = View.GONE
        fillTexts()
    }

    private fun fillTexts() {
        // The template always yields a String, while the description is assigned as it is, so a
        // null description empties that view.
        titleView?.text = "${data?.title}"
        contentView?.text = data?.description
    }

    /**
     * Implemented by the owner of the alert; onNormalReply is raised from several views,
     * onFastReply only from the quick-reply button.
     */
    interface EventListener {
        fun onClose()
        fun onNormalReply()
        fun onFastReply()
    }
}
