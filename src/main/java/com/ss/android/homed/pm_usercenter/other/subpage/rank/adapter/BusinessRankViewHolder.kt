/*
 * Inflates one rank row and fills it from the shared RankHolder by adapter position. The icon
 * comes from iconUrl, the title from name, and a tap passes the RankItem to the listener.
 * containerView returns itemView, which LayoutContainer requires. As in the adapter, each method
 * first defers to PatchProxy.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.rank.helper.RankHolder
import com.evsaria.android.uikit.image.FixSimpleDraweeView

import kotlinx.android.extensions.LayoutContainer

class BusinessRankViewHolder(parent: ViewGroup, private val mDataHelper: RankHolder)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.t_business_rank_item, parent, false)), LayoutContainer {

    override val containerView: View
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 60084)
            if (result.isSupported) return result.result as View
            return itemView
        }

    fun bindItem(i: Int, clickListener: OnItemClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(i), clickListener), this, patchRedirect, false, 60082).isSupported) return
        // getOrNull skips the whole bind when rankInfo is null or i is out of range, so a recycled
        // row keeps its earlier image, text and listener.
        mDataHelper.rankInfo?.getOrNull(i)?.let {
            // The ?. calls skip any view that the inflated layout lacks.
            itemView.findViewById<FixSimpleDraweeView>(R.id.business_rank_icon)?.setImageURI(it.iconUrl)
            itemView.findViewById<TextView>(R.id.business_rank_title)?.text = it.name
            // The listener is replaced on each bind, so a recycled row reports the item it was
            // last bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 60080).isSupported) return
                    // it is the RankItem captured at bind time, not one looked up again by
                    // position at click time.
                    clickListener.onSelected(it)
                }
            })
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
