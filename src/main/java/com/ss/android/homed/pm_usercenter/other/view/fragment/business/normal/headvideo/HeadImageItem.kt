/*
 * Head item for one image cover. Its layoutKind of 3 sets it apart from VR items, which report 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

data class HeadImageItem(val imageUrl: String, override val type: Int, override val positionInType: Int) :
    HeadItem {
    override val layoutKind: Int
        get() = 3

    override fun toString(): String {
        return "UINormalBusinessHeadImage(mImageUrl=$imageUrl, mType=$type, mPositionInSameType=$positionInType)"
    }
}
