/*
 * Supplies one fixed blank row to a vlayout list: exactly one item, laid out by a
 * SingleLayoutHelper, with its view inflated from the medium blank layout and wrapped in a
 * BlankViewHolder. It reads nothing from the cache type D it is declared with.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class BlankAdapter<D : SparseCache<out Identifiable>>(viewType: Long = 4503599627370496L) :
    BaseAdapter<D>(viewType) {
    /**
     * Created on first use and then reused, so every layout pass gets the same helper.
     */
    private val layoutHelper by lazy { SingleLayoutHelper() }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): SingleLayoutHelper {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlankViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.homed_uc_f_medium_blank, parent, false)
        return BlankViewHolder(itemView)
    }
}
