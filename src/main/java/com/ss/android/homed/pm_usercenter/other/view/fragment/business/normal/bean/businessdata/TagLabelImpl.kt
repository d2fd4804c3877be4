/*
 * Immutable holder returning exactly what parseTagLabel passed; highlight is false when the JSON
 * lacked it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

class TagLabelImpl(
    private val mName: String?,
    private val mHighlight: Boolean
) : TagLabel {

    override fun getName(): String? {
        return mName
    }

    override fun isHighlight(): Boolean {
        return mHighlight
    }
}
