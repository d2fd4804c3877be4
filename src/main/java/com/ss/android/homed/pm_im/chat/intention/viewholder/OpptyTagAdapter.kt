/*
 * Builds fixed-width tag views for a TagFlowLayout so that spanCount tags fill each row. Each
 * label is inflated into a TextView that shows its mDesc and is 36dp tall with a 10dp bottom
 * margin. Its width is spanWidth, worked out once from the screen width and cached lazily. Every
 * tag gets a 10dp end gap except the one in the last column of its row.
 */
package com.ss.android.homed.pm_im.chat.intention.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.OpptyLabel
import com.ss.android.homed.pm_im.bean.OpptyLabelList
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class OpptyTagAdapter(private val spanCount: Int, filterList: OpptyLabelList) : TagAdapter<OpptyLabel>(filterList) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getView(parent: FlowLayout, position: Int, t: OpptyLabel?): View? {

        val result = PatchProxy.proxy(arrayOf(parent, position, t), this, quickRedirect, false, 46588)
        if (result.isSupported) return result.result as View?

        val textView = LayoutInflater.from(parent.context).inflate(R.layout.oppty_flow_tag, parent, false) as TextView
        textView.text = t?.mDesc
        val params = ViewGroup.MarginLayoutParams(spanWidth, UIUtils.dpToPx(36))
        params.bottomMargin = UIUtils.dpToPx(10)
        // With spanCount 4, position 3 gives 3 % 4 == 3, the last column, so it gets no end
        // margin, while positions 0 to 2 and 4 to 6 do; each row therefore holds three gaps, which
        // matches the gaps subtracted in spanWidthLazy.
        if (position % spanCount != (spanCount - 1)) {
            params.marginEnd = UIUtils.dpToPx(10)
        }
        textView.layoutParams = params
        return textView
    }

    private val spanWidth: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 46587)
            return if (result.isSupported) {
                result.result as Int
            } else spanWidthLazy.value

        }


    /**
     * Example with a 1080px-wide screen where dpToPx gives 72 for 24dp and 30 for 10dp, and
     * spanCount 4: (1080 − 72 − 30 × 3) / 4 = 918 / 4 = 229 px per tag, since integer division
     * drops the remainder.
     */
    private val spanWidthLazy = lazy {
        (DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(24) - UIUtils.dpToPx(10) * (spanCount - 1)) / spanCount
    }

    // Four tags per row: screen width minus 24dp padding and three 10dp gaps
    private object SpanWidthProvider : () -> Int {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun invoke(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46586)
            if (result.isSupported) {
                return result.result as Int
            }
            // Same arithmetic as spanWidthLazy, but with the column count fixed at 4 instead of
            // taken from spanCount.
            val width = DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(24) - UIUtils.dpToPx(10)*3
            return width / 4;
        }
    }

}
