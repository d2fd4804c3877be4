/*
 * Binds a header tip card. bindItem reads the item at the given position from the data helper and,
 * when it is a TitledCard, writes its title into the title text view found through the cached
 * lookup.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.TitledCard
import java.util.HashMap

class CreatorWorksHeaderTipViewHolder(viewGroup: ViewGroup): CreatorWorksBaseViewHolder(viewGroup, R.layout.user_center_ceator_center_works_header_tip_view) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    // 按id缓存子View，避免重复查找
    override fun findViewById(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 53419)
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
        if (PatchProxy.proxy(arrayOf<Any?>(b, position, callback, payloads), this, patchRedirect, false, 53418).isSupported) return
        // A null helper or an item of another type ends binding early, leaving whatever text the
        // view showed before.
        val card = b?.getItem(position) as? TitledCard ?: return
        (findViewById(R.id.title_tv) as TextView).text = card.title
    }
}
