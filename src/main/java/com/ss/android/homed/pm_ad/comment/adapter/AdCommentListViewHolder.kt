/*
 * Fills one inflated list row from an ad comment: author-only badge views, user name, title, date,
 * avatar and a row click. Child views are found by id on first use and kept in a per-holder map,
 * so each later bind of a recycled holder reuses the same view references.
 */
package com.ss.android.homed.pm_ad.comment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_ad.AdManager
import com.ss.android.homed.pm_ad.bean.ADComment
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import kotlinx.android.extensions.LayoutContainer

class AdCommentListViewHolder(parent: ViewGroup) : VBaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pm_ad_comment_list_item, parent, false)),
    LayoutContainer {
    /**
     * Allocated on the first lookup and kept for the holder's lifetime; it maps layout ids to
     * found child views.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val rootView: View = itemView

    override val containerView: View
        get() = rootView

    fun bindComment(comment: ADComment?) {
        // A null comment skips every update, so the row keeps what its previous bind set.
        comment?.let {
            // The tag and username container show only for author comments; GONE otherwise means
            // they take no layout space.
            if (it.mIsAuthor) {
                (findChildView(R.id.ad_comment_list_tag) as SSTextView?)?.visibility = View.VISIBLE
                (findChildView(R.id.ad_comment_list_username_container) as SSTextView?)?.visibility =
                    View.VISIBLE
            } else {
                (findChildView(R.id.ad_comment_list_tag) as SSTextView?)?.visibility = View.GONE
                (findChildView(R.id.ad_comment_list_username_container) as SSTextView?)?.visibility =
                    View.GONE
            }
            (findChildView(R.id.ad_comment_list_username) as SSTextView?)?.text = it.mUserName
            (findChildView(R.id.ad_comment_list_title) as SSTextView?)?.text = it.mAdTitle
            (findChildView(R.id.ad_comment_list_date) as SSTextView?)?.text = it.mDate
            // With no URL the avatar is left untouched, so a recycled row keeps its earlier image.
            it.mAvatarUrl?.let { url ->
                (findChildView(R.id.ad_comment_list_avatar) as AvatarView).setAvatarImage(url)
            }
            // Each bind replaces the listener; a tap on the row calls AdManager.onPause.
            itemView.setOnClickListener {
                AdManager.onPause()
            }
        }
    }

    // Looks up child views by id, caching the results.
    private fun findChildView(id: Int): View? {
        val map = (viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        })
        var view = map[id]
        // A miss calls findViewById; an id that is not found returns null without being stored, so
        // it is searched again on the next call.
        if (view == null) {
            view = containerView?.findViewById<View>(id) ?: return null
            map[id] = view
        }
        return view
    }
}
