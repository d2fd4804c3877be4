/*
 * Binds one designer team member, shown as a single card in a horizontal list, to its views and
 * forwards taps on the card to an ItemClickCallback. bind keeps the whole list, sets the card's
 * margins from its position and the list size, and attaches a click listener that captures that
 * position and list. It then fills the tag icon, the avatar and three text fields from the entry
 * at that position. reportClick reads the kept list to notify the ClientShowManager, so it only
 * passes list data after a non-empty bind. Child views are fetched through a per-holder id cache.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.ReadOnlyItemList
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class DesignerTeamItemVH(itemView: View, private val clientShowHelper: ClientShowManager?) : RecyclerView.ViewHolder(itemView), LayoutContainer {





    // <editor-fold defaultstate="collapsed" desc="private property">


    private var teamData: ReadOnlyItemList? = null

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="fun ">

    fun bind(teamData: ReadOnlyItemList?, position: Int, listener: ItemClickCallback) {
        // If PatchProxy reports a supported replacement for this call, that replacement has
        // handled it and the normal binding is skipped; every method here starts with the same
        // check.
        if (PatchProxy.proxy(arrayOf(teamData, position, listener), this, changeQuickRedirect, false, 57499).isSupported) {
            return
        }
        // A null or empty list returns before anything is stored, so teamData and the views keep
        // whatever an earlier bind set.
        if (teamData.isNullOrEmpty()) {
            return
        }
        this.teamData = teamData
        val size = teamData.size

        containerView.apply {
            val params = this.layoutParams as? RecyclerView.LayoutParams
            params?.run {
                // Only the first card gets a 16dp left margin and only the last a 16dp right
                // margin; with size 3, position 0 gets left 16 and right 0, and position 2 gets
                // left 28 and right 16, while a single card gets 16 on both sides.
                leftMargin = if (position == 0) UIUtils.dpToPx(16) else UIUtils.dpToPx(28)
                rightMargin = if (position == size - 1) UIUtils.dpToPx(16) else UIUtils.dpToPx(0)
            }
            // A new listener is built on each bind, so it always carries the position and list
            // from the latest bind.
            this.setOnClickListener(ItemClickListener(position, size, listener, teamData))
        }

        // The position indexes the list directly, so it must lie in 0 until size.
        teamData[position].apply {
            if (isShowIcon) {
                (findViewById(R.id.image_designer_tag) as ImageView).visibility = View.VISIBLE
            }
            else {
                (findViewById(R.id.image_designer_tag) as ImageView).visibility = View.GONE
            }
            (findViewById(R.id.text_designer_name) as TextView).text = name
            (findViewById(R.id.fv_team_item_avatar) as FixSimpleDraweeView).setImageURI(avatar)
            (findViewById(R.id.text_designer_tag) as TextView).text = userId
            (findViewById(R.id.text_designer_work_year) as TextView).text = title
        }
    }

    fun reportClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57500).isSupported) {
            return
        }
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not attached to
        // adapter data.
        clientShowHelper?.onItemShown(itemView, teamData?.goodsId, adapterPosition)
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="override fun ">
    // Caches child views by id, created on first lookup
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A lookup that finds nothing is stored as null, and a null is treated as a miss, so that id
     * is searched again on every call.
     */
    fun findViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 57498)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = this.containerView.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * containerView is the card itself, so every lookup searches only this card's view tree.
     */
    override val containerView: View = itemView

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="callback">


    private class ItemClickListener(val position: Int, val size: Int, val listener: ItemClickCallback, private val teamData : ReadOnlyItemList): View.OnClickListener {

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57496).isSupported) {
                return
            }
            // This reports the position captured at bind time, not the holder's current
            // adapterPosition.
            listener.onItemClick(position, teamData[position])
        }
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="static">
    companion object {
        /**
         * PatchProxy receives this field on every proxied call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // </editor-fold>
}
