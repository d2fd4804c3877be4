/*
 * Feeds every touch event on a RecyclerView into a gesture detector and reports a long press on a
 * child as onItemClick with that child's holder. Only onLongPress is overridden, so single taps
 * reach no callback here. It never intercepts, so scrolling and the children's own click listeners
 * keep working.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class OnPhotoItemClickListener(val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder?)

    private val gestureDetector: GestureDetectorCompat

    init {
        gestureDetector = GestureDetectorCompat(recyclerView.context, GestureListener())
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)
        // Returning false leaves the event stream with the list and its children while the
        // detector still observes it.
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        gestureDetector.onTouchEvent(motionEvent)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(e: MotionEvent) {
            val childView = recyclerView.findChildViewUnder(e.x, e.y)
            // A long press on empty space between cells finds no child and is ignored.
            if (childView != null) {
                val viewHolder = recyclerView.getChildViewHolder(childView)
                onItemClick(viewHolder)
            }
        }
    }
}
