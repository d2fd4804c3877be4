package com.ss.android.homed.pm_app_base.web.search.recommend.datahelper

/**
 * A hot-top keyword row of the recommend list: its title and the portrait shown next to it; the
 * view model opens its url and reports its id and group id.
 */
class HotTopKeywordItem(
    var title: String? = null,
    var imageUrl: String? = null,
    var url: String? = null,
    var id: String? = null,
    var groupId: String? = null
) : RecommendKeywordsDataHelper.UITagMarker
