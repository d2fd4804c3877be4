/*
 * Holds one cell of the feature grid and shows one feature string in its TextView. View lookups go
 * through findViewCached, which keeps found views in a map created on first use, so repeated binds
 * of a reused holder skip findViewById.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlinx.android.extensions.LayoutContainer
import java.util.HashMap

class ServiceFeatureListViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {
    /**
     * Null until the first lookup; keys are view ids.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun bindFeature(feature: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(feature),
                this,
                changeQuickRedirect,
                false,
                57779
            ).isSupported
        ) {
            return
        }
        (findViewCached(2131296728) as TextView).text = feature
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun findViewCached(id: Int): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(id),
            this,
            changeQuickRedirect,
            false,
            57778
        )
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so an id with no matching view is searched again on
        // every call.
        var view = viewCache!![id]

        // Emulate the View.findViewById method, but cache the result.
        if (view == null) {
            view = containerView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
