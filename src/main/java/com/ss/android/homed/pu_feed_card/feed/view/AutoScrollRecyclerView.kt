package com.ss.android.homed.pu_feed_card.feed.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The image strip of the 3D subject card: a horizontal list that scrolls by itself once start()
 * is called (its adapter reports a huge count, so the strip never runs out), until stop() is
 * called or the view leaves the window.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var running = false

    private val scrollStep = object : Runnable {
        override fun run() {
            if (!running) return
            scrollBy(STEP_PX, 0)
            postDelayed(this, FRAME_MS)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun start() {
        if (running) return
        running = true
        removeCallbacks(scrollStep)
        postDelayed(scrollStep, FRAME_MS)
    }

    fun stop() {
        running = false
        removeCallbacks(scrollStep)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STEP_PX = 2
        private const val FRAME_MS = 16L
    }
}
