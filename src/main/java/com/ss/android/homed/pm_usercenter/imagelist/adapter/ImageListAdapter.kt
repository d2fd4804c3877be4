/*
 * Shows an ImageListModel as a three-column vlayout grid inside a DelegateAdapter. onData only
 * stores the model; view types, counts and binding read it when asked. ImageListViewHolderFactory
 * builds the holders, passing the screen width and the adapter listener. The grid helper and
 * screen width are computed lazily once and reused, so the padding is fixed from construction.
 * Attach and detach events reach each holder after the base adapter handles them, and maxCount
 * caps how many items show.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.imagelist.adapter.viewholder.ImageListBaseViewHolder
import com.ss.android.homed.pm_usercenter.imagelist.adapter.viewholder.ImageListViewHolderFactory
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel
import com.ss.android.homed.shell.ShellApplication

/**
 * maxCount limits the items shown; logParams is handed unchanged to every bind.
 */
class ImageListAdapter(
    adapterClick: ImageListAdapterListener,
    horizontalPadding: Int = 0,
    topPadding: Int = 0,
    private val maxCount: Int = Int.MAX_VALUE,
    private val logParams: ILogParams? = null
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), DataCallback<ImageListModel> {
    private val clickListener: ImageListAdapterListener = adapterClick
    /**
     * Null until onData; while null there are no items and the view type is -1.
     */
    private var dataSource: ImageListModel? = null

    /**
     * Read on first holder creation from the app context and kept for the adapter's lifetime, so
     * later changes in screen width are not picked up.
     */
    private val screenWidthProvider = lazy { DimenUtils.getScreenWidth(ShellApplication.getAppContext()) }
    /**
     * Three columns with aspect ratio 3.0, a 2 dp gap converted to pixels, and auto expand off.
     * The padding comes from the constructor parameters, which shadow the properties declared
     * below.
     */
    private val gridHelperProvider = lazy { GridLayoutHelper(3).apply {
        aspectRatio = 3.0f
        paddingTop = topPadding
        paddingLeft = horizontalPadding
        paddingRight = horizontalPadding
        setAutoExpand(false)
        setGap(DimenUtils.dipToPx(ShellApplication.getAppContext(), 2F).toInt())
    }}

    /**
     * Public copies of the constructor padding; the grid helper does not read them.
     */
    val horizontalPadding: Int
    val topPadding: Int

    init {
        this.horizontalPadding = horizontalPadding
        this.topPadding = topPadding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ImageListBaseViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachHolder(holder as ImageListBaseViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as ImageListBaseViewHolder)
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 55768)
        if (result.isSupported) {
            return result.result as Int
        }
        // The model maps an adapter position to a view type, which later selects the holder class
        // in createHolder; -1 is used when no model is set.
        return dataSource?.getPosition(position) ?: -1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55771)
        if (result.isSupported) {
            return result.result as LayoutHelper
        }
        return getGridLayoutHelper()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): ImageListBaseViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 55773)
        if (result.isSupported) {
            return result.result as ImageListBaseViewHolder
        }
        // viewType, as returned from getItemViewType, picks the holder class in the factory.
        return ImageListViewHolderFactory.createViewHolder(viewType, parent, getScreenWidth(), clickListener)
    }

    fun bindHolder(holder: ImageListBaseViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 55772).isSupported) {
            return
        }
        // The holder gets the whole model and the position, and reads its own entry from them.
        holder.bind(dataSource, position, logParams)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55769)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: with maxCount 6 and 10 items the grid shows 6; the default Int.MAX_VALUE shows
        // all of them.
        return Math.min(maxCount, dataSource?.getItemCount() ?: 0)
    }

    override fun onData(data: ImageListModel?) {
        dataSource = data
    }

    fun attachHolder(holder: ImageListBaseViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 55767).isSupported) {
            return
        }
        // Base handling runs first, then the holder is told it is on screen; detachHolder follows
        // the same order.
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    fun detachHolder(holder: ImageListBaseViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 55774).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    private fun getScreenWidth(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55766)
        if (result.isSupported) {
            return result.result as Int
        }
        return screenWidthProvider.value
    }

    private fun getGridLayoutHelper() : GridLayoutHelper {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55770)
        if (result.isSupported) {
            return result.result as GridLayoutHelper
        }
        return gridHelperProvider.value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
