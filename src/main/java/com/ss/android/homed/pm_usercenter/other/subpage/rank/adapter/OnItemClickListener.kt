/*
 * Callback that rank rows use to report the RankItem that was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankItem

interface OnItemClickListener {
    fun onSelected(item: RankItem)
}
