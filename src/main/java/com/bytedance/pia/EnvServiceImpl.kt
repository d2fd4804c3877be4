/*
 * Looks up the ViewHandler for a namespace. PatchProxy.proxy is tried first, and its result is
 * returned when it reports isSupported; otherwise NamespaceRuntime.create builds the handler for
 * that namespace.
 */
package com.bytedance.pia

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.core.api.services.ViewService
import com.bytedance.pia.core.runtime.NamespaceRuntime

object EnvServiceImpl: ViewService {
  @JvmField
  var quickRedirect: ChangeQuickRedirect? = null

  override fun getViewHandler(nameSpace: String): ViewHandler? {
    val result = PatchProxy.proxy(arrayOf(nameSpace), this, quickRedirect, false, 22208)
    if (result.isSupported) {
      return result.result as ViewHandler?
    }

    // The cast is to a nullable type, so a null from create passes through as null.
    return NamespaceRuntime.create(nameSpace) as ViewHandler?
  }
}
