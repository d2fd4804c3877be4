/*
 * Quality-alliance score block. scoreList holds scores times ten, measured against maxScore, and
 * aligns with scoreTextList by index.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

class BusinessScoreInfo(
    val title: String?,
    val desc: String?,
    val maxScore: Int,
    val scoreList: List<Int>?,
    val scoreTextList: List<String>?,
    val labelList: List<BusinessLabel>?,
    val ruleUrl: String?,
    val displayUrl: String?
)
