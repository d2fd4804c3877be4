/*
 * Builds the creator-center list from cached beans and returns a diff against the list last shown.
 * update and updateSlot store their inputs in fields. buildItems then turns them into at most five
 * cells in a fixed order: overview, works, rank, article group and course group. publish diffs
 * that list against items and wraps the result in a CommitTask. items is replaced only when that
 * task's invoke runs under lock, and only if no later publish has bumped version in the meantime;
 * config.mode picks which of three statistics feeds the overview cell.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.provider

import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleMeta
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ItemList
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.CreatorItem
import com.ss.android.homed.pm_usercenter.creatorcenter.item.ArticleGroupItem
import com.ss.android.homed.pm_usercenter.creatorcenter.item.BaseCreatorItem
import com.ss.android.homed.pm_usercenter.creatorcenter.item.CourseGroupItem
import com.ss.android.homed.pm_usercenter.creatorcenter.item.CreatorOverview
import com.ss.android.homed.pm_usercenter.creatorcenter.item.CreatorRankList
import com.ss.android.homed.pm_usercenter.creatorcenter.item.MyWorksSection
import com.evsaria.android.uikit.recyclerview.DiffHelper
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback
import kotlin.reflect.KClass

class CreatorListBuilder {
    /**
     * Holds the layout mode set by the last update or updateSlot call; it starts at 3, as
     * ListConfig sets it.
     */
    private val config = ListConfig()

    // One statistic per layout type (1, 2 and 3).
    private var primaryItem: DataStatistic? = null
    private var secondaryItem: DataStatistic? = null
    private var tertiaryItem: DataStatistic? = null
    /**
     * update replaces this field and the ones below it wholesale, even with null, and a null drops
     * that section's cell on the next build.
     */
    private var header: ActivitiesAndEntrances? = null
    private var profile: ArticleTypeArray? = null
    private var articles: ArticleList? = null
    private var stats: CreatorRankBean? = null
    private var banner: ArticleMeta? = null
    private var footer: CreationGroup? = null

    /**
     * The list committed by the last successful CommitTask and the old side of every diff; it
     * stays null until the first commit, so getItemCount returns 0 until then.
     */
    var items: ItemList<BaseCreatorItem>? = null

    fun buildList(): DataResult<RecyclerItem>? {
        return buildItems()
    }

    /**
     * Replaces every input at once, and a null argument removes that section. An unknown
     * layoutType stores no statistic but still becomes the mode, so addSlot then finds no
     * statistic.
     */
    fun update(
        layoutType: Int,
        statistic: DataStatistic?,
        header: ActivitiesAndEntrances?,
        profile: ArticleTypeArray?,
        articles: ArticleList?,
        stats: CreatorRankBean?,
        banner: ArticleMeta?,
        footer: CreationGroup?
    ): DataResult<RecyclerItem>? {
        config.mode = layoutType
        when (layoutType) {
            1 -> this.primaryItem = statistic
            2 -> this.secondaryItem = statistic
            3 -> this.tertiaryItem = statistic
        }
        this.header = header
        this.profile = profile
        this.articles = articles
        this.stats = stats
        this.banner = banner
        this.footer = footer
        return buildItems()
    }

    /**
     * Changes only the mode and one statistic and keeps the other inputs. For example,
     * updateSlot(2, s) after update(1, ...) shows s, while the slot-1 statistic stays cached for a
     * later switch back.
     */
    fun updateSlot(layoutType: Int, statistic: DataStatistic?): DataResult<RecyclerItem>? {
        config.mode = layoutType
        when (layoutType) {
            1 -> this.primaryItem = statistic
            2 -> this.secondaryItem = statistic
            3 -> this.tertiaryItem = statistic
        }
        return buildItems()
    }

    /**
     * Returns null for a null list, an out-of-range index, or an item that is not a kClass
     * instance.
     */
    fun <T : CreatorItem> getItemOfType(index: Int, kClass: KClass<T>): T? {
        val item = items?.getOrNull(index)
        return if (kClass.isInstance(item)) item as? T else null
    }

    fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Gives the getType() value of the cell at index, or -1 when no CreatorItem is there.
     */
    fun getItemColumns(index: Int): Int {
        val item = getItemOfType(index, CreatorItem::class)
        return item?.getType() ?: -1
    }

    /**
     * Guards items and version together between publish and CommitTask.invoke.
     */
    val lock = Object()

    // Bumped on every successful diff; only the latest result may be committed.
    @Volatile
    var version = 0

    fun getLayoutType(): Int {
        return config.mode
    }

    /**
     * Always starts from an empty list so that sections absent now disappear; the order of these
     * calls fixes the order of the cells.
     */
    private fun buildItems(): DataResult<RecyclerItem>? {
        val newList = ItemList<BaseCreatorItem>()
        addSlot(newList)
        addProfile(newList)
        addStats(newList)
        addBanner(newList)
        addFooter(newList)
        return publish(newList)
    }

    private fun addSlot(items: ItemList<BaseCreatorItem>) {
        val layoutType = getLayoutType()
        // For example, mode 2 reads secondaryItem, and any mode outside 1 to 3 yields null.
        val statistic: DataStatistic? = when (layoutType) {
            1 -> primaryItem
            2 -> secondaryItem
            3 -> tertiaryItem
            else -> null
        }
        val header = header
        // The overview cell needs a statistic or the header; when both are null it is left out.
        if (statistic != null || header != null) {
            items.add(CreatorOverview(layoutType, statistic, header))
        }
    }

    private fun addProfile(items: ItemList<BaseCreatorItem>) {
        val profile = this.profile
        val articles = this.articles
        // Either bean alone is enough to show the works section.
        if (profile != null || articles != null) {
            items.add(MyWorksSection(profile, articles))
        }
    }

    /**
     * The rank, article-group and course-group cells each need their own bean and are skipped when
     * it is null.
     */
    private fun addStats(items: ItemList<BaseCreatorItem>) {
        val stats = this.stats
        if (stats != null) {
            items.add(CreatorRankList(stats))
        }
    }

    private fun addBanner(items: ItemList<BaseCreatorItem>) {
        val banner = this.banner
        if (banner != null) {
            items.add(ArticleGroupItem(banner))
        }
    }

    private fun addFooter(items: ItemList<BaseCreatorItem>) {
        val footer = this.footer
        if (footer != null) {
            items.add(CourseGroupItem(footer))
        }
    }

    private fun publish(newList: ItemList<BaseCreatorItem>): DataResult<RecyclerItem>? {
        synchronized(lock) {
            // Diffs against the committed items, not any pending list, so two publishes before a
            // commit both diff from the same base.
            val diff = DiffHelper.calculate(ItemCellDiffCallback(items, newList))
            // A null diff returns null and leaves version unchanged, so any pending CommitTask
            // stays valid.
            if (diff != null) {
                // Incrementing here makes every CommitTask issued earlier stale.
                version++
                return CommitTask(version, diff, this, newList)
            } else {
                return null
            }
        }
    }

    // Hands out the diff and stores the new list, unless a newer build has started meanwhile.
    class CommitTask<R : RecyclerItem>(val version: Int, val item: R, val owner: CreatorListBuilder, val list: ItemList<BaseCreatorItem>) : DataResult<R> {
        /**
         * getResult commits as a side effect, so reading the result also replaces items.
         */
        override fun getResult(): R? = invoke()
        fun invoke(): R? = synchronized(owner.lock) {
            // A stale task returns null and leaves items alone; with tasks 4 and 5 both issued,
            // task 4 yields null because version is already 5.
            if (version != owner.version) null else {
                // Stores the list this diff leads to, so the next publish diffs from what this
                // result produces.
                owner.items = list
                item
            }
        }
    }

}
