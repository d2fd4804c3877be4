/*
 * Hosts a horizontal nested list of designer team members inside one row. Each bind builds a new
 * DesignerTeamItemAdapter from the given list, the shared click callback and the
 * ClientShowManager. It then installs that adapter, together with a horizontal
 * LinearLayoutManager, on the HorizonRecyclerView that it finds through a cached id lookup.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.ReadOnlyItemList
import com.evsaria.android.uikit.view.recyclerview.HorizonRecyclerView

class DesignerTeamVH(override val containerView: View, private val clientShowHelper: ClientShowManager?, private val listener: ItemClickCallback) : BaseViewHolder(containerView){


    // <editor-fold defaultstate="collapsed" desc="fun">

    fun bind(teamData: ReadOnlyItemList?) {
        if (PatchProxy.proxy(arrayOf(teamData), this, changeQuickRedirect, false, 57502).isSupported) {
            return
        }
        // A fresh adapter is made on every bind, and a null list is passed on unchanged.
        val adapter = DesignerTeamItemAdapter(teamData, listener, clientShowHelper)
        (findViewById(R.id.hr_designer_team) as HorizonRecyclerView?)?.also {
            it.adapter = adapter
            // The layout manager is also replaced on every bind; reverseLayout false puts the
            // first member at the left.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    // Caches child views by id, created on first lookup
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A missed id is cached as null and looked up again next time, because a null entry counts as
     * absent.
     */
    fun findViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 57503)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }


    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="static">

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // </editor-fold>
}
