/*
 * Draws a thin horizontal line as a decoration row: the View has no content and shows only its
 * background color. Size, inset and color are fixed once in init. bind and update accept data but
 * ignore it after their PatchProxy guard, and prepare and setShown reach the empty interface
 * defaults.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.evsaria.android.uikit.utils.UIUtils

class DividerDecorationView constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DecorationView {
    override fun getView(): View {
        return this
    }

    override fun prepare() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66501).isSupported) {
            return
        }
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (shown) 1 else 0).toByte()), this, changeQuickRedirect, false, 66499).isSupported) {
            return
        }
        super.setShown(shown)
    }

    init {
        // MarginLayoutParams is needed because plain ViewGroup.LayoutParams has no margins. The
        // line spans the parent width minus 16dp on each side and is 0.25dp tall, so how thin it
        // renders depends on how dpToPx rounds at the device density.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(0.25)).apply {
            marginStart = UIUtils.dpToPx(16)
            marginEnd = UIUtils.dpToPx(16)
        }
        // The line's visible color comes entirely from this background, since the view draws
        // nothing else.
        setBackgroundColor(ContextCompat.getColor(context, R.color.D_ED))
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66502).isSupported) {
            return
        }
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66498).isSupported) {
            return
        }
    }

    fun getType(): String {
        return "type_decoration_divider"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
