/*
 * Shows up to five avatar images side by side in a layout fixed at 88 by 24 dp. setAvatars fills
 * slots in order with the non-empty URLs and hides every slot left over. Each image load is posted
 * to its view as an AvatarImageLoader, so the URI is set on a later pass of the view's message
 * queue. A call with the same URLs as the last one does nothing.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.homed.decoration.R
import com.bytedance.android.standard.tools.ui.ActivityHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView

class AvatarGroupView24 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attributeSet, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var mImages: Array<out String>
    /**
     * Slot views taken from the inflated layout in init; setAvatars works through them in index
     * order.
     */
    private val avatarViews: Array<SimpleDraweeView?> = arrayOfNulls(5)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_group24, this, true)
        layoutParams = ViewGroup.LayoutParams(ActivityHelper.dip2Px(context, 88f).toInt(),
            ActivityHelper.dip2Px(context, 24f).toInt())

        avatarViews[0] = findViewById(R.id.image_avatar01)
        avatarViews[1] = findViewById(R.id.image_avatar02)
        avatarViews[2] = findViewById(R.id.image_avatar03)
        avatarViews[3] = findViewById(R.id.image_avatar04)
        avatarViews[4] = findViewById(R.id.image_avatar05)
    }

    fun setAvatars(vararg image: String) {
        // If the patch proxy reports the call as supported, the method returns without touching
        // the views.
        if (PatchProxy.proxy(arrayOf<Any>(image), this, changeQuickRedirect, false, 81860).isSupported) return
        // Compares element by element, so an unchanged list does not restart the image loads.
        if (!this::mImages.isInitialized || !mImages.contentEquals(image)) {
            mImages = image
            val viewSize = avatarViews.size
            val dataSize = mImages.size
            var showCount = 0
            // Only the first five entries are read, and any further URLs are dropped.
            val visibleCount = Math.min(viewSize, dataSize)
            var index = 0
            while (index < visibleCount) {
                val url = mImages[index]
                // Empty URLs take no slot: for ["a", "", "b"], "a" fills slot 0, "b" fills slot 1,
                // and showCount ends at 2.
                if (!TextUtils.isEmpty(url)) {
                    val imageView = avatarViews[showCount++]
                    imageView?.run {
                        visibility = View.VISIBLE
                        post(AvatarImageLoader(this, url = url))
                    }
                }
                index++
            }
            // hide the remaining avatar slots
            while (showCount < avatarViews.size) {
                val finalIndex = showCount++
                avatarViews[finalIndex]?.run {
                    // Detaches the earlier image request before the slot is hidden.
                    controller = null
                    visibility = View.GONE
                }

            }
        }
    }

    private class AvatarImageLoader(private val view: SimpleDraweeView, private val url: String)
        : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 81854).isSupported) return
            view.setImageURI(url)
        }
    }
}
