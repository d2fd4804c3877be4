/*
 * Header for the mini login screen that inflates its layout into itself and animates a title and
 * subtitle from a collapse progress value. applyCollapseProgress and setTitle both reach their
 * views through findCachedView, which keeps findViewById results in a lazily created map.
 */
package com.ss.android.homed.pm_usercenter.loginmini.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.min

/**
 * 极简登录头部视图
 * 包含动态标题和动画效果
 */
class MiniLoginHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null
    
    companion object {
        private const val EXPANDED_TITLE_MARGIN_TOP_DP = 48
        private const val EXPANDED_SUBTITLE_PADDING_BOTTOM_DP = 16
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.uc_activity_mini_login, this)
    }

    fun applyCollapseProgress(progress: Float) {
        // 更新主标题动画
        findCachedView(R.id.text_title)?.let { titleView ->
            val headerTitle = titleView.findViewById<SSTextView>(R.id.text_title)
            headerTitle?.layoutParams?.let { params ->
                if (params is LayoutParams) {
                    // At progress 0 the scale is 1; at progress 1 it is 0.668, so the fully
                    // collapsed title ends at about two thirds of its size.
                    titleView.scaleX = 1F - 0.332F * progress
                    titleView.scaleY = 1F - 0.332F * progress
                    // The argument runs from 48 at progress 0 down to 6 at progress 1.
                    params.topMargin = UIUtils.dpToPx(
                        EXPANDED_TITLE_MARGIN_TOP_DP - 42 * progress
                    )
                    // Bias is 0 at progress 0 and 0.5, centred, at progress 1; the params are then
                    // assigned back so the new margin and bias are applied.
                    params.horizontalBias = 0.5F * progress
                    titleView.layoutParams = params
                }
            }
        }

        // 更新副标题动画
        findCachedView(R.id.header_sub_title)?.let { subtitleView ->
            subtitleView.alpha = 1F - min(1F, progress * 2)
            // The alpha set above reaches 0 at progress 0.5 (0.25 gives 0.5), while this bottom
            // padding argument shrinks from 16 to 12 over the full range.
            subtitleView.setPadding(
                subtitleView.paddingLeft,
                subtitleView.paddingTop,
                subtitleView.paddingRight,
                UIUtils.dpToPx(
                    EXPANDED_SUBTITLE_PADDING_BOTTOM_DP - 4 * progress
                )
            )
        }
    }

    fun setTitle(title: String?) {
        // A null or empty title leaves the current text in place.
        if (!title.isNullOrEmpty()) {
            val headerTitle = findCachedView(R.id.text_title) as SSTextView
            headerTitle.text = title
        }
    }

    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // An id that finds no view is stored as null, so it is looked up again on each later call.
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
