package com.ss.android.homed.pm_app_base.initwork.netapi

import com.ss.android.homed.api.sign.ParamSigner

object UriFormatProvider : ParamSigner {
    override fun sign(map: MutableMap<String, String>?): String? {
        // Requests that already carry a uri_format keep it; all others default to webp
        if (map?.containsKey("uri_format") == true) {
            // Null means no value is added for this request.
            return null
        }
        return "webp"
    }
}
