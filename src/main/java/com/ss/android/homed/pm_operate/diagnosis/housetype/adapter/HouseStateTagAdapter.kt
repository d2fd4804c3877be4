package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** The house-state choices of the house-type page, one text tag each. */
class HouseStateTagAdapter(options: List<String>) : TagAdapter<String>(options) {

    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        return TextView(parent.context).apply { text = t }
    }
}
