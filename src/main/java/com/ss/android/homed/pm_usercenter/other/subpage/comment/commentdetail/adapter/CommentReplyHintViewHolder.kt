/*
 * The view holder for the hint row. It loads a user avatar URL into a FixSimpleDraweeView and asks
 * the CommentLoadListener to load more when the row is tapped. The click listener is installed
 * once in init rather than on every bind, so rebinding never replaces it. It is built with a null
 * ClientShowManager. Child views come from findChildView, which caches lookups per holder by id.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAvatar
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import java.util.HashMap

class CommentReplyHintViewHolder(mParent: ViewGroup, val mCommentReplyHintAdapterListener: CommentLoadListener) : BaseViewHolder(
    LayoutInflater.from(mParent.getContext()).inflate(2131493490, mParent, false), null) {

    private var viewCache: HashMap<Int, View?>? = null

    init {
        // This runs once per holder instance. Every tap calls onLoadMore unless a patch claims the
        // click.
        itemView.setOnClickListener({ v ->
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58528).isSupported) {
                mCommentReplyHintAdapterListener.onLoadMore()
            }
        })
    }

    fun bind(comment: UiCommentAvatar?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 58530)
        if (proxy.isSupported) {
            return
        }
        // For a null comment, or a URL that is null, empty or only whitespace, bind returns early.
        // A recycled row then keeps whatever avatar it showed before.
        if (comment == null) return
        val avatarUrl = comment.mAvatarUrl
        if (avatarUrl == null || avatarUrl.isBlank()) return

        val ivUserAvatar = findChildView(2131296883) as FixSimpleDraweeView?
        if (ivUserAvatar != null) {
            // The URL string is handed straight to setImageURI, which fetches and shows the image.
            ivUserAvatar.setImageURI(comment.mAvatarUrl)
        }
    }

    // Looks up child views once and caches them by id
    override fun findChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), this, changeQuickRedirect, false, 58531)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missed or null lookup is retried on each call, because a stored null reads the same as
        // a missing key.
        if (view == null) {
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
