/*
 * Binds one discount activity card: finds the DiscountActivityCardLayout child, sets the row
 * spacing by position, and gives the layout the card at that position and the action listener.
 * Child views come from a per-holder id cache that is filled on first lookup.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.ActivityCardList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.DiscountActivityCardLayout
import com.evsaria.android.uikit.utils.UIUtils

class BusinessDiscountActivityDetailVH(
    override val containerView: View,
    private val clientShowHelper: ClientShowManager?,
    private val adapterClick: CardActionListener
) : BaseViewHolder(containerView, clientShowHelper) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bind(cardListData: ActivityCardList?, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cardListData, position),
                this,
                changeQuickRedirect,
                false,
                57476
            ).isSupported
        ) {
            return
        }

        (findChildView(R.id.discount_activity_card) as DiscountActivityCardLayout?)
            ?.apply {
                // A null list gives a size of 0, so no position is last and the bottom margin
                // stays 0.
                val size = cardListData?.count() ?: 0
                val lp = layoutParams as? RecyclerView.LayoutParams
                lp?.let {
                    // The first card gets 16dp above and the others 10dp. Only the last card gets
                    // a bottom margin: 10dp when the list reports isOnlyShowFixedCount, otherwise
                    // 24dp. For example, 4 cards at position 3 with the fixed count off gives
                    // 24dp.
                    it.topMargin = if (position == 0) UIUtils.dp2px(16) else UIUtils.dp2px(10)
                    it.bottomMargin =
                        if (position == size - 1) (if (cardListData?.isOnlyShowFixedCount() == true) UIUtils.dp2px(10) else UIUtils.dp2px(24)) else UIUtils.dp2px(0)
                }
                // With a null list, null is passed to setCardData; otherwise the list's get
                // decides what an out-of-range position does.
                setCardData(cardListData?.get(position))
                // Set on every bind so that a recycled layout gets this holder's listener.
                mAdapterClick = adapterClick
            }
    }

    private var viewCache25: HashMap<Int, View?>? = null

    // Looks up child views by id once and keeps them cached.
    override fun findChildView(viewId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(viewId), this, changeQuickRedirect, false, 57477)
        if (result.isSupported) return result.result as View?
        if (viewCache25 == null) viewCache25 =
            HashMap()
        // Null results are cached yet treated as misses, so missing ids are looked up again each
        // time.
        var view = (viewCache25 as HashMap<Int, View?>).get(viewId)
        if (view == null) {
            val root = containerView ?: return null
            view = root.findViewById<View>(viewId)
            (viewCache25 as HashMap<Int, View?>)[viewId] = view
        }
        return view
    }
}
