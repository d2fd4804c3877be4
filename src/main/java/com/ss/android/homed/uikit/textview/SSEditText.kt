/*
 * An editable text field that can thicken its glyphs with a paint stroke scaled to its text size,
 * and can stretch its lines to a fixed height. Construction reads two styled attributes, copies
 * the scaled stroke into the paint, then adjusts padding and line spacing once. onMeasure copies
 * the stroke into the paint again on every layout pass. setStrokeStyle picks a preset width from
 * resources and passes it to setStrokeWidth, which stores it and requests layout, so the next
 * measure pass writes it to the paint. The stored width stays unscaled, and scaling happens only
 * when it is copied into the paint.
 */
package com.ss.android.homed.uikit.textview

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

open class SSEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): AppCompatEditText(context, attrs) {

    /**
     * Unscaled stroke width from the sstv_stroke_width attribute or a StrokeStyle preset; at 0 or
     * below, the paint style is left unchanged.
     */
    private var strokeWidth: Float = 0f
    /**
     * Target line height in pixels; only values larger than the text size have any effect.
     */
    private var lineHeight: Int = 0

    private var mReferenceSize = UIUtils.dpToPx(20)

    // 以 20dp 为基准，按当前字号换算的描边系数
    private val strokeUnit: Float = textSize / mReferenceSize

    /**
     * Property initializers above run before this block, so the stroke scale is fixed from the
     * size the superclass set from attrs and is not recomputed if the text size changes later;
     * attributes must be loaded before stroke and line height are applied.
     */
    init {
        loadAttributes(context, attrs)
        applyStrokeWidth()
        adjustLineSpacing()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // When PatchProxy reports the call as supported, the body is skipped; every method below
        // begins with the same check.
        if (PatchProxy.proxy(arrayOf(context, attrs), this, changeQuickRedirect, false, 70060).isSupported) {
            return
        }
        // With no attrs, both values stay 0, so there is no stroke style and no line adjustment.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SSBaseTextView)
            strokeWidth = a.getFloat(R.styleable.SSBaseTextView_sstv_stroke_width, 0f)
            lineHeight = a.getDimensionPixelSize(R.styleable.SSBaseTextView_sstv_line_height, 0)
            a.recycle()
        }
    }

    private fun applyStrokeWidth() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70057).isSupported) {
            return
        }
        paint?.run {
            if (this@SSEditText.strokeWidth > 0) {
                style = Paint.Style.FILL_AND_STROKE // 设置画笔为填充加描边
                typeface = Typeface.DEFAULT // 代码方式设置为普通粗细
            }
            // Always written, even for 0: for example, width 1.0 with a scale of 0.7 (42 px text
            // over a 60 px reference) gives a 0.7 px paint stroke.
            this.strokeWidth = (this@SSEditText.strokeWidth * strokeUnit)
        }
    }

    private fun adjustLineSpacing() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 70058).isSupported) {
            return
        }
        // Padding takes the gap between lineHeight and the full font box (bottom - top), with the
        // truncated half on top and the rest below; for example, box 50 and lineHeight 61 give top
        // +5 and bottom +6. Spacing grows by lineHeight minus the ascent-to-descent height, so 45
        // there adds 16. This runs once and adds to the existing padding.
        if (lineHeight > 0 && lineHeight > textSize) {
            val fontMetrics: Paint.FontMetrics = paint.fontMetrics
            val defaultHeight: Float = fontMetrics.descent - fontMetrics.ascent
            val totalHeight: Float = fontMetrics.bottom - fontMetrics.top
            val extraHeight: Float = (lineHeight - totalHeight)
            val halfExtraHeight: Int = (extraHeight / 2).toInt()
            setPadding(paddingLeft, paddingTop + halfExtraHeight, paddingRight, paddingBottom + (extraHeight - halfExtraHeight).toInt())
            val lineSpacingAdd: Float = (lineHeight - defaultHeight)
            setLineSpacing(lineSpacingExtra + lineSpacingAdd, lineSpacingMultiplier)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 70056).isSupported) {
            return
        }
        // Copies the stored width into the paint before measuring, which is how a change made
        // through setStrokeWidth reaches it.
        applyStrokeWidth()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun setStrokeWidth(strokeWidth: Float) {
        if (PatchProxy.proxy(arrayOf(strokeWidth), this, changeQuickRedirect, false, 70054).isSupported) {
            return
        }
        this.strokeWidth = strokeWidth
        // requestLayout leads to onMeasure, where the new width is scaled and applied; invalidate
        // then redraws.
        requestLayout()
        invalidate()
    }

    fun setStrokeStyle(style: StrokeStyle) {
        if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 70059).isSupported) {
            return
        }
        // Each preset resolves a resource, following references, and passes its raw float unscaled
        // to setStrokeWidth.
        val value = TypedValue()
        when (style) {
            StrokeStyle.REGULAR -> {
                resources.getValue(R.dimen.sstv_stroke_width_0, value, true)
                setStrokeWidth(value.float )}
            StrokeStyle.MEDIUM -> {
                resources.getValue(R.dimen.sstv_stroke_width_1, value, true)
                setStrokeWidth(value.float )}
            StrokeStyle.SEMI_BOLD -> {
                resources.getValue(R.dimen.sstv_stroke_width_2, value, true)
                setStrokeWidth(value.float)}
        }
    }

    enum class StrokeStyle {
        REGULAR, MEDIUM, SEMI_BOLD
    }

    companion object {
        /**
         * Static field passed to every PatchProxy call in this class; starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
