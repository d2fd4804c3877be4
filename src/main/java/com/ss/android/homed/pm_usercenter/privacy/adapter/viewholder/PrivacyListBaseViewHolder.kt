/*
 * Base holder for the privacy list. It inflates the given layout into the parent without attaching
 * it, keeps the listener for subclasses, and gives them a lazily built id-to-view cache so each
 * bind skips repeated findViewById searches.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener

/**
 * Desc: 隐私设置列表布局
 */
open class PrivacyListBaseViewHolder(group: ViewGroup?,  layoutId: Int, listener: PrivacyListListener?) : VBaseViewHolder(LayoutInflater.from(group?.context).inflate(layoutId, group,false)) {

    val listener = listener

    /**
     * Created on the first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun bindItem(listPrivacy: PrivacyListBuilder?, position: Int) {

    }

    // 按 id 查找 itemView 下的子 view，并缓存结果
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        // A missing key and a stored null both lead to a fresh search, so an id that is absent
        // from the layout is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
