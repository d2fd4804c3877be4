/*
 * Holds one label whose name, count and code are fixed when it is built; each getter returns its
 * field unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.label

class LabelItem(private val mName: String, private val mCount: Int, private val mCode: Int) : LabelInfo {
    override fun getName(): String {
        return mName
    }

    override fun getCount(): Int {
        return mCount
    }

    override fun getCode(): Int {
        return mCode
    }

}
