/*
 * Binds one row of an activity list into its ActivityOfferLayout child: sets the row spacing from
 * the row's place in the list, hands the item at that position to the layout and attaches the
 * click callback. Child views are found through findChildView, which keeps each lookup by id for
 * the holder's lifetime.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyGoodsList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ActivityOfferLayout
import com.evsaria.android.uikit.utils.UIUtils

class BusinessActivityViewHolder(
    override val containerView: View,
    clientShowHelper: ClientShowManager?,
    private val adapterClick: ActivityClickCallback
) : BaseViewHolder(containerView, clientShowHelper) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bind(goodsList: ReadOnlyGoodsList?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(goodsList, position), this, changeQuickRedirect, false, 57468).isSupported) {
            return
        }

        (findChildView(R.id.activity_layout) as ActivityOfferLayout?)?.apply {
            // With a null list the size is 0, so size - 1 is -1, no position matches, and the
            // bottom margin stays 0.
            var size = goodsList?.size ?: 0
            var lp = layoutParams
            if (lp is RecyclerView.LayoutParams) {
                // The first row gets 20dp above and the others 10dp; in a 3-row list, row 2 is
                // last and gets 12dp below. A single row gets both 20dp on top and 12dp below.
                // Margins change only when the params are RecyclerView.LayoutParams.
                lp.topMargin = if (position == 0) UIUtils.dp2px(20) else UIUtils.dp2px(10)
                lp.bottomMargin = if (position == size - 1) UIUtils.dp2px(12) else UIUtils.dp2px(0)
            }
            // An out-of-range position leaves bindData uncalled instead of throwing.
            goodsList?.getOrNull(position)?.let {
                bindData(it)
            }
            setAdapterClick(adapterClick)
        }

    }

    private var viewCache24: HashMap<Int, View?>? = null

    // Looks up child views by id once and keeps them cached.
    override fun findChildView(viewId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewId), this, changeQuickRedirect, false, 57467)
        if (result.isSupported) return result.result as View?
        if (viewCache24 == null) viewCache24 =
            HashMap()
        // A null lookup result is stored but still counts as a miss, so ids absent from the layout
        // are searched again on each call.
        var view = (viewCache24 as HashMap<Int, View?>).get(viewId)
        if (view == null) {
            val root = containerView ?: return null
            view = root.findViewById<View>(viewId)
            (viewCache24 as HashMap<Int, View?>)[viewId] = view
        }
        return view
    }
}
