/*
 * Base holder that either inflates a layout or wraps a given view, and exposes that view as
 * containerView for LayoutContainer view access. Child views are looked up by id once and cached
 * for later calls. Attach, detach, show and hide all report to onVisibilityChanged, which
 * subclasses override along with bind. BaseAdapter calls onAttached and onDetached, and reads
 * getSpanSize when laying out a staggered grid.
 */
package com.ss.android.homed.uikit.commonadapter.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback
import kotlinx.android.extensions.LayoutContainer

/**
 * @Description Holder基类
 */
public abstract class ItemViewHolder<T> : RecyclerView.ViewHolder, LayoutContainer {

    /**
     * Inflates without attaching to parent; the parent only supplies layout params, and
     * RecyclerView adds the view itself.
     */
    constructor(context: Context, parent: ViewGroup?, layoutId: Int) : super(
        LayoutInflater.from(context).inflate(
            layoutId,
            parent,
            false
        )
    ) {
        rootView = itemView
        this.context = context
    }

    constructor(itemView: View) : super(itemView) {
        rootView = itemView
        context = itemView.context
    }

    /**
     * BaseAdapter marks a holder full-span in a staggered grid when this returns 1.
     */
    public open fun getSpanSize(): Int {
        return 1
    }
    // =============================================================================================rootView
    public override val containerView: View?
        get() = rootView
    private val rootView: View
    // =============================================================================================context
    private val context: Context
    // =============================================================================================viewCache
    private val idViewCache = SparseArray<View>()
    public fun <V : View> findViewCached(id: Int): V? {
        // Only views that were found are cached, so an id missing from the layout is searched for
        // again on every call.
        var view = idViewCache[id]
        if (view == null) {
            view = itemView.findViewById<View>(id)
            if (view != null) {
                idViewCache.put(id, view)
            }
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return view as V?
    }
    // =============================================================================================
    public abstract fun bind(item: T, position: Int, payloads: List<Any>?)
    // =============================================================================================扩展方法, 子类按需复写
    public open fun onPositionBound(position: Int) {}
    public open fun onRecycled() {}
    public open fun onVisibilityChanged(visible: Boolean) {}
    public fun setViewVisible(id: Int, visible: Boolean): ItemViewHolder<T> {
        // Hiding uses INVISIBLE, so the view still takes up layout space; a missing id is ignored,
        // and this returns the holder for chaining.
        findViewCached<View>(id)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }
    // =============================================================================================Callback
    private var callback: HolderCallback? = null
    public fun setCallback(callback: HolderCallback) {
        this.callback = callback
    }
    public fun getCallback(): HolderCallback? {
        return callback
    }
    // =============================================================================================可见性通知
    public open fun onShow() {
        onVisibilityChanged(true)
    }
    public open fun onHide() {
        onVisibilityChanged(false)
    }
    public open fun onAttached() {
        onVisibilityChanged(true)
    }
    public open fun onDetached() {
        onVisibilityChanged(false)
    }
}
