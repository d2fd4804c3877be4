/*
 * Base row holder that reports a one-time exposure. Attaching marks the holder pending and tries
 * at once. Later checkExposure calls from DataEngineAdapter retry while it is still pending.
 * onExpose fires the first time the root view passes VisibilityHelper's check, and the flag then
 * stays cleared until the next attach. The holder also routes bind to bindData with a non-null
 * payload list and caches view lookups by id.
 */
package com.ss.android.homed.uikit.commonadapter.dataengine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder
import com.ss.android.homed.uikit.commonadapter.util.VisibilityHelper

abstract class DataEngineCallbackHolder<T> : ItemViewHolder<T> {
  // Set on attach; cleared once the item has been reported as visible or on detach
  private var pendingExpose = false
  private var viewCache: HashMap<Int, View?>? = null
  private val rootView: View

  constructor(itemView: View) : super(itemView) {
    this.rootView = itemView
  }

  constructor(context: Context, parent: ViewGroup?, layoutId: Int) : this(LayoutInflater.from(context).inflate(layoutId, parent, false))

  override fun onAttached() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69398).isSupported) {
      return
    }

    super.onAttached()
    // Must come before exposeIfVisible, which does nothing unless the holder is pending.
    markPending()
    exposeIfVisible()
  }

  override fun onDetached() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69399).isSupported) {
      return
    }

    super.onDetached()
    // Detaching drops any exposure not yet reported, so a row scrolled away before it became
    // visible is never reported for that attach.
    pendingExpose = false
  }

  private fun exposeIfVisible() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69394).isSupported) {
      return
    }

    // Limits onExpose to at most once per attach.
    if (!pendingExpose) return

    if (VisibilityHelper.isViewVisible(rootView)) {
      onExpose()
      pendingExpose = false
    }
  }

  fun markPending() {
    pendingExpose = true
  }

  fun checkExposure() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69397).isSupported) {
      return
    }

    exposeIfVisible()
  }

  abstract fun onExpose()

  override fun bind(item: T, position: Int, payloads: List<Any>?) {
    // A null payload list becomes an empty list, so bindData never receives null.
    bindData(item, position, payloads ?: emptyList())
  }

  /** Binds the row's data; holders that need the data override this instead of bind. */
  open fun bindData(data: T, position: Int, payloads: List<Any?>) {}

  override fun findViewInRoot(id: Int): View? {
    val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 69395)
    if (result.isSupported) {
      return result.result as View?
    }

    // The cache is created on the first lookup.
    if (viewCache == null) viewCache = hashMapOf()
    var view = viewCache!![id]
    // A null entry counts as a miss, whether the id was never looked up or was cached as not
    // found, so it triggers a new findViewById.
    if (view == null) {
      // With no containerView there is nothing to search, so null is returned and nothing is
      // cached.
      val root = containerView ?: return null
      view = root.findViewById<View>(id)
      viewCache!![id] = view
    }
    return view
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
