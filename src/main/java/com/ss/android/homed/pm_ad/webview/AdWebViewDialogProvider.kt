/*
 * Builds SSBasicDialog instances for the ad web view library, choosing the layout from which
 * button texts are present. Button clicks reach the library's listener through small
 * OnClickListener wrappers, each forwarding to one listener method. The provider keeps no state
 * between calls.
 */
package com.ss.android.homed.pm_ad.webview

import android.app.Dialog
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog

class AdWebViewDialogProvider(private val depend: HostDelegate) : com.ss.android.adwebview.base.api.c {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns null when both positive and negative are null or blank, so callers must handle a
     * missing dialog; title and message are passed on without checks.
     */
    override fun a(
        context: Context?, title: String?, message: String?, positive: String?,
        negative: String?, listener: com.ss.android.adwebview.base.api.c.a?
    ): Dialog? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                context,
                title,
                message,
                positive,
                negative,
                listener
            ), this, changeQuickRedirect, false, 38711
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Dialog?
        }
        var dialog: Dialog? = null
        // Suppose positive is "OK" and negative is "Cancel": that gives a WARN dialog with two
        // buttons. Positive "OK" with negative null gives a REMIND dialog with one OK button.
        // Positive "" with negative "Cancel" gives a REMIND dialog whose single button shows
        // Cancel.
        if (!positive.isNullOrBlank() && !negative.isNullOrBlank()) {
            // Two buttons: first shows the negative text, second the positive one
            val basicDialog = SSBasicDialog.Builder()
                .setStyle(SSBasicDialog.Style.WARN)
                .setTitle(title)
                .setMessage(message)
            // Button one, showing the negative text, gets WarnPositiveListener, which calls
            // listener.b. Button two, showing the positive text, gets WarnNegativeListener, which
            // calls listener.a.
            dialog = basicDialog.setButtonOneText(negative)
                .setButtonTwoText(positive)
                .setButtonOneListener(
                    WarnPositiveListener(listener)
                )
                .setButtonTwoListener(
                    WarnNegativeListener(listener)
                )
                .create(context)
        } else if (!positive.isNullOrBlank()) {
            dialog = SSBasicDialog.Builder()
                .setStyle(SSBasicDialog.Style.REMIND)
                .setTitle(title)
                .setMessage(message)
                .setButtonOneText(positive)
                .setButtonOneListener(
                    RemindListener(listener)
                )
                .create(context)
        } else if (!negative.isNullOrBlank()) {
            // The negative-only dialog uses RemindCancelListener, which calls listener.b. The
            // positive-only dialog above uses RemindListener, which calls listener.a.
            dialog = SSBasicDialog.Builder()
                .setStyle(SSBasicDialog.Style.REMIND)
                .setTitle(title)
                .setMessage(message)
                .setButtonOneText(negative)
                .setButtonOneListener(
                    RemindCancelListener(listener)
                )
                .create(context)
        }
        return dialog
    }
}
