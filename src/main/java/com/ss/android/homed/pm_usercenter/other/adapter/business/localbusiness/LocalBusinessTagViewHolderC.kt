/*
 * Binds one LocalBusinessActivity into a small tag row: an image loaded from imageUrl and a title
 * whose text and color both come from that same object. bindData reaches both child views through
 * findChildView, which searches the item view at most once per found id and keeps the hit in a
 * map, so repeated binds on a reused holder skip new searches. Both methods first run a proxy
 * check against the shared static changeQuickRedirect and return at once when it reports the call
 * as handled.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessActivity
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class LocalBusinessTagViewHolderC(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    /**
     * Created on the first lookup in findChildView and never cleared, so it keeps views for the
     * whole life of this holder.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val rootView: View = itemView

    override val containerView: View
        get() = rootView

    fun bindData(localBusinessActivity: LocalBusinessActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(localBusinessActivity), this, changeQuickRedirect, false, 57615).isSupported) {
            return
        }

        (findChildView(R.id.iv_local_business_tag_c) as FixSimpleDraweeView?)?.setImageURI(localBusinessActivity.imageUrl)

        val titleView = findChildView(R.id.tv_local_business_tag_c) as TextView?
        if (titleView != null) {
            titleView.text = localBusinessActivity.title
            titleView.setTextColor(localBusinessActivity.textColor)
        }
    }

    // Finds a child view of the container once and caches it by id.
    fun findChildView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 57616)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A missing id is stored as null, which reads back like a miss, so ids absent from the
        // layout are searched again on every call.
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
