/*
 * Builds a single horizontal row of TextView labels from strings and positions them itself.
 * setLabelsWithMaxWidth (reached from setLabels and from the XML label string in init) rebuilds
 * all children from the current style fields, so those fields must be set before it runs.
 * onMeasure sums child widths, and onLayout places children left to right, bottom-aligned, within
 * min(mMaxLayoutWidth, measuredWidth). A label that does not fit ends the row, or, when
 * mLabelUseEllipsize is on, is cut to the space left and ends with "...". The width of "..." is
 * measured once into mDotWidth and reused by later layouts.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

class LabelsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 标签之间间距
    var mLabelGap = if (isInEditMode) 12 else UIUtils.dpToPx(4)

    // 标签文字大小
    var mLabelTextSize = if (isInEditMode) 10 else UIUtils.dpToPx(10)
    // 样式（正常，粗体，斜体，粗斜体）
    var mLabelTextStyle = 0
    // label 内边距
    var mLabelTextPaddingHorizontal = if (isInEditMode) 6 else UIUtils.dpToPx(2)
    /**
     * Like the fields above, this takes a fixed pixel value when isInEditMode is true instead of
     * converting dp through UIUtils.
     */
    var mLabelTextPaddingVertical = if (isInEditMode) 2 else UIUtils.dpToPx(0.5)

    // 自定义最大宽度
    var mMaxLayoutWidth = Int.MAX_VALUE

    // 标签左侧的图标
    var mLabelDrawable: Int = -1

    // 图标宽高
    var mLabelDrawableWidth = 0
    /**
     * The icon is only added when both width and height are above zero. When a label is shortened,
     * width plus mLabelDrawablePadding is reserved for the icon.
     */
    var mLabelDrawableHeight = 0

    // 图标与文字间距
    var mLabelDrawablePadding = 0

    // 标签背景
    var mLabelBackgroundDrawableResource = -1 // id
    /**
     * Used only when mLabelBackgroundDrawableResource is -1; the same Drawable instance is set on
     * every label.
     */
    var mLabelBackgroundDrawable: Drawable? = null
    // 标签文字颜色
    var mLabelTextColor = Color.parseColor("#FFFF3F6D")

    // 是否启动长文字截取
    var mLabelUseEllipsize = false

    /**
     * Holds the labels parsed from XML in init; setLabels and setLabelsWithMaxWidth do not update
     * it.
     */
    var mLabelList: List<String>? = null

    /**
     * Pixel width of "..." in a label's paint. It stays -1 until onLayout meets the first
     * overflowing TextView, and is not measured again after that.
     */
    var mDotWidth = -1

    /**
     * Each attribute is read by its index in the array below, with the field's current value as
     * the default. The row is then built from a comma-separated string at index 8.
     */
    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (attrs != null) {
            // 自定义属性
            val typedArray = context.obtainStyledAttributes(
                attrs, intArrayOf(
                    2130969039, //0
                    2130969040, //1
                    2130969041, //2
                    2130969042, //3
                    2130969043, //4
                    2130969044, //5
                    2130969045, //6
                    2130969046, //7
                    2130969047, //8
                    2130969048, //9
                    2130969049, //10
                    2130969050, //11
                    2130969051  //12
                )
            )
            mLabelGap = typedArray.getDimensionPixelSize(5, mLabelGap)
            mLabelTextSize = typedArray.getDimensionPixelSize(10, mLabelTextSize)
            mLabelTextStyle = typedArray.getInt(11, mLabelTextStyle)
            mLabelTextPaddingVertical = typedArray.getDimensionPixelSize(7, mLabelTextPaddingVertical)
            mLabelTextPaddingHorizontal =
                typedArray.getDimensionPixelSize(6, mLabelTextPaddingHorizontal)
            mLabelTextColor = typedArray.getColor(9, mLabelTextColor)
            mLabelBackgroundDrawableResource =
                typedArray.getResourceId(0, mLabelBackgroundDrawableResource)
            mLabelDrawable = typedArray.getResourceId(1, mLabelDrawable)
            mLabelDrawableWidth = typedArray.getDimensionPixelSize(4, mLabelDrawableWidth)
            mLabelDrawableHeight = typedArray.getDimensionPixelSize(2, mLabelDrawableHeight)
            mLabelDrawablePadding = typedArray.getDimensionPixelSize(3, mLabelDrawablePadding)
            mLabelUseEllipsize = typedArray.getBoolean(12, mLabelUseEllipsize)

            // split keeps blank items, e.g. "a, ,b" gives "a", " ", "b"; blank items are skipped
            // when the views are built.
            val labels = typedArray.getString(8)?.split(",")
            // length() counts the requested attributes, so it is above zero here and only labels
            // decides whether views are built.
            if (labels != null && typedArray.length() > 0) {
                // This runs after every style field above is read, so the new labels use the XML
                // styling.
                setLabelsWithMaxWidth(labels)
            }
            mLabelList = labels
            typedArray.recycle()
        }
    }

    /**
     * Only stores the id; existing labels keep their icon until the row is rebuilt by setLabels or
     * setLabelsWithMaxWidth.
     */
    fun setLabelDrawable(res: Int) {
        mLabelDrawable = res
    }

    /**
     * Width is the sum of child widths plus margins, and height is the last child's height plus
     * margins; an EXACTLY spec overrides either, and an AT_MOST spec caps the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 80754).isSupported) {
            return
        }
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        var childTotalWidthSize = 0
        var childTotalHeightSize = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child gets this layout's specs unchanged. Margins are read through
            // MarginLayoutParams, which the LinearLayout.LayoutParams set in setLabelsWithMaxWidth
            // extend.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val layoutParams = child.layoutParams as MarginLayoutParams

            val childWidthSize = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeightSize = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            childTotalWidthSize += childWidthSize
            childTotalHeightSize = childHeightSize
        }

        // 当精确模式使用父控件的确切值作为控件宽度
        val measureWidth = if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthSpecSize
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            // e.g. labels totaling 300 px under AT_MOST 200 measure as 200; onLayout then cuts or
            // drops the labels that overflow.
            min(childTotalWidthSize, widthSpecSize)
        } else {
            childTotalWidthSize
        }
        val measureHeight = if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSpecSize
        } else {
            childTotalHeightSize
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * Ignores l/t/r/b and LinearLayout's gravity. It starts at x = 0 and spends a width budget of
     * min(mMaxLayoutWidth, measuredWidth). Each child's left margin plus width is charged against
     * that budget.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (PatchProxy.proxy(arrayOf(changed, l, t, r, b), this, changeQuickRedirect, false, 80755).isSupported) {
            return
        }
        val childCount = childCount
        var currentRemainWidth = min(mMaxLayoutWidth, measuredWidth)
        val currentRemainHeight = measuredHeight
        var currentLeft = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i) ?: continue
            var childWidth = childView.measuredWidth
            // Once the budget is spent, this child and every later one are not laid out in this
            // pass.
            if (currentRemainWidth <= 0) {
                break
            }
            val layoutParams = childView.layoutParams as LayoutParams
            // Only the left margin is charged. setLabelsWithMaxWidth sets it to mLabelGap for
            // every label after index 0.
            val margin = layoutParams.leftMargin

            // 代表着单行text是否超过标签列表的长度
            if (currentRemainWidth < childWidth + margin) {
                // The dots are measured with the paint of the first overflowing TextView and
                // cached, even when ellipsizing is off.
                val isSingleText = childView is TextView
                if (isSingleText && mDotWidth == -1) {
                    mDotWidth = (childView as TextView).paint.measureText("...").toInt()
                }
                // Without ellipsizing, the first label that does not fit ends the row.
                if (!mLabelUseEllipsize) {
                    break
                }
                if (mDotWidth == -1) {
                    break
                }
                // leaveWidth is the space left after this label's gap. It must exceed icon width,
                // icon padding and dots, or the label is dropped: e.g. 30 left against 10 + 2 + 12
                // = 24 keeps it.
                val leaveWidth = currentRemainWidth - margin
                if (leaveWidth <= mLabelDrawableWidth + mLabelDrawablePadding + mDotWidth) {
                    break
                }
                val textView = childView as? TextView
                if (textView != null) {
                    val length = textView.text.length

                    // 判定text可以显示为多少字符
                    var result = 0
                    // Keeps the longest prefix whose width plus the label's horizontal padding,
                    // icon, padding and dots stays under leaveWidth, e.g. leaveWidth 60 with no
                    // label padding and 10 + 2 + 12 leaves under 36 px of text.
                    // j stops at length - 1, so the full text is never kept, and result stays 0
                    // when nothing fits.
                    for (j in 0 until length) {
                        if (textView.paddingLeft + textView.paddingRight + mLabelDrawableWidth + mLabelDrawablePadding + mDotWidth + textView.paint.measureText(
                                textView.text.subSequence(0, j).toString()
                            ).toInt() < leaveWidth
                        ) {
                            result = j
                        } else {
                            break
                        }
                    }
                    // The label's text is replaced in place, so a later layout sees the shortened
                    // text rather than the original: e.g. "Discount" with result 3 becomes
                    // "Dis...".
                    textView.text = "${textView.text.subSequence(0, result)}..."

                    // Pins the params width to leaveWidth so later measures keep the shortened
                    // size. childWidth makes this pass lay the label out at that width.
                    textView.layoutParams.width = leaveWidth
                    childWidth = leaveWidth
                }
            }

            val validTotalWidth = childWidth + margin
            currentRemainWidth -= validTotalWidth

            // Top is measuredHeight minus the child's height, so every label shares the bottom
            // edge of this layout.
            childView.layout(
                currentLeft + margin,
                currentRemainHeight - childView.measuredHeight,
                currentLeft + margin + childWidth,
                currentRemainHeight
            )
            currentLeft += validTotalWidth
        }
    }

    /**
     * maxWidth is stored before the null and empty checks, so a null or empty list only changes
     * the cap and keeps the current labels. The cap is used by onLayout, not onMeasure.
     */
    fun setLabelsWithMaxWidth(labels: List<String>? = null, maxWidth: Int = Int.MAX_VALUE) {
        if (PatchProxy.proxy(arrayOf(labels, maxWidth), this, changeQuickRedirect, false, 80751).isSupported) {
            return
        }
        mMaxLayoutWidth = maxWidth
        labels ?: return
        if (labels.isEmpty()) return
        // Every child is removed, including any added from XML or by other callers.
        removeAllViews()
        labels.forEachIndexed { index, label ->
            if (label.isNotBlank()) {
                val singleTextView = TextView(context)
                singleTextView.maxLines = 1
                singleTextView.text = label
                singleTextView.typeface = Typeface.defaultFromStyle(mLabelTextStyle)
                // mLabelTextSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time.
                singleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize.toFloat())
                singleTextView.gravity = Gravity.CENTER_VERTICAL
                singleTextView.setTextColor(mLabelTextColor)
                singleTextView.setPadding(
                    mLabelTextPaddingHorizontal,
                    mLabelTextPaddingVertical,
                    mLabelTextPaddingHorizontal,
                    mLabelTextPaddingVertical
                )
                // A background resource id takes precedence over mLabelBackgroundDrawable when
                // both are set.
                if (mLabelBackgroundDrawableResource != -1) {
                    singleTextView.setBackgroundResource(mLabelBackgroundDrawableResource)
                } else {
                    mLabelBackgroundDrawable?.let { singleTextView.background = it }
                }

                // 0处不需要加 图标
                if (index > 0 && mLabelDrawable != -1 && mLabelDrawableWidth > 0 && mLabelDrawableHeight > 0) {
                    // 因为创建的是图层, 所以需要设置大小, 不然等同于不显示
                    val drawable = ContextCompat.getDrawable(singleTextView.context, mLabelDrawable);
                    // The top starts 0.2 dp down while the bottom is mLabelDrawableHeight, so the
                    // drawn icon is that much shorter than the height field.
                    drawable?.setBounds(0, UIUtils.dpToPx(0.2),  mLabelDrawableWidth, mLabelDrawableHeight);
                    singleTextView.setCompoundDrawables(drawable, null, null, null)
                    singleTextView.compoundDrawablePadding = mLabelDrawablePadding
                }

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (index >= 1) {
                    layoutParams.leftMargin = mLabelGap
                }
                singleTextView.layoutParams = layoutParams
                addView(singleTextView)
            }
        }
    }

    /**
     * Passes no cap, so this also resets any earlier mMaxLayoutWidth to Int.MAX_VALUE.
     */
    fun setLabels(labels: List<String>?) {
        if (PatchProxy.proxy(arrayOf(labels), this, changeQuickRedirect, false, 80757).isSupported) {
            return
        }
        setLabelsWithMaxWidth(labels)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
