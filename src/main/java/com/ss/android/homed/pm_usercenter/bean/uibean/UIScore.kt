package com.ss.android.homed.pm_usercenter.bean.uibean

/**
 * 评分数据
 */
class UIScore(private val mTotalScore: Double, private val mSubScoreList: List<String>, private val mScoreDescription: String?) {
}
