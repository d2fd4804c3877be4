/*
 * Extends the parent message's equality with the wrapped IM message's ext field: ext values that
 * differ make two messages unequal, otherwise the parent's comparison decides, and hashCode stays
 * the parent's.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.evsaria.android.utils.common.ObjectEquality

class UIExtMessage : UIMessage() {

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (!ObjectEquality.isEqual(
                imMessage?.ext,
                (other as? UIMessage)?.imMessage?.ext
            )
        ) {
            return false
        }
        return super.equals(other)
    }
}
