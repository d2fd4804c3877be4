/*
 * Copies a ContentMessage into display fields for a content card, like the guide card but with its
 * own mapping and a 40dp image template. subtitle takes imTitle, detail takes the article title,
 * label the icon URL and action the jump URL, and the private footer and note keep feedType and
 * logFeedType. equals and hashCode cover every field except title, so two cards that differ only
 * in groupId are equal when the base class also agrees.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.ContentMessage
import com.evsaria.android.uikit.utils.UIUtils

class UIContentMessage(originMessage: ContentMessage, message: Message) : UIMessage() {
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var detail: String? = null
        private set
    var image: Image? = null
        private set
    var label: String? = null
        private set
    var action: String? = null
        private set
    /**
     * footer and note have no public getter. Within this class they are read only by equals and
     * hashCode.
     */
    private var footer: String? = null
    private var note: String? = null

    init {
        imMessage = message
        title = originMessage.groupId
        subtitle = originMessage.imTitle
        detail = originMessage.articleTitle
        image = originMessage.coverImage
        image?.tpl = IMUtils.buildImageTpl(UIUtils.dpToPx(40), 1.0f)
        label = originMessage.iconUrl
        action = originMessage.jumpUrl
        footer = originMessage.feedType
        note = originMessage.logFeedType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIContentMessage

        if (subtitle != other.subtitle) return false
        if (detail != other.detail) return false
        if (image != other.image) return false
        if (label != other.label) return false
        if (action != other.action) return false
        if (footer != other.footer) return false
        if (note != other.note) return false
        return true
    }

    override fun hashCode(): Int {
        var result = subtitle?.hashCode() ?: 0
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }


}
