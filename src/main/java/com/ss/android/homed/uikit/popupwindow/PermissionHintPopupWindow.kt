/*
 * Shows a popup pinned to the top of an activity's window that explains why a permission is used,
 * filled from one PermissionType entry. The constructor inflates the layout, looks up the icon,
 * title and content views and sets up the window once; show then swaps in the icon and texts and
 * displays it again. Both show and dismiss swallow every Exception, so a caller gets no signal
 * when displaying or closing fails.
 */
package com.ss.android.homed.uikit.popupwindow

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bytedance.android.standard.tools.b.a
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class PermissionHintPopupWindow(private val activity: Activity) : PopupWindow(activity) {

    private var rootView: View? = null
    private var iconImageView: ImageView? = null
    private var titleTextView: TextView? = null
    private var contentTextView: TextView? = null

    init {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_hint, null)
        iconImageView = rootView?.findViewById(R.id.item_pic_multi_image_select_icon_preview)
        titleTextView = rootView?.findViewById(R.id.item_pic_multi_image_select_text_count)
        contentTextView = rootView?.findViewById(R.id.tv_hint_content)
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Runs after the views are found because it makes rootView the content view.
        initWindow()
    }

    private fun initWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69708).isSupported) {
            return
        }
        contentView = rootView
        // The width comes from a.a(activity); the height follows the content.
        width = a.a(activity)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.AnimationPermissionHint
    }

    fun show(permissionType: PermissionType) {
        if (PatchProxy.proxy(arrayOf(permissionType), this, changeQuickRedirect, false, 69709).isSupported) {
            return
        }
        try {
            // Closing first lets show be called while the popup is already open, so it reappears
            // with the new type instead of being shown twice.
            dismiss()
            titleTextView?.text = permissionType.mTitle
            contentTextView?.text = permissionType.mContent
            iconImageView?.setImageResource(permissionType.mIconRes)
            // Anchored to the decor view at the top edge with no offset.
            showAtLocation(activity.window?.decorView, Gravity.TOP, 0, 0)
        } catch (ignored: Exception) {
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69710).isSupported) {
            return
        }
        try {
            super.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each entry carries the icon resource, title and explanation text that show puts into the
     * popup.
     */
    enum class PermissionType(
            @DrawableRes
            val mIconRes: Int,
            val mTitle: String,
            val mContent: String
    ) {

        LOCATION(
                R.drawable.permission_icon_1,
                "位置权限使用说明",
                "用于向您推荐本地家装内容及附近的商家服务，或帮助您在发布的信息中展示位置。"
        ),

        PHONE_STATE(
                R.drawable.permission_icon_2,
                "设备权限使用说明",
                "用于识别设备，进行信息推送和安全保证等功能。"
        );

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
