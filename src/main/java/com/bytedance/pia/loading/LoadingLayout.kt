/*
 * Lays out the children of a loading screen by percentages. During measuring, each child's size is
 * a percentage of this layout's size. During layout, the child is placed inside the free space
 * around it by its horizontal and vertical bias, also in percent. Every child must carry
 * LoadingLayoutParams, which addView enforces and both passes cast to.
 */
package com.bytedance.pia.loading

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal class LoadingLayout(context: Context) : ViewGroup(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (0..childCount).forEach { index ->
            val child = getChildAt(index)
            // The range runs up to childCount inclusive, and getChildAt returns null for that last
            // index, so this check skips it.
            if (child != null) {
                val params = child.layoutParams as LoadingLayoutParams
                child.measure(
                    resolveMeasureSpec(widthMeasureSpec, params.width),
                    resolveMeasureSpec(heightMeasureSpec, params.height)
                )
            }
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        (0..childCount).forEach { index ->
            val child = getChildAt(index)
            if (child != null) {
                val params = child.layoutParams as LoadingLayoutParams
                // The biases are percentages of the free space left around the child.
                val left = ((r - l - child.measuredWidth) * (params.horizontalBias / 100.0)).toInt()
                // For example, a 1000 px wide layout, a 200 px child and a bias of 50 give left =
                // 800 * 0.5 = 400, in this layout's own coordinates.
                val top = ((b - t - child.measuredHeight) * (params.verticalBias / 100.0)).toInt()
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A child added without params gets the default plain ViewGroup.LayoutParams, so it is
        // rejected here by the IllegalStateException from error().
        if (params !is LoadingLayoutParams) {
            error("LoadingLayout.LayoutParams required!")
        }

        super.addView(child, index, params)
    }

    // A child's size is a percentage of the parent's size; WRAP_CONTENT lets it take at most the parent's size.
    private fun resolveMeasureSpec(measureSpec: Int, value: Int): Int {
        val size = MeasureSpec.getSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)
        // Under UNSPECIFIED there is no parent size to scale, so the spec is passed on unchanged.
        return if (mode != MeasureSpec.UNSPECIFIED) {
            if (value == ViewGroup.LayoutParams.WRAP_CONTENT) {
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
            } else {
                // For example, an EXACTLY spec of 1000 and a value of 30 give EXACTLY 300, with
                // the fraction truncated toward zero.
                MeasureSpec.makeMeasureSpec((size * (value / 100.0)).toInt(), mode)
            }
        } else {
            measureSpec
        }
    }

    /**
     * Width and height are percentages or WRAP_CONTENT, and the biases run from 0 (start) to 100
     * (end) of the free space; none of these ranges is checked here.
     */
    class LoadingLayoutParams(
        width: Int, height: Int,
        val horizontalBias: Int, val verticalBias: Int
    ) : ViewGroup.LayoutParams(width, height)

}
