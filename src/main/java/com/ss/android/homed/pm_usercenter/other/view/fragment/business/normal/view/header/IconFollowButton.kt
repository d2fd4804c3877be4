/*
 * A follow button that shows exactly one of four icons, chosen by follow state and by a black or
 * white theme. The theme is read once from the user_center_theme attribute during construction,
 * after the layout is inflated. setFollowState then switches visibility among the four ImageViews.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R

class IconFollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Set only in readStyleAttributes; it stays false when the view is built without attributes.
   */
  private var isBlackTheme: Boolean = false

  init {
    // Inflated before readStyleAttributes, because that method ends with setFollowState, which
    // looks up the icons in this layout.
    LayoutInflater.from(context).inflate(R.layout.item_icon_follow_button, this, true)
    readStyleAttributes(context, attrs)
  }

  private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
    if (PatchProxy.proxy(arrayOf(context, attrs), this, changeQuickRedirect, false, 62620).isSupported) {
      return
    }
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(it, R.styleable.IconFollowButton)
      // A missing attribute defaults to 0, so a view declared in XML without it gets the black
      // theme; any nonzero value selects white.
      val userCenterStyle = typedArray.getInt(R.styleable.IconFollowButton_user_center_theme, 0)
      isBlackTheme = (userCenterStyle == 0)
      // Recycled right after the single read, as TypedArray requires.
      typedArray.recycle()
    }

    // Runs even when attrs is null, so a new button always starts in the unfollowed state.
    setFollowState(false)
  }

  /**
   * Every branch sets all four icons, leaving one VISIBLE and three GONE; for example, followed
   * with the white theme shows only iv_follow_white.
   */
  fun setFollowState(isFollow: Boolean) {
    // The Boolean is passed to PatchProxy as a byte, 1 or 0.
    if (PatchProxy.proxy(arrayOf<Any?>((if (isFollow) 1 else 0).toByte()), this, changeQuickRedirect, false, 62618).isSupported) {
      return
    }
    if (isFollow) {
      if (isBlackTheme) {
        findViewById<ImageView>(R.id.iv_follow_black).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_follow_white).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_white).visibility = View.GONE
      } else {
        findViewById<ImageView>(R.id.iv_follow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_follow_white).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_unfollow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_white).visibility = View.GONE
      }
    } else {
      if (isBlackTheme) {
        findViewById<ImageView>(R.id.iv_follow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_follow_white).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_black).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_unfollow_white).visibility = View.GONE
      } else {
        findViewById<ImageView>(R.id.iv_follow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_follow_white).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_black).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_unfollow_white).visibility = View.VISIBLE
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
