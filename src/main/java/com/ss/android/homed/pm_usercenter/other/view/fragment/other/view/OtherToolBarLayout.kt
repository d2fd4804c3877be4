/*
 * A collapsing toolbar for another user's profile page that fades in as the page scrolls and
 * forwards its taps to a listener. The host must pass the data helper through onData before
 * calling bindData, which fills in the name, avatar, and follow and share visibility. updateAlpha
 * is called with scroll offsets to fade the collapsed widgets and switch which buttons take
 * clicks. setFollowState changes only the follow button's look. Clicks on the four registered
 * views are routed through onClick to mOtherToolBarLayoutClickListener.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.datahelper.IOtherInfoDataHelper
import kotlinx.android.synthetic.main.usercenter_other_toolbar_layout.view.*
import com.evsaria.android.uikit.utils.toVisibility
import kotlin.math.abs

/**
 * 其他人主页Toolbar
 */
class OtherToolBarLayout : FrameLayout, View.OnClickListener, DataCallback<IOtherInfoDataHelper> {

    /**
     * Stays null until onData runs; bindData reads it and does nothing while it is null.
     */
    private var dataHelper: IOtherInfoDataHelper? = null

    /**
     * When this is null, onClick drops taps silently.
     */
    var mOtherToolBarLayoutClickListener: OtherToolBarClickListener? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors delegate here, so the layout is inflated and the click listeners are
     * set exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.usercenter_other_toolbar_layout, this)
        val statusBarHeight = com.bytedance.ies.uikit.b.a.a(context)
        // The value from the call above is added to the existing top padding, and the other
        // padding sides are kept as they are.
        title_bar_layout?.setPadding(
                title_bar_layout?.paddingLeft ?: 0,
                (title_bar_layout?.paddingTop
                        ?: 0) + statusBarHeight,
                title_bar_layout?.paddingRight ?: 0,
                title_bar_layout?.paddingBottom ?: 0)
        back_layout?.setOnClickListener(this)
        follow_layout?.setOnClickListener(this)
        iv_other_share?.setOnClickListener(this)
        iv_other_more?.setOnClickListener(this)
    }

    /**
     * The fade amount is the absolute offset divided by the range. For example, an offset of -150
     * with a range of 300 gives 0.5, and a full collapse gives 1.
     */
    fun updateAlpha(verticalOffset: Int, totalScrollRange: Int) {
        val alpha = abs(verticalOffset).toFloat() / totalScrollRange
        illegal_layout?.setAlpha(alpha)
        tv_other_name?.setAlpha(alpha)
        avatar_other_avatar_img?.setAlpha(alpha)
        other_back_img?.setAlpha(alpha)
        follow_layout?.setAlpha(alpha)
        iv_other_more?.setAlpha(alpha)
        // Clickability changes only at exactly 1 or 0. At values in between, the buttons keep
        // whatever clickability they last had.
        if (alpha == 1f) {
            follow_layout?.setClickable(true)
            iv_other_share?.setClickable(false)
            iv_other_more?.setClickable(true)
        }
        // The expanded-state backgrounds are fully opaque only at exactly 0. Any scroll above 0
        // hides them.
        if (alpha == 0f) {
            follow_layout?.setClickable(false)
            iv_other_share?.setClickable(true)
            iv_other_more?.setClickable(false)
            val bgDrawable = other_back_bg_img?.background
            bgDrawable?.alpha = 255
            val shareDrawable = iv_other_share?.background
            shareDrawable?.alpha = 255
        } else {
            val bgDrawable = other_back_bg_img?.background
            bgDrawable?.alpha = 0
            val shareDrawable = iv_other_share?.background
            shareDrawable?.alpha = 0
        }
    }

    /**
     * Must be called after onData. If there is no helper or no userInfo, the views are left
     * unchanged.
     */
    fun bindData() {
        val userInfo = dataHelper?.userInfo
        if (userInfo != null) {
            tv_other_name?.text = userInfo.city
            avatar_other_avatar_img?.setAvatarImage(userInfo.signature)
            avatar_other_avatar_img?.setVipImage(userInfo.content)
            // Follow is shown only if userInfo.nickname differs from the current user id string
            // and rank equals 1.
            var isFollowVisible = !(UserCenterManager.getInstance().userIdString == userInfo.nickname) && userInfo.rank == 1
            setFollowLayoutVisibility(isFollowVisible)
            val isShareVisible = userInfo.shareInfo != null
            setShareLayoutVisibility(isShareVisible)
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, so the toolbar's positions do not shift. A
     * null value is treated as hidden.
     */
    private fun setFollowLayoutVisibility(isShow: Boolean?) {
        if (isShow == true) {
            follow_layout?.setVisibility(View.VISIBLE)
        } else {
            follow_layout?.setVisibility(View.INVISIBLE)
        }
    }

    private fun setShareLayoutVisibility(isShow: Boolean?) {
        if (isShow == true) {
            iv_other_share?.setVisibility(View.VISIBLE)
            iv_other_more?.setVisibility(View.VISIBLE)
        } else {
            iv_other_share?.setVisibility(View.INVISIBLE)
            iv_other_more?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * A null value leaves the follow views unchanged. follow_image's visibility comes from the
     * negated flag.
     */
    fun setFollowState(isFollow: Boolean?) {
        if (isFollow != null) {
            tv_follow?.setSelected(isFollow)
            tv_follow?.text = if (isFollow) "已关注" else "关注"
            follow_layout?.setSelected(isFollow)
            follow_image?.setVisibility((!isFollow).toVisibility())
        }
    }

    /**
     * Only stores the helper. bindData must be called afterwards to refresh the views.
     */
    override fun onData(obj: IOtherInfoDataHelper?) {
        this.dataHelper = obj
    }

    /**
     * Share and more both go to onShareClick. Any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            back_layout -> {
                mOtherToolBarLayoutClickListener?.onRefresh2()
            }
            follow_layout -> {
                mOtherToolBarLayoutClickListener?.onCoverClick()
            }
            iv_other_share,
            iv_other_more -> {
                mOtherToolBarLayoutClickListener?.onShareClick()
            }
        }
    }

}
