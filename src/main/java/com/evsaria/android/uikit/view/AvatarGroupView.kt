/*
 * Shows up to five avatar images in a layout inflated into this RelativeLayout, filling slots in
 * order with the non-empty URIs given to setAvatars and hiding the rest. The constructor inflates
 * R.layout.avatar_group, sets 64 by 16 dp layout params and caches the five SimpleDraweeView
 * slots, which every setAvatars call reuses. A call whose array contents equal the previous call's
 * is ignored.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.evsaria.android.uikit.R
import java.util.Arrays

/**
 * 多头像组View
 */
class AvatarGroupView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) :
		RelativeLayout(context, attrs, defStyleAttr) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
	
	/**
	 * Slot i holds iv_avatarN with N = i + 1; a missing id leaves null, which later steps skip.
	 */
	private val mAvatarList = arrayOfNulls<SimpleDraweeView>(5)
	lateinit var mImages: Array<out String>

	init {
		LayoutInflater.from(context).inflate(R.layout.avatar_group, this, true)
		layoutParams = ViewGroup.LayoutParams(
				DimenUtils.dipToPx(context, 64f).toInt(),
				DimenUtils.dipToPx(context, 16f).toInt()
		)
		mAvatarList[0] = findViewById<View>(R.id.iv_avatar1) as SimpleDraweeView?
		mAvatarList[1] = findViewById<View>(R.id.iv_avatar2) as SimpleDraweeView?
		mAvatarList[2] = findViewById<View>(R.id.iv_avatar3) as SimpleDraweeView?
		mAvatarList[3] = findViewById<View>(R.id.iv_avatar4) as SimpleDraweeView?
		mAvatarList[4] = findViewById<View>(R.id.iv_avatar5) as SimpleDraweeView?
	}

	fun setAvatars(vararg image: String) {
		val patchProxyResult = PatchProxy.proxy(
			arrayOf<Any>(image),
			this,
			changeQuickRedirect,
			false,
			80552
		)
		if (patchProxyResult.isSupported) {
			return
		}
		// Compares contents, so passing the same URIs in a new array does no work.
		if (this::mImages.isInitialized && Arrays.equals(mImages, image)) {
			return
		}
		mImages = image
		val imagesSize = mAvatarList.size
		val minCount = Math.min(imagesSize,mImages.size)
		var index = 0
		// Empty strings do not use up a slot: ("a", "", "b") fills slots 0 and 1 and hides slots 2
		// to 4, and entries after the fifth filled slot are ignored.
		for (i in  0 until  mImages.size){
			if (index >= imagesSize) break
			val image = mImages[i]
			if (!TextUtils.isEmpty(image)) {
				mAvatarList[index]?.apply {
					visibility = View.VISIBLE
					// The URI is set from a runnable posted to the view, so loading starts on a
					// later pass of the main thread.
					post {
						setImageURI(image)
					}
				}
				index++
			}
		}
		for (i in index until  mAvatarList.size){
			mAvatarList[i]?.apply {
				// Clearing the controller drops the image from an earlier call before the slot is
				// hidden.
				setController(null)
				visibility = View.GONE
			}
		}
	}
}
