/*
 * A FrameLayout that serves as its own FeedAdExtra view, holding the video ad, its tag and a
 * callback slot, with lazily built log parameters and event reporter. The inner AdButtonAnimator
 * works on a bound container. When its Callback is invoked, it styles the detail button from the
 * ad's theme colour and then starts the animation chosen by the ad's animation type. Each step is
 * guarded by its own flag, so repeated invocations run each step at most once per holder.
 */
package com.ss.android.homed.pm_ad.video.feedad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.popup.FeedAdExtra
import com.ss.android.homed.pm_ad.R
import com.ss.android.homed.pm_ad.bean.VideoADBean
import com.ss.android.homed.pm_ad.event.AdLogReporter
import com.ss.android.homed.pm_ad.video.feedad.animation.PulseButtonController
import com.ss.android.homed.pm_ad.video.feedad.animation.SleekAnimView
import com.ss.android.homed.shell.ShellApplication
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class FeedAdView protected constructor(context: Context) : FrameLayout(context), FeedAdExtra {
    private val eventSender = lazy { AdLogReporter() }
    /**
     * adTag is read only when this is first accessed, so it has to be assigned before then; later
     * changes to adTag are not picked up.
     */
    private val mCommonADLogParams: IADLogParams by lazy { ADLogParamsFactory.create().isADEvent("1").category("umeng").nt("4").tag(adTag)}
    var videoAd: VideoADBean? = null
    override var actionCallback: FeedAdExtra.FeedAdExtraItem? = null
    var adTag: String? = null

    override fun getView(): View {
        return this
    }

    abstract inner class BaseHolder


    inner class AdButtonAnimator(override val containerView: View?) : BaseHolder(), LayoutContainer {
        var buttonStyled = false
        var animationStarted = false

        /**
         * Builds a rectangle with 4dp corners. buttonStyled is set only at the end, so if
         * getAppContext returns null and the !! throws, the next invocation tries again. A missing
         * button is skipped but still counts as styled.
         */
        private fun AdButtonAnimator.applyButtonStyle() {
            val btn = containerView!!.findViewById<TextView>(R.id.text_detail_button)
            val bg = GradientDrawable()
            bg.setShape(GradientDrawable.RECTANGLE)
            bg.cornerRadius = UIUtils.dpToPx(4).toFloat()
            // A null or blank theme colour, or one Color.parseColor does not accept, falls back to
            // the C6 resource.
            if (videoAd?.getMButtonInfo()?.mButtonVideoThemeColor.isNullOrBlank()) {
                bg.setColor(ContextCompat.getColor(ShellApplication.getAppContext()!!, R.color.C6))
            } else {
                bg.setColor(try {
                    Color.parseColor(videoAd?.getMButtonInfo()?.mButtonVideoThemeColor)
                } catch (e: IllegalArgumentException) {
                    ContextCompat.getColor(ShellApplication.getAppContext()!!, R.color.C6)
                })
            }
            btn?.background = bg
            buttonStyled = true
        }

        private fun AdButtonAnimator.runAnimation() {
            // Set before any view lookup, so if a !! below throws, the animation is not retried.
            // An animation type other than 1 or 2, or no ad at all, also leaves the holder marked
            // as started with nothing run.
            animationStarted = true
            val animationType = videoAd?.getMAnimationType()
            when {
                animationType == 2 -> {
                    val sleekAnimView = containerView!!.findViewById<SleekAnimView>(R.id.left_sleek_anim_view)
                    sleekAnimView?.startAnimation(
                        5000L
                    )
                }

                animationType == 1 -> {
                    PulseButtonController.start(
                        containerView!!.findViewById<TextView>(R.id.text_detail_button)!!,
                        containerView!!.findViewById<View>(R.id.circle_view)!!,
                        5000L
                    )
                }
            }
        }

        private inner class Callback: () -> Unit {
            override fun invoke() {
                if (!buttonStyled) {
                    applyButtonStyle()
                }
                if (!animationStarted) {
                    runAnimation()
                }
            }
        }
    }

    private val mADEventSender: ADLogReporter
        get() = eventSender.value

    companion object
}
