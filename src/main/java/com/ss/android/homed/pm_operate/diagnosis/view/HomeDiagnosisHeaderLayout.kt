/*
 * Hosts a header that shows a city name, an optional Lottie icon, expert avatars with a count, and
 * two action buttons, and passes taps on to an OnActionClickListener. The host first calls bind to
 * store the data, then calls updateIconLottie, updateExpert or setCityName to push that data into
 * the views; bind itself changes no view. All clicks go through one shared listener, which
 * compares the tapped view with the child views looked up by id and ignores taps while no data is
 * bound. The button callbacks receive the action item from whatever data was bound last.
 */
package com.ss.android.homed.pm_operate.diagnosis.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.bind.DataBindable
import com.ss.android.homed.uikit.button.SSTextButton
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarGroupView24

/**
 * 户型诊断首页头部，包括城市，专家
 */
class HomeDiagnosisHeaderLayout : ConstraintLayout, DataBindable<DiagnosisHeaderData> {

    /**
     * Last value given to bind, read by the click listener and the update methods; when it is
     * null, taps are ignored and updateIconLottie does nothing.
     */
    var data: DiagnosisHeaderData? = null

    /**
     * Receives all tap and expert-loaded callbacks; when it is null, taps and updates still run
     * but nothing is notified.
     */
    var mOnActionClickListener: OnActionClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers such as clickListener run before a secondary constructor's body, so
     * the listener exists here, and inflation must come before bindClicks because bindClicks looks
     * up the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_home_diagnosis_header, this)
        bindClicks()
    }

    /**
     * Attaches the same listener to six views; each lookup is null-safe, so an id that is missing
     * from the layout is simply skipped.
     */
    private fun bindClicks() {
        findViewById<LinearLayout>(R.id.layout_location)?.setOnClickListener(clickListener)
        findViewById<SSTextButton>(R.id.button_left)?.setOnClickListener(clickListener)
        findViewById<SSTextButton>(R.id.button_right)?.setOnClickListener(clickListener)

        findViewById<AvatarGroupView24>(R.id.avatar_group_expert)?.setOnClickListener(clickListener)
        findViewById<TextView>(R.id.text_expert_title)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.image_expert_arrow)?.setOnClickListener(clickListener)
    }

    private val clickListener = object : OnClickListener {

        // Matches the tapped view by equality against fresh lookups of each child; the avatar
        // group, expert title and arrow all lead to onExpertClick, and a view that matches no
        // branch is ignored.
        override fun onClick(view: View) {
            val liveData = data ?: return
            when (view) {
                findViewById<LinearLayout>(R.id.layout_location) -> {
                    mOnActionClickListener?.onLocationClick()
                }
                findViewById<SSTextButton>(R.id.button_left) -> {
                    mOnActionClickListener?.onLeftButtonClick(liveData.actionItem)
                }
                findViewById<SSTextButton>(R.id.button_right) -> {
                    mOnActionClickListener?.onRightButtonClick(liveData.actionItem)
                }
                findViewById<AvatarGroupView24>(R.id.avatar_group_expert),
                findViewById<TextView>(R.id.text_expert_title),
                findViewById<ImageView>(R.id.image_expert_arrow) -> {
                    mOnActionClickListener?.onExpertClick()
                }
            }
        }
    }


    /**
     * Only stores the data, so callers must call the update methods afterwards for the views to
     * change.
     */
    override fun bind(data: DiagnosisHeaderData?) {
        this.data = data
    }

    /**
     * Type -1 shows the Lottie view, sizes it in dp from the data and loads its animation from a
     * URL; any other type stops and hides it; null data or icon info leaves the view as it was.
     */
    fun updateIconLottie() {
        val info = data?.iconInfo ?: return
        //-1: show lottie icon
        if (info.type == -1) {
            findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.layoutParams?.let{
                it.width = UIUtils.dpToPx(info.width)
                it.height = UIUtils.dpToPx(info.height)
            }
            // The composition arrives in a callback; a null result leaves the view visible without
            // an animation, and any throwable while applying it is caught and printed.
            LottieCompositionFactory.fromUrl(context, info.lottieUrl).addListener(object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition?) {
                    composition ?: return
                    try {
                        findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.setComposition(composition)
                        findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.playAnimation()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            })
        } else {
            // Cancelling before hiding stops an animation started by an earlier call.
            findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.cancelAnimation()
            findViewById<LottieAnimationView>(R.id.image_icon_lottie)?.visibility = View.GONE
        }
    }

    /**
     * These lookups are not null-safe, so every id must exist in the layout. A null or blank count
     * hides the count group; for example, a count of "  " hides it. Null or empty avatars clear
     * the avatar view and hide the expert group. Otherwise the avatars are set, the group is shown
     * and onExpertLoaded fires, once for each call that has avatars.
     */
    fun updateExpert() {
        findViewById<TextView>(R.id.text_expert_title).text = data?.expertTitle

        findViewById<TextView>(R.id.text_diagnosis_count).text = data?.diagnosisCount
        findViewById<Group>(R.id.group_count).visibility = if (data?.diagnosisCount.isNullOrBlank()) View.GONE else View.VISIBLE

        val avatars = data?.expertAvatars
        if (avatars.isNullOrEmpty()) {
            findViewById<AvatarGroupView24>(R.id.avatar_group_expert).setAvatars()
            findViewById<Group>(R.id.group_expert).visibility = View.GONE
        } else {
            findViewById<AvatarGroupView24>(R.id.avatar_group_expert).setAvatars(*avatars)
            findViewById<Group>(R.id.group_expert).visibility = View.VISIBLE
            mOnActionClickListener?.onExpertLoaded()
        }

        updateLeftButton()
    }

    /**
     * Leaves the button text unchanged when there is no action item.
     */
    fun updateLeftButton() {
        data?.actionItem?.let {
            findViewById<SSTextButton>(R.id.button_left).text = it.text
        }
    }

    /**
     * A null name leaves the location text empty.
     */
    fun setCityName(cityName: String?) {
        findViewById<TextView>(R.id.text_location_city).text = cityName
    }

    /**
     * Button callbacks pass the bound action item, which may be null.
     */
    interface OnActionClickListener {
        fun onLocationClick()

        fun onExpertClick()

        fun onExpertLoaded()

        fun onLeftButtonClick(data: DiagnosisHeaderData.DiagnosisActionItem?)

        fun onRightButtonClick(data: DiagnosisHeaderData.DiagnosisActionItem?)
    }
}
