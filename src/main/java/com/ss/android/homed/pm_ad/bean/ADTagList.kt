/*
 * Immutable IADTagList implementation pairing tag texts with one UI style.
 */
package com.ss.android.homed.pm_ad.bean

import com.ss.android.homed.pi_basemodel.ad.IADTagList
import com.ss.android.homed.pi_basemodel.ad.IADTagUIStyle

class ADTagList(
        override val mContentList: List<String>,
        override val mUIStyle: IADTagUIStyle
) : IADTagList {


}
