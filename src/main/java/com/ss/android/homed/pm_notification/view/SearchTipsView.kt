/*
 * Shows a search tip as a swipe-dismissable notification built from a NotificationItem. Its title
 * and description lines are styled separately, and either line is hidden when its text is empty.
 * Each outcome is acknowledged to PushApi under the guide "how_about_search", each with its own
 * state: shown, accepted, timeout or ignored. Showing also logs a page-enter event. Accepting
 * opens the item's action URL from the top activity.
 */
package com.ss.android.homed.pm_notification.view

import android.content.Context
import android.graphics.Color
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
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.UrlUtils2

class SearchTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeDismissLayout(context, attrs), NotificationDisplay {

    /**
     * The view itself is the swipe target.
     */
    override fun getDragLayout(): SwipeDismissLayout? = this

    /**
     * Vertical window offset of 60dp, converted to pixels.
     */
    override fun getWindowY(): Int {
        return UIUtils.dpToPx(60)
    }

    init {
        // Attaching to root puts the inflated views under this layout, and show() depends on that:
        // its findViewById calls use !! and will throw if either text view id is missing.
        LayoutInflater.from(context).inflate(R.layout.notification_search_tips, this, true)
    }

    override fun show(item: NotificationItem?) {
        val titleView = findViewById<TextView>(R.id.tv_search_title)!!
        val descriptionView = findViewById<TextView>(R.id.tv_search_description)!!
        // A null item yields null title parts, so buildTitle returns null and the title line is
        // hidden.
        val title = buildTitle(item?.title, item?.subTitle)
        if (!title.isNullOrBlank()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // The comparison with true makes a null item or a null isLight take the plain,
        // non-highlighted style.
        val description = buildDescription(item?.desLeft, item?.desRight, item?.isLight == true)
        if (!description.isNullOrBlank()) {
            descriptionView.text = description
            descriptionView.visibility = View.VISIBLE
        } else {
            descriptionView.visibility = View.GONE
        }
        // The right-hand description text (the search keyword) is logged with the enter event and
        // may be null.
        PmTracker.trackEnterPage("be_null", "page_tips_search", item?.desRight, "be_null", null)
        PushApi.ackGuide("how_about_search", item?.guideRuleId, item?.guideTarget, "user_showed", null)
    }

    override fun onAccepted(item: NotificationItem?) {
        if (item != null && !item.actionUrl.isNullOrBlank()) {
            // The "enter_from" parameter is added to the URL before it is handed to
            // NotificationFacade.
            val url = UrlUtils2.appendParam(item.actionUrl, "enter_from", "click_search_guide")
            NotificationFacade.getInstance().handleUri(ActivityStack2.getTopActivity(), Uri.parse(url))
        }
        // The accept acknowledgement is sent even when there is no URL to open.
        item?.let { PushApi.ackGuide("how_about_search", it.guideRuleId, it.guideTarget, "user_accepted", null) }
    }

    override fun onTimeout(item: NotificationItem?) {
        item?.let { PushApi.ackGuide("how_about_search", it.guideRuleId, it.guideTarget, "timeout_closed", null) }
    }

    override fun onIgnored(item: NotificationItem?) {
        item?.let { PushApi.ackGuide("how_about_search", it.guideRuleId, it.guideTarget, "user_ignored", null) }
    }

    private fun buildTitle(title: String?, subTitle: String?): SpannableBuilder? {
        // Returns null only when both parts are empty, which lets show() hide the line.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) return null
        val builder = SpannableBuilder()
        if (!TextUtils.isEmpty(title)) {
            SpanUtils.appendStyledText(builder, title, 14, Color.WHITE, true)
        }
        if (!TextUtils.isEmpty(subTitle)) {
            // The subtitle is not bold and uses a different colour from the bold white title.
            SpanUtils.appendStyledText(builder, subTitle, 14, Color.parseColor("#FFE6E6E9"), false)
        }
        return builder
    }

    private fun buildDescription(leftText: String?, keyword: String?, isLight: Boolean): SpannableBuilder? {
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(keyword)) return null
        val builder = SpannableBuilder()
        // In the light style the keyword stands out in bold white after the left text.
        if (isLight) {
            if (!TextUtils.isEmpty(leftText)) {
                SpanUtils.appendStyledText(builder, leftText, 12, Color.parseColor("#FFE5E5E5"), false)
            }
            if (!TextUtils.isEmpty(keyword)) {
                SpanUtils.appendStyledText(builder, keyword, 12, Color.WHITE, true)
            }
        } else {
            // In the plain style both parts become one span. For example, "Try " and null give
            // "Try ".
            val finalText = "${leftText.orEmpty()}${keyword.orEmpty()}"
            SpanUtils.appendStyledText(builder, finalText, 12, Color.parseColor("#FFE5E5E5"), false)
        }
        return builder
    }
}
