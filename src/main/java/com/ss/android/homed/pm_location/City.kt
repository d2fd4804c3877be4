/*
 * Holds a city read from the backend's city list, which carries only a name and a code. Every
 * area, geoname and coordinate getter returns zero or null. init and toJSONObject use the same
 * keys, so a city can be written out and read back.
 */
package com.ss.android.homed.pm_location

import com.ss.android.homed.pi_basemodel.location.ICity
import org.json.JSONObject

/**
 * A city as the backend lists it: its name and code ("city_name", "city_code"). The default flag
 * marks the backend's default city, which the user did not pick.
 */
class City(private var name: String? = null, private var code: String = "", private var isDefault: Boolean = false) : ICity {
    override fun getCityName(): String? = name

    override fun getCityCode(): String = code

    override fun getCityShortName(): String? = name

    override fun getCityGeonameId(): Long = 0

    override fun getAreaName(): String? = null

    override fun getAreaCode(): String? = null

    override fun getAreaShortName(): String? = null

    override fun getAreaGeonameId(): Long = 0

    override fun getLongitude(): Double = 0.0

    override fun getLatitude(): Double = 0.0

    override fun getLongitudeString(): String? = null

    override fun getLatitudeString(): String? = null

    override fun getAMapCityCode(): String? = null

    override fun getAMapAreaCode(): String? = null

    override fun getLocatePriority(): Int = 0

    /**
     * Under org.json a null name removes the key, so a nameless city becomes {"city_code": ...}.
     * init then reads that name back as null.
     */
    override fun toJSONObject(): JSONObject? = JSONObject().put("city_name", name).put("city_code", code)

    override fun init(jsonObject: JSONObject?) {
        // A missing key or a null object gives a null name.
        name = jsonObject?.optString("city_name", null)
        // optString gives "" for a missing key, and the elvis operator covers a null object, so
        // code is never null.
        code = jsonObject?.optString("city_code") ?: ""
    }

    override fun isDefaultCity(): Boolean = isDefault

    /**
     * Needs both fields: for example, name "A" with code "" is not complete.
     */
    override fun isDataComplete(): Boolean = !name.isNullOrEmpty() && code.isNotEmpty()

    /**
     * Returns this so the flag can be set inline, as in cities.get(0).setIsDefault(true).
     */
    override fun setIsDefault(isDefault: Boolean): ICity {
        this.isDefault = isDefault
        return this
    }
}
