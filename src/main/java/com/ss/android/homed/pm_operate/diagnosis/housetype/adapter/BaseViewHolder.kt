/*
 * Common holder type for the picture grid that exposes itemView as the LayoutContainer root. Each
 * subclass binds itself from the full picture list plus its own position.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View = itemView

    abstract fun bindData(dataList: List<PublishPicture>?, position: Int)

}
