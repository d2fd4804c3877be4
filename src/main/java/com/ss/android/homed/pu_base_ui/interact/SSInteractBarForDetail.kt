/*
 * A custom bottom interaction bar for detail pages, with comment, goods, comment count, digg,
 * favor and advisory buttons. It is its own OnClickListener and routes clicks to an
 * ActionClickListener by comparing the clicked view with views fetched through findCachedView. The
 * setters write counts and texts into child views found through the same cache. Digg state lives
 * in a lazily created InteractDiggController, and the advisory text rule is shared with the button
 * initializers through getAdvisoryText.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.format.CountFormatHelper
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryButtons
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryDetail
import com.ss.android.homed.uikit.button.SSImageButton
import com.ss.android.homed.uikit.button.SSImageTextButton
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.RandomHintTextView

class SSInteractBarForDetail protected constructor() : ConstraintLayout(null), View.OnClickListener {

    /**
     * Has one callback per bar action. Both advisory methods receive the detail tied to the tapped
     * button, which may be null.
     */
    interface ActionClickListener {
        fun onCommentClick()
        fun onGoodsClick()
        fun onCommentCountClick()
        fun onDiggClick()
        fun onFavorClick()
        fun onAdvisoryClick1(advisoryInfo: AdvisoryDetail?)
        fun onAdvisoryClick2(advisoryInfo: AdvisoryDetail?)
    }

    private var actionClickListener: ActionClickListener? = null
    /**
     * An id-to-view cache filled by findCachedView. It is created on the first lookup and holds
     * only non-null results.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * These details are passed to the advisory callbacks. advisoryInfo1 and advisoryInfo2 go with
     * the two text buttons, and buttonAdvisoryInfo goes with the two container buttons.
     */
    private var advisoryInfo1: AdvisoryDetail? = null
    private var advisoryInfo2: AdvisoryDetail? = null
    private var buttonAdvisoryInfo: AdvisoryDetail? = null

    /**
     * Cancelled in onDetachedFromWindow, so it does not keep running after the bar leaves the
     * window.
     */
    var animator: ValueAnimator? = null

    /**
     * NONE mode skips synchronization, which requires the controller to be first reached on one
     * thread. The first access runs InteractDiggControllerInitializer against this bar.
     */
    private var interactDiggControllerLazy = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = InteractDiggControllerInitializer(this)
    )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    @Deprecated("不允许使用", ReplaceWith("setOnActionClickListener", "com.ss.android.homed.pu_base_ui.interact.SSInteractBarForDetail"))
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
    }

    fun setOnActionClickListener(listener: ActionClickListener?) {
        this.actionClickListener = listener
    }

    /**
     * The checks run in order and stop at the first match, and a click on a view not listed here
     * does nothing. For example, a tap on tv_digg_count reaches the fourth branch and calls
     * onDiggClick.
     */
    override fun onClick(v: View?) {
        v.run {
            if (this == findCachedView(R.id.text_comment)) {
                actionClickListener?.onCommentClick()
            } else if (this == findCachedView(R.id.stbv_buy)) {
                actionClickListener?.onGoodsClick()
            } else if (this == findCachedView(R.id.ib_comment) || this == findCachedView(R.id.text_comment_count)) {
                actionClickListener?.onCommentCountClick()
            } else if (this == findCachedView(R.id.image_digg) || this == findCachedView(R.id.tv_digg_count)) {
                actionClickListener?.onDiggClick()
            } else if (this == findCachedView(R.id.image_favor) || this == findCachedView(R.id.text_favor_count)) {
                actionClickListener?.onFavorClick()
            } else if (this == findCachedView(R.id.tv_advisory_btn_1)) {
                actionClickListener?.onAdvisoryClick1(advisoryInfo1)
            } else if (this == findCachedView(R.id.tv_advisory_btn_2)) {
                actionClickListener?.onAdvisoryClick2(advisoryInfo2)
            } else if (this == findCachedView(R.id.layout_advisory_button1) || this == findCachedView(R.id.buttonAdvisoryContainerNormal)) {
                if (buttonAdvisoryInfo?.type == 6) {
                    actionClickListener?.onAdvisoryClick2(buttonAdvisoryInfo)
                } else {
                    actionClickListener?.onAdvisoryClick1(buttonAdvisoryInfo)
                }
            }
        }
    }

    /**
     * A null or blank title, such as "  ", falls back to the default text from AdvisoryButtons.
     * Any other title is returned unchanged.
     */
    internal fun getAdvisoryText(it: AdvisoryDetail): String {
        val title = it.title
        return if (title.isNullOrBlank()) {
            AdvisoryButtons.getDefaultButtonText(it)
        } else {
            title
        }
    }

    //头像
    fun setButtonAvatar(icon: String?) {
        // A null or blank icon leaves the current avatar untouched.
        if (!icon.isNullOrBlank()) {
            val cropButton =
                findCachedView(R.id.crop_button) as AvatarView?
            cropButton?.setAvatarImage(icon)
        }
    }

    //评论文案
    fun setCommentText(text: String) {
        // The cast throws if text_comment is missing or is not a RandomHintTextView.
        findCachedView(R.id.text_comment).run {
            (this as RandomHintTextView).setText(text)
        }
    }

    //商品
    fun setGoodsCount(count: Int) {
        // For example, a count of 3 gives the label "商品 (3)".
        findCachedView(R.id.stbv_buy).run {
            (this as SSImageTextButton).setLabelText("商品 ($count)")
        }
    }

    //评论
    fun setCommentCount(count: Int) {
        findCachedView(R.id.text_comment_count).run {
            (this as TextView).text = CountFormatHelper.formatCount(count)
        }
    }

    //点赞
    fun setDiggCount(count: Int) {
        // Delegates to the controller, which also hides the label when the count is zero.
        getInteractDiggController().setDiggCountText(count)
    }

    //收藏
    fun setFavorCount(count: Int) {
        findCachedView(R.id.text_favor_count).run {
            (this as TextView).text = CountFormatHelper.formatCount(count)
        }
    }

    //点赞按钮
    fun getDiggImageView(): ImageView {
        // There is no null check, so image_digg must exist and be an SSImageButton.
        return findCachedView(R.id.image_digg) as SSImageButton
    }

    //收藏按钮
    fun getFavorImageView(): ImageView {
        return findCachedView(R.id.image_favor) as SSImageButton
    }

    //咨询按钮
    fun getConsultButton(): ConstraintLayout {
        return findCachedView(R.id.layout_advisory_button1) as ConstraintLayout
    }


    //点赞交互类
    private fun getInteractDiggController(): InteractDiggController {
        // The first call builds the controller and registers its animation listener. Later calls
        // return the same instance.
        return interactDiggControllerLazy.value
    }

    //按 id 缓存查找到的 view
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A cache hit returns without searching the view tree.
        if (view != null) return view
        view = findViewById(resId)
        // Misses are not stored, so an absent id is searched again on every call.
        if (view != null) viewCache!![resId] = view

        return view
    }
}
