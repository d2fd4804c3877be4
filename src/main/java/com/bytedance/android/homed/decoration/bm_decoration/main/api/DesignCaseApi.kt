/*
 * Requests one page of design cases. The user's current filter selection and the page window are
 * sent as request headers.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.api

import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.FilterManager
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model.DesignCaseListModel
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback

object DesignCaseApi {

    @JvmStatic
    fun fetchDesignCases(offset: Int, listener: ResultCallback<DesignCaseListModel?>) {

        val url = "/homed/decorate/api/usideapplet/designcase/query"
        val request = ApiFactory.newRequest<DesignCaseListModel?>(url)
        // Each selected filter key becomes its own header. The values are read from the shared
        // FilterManager at call time, so a later filter change only affects later calls.
        for (key in FilterManager.getInstance().selectedParams.keys) {
            request.addHeader(key, FilterManager.getInstance().selectedParams[key])
        }
        request.addHeader("offset", offset.toString())
        // The page size is fixed at 10 items per request.
        request.addHeader("count", "10")
        request.setCacheable(false)
        request.build()
        request.execute(DesignCaseListModel::class.java, listener)
    }

}
