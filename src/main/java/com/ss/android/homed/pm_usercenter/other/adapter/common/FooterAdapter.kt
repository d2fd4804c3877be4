/*
 * Supplies one footer row to a virtual-layout list. It inflates the vertical list footer layout.
 * On bind it reads the ViewAllUiBean stored in the shared SparseCache under this adapter's view
 * type and passes it, with optional log params, to FooterViewHolder. Both bind entry points lead
 * into bindFooterViewHolder, so the base binding and the footer data are applied the same way
 * whichever path the list uses.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean

class FooterAdapter<D : SparseCache<out Identifiable>>(
    private val listener: OnItemClickListener?,
    private val mViewType: Long,
    private val clientShowHelper: ClientShowManager? = null) : BaseAdapter<D>(mViewType) {

    private var logParams : ILogParams? = null

    /**
     * Use this constructor when clicks should be logged. The primary constructor leaves logParams
     * null, and the holder then skips click reporting.
     */
    constructor(
        listener: OnItemClickListener?,
        viewType: Long,
        logParams: ILogParams?,
        clientShowHelper: ClientShowManager?
    ): this(listener, viewType, clientShowHelper){
        this.logParams = logParams
    }

    override fun bindItem(holder: BaseViewHolder, i: Int) {
        bindFooterViewHolder(
            holder as FooterViewHolder,
            i
        )
    }

    override fun getViewType(): Long {
        return mViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindFooterViewHolder(
            holder as FooterViewHolder,
            i
        )
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
       return createFooterViewHolder(group, i)
    }

    fun createFooterViewHolder(parent: ViewGroup, i: Int): FooterViewHolder {
        val containerView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_vertical_list_footer, parent,
            false)
        return FooterViewHolder(
            containerView,
            clientShowHelper, listener
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    /**
     * Created on first request and then returned by every onCreateLayoutHelper call, so the layout
     * keeps one single-item helper.
     */
    private val layoutHelper: SingleLayoutHelper by lazy {
        return@lazy SingleLayoutHelper()
    }

    fun bindFooterViewHolder(holder: FooterViewHolder, i: Int) {
        // Calls BaseAdapter's bindItem rather than this class's override, which would loop back
        // here.
        super.bindItem(holder  ,i)
        // A missing entry, or one that is not a ViewAllUiBean, yields null, and the holder then
        // leaves the row unchanged.
        holder.bindData(getData()?.entries?.get(getViewType()) as? ViewAllUiBean, logParams)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
