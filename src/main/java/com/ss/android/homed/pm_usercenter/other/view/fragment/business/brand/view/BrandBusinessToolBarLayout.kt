/*
 * Brand-page toolbar that reaches up under the status bar, fades its content in and out through
 * applyAlpha, shows the brand's name, avatar, follow state and share icon, and forwards back,
 * follow and share taps to a ToolBarClickListener. Data arrives through onData, which only stores
 * the BrandFeedDataHelper; the private getters read brand data, head info and user id from it on
 * every access, so bindHeadInfo must run after onData to show anything. Each method first asks
 * PatchProxy and returns early, or returns the proxied value, when it reports the call as
 * supported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfile
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper
import com.ss.android.homed.pu_base_ui.button.FollowButton
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.bytedance.ies.uikit.statusbar.StatusBarHelper

class BrandBusinessToolBarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener, DataCallback<BrandFeedDataHelper> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by onData; null until then, which makes every derived getter return null.
     */
    private var dataHelper: BrandFeedDataHelper? = null
    /**
     * Receiver of the toolbar's taps; while it is null, taps are ignored.
     */
    var mBrandBusinessToolBarLayoutClickListener: ToolBarClickListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.usercenter_layout_brand_business_toolbar, this, true)
        // Deferred with post so it runs after the view has been added to its parent, since
        // layoutParams are assigned by the parent only after the constructor returns.
        post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61419).isSupported) return
                // The same height pushes the guideline down so the title and icons sit below the
                // status bar.
                val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)

                //设置ToolBar的高度(+statusBarHeight)
                (layoutParams as? Toolbar.LayoutParams)?.let {
                    // Height covers the status bar too, e.g. a 24px status bar gives dpToPx(44) +
                    // 24 px; the safe cast means nothing is resized unless the parent supplies
                    // Toolbar.LayoutParams.
                    it.height = UIUtils.dpToPx(44) + statusBarHeight

                    //设置底部边距
                    it.bottomMargin = UIUtils.dpToPx(10)
                }

                //调整参照线(+statusBarHeight)
                findViewById<Guideline>(R.id.vGuideLine)?.setGuidelineBegin(statusBarHeight)
            }

        })
        // This white background is the drawable that applyAlpha later fades through
        // background.setAlpha.
        setBackgroundColor(ContextCompat.getColor(AppContext2.getApplication2(), R.color.white))
        // Only the follow button, back icon and dark share icon are wired to onClick.
        findViewById<FollowButton>(R.id.btnFollow)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivShareDark)?.setOnClickListener(this)
    }

    /**
     * Re-read from dataHelper on each access, so it follows whatever brandBusiness the helper
     * holds now.
     */
    private val mBrandBusiness: BrandData?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61425)
            if (result.isSupported) {
                return result.result as BrandData?
            }
            return dataHelper?.brandBusiness
        }

    private val mHeadInfo: BrandProfile?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61426)
            if (result.isSupported) {
                return result.result as BrandProfile?
            }
            return mBrandBusiness?.getHeadInfo()
        }

    private val mUserID: String?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61420)
            if (result.isSupported) {
                return result.result as String?
            }
            return mBrandBusiness?.getUserId()
        }

    /**
     * 应用透明度
     */
    fun applyAlpha(alpha: Float) {
        // alpha runs from 0 (content hidden) to 1 (fully shown). At 0.5 the text, avatar, follow
        // button, ivBack and ivShareDark are half visible, the background gets (0xFF *
        // 0.5).toInt() = 127 and the white back and share icons get 1 - 0.5 = 0.5; at 1 the
        // background is 255 and the white icons vanish, so the two icon sets cross-fade.
        if (PatchProxy.proxy(arrayOf<Any>(alpha), this, changeQuickRedirect, false, 61424).isSupported) return

        //设置文字透明度
        findViewById<TextView>(R.id.tvTitle)?.setAlpha(alpha)
        findViewById<FixSimpleDraweeView>(R.id.ivAvatar)?.setAlpha(alpha)
        findViewById<FollowButton>(R.id.btnFollow)?.setAlpha(alpha)
        findViewById<ImageView>(R.id.ivBack)?.setAlpha(alpha)
        findViewById<ImageView>(R.id.ivShareDark)?.setAlpha(alpha)

        //设置背景透明度
        background.setAlpha((0xFF * alpha).toInt())

        //设置Back和Share白色背景透明度
        findViewById<ImageView>(R.id.ivBackWhite)?.setAlpha(1 - alpha)

        //设置分享背景透明度
        findViewById<ImageView>(R.id.ivShareWhite)?.setAlpha(1 - alpha)
    }

    /**
     * 绑定头部信息到ToolBar
     */
    fun bindHeadInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61427).isSupported) return
        // Does nothing when head info is missing, e.g. before onData has supplied a helper.
        mHeadInfo?.let {

            //设置昵称
            findViewById<TextView>(R.id.tvTitle)?.text = it.userName

            //设置头像
            findViewById<FixSimpleDraweeView>(R.id.ivAvatar)?.apply {
                // A null or blank URL removes the avatar from the layout with GONE rather than
                // leaving an empty image.
                if (it.avatarUrl.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageURI(it.avatarUrl)
                }
            }

            //设置关注(给true或false才显示，什么都不设置不显示)
            updateFollowButton(it.isFollowing)

            //设置分享
            setShareLayoutVisibility(it.shareInfo != null)
        }
    }

    private fun setShareLayoutVisibility(isShow: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isShow), this, changeQuickRedirect, false, 61429).isSupported) return
        // Only true shows the icons; false and null both give INVISIBLE, which keeps their space
        // in the layout.
        if (isShow == true) {
            findViewById<ImageView>(R.id.ivShareDark)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivShareWhite)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivShareDark)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivShareWhite)?.visibility = View.INVISIBLE
        }
    }

    /**
     * 更新关注
     */
    fun updateFollowButton(isFollowing: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isFollowing), this, changeQuickRedirect, false, 61428).isSupported) return
        // A null state leaves the button as it was; true or false shows it with that state, unless
        // the logged-in user's id equals the brand's user id, in which case the button is hidden.
        isFollowing?.let {
            if (UserCenterManager.getInstance().userIdString != mUserID) {
                findViewById<FollowButton>(R.id.btnFollow)?.apply {
                    visibility = View.VISIBLE
                    setFollowState(it)
                }
            } else {
                findViewById<FollowButton>(R.id.btnFollow)?.apply {
                    visibility = View.GONE
                }
            }
        }
    }


    override fun onData(dataHelper: BrandFeedDataHelper?) {
        // Only stores the helper; nothing is redrawn here, so callers follow up with bindHeadInfo.
        this.dataHelper = dataHelper
    }

    /**
     * 事件
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61423).isSupported) return

        //返回
        if (v == findViewById<ImageView>(R.id.ivBack)) mBrandBusinessToolBarLayoutClickListener?.onBackClick()

        //关注
        else if (v == findViewById<FollowButton>(R.id.btnFollow)) {
            // Follow taps count only while the button is more than half visible: at alpha 0.5 or
            // below, or with no button found (0f), the tap is dropped, so a faded-out toolbar does
            // not trigger a follow.
            val alpha = findViewById<FollowButton>(R.id.btnFollow)?.alpha ?: 0f
            if (alpha > 0.5f) mBrandBusinessToolBarLayoutClickListener?.onFollowClick()
        }

        //分享
        else if (v == findViewById<ImageView>(R.id.ivShareDark))
            mBrandBusinessToolBarLayoutClickListener?.onShareClick()

    }
}
