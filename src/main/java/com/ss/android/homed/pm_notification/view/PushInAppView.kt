/*
 * Shows a generic in-app push with a title and subtitle, and logs its exposure and clicks through
 * PmTracker, keyed by the item's push type, content and link. Accepting opens the item's link with
 * an enter_from query parameter, while timeout and ignore do nothing. The view is its own swipe
 * layout and sits 48dp down the window.
 */
package com.ss.android.homed.pm_notification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.ss.android.homed.pm_notification.NotificationFacade
import com.ss.android.homed.pm_notification.PmTracker
import com.ss.android.homed.pm_notification.R
import com.ss.android.homed.pm_notification.bean.NotificationItem
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.UrlUtils

/**
 * in app push（应用内推送）
 */
class PushInAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeDismissLayout(context, attrs), NotificationDisplay {

    init {
        LayoutInflater.from(context).inflate(R.layout.pm_notification_layout_push_in_app, this, true)
    }

    override fun show(item: NotificationItem?) {
        // A null item leaves the views untouched and logs nothing.
        item?.run {
            val titleTextView = findViewById<TextView>(R.id.text_title)!!
            // A null title or subtitle is set as it is, and unlike the other notice views these
            // views are never hidden.
            titleTextView.text = item.title
            val subTitleView = findViewById<TextView>(R.id.text_subTitle)!!
            subTitleView.text = item.subTitle

            //进入应用内推送页面埋点
            PmTracker.track(
                LogParamsUtils.wrapLogParams()
                    .setPrePage(null)
                    .setCurPage("page_push_in_app")
                    .setEnterFrom(null)
                    .setSubId(item.pushType)
                    .setContent(item.subTitle)
                    .setUri(item.actionUrl)
                    .eventEnterPage(), null
            )
        }
    }

    override fun onAccepted(item: NotificationItem?) {
        item?.run {
            if (!item.actionUrl.isNullOrBlank()) {
                // Sets enter_from on the link, then the facade opens the result from the current
                // top activity.
                val uri = UrlUtils.setQueryParam(item.actionUrl, "enter_from", "click_push_in_app")
                NotificationFacade.getInstance()
                    .handleUri(ActivityStack2.getTopActivity(), uri)
            }

            //日志
            PmTracker.track(
                LogParamsUtils.wrapLogParams()
                    .setPrePage(null)
                    .setCurPage("page_push_in_app")
                    .setEnterFrom(null)
                    .setSubId(item.pushType)
                    .setControlsName("click_push_in_app")
                    .setContent(item.subTitle)
                    .setUri(item.actionUrl)
                    .eventClickEvent(), null
            )

        }
    }

    /**
     * No acknowledgement is sent when this notice times out or is dismissed.
     */
    override fun onTimeout(item: NotificationItem?) {}

    override fun onIgnored(item: NotificationItem?) {}

    override fun getDragLayout(): SwipeDismissLayout? = this

    override fun getWindowY(): Int {
        return UIUtils.dpToPx(48)
    }
}
