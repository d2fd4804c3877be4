/*
 * Runs exposure checks for list rows. On its first attach to a RecyclerView it registers one
 * scroll listener. Every scroll event and every return to idle calls scrollForData, which walks
 * the visible positions and asks each DataEngineCallbackHolder found there to check whether it is
 * now shown. Scroll events are throttled by time, but the idle event forces a check so the resting
 * position is always examined. Detaching removes the listener and resets the flag, so a later
 * attach registers a new one.
 */
package com.ss.android.homed.uikit.commonadapter.dataengine

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.base.LifecycleAdapter

abstract class DataEngineAdapter<T>(context: Context) : LifecycleAdapter<T>(context) {
  /**
   * Keeps a repeated attach from adding a duplicate listener.
   */
  private var listenerAttached: Boolean = false
  private var scrollListener: RecyclerView.OnScrollListener? = null

  /**
   * Time of the last completed pass. With scrollInterval 60 and a pass at 1000 ms, a scroll at
   * 1050 ms is skipped (50 <= 60) and one at 1061 ms runs.
   */
  private var lastScrollTime = 0L
  private val scrollInterval = 60

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    // Returns early when PatchProxy reports the call as supported.
    if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 69388).isSupported) {
      return
    }

    super.onAttachedToRecyclerView(recyclerView)
    if (listenerAttached) return
    val listener = object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 69386).isSupported) {
          return
        }

        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // force bypasses the throttle, because the last scroll event before settling may have
          // been skipped.
          scrollForData(recyclerView, true)
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 69387).isSupported) {
          return
        }

        super.onScrolled(recyclerView, dx, dy)
        scrollForData(recyclerView)
      }
    }
    scrollListener = listener
    recyclerView.addOnScrollListener(listener)
    listenerAttached = true
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    scrollListener?.let { recyclerView.removeOnScrollListener(it) }
    scrollListener = null
    listenerAttached = false
  }

  fun scrollForData(view: RecyclerView, force: Boolean = false) {
    if (PatchProxy.proxy(arrayOf(view, force), this, changeQuickRedirect, false, 69391).isSupported) {
      return
    }

    try {
      if (getLayoutManager() == null) return
      // Unless forced, checks run at most once per scrollInterval milliseconds
      if (!force && System.currentTimeMillis() - lastScrollTime <= scrollInterval) return
      // Refreshes the inherited visible range before its first and last entries are read.
      updateVisibleRange()
      var position = getVisibleRange()[0]
      val lastPosition = getVisibleRange()[1]
      // A negative first position means nothing is visible, so the method returns without updating
      // lastScrollTime.
      if (position < 0) return
      if (position in 0..lastPosition) {
        // Visits every position from first to last inclusive, because the loop compares the value
        // before it increments. For the range [3, 6] it checks 3, 4, 5 and 6, then stops. A
        // position with no laid-out view or with a holder of another type is skipped.
        do {
          val holder = getLayoutManager()?.findViewByPosition(position)
          if (holder != null) {
            val viewHolder = view.getChildViewHolder(holder)
            if (viewHolder is DataEngineCallbackHolder<*>) {
              viewHolder.checkExposure()
            }
          }

        } while (position++ != lastPosition)
      }
      // Set only after a pass completes, so an early return leaves the throttle open for the next
      // event.
      lastScrollTime = System.currentTimeMillis()
    } catch (e: Exception) {
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
