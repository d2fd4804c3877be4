/*
 * Inner adapter that lays out a flat list of TemplateData rows with a linear layout helper. Each
 * row's template value serves as its view type. The factory builds a DelegateViewHolder for that
 * type, and each new holder receives the shared callback. Binding passes the row's data to its
 * holder. A null or empty items list reports zero rows.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData

class LinearDelegateAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<TemplateData?>? = null
  private var factory: DelegateViewHolderFactory? = null
  private var listener: HolderCallback? = null

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder from this adapter comes from createDelegateViewHolder, so the cast holds.
    bindItem(holder as DelegateViewHolder<Any>, position)
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return createLayoutHelper()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return createDelegateViewHolder(parent, viewType)
  }

  override fun getItemCount(): Int {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69428)
    if (result.isSupported) {
      return result.result as Int
    }

    // A null list and an empty list both yield 0, so the other methods are reached only when items
    // is non-null.
    return if (items.isNullOrEmpty()) 0 else items!!.size
  }

  fun bindItem(holder: DelegateViewHolder<Any>, position: Int) {
    if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 69425).isSupported) {
      return
    }

    val itemData = items!![position]
    // A row without data leaves the holder's previous content in place.
    if (itemData!!.data == null) return
    holder.bindData(itemData.data!!, position)
  }

  override fun getItemViewType(position: Int): Int {
    val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 69427)
    if (result.isSupported) {
      return result.result as Int
    }

    // The template number is the view type, so rows that share a template reuse holders of the
    // same kind.
    return items!![position]!!.template
  }

  /**
   * Returns a new LinearLayoutHelper on each call unless PatchProxy supplies one.
   */
  fun createLayoutHelper(): LinearLayoutHelper {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69426)
    return if (result.isSupported) {
      result.result as LinearLayoutHelper
    } else LinearLayoutHelper()
  }

  fun createDelegateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder<Any> {
    val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 69429)
    return if (result.isSupported) {
      result.result as DelegateViewHolder<Any>
    } else {
      val context: Context = parent.context
      // Requires a factory. Each new holder gets the callback if one is set.
      val view = factory!!.createViewHolder(context, parent, viewType) as DelegateViewHolder<Any>
      listener?.let { view.setCallback(it) }
      view

    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
