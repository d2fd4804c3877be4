/*
 * Immutable IADTagUIStyle holding tag text, background and stroke colours as strings.
 */
package com.ss.android.homed.pm_ad.bean

import com.ss.android.homed.pi_basemodel.ad.IADTagUIStyle

class ADTagUIStyle(
        override val mTagColor: String,
        override val mTagBgColor: String,
        override val mTagStrokeColor: String
): IADTagUIStyle {


}
