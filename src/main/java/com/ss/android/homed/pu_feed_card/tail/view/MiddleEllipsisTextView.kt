/*
 * Rewrites a text view's content when it runs past maxLines, so that the last allowed line is cut
 * short and ends with "..." followed by a suffix that is always kept. onMeasure and onSizeChanged
 * both compare the current layout width with lastWidth, and they call applyEllipsis only when the
 * two differ. applyEllipsis saves the width it worked with in lastWidth, so later passes at the
 * same width do nothing. The shortened text is built from prefixText and suffixText and is written
 * through super.setText.
 */
package com.ss.android.homed.pu_feed_card.tail.view

import android.text.TextPaint
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 自定义文本，超出最大行数时只在最后一行显示省略
 * 后缀文本保留，前面用...代替
 **/
class MiddleEllipsisTextView protected constructor() : AppCompatTextView(null!!) {

    /**
     * Layout width used by the last ellipsis pass that trimmed text. It starts at 0, so the first
     * measure that has a layout with a nonzero width triggers a pass.
     */
    private var lastWidth: Int = 0
    private var prefixText: CharSequence? = null
    private var suffixText: CharSequence? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 68525).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layout?.let { if (lastWidth != it.width) applyEllipsis() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(w, h, oldw, oldh), this, changeQuickRedirect, false, 68526).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        layout?.let { if (lastWidth != it.width) applyEllipsis() }
    }

    private fun applyEllipsis() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68520).isSupported) {
            return
        }
        // When the text fits there is nothing to trim. lastWidth is left unchanged here, so every
        // later measure at this width calls the method again.
        if (lineCount <= maxLines) return
        // Room is kept on the last line for the dots and the whole suffix. For example, with a
        // 300px line and 60px for "...suffix", 240px is left for the kept text.
        val suffixWidth = measureTextWidth("..." + this.suffixText)
        val fullText = "${this.prefixText}${this.suffixText}"

        val lastLineIndex = this.maxLines - 1
        val tmpLayout = this.layout
        val startIndex = tmpLayout.getLineStart(lastLineIndex)
        val endIndex = tmpLayout.getLineEnd(lastLineIndex)
        // The line offsets come from the current layout but are used on fullText. If an offset is
        // out of range, the line becomes empty, count is 0 and the result is just "..." plus the
        // suffix.
        val lastLineText = if (startIndex < 0 || endIndex <= startIndex || endIndex >  fullText.length) "" else fullText.substring(startIndex, endIndex)
        lastWidth = tmpLayout.width
        // breakText measures forward and returns how many leading characters fit within the width.
        // In the example above, that is as many characters as fit in 240px.
        val count = paint.breakText(lastLineText, true, (lastWidth - suffixWidth).toFloat(), null)
        // count 是相对于最后一行文本的长度
        var trimStr = lastLineText.substring(0, count)
        // If the kept text ends with "、", that trailing separator is dropped.
        if (trimStr.endsWith("、")) {
            trimStr = trimStr.substring(0, trimStr.length - 1)
        }

        // The result is the kept last-line text, then "...", then the suffix. Setting it starts a
        // new layout, which ends in another onMeasure.
        super.setText("$trimStr...$suffixText")
    }


    /**
     * Returns 0 for empty text or a missing paint. It measures with a copy of the view's paint, so
     * measuring never changes the paint used for drawing.
     */
    private fun measureTextWidth(text: String): Float {
        val result = PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 68521)
        if (result.isSupported) {
            return result.result as Float
        }
        val paint: TextPaint? = getPaint()
        if (TextUtils.isEmpty(text) || paint == null) {
            return 0f
        }
        return TextPaint(paint).measureText(text)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
