/*
 * Fills one designer row from DesignerTeamModel at a given index: avatar, name, years of work, a
 * price and style line, the title row, a three-column grid of work images, and a divider. Each
 * optional view is explicitly shown or hidden on every bind, so a recycled holder never keeps the
 * previous row's visibility. The bound TeamMember is saved so that attaching to the window can
 * pass it to clientShowHelper. Taps on the row go to ItemClickListener, while the image grid is
 * given a no-op listener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.designer.model.DesignerTeamModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberData
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class DesignerTeamDesignerVH internal constructor(
    override val containerView: View,
    private val clientShowHelper: OnDesignerClickListener
) : VBaseViewHolder(containerView), LayoutContainer {
    /**
     * The designer from the most recent successful bind. If bind returns early, the value from an
     * earlier bind is kept; it is null if no bind ever succeeded.
     */
    private var designer: TeamMember? = null

    internal fun bind(index: Int, designerModel: DesignerTeamModel?, listener: OnImageClickListener) {
        // On a null model or entry, nothing is updated, not even the click listener, so the holder
        // keeps its old content.
        if (designerModel == null || designerModel.getDesigner(index) == null) {
            return
        }
        // A new image adapter is built on every bind, scoped to this designer's index.
        val adapter = DesignerTeamImageAdapter(designerModel, index, listener)
        val designer = designerModel.getDesigner(index)
        // Used only to decide whether this row is the last one, which hides the divider.
        var count = designerModel.designerCount
        this.designer = designer
        if (designer != null) {
            // 头像
            containerView.findViewById<FixSimpleDraweeView>(R.id.iv_avatar).setImageURI(designer.avatar)
            // 名字
            val name: TextView = containerView.findViewById(R.id.text_designer_name)
            name.setText(designer.name)

            // 工作年限
            val workYear = (designer as? TeamMemberData)?.getWorkYear()
            if (!TextUtils.isEmpty(workYear)) {
                val workTv: TextView = containerView.findViewById(R.id.text_designer_work_year)
                workTv.setText(workYear)
                workTv.setVisibility(View.VISIBLE)
            } else {
                val workTv: TextView = containerView.findViewById(R.id.text_designer_work_year)
                workTv.setVisibility(View.GONE)
            }

            // 价格，擅长
            var desc: CharSequence = ""
            // Example: price "P" with styles [A, B] gives "P | 擅长A、B". With no price it gives
            // "擅长A、B". With neither, the string stays empty.
            if (!TextUtils.isEmpty(designer.price)) {
                desc = desc.toString() + designer.price
            }
            // 擅长
            val specializedStyles = designer.specializedStyles
            if (specializedStyles != null && !specializedStyles.isEmpty()) {
                // The " | " separator is added only when a price was written first.
                desc = desc.toString() + if (TextUtils.isEmpty(desc)) "擅长" else " | 擅长"
                val styleCount = specializedStyles.size
                for (j in 0 until styleCount) {
                    desc = desc.toString() + specializedStyles[j]
                    // The 、 separator goes between styles but not after the last one.
                    if (j != styleCount - 1) {
                        desc = desc.toString() + "、"
                    }
                }
            }
            // The line is hidden when there is neither a price nor any styles.
            if (!TextUtils.isEmpty(desc)) {
                val priceTV: TextView = containerView.findViewById(R.id.text_designer_desc)
                priceTV.setVisibility(View.VISIBLE)
                priceTV.setText(desc)
            } else {
                val priceTV: TextView = containerView.findViewById(R.id.text_designer_desc)
                priceTV.setVisibility(View.GONE)
            }

            // 头衔
            val titileLay = containerView.findViewById<LinearLayout>(R.id.layout_designer_title)
            // The title row is hidden when the designer has no title.
            if (TextUtils.isEmpty(designer.title)) {
                titileLay.setVisibility(View.GONE)
            } else {
                titileLay.setVisibility(View.VISIBLE)
                // The icon is shown only when isShowIcon is set, and only inside a title row that
                // is already visible.
                if (designer.isShowIcon) {
                    val idIconView = containerView.findViewById<ImageView>(R.id.image_designer_title)
                    idIconView.setVisibility(View.VISIBLE)
                } else {
                    val idIconView = containerView.findViewById<ImageView>(R.id.image_designer_title)
                    idIconView.setVisibility(View.GONE)
                }
                val idTV = containerView.findViewById<TextView>(R.id.text_designer_title)
                idTV.setText(designer.title)
            }

            // 作品
            val rv = containerView.findViewById<RecyclerView>(R.id.rv_designer_images)
            if (rv != null) {
                // A new three-column GridLayoutManager is set on every bind, so seven images fill
                // rows of 3, 3 and 1.
                rv.setAdapter(adapter)
                rv.setLayoutManager(GridLayoutManager(rv.getContext(), 3))
            }
            // The grid is hidden when the image adapter has no items for this designer.
            if (adapter.itemCount > 0) {
                rv.setVisibility(View.VISIBLE)
            } else {
                rv.setVisibility(View.GONE)
            }
            // Makes the grid clickable, so taps on it go to the no-op listener instead of reaching
            // the row's own listener.
            rv.setOnClickListener(EmptyClickListener)

            // Example: with 5 designers, only index 4 hides its divider.
            if (index == count - 1) {
                val dividerView: View = containerView.findViewById(R.id.view_divider_below_images)
                dividerView.visibility = View.GONE
            } else {
                val dividerView: View = containerView.findViewById(R.id.view_divider_below_images)
                dividerView.visibility = View.VISIBLE
            }
        }
        // A tap anywhere else on the row reports this index and designer to the image click
        // listener.
        containerView.setOnClickListener(ItemClickListener(listener, index, designer))
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Called on every attach, not just the first, and it passes the designer from the last
        // successful bind.
        clientShowHelper.onItemClick(designer)
    }

}
