/*
 * Supplies a new, empty SparseArray of views on every call, for use wherever a no-argument
 * function that produces one is expected.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import android.util.SparseArray
import android.view.View

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object SparseArrayFactory : Function0<SparseArray<View?>?> {

  override operator fun invoke(): SparseArray<View?>? {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69411)
    if (result.isSupported) {
      return result.result as SparseArray<View?>?
    }

    // Never shared: each caller gets its own array.
    return SparseArray<View?>()
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
