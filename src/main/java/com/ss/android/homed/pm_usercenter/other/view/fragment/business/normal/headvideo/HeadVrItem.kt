/*
 * Head item for one VR cover. displayUrl and vrId are null when no display URL exists at the
 * cover's index, and layoutKind is 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

data class HeadVrItem(
    val imageUrl: String?,
    val displayUrl: String?,
    val icon: String?,
    val vrId: String?,
    override val type: Int,
    override val positionInType: Int
) :
    HeadItem {
    override val layoutKind: Int
        get() = 1

    override fun toString(): String {
        return "UINormalBusinessHeadVR(mImageUrl=$imageUrl, mDisPlayUrl=$displayUrl, mIcon=$icon, mVrID=$vrId, mType=$type, mPositionInSameType=$positionInType)"
    }
}
