/*
 * An ImageView whose onDraw and draw catch any Throwable from the ImageView drawing code. Each
 * catch reports the failure through the optional DrawExceptionCallback and does not rethrow it.
 */
package com.ss.android.homed.uikit.image

import android.content.Context
import android.graphics.Canvas
import android.widget.ImageView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SafeImageView: ImageView {

    /**
     * When null, a draw failure is swallowed without any report.
     */
    var mRecycledExceptionCallback: DrawExceptionCallback? = null


    /**
     * The only constructor takes just a Context, so the view is built in code.
     */
    constructor(context: Context) : super(context) {
    }

    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, patchRedirect, false, 69627).isSupported) {
            return
        }
        try {
            super.onDraw(canvas)
        } catch (e: Throwable) {
            mRecycledExceptionCallback?.onDrawFailed()
        }
    }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, patchRedirect, false, 69626).isSupported) {
            return
        }
        try {
            // draw also runs onDraw, whose failures onDraw already catches; this catch reports
            // failures from the other drawing steps.
            super.draw(canvas)
        } catch (e: Throwable) {
            mRecycledExceptionCallback?.onDrawFailed()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    interface DrawExceptionCallback {
        fun onDrawFailed()
    }
}
