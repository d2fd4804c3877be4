/*
 * Converts a guide helper message into its display form: the guide text, a first-added flag, and a
 * list of guide cards, each holding its rows. The card list is built eagerly during construction
 * and the setters are private, so a change in the source message needs a new instance. Equality
 * and hashing combine the parent's state with text, first and cardList.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pm_im.bean.message.helper.GuideHelperMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage

class UIHelperGuideMessage(guideMessage: GuideHelperMessage, isFirstAdd: Boolean) : UIMessage() {

    var text: String? = guideMessage.text
        private set
    var first = isFirstAdd
        private set
    var cardList: UIGuideCardList = UIGuideCardList().apply {
        // When cards is null or empty nothing is added, so cardList is left with no cards rather
        // than null.
        guideMessage.cards?.takeIf { it.isNotEmpty() }?.forEach { card ->
            val cardRowList = UIGuideRowList().apply {
                // Row texts joined by commas, e.g. rows "A" and "B" give "A,B".
                mChildNodeStr = card.mGuideRowList.joinToString(",") { it.mText }
                card.mGuideRowList.forEach { cardRow ->
                    val uiGuideRow = UIGuideRow(cardRow.mText).apply {
                        // childNodeStr on each row takes the row's action, not its text.
                        childNodeStr = cardRow.action
                        queryParams = cardRow.queryParams
                        jsonData = cardRow.appLog
                    }
                    add(uiGuideRow)
                }
            }
            val uiGuideCard = UIGuideCard(card.mType, card.mText, cardRowList)
            add(uiGuideCard)
        }
    }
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
            45130
        )
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIHelperGuideMessage

        if (text != other.text) return false
        if (first != other.first) return false
        if (cardList != other.cardList) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45129
        )
        if (method.isSupported) return method.result as Int
        var result = text?.hashCode() ?: 0
        result = 31 * result + first.hashCode()
        result = 31 * result + cardList.hashCode()
        return result
    }
}
