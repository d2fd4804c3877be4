/*
 * Immutable holder for a button's type, label and jump URL. buttonType defaults to 2 and the two
 * text fields default to null.
 */
package com.ss.android.homed.pm_app_base.web.kujiale.button

import com.bytedance.hotfix.base.ChangeQuickRedirect

public data class ButtonBean (

        val buttonType: Int = 2,

        val buttonWord: String? = null,

        val jumpUrl: String? = null,
) {
        companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
        }

}
