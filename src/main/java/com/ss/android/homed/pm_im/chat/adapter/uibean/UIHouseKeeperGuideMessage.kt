/*
 * Adapts an optional HouseKeeperGuideMessage into a headline and at most three introduction lines
 * for the chat list, and gives the row a fixed summary text. A null origin makes both derived
 * values null. equals and hashCode compare these two values once the PatchProxy hook declines.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.bean.message.HouseKeeperGuideMessage

class UIHouseKeeperGuideMessage(private val mOriginMessage: HouseKeeperGuideMessage?) : UIMessage() {
    val headline = mOriginMessage?.headline
    /**
     * subList returns a view over the first three entries. For a list of five, officialDescs
     * covers indices 0 to 2 and reflects later writes to those slots in the source list.
     */
    val officialDescs = mOriginMessage?.officialIntroduction?.run {
        if (size > 3) {
            subList(0, 3)
        } else {
            this
        }
    }

    /**
     * The summary ignores the origin message and is the same for every instance.
     */
    override fun getSummary(): String {
        return "问问小安更省心"
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this,
                changeQuickRedirect75, false, 45042)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIHouseKeeperGuideMessage

        if (headline != other.headline) return false
        if (officialDescs != other.officialDescs) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect75, false, 45041)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = headline?.hashCode() ?: 0
        result = 31 * result + (officialDescs?.hashCode() ?: 0)
        return result
    }

    companion object {
        // Redirect hook consulted by PatchProxy
        @JvmField
        var changeQuickRedirect75: ChangeQuickRedirect? = null
    }

}
