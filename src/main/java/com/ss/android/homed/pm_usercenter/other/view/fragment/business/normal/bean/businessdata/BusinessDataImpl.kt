/*
 * Immutable BusinessData holder. Each getter returns its constructor value unchanged, including
 * null, and parseBusinessData creates it from one JSON object.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

/**
 * Parameter order matters because parseBusinessData passes values by position, so reordering these
 * seven parameters would silently swap same-typed strings such as title and desc.
 */
class BusinessDataImpl(
    private val mIconUrl: String?,
    private val mRuleUrl: String?,
    private val mTitle: String?,
    private val mScoreList: List<ScoreItem>?,
    private val mAllianceBusinessTagItems: List<AllianceTagItem>?,
    private val mDetailUrl: String?,
    private val mDesc: String?
) : BusinessData {

    override fun getRuleUrl(): String? {
        return mRuleUrl
    }

    override fun getTitle(): String? {
        return mTitle
    }

    override fun getScoreList(): List<ScoreItem>? {
        return mScoreList
    }

    override fun getAllianceBusinessTagItems(): List<AllianceTagItem>? {
        return mAllianceBusinessTagItems
    }

    override fun getDetailUrl(): String? {
        return mDetailUrl
    }

    override fun getDesc(): String? {
        return mDesc
    }

}
