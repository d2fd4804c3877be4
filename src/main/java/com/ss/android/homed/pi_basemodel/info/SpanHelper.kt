package com.ss.android.homed.pi_basemodel.info

import android.content.Context

/**
 * Holder of the click contract for rich-text spans that carry media info.
 */
object SpanHelper {

    /**
     * Called when a span is clicked; media is the info carried by the span (its url and so on).
     */
    interface SpanClickListener {
        fun onClick(context: Context?, media: MediaInfo2?)
    }
}
