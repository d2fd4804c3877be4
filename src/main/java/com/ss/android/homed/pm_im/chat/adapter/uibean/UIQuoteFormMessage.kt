/*
 * Builds the chat list's view state for a form-style quote message from three sources applied in
 * order: the server payload, then any selection held in the HouseLevelStore for this message's
 * uuid, then values saved in the message's local property map. Each later source overrides the
 * earlier ones, so a locally saved choice wins over both. toPropertyMap writes state back under
 * the same keys that init reads. equals and hashCode let list diffing notice a change in any
 * displayed field.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.QuoteFormMessage
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore

/**
 * 报价消息-表单式的视图层Bean对象
 */
class UIQuoteFormMessage(
    originMessage: QuoteFormMessage,
    message: Message,
    val mUiController: HouseLevelStore
): UIMessage() {

    var content: String?
        private set

    /**
     * 房源档次
     */
    private var title: String? = null
    private var detail: String? = null
    /**
     * -1 means no level is selected, and it stays -1 unless a checked item, the store or the
     * property map supplies a code.
     */
    var houseLevelCode = -1
    var houseArea: String?
    private var priceText: String?
    private var quoteButtonText: String?
    var sent: Boolean
        private set

    init {
        imMessage = message

        content = originMessage.title

        val houseLevels = originMessage.houseLevelItems
        houseLevels?.forEach {
            // Items with code 1 supply title and items with code 4 supply detail; if several items
            // share a code or are checked, the last one in list order wins.
            if (it?.code == 1) {
                title = it.desc
            } else if (it?.code == 4) {
                detail = it.desc
            }
            if (it?.checked == true) {
                houseLevelCode = it.code
            }
        }

        houseArea = originMessage.houseArea?.area?.toString()
        priceText = originMessage.houseArea?.name

        // Falls back to a fixed label when the payload has no button or no button word.
        quoteButtonText = originMessage.button?.buttonWord ?: "一键获取报价"

        // 尝试从uiController中获取数据，
        val houseLevelStore = mUiController.getHouseLevel(message.uuid)
        // A stored entry always replaces the selected code, even when that code is -1, but it
        // replaces the area only when the stored area is not blank.
        if (houseLevelStore != null) {
            if (!houseLevelStore.getHouseArea().isBlank()) {
                houseArea = houseLevelStore.getHouseArea()
            }
            houseLevelCode = houseLevelStore.getSelectedCode()
        }

        // 从message的本地属性中读取，有值时覆盖
        if (message.propertyItemListMap?.isNotEmpty() == true ) {
            message.propertyItemListMap["quote_selected_house_level_code"]?.firstOrNull()?.value?.let {
                if (it.isNotEmpty()) {
                    // A non-numeric saved code resets the selection to -1 instead of keeping the
                    // earlier value; for example "abc" gives -1, while "3" gives 3.
                    houseLevelCode = it.toIntOrNull() ?: -1
                }
            }

            message.propertyItemListMap["quote_house_area"]?.firstOrNull()?.value?.let {
                if (it.isNotEmpty()) {
                    houseArea = it
                }
            }

            // Marked sent only when the saved progress is exactly "1", the value toPropertyMap
            // always writes.
            sent = (message.propertyItemListMap["quote_send_progress"]?.firstOrNull()?.value) == "1"
        } else {
            sent = false
        }

    }

    /**
     * Keys match those read in init, so writing this map back to the message restores the same
     * state. A null area is stored as an empty string, which init skips when reading it back.
     */
    fun toPropertyMap(): Map<String, String> {
        return mapOf(
            "quote_selected_house_level_code" to houseLevelCode.toString(),
            "quote_house_area" to (houseArea ?: ""),
            "quote_send_progress" to "1"
        )
    }


    /**
     * Compares every displayed field plus the base state; mUiController is left out, so two beans
     * built with different stores but the same values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIQuoteFormMessage

        if (content != other.content) return false
        if (title != other.title) return false
        if (detail != other.detail) return false
        if (houseLevelCode != other.houseLevelCode) return false
        if (houseArea != other.houseArea) return false
        if (priceText != other.priceText) return false
        if (quoteButtonText != other.quoteButtonText) return false
        if (sent != other.sent) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + houseLevelCode
        result = 31 * result + (houseArea?.hashCode() ?: 0)
        result = 31 * result + (priceText?.hashCode() ?: 0)
        result = 31 * result + (quoteButtonText?.hashCode() ?: 0)
        result = 31 * result + sent.hashCode()
        return result
    }

    companion object

}
