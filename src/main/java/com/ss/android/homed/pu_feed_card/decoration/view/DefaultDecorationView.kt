/*
 * Provides an empty placeholder View that meets the DecorationView contract without drawing or
 * binding anything. Every method runs only an entry guard: if PatchProxy.proxy reports the call as
 * supported it returns, otherwise prepare and setShown fall through to the interface's empty
 * defaults, and bind and update end without doing anything. No layout params are set here, so its
 * size comes from whatever params its parent assigns.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.util.AttributeSet
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback

class DefaultDecorationView constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DecorationView {
    override fun getView(): View {
        return this
    }

    override fun prepare() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66495).isSupported) {
            return
        }
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (shown) 1 else 0).toByte()), this, changeQuickRedirect, false, 66493).isSupported) {
            return
        }
        super.setShown(shown)
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66496).isSupported) {
            return
        }
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66492).isSupported) {
            return
        }
    }

    fun getType(): String {
        // Fixed tag string, distinct from the values returned by the tip and divider views.
        return "type_decoration_default"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
