/*
 * Shows an incoming IM message as an in-app notice. It picks an operation image or a user avatar
 * by the item's isOperation flag and builds a styled one-line title. show fills the views and logs
 * a client-show event, and onAccepted opens the item's link with preset log params and logs a
 * click with the same fields. Timeout and ignore are acknowledged through PushApi.ackPush only for
 * operation items, each with its own code. getPrePage supplies the previous page for both log
 * events from the hosting context.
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
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_notification.NotificationFacade
import com.ss.android.homed.pm_notification.NotificationLogHelper
import com.ss.android.homed.pm_notification.R
import com.ss.android.homed.pm_notification.bean.NotificationItem
import com.ss.android.homed.pm_notification.network.request.PushApi
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.logevent.ImageUrlProvider
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.ss.android.homed.uikit.avatar.SuperAvatarView

/**
 * im消息通知
 */
class ImRemindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeDismissLayout(context, attrs), NotificationDisplay {
    init {
        LayoutInflater.from(context).inflate(R.layout.pm_notification_layout_im_remind, this, true)
    }

    override fun show(item: NotificationItem?) {
        val operationImageView = findViewById<SimpleDraweeView>(R.id.sdv_operation)!!
        val avatarView = findViewById<SuperAvatarView>(R.id.avatar_view)!!
        val titleTextView = findViewById<TextView>(R.id.tv_title)!!
        val descriptionTextView = findViewById<TextView>(R.id.tv_description)!!

        // The unused image view is made INVISIBLE rather than GONE, so both views keep their space
        // in the layout.
        if (item?.isOperation() == true) {
            // A blank URL leaves whatever image the view already showed.
            if (!item.imageUrl.isNullOrBlank()) {
                operationImageView.setImageURI(item.imageUrl)
            }
            operationImageView.visibility = View.VISIBLE
            avatarView.visibility = View.INVISIBLE
        } else {

            if (!item?.imageUrl.isNullOrBlank()) {
                avatarView.setAvatarImage(item?.imageUrl)
            }
            avatarView.visibility = View.VISIBLE
            operationImageView.visibility = View.INVISIBLE
        }

        // Null when both title and subtitle are blank, which hides the title view.
        val titleSpan = buildTitle(item?.title, item?.subTitle)
        if (titleSpan != null) {
            titleTextView.text = titleSpan
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }

        if (!item?.description.isNullOrBlank()) {
            descriptionTextView.text = item?.description
            descriptionTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.GONE
        }

        // 展示IM弹窗时埋点上报
        NotificationLogHelper.logEvent(
            LogParamsUtils.wrapLogParams()
                .setCurPage("page_push_in_app")
                .setPrePage(getPrePage())
                .setSubId("im_remind")
                .setControlsName("btn_message_push")
                .setCategoryName("im_message")
                .setPosition("below")
                .addExtraParams("is_strong_reminder", if (item?.isStrongNotice == true) "1" else "0")
                .eventClientShow()
        )
    }

    /**
     * Read from the hosting context only when it implements ImageUrlProvider; any other context
     * gives null.
     */
    private fun getPrePage(): String? {
        return (context as? ImageUrlProvider)?.imageUrl;
    }

    override fun onAccepted(item: NotificationItem?) {
        if (item != null) {
            val uri = item.actionUrl
            // A blank link skips both the navigation and the click log.
            if (!uri.isNullOrBlank()) {
                // The enter_from value joins the sub id and the control name with '$', matching
                // the fields logged below.
                NotificationFacade.getInstance().handleUriWithParams(
                    ActivityStack2.getTopActivity(), Uri.parse(uri),
                    LogParamsUtils.wrapLogParams().setEnterFrom("im_remind\$btn_message_push")
                        .setPrePage("page_push_in_app")
                )
                // 点击事件上报
                NotificationLogHelper.logEvent(
                    LogParamsUtils.wrapLogParams()
                        .setCurPage("page_push_in_app")
                        .setPrePage(getPrePage())
                        .setSubId("im_remind")
                        .setControlsName("btn_message_push")
                        .setCategoryName("im_message")
                        .setPosition("below")
                        .addExtraParams("is_strong_reminder", if (item.isStrongNotice) "1" else "0")
                        .eventClickEvent()
                )
            }
        }
    }

    override fun onTimeout(item: NotificationItem?) {
        // Non-operation items and null items send no acknowledgement.
        if (item?.isOperation() == true) {
            PushApi.ackPush(3, item.contentId, null)
        }
    }

    override fun onIgnored(item: NotificationItem?) {
        if (item?.isOperation() == true) {
            PushApi.ackPush(2, item.contentId, null)
        }
    }

    override fun getDragLayout(): SwipeDismissLayout? {
        return this
    }

    override fun getWindowY(): Int {
        return UIUtils.dpToPx(60)
    }

    /**
     * Appends the title in bold white and then the subtitle unbolded, both at size 14.
     */
    private fun buildTitle(title: String?, subTitle: String?): SpannableBuilder? {
        if (title.isNullOrBlank() && subTitle.isNullOrBlank()) {
            return null
        }

        val spannableBuilder = SpannableBuilder()
        if (!title.isNullOrBlank()) {
            var temp = title
            // Titles longer than 7 characters keep their first 6 plus '...'. A 10-character title
            // becomes 6 characters and the ellipsis, while a 7-character title stays whole.
            if (temp.length > 7) {
                temp = temp.substring(0, 6) + "..."
            }
            SpanUtils.appendStyledText(spannableBuilder, temp + "", 14, Color.WHITE, true)
        }
        // Unlike the title, the subtitle is checked with isEmpty, so a whitespace-only subtitle is
        // still appended.
        if (!TextUtils.isEmpty(subTitle)) {
            SpanUtils.appendStyledText(
                spannableBuilder,
                subTitle,
                14,
                Color.parseColor(""),
                false
            )
        }
        return spannableBuilder
    }
}
