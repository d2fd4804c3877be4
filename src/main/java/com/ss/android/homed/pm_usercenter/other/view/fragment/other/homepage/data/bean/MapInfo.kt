/*
 * Parses a map_info object into address, distance and coordinates, and keeps it only when the
 * display address is non-blank.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import org.json.JSONObject

class MapInfo(
    val address: String,
    val distance: String?,
    private val longitude: String?,
    private val latitude: String?
) {

    companion object MapInfoParser {
        @JvmStatic
        fun parse(obj: JSONObject?): MapInfo?{
            obj ?: return null
            val address = obj.optString("display_address")
            val distance = obj.optString("display_distance")
            val longitude = obj.optString("longitude")
            val latitude = obj.optString("latitude")
            // Distance and coordinates are stored as they come, and may be empty strings because
            // optString returns "" for missing keys.
            return if (address.isNullOrBlank()){
                null
            }else{
                MapInfo(address, distance, longitude, latitude)
            }
        }
    }

}
