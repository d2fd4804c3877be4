/*
 * Shows every bound picture followed by one "add picture" slot, capped at maxCount cells. onData
 * only replaces the list reference and sends no notify call, so the caller must refresh the
 * adapter itself. Every holder receives the whole list and its position.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import kotlin.math.min

class CreateHouseTypeImageAdapter(private val useFourPicLayout: Boolean, private val listener: HouseTypeImageListener, private val maxCount: Int) : RecyclerView.Adapter<BaseViewHolder>(), IDataBinder<List<PublishPicture>> {

    private var items: List<PublishPicture>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // view type 2 is a selected picture, anything else is the "add picture" item
        return if (viewType == 2) {
            SelectedPicViewHolder(parent, listener)
        } else {
            AddPicViewHolder(useFourPicLayout, parent, listener)
        }
    }

    override fun getItemCount(): Int {
        // This counts the pictures plus the add slot, capped at maxCount. With maxCount 9, three
        // pictures give 4 cells, while nine pictures give 9 cells, all of them pictures, so the
        // add slot drops out.
        return min(maxCount, (items?.size ?: 0) + 1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null list is passed through unchanged, so holders must accept null.
        holder.bindData(items, position)
    }

    override fun getItemViewType(position: Int): Int {
        // the slot right after the last picture is the "add picture" item
        return if ((items?.size ?: 0) == position) {
            1
        } else {
            2
        }
    }

    override fun onData(data: List<PublishPicture>) {
        this.items = data
    }

    companion object

}
