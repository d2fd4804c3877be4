package com.ss.android.homed.uikit.avatar

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlin.LazyThreadSafetyMode

class SuperAvatarView : FrameLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var avatarSize = 0

    private var avatarView: FixSimpleDraweeView? = null
    /**
     * Both views are inflated from their stubs on first access, so the stubs must be set before
     * any setter that touches them.
     */
    private val vipImageView by lazy(LazyThreadSafetyMode.NONE, VipImageViewInitializer(this))
    private var decorationView = lazy(LazyThreadSafetyMode.NONE, DecorationViewInitializer(this))
    var vipImageStub: ViewStub? = null
    var decorationStub: ViewStub? = null

    enum class AvatarSize(val height: Float) {
        SIZE_XS(36F), SIZE_S(48F), SIZE_M(80F), SIZE_L(104F), SIZE_XL(112F)
    }

    protected constructor(): super(null as android.content.Context)

    @JvmOverloads
    constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 69236).isSupported) {
            return
        }
        // heightMode is read but not used; the height is always forced from avatarSize.
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childHeight = avatarSize
        // The avatar is 57.1% of the total height, e.g. a height of 112 gives (112 *
        // 0.571).toInt() = 63.
        val avatarSize = (childHeight * 0.571f).toInt()
        // The width passed to super is the avatar's width, not the full decorated height.
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        // Centres the avatar vertically by its bottom margin, e.g. (112 - 63) / 2 = 24.
        val bottomMargin = (childHeight - avatarSize) / 2

        var avatarLP = avatarView?.layoutParams
        if (avatarLP is LayoutParams) {
            avatarLP.bottomMargin = bottomMargin
            avatarLP.height = avatarSize
        }

        var vipImageLP = vipImageStub?.layoutParams
        if (vipImageLP is LayoutParams) {
            vipImageLP.bottomMargin = bottomMargin
            // The VIP badge is a square 30% of the avatar, e.g. 63 * 0.3 gives 18.
            vipImageLP.width = (avatarSize * 0.3).toInt()
            vipImageLP.height = vipImageLP.width
        }
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    fun setAvatarImage(url: String?) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 69245).isSupported) {
            return
        }
        avatarView?.setImageURI(url)
    }

    fun setDecorationImage(url: String?) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 69248).isSupported) {
            return
        }
        // Clearing the controller as well as hiding the view releases the previous image request.
        if (url.isNullOrBlank()) {
            mDecorationView?.visibility = View.GONE
            mDecorationView?.controller = null
        } else {
            mDecorationView?.visibility = View.VISIBLE
            mDecorationView?.setImageURI(url)
        }
    }

    fun setDecorationImage(@DrawableRes resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 69241).isSupported) {
            return
        }
        // Showing a resource skips the blank check, so a resource always makes the decoration
        // visible.
        mDecorationView?.visibility = View.VISIBLE
        mDecorationView?.setActualImageResource(resId)
    }

    fun setVipImage(url: String?) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 69237).isSupported) {
            return
        }
        if (url.isNullOrBlank()) {
            mVipImageView?.visibility = View.GONE
            mVipImageView?.controller = null
        } else {
            mVipImageView?.visibility = View.VISIBLE
            mVipImageView?.setImageURI(url)
        }
    }

    fun setPlaceHolderImage(@DrawableRes resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 69240).isSupported) {
            return
        }
        // Without an avatar view there is no hierarchy to change, and the call does nothing.
        var hierarchy = avatarView?.hierarchy ?: return
        hierarchy.setPlaceholderImage(resId)
        // The hierarchy is set back on the view after changing it.
        avatarView?.hierarchy = hierarchy
    }

    fun getAvatar(): SimpleDraweeView? {
        return avatarView
    }

    private val mDecorationView: SimpleDraweeView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69243)
            return (if (result.isSupported) result.result else decorationView.value) as SimpleDraweeView?
        }

    private val mVipImageView: SimpleDraweeView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69239)
            return (if (result.isSupported) result.result else vipImageView) as SimpleDraweeView?
        }
}
