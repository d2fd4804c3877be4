/*
 * Passes the stored filter-params string through unchanged, null included.
 */
package com.ss.android.homed.pm_app_base.netapi.depend.settings.filter_params_config

class FilterParamsConverter {

    fun convert(filterParams: String?) : String? {
        return filterParams
    }

}
