/*
 * A footer row for the comment reply list. It shows the footer text from a ViewAllUiBean and
 * forwards clicks on the whole row to the listener's onRefresh. Each method and the click lambda
 * first ask PatchProxy whether a patch handles the call under its integer key, and they skip their
 * own body if one does. Child views are fetched through findChildView, which keeps a per-holder
 * cache keyed by view id.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import java.util.HashMap

class CommentReplyFooterAdapterViewHolder(mParent: ViewGroup, clientShowManager: ClientShowManager?, val mCommentReplyFooterAdapterListener: CommentRefreshListener) : BaseViewHolder(
    LayoutInflater.from(mParent.getContext()).inflate(2131493489, mParent, false), clientShowManager) {

    /**
     * Created lazily on the first findChildView call and owned by this holder, so the cached views
     * always belong to this holder's own itemView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun bind(data: ViewAllUiBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 58524).isSupported) {
            return
        }
        // A null bean returns before any change, so a recycled row keeps its previous text and
        // click listener.
        if (data == null) return
        val tvRefresh = findChildView(2131298548) as TextView?
        if (tvRefresh != null) {
            tvRefresh.setText(data.footerText)
        }
        // The listener is replaced on every bind. A click calls onRefresh only when no patch
        // claims the click.
        itemView.setOnClickListener({ v ->
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58521).isSupported) {
                mCommentReplyFooterAdapterListener.onRefresh()
            }
        })
    }

    // Looks up child views once and caches them by id
    override fun findChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), this, changeQuickRedirect, false, 58523)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A lookup that found nothing is stored as null, so the next call sees a miss and searches
        // the view tree again.
        if (view == null) {
            // Without a container view nothing is cached and null is returned.
            val root = containerView ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
