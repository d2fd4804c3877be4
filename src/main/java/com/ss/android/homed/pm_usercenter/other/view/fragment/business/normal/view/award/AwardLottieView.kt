/*
 * Shows a full-screen overlay that loads an award Lottie animation from a URL and plays it. After
 * playback, the overlay scales and moves the Lottie toward a target point while the background
 * fades out. It then hides itself and starts the stamp animation of the linked AwardLabelView.
 * Positions are scaled from a 375-wide reference by the screen width. If the URL is blank or
 * loading fails, the overlay stays hidden and the label is set to its full, wrap-content width.
 * mLabelView and setTarget must be set before the move begins, because the move reads both at that
 * point.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.Award
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.HeaderCallback
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * 奖项飞入动画View：
 * - 加载并播放奖项 lottie 动效，播放结束后缩放平移到标签位置，同时淡出背景，随后触发标签的印章动画。
 * - lottie 链接为空或加载失败时，不展示lottie动画，直接展示标签。
 */
class AwardLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Move animator from the latest moveToLabel, kept for stopAnimation.
     */
    private var animator: ValueAnimator? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Target point in pixels; it stays 0,0 unless setTarget is called before the move starts.
     */
    private var targetX: Int = 0
    private var targetY: Int = 0
    private val screenWidth: Int
    val mLottieLeft: Float
    val mLottieTop: Float
    @JvmField
    val scaleRatio: Float
    private val offsetPx: Int
    private val lottieSize: Float
    /**
     * Label that hideView widens and whose stamp animation starts when the move ends; while null,
     * both steps are skipped.
     */
    var mLabelView: AwardLabelView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_award_lottie, this, true)
        // Fills the parent and starts GONE; bind shows the overlay only once a composition
        // arrives.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        visibility = View.GONE
        screenWidth = DimenUtils.getScreenWidth(AppContext2.getApplication2())
        // Scales a 375-wide reference by screenWidth / 375; a 750px screen gives mLottieLeft 197,
        // mLottieTop 431.32 and lottieSize 352.92.
        mLottieLeft = ((screenWidth) / 375.0f) * 98.5f
        mLottieTop = ((screenWidth) / 375.0f) * 215.66f
        lottieSize = ((screenWidth) / 375.0f) * 176.46f
        offsetPx = UIUtils.dpToPx(14)
        // Chosen so that a view lottieSize wide ends offsetPx wide at scale 1 − scaleRatio; with
        // offsetPx 28 and lottieSize 352.92, scaleRatio ≈ 0.921 and the final scale ≈ 0.079.
        scaleRatio = 1 - offsetPx / lottieSize
    }

    /**
     * moveToLabel reads these values once, when the Lottie finishes playing, so later calls do not
     * redirect a move already running.
     */
    fun setTarget(targetX: Int, targetY: Int) {
        this.targetX = targetX
        this.targetY = targetY
    }

    /**
     * 绑定数据，加载Lottie动画
     */
    fun bind(award: Award, callback: HeaderCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(award, callback), this, patchRedirect, false, 62577).isSupported) {
            return
        }
        // Type 1 selects one repository URL and any other type selects the other; a missing
        // repository gives a null URL, which takes the hideView branch below.
        val lottieUrl = if (award.getType() == 1) {
            UserCenterManager.getInstance().getFeedRepo()?.getAnnualAwardLottiePZ()
        } else {
            UserCenterManager.getInstance().getFeedRepo()?.getAnnualAwardLottieXF()
        }
        if (lottieUrl.isNullOrBlank()) {
            hideView()
            return
        }

        // 加载Lottie动效，加载失败时隐藏动画，直接展示标签
        LottieCompositionFactory.fromUrl(context, lottieUrl)
            .addListener(object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(composition), this, patchRedirect, false, 62564).isSupported) {
                        return
                    }
                    // A null composition returns without calling hideView, so the overlay stays
                    // GONE and the label keeps the width bindLabel gave it.
                    if (composition == null) {
                        return
                    }

                    try {
                        // The overlay becomes visible just before playback; the end listener then
                        // chains into the move animation.
                        visibility = View.VISIBLE
                        (getCachedView(R.id.award_lottie_view) as? LottieAnimationView)?.setComposition(composition)
                        (getCachedView(R.id.award_lottie_view) as? LottieAnimationView)?.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {}
                            override fun onAnimationEnd(animation: Animator?) {
                                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62563).isSupported) {
                                    return
                                }
                                startMoveAnimation()
                            }
                            override fun onAnimationCancel(animation: Animator?) {}
                            override fun onAnimationRepeat(animation: Animator?) {}
                        })
                        (getCachedView(R.id.award_lottie_view) as? LottieAnimationView)?.playAnimation()
                        // Reported only when every call above completed; any throw goes to
                        // hideViewOnError instead.
                        callback?.onAwardLottieShow()
                    } catch (e: Throwable) {
                        // lottie 播放异常，不展示，跳过动画
                        hideViewOnError()
                    }
                }
            })
            .addFailureListener(object : LottieListener<Throwable> {
                override fun onResult(p0: Throwable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(p0), this, patchRedirect, false, 62565).isSupported) {
                        return
                    }
                    // lottie 加载失败，不展示，跳过动画
                    hideViewOnError()
                }
            })
    }

    /**
     * 隐藏动画View，展示静态title文本
     */
    private fun hideView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62575).isSupported) {
            return
        }

        // A GONE view receives no touch events, so hiding also stops onTouchEvent from blocking
        // the views beneath.
        visibility = View.GONE

        // 更新 title 容器宽度
        mLabelView?.updateLabelWidth(false)
    }

    private fun hideViewOnError() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 62576).isSupported) {
            return
        }
        hideView()
    }

    // 消费所有触摸事件，拦截下层点击
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Applies only while the overlay is VISIBLE, which covers loading-to-end of playback and
        // the move.
        return true
    }

    /**
     * 开始移动动画
     * Lottie播放完毕后，动画View移动到title位置
     */
    private fun startMoveAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 62572).isSupported) {
            return
        }
        moveToLabel()
    }

    /**
     * 缩放并平移 lottie 到标签位置，同时淡出背景
     */
    private fun moveToLabel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62571).isSupported) {
            return
        }
        // 1. 设置 lottie 缩放中心
        val lottieView = getCachedView(R.id.award_lottie_view) as? LottieAnimationView
        if (lottieView != null) {
            // With the pivot at the reference point, scaling leaves that point in place, so
            // translation alone carries it by (dx, dy).
            lottieView.pivotX = mLottieLeft
            lottieView.pivotY = mLottieTop
        }
        // For example, targetX 300 with mLottieLeft 197 gives dx 103.
        val dx = this.targetX - mLottieLeft
        val dy = this.targetY - mLottieTop
        // The value runs from 0 to 320 over 320ms, following the default easing interpolator, not
        // wall-clock time.
        val animator = ValueAnimator.ofFloat(
            0.0f,
            320.0f
        )
        animator.duration = 320L
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(valueAnimator), this, patchRedirect, false, 62566).isSupported) {
                    return
                }

                val elapsed: Float = valueAnimator.animatedValue as Float

                // 背景透明度：0-125 期间从 1 → 0，之后保持为 0
                if (elapsed <= 125) {
                    // A value of 62.5 gives alpha 0.5; past 125, alpha is set to 0 once and later
                    // frames skip the write.
                    val progress: Float = elapsed / 125.0f
                    getCachedView(R.id.view_background)!!.alpha = 1.0f - progress
                } else {
                    if (getCachedView(R.id.view_background)!!.alpha != 0.0f) {
                        getCachedView(R.id.view_background)!!.alpha = 0.0f
                    }
                }

                // 缩放并平移到标签位置
                val progress = elapsed / 320.0f
                val lottieView = getCachedView(R.id.award_lottie_view) as? LottieAnimationView
                if (lottieView != null) {
                    lottieView.scaleX = 1.0f - scaleRatio * progress
                    lottieView.scaleY = 1.0f - scaleRatio * progress
                    lottieView.translationX = dx * progress
                    lottieView.translationY = dy * progress
                }
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62568).isSupported) {
                    return
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62567).isSupported) {
                    return
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62570).isSupported) {
                    return
                }
                // 动画结束，隐藏当前 View
                visibility = View.GONE
                // 触发 label 的印章动画
                mLabelView?.startStampAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 62569).isSupported) {
                    return
                }
            }
        })
        // Stored so that stopAnimation can cancel the move.
        this.animator = animator
        animator.start()
    }

    /**
     * 取消动画
     */
    fun stopAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62578).isSupported) {
            return
        }
        (getCachedView(R.id.award_lottie_view) as? LottieAnimationView)?.let {
            // The Lottie is cancelled only while it is playing, and the move only while isRunning
            // is true.
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }

        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // Dropping the reference makes a repeated stopAnimation skip the animator.
        this.animator = null
    }

    /**
     * 获取缓存的 View 对象
     */
    fun getCachedView(resId: Int): View? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(resId)), this, patchRedirect, false, 62574)
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cache = viewCache!!
        var result: View? = cache[Integer.valueOf(resId)]
        // As in the label view, a null lookup is stored as null and looked up again on the next
        // call.
        if (result == null) {
            result = findViewById(resId)
            cache[Integer.valueOf(resId)] = result
        }
        return result
    }


    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
