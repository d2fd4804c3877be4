/*
 * Binds one row of a plant-seed list. bindPlantSeedList takes the bean at position from the shared
 * UiBeanList and sets the row's horizontal guidelines from the list's padding. It fills in the
 * background and decoration images, title, avatar with VIP mark, subtitle and description, and
 * decides whether the divider shows. A tap on the row sends that bean to the TagClickListener
 * through PlantSeedClickListener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.UiBeanList
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.toVisibility
import com.ss.android.homed.uikit.avatar.SuperAvatarView

/**
 * 种草列表的item
 * @className PlantSeedListViewHolder
 */
internal class PlantSeedListViewHolder(
        mParent: ViewGroup,
        clientShowHelper: ClientShowManager?
) :
        BaseViewHolder(
                LayoutInflater.from(mParent.context).inflate(
                        R.layout.item_plant_seed,
                        mParent,
                        false
                ), clientShowHelper
        ) {

    fun bindPlantSeedList(list: UiBeanList?, position: Int, callback: TagClickListener) {
        // An out-of-range position or a null list binds nothing, so the row stays as it was after
        // its previous bind.
        list?.getOrNull(position)?.let { beanItem ->
            itemView.findViewById<Guideline>(R.id.guideline_start)?.apply {
                // The padding values go straight into ConstraintLayout guideline offsets, which
                // are measured in pixels.
                setGuidelineBegin(list.paddingLeft)
            }
            itemView.findViewById<Guideline>(R.id.guideline_end)?.apply {
                setGuidelineEnd(list.paddingRight)
            }
            itemView.findViewById<FixSimpleDraweeView>(R.id.seed_list_bg_iv)?.apply { setImageURI(beanItem.imageUrl) }
            itemView.findViewById<FixSimpleDraweeView>(R.id.seed_list_decoration_iv)?.apply { setImageURI(beanItem.decorationUrl) }
            itemView.findViewById<SSTextView>(R.id.seed_list_title_tv)?.apply { text = beanItem.title }
            itemView.findViewById<SuperAvatarView>(R.id.seed_list_avatar_iv)?.apply {
                setAvatarImage(beanItem.avatarUrl)
                setVipImage(beanItem.vipUrl)
            }
            itemView.findViewById<SSTextView>(R.id.seed_list_content_count_tv)?.apply { text = beanItem.subtitle }
            itemView.findViewById<SSTextView>(R.id.seed_list_content_tv)?.apply { text = beanItem.description }
            // The divider flag is false only for the last row: with 3 beans, position 2 gives 3 !=
            // 3, which is false.
            itemView.findViewById<View>(R.id.split_line)?.apply { visibility = (list.size != position + 1).toVisibility() }

            // A new listener is attached on every bind and replaces the one left on a recycled
            // row.
            itemView.setOnClickListener(PlantSeedClickListener(beanItem, this, list, position, callback))
        }
    }

    class PlantSeedClickListener(
            private val beanItem: BeanItem,
            private val holder: PlantSeedListViewHolder,
            private val list: UiBeanList,
            private val position: Int,
            private val callback: TagClickListener
    ) : View.OnClickListener {

        /**
         * Only beanItem is used here; the holder, list and position stored in this listener are
         * never read.
         */
        override fun onClick(v: View?) {
            callback.onSectionClick(beanItem)
        }
    }
}
