/*
 * Holds the display data for a kick-off helper message, copied from the source at construction.
 * The names differ from the source fields: id is filled from title, content from imageUrl, and
 * cardInfo from options, so code reading this object must use these names. Setters are private,
 * and equality and hashing combine the parent's state with all three fields.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pm_im.bean.message.helper.KickOffHelperMessage
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup

class UIHelperKickOffMessage320(helperMessage320: KickOffHelperMessage) : com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage() {

    var id: String? = helperMessage320.title
        private set
    var content:String? = helperMessage320.imageUrl
        private set
    var cardInfo: ChooseGroup? = helperMessage320.options
        private set

    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? =
            null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            45132
        )
        // When the proxy reports isSupported, its result stands in for the comparison and the
        // fields below are not checked.
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIHelperKickOffMessage320

        if (id != other.id) return false
        if (content != other.content) return false
        if (cardInfo != other.cardInfo) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45131
        )
        if (method.isSupported) return method.result as Int
        var result = id?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (cardInfo?.hashCode() ?: 0)
        return result
    }
}
