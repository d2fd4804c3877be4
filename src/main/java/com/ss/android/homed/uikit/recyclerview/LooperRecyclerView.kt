/*
 * Makes a horizontal RecyclerView appear to scroll endlessly by wrapping whatever adapter is set
 * in LooperAdapter. The wrapper reports Int.MAX_VALUE items whenever the inner adapter has two or
 * more, and maps each position back with position modulo the real count before delegating view
 * type, id and binding. scrollToPosition moves to a position near the middle of that range that
 * maps to the requested item, so the user can scroll far in both directions. Smooth scrolling is
 * turned off by an empty override. Data observers are registered on the inner adapter, so its
 * change notifications reach the RecyclerView directly.
 */
package com.ss.android.homed.uikit.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.view.recyclerview.HorizonRecyclerView

class LooperRecyclerView protected constructor() : HorizonRecyclerView(null) {

    /**
     * LooperAdapter为了让RecyclerView的滚动轨道更长，支持无限滚动
     */
    class LooperAdapter<VH : RecyclerView.ViewHolder>(private val mInnerAdapter: RecyclerView.Adapter<VH>) : RecyclerView.Adapter<VH>() {

        /**
         * 返回实际数量
         */
        fun realCount(): Int {
            // Read from the inner adapter on each call, so it follows its current data; as in
            // every method of this adapter, a supported PatchProxy result replaces the body.
            return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69727).let { if (it.isSupported) it.result as Int else {
                mInnerAdapter.itemCount
            }}
        }

        /**
         * 转换为实际的position
         */
        fun realPosition(position: Int): Int {
            return PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69715).let { if (it.isSupported) it.result as Int else {
                // Example: with 3 real items, position 7 maps to 1. The count must be non-zero,
                // since % by zero throws; getItemCount returns 0 in that case, so RecyclerView has
                // no position to bind.
                position % realCount()
            }}
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // Holders come straight from the inner adapter, with view types already mapped through
            // getItemViewType.
            return PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 69724).let { if (it.isSupported) it.result as VH else {
                return mInnerAdapter.onCreateViewHolder(parent, viewType)
            }}
        }

        override fun getItemCount(): Int {
            return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69726).let { if (it.isSupported) it.result as Int else {
                // With zero or one item the real count is returned so a single item is not
                // repeated; with two or more the list becomes Int.MAX_VALUE long.
                val realCount = realCount()
                return if (realCount <= 1) {
                    realCount
                } else {
                    Int.MAX_VALUE
                }
            }}
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 69713).isSupported) {
                return
            }
            // Every looped copy binds the same inner item, e.g. positions 1, 4 and 7 when there
            // are 3 items.
            mInnerAdapter.onBindViewHolder(holder, realPosition(position))
        }

        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            if (PatchProxy.proxy(arrayOf(holder, position, payloads), this, changeQuickRedirect, false, 69714).isSupported) {
                return
            }
            mInnerAdapter.onBindViewHolder(holder, realPosition(position), payloads)
        }

        override fun getItemId(position: Int): Long {
            return PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69711).let { if (it.isSupported) it.result as Long else {
                // Ids come from the mapped position, so all copies of an item share one id.
                return mInnerAdapter.getItemId(realPosition(position))
            }}
        }

        override fun getItemViewType(position: Int): Int {
            return PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69722).let { if (it.isSupported) it.result as Int else {
                return mInnerAdapter.getItemViewType(realPosition(position))
            }}
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 69719).isSupported) {
                return
            }
            mInnerAdapter.onAttachedToRecyclerView(recyclerView)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 69720).isSupported) {
                return
            }
            mInnerAdapter.onDetachedFromRecyclerView(recyclerView)
        }

        override fun onFailedToRecycleView(holder: VH): Boolean {
            return PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 69723).let { if (it.isSupported) it.result as Boolean else {
                return mInnerAdapter.onFailedToRecycleView(holder)
            }}
        }

        override fun onViewRecycled(holder: VH) {
            if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 69721).isSupported) {
                return
            }
            mInnerAdapter.onViewRecycled(holder)
        }

        override fun onViewAttachedToWindow(holder: VH) {
            if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 69717).isSupported) {
                return
            }
            mInnerAdapter.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: VH) {
            if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 69716).isSupported) {
                return
            }
            mInnerAdapter.onViewDetachedFromWindow(holder)
        }

        override fun setHasStableIds(hasStableIds: Boolean) {
            // The boolean goes to the proxy as a byte; the flag is forwarded to the inner adapter
            // without calling super.
            if (PatchProxy.proxy(arrayOf(if (hasStableIds) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 69712).isSupported) {
                return
            }
            mInnerAdapter.setHasStableIds(hasStableIds)
        }

        override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 69725).isSupported) {
                return
            }
            // Observers attach to the inner adapter, so positions in its notifications are inner
            // positions, not looped ones.
            mInnerAdapter.registerAdapterDataObserver(observer)
        }

        override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 69718).isSupported) {
                return
            }
            mInnerAdapter.unregisterAdapterDataObserver(observer)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the wrapper created by setAdapter so getRealityCount can reach the real count.
     */
    private var looperAdapter: LooperAdapter<*>? = null

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (PatchProxy.proxy(arrayOf(adapter), this, changeQuickRedirect, false, 69731).isSupported) {
            return
        }
        // A null adapter stays null and clears the list; otherwise the adapter is cast unchecked
        // to the base ViewHolder type and wrapped.
        val newAdapter = adapter?.let { LooperAdapter<RecyclerView.ViewHolder>(it as RecyclerView.Adapter<RecyclerView.ViewHolder>) }
        super.setAdapter(newAdapter)
        looperAdapter = newAdapter
    }

    /**
     * 获取真实数据源数
     */
    fun getRealityCount(): Int {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69732).let { if (it.isSupported) it.result as Int else {
            // Zero when no adapter has been set.
            looperAdapter?.realCount() ?: 0
        }}
    }

    override fun scrollToPosition(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69733).isSupported) {
            return
        }
        val count = getRealityCount()
        if (count > 1) {
            // Example with 5 items: middle is 1073741823 and left is 3, so position 2 scrolls to
            // 1073741822, which realPosition maps back to 2.
            val middle = Int.MAX_VALUE / 2
            val left = middle % count
            super.scrollToPosition(middle - left + position)
        } else {
            // With one item or none there is no loop, so the position is used as is.
            super.scrollToPosition(position)
        }
    }

    /**
     * 不支持平滑滚动
     */
    override fun smoothScrollToPosition(position: Int) {
    }
}
