/*
 * Builds a single horizontal row made of a leading label followed by either a placeholder text or
 * tag chips, styled as unselected, as selected, or per entry. setTags is the only entry point: it
 * stores the width limit and the label, renderLabel clears every child and adds the label, and
 * then the mode's method appends the rest. Each tag method keeps a running width estimate measured
 * with one shared Paint. It stops at the first tag that would push the row past the limit, so the
 * row shows a leading part of the map and never wraps.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.utils.UIUtils

/**
 * 模式（四种）：
 * 0. 默认信息待完善
 * 1. 未被选中的标签
 * 2. 被选中的标签
 * 3. 按选中状态混合展示的标签
 */
class TagsLayout2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 未被选中标签样式信息
    private val tagPaddingStart = UIUtils.dpToPx(4)
    private val tagPaddingEnd = UIUtils.dpToPx(4)
    private val tagPaddingTop = UIUtils.dpToPx(1.5)
    private val tagPaddingBottom = UIUtils.dpToPx(1.5)
    /**
     * Both sides are summed once so that the width estimate adds the full horizontal padding of
     * each tag.
     */
    private val tagHorizontalPadding = tagPaddingStart + tagPaddingEnd
    private val tagTextSize = 11f
    private val tagTextColor = Color.parseColor("#746249")
    private val tagBackground = R.drawable.usercenter_bg_filter_pannel_item_normal
    /**
     * Used both as the end margin between tags and in the width estimate, and only for entries
     * that are not last in the map.
     */
    private val tagSpacing = UIUtils.dpToPx(4)

    // 被选中的标签样式信息
    private val selectedPaddingStart = UIUtils.dpToPx(4)
    private val selectedPaddingEnd = UIUtils.dpToPx(4)
    private val selectedPaddingTop = UIUtils.dpToPx(1.5)
    private val selectedPaddingBottom = UIUtils.dpToPx(1.5)
    /**
     * Kept separate from the unselected sum so that the mixed mode adds the padding of whichever
     * style each entry gets; with the current values the two sums are equal.
     */
    private val selectedHorizontalPadding = selectedPaddingStart + selectedPaddingEnd
    private val selectedTextSize = 11f
    private val selectedTextColor = Color.parseColor("#746249")
    private val selectedBackground = R.drawable.usercenter_bg_filter_pannel_item_selected

    // 前置文字样式信息
    private val labelTextSize = 11f
    /**
     * Also counted in the width estimate right after the label text.
     */
    private val labelMarginEnd = UIUtils.dpToPx(6)

    // 默认文字样式信息
    private val defaultTextSize = 11f
    private val defaultLabel = "信息待完善"

    // 计算文字宽度使用
    private val mPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            textSize = UIUtils.dpToPx(11).toFloat()
        }
    }

    /**
     * Set by setTags before any tag method runs; those methods measure it as the starting point of
     * the running width.
     */
    private var currentLabel = ""
    /**
     * Pixel limit for the whole row including the label; a tag that would push the estimate past
     * this minus 1 dp is not added.
     */
    private var availableWidth = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * Rebuilds the row on every call. A null label returns before anything is cleared, so the
     * previous content stays on screen; a mode outside 0 to 3 leaves only the label. The width is
     * compared with pixel measurements, so it is taken as pixels.
     */
    fun setTags(mode: Int, label: String?, tags: Map<String, Boolean>?, width: Int) {

        // 传入最大宽度
        label ?: return
        // Both fields must be assigned before the tag methods run, because those methods read them
        // instead of taking parameters.
        availableWidth = width
        currentLabel = label

        renderLabel(label)

        when (mode) {
            0 -> renderDefault()
            1 -> addUnselectedTags(tags)
            2 -> addSelectedTags(tags)
            3 -> addMixedTags(tags)
        }
    }

    /**
     * Clearing every child here is what makes setTags replace the row rather than append to it.
     */
    private fun renderLabel(text: String) {
        removeAllViews()
        val labelTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.usercenter_color_000000_opacity60
                )
            )
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            this.text = text
        }
        // Full row height combined with vertical gravity keeps the label text centered in the row.
        addView(labelTextView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            marginEnd = labelMarginEnd
        })
    }

    /**
     * Placeholder for mode 0; any tags passed with this mode are ignored, and its text uses a
     * different color resource from the label.
     */
    private fun renderDefault() {
        val defaultLabelTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.usercenter_color_000000_opacity30
                )
            )
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            this.text = defaultLabel
        }

        addView(
            defaultLabelTextView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun addSelectedTags(tags: Map<String, Boolean>?) {
        // A null or empty map leaves only the label in the row.
        if (tags.isNullOrEmpty()) return

        // The running width starts with the label text plus its end margin. Example in pixels:
        // label 60 + margin 12 = 72, with a limit of 200 - 2 = 198. Tag A adds 50 + padding 16 +
        // spacing 8, giving 146, which fits. Last tag B adds 80 + 16, giving 242, which exceeds
        // the limit, so B is not added.
        var measureWidth = mPaint.measureText(currentLabel) + labelMarginEnd
        for ((index, item) in tags.entries.withIndex()) {
            val tagName = item.key
            val isNotLast = index + 1 != tags.size
            measureWidth += mPaint.measureText(tagName) +
                    selectedHorizontalPadding +
                    (if (isNotLast) tagSpacing else 0)
            // Returning instead of skipping means no later tag is tried, even a shorter one; tags
            // already added stay in the row.
            if (measureWidth > availableWidth - UIUtils.dpToPx(1)) return
            val textView = TextView(context).apply {
                setBackgroundResource(selectedBackground)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
                setTextColor(selectedTextColor)
                setPadding(
                    selectedPaddingStart,
                    selectedPaddingTop,
                    selectedPaddingEnd,
                    selectedPaddingBottom
                )
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = tagName
            }
            addView(textView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The last map entry gets no end margin, which matches the spacing left out of the
                // estimate above.
                marginEnd = if (isNotLast) tagSpacing else 0
            })
        }
    }

    /**
     * Follows the same fitting rule as addSelectedTags, using the unselected background, color and
     * padding.
     */
    private fun addUnselectedTags(tags: Map<String, Boolean>?) {
        if (tags.isNullOrEmpty()) return
        var measureWidth = mPaint.measureText(currentLabel) + labelMarginEnd

        for ((index, item) in tags.entries.withIndex()) {
            val tagName = item.key
            val isNotLast = index + 1 != tags.size
            measureWidth += mPaint.measureText(tagName) +
                    tagHorizontalPadding +
                    (if (isNotLast) tagSpacing else 0)
            if (measureWidth > availableWidth - UIUtils.dpToPx(1)) return
            val textView = TextView(context).apply {
                setBackgroundResource(tagBackground)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize)
                setTextColor(tagTextColor)
                setPadding(tagPaddingStart, tagPaddingTop, tagPaddingEnd, tagPaddingBottom)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = tagName
            }
            addView(textView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = if (isNotLast) tagSpacing else 0
            })
        }
    }

    /**
     * Each entry's Boolean picks its style, true for selected and false for unselected; in every
     * tag mode the map's iteration order decides the display order.
     */
    private fun addMixedTags(tags: Map<String, Boolean>?) {
        if (tags.isNullOrEmpty()) return

        var measureWidth = mPaint.measureText(currentLabel) + labelMarginEnd
        for ((index, item) in tags.entries.withIndex()) {
            val tagName = item.key
            val isSelected = item.value
            val isNotLast = index + 1 != tags.size
            // The padding added matches the style chosen for this entry, so the estimate follows
            // the mixed layout.
            measureWidth += mPaint.measureText(tagName) +
                    (if (isSelected) selectedHorizontalPadding else tagHorizontalPadding) +
                    (if (isNotLast) tagSpacing else 0)
            if (measureWidth > availableWidth - UIUtils.dpToPx(1)) return
            val textView = TextView(context)
            if (isSelected) {
                textView.setBackgroundResource(selectedBackground)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize)
                textView.setTextColor(selectedTextColor)
                textView.setPadding(
                    selectedPaddingStart,
                    selectedPaddingTop,
                    selectedPaddingEnd,
                    selectedPaddingBottom
                )

            } else {
                textView.setBackgroundResource(tagBackground)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize)
                textView.setTextColor(tagTextColor)
                textView.setPadding(
                    tagPaddingStart,
                    tagPaddingTop,
                    tagPaddingEnd,
                    tagPaddingBottom
                )
            }
            // Shared by both styles: an added tag stays on one line and is cut with an ellipsis if
            // its drawn width exceeds the estimate.
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.text = tagName
            addView(textView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // As in the other modes, only the entry that is last in the map drops its trailing
                // spacing.
                marginEnd = if (isNotLast) tagSpacing else 0
            })
        }
    }
}
