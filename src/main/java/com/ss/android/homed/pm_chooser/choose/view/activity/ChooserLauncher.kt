/*
 * Starts the image or camera chooser for a result. Both functions write toType into the caller's
 * bundle as "to", nest that bundle under "extra", and add the chooser type and max select count as
 * top-level extras. They then let the log params add their own extras and call
 * startActivityForResult; a supported patch result skips all of it.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams

object ChooserLauncher {
    @JvmField
    var redirect: ChangeQuickRedirect? = null

    /**
     * JvmOverloads gives Java callers versions without the trailing defaults: a fresh ChooseParams
     * bundle, no log params and request code 233.
     */
    @JvmOverloads
    fun launchImageChooser(
        activity: Activity,
        i: Int,
        maxSelectCount: Int,
        toType: Int,
        extra: Bundle = ChooseParams().toBundle(),
        params: ILogParams? = null,
        requestCode: Int = 233
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(
                activity,
                i,
                maxSelectCount,
                toType,
                extra,
                params,
                requestCode
            ),
            this,
            redirect,
            false,
            43484
        )
        if (!proxy.isSupported) {
            // The caller's bundle is changed in place. With toType = 1,
            // ChooseActivity.obtainViewModel picks the video model; any other value picks the
            // image one.
            extra.putInt("to", toType)
            val intent = Intent(activity, ChooseActivity::class.java)
            intent.putExtra("extra", extra)
            intent.putExtra("media_chooser_type", i)
            intent.putExtra("media_max_select_count", maxSelectCount)
            if (params != null) {
                params.insertToIntent(intent)
            }
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    /**
     * Same intent layout, aimed at ChooseCameraActivity and with no defaults; that activity's
     * obtainViewModel does not read "to".
     */
    fun launchCameraChooser(
        activity: Activity,
        i: Int,
        maxSelectCount: Int,
        toType: Int,
        extra: Bundle,
        params: ILogParams?,
        requestCode: Int
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(
                activity,
                i,
                maxSelectCount,
                toType,
                extra,
                params,
                requestCode
            ),
            this,
            redirect,
            false,
            43489
        )
        if (!proxy.isSupported) {
            extra.putInt("to", toType)
            val intent = Intent(activity, ChooseCameraActivity::class.java)
            intent.putExtra("extra", extra)
            intent.putExtra("media_chooser_type", i)
            intent.putExtra("media_max_select_count", maxSelectCount)
            if (params != null) {
                params.insertToIntent(intent)
            }
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
