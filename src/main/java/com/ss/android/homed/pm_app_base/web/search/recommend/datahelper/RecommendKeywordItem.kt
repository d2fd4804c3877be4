/*
 * Carries a keyword and a url that outside code can read but only this class can set.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.datahelper

class RecommendKeywordItem : RecommendKeywordsDataHelper.UITagMarker {
    var keyword: String? = null
        private set
    var url: String? = null
        private set
}
