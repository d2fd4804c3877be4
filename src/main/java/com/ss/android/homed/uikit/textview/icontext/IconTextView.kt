/*
 * Appends a styled label to the end of the text and, when the text reaches maxLines, cuts the last
 * line so the label still fits. setLabel stores the style and marks it pending. The next
 * onMeasure, once a layout exists, calls applyLabel, which trims the text and passes it to
 * appendLabel. appendLabel sets a spanned text whose label characters carry a LabelSpan for
 * drawing and a LabelClickSpan for taps.
 */
package com.ss.android.homed.uikit.textview.icontext

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The LabelClickSpan takes this value when the label is applied, so set it before the measure
     * pass that applies the label.
     */
    private var labelClickListener: View.OnClickListener? = null

    private var label: LabelStyle? = null

    private var labelPending: Boolean = false

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 70093).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The label needs the layout from super.onMeasure. Setting the text inside applyLabel
        // requests another layout, and clearing the flag stops that pass from appending the label
        // again.
        if (labelPending) {
            applyLabel()
            labelPending = false
        }
    }

    private fun applyLabel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 70096).isSupported) {
            return
        }
        label ?: return
        if (label!!.text.isBlank()) return

        val text = if (lineCount >= maxLines) {

            //标签宽度
            val labelWidth = Paint().apply {
                textSize = label!!.textSize.toFloat()
            }.measureText(label!!.text.toString()).toInt() + label!!.minHeight + label!!.labelPadding * 2 + label!!.iconMarginStart + label!!.iconMarginEnd + label!!.iconPadding + UIUtils.dp2px(1)

            // These are the bounds of the last allowed line, at index maxLines - 1 clamped to 0,
            // with the end capped at the text length.
            val lineStart = layout.getLineStart((maxLines - 1).coerceAtLeast(0))
            val lineEnd = layout.getLineEnd((maxLines - 1).coerceAtLeast(0)).coerceAtMost(text.length)
            val ellipsisWidth = Paint().apply {
                textSize = this@IconTextView.textSize
            }

            val ellipsisTextWidth = ellipsisWidth.measureText(label!!.ellipsis).toInt()
            // This is the overflow in pixels when the last line plus the label exceed the content
            // width, and zero or less otherwise. For example, width 300, a line of 250 and a label
            // of 80 give 30.
            val labelAtLastLineWidth = 0
                .plus(ellipsisWidth.measureText(text, lineStart, lineEnd) + labelWidth)
                .minus(measuredWidth - paddingLeft - paddingRight)
            // cut the last line back until the ellipsis and the label fit
            val cutEnd = if (labelAtLastLineWidth <= 0 || lineEnd < lineStart) {
                // With no overflow the whole line is kept. Otherwise the search walks back from
                // lineEnd to the first index whose tail is at least the overflow plus the ellipsis
                // width; an overflow of 30 and an ellipsis of 12 need 42 px. If no index is wide
                // enough, lineEnd stays.
                lineEnd
            } else {
                (lineEnd downTo lineStart).find { cutIndex ->
                    ellipsisWidth.measureText(text, cutIndex, lineEnd).toInt() >= labelAtLastLineWidth + ellipsisTextWidth
                } ?: lineEnd
            }
            // The ellipsis is added only when something was cut. This local shadows the view's
            // text.
            val text = text.subSequence(0, cutEnd).toString() + (if (labelAtLastLineWidth > 0) label!!.ellipsis else "")
            text
        } else {
            text
        }
        appendLabel(text, label!!)
    }

    private fun appendLabel(text: CharSequence, label: LabelStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(text, label), this, changeQuickRedirect, false, 70090).isSupported) {
            return
        }
        this.text = SpannableStringBuilder().append(text).append(label.text).apply {
            setSpan(LabelSpan(context, label), text.length, text.length + label.text.length, label.gravity)
            setSpan(LabelClickSpan(labelClickListener), text.length, text.length + label.text.length, label.gravity)
        }
    }

    fun setLabel(text: CharSequence?, label: LabelStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(text, label), this, changeQuickRedirect, false, 70094).isSupported) {
            return
        }
        // Resetting to the plain text first drops any label spans left from an earlier call.
        this.text = text
        if (label.text.isBlank()) {
            clearLabelClickListener()
            this.label = null
            labelPending = false
        } else {
            this.label = label
            labelPending = true
            requestLayout()
        }
    }

    fun setLabelOnClickListener(labelClickListener: View.OnClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(labelClickListener), this, changeQuickRedirect, false, 70095).isSupported) {
            return
        }
        this.labelClickListener = labelClickListener
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press highlight.
        movementMethod = LinkMovementMethod.getInstance()
        setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    fun clearLabelClickListener() {
        labelClickListener = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
