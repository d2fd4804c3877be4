/*
 * Pauses Fresco's image pipeline while a RecyclerView settles after a fling and resumes it in
 * every other scroll state; subclasses inherit this behaviour.
 */
package com.evsaria.android.uikit.image

import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco

open class BaseFrescoOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> {
                Fresco.getImagePipeline()?.takeIf { !it.isPaused }?.pause()
            }
            else -> {
                // Dragging also lands here, so touching the list during a fling resumes loading.
                Fresco.getImagePipeline()?.takeIf { it.isPaused }?.resume()
            }
        }
    }
}
