package com.ss.android.homed.pm_usercenter.other.subpage.rank.model

/**
 * One entry of a business rank list: its name, icon and the page opened when it is tapped.
 */
data class RankItem(
    val name: String,
    val iconUrl: String?,
    val displayUrl: String?
)
