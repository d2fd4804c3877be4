/*
 * Binds the footer card at the end of the works list. The item at the position must be a FlagCard,
 * and its checked flag picks which state the FooterView shows.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.FlagCard
import com.evsaria.android.uikit.view.FooterView
import java.util.HashMap

class CreatorWorksLoadingViewHolder(viewGroup: ViewGroup) : CreatorWorksBaseViewHolder(viewGroup, R.layout.user_center_creator_center_works_loading_item) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    // 按id缓存子View，避免重复查找
    override fun findViewById(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 53422)
        if (proxy.isSupported) return proxy.result as View?
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            val container = containerView
            view = container.findViewById(id)
            cache[id] = view
        }
        return view
    }

    override fun bindItem(
        b: CreatorWorksDataHelper?,
        position: Int,
        callback: CardActionCallback?,
        payloads: List<Any?>?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(b, position, callback, payloads), this, patchRedirect, false, 53421).isSupported) return
        // Returns without touching the footer when the helper is null or the item is not a
        // FlagCard.
        val card = b?.getItem(position) as? FlagCard ?: return
        // Checked shows the loading state and unchecked shows the no-network state. The layout
        // must contain footer_view, because the non-null cast throws if the lookup returns null.
        if (card.isChecked()) {
            (findViewById(R.id.footer_view) as FooterView).showLoading()
        } else {
            (findViewById(R.id.footer_view) as FooterView).showNoNetwork()
        }
    }
}
