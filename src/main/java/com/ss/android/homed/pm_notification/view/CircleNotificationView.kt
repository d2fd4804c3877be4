/*
 * Shows an in-app hint that a circle has updates, with an optional title and description. It
 * reports each stage of the hint's life to the server through PushApi.ackGuide with a matching
 * status. show fills the texts and records the exposure, onAccepted opens the item's link and
 * records the click, and onTimeout and onIgnored only acknowledge. The whole view is its own swipe
 * layout and sits 60dp down the window.
 */
package com.ss.android.homed.pm_notification.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.homed.pm_notification.NotificationFacade
import com.ss.android.homed.pm_notification.PmTracker
import com.ss.android.homed.pm_notification.R
import com.ss.android.homed.pm_notification.bean.NotificationItem
import com.ss.android.homed.pm_notification.network.request.PushApi
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.UrlUtils2

/**
 * 圈子更新引导的通知view
 */
class CircleNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeDismissLayout(context, attrs), NotificationDisplay {

    init {
        // Inflated straight into this view, so the ids looked up in show resolve against this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.pm_notification_layout_circle_notification, this, true)
    }

    override fun show(item: NotificationItem?) {
        val titleTextView = findViewById<TextView>(R.id.tv_circle_title)!!
        val descriptionTextView = findViewById<TextView>(R.id.tv_circle_description)!!

        // TextUtils.isEmpty counts null as empty, so a null item hides both texts instead of
        // failing.
        val title = item?.title
        if (!TextUtils.isEmpty(title)) {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }

        val description = item?.description
        if (!TextUtils.isEmpty(description)) {
            descriptionTextView.text = description
            descriptionTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.GONE
        }
        // Sent on every show, even for a null item, in which case the rule id and target go out as
        // null.
        PushApi.ackGuide("how_about_view_circle",
            item?.guideRuleId,
            item?.guideTarget,
            "user_showed",
            null)
        PmTracker.trackEnterPage("be_null", "page_tips_circle_update", "be_null", "be_null", null)
    }

    override fun onAccepted(item: NotificationItem?) {
        if (item != null) {
            if (!item.actionUrl.isNullOrBlank()) {
                // Adds enter_from to the link before handing it to the facade, which opens it from
                // the current top activity.
                val uri = UrlUtils2.appendParam(item.actionUrl, "enter_from", "click_circle_view_guide")
                NotificationFacade.getInstance().handleUri(ActivityStack2.getTopActivity(), Uri.parse(uri))
            }
            // Acknowledged and tracked even when actionUrl is blank and nothing was opened.
            PushApi.ackGuide("how_about_view_circle",
                item.guideRuleId,
                item.guideTarget,
                "user_accepted",
                null)
            PmTracker.trackClick(
                "be_null", "page_circle", "tips_circle_update",
                "be_null", "click_tips_circle_update", null
            )
        }
    }

    /**
     * A null item sends nothing for timeout or ignore.
     */
    override fun onTimeout(item: NotificationItem?) {
        if (item != null) {
            PushApi.ackGuide("how_about_view_circle",
                item.guideRuleId,
                item.guideTarget,
                "timeout_closed",
                null)
        }
    }

    override fun onIgnored(item: NotificationItem?) {
        if (item != null) {
            PushApi.ackGuide("how_about_view_circle",
                item.guideRuleId,
                item.guideTarget,
                "user_ignored",
                null)
        }
    }

    override fun getDragLayout(): SwipeDismissLayout? = this

    override fun getWindowY(): Int {
        return UIUtils.dpToPx(60)
    }
}
