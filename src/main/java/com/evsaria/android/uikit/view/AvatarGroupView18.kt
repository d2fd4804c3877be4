/*
 * Shows up to five avatar images from R.layout.avatar_group_18, filling slots in order with the
 * non-empty URIs of a list and hiding the unused slots. setAvatars applies only its first call
 * with a non-empty list: once mImages is set, later calls return at once and the shown avatars
 * stay as they are.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.evsaria.android.uikit.R

/**
 * 多头像组View
 */
class AvatarGroupView18 @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) :
		RelativeLayout(context, attrs, defStyleAttr) {
	private val mAvatarList = arrayOfNulls<SimpleDraweeView>(5)
	lateinit var mImages: List<String>

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	init {
		LayoutInflater.from(context).inflate(R.layout.avatar_group_18, this, true)
		mAvatarList[0] = findViewById<View>(R.id.iv_avatar1) as SimpleDraweeView?
		mAvatarList[1] = findViewById<View>(R.id.iv_avatar2) as SimpleDraweeView?
		mAvatarList[2] = findViewById<View>(R.id.iv_avatar3) as SimpleDraweeView?
		mAvatarList[3] = findViewById<View>(R.id.iv_avatar4) as SimpleDraweeView?
		mAvatarList[4] = findViewById<View>(R.id.iv_avatar5) as SimpleDraweeView?

	}

	fun setAvatars(image: List<String>?) {
		val patchProxyResult = PatchProxy.proxy(
			arrayOf<Any?>(image),
			this,
			changeQuickRedirect,
			false,
			80559
		)
		if (patchProxyResult.isSupported) {
			return
		}
		// A null or empty list also returns early, leaving the slots as inflated and mImages
		// unset.
		if (image.isNullOrEmpty() || this::mImages.isInitialized) {
			return
		}
		mImages = image
		val imagesSize = mAvatarList.size
		val minCount = Math.min(imagesSize,mImages.size)
		var index = 0
		// Only the first five entries are read, empty ones included: six items whose first is
		// empty fill four slots, since item 5 is never read.
		for (i in  0 until  minCount){
			val image = mImages[i]
			if (!TextUtils.isEmpty(image)) {
				mAvatarList[index]?.apply {
					visibility = View.VISIBLE
					post {
						setImageURI(image)
					}
				}
				index++
			}
		}
		// Slots from the first unfilled one onward have their controllers cleared and are hidden.
		for (i in index until  mAvatarList.size){
			mAvatarList[i]?.apply {
				setController(null)
				visibility = View.GONE
			}
		}
	}
}
