/*
 * Base RecyclerView adapter that keeps a list of data items and may add one footer slot after
 * them. setData and setDataWithDiff replace the list, and the position helpers keep callers inside
 * the data range, not the footer. checkLoadMore asks the LoadMoreListener for more data once
 * binding reaches the end, gated by a status value. When the adapter is attached, it keeps a weak
 * reference to the RecyclerView and widens header and footer cells in a GridLayoutManager. Holder
 * attach and detach events are forwarded to ItemViewHolder, so every holder this adapter creates
 * must be an ItemViewHolder.
 */
package com.ss.android.homed.uikit.commonadapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ss.android.homed.uikit.commonadapter.callback.LoadMoreListener
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention

public abstract class BaseAdapter<T>(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    @Retention(AnnotationRetention.SOURCE)
    public annotation class LoadStatu
    // =============================================================================================Context相关
    private val context: Context = context
    // =============================================================================================预设ItemViewType
    // 预设的一些type (app内部业务型的item不要占用下面的id)
    public fun getHeaderViewType(): Int {
        return headerViewType
    }
    public fun getFooterViewType(): Int {
        return footerViewType
    }
    public fun getLoadingViewType(): Int {
        return loadingViewType
    }
    private val headerViewType: Int = 0x22222222
    private val footerViewType: Int = 0x44444444
    private val loadingViewType: Int = 0x55555555
    // =============================================================================================加载更多
    public var footerView: FrameLayout? = null
        private set
    public var loadMoreStatus: LoadMoreStatus? = null
        private set
    public var loadMoreListener: LoadMoreListener? = null
    @JvmField
    public var loadMoreEnabled: Boolean = true
    private var footerShown: Boolean = false
    // =============================================================================================RecyclerViewRef(用于holder回调)
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    // =============================================================================================数据相关
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Holds only data items; the footer is never stored here and is added on top of this size by
     * getItemCount.
     */
    private val dataList: MutableList<T> by lazy {
        ArrayList<T>()
    }
    // =============================================================================================复写方法
    override fun getItemCount(): Int {
        // With no data but a footerView, the count is 1 so the footer slot can still appear;
        // otherwise, for example, 10 items with the footer shown gives 11.
        return if (dataList.size == 0 && footerView != null) {
            1
        } else dataList.size + footerCount
    }

    private val footerCount: Int
        get() = if (footerShown) 1 else 0

    fun setData(items: Collection<T>?) {
        // A null or empty collection returns at once, so the current items stay in place and
        // nothing is notified.
        if (items.isNullOrEmpty()) return
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }
    public fun setDataWithDiff(
        items: Collection<T>?,
        recyclerItem: androidx.recyclerview.widget.DiffUtil.DiffResult?,
        callback: ListUpdateCallback?
    ) {
        // Without a diff result the list is left untouched and no update is dispatched.
        if (recyclerItem == null) {
            return
        }
        // The list is swapped before dispatching so that the insert, remove and change
        // notifications run against the new data.
        dataList.clear()
        if (items != null) {
            dataList.addAll(items)
        }
        recyclerItem.dispatchUpdatesTo(BaseAdapterListUpdateCallback(this, callback))
    }

    public fun notifyItemChangedWithPayload(position: Int, payList: String?) {
        // The check uses the data size, so the footer position and out-of-range indexes are
        // ignored; the string is sent as the change payload.
        if (position < 0 || position >= dataList.size) return
        this.notifyItemChanged(position, payList)
    }
    // =============================================================================================普通方法
    public fun getItem(position: Int): T? {
        return if (position < 0 || position >= dataList.size) null else dataList[position]
    }
    public fun getDataItem(position: Int): T? {
        // For example, 5 items with the footer shown give itemCount 6 and footerCount 1, so
        // positions 0 to 4 return items and 5 returns null.
        return if (position < 0 || position >= itemCount - footerCount) null else getItem(position)
    }
    public fun getValidPosition(position: Int): Int {
        // Same range as getDataItem, but it returns the position itself, or -1 when the position
        // is outside the data range.
        return if (position < 0 || position >= itemCount - footerCount) -1 else position
    }
    public fun getDataCount(): Int {
        return dataList.size
    }
    public fun inflateItemView(layoutId: Int, parent: ViewGroup): View {
        return layoutInflater.inflate(layoutId, parent, false)
    }
    // =============================================================================================加载更多
    public fun isFooterShown(): Boolean {
        return footerShown
    }

    private val footerShowCount: Int
        get() = if (footerShown && loadMoreStatus != null && loadMoreListener != null && dataList.size != 0) 1 else 0
    private var preloadCount = 1
    public fun checkLoadMore(position: Int) {
        if (footerShowCount == 0) {
            return
        }
        // With preloadCount 1, loading starts only at the last adapter position, e.g. position 10
        // when 10 items and the footer give itemCount 11.
        if (position < itemCount - preloadCount) {
            return
        }
        // 0: 空闲, 1: 加载中; 仅在空闲时触发加载
        if (loadMoreStatus?.getStatu() != 0) {
            return
        }
        if (!loadMoreEnabled) {
            return
        }
        // The status is set to 1 before the listener runs, so further binds on the final position
        // return at the status check while loading is in progress.
        loadMoreStatus?.setStatu(1)
        loadMoreListener?.onLoadMore()
    }
    // =============================================================================================RecyclerView相关
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Overscroll glow is turned off for every RecyclerView this adapter is attached to.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // A weak reference lets holders reach the RecyclerView without the adapter keeping it
        // alive; it is cleared on detach.
        recyclerViewRef = WeakReference(recyclerView)
        // The span lookup is only installed here, so a GridLayoutManager must already be set on
        // the RecyclerView before the adapter is attached.
        setupSpanSizeLookup(recyclerView)
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef = null
    }
    // =============================================================================================ItemVisibility
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Unchecked cast: a holder that is not an ItemViewHolder throws ClassCastException here.
        onItemAttached(holder as ItemViewHolder<Any>)
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onItemDetached(holder as ItemViewHolder<Any>)
    }

    public open fun onItemAttached(holder: ItemViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
        updateFullSpan(holder)
    }
    public open fun onItemDetached(holder: ItemViewHolder<Any>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }
    // =============================================================================================GridLayoutManager SpanSize处理
    private fun setupSpanSizeLookup(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanSizeLookup = layoutManager.spanSizeLookup
            // The previous lookup is kept and still decides the span for every type other than
            // header and footer; with spanCount 3, a footer position returns 3.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = getItemViewType(position)
                    return if (itemViewType == getHeaderViewType() || itemViewType == getFooterViewType()) {
                        layoutManager.spanCount
                    } else spanSizeLookup.getSpanSize(position)
                }
            })
        }
    }
    // =============================================================================================StaggeredGridLayoutManager处理
    private fun updateFullSpan(holder: ItemViewHolder<Any>) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (recyclerViewRef == null) {
                return
            }
            val recyclerView = recyclerViewRef!!.get() ?: return
            val layoutManager = recyclerView.layoutManager ?: return
            if (layoutManager is StaggeredGridLayoutManager) {
                // Only in a StaggeredGridLayoutManager: a holder reporting span size 1, the
                // default, is marked full-span. Other values leave the layout params as they are.
                if (holder.getSpanSize() == 1) {
                    layoutParams.isFullSpan = true
                }
            }
        }
    }

    public fun getAdapterContext(): Context {
        return context
    }

    public fun getRecyclerViewRef(): WeakReference<RecyclerView>? {
        return recyclerViewRef
    }
}
