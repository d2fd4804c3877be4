/*
 * Outer adapter for a virtual-layout list that drives both scroll-based exposure and page
 * lifecycle callbacks for its DelegateViewHolder rows. On attach it records the layout manager and
 * a weak reference to the RecyclerView, then registers a single scroll listener. Scroll events
 * call scrollForData, which asks each visible holder to check its exposure. As a LifecycleObserver
 * it forwards page resume to onShown for visible holders, and pause and destroy to onHidden and
 * onPageDestroy for every attached child view. Each of these walks swallows any exception it
 * meets.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import java.lang.ref.WeakReference

class DataDelegateAdapter protected constructor() : DelegateAdapter(null), LifecycleObserver {

  /**
   * Zero throttle: a non-forced check is skipped only when it arrives in the same millisecond as
   * the last completed pass, since a difference of 0 is not greater than 0.
   */
  private var scrollInterval = 0
  private var listenerAttached: Boolean = false
  private var scrollListener: RecyclerView.OnScrollListener? = null
  private var lastScrollTime = 0L
  /**
   * Held weakly so this adapter does not keep the view alive. Every use checks get() for null.
   */
  private var recyclerViewRef: WeakReference<RecyclerView?>? = null
  private var layoutManager: RecyclerView.LayoutManager? = null
  // First and last visible adapter positions
  private var visibleRange = IntArray(2)

  /**
   * Fills visibleRange only when the layout manager is a LinearLayoutManager, casting it to
   * VirtualLayoutManager to read the first position. Otherwise the previous values are returned
   * unchanged. The same array is reused on every call.
   */
  private fun updateVisibleRange(): IntArray {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69404)
    if (result.isSupported) {
      return result.result as IntArray
    }

    val m = layoutManager
    if (m is LinearLayoutManager) {
      visibleRange[0] = (m as VirtualLayoutManager).findFirstVisibleItemPosition()
      visibleRange[1] = m.findLastVisibleItemPosition()
    }
    return visibleRange
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onPageResume() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69405).isSupported) {
      return
    }

    try {
      // Needs both the layout manager and a live RecyclerView, so a resume before any attach, or
      // after the view is collected, does nothing.
      if (layoutManager == null || recyclerViewRef == null || recyclerViewRef?.get() == null) return
      updateVisibleRange()
      var position = visibleRange[0]
      val lastPosition = visibleRange[1]

      if (position < 0) return
      if (position in 0..lastPosition)
        // Walks from the first to the last visible position inclusive; the range [2, 4] visits 2,
        // 3 and 4. A position with no view or with a holder of another type is skipped.
        while (true) {
          val holder = layoutManager?.findViewByPosition(position)
          if (holder != null) {
            val viewHolder = recyclerViewRef?.get()?.getChildViewHolder(holder)
            if (viewHolder is DelegateViewHolder<*>) {
              viewHolder.onShown()
            }
          }
          if (position == lastPosition) {
            break
          }
          position++
        }

    } catch (e: Exception) {
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPagePause() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69408).isSupported) {
      return
    }

    try {
      if (recyclerViewRef == null || recyclerViewRef?.get() == null) return
      var index = 0
      // Pause uses the RecyclerView's attached child views instead of the visible position range.
      val childCount = recyclerViewRef?.get()!!.childCount
      if (index in 0..childCount)
        // The index runs from 0 up to and including childCount. getChildAt returns null for the
        // index past the last child, and the null check skips it.
        while (true) {
          val holder = recyclerViewRef?.get()?.getChildAt(index)
          if (holder != null) {
            val viewHolder = recyclerViewRef?.get()?.getChildViewHolder(holder)
            if (viewHolder is DelegateViewHolder<*>) {
              viewHolder.onHidden()
            }
          }
          if (index == childCount) {
            break
          }
          index++
        }

    } catch (e: Exception) {
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onPageDestory() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69407).isSupported) {
      return
    }

    try {
      if (recyclerViewRef == null || recyclerViewRef?.get() == null) return
      var index = 0
      // Same child walk as on pause, but delivering onPageDestroy.
      val childCount = recyclerViewRef?.get()!!.childCount
      if (index in 0..childCount)
        while (true) {
          val holder = recyclerViewRef?.get()?.getChildAt(index)
          if (holder != null) {
            val viewHolder = recyclerViewRef?.get()?.getChildViewHolder(holder)
            if (viewHolder is DelegateViewHolder<*>) {
              viewHolder.onPageDestroy()
            }
          }
          if (index == childCount) {
            break
          }
          index++
        }

    } catch (e: Exception) {
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 69402).isSupported) {
      return
    }

    super.onAttachedToRecyclerView(recyclerView)
    // Updated on every attach, before the listener check, so later walks use the current view and
    // layout manager even when the listener is already registered.
    layoutManager = recyclerView.layoutManager
    recyclerViewRef = WeakReference(recyclerView)
    if (listenerAttached) return
    scrollListener = object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 69400).isSupported) {
          return
        }

        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Forced so the resting position is checked even if the last scroll event was throttled.
          scrollForData(recyclerView, true)
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 69401).isSupported) {
          return
        }

        super.onScrolled(recyclerView, dx, dy)
        scrollForData(recyclerView)
      }
    }
    scrollListener?.let { recyclerView.addOnScrollListener(it) }
    listenerAttached = true
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    scrollListener?.let { recyclerView.removeOnScrollListener(it) }
    // The listener object is kept but the flag is reset, so the next attach builds and registers a
    // new listener.
    listenerAttached = false
  }

  fun scrollForData(view: RecyclerView, force: Boolean = false) {
    if (PatchProxy.proxy(arrayOf(view, force), this, changeQuickRedirect, false, 69409).isSupported) {
      return
    }

    try {
      if (layoutManager == null) return
      // Unless forced, checks run at most once per scrollInterval milliseconds
      if (!force && System.currentTimeMillis() - lastScrollTime <= scrollInterval) return
      updateVisibleRange()
      var position = visibleRange[0]
      val lastPosition = visibleRange[1]
      // A negative first position means nothing is visible, and the method returns without
      // updating lastScrollTime.
      if (position < 0) return
      if (position in 0..lastPosition) {
        // The condition compares before it increments, so the last position is visited and then
        // the loop ends.
        do {
          val holder = layoutManager?.findViewByPosition(position)
          if (holder != null) {
            val viewHolder = view.getChildViewHolder(holder)
            if (viewHolder is DelegateViewHolder<*>) {
              viewHolder.checkExposure()
            }
          }

        } while (position++ != lastPosition)
      }
      lastScrollTime = System.currentTimeMillis()
    } catch (e: Exception) {
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
