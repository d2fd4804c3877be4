/*
 * Installs one listener object into GlobalListenerHolder so that a click on a media span opens the
 * span's URL through SchemeEntry. registerSchemeHandler uses the application only in its
 * PatchProxy check. SchemeHandler keeps no state, so registering again sets the same instance once
 * more.
 */
package com.ss.android.homed.pm_app_base.initwork.scheme

import android.app.Application
import android.content.Context
import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.info.listener.SpanClickListener
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.evsaria.android.uikit.callback.GlobalListenerHolder

object SchemeRegistrar {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun registerSchemeHandler(application: Application?) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 40443).isSupported) {
            return
        }
        GlobalListenerHolder.setListener(SchemeHandler)
    }

    private object SchemeHandler : SpanClickListener {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        override fun onClick(context: Context?, mediaInfo: MediaInfo2?) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, mediaInfo), this, quickRedirect, false, 40442).isSupported) {
                return
            }
            // A click is acted on only with a non-null context and a URL that has at least one
            // non-whitespace character; a URL made only of spaces is ignored.
            if (mediaInfo?.getUrl()?.isNotBlank() == true && context != null) {
                SchemeEntry.open(context, Uri.parse(mediaInfo?.getUrl()))
            }
        }
    }
}
