/*
 * Keeps the paged article list and turns it into cards through CardListBuilder, using two state
 * objects and the card callback. Each load, collapse or expand rebuilds the whole card list and
 * diffs it against the committed items. The diff is handed out as a versioned DataResult task.
 * getItem and getItemCount see the new list only after that task's getResult runs, and only if no
 * newer task was created in between.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper

import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ItemList
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.a.CardSpacing
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b.UiStateController
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.c.CardListBuilder
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.CardBean
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle
import com.evsaria.android.uikit.recyclerview.DiffHelper
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback

class WorksDataHelperImpl : CreatorWorksDataHelper {
    private var adapter: CardActionCallback? = null
    /**
     * Guards version and items across createDiffTask and DiffResultTask.getResult.
     */
    val lock = Object()

    @Volatile
    var version = 0
    /**
     * Last committed card list; only DiffResultTask.getResult writes it.
     */
    var items: ItemList<CardBean>? = null

    private val itemFactory = CardListBuilder()

    private var articleList: ArticleList? = null

    private var offset = 0
    private var hasMore = false

    private val pagingState = UiStateController()
    private val loadingState = CardSpacing()

    fun getAdapter(): CardActionCallback? = adapter

    override fun setAdapter(adapter: CardActionCallback?) {
        this.adapter = adapter
    }

    override fun loadArticles(offset: Int, articles: ArticleList?): DataResult<RecyclerItem>? {
        // Offset 0 replaces the list outright, even with null. Any other offset appends to the
        // kept list, creating an empty one first if none exists.
        if (offset == 0) {
            articleList = articles
        } else {
            if (articleList == null) {
                articleList = ArticleList()
            }
            articles?.let { articleList?.addAll(articles) }
        }
        // If mOffset is absent or its conversion throws, the next offset falls back to 0.
        val intOffset = try {
            articles?.mOffset?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        this.offset = intOffset

        // A null mHasMore counts as no more pages.
        hasMore = articles?.mHasMore == true
        pagingState.setGlobalEnabled(hasMore)
        return createDiffResult()
    }

    override fun getOffset(): Int {
        return offset
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun getItem(position: Int): CardBean? {
        return items?.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun collapseGroup(groupId: String): DataResult<RecyclerItem>? {
        pagingState.setLabel(groupId, "2")
        return createDiffResult()
    }

    override fun expandGroup(groupId: String): DataResult<RecyclerItem>? {
        pagingState.setExpanded(groupId, true)
        return createDiffResult()
    }

    override fun indexOfGroup(groupId: String): Int {
        // Scans the committed items, not a freshly built list. Returns the first UiArticle with
        // this id, or -1 when there is no match or no items.
        items?.forEachIndexed { index, cardBean ->
            if (cardBean is UiArticle && cardBean.groupId == groupId) {
                return index
            }
        }
        return -1
    }

    private fun createDiffResult(): DataResult<RecyclerItem>? {
        return createDiffTask(itemFactory.buildCards(articleList, pagingState, loadingState, adapter))
    }

    private fun createDiffTask(list: ItemList<CardBean>?): DataResult<RecyclerItem>? {
        synchronized(lock) {
            // Diffs the committed list against the new one; if no diff is produced, no task is
            // made and version stays unchanged.
            val item = DiffHelper.calculateDiff(ItemCellDiffCallback(items, list))
                    ?: return null
            // Example: tasks are built as versions 3 and then 4. If task 3's getResult runs after
            // task 4 exists, it returns null and items stay as they were.
            version++
            return DiffResultTask(version, item, this@WorksDataHelperImpl, list)
        }
    }

    class DiffResultTask(
            private val version: Int,
            private val diffResult: RecyclerItem,
            private val helper: WorksDataHelperImpl,
            private val list: ItemList<CardBean>?) : DataResult<RecyclerItem> {

        override fun getResult(): RecyclerItem? {
            synchronized(helper.lock) {
                //这里可能并发执行两个get结果异常,后执行的新,先执行的旧,但是先执行的很块,
                //后执行的很慢,最后写入的结果是旧的,状态出错
                if (version != helper.version) {
                    return null
                }
                helper.items = list
                return diffResult
            }
        }
    }

}
