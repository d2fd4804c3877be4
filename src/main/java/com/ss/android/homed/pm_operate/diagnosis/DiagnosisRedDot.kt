package com.ss.android.homed.pm_operate.diagnosis

import com.ss.android.homed.pi_basemodel.reddot.IconInfo

/** The diagnosis entry's red dot: the state's count, shown as a plain dot (no lottie icon). */
class DiagnosisRedDot(private val count: Int) : IconInfo {
    override val type: Int = 0
    override val width: Float = 0f
    override val height: Float = 0f
    override val lottieUrl: String? = null

    override fun getCount(): Int = count
}
