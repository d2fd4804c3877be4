/*
 * Shows at most one item inside a vlayout DelegateAdapter, laid out by a SingleLayoutHelper. The
 * view type comes from templateData.template. onCreateViewHolder hands that type to the factory
 * and attaches the item callback if one is set. onBindViewHolder then passes templateData.data to
 * the holder.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData

class SingleDelegateAdapter: DelegateAdapter.Adapter<RecyclerView.ViewHolder>(){
    private var templateData: TemplateData? = null
    /**
     * Must be assigned before the first view holder is created, because reading an unassigned
     * lateinit throws.
     */
    private lateinit var viewHolderFactory: DelegateViewHolderFactory
    private var itemEventListener: HolderCallback? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindDelegateViewHolder(holder as DelegateViewHolder<Any>, i)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = createLayoutHelper()
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder = createDelegateViewHolder(group, i) as RecyclerView.ViewHolder

    /**
     * 总item个数， 数据源有，总数就是1
     */
    override fun getItemCount(): Int {
        return if (templateData == null) {
            0
        } else 1
    }

    /**
     * 统一绑定
     */
    fun bindDelegateViewHolder(holder: DelegateViewHolder<Any>, i: Int) {
        // A null payload skips binding, so the holder keeps whatever it showed before.
        if(templateData?.data != null){
            holder.bindData(templateData!!.data!!, i)
        }
    }




    /**
     * 创建单列布局
     */
    fun createLayoutHelper(): SingleLayoutHelper {
        return SingleLayoutHelper()
    }


    /**
     * 获取Item类型
     */
    override fun getItemViewType(position: Int): Int {
        // For TemplateData(template = 5) the factory receives type 5. The data class default is
        // -1, and 0 is used only when templateData is null.
        return templateData?.template ?: 0
    }

    /**
     * 创建ViewHolder
     */
    fun createDelegateViewHolder(group: ViewGroup, i: Int): DelegateViewHolder<Any> {
        // The factory must return a holder for every type it is given, because a null result makes
        // this cast throw.
        val viewHolder = viewHolderFactory.createViewHolder(group.context, group, i) as DelegateViewHolder<Any>
        this.itemEventListener?.let {
            viewHolder.setCallback(it)
        }
        return viewHolder
    }

    
}
