/*
 * Receives the target score of the star the user clicked.
 */
package com.evsaria.android.uikit.view.score

interface OnStarClickListener {
    fun onClick(score: Int)
}
