/*
 * Holds the trailing "add picture" cell of the image grid, inflating the four-picture layout when
 * useFourPicLayout is set. Binding ignores the list and position and only wires a tap on the whole
 * cell to listener.onAddPicClick().
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.publish.PublishPicture

class AddPicViewHolder(useFourPicLayout: Boolean, parent: ViewGroup, val listener: HouseTypeImageListener) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        if (useFourPicLayout) R.layout.item_create_house_type_add_pic_4_diagnosis else R.layout.item_create_house_type_add_pic,
        parent,
        false
    )
) {

    override fun bindData(dataList: List<PublishPicture>?, position: Int) {
        itemView.setOnClickListener {
            listener.onAddPicClick()
        }
    }
}
