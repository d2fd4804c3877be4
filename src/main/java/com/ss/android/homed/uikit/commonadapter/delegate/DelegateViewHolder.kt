/*
 * Base row holder for the delegate adapters that combines a one-time exposure report with
 * visibility callbacks. Attaching to the window marks the holder pending, tries exposure at once
 * and reports it visible. Detaching clears the pending flag and reports it hidden. checkExposure,
 * called on scroll, retries while the holder is pending. onShown and onHidden let the page
 * lifecycle report visibility without touching the exposure flag.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import android.view.View

import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.callback.HolderCallback
import com.ss.android.homed.uikit.commonadapter.util.VisibilityHelper

import kotlinx.android.extensions.LayoutContainer

abstract class DelegateViewHolder<T>() : VBaseViewHolder(null), LayoutContainer {

  /**
   * Always null in this class.
   */
  override val containerView: View? = null
  private var dataListener: HolderCallback? = null
  // Set on attach; cleared once the item has been reported as visible or on detach
  private var pendingVisible = false

  override fun onViewAttachedToWindow() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69424).isSupported) {
      return
    }

    super.onViewAttachedToWindow()
    // Must come before exposeIfVisible, which returns early unless the holder is pending.
    markPending()
    exposeIfVisible()
    onVisibilityChanged(true)
  }

  override fun onViewDetachedFromWindow() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69420).isSupported) {
      return
    }

    super.onViewDetachedFromWindow()
    // A row detached before it was seen loses its pending exposure.
    pendingVisible = false
    onVisibilityChanged(false)
  }

  fun setCallback(callback: HolderCallback?) {
    dataListener = callback
  }

  abstract fun bindData(item: T, position: Int)

  fun markPending() {
    pendingVisible = true
  }

  open fun onVisibilityChanged(visible: Boolean) {}

  /**
   * Only reports visibility and leaves pendingVisible untouched, so a page resume does not fire
   * onExpose again for a row already exposed.
   */
  open fun onShown() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69414).isSupported) {
      return
    }

    onVisibilityChanged(true)
  }

  open fun onHidden() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69422).isSupported) {
      return
    }

    onVisibilityChanged(false)
  }

  open fun onPageDestroy() {

  }

  fun checkExposure() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69415).isSupported) {
      return
    }

    exposeIfVisible()
  }

  private fun exposeIfVisible() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69418).isSupported) {
      return
    }

    // Limits onExpose to once per attach. It fires on the first check in which itemView passes
    // VisibilityHelper.
    if (!pendingVisible) return
    if (VisibilityHelper.isViewVisible(itemView)) {
      onExpose()
      pendingVisible = false
    }
  }

  open fun onExpose() {}

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
