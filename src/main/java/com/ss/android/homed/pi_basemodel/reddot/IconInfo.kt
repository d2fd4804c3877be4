package com.ss.android.homed.pi_basemodel.reddot

/**
 * A red dot or icon shown on an entry (written from its callers): its count (-1 is a tip), and for
 * type -1 a lottie icon of the given size in dp.
 */
interface IconInfo {
    val type: Int
    val width: Float
    val height: Float
    val lottieUrl: String?

    fun getCount(): Int
}
