/*
 * Serves as the fallback card holder: it inflates the error item layout and only overrides
 * child-view lookup, with no binding of its own.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import java.util.HashMap

class CreatorWorksErrorViewHolder(viewGroup: ViewGroup) : CreatorWorksBaseViewHolder(viewGroup, R.layout.user_center_creator_center_works_error_item) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    // 按id缓存子View，避免重复查找
    override fun findViewById(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 53416)
        if (proxy.isSupported) return proxy.result as View?
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A stored null counts as a miss, so an id absent from the layout is searched in
        // containerView again on every call.
        if (view == null) {
            val container = containerView
            view = container.findViewById(id)
            cache[id] = view
        }
        return view
    }
}
