/*
 * Shows a horizontal row of circular avatar images, each overlapping the one before it, plus an
 * optional extra overflow slot. init reads sizes and resources, and initAvatarViews then adds a
 * fixed set of SimpleDraweeViews once. setAvatars later fills those views from URLs and hides the
 * unused ones. onMeasure sums the visible children with their left margins, which are negative by
 * default. onLayout places the children left to right, bottom-aligned, and stops at the first one
 * that no longer fits.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

class RightCoverLeftAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Left margin for every avatar after the first. The default of -4 dp is negative, which makes
     * the avatars overlap.
     */
    private val avatarSpacing: Int
    private val avatarSize: Int
    private val avatarCount: Int
    private val placeholderResource: Int
    private val backgroundColorResource: Int
    /**
     * When true, one slot is created beyond avatarCount, and it may show placeholderResource
     * instead of a URL.
     */
    private val showOverflow: Boolean

    init {
        // attrs may be null, in which case each getter below returns its default value.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(2130968663, 2130968664, 2130968665, 2130968861, 2130969207, 2130969413))
        // The vals must be assigned inside the try, and finally recycles the array even if a
        // getter throws.
        try {
            avatarSpacing = typedArray.getDimensionPixelSize(1, if (isInEditMode) -12 else UIUtils.dpToPx(-4))
            avatarSize = typedArray.getDimensionPixelSize(2, if (isInEditMode) 54 else UIUtils.dpToPx(18))
            avatarCount = typedArray.getInt(0,3)
            placeholderResource = typedArray.getResourceId(4, 2131230826)
            backgroundColorResource = typedArray.getResourceId(3, 2131099856)
            showOverflow = typedArray.getBoolean(5, true)
        }finally {
            typedArray.recycle()
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Runs last, because the views read avatarSize, avatarSpacing and backgroundColorResource.
        initAvatarViews()
    }

    private fun initAvatarViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80905).isSupported) {
            return
        }
        // e.g. avatarCount 3 with showOverflow gives 4 views; the count never changes after init.
        val finalAvatarCount = if (showOverflow) (avatarCount + 1) else avatarCount

        repeat(finalAvatarCount) { index ->
            val roundingParams = RoundingParams().apply {
                setRoundAsCircle(true)
                setBorderColor(Color.parseColor("#FFFFFF"))
                setBorderWidth(UIUtils.dpToPx(0.5).toFloat())
            }

            val hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(backgroundColorResource, ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(backgroundColorResource, ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()

            val avatarView = SimpleDraweeView(context).apply {
                this.hierarchy = hierarchy

                val params = LayoutParams(avatarSize, avatarSize).apply {
                    if (index > 0) leftMargin = avatarSpacing
                }
                layoutParams = params
            }
            addView(avatarView)
        }
    }

    /**
     * 设置头像列表
     */
    fun setAvatars(avatarUrls: List<String>?) {
        if (PatchProxy.proxy(arrayOf(avatarUrls), this, changeQuickRedirect, false, 80906).isSupported) {
            return
        }
        // A null list leaves the views as they are; an empty list hides every avatar.
        if (avatarUrls == null) return
        // Extra URLs beyond the number of views are ignored.
        var validSize = minOf(childCount, avatarUrls.size)
        repeat(validSize) { index ->
            getChildAt(index)?.let { child ->
                (child as? SimpleDraweeView)?.apply {
                    visibility = VISIBLE
                    // The last filled slot shows the placeholder only when more than avatarCount
                    // slots are filled, which requires the overflow slot. e.g. avatarCount 3 with
                    // 5 URLs: slots 1–3 get URLs and slot 4 gets the placeholder. With exactly 4
                    // URLs, the fourth URL is also replaced by the placeholder.
                    if (index == validSize - 1 && validSize > avatarCount && showOverflow) {
                        setImageURI(Uri.parse("res://${context.packageName}/$placeholderResource"))
                    } else {
                        setImageURI(Uri.parse(avatarUrls[index]))
                    }
                }
            }
        }
        // 隐藏多余的子View
        for (index in validSize until childCount) {
            getChildAt(index)?.visibility = GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 80903).isSupported) {
            return
        }
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // 重新计算子View，考虑负边距
        var totalWidth = 0
        var maxHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE avatars are skipped, so hidden slots take no width.
            if (child.visibility == GONE) continue
            // 测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val layoutParams = child.layoutParams as MarginLayoutParams

            // 计算这个子View占用的总宽度
            totalWidth += (child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin)
            // The value is assigned, not compared, so it ends as the last visible child's height
            // with margins. Every avatar is avatarSize square.
            maxHeight = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
        }

        val width = if (MeasureSpec.EXACTLY != widthSpecMode) {
            // Negative margins reduce the total: e.g. three 18 dp avatars at -4 dp spacing give 54
            // - 8 = 46 dp.
            if (MeasureSpec.UNSPECIFIED == widthSpecMode) totalWidth else min(totalWidth, widthSpecSize)
        } else {
            widthSpecSize
        }

        val height = if (MeasureSpec.EXACTLY != heightSpecMode) {
            // AT_MOST caps the height the same way it caps the width.
            if (MeasureSpec.UNSPECIFIED == heightSpecMode) maxHeight else min(maxHeight, heightSpecSize)
        } else {
            heightSpecSize
        }

        setMeasuredDimension(width, height)
    }

    /**
     * 自定义布局实现，头像底部对齐
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int,bottom: Int) {
        if (PatchProxy.proxy(arrayOf(changed, left, top, right, bottom), this, changeQuickRedirect, false, 80904).isSupported) {
            return
        }
        // Works from the measured size rather than the l/t/r/b arguments, and places children from
        // x = 0.
        val width = measuredWidth
        val height = measuredHeight

        val childCount = childCount
        var currentWidth = width

        val centerY = height
        var currentLeft = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            var childWidth = child.measuredWidth
            if (currentWidth <= 0) break
            val margin = (child.layoutParams as LayoutParams).leftMargin
            // A child whose margin plus width exceeds the width left ends the row. Negative
            // margins cost less: a 46 dp budget leaves 28, then 14, then 0, so all three 18 dp
            // avatars fit.
            if (currentWidth < childWidth + margin) {
                break
            }

            val childHeight = child.measuredHeight
            childWidth = child.measuredWidth
            // centerY is the full height, so every avatar is bottom-aligned, not centered.
            val childTop = centerY - childHeight
            val childBottom = centerY
            val validTotalWidth = margin + childWidth
            currentWidth -= validTotalWidth


            child.layout(
                currentLeft + margin,
                childTop,
                currentLeft + margin + childWidth,
                childBottom
            )
            currentLeft += validTotalWidth
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
