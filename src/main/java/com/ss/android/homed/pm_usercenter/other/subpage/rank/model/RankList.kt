package com.ss.android.homed.pm_usercenter.other.subpage.rank.model

// Read-only list of rank items together with the list title.
class RankList(
    mTitle: String?,
    mList: List<RankItem>
) : List<RankItem> by mList {
    /**
     * Only the title is stored separately; size and element access come from the delegated list.
     */
    val title: String? = mTitle
}
