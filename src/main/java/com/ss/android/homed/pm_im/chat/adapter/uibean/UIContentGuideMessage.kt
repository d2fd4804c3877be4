/*
 * Copies a ContentMessage into the fields an image-and-text guide card binds to, and keeps the
 * source in mOriginMessage. The mapping goes by position, not by name: title holds groupId, detail
 * holds iconUrl, label holds feedType, action holds jumpUrl and footer holds logFeedType. The
 * cover image gets a template built from 52dp and ratio 1.0f. All seven fields, together with the
 * base class state, decide equality and hashing.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.ContentMessage
import com.evsaria.android.uikit.utils.UIUtils

/**
 * @Description 图文卡片
 */
class UIContentGuideMessage(val mOriginMessage: ContentMessage, message: Message) : UIMessage() {
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var detail: String? = null
        private set
    var label: String? = null
        private set
    var action: String? = null
        private set
    var image: Image? = null
        private set
    var footer: String? = null
        private set
    init {
        imMessage = message
        title = mOriginMessage.groupId
        subtitle = mOriginMessage.articleTitle
        detail = mOriginMessage.iconUrl
        label = mOriginMessage.feedType
        action = mOriginMessage.jumpUrl
        image = mOriginMessage.coverImage
        // The template is set on the Image returned by coverImage, and nothing is built when that
        // is null. dpToPx turns 52dp into pixels for the current screen density.
        image?.tpl = IMUtils.buildImageTpl(UIUtils.dpToPx(52), 1.0f)
        footer = mOriginMessage.logFeedType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIContentGuideMessage

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (detail != other.detail) return false
        if (label != other.label) return false
        if (action != other.action) return false
        if (image != other.image) return false
        if (footer != other.footer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }


}
