/*
 * Binds one square image from a team member's imageUrls into a card and wires its tap back to the
 * screen. bind sets the card's size from the screen width, drops the right gap on the last card
 * and loads imageUrls[position]. ImageClickListener keeps the team index and the member, so a tap
 * reports those and not which image was tapped.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class DesignerTeamImageVH(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val containerView: View?
        get() = itemView

    fun bind(
        position: Int,
        member: TeamMember?,
        listener: OnImageClickListener,
        teamIndex: Int
    ) {
        if (PatchProxy.proxy(arrayOf(position, member, listener, teamIndex), this, changeQuickRedirect, false, 59301).isSupported) {
            return
        }
        val array = member?.imageUrls
        // If the member is null or imageUrls is missing or empty, the view is left as it was and
        // gets no click listener.
        if (array.isNullOrEmpty() || containerView == null) {
            return
        }
        // Only the last card loses its 4dp right gap. With 3 images, positions 0 and 1 get 4dp and
        // position 2 gets 0.
        val imageCount = array.size
        (itemView.layoutParams as RecyclerView.LayoutParams).rightMargin =
            if (position == imageCount - 1) UIUtils.dpToPx(0) else UIUtils.dpToPx(4)

        // three square images share the screen width minus 100dp
        val width =
            (DimenUtils.getScreenWidth(itemView.context) - DimenUtils.dipToPx(itemView.context, 100f)) / 3
        // The width is in pixels. On a 1080px screen at 3x density, (1080 - 300) / 3 = 260, and
        // toInt truncates it for both sides.
        itemView.findViewById<FixSimpleDraweeView>(R.id.image_view)?.apply {
            layoutParams?.let {
                it.width = width.toInt()
                it.height = width.toInt()
            }
            setOnClickListener(ImageClickListener(width, listener, teamIndex, member))
        }
        // Expects position to be below imageUrls.size, although the adapter takes its count from
        // the data helper and not from this list.
        itemView.findViewById<FixSimpleDraweeView>(R.id.image_view).setImageURI(array[position].url)
    }

    class ImageClickListener(
        private val width: Float,
        private val listener: OnImageClickListener,
        private val teamIndex: Int,
        private val member: TeamMember?
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 59298).isSupported) {
                return
            }
            listener.onImageClick(teamIndex, member)
        }

    }

}
