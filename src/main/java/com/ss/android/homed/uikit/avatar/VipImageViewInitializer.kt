package com.ss.android.homed.uikit.avatar

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView

internal class VipImageViewInitializer(private val avatarView: SuperAvatarView) :
    Function0<SimpleDraweeView> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): SimpleDraweeView {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69234)
        if (result.isSupported) {
            return result.result as SimpleDraweeView
        }
        // Returns the view inflated from vipImageStub; a null stub makes the cast fail. The lazy
        // holder ensures this runs once, since a stub cannot inflate twice.
        return avatarView.vipImageStub?.inflate() as SimpleDraweeView
    }
}
