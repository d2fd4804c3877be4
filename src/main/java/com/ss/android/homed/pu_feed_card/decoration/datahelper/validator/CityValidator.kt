/*
 * Checks the chosen city through the city code held in the form's DecorationDetail and builds the
 * city fields of the request from that same detail. getWarning mirrors getError. getParams adds
 * each field only when it holds a value, so the map can be empty.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class CityValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66408)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        // The chosen city is kept in the detail (setCity, or the saved info); getCity() holds none.
        val code = form.decorationDetail?.mHouseCityCode
        // A null detail gives a null code and so the same message. A code shorter than 4
        // characters also counts as not chosen: "12" gives the message, "1234" gives null.
        if (code.isNullOrBlank() || code.length < 4) {
            return "请选择房屋所在城市"
        }
        return null
    }

    override fun getWarning(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66409)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        return getError()
    }

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66407)
        if (patchProxy.isSupported) {
            return patchProxy.result as Map<String, String>?
        }

        // The map is returned even when empty or when there is no detail, so getParams here never
        // returns null.
        val map = mutableMapOf<String, String>()
        form.decorationDetail?.let {
            if (!it.mHouseCityName.isNullOrBlank()) {
                map["house_city_name"] = it.mHouseCityName!!
            }
            if (!it.mHouseCityCode.isNullOrBlank()) {
                map["house_city"] = it.mHouseCityCode!!
            }
            // Geoname ids of 0 or below are treated as unset and left out.
            if (it.mHouseRegionGeonameId > 0) {
                map["house_geoname_id"] = it.mHouseRegionGeonameId.toString()
            }
            if (it.mHouseCityGeonameId > 0) {
                map["house_city_geoname_id"] = it.mHouseCityGeonameId.toString()
            }
        }
        return map
    }

}
