/*
 * Turns a SystemMessageList into adapter rows plus a DiffUtil result measured against the rows
 * last applied. buildList stores the list, and buildResult wraps each message, or adds one
 * EmptyItem if there are none. commitItems then diffs under lock, bumps version and returns a
 * Task. A Task publishes its rows to the builder only when read while its version is still
 * current, so items and adapterItems change through Task reads and never directly through
 * building.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.data

import com.bytedance.android.homed.decoration.bm_decoration.message.data.item.EmptyItem
import com.bytedance.android.homed.decoration.bm_decoration.message.data.item.SystemMessageItemWrapper
import com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean.SystemMessageList
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.collection2.PagedCollection
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import androidx.recyclerview.widget.DiffUtil
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

class SystemMessageListBuilder {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Volatile
    var version = 0 // 用来区别次次的change task。

    private var systemMessageList: SystemMessageList? = null

    internal val lock = Any() // 用作线程锁。

    /**
     * Old side of the next diff; it changes only when a current Task's getResult runs. It starts
     * empty, so the first diff is all inserts.
     */
    var items: List<RecyclerItem> = ArrayList()

    /**
     * Replaced only by a current Task's items getter.
     */
    var adapterItems: List<TemplateData> = ArrayList()

    /**
     * 外部调用的开始地方。
     *
     * @param systemMessageList 要显示的内容。
     * @return 一个paged 数据。
     */
    fun buildList(systemMessageList: SystemMessageList?): PagedCollection<TemplateData, DiffUtil.DiffResult>? {
        val patch = PatchProxy.proxy(arrayOf(systemMessageList), this, changeQuickRedirect, false, 506)
        if (patch.isSupported) {
            return patch.result as PagedCollection<TemplateData, DiffUtil.DiffResult>?
        }
        this.systemMessageList = systemMessageList
        return buildResult()
    }

    /**
     * 构建页面的数据。
     */
    private fun buildResult(): PagedCollection<TemplateData, DiffUtil.DiffResult>? {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 504)
        if (patch.isSupported) {
            return patch.result as PagedCollection<TemplateData, DiffUtil.DiffResult>?
        }

        val recyclerItems = mutableListOf<RecyclerItem>()
        val templateItems = mutableListOf<TemplateData>()

        fillItems(recyclerItems, templateItems)
        // A null list, a null messageList or zero messages all leave the lists empty here, so
        // exactly one EmptyItem row is shown instead.
        if (recyclerItems.isEmpty()) {
            val default = EmptyItem()
            recyclerItems.add(default)
            templateItems.add(TemplateData(default.getType(), default))
        }

        return commitItems(recyclerItems, templateItems)
    }

    private fun fillItems(
        recyclerItems: MutableList<RecyclerItem>,
        templateItems: MutableList<TemplateData>
    ) {
        val patch = PatchProxy.proxy(arrayOf(recyclerItems, templateItems), this, changeQuickRedirect, false, 505)
        if (patch.isSupported) {
            return
        }
        // Each message becomes one wrapper that is added to both lists in the same order, keeping
        // the diff rows and adapter rows index-aligned.
        val messageList = systemMessageList?.messageList
        if (messageList != null) {
            for (item in messageList) {
                val wrapper = SystemMessageItemWrapper(item)
                recyclerItems.add(wrapper)
                val template =  wrapper.getType()
                templateItems.add(TemplateData(template, wrapper))
            }
        }
    }


    private fun commitItems(
        recyclerItems: MutableList<RecyclerItem>,
        templateItems: MutableList<TemplateData>
    ): PagedCollection<TemplateData, DiffUtil.DiffResult>? {
        val patch = PatchProxy.proxy(arrayOf(recyclerItems, templateItems), this, changeQuickRedirect, false, 503)
        if (patch.isSupported) {
            return patch.result as PagedCollection<TemplateData, DiffUtil.DiffResult>?
        }

        return synchronized(lock) {
            // The diff and the version bump share one lock so a Task's version matches the state
            // it was diffed from. The old side is items as last applied, not the previous build.
            // Example: if build A (version 1) is never read and build B follows, B's diff runs
            // from the older items, and A's Task then returns null.
            val result = DiffUtil.calculateDiff(ItemCellDiffCallback(items, recyclerItems)) ?: return null
            version++
            Task(version, result, this, recyclerItems, templateItems)
        }
    }

    /**
     * Carries one build's diff and rows. getResult and items each compare its version with the
     * builder's under builder.lock before publishing anything.
     */
    class Task(
        private val version: Int,
        private val diffResult: DiffUtil.DiffResult,
        private val builder: SystemMessageListBuilder,
        private val newItems: List<RecyclerItem>,
        private val newAdapterItems: List<TemplateData>
    ) : PagedCollection<TemplateData, DiffUtil.DiffResult> {

        override fun getResult(): DiffUtil.DiffResult? {
            return compute()
        }

        fun compute(): DiffUtil.DiffResult? {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 501)
            if (patch.isSupported) {
                return patch.result as DiffUtil.DiffResult?
            }

            synchronized(builder.lock) {
                // A superseded Task returns null and leaves items alone. The current Task sets
                // items so that later builds diff from these rows.
                if (version != builder.version) return null
                builder.items = newItems
                return diffResult
            }
        }

        override val items: Collection<TemplateData> get() {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 502)
            if (patch.isSupported) {
                return patch.result as Collection<TemplateData>
            }

            synchronized(builder.lock) {
                // A superseded Task yields an empty list. This getter and getResult update
                // separate fields, so reading only one of them updates only items or only
                // adapterItems.
                if (version != builder.version) return emptyList()
                builder.adapterItems = newAdapterItems
                return builder.adapterItems
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
