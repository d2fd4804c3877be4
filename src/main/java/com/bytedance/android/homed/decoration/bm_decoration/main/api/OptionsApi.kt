/*
 * Fetches the list of filter options without caching and parses the response with
 * FilterOptionParser.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.api

import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.FilterOptionModel
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback

object OptionsApi {

    @JvmStatic
    fun requestOptions(listener: ResultCallback<FilterOptionModel?>) {

        val url = "/homed/decorate/api/usideapplet/designcase/queryOptions"
        val request = ApiFactory.newRequest<FilterOptionModel?>(url)
        request.setCacheable(false)
        request.build()
        // Unlike the other requests, this one passes a parser object instead of a model class. The
        // parser wraps the response array into a FilterOptionModel, or returns null.
        request.execute(FilterOptionParser(), listener)
    }
}
