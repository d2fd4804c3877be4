/*
 * Reports each tracked list item to the listener once, when it first becomes visible. Holders call
 * trackExposure on bind and untrack when released. Each view maps to an ExposureItem, and items
 * that share a key share one ExposureCounter, whose reported flag stops repeat reports. A scroll
 * listener on the RecyclerView rechecks every tracked item, and when enabled is false every public
 * method returns at once.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

class ClientShowTracker(
    view: RecyclerView? = null,
    private val listener: ExposureListener? = null,
    private val useItemIdKey: Boolean = true,
    private val enabled: Boolean = true
) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
    private val trackedItems = ConcurrentHashMap<View, ExposureItem>()
    private val exposureCounters  = ConcurrentHashMap<Long, ExposureCounter>()
    init {
        view?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, patchRedirect, false, 53431).isSupported) return
                checkVisibleItems()
            }
        })
    }

    fun trackExposure(view: View?, itemId: Long?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, itemId, position), this, patchRedirect, false, 53432).isSupported) return
        if (!enabled) return
        if (itemId == null || view == null) return
        // With useItemIdKey false, the view's hash code is added to the id. Item 100 on a view
        // hashing to 7 gets key 107, so different views keep separate counters.
        val key = if (useItemIdKey) itemId else itemId + view.hashCode()
        val oldItem = trackedItems.remove(view)
        val oldKey = oldItem?.key
        val item = ExposureItem(key, itemId, position, view, listener)
        oldItem?.release()
        trackedItems[view] = item

        // 2. 获取或创建该key的计数器
        val counter = exposureCounters.getOrPut(key) {
            ExposureCounter()
        }

        // 3. 增加曝光计数（线程安全）
        counter.count.getAndIncrement()
        // The old counter is decremented only after the new one has been incremented. Rebinding a
        // view with the same key turns count 1 into 2 and back to 1, so the counter and its
        // reported flag survive.
        if (oldKey != null) {
            val oldCounter = exposureCounters[oldKey]
            if (oldCounter?.count?.decrementAndGet() == 0) {
                exposureCounters.remove(oldKey)
            }
        }
        // 4. 设置并检查当前 View
        item.setCounter(counter)
        item.checkExposure()
    }

    fun untrack(itemView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemView), this, patchRedirect, false, 53433).isSupported) return
        if (!enabled) return
        val item = trackedItems.remove(itemView)
        val itemKey = item?.key
        item?.release()
        if (item != null && itemKey != null) {
            // 识别计数器并减少
            val counter = exposureCounters[itemKey]
            // Once the last view for a key is gone, its counter and reported flag are dropped, so
            // tracking that key again later reports it again.
            if (counter != null && counter.count.decrementAndGet() == 0) {
                // 计数归0时移除
                exposureCounters.remove(itemKey)
            }
        }
    }

    fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53435).isSupported) return
        if (!enabled) return
        trackedItems.values.forEach { it.release() }
        trackedItems.clear()
        exposureCounters.clear()
    }

    fun checkVisibleItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 53434).isSupported) return
        if (!enabled) return
        trackedItems.values.forEach { it.reportIfVisible() }
    }
}
