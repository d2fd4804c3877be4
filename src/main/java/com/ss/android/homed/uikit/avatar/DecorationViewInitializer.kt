/*
 * Inflates SuperAvatarView's decorationStub into the decoration image when the view's lazy is
 * first read, so the stub is inflated once. A null stub makes the non-null cast throw rather than
 * return null.
 */
package com.ss.android.homed.uikit.avatar

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView

internal class DecorationViewInitializer(private val avatarView: SuperAvatarView): Function0<SimpleDraweeView>  {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): SimpleDraweeView {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69233)
        if (result.isSupported) {
            return result.result as SimpleDraweeView
        }
        return avatarView.decorationStub?.inflate() as SimpleDraweeView
    }
}
