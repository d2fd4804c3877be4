/*
 * Shows one image per avatar slot, where the slots are this layout's SimpleDraweeView children.
 * setAvatars stores the URL array and fills the slots in order with the non-empty URLs, posting
 * each image load to that slot's own queue. It then clears and hides every slot left over. The
 * stored array lets a repeat call with equal contents return early, and getImages reads it back.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.min

class AvatarStackView: RelativeLayout {
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getImages(view: AvatarStackView): Array<out String> {
            // When PatchProxy.proxy reports the call as supported, its result is used and the
            // normal body is skipped; every method body in this file starts with the same check.
            val result = PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 80564)
            if (result.isSupported) {
                return result.result as Array<out String>
            }
            return view.mImages
        }
    }
    
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context): super(context)
    
    lateinit var mImages: Array<out String>
    // The avatar slots are this view's SimpleDraweeView children, read on the first setAvatars call.
    private val avatarViews: Array<SimpleDraweeView?> by lazy { Array(childCount) { getChildAt(it) as? SimpleDraweeView } }
    
    fun setAvatars(vararg image: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(image), this, changeQuickRedirect, false, 80566).isSupported) {
            return
        }
        // Equal contents mean the slots already hold these URLs, so nothing is reloaded or hidden.
        if (this::mImages.isInitialized && mImages.contentEquals(image)) {
            return
        }
        
        this.mImages = image
        val avatarCount = avatarViews.size
        // Only the first min(slots, URLs) URLs are looked at. With two slots and ["a", "", "b"],
        // maxLoadCount is 2, so only "a" is shown and "b" is never reached. With three slots, "a"
        // and "b" fill slots 0 and 1 and slot 2 is hidden.
        val maxLoadCount = min(avatarCount, mImages.size)
        var nextViewIndex = 0
        
        repeat(maxLoadCount) {
            val url = mImages[it]
            // An empty URL is skipped without using up a slot, so the URLs after it move up one
            // slot.
            if (TextUtils.isEmpty(url)) {
                return@repeat
            }
            // The index advances even when the child is not a SimpleDraweeView, so such a child
            // takes up a slot but is neither shown nor hidden.
            avatarViews[nextViewIndex++]?.let { view ->
                view.visibility = View.VISIBLE
                view.post(SetImageRunnable(view, url))
            }
        }
        
        // Leftover slots lose their controller and become GONE, so a shorter list than the last
        // one leaves no old avatars on screen.
        while (nextViewIndex < avatarViews.size) {
            avatarViews[nextViewIndex++]?.apply {
                setController(null)
                visibility = View.GONE
            }
        }
    }
    
    /**
     * Sets the URL only when the runnable queued by view.post runs on the UI thread, after the
     * visibility change has been applied.
     */
    class SetImageRunnable(private val view: SimpleDraweeView, private val url: String): Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80560).isSupported) {
                return
            }
            
            view.setImageURI(url)
        }

    }
}
