/*
 * Adapts one filter list into a single vlayout section. getItemCount yields one row when the list
 * holds any filter and none otherwise, and SingleLayoutHelper lays that row out. onData only keeps
 * the latest list. onBindViewHolder hands the list to the single ArticleFilterViewHolder, which
 * builds the tags and passes clicks to the listener given here.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList

class ArticleFilterAdapter(private val mArticleFilterAdapterClick: ArticleFilterClickListener) : DelegateAdapter.Adapter<ArticleFilterViewHolder>(),
    DataCallback<IUIArticleFilterList> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var filterList: IUIArticleFilterList? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleFilterViewHolder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 51186)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ArticleFilterViewHolder
        }
        return ArticleFilterViewHolder(parent, mArticleFilterAdapterClick)
    }

    /**
     * position is not used because there is at most one row.
     */
    override fun onBindViewHolder(holder: ArticleFilterViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 51189).isSupported) {
            return
        }
        holder.bindData(filterList)
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51187)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Example: null or an empty list gives 0, so the section takes no space, while a list of
        // three filters still gives 1.
        return if (filterList.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51188)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayoutHelper
        } else SingleLayoutHelper()
    }

    /**
     * Only the reference is replaced and nothing here notifies the adapter, so the new list shows
     * at the next count query or bind.
     */
    override fun onData(data: IUIArticleFilterList?) {
        filterList = data
    }
}
