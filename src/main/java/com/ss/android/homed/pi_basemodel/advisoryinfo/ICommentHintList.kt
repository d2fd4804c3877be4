/*
 * Parcelable holder of three optional hint texts, one for each score band.
 */
package com.ss.android.homed.pi_basemodel.advisoryinfo

import android.os.Parcelable

interface ICommentHintList : Parcelable {
    val mHighScoreText: String?
    val mMiddleScoreText: String?
    val mLowScoreText: String?
}
