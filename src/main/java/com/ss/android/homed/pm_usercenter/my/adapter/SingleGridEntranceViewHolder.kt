/*
 * Binds one grid entrance cell: a label, an icon from either a resource id or a URI, and a corner
 * badge showing either a text tip or a numeric count or dot. Clicks go through the
 * FavorActionListener, and clickable entrances require login first. The text tip's horizontal
 * anchor comes from measuring its text against half the cell width, which needs a posted re-check
 * when the cell has not been laid out yet.
 */
package com.ss.android.homed.pm_usercenter.my.adapter

import android.graphics.Paint
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.my.datahelper.UIGridEntrance
import com.evsaria.android.uikit.utils.UIUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_grid_entrance.*

/**
 * 我的页，单个格子入口
 */
class SingleGridEntranceViewHolder(private val adapterClick: FavorActionListener?, containerView: View) : VBaseViewHolder(containerView), LayoutContainer {

    override val containerView: View = containerView

    // Used only to measure tip text at 9dp; it is lazy without locking because bindView and the
    // posted runnable both run on the UI thread.
    private val mPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        val paint = Paint()
        paint.textSize = UIUtils.dp2px(9).toFloat()
        paint
    }

    fun bindView(entrance: UIGridEntrance?) {
        entrance?.let {
            val iconUrl = it.getIconUrl()
            // A non-blank value switches the badge to text mode; otherwise the count picks between
            // a number, a dot, or no badge.
            if (iconUrl?.isNotBlank() == true) {
                // Before the first layout the width is 0, so the offset is computed in a posted
                // runnable; if the width is still 0 then, the tip keeps its current constraints.
                if (itemView.measuredWidth == 0) {
                    itemView.post(object : Runnable {
                        override fun run() {
                            if (itemView.measuredWidth == 0) {
                                return
                            }
                            applyTipOffset(it.getIconUrl(), itemView.measuredWidth / 2)
                        }
                    })
                } else {
                    applyTipOffset(it.getIconUrl(), itemView.measuredWidth / 2)
                }
                text_tip.visibility = View.VISIBLE
                layout_tip_num.visibility = View.GONE
                text_tip.text = it.getIconUrl()
            } else {
                text_tip.visibility = View.GONE
                layout_tip_num.visibility = View.VISIBLE
                if (it.count > 0) {
                    view_dot.visibility = View.GONE
                    text_tip_num.visibility = View.VISIBLE
                    // Counts above 99 are capped, e.g. 150 shows "99+" while 42 shows "42".
                    text_tip_num.text = if (it.count > 99) "99+" else it.count.toString()
                    text_tip_num.isSelected = it.isHighlighted
                } else if (it.count == -1) {
                    view_dot.visibility = View.VISIBLE
                    text_tip_num.visibility = View.GONE
                } else {
                    layout_tip_num.visibility = View.GONE
                }
            }
            text_entrance.text = it.category
            // A non-zero dataType is used as a local image resource id; zero falls back to loading
            // getTitle() as an image URI.
            if (it.dataType != 0) {
                sdv_icon_in_grid_entrance.setActualImageResource(it.dataType)
            } else {
                sdv_icon_in_grid_entrance.setImageURI(it.getTitle())
            }
            containerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // For clickable entrances a logged-out user is sent to login, and bindData
                    // runs only from onLoginSuccess.
                    if (it.clickable) {
                        if (UserCenterManager.getInstance().isLoggedIn()) {
                            bindData(it)
                        } else {
                            UserCenterManager.getInstance().loginWithCallback(containerView.context, null, object : SimpleLoginListener() {
                                override fun onLoginSuccess() {
                                    bindData(it)
                                }
                            })
                        }
                    } else {
                        bindData(it)
                    }
                }
            })
            // The entrance is marked saved before reporting, so later binds skip the report while
            // isSaved() returns true.
            if (it.isChecked && !it.isSaved()) {
                it.saveState(true)
                adapterClick?.reportClick(it.logParams)
            }
        }
    }

    private fun bindData(it: UIGridEntrance) {
        // Always opens code with its log params, using a fresh LogParams when null, then reports a
        // log if isEnabled and opens jumpUrl if isRemovable, in that order.
        adapterClick?.openSchemeWithLog(it.code, it.logParams ?: LogParams.create())
        if (it.isEnabled) {
            adapterClick?.reportLog(it.logParams)
        }
        if (it.isRemovable) {
            adapterClick?.openScheme(it.jumpUrl)
        }
    }

    private fun getPaint(): Paint {
        return mPaint
    }

    // 提示文字较短时贴在图标右侧，否则靠右对齐
    private fun applyTipOffset(iconUrl: String?, measuredWidth: Int) {
        val paint = getPaint()
        val lp = text_tip?.layoutParams as? ConstraintLayout.LayoutParams
                ?: return
        // Example: half width 100px, text 70px, 8dp as 24px at 3x density gives 94 < 100, so the
        // tip sits beside the icon with a 12dp margin; at 80px text it is pushed to the right edge
        // instead.
        if (paint.measureText(iconUrl) + UIUtils.dp2px(8) < measuredWidth) {
            lp.startToStart = R.id.sdv_icon_in_grid_entrance
            lp.marginStart = UIUtils.dp2px(12)
            lp.horizontalBias = 0f
        } else {
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginStart = 0
            lp.horizontalBias = 1f
        }
        // Reassigning layoutParams requests a new layout so the changed constraints take effect.
        text_tip?.layoutParams = lp
    }
}
