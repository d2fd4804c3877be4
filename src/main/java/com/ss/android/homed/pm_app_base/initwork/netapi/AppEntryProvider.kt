/*
 * Supplies the app_entrance parameter value from DecorateStyle's current style, whatever parameter
 * map is passed in.
 */
package com.ss.android.homed.pm_app_base.initwork.netapi

import com.ss.android.homed.api.sign.ParamSigner
import com.evsaria.android.uikit.base.DecorateStyle

object AppEntryProvider : ParamSigner {
    override fun sign(map: MutableMap<String, String>?): String? {
        return DecorateStyle.getStyle()
    }
}
