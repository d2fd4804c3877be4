/*
 * Turns a DecorationInfoMessage into two lists of icon-and-text chips for display: baseTags holds
 * location and house layout, and _3dTags holds area and decoration status. init fills the lists
 * once and adds each chip only when its source value is present, so each list ends up with zero to
 * two entries. equals and hashCode work over the two lists once the PatchProxy hook declines. The
 * original message stays reachable through mOriginMessage.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.chat.view.UIDemandContent

class UIDecorationMessage(
        val mOriginMessage: DecorationInfoMessage
) : UIMessage() {

    /**
     * Order within each list follows the order of the checks in init: city comes before layout,
     * and area comes before status.
     */
    val baseTags: MutableList<UIDemandContent> = ArrayList()
    val _3dTags: MutableList<UIDemandContent> = ArrayList()

    init {
        mOriginMessage.run {
            // isNullOrBlank guards the !! on houseCity below, since a null or whitespace-only city
            // adds no chip.
            if (!houseCity.isNullOrBlank()) {
                baseTags.add(
                        UIDemandContent(
                                iconTint = R.color.foundation_1,
                                iconRes = R.drawable.icon_location_11_deep,
                                text = houseCity!!
                        )
                )
            }

            modeStringWithoutZero.run {
                if (isNotBlank()) {
                    baseTags.add(
                            UIDemandContent(
                                    iconTint = R.color.foundation_1,
                                    iconRes = R.drawable.icon_house_type_11,
                                    text = this
                            )
                    )
                }
            }

            // Only a positive area adds a chip. Its text is the area converted to float, formatted
            // by IMUtils.floatToString, with the square-metre unit appended.
            if (houseArea > 0) {
                _3dTags.add(
                        UIDemandContent(
                                iconTint = R.color.foundation_1,
                                iconRes = R.drawable.icon_area_size_11,
                                text = "${IMUtils.floatToString(houseArea.toFloat())}m²"
                        )
                )
            }

            houseStatusString.run {
                if (isNotBlank()) {
                    _3dTags.add(
                            UIDemandContent(
                                    iconTint = R.color.foundation_1,
                                    iconRes = R.drawable.icon_decoration_status_11,
                                    text = this
                            )
                    )
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this,
                changeQuickRedirect71, false, 45027)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIDecorationMessage

        // The lists are compared element by element through UIDemandContent equality, so two cards
        // built from different messages are equal when they produce the same chips.
        if (baseTags != other.baseTags) return false
        if (_3dTags != other._3dTags) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect71, false, 45026)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = baseTags.hashCode()
        result = 31 * result + _3dTags.hashCode()
        return result
    }

    companion object {
        // Redirect hook consulted by PatchProxy
        @JvmField
        var changeQuickRedirect71: ChangeQuickRedirect? = null
    }

}
