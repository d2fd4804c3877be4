/*
 * Shows a title bar block whose TitleBarItem is read from the shared data cache under this
 * adapter's id. Every item uses one lazily built SingleLayoutHelper. logParams is set only by the
 * secondary constructor and is handed to TitleViewHolder on each bind. With singleItem set, the
 * block always reports one item, whether or not data exists.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem

/**
 * title模块
 *
 * @param titleClickListener 点击事件
 * @param adapterId 模块Id
 * @param singleItem 限制为单个item
 */
class TitleAdapter<D : SparseCache<out Identifiable>>(
    private val titleClickListener: com.ss.android.homed.pm_usercenter.other.adapter.common.OnTitleClickListener?,
    private val adapterId: Long,
    private val clientShowHelper: ClientShowManager? = null,
    private val singleItem: Boolean = false
) : BaseAdapter<D>(adapterId) {

    override fun getViewType(): Long {
        return adapterId
    }

    /**
     * The helper keeps its default settings and is created once, on first use.
     */
    private  val layoutHelperLazy = lazy {
        SingleLayoutHelper().apply {
        }
    }
    /**
     * Stays null when the primary constructor is used, so the holder then gets null for logging.
     */
    private var logParams: ILogParams? = null

    /**
     * Calls the primary constructor first, then stores logParams, so property initialisers run
     * before this assignment.
     */
    constructor(
        titleClickListener: com.ss.android.homed.pm_usercenter.other.adapter.common.OnTitleClickListener?,
        adapterId: Long,
        logParams: ILogParams?,
        clientShowHelper: ClientShowManager? = null,
        singleItem: Boolean = false
    ) : this(titleClickListener, adapterId, clientShowHelper, singleItem) {
        this.logParams = logParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutResId: Int): TitleViewHolder {
        return TitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
            , clientShowHelper
            , titleClickListener
        )
    }

    /**
     * With singleItem true the count is 1 even when no entry exists, so bindItem can then pass a
     * null item.
     */
    override fun getDataItemCount(): Int {
        return if (singleItem) 1 else super.getDataItemCount()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    /**
     * The item is null if the entry is missing or is not a TitleBarItem; it is passed to the
     * holder as is.
     */
    override fun bindItem(viewHolder: BaseViewHolder, position: Int) {
        val holder = viewHolder as TitleViewHolder
        super.bindItem(holder, position)
        val item = (data?.entries?.get(getViewType()) as? TitleBarItem)
        holder.bindData(item,logParams)
    }

    /**
     * Depends on layoutHelperLazy already being set, which holds because it is declared above.
     */
    private val layoutHelper : SingleLayoutHelper by layoutHelperLazy
}
