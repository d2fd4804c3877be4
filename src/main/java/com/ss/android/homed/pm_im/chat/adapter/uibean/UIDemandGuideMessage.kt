/*
 * Builds the same two chip lists as the decoration card, with location and layout in baseTags and
 * area and status in _3dTags. Unlike that card, its origin message may be null, and it uses the
 * foundation_3 tint. With a null origin both lists stay empty. hasOriginMessage is then the only
 * way to tell that case apart from a message whose fields were all blank. equals and hashCode look
 * only at the chip lists once the PatchProxy hook declines.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.ss.android.homed.pm_im.chat.view.UIDemandContent

class UIDemandGuideMessage(private val mOriginMessage: DecorationInfoMessage?) : UIMessage() {

    val baseTags: MutableList<UIDemandContent> = ArrayList()
    val _3dTags: MutableList<UIDemandContent> = ArrayList()

    init {
        // The safe call skips all four checks when no origin message was given.
        mOriginMessage?.run {
            // houseCity is read through a safe call, so a null city adds no chip without needing
            // !!.
            houseCity?.run {
                if (this.isNotBlank()) {
                    baseTags.add(
                            UIDemandContent(
                                iconTint = R.color.foundation_3,
                                iconRes = R.drawable.icon_location_11_deep,
                                text = this
                            )
                    )
                }
            }

            modeStringWithoutZero.run {
                if (isNotBlank()) {
                    baseTags.add(
                            UIDemandContent(
                                iconTint = R.color.foundation_3,
                                iconRes = R.drawable.icon_house_type_11,
                                text = this
                            )
                    )
                }
            }

            // Zero or negative area adds no chip. A positive area is converted to float, formatted
            // by IMUtils, and suffixed with m².
            if (houseArea > 0) {
                _3dTags.add(
                        UIDemandContent(
                            iconTint = R.color.foundation_3,
                            iconRes = R.drawable.icon_area_size_11,
                            text = "${IMUtils.floatToString(houseArea.toFloat())}m²"
                        )
                )
            }

            houseStatusString.run {
                if (isNotBlank()) {
                    _3dTags.add(
                            UIDemandContent(
                                iconTint = R.color.foundation_3,
                                iconRes = R.drawable.icon_decoration_status_11,
                                text = this
                            )
                    )
                }
            }
        }
    }

    fun hasOriginMessage() = mOriginMessage != null

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this,
                changeQuickRedirect73, false, 45034)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIDemandGuideMessage

        // mOriginMessage is not compared. A guide with a null origin therefore equals one whose
        // origin fields were all blank, as far as this class's checks go.
        if (baseTags != other.baseTags) return false
        if (_3dTags != other._3dTags) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect73, false, 45033)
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
        var changeQuickRedirect73: ChangeQuickRedirect? = null
    }
}
