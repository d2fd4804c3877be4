/*
 * Immutable holder that returns the name and label list it was built with, exactly as
 * parseAllianceTagItem passed them.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

class AllianceTagItemImpl(
    private val mType: Int,
    private val mName: String?,
    private val mLabelList: List<TagLabel>?
) : AllianceTagItem {

    override fun getName(): String? {
        return mName
    }

    override fun getLabels(): List<TagLabel>? {
        return mLabelList
    }
}
