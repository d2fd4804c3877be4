/*
 * Reports each RecyclerView item once when it becomes visible. onItemShown and onItemRecycled
 * maintain itemsByView, which holds one ExposureItem per bound view, and countsById, which holds
 * one ShowCounter per combined key shared by every view bound under that key. The scroll listener
 * and onItemShown then ask the items to check visibility. A key reports at most once until all its
 * views are recycled and its counter is dropped. With useRawId, reported keys stay in exposedIds
 * and are skipped afterwards.
 */
package com.ss.android.homed.pm_usercenter.other.clientshowhelper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * @Description 客户端曝光辅助类
 */
class ClientShowManager(
    view: RecyclerView? = null,
    private val callback: ExposureCallback? = null,
    // true-使用item id + position组合唯一id，且已曝光过的不再重复上报；false-使用item id + position + view的hashCode组合唯一id
    private val useRawId: Boolean = true,
    // 总开关是否开启，false相当于从未调用过业务方法
    private val enabled: Boolean = true
) {
    // 相当于数据源
    private val itemsByView = ConcurrentHashMap<View, ExposureItem>()

    // 相当于计数器
    private val countsById = ConcurrentHashMap<Long, ShowCounter>()

    // 已经曝光过的集合
    private val exposedIds = HashSet<Long>()

    init {
        // 滑动时检测可见性并触发回调
        view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVisibility()
            }
        })
    }

    /**
     * item出现时触发此方法
     * @param view 当前itemView
     * @param id 当前item的id，为null时不处理
     * @param itemPosition 当前item在list中的位置下标
     */
    fun onItemShown(view: View?, id: Long?, itemPosition: Int) {
        if (!enabled) return
        // The key puts id in the high 32 bits and position in the low bits: id 5 at position 3
        // gives 5 * 2^32 + 3 = 21474836483. Without useRawId, that value is multiplied by 31 and
        // the view's hashCode is added.
        if (id == null || view == null) return
        // 组合唯一id
        val uniqueId =
            if (useRawId) (id shl 32) + itemPosition
            else ((id shl 32) + itemPosition) * 31 + view.hashCode()
        // 如果之前有过，先清理掉
        val oldItem = itemsByView.remove(view)
        val oldId = oldItem?.uniqueKey
        val newItem = ExposureItem(
            uniqueKey = uniqueId,
            itemId = id,
            index = itemPosition,
            itemView = view,
            callback = object : ExposureCallback {
                override fun onExposed(itemId: Long, index: Int) {
                    // The key is recorded before forwarding, so later shows and scrolls skip it
                    // when useRawId is set.
                    exposedIds.add(uniqueId)
                    callback?.onExposed(itemId, index)
                }
            }
        )
        oldItem?.clear()
        itemsByView[view] = newItem

        // 更新计数
        val newCounter = (countsById[uniqueId] ?: ShowCounter().also { countsById[uniqueId] = it }).also {
            it.count.getAndIncrement()
        }
        // The new counter is incremented before the old one is decremented. When a view is rebound
        // under the same key, the count therefore never reaches zero, and the counter keeps its
        // already-set flag.
        oldId?.let { countsById[it] }?.also {
            if (it.count.decrementAndGet() == 0) {
                countsById.remove(oldId)
            }
        }
        newItem.setCounter(newCounter)

        // 上报信令
        if (useRawId && exposedIds.contains(newItem.uniqueKey)) return
        // The check runs at once, so an item already on screen reports without waiting for a
        // scroll.
        newItem.refresh()
    }

    /**
     * item被回收时触发此方法
     * @param view 当前itemView
     */
    fun onItemRecycled(view: View) {
        if (!enabled) return
        // 移除数据源
        val item = itemsByView.remove(view)
        val id = item?.uniqueKey
        item?.clear()

        // 更新计数
        id?.let { countsById[id] }?.also {
            // Dropping the counter at zero lets the next view shown under this key start with an
            // unset flag.
            if (it.count.decrementAndGet() == 0 && id != null)
                countsById.remove(id)
        }
    }

    /**
     * 清空所有已记录的item和计数
     */
    fun clearAll() {
        if (!enabled) return
        itemsByView.takeIf { it.isNotEmpty() }?.forEach { it.value.clear() }
        itemsByView.clear()
        // exposedIds is left untouched, so with useRawId the keys already reported stay
        // suppressed.
        countsById.clear()
    }

    /**
     * 检测[itemsByView]中是否有元素位于可视区域内，可见时上报信令
     * */
    fun checkVisibility() {
        if (!enabled) return
        itemsByView.takeIf { it.isNotEmpty() }
            ?.values
            ?.forEach {
                if (useRawId && exposedIds.contains(it.uniqueKey)) return@forEach
                it.notifyIfVisible()
            }
    }
}
