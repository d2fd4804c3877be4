/*
 * Describes a cacheable city record: city and area names, codes and geoname ids, coordinates as
 * numbers and as strings, and a locate priority. It can be written to a JSONObject and filled from
 * one.
 */
package com.ss.android.homed.pi_basemodel.location

import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

interface ICity : ICacheData {
    fun getCityName(): String?

    fun getCityCode(): String

    fun getCityShortName(): String?

    fun getCityGeonameId(): Long

    fun getAreaName(): String?

    fun getAreaCode(): String?

    fun getAreaShortName(): String?

    fun getAreaGeonameId(): Long

    fun getLongitude(): Double

    fun getLatitude(): Double

    fun getLongitudeString(): String?

    fun getLatitudeString(): String?

    fun getAMapCityCode(): String?

    fun getAMapAreaCode(): String?

    fun getLocatePriority(): Int

    fun toJSONObject(): JSONObject?

    fun init(jsonObject: JSONObject?)

    // 判断是否为默认城市
    fun isDefaultCity(): Boolean

    // 判断信息是否完整可用
    fun isDataComplete(): Boolean

    /**
     * Returns an ICity, so the call can be chained.
     */
    fun setIsDefault(isDefault: Boolean): ICity

    companion object {

    }
}
