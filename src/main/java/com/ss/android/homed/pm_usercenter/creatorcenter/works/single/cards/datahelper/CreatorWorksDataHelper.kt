/*
 * Contract for the source behind the works list. It accumulates paged articles and exposes the
 * built cards by position. After each load, group collapse or group expand it returns a DataResult
 * diff, and indexOfGroup finds the position of a group's card.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper

import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.CardBean
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem

interface CreatorWorksDataHelper {
    fun loadArticles(offset: Int, data: ArticleList?): DataResult<RecyclerItem>?
    fun getOffset(): Int
    fun hasMore(): Boolean
    fun getItem(position: Int): CardBean?
    fun getItemCount(): Int
    fun setAdapter(adapter: CardActionCallback?)
    fun collapseGroup(groupId: String): DataResult<RecyclerItem>?
    fun expandGroup(groupId: String): DataResult<RecyclerItem>?
    fun indexOfGroup(groupId: String): Int
}
