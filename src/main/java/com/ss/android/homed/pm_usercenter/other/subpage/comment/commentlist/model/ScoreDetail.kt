/*
 * Holds one sub-score already formatted as text and its name.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

class ScoreDetail(
        val score: String,
        val name: String
)
