/*
 * Puts a floating back button on an activity's decor view while BackUrlManager holds a back link,
 * and removes it once that link is cleared. attach is the entry point and does nothing until the
 * manager is enabled. addBackButton then adds or removes the button according to isShowing, and
 * finds an existing one by a per-activity tag. A click goes from handleBackClick to openLink,
 * which opens the stored URL in a new task and resets the manager. It then calls addBackButton
 * again, and the now-hidden state removes the button.
 */
package com.evsaria.android.uikit.backbutton

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.jvm.JvmStatic

object BackButtonHelper {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun attach(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), null, patchRedirect, true, 79688).isSupported) {
            return
        }
        // Until BackUrlManager.init succeeds, enabled is false and no view work is done.
        if (!BackUrlManager.isEnabled()) {
            return
        }
        addBackButton(activity)
    }

    fun handleBackClick(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(this, activity), null, patchRedirect, true, 79689).isSupported) {
            return
        }
        openLink(activity)
    }

    private fun addBackButton(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, patchRedirect, false, 79691).isSupported) {
            return
        }
        try {
            // The tag includes the activity's toString, so each activity instance gets its own
            // tag. Repeated calls then find the button already added instead of adding a second
            // one.
            val targetTag = "BACKBTN_${activity.toString()}"
            val decorView = activity.window.decorView
            // Only a FrameLayout decor view is handled; any other root leaves the activity
            // unchanged.
            if (decorView is FrameLayout) {
                val existing = decorView.findViewWithTag<View>(targetTag)
                if (BackUrlManager.isShowing()) {
                    if (existing == null) {
                        // The button is 28dp high and wraps its width. It sits at the bottom start
                        // edge, lifted 80dp from the bottom.
                        val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dpToPx(28)).apply {
                            gravity = Gravity.BOTTOM or Gravity.START
                            bottomMargin = UIUtils.dpToPx(80)
                        }
                        decorView.addView(createBackButton(activity, targetTag), params)
                    }
                } else {
                    if (existing != null) {
                        decorView.removeView(existing)
                    }
                }
            }
        } catch (e: Exception) {}
    }

    private fun createBackButton(activity: Activity, targetTag: String): TextView {
        // When the patch proxy reports the call as supported, its result is returned as the button
        // and the view below is never built.
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, targetTag), this, patchRedirect, false, 79687)
        if (result.isSupported) {
            return result.result as TextView
        }
        return TextView(activity).apply {
            tag = targetTag
            text = BackUrlManager.getBackText()
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setBackgroundResource(R.drawable.bg_back_button)
            setPadding(UIUtils.dpToPx(6), 0, UIUtils.dpToPx(12), 0)
            compoundDrawablePadding = UIUtils.dpToPx(2)
            // The icon is given explicit 12dp bounds because setCompoundDrawables draws nothing
            // for a drawable that has no bounds.
            setCompoundDrawables(activity.getDrawable(R.drawable.ic_uikit_loading_failed)?.apply {
                setBounds(0, 0, UIUtils.dpToPx(12), UIUtils.dpToPx(12))
            }, null, null, null)
            setOnClickListener(BackButtonClickListener(targetTag, activity))
        }
    }

    private fun openLink(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, patchRedirect, false, 79690).isSupported) {
            return
        }
        try {
            val backUrl = BackUrlManager.getBackUrl()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(backUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {}
        // Reset runs even if starting the activity failed, so any click ends with the button
        // removed.
        BackUrlManager.reset()
        addBackButton(activity)
    }

    private class BackButtonClickListener(private val targetTag: String, private val activity: Activity) : View.OnClickListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 79686).isSupported) {
                return
            }
            handleBackClick(activity)
        }
    }
}
