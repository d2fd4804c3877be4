/*
 * Fixed IVideoClientAB that returns the label position given at construction.
 */
package com.ss.android.homed.pm_ad.bean

import com.ss.android.homed.pi_basemodel.ad.IVideoClientAB

class VideoClientAB(private val mADLabelPos: String) : IVideoClientAB {
    override fun getADLabelPos(): String {
        return mADLabelPos
    }
}
