package com.evsaria.android.web.newwebview.extension

import com.bytedance.webx.a_2
import com.bytedance.webx.d.a.c_2
import com.evsaria.android.web.newwebview.InnerWebSettings

/**
 * Extension added to every InnerWebView2: applies the common WebSettings defaults when the view is
 * created.
 */
class CommonWebExtension : a_2<c_2>() {

    override fun a(config: a_2.a?) {
        val view = b() ?: return
        InnerWebSettings(view.settings).applyDefaults(view)
    }
}
