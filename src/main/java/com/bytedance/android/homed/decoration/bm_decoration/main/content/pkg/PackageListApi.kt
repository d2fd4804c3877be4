/*
 * Sends the package list request through ApiFactory with caching turned off and passes the result,
 * parsed as PackageListModel, to the caller's callback.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg

import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model.PackageListModel
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback

object PackageListApi {

    @JvmStatic
    fun requestPackageList(listener: ResultCallback<PackageListModel>) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), null, apiRedirect, true, 361).isSupported) {
            return
        }
        // The path is relative and is resolved by ApiFactory; the response is parsed into
        // PackageListModel in the execute call below.
        val request = ApiFactory.newRequest<PackageListModel>("/homed/decorate/api/usideapplet/package/list")
        request.setCacheable(false)
        request.copy()
        request.execute(PackageListModel::class.java, listener)
    }

    var apiRedirect: ChangeQuickRedirect? = null
}
