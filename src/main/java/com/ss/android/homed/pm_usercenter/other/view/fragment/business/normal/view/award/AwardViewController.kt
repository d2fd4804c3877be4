/*
 * Coordinates the award label and its animation view for one header item. bindViews must run
 * first: it stores both views and links the label into the animation view. bind then either hides
 * both views, binds the label alone, or also starts the animation view toward the label's stamp.
 * stopAnimation halts both views.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award

import android.view.View
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.Award
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.HeaderCallback

class AwardViewController() {

    private var lottieView: AwardLottieView? = null
    private var labelView: AwardLabelView? = null

    fun bindViews(lottieView: AwardLottieView?, labelView: AwardLabelView?) {
        this.lottieView = lottieView
        lottieView?.mLabelView = labelView
        this.labelView = labelView
    }

    fun bind(award: Award?, adapterPosition: Int, homepageItem: HeaderCallback?) {
        // A null award, an offline award or a blank name all hide both views.
        if (award == null) {
            lottieView?.visibility = View.GONE
            labelView?.visibility = View.GONE
        } else {
            if (!award.isOffline() && award.getAwardName().isNotBlank()) {
                labelView?.bindLabel(award.getAwardName(), award.isShowAnimation(), homepageItem, adapterPosition)
                // The animation runs only when the award asks for it; otherwise only the label is
                // bound.
                if (award.isShowAnimation()) {
                    postMoveToLabel(award, homepageItem)
                }
            } else {
                lottieView?.visibility = View.GONE
                labelView?.visibility = View.GONE
            }
        }
    }

    fun stopAnimation() {
        lottieView?.stopAnimation()
        labelView?.cancelAnimation()
    }

    /**
     * 执行动画
     */
    private fun postMoveToLabel(award: Award, homepageItem: HeaderCallback?) {
        // Posted so that it runs after layout, when the stamp view's screen position is valid.
        lottieView?.post {
            (labelView?.getAwardStampView())?.let {
                val coord = IntArray(2)
                it.getLocationOnScreen(coord)
                // The target is in screen coordinates. If the label has no stamp view, no target
                // is set, but bind still runs.
                lottieView?.setTarget(coord[0], coord[1])
            }
            lottieView?.bind(award, homepageItem)
        }
    }
}
