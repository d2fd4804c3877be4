package com.ss.android.homed.pm_app_base.web.search.recommend.datahelper

/**
 * A hot-top keyword row of the recommend list: its title and the portrait shown next to it.
 */
class HotTopKeywordItem(
    var title: String? = null,
    var imageUrl: String? = null
) : RecommendKeywordsDataHelper.UITagMarker
