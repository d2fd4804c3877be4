/*
 * Fills a ConstraintLayout with small one-line label TextViews for a card, choosing the
 * arrangement from an integer type: a title with its first label, a title alone, a row of labels,
 * or nothing. The three builders first clear existing children and then set visibility themselves;
 * type 0 only hides the layout. Text is measured with a shared Paint whose size matches the 10dip
 * labels, so widths are checked against the width given to showLabels before any view is added.
 * Children are linked through constraint ids 1, 2 and so on, which the builders assign.
 */
package com.ss.android.homed.pu_feed_card.feed.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

class ServantLabelLayout : ConstraintLayout {
    private var multiLabelPaddingTop = 0
    private var multiLabelPaddingBottom = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    private var availableWidth = 0
    private val labelPaddingStart = UIUtils.dpToPx(4)
    private val labelPaddingEnd = UIUtils.dpToPx(4)
    private val labelPadding = labelPaddingStart + labelPaddingEnd
    private val titleTextSize = 10.0f

    private val labelDivide = UIUtils.dpToPx(4)
    private val paddingLeft = UIUtils.dpToPx(4)
    private val paddingRight = UIUtils.dpToPx(4)
    private val padding = paddingLeft + paddingRight
    private val singleTextSize = 10.0f

    /**
     * Created on first use without locking, so it must only be touched from one thread. Its text
     * size is 10dp in pixels, the same as the labels' 10dip text, so measureText predicts the
     * rendered text width.
     */
    private val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66869)
        if (proxy.isSupported) {
            return@lazy proxy.result as Paint
        }
        val paint = Paint()
        paint.textSize = UIUtils.dpToPx(10).toFloat()
        paint
    }
    /**
     * All measuring goes through this getter, which lets a supported PatchProxy result replace the
     * lazily created paint.
     */
    private val mPaint: Paint
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66877)
            if (proxy.isSupported) {
                return proxy.result as Paint
            }
            return paint
        }




    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * availableWidth must be set before the builders run, since each compares against it. A type
     * outside 0 to 3 matches no branch and leaves the current children and visibility as they
     * were.
     */
    fun showLabels(type: Int, title: String?, labels: List<String>?, width: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    type,
                    title,
                    labels,
                    java.lang.Integer.valueOf(width)
                ), this, changeQuickRedirect, false, 66876
            ).isSupported
        ) {
            return
        }
        availableWidth = width
        when (type) {
            3 -> addTitleAndLabel(title, labels)
            2 -> addSingleLabel(title)
            1 -> addLabels(labels)
            0 -> hideLayout()
        }
    }

    private fun hideLayout() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66870).isSupported) {
            return
        }
        visibility = View.GONE
    }

    /**
     * Shows the title as one start-aligned label, or hides the layout when the title is null,
     * blank or too wide. Example at 2px per dp: padding is 16px and the limit is availableWidth
     * minus 2px. With availableWidth 200, a title measuring 180px needs 196 and shows, while one
     * measuring 184px needs 200 and hides.
     */
    private fun addSingleLabel(title: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 66873)
                .isSupported
        ) {
            return
        }
        removeAllViews()
        if (title.isNullOrBlank() || mPaint.measureText(title) +
            padding > availableWidth - UIUtils.dpToPx(1)
        ) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val tvLabel = TextView(context)
        tvLabel.setBackgroundResource(2131230916)
        tvLabel.setTextSize(/* unit = */ TypedValue.COMPLEX_UNIT_DIP, singleTextSize)
        tvLabel.setTextColor(ContextCompat.getColor(tvLabel.context, 2131099687))
        tvLabel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        tvLabel.gravity = Gravity.CENTER_VERTICAL
        tvLabel.maxLines = 1
        tvLabel.ellipsize = TextUtils.TruncateAt.END
        tvLabel.text = title

        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.PARENT_ID
        lp.topToTop = LayoutParams.PARENT_ID
        lp.bottomToBottom = LayoutParams.PARENT_ID
        // Constrained to both parent edges with bias 0, the wrap-content label sits at the start
        // edge instead of centering.
        lp.horizontalBias = 0F
        addView(tvLabel, lp)
    }

    /**
     * Adds labels left to right while they fit and stops at the first one that does not, so a
     * later shorter label is never tried. The layout is hidden only when the list is null or
     * empty.
     */
    private fun addLabels(labels: List<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(labels), this, changeQuickRedirect, false, 66872)
                .isSupported
        ) {
            return
        }
        removeAllViews()
        if (labels.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        var labelView: TextView? = null

        var index = 0
        var remainingWidth = availableWidth

        for (text in labels) {
            // A label's cost is its text width plus 8dp padding, plus the 4dp gap for every label
            // after the first. Example at 2px per dp with availableWidth 200: a 100px first label
            // costs 116 and leaves 84. A 60px second label costs 84, which exceeds 84 - 2 = 82, so
            // the loop stops with one label.
            val labelWidth = labelPadding + mPaint.measureText(text) + if(index > 0) labelDivide else 0

            if (labelWidth <= remainingWidth - UIUtils.dpToPx(1)) {
                // The fractional part of the measured width is dropped when subtracting.
                remainingWidth -= labelWidth.toInt()

                labelView = TextView(context)
                labelView.setBackgroundResource(2131230915)
                labelView.setTextSize(
                    /* unit = */ TypedValue.COMPLEX_UNIT_DIP,
                    titleTextSize
                )
                labelView.setTextColor(ContextCompat.getColor(labelView.context, 2131100037))
                labelView.setPadding(
                    labelPaddingStart,
                    multiLabelPaddingTop,
                    labelPaddingEnd,
                    multiLabelPaddingBottom
                )
                labelView.gravity = Gravity.CENTER_VERTICAL
                labelView.maxLines = 1
                labelView.ellipsize = TextUtils.TruncateAt.END
                labelView.text = text
                // Ids start at 1 because each later label chains to the previous one with
                // startToEnd = index, which is exactly the previous label's id.
                labelView.id = index + 1

                val lp = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if (index == 0) {
                    lp.startToStart = LayoutParams.PARENT_ID
                } else {
                    lp.startToEnd = index
                    lp.marginStart = labelDivide
                }
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                addView(labelView, lp)
                index ++
            } else {
                break
            }
        }
        (labelView?.layoutParams as? LayoutParams)?.apply {
            // 最后一个标签受父布局宽度约束，超出部分省略
            endToEnd = LayoutParams.PARENT_ID
            // Without constrainedWidth a wrap_content view ignores its end constraint when
            // measuring; setting it lets this label's ellipsize take effect.
            constrainedWidth = true
            horizontalBias = 0F
        }
    }

    /**
     * Needs both a title and at least one label, and only labels[0] is shown. If the title plus
     * the first label exceed availableWidth minus 1dp, it falls back to addSingleLabel, which
     * still hides the layout when the title alone does not fit.
     */
    private fun addTitleAndLabel(title: String?, labels: List<String>?) {
        if (PatchProxy.proxy(arrayOf(title, labels), this, changeQuickRedirect, false, 66874)
                .isSupported
        ) {
            return
        }
        removeAllViews()
        if (title.isNullOrBlank() || labels.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        val tvLabelTitleWidth = mPaint.measureText(title) + padding
        val tvLabelTxtWidth = mPaint.measureText(labels[0]) + labelPadding
        if (tvLabelTitleWidth + tvLabelTxtWidth > availableWidth - UIUtils.dpToPx(1)) {
            addSingleLabel(title)
            return
        }


        val tvLabelTitle = TextView(context)
        tvLabelTitle.setBackgroundResource(2131230916)
        tvLabelTitle.setTextSize(/* unit = */ TypedValue.COMPLEX_UNIT_DIP, singleTextSize)
        tvLabelTitle.setTextColor(ContextCompat.getColor(tvLabelTitle.context, 2131099687))
        tvLabelTitle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        tvLabelTitle.gravity = Gravity.CENTER_VERTICAL
        tvLabelTitle.maxLines = 1
        tvLabelTitle.ellipsize = TextUtils.TruncateAt.END
        tvLabelTitle.text = title
        // The fixed ids 1 and 2 are what lpTxt and ltTxtBg refer to; changing them means changing
        // those constraints too.
        tvLabelTitle.id = 1

        val lpTitle = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lpTitle.startToStart = LayoutParams.PARENT_ID
        lpTitle.topToTop = LayoutParams.PARENT_ID
        lpTitle.bottomToBottom = LayoutParams.PARENT_ID
        lpTitle.horizontalBias = 0F
        addView(tvLabelTitle, lpTitle)

        // This text view gets no background of its own; tvLabelBg below is drawn behind it
        // instead.
        val tvLabelTxt = TextView(context)
        tvLabelTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
        tvLabelTxt.setTextColor(ContextCompat.getColor(tvLabelTxt.context, 2131100037))
        tvLabelTxt.setPadding(
            labelPaddingStart,
            multiLabelPaddingTop,
            labelPaddingEnd,
            multiLabelPaddingBottom
        )
        tvLabelTxt.gravity = Gravity.CENTER_VERTICAL
        tvLabelTxt.maxLines = 1
        tvLabelTxt.ellipsize = TextUtils.TruncateAt.END
        tvLabelTxt.text = labels[0]
        tvLabelTxt.id = 2
        val lpTxt = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        lpTxt.startToEnd = 1
        lpTxt.topToTop = LayoutParams.PARENT_ID
        lpTxt.bottomToBottom = LayoutParams.PARENT_ID
        addView(tvLabelTxt, lpTxt)

        // A background block inserted at child index 0, so it draws beneath both texts. Its width
        // is the label's measured width plus 10dp, and its end is aligned with the label's end, so
        // it reaches 10dp before the label's start, under the title's trailing edge. Height 0 lets
        // the top and bottom constraints stretch it to the parent.
        val tvLabelBg = View(context)
        tvLabelBg.setBackgroundResource(2131230915)
        val ltTxtBg = LayoutParams(
            tvLabelTxtWidth.toInt() + UIUtils.dpToPx(10),
            0
        )
        ltTxtBg.endToEnd = 2
        ltTxtBg.topToTop = LayoutParams.PARENT_ID
        ltTxtBg.bottomToBottom = LayoutParams.PARENT_ID
        addView(tvLabelBg, 0, ltTxtBg)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
