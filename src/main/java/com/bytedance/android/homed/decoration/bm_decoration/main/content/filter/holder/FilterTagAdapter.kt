/*
 * Lays out each option value of an OptionData as a fixed-size TextView tag in a FlowLayout grid of
 * spanCount columns. Tag width comes from the screen width minus the outer padding and the gaps
 * between tags. Margins depend on the tag's column and on whether it sits in the last row.
 * Selection is shown by switching the SSTextView stroke between regular and semi-bold.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.bm_decoration.R
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionData
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionValueDTO
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FilterTagAdapter(
    private val spanCount: Int,
    filterList: OptionData?
) : TagAdapter<OptionValueDTO>(filterList?.values) {
    /**
     * Fills the screen minus 32dp of outer margin and two 8dp gaps, split three ways; e.g. 1080px
     * at density 3 gives (1080−96−48)/3 = 312px.
     */
    private val threeColumnWidth by lazy {
        val screenWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2())
        val margin = UIUtils.dp2px(32)
        val gap = UIUtils.dp2px(8)
        (screenWidth - margin - gap * 2) / 3
    }

    /**
     * Used for any spanCount other than 3; it subtracts three 8dp gaps and splits the rest four
     * ways.
     */
    private val fourColumnWidth by lazy {
        val screenWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2())
        val margin = UIUtils.dp2px(32)
        val gap = UIUtils.dp2px(8)
        (screenWidth - margin - gap * 3) / 4
    }

    override fun getView(parent: FlowLayout, i: Int, dto: OptionValueDTO?): View {
        val textView = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_tag, parent, false) as TextView
        textView.text = dto?.name
        // First index of the last row: 10 tags in 4 columns give 8, and 8 tags give 4, so a full
        // final row still gets the bottom margin.
        val lastRowStartIndex = if (count % spanCount == 0) {
            count - spanCount
        } else {
            count / spanCount * spanCount
        }
        val layoutParams = ViewGroup.MarginLayoutParams(
            when (spanCount) {
                3 -> threeColumnWidth
                else -> fourColumnWidth
            },
            UIUtils.dp2px(32)
        )
        layoutParams.topMargin = UIUtils.dp2px(8)
        // Every tag except the last in its row gets the 8dp end gap that the width calculation
        // already reserved.
        if(i % spanCount != spanCount - 1) {
            layoutParams.marginEnd = UIUtils.dp2px(8)
        }
        if (i >= lastRowStartIndex) {
            layoutParams.bottomMargin = when (spanCount) {
                4 -> UIUtils.dp2px(6)
                else -> UIUtils.dp2px(8)
            }
        }
        textView.layoutParams = layoutParams
        return textView
    }

    override fun unSelected(i: Int, view: View?) {
        if (view is SSTextView) {
            view.setStrokeStyle(SSTextView.StrokeStyle.REGULAR)
        }
    }

    override fun onSelected(i: Int, view: View?) {
        if (view is SSTextView) {
            view.setStrokeStyle(SSTextView.StrokeStyle.SEMI_BOLD)
        }
    }
}
