/*
 * Forwards span clicks to one listener shared by every instance through the companion; clicks
 * before setListener runs are dropped.
 */
package com.evsaria.android.uikit.callback

import android.content.Context
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.info.SpanHelper

open class GlobalListenerHolder:SpanHelper.SpanClickListener{
    companion object Registrar{

        /**
         * Each setListener call replaces the previous listener.
         */
        private var sharedListener:SpanHelper.SpanClickListener? = null

        @JvmStatic
        fun setListener(listener:SpanHelper.SpanClickListener){
            sharedListener = listener
        }
    }

    override fun onClick(context: Context?, media: MediaInfo2?) {
        sharedListener?.onClick(context, media)
    }
}
