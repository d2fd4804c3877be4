/*
 * A ScrollView that caps its own height at 332dp and scrolls any content taller than that. Width
 * is measured as usual. Before measuring, onMeasure hands its arguments to PatchProxy and returns
 * early when the result reports isSupported.
 */
package com.ss.android.homed.pu_base_ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 最大高度为332dp的ScrollView
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                65111
            ).isSupported
        ) {
            return
        }
        // The parent's height spec is dropped and replaced by AT_MOST of 332dp in pixels, so
        // shorter content wraps and taller content scrolls; at density 3 the cap is 996px.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                DimenUtils.dip2Px(context, 332f)
                    .toInt(), MeasureSpec.AT_MOST
            )
        )
    }

    companion object {
        /**
         * This is read by onMeasure's PatchProxy call and starts out null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
