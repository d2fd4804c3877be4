/*
 * Supplies a single header row to a vlayout DelegateAdapter list, inflated from
 * layout_digg_item_header. The row exists only while the FeedDataSource passed to onData reports
 * at least one item. Each bind sets the row's height to 0 dp for a logged-in user and 60 dp
 * otherwise, and forwards clicks to the HeaderClickCallback given at construction. onData only
 * stores the source, so the owner must notify the adapter itself before a changed count appears.
 */
package com.ss.android.homed.pm_usercenter.history.digg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VBaseViewHolder
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class DiggHistoryHeaderAdapter(private val callback: HeaderClickCallback?) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), DataCallback<FeedDataSource> {

    /**
     * Implemented by the owner to react to a tap on the header; when the adapter is given null,
     * taps do nothing.
     */
    interface HeaderClickCallback {
        fun onHeaderClick()
    }

    /**
     * A single SingleLayoutHelper is created per adapter and returned from every
     * onCreateLayoutHelper call, so the header is laid out as one standalone item.
     */
    private val layoutHelper: SingleLayoutHelper
    /**
     * Null until onData is called, which keeps the header count at 0.
     */
    private var dataHelper: FeedDataSource? = null
    init {
        layoutHelper = SingleLayoutHelper()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHeader, which only builds HeaderViewHolder, is the sole
        // holder factory here.
        bindHeader(holder as HeaderViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHeader(parent, viewType)
    }

    fun createHeader(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect,
                        false, 55696)
        if (result.isSupported) {
            return result.result as HeaderViewHolder
        }
        return HeaderViewHolder(parent)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55698)
        if (result.isSupported) {
            return result.result as Int
        }
        // Elvis binds tighter than >, so this reads (count ?: 0) > 0. Example: a source with 15
        // items gives 1; an empty or absent source gives 0.
        return if (dataHelper?.getItemCount() ?: 0 > 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    fun bindHeader(holder: HeaderViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect,
                        false, 55697).isSupported) {
            return
        }
        // Position is ignored. Each bind reapplies the height and listener, so a login change
        // shows up on the next rebind.
        holder.bindCallback(callback)
    }

    override fun onData(dataSource: FeedDataSource?) {
        this.dataHelper = dataSource
    }

    class HeaderViewHolder(parent: ViewGroup) : VBaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_digg_item_header,
            parent, false)), LayoutContainer {
        /**
         * Backed by the inflated itemView, so LayoutContainer lookups search the header layout.
         */
        override val containerView: View?
            get() = view
        private val view: View = itemView

        fun bindCallback(callback: HeaderClickCallback?) {
            if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect,
                            false, 55694).isSupported) {
                return
            }
            val isLogin = UserCenterManager.getInstance().isLoggedIn()
            if (isLogin) {
                // Zero height hides the row but keeps it in the list, so getItemCount need not
                // know the login state.
                itemView.layoutParams.height = UIUtils.dpToPx(0)
            } else {
                itemView.layoutParams.height = UIUtils.dpToPx(60)
            }
            // The layout params were changed in place, so a layout pass is requested for the new
            // height to take effect.
            itemView.requestLayout()
            // A fresh listener replaces the previous one on every bind.
            itemView.setOnClickListener(HeaderClickListener(callback))
        }

        class HeaderClickListener(private val callback: HeaderClickCallback?) : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect,
                                false, 55692).isSupported) {
                    return
                }
                // A null callback makes the click a no-op.
                callback?.onHeaderClick()
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
