/*
 * Stores a label's text and data as fixed values and returns them unchanged through LabelContent2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

class LabelContentImpl(private val mLabelType: Int, private val mLabelText: String, private val mLabelData: String) :
    LabelContent2 {

    override val text: String
        get() = mLabelText

    override val data: String
        get() = mLabelData
}
