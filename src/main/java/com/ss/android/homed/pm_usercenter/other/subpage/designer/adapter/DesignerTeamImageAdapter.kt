/*
 * Shows the images of one team member as a list of image cards, finding that member through
 * dataHelper by teamIndex. getItemCount and onBindViewHolder both ask dataHelper with the same
 * teamIndex, so the count must match that member's imageUrls or binding reads past the list. Every
 * holder gets the same listener and is told teamIndex, which a tap hands back.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.designer.model.DesignerTeamModel

class DesignerTeamImageAdapter(
    private val dataHelper: DesignerTeamModel, private val teamIndex: Int,
    private val listener: OnImageClickListener
) :
    RecyclerView.Adapter<DesignerTeamImageVH>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignerTeamImageVH {
        // Each override asks PatchProxy first, and when it reports the call as supported, its
        // result is used in place of the body.
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 59297)
        if (result.isSupported) {
            return result.result as DesignerTeamImageVH
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.usercenter_layout_designer_team_image_card_item, parent, false)
        return DesignerTeamImageVH(itemView)
    }

    override fun onBindViewHolder(holder: DesignerTeamImageVH, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 59295).isSupported) {
            return
        }
        // All binding is left to the holder, which picks entry position from the member's
        // imageUrls.
        holder.bind(position, dataHelper.getDesigner(teamIndex), listener, teamIndex)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59296)
        if (result.isSupported) {
            return result.result as Int
        }
        return dataHelper.getImageCount(teamIndex)
    }

}
