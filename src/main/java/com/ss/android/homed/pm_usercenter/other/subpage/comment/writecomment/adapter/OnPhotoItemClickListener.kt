/*
 * Detects long presses on RecyclerView items and reports the touched item's ViewHolder to a
 * subclass. Every touch event the RecyclerView passes in goes to a GestureDetectorCompat, whose
 * LongPressListener maps the press point to a child view and then to its holder through
 * onItemLongPress.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class OnPhotoItemClickListener(val recyclerView: RecyclerView): RecyclerView.OnItemTouchListener{
    private val gestureDetector =
        GestureDetectorCompat(
            recyclerView.getContext(),
            LongPressListener()
        )

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false never takes the gesture from the children, so taps and scrolls keep
        // working while the detector still watches the stream.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    abstract fun onItemLongPress(viewHolder: RecyclerView.ViewHolder)

    private inner class LongPressListener : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            with(recyclerView) {
                val child = findChildViewUnder(e.x, e.y)
                // A press over empty space, where no child is found, is ignored.
                if (child != null) this@OnPhotoItemClickListener.onItemLongPress(getChildViewHolder(child))
            }
        }
    }
}
