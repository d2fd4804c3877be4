/*
 * Parses an area JSON object into an AreaInfo, and returns null unless it has a non-blank image, a
 * non-zero total and at least one area name. The names are gathered into an AreaList made through
 * its public no-argument constructor by reflection, which is why the reflection exceptions are
 * declared for Java callers.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import java.lang.reflect.InvocationTargetException
import org.json.JSONObject

class AreaInfo(
    private val areaImg: String,
    private val areaTotal: Int,
    val areaList: AreaList
) {

    companion object AreaInfoParser {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        @JvmStatic
        fun parse(obj: JSONObject?): AreaInfo? {
            if (obj == null) return null
            val areaImg = obj.optString("area_img")
            val areaTotal = obj.optInt("area_total")
            val areaList =
                obj.optJSONArray("area")?.takeIf { it.length() > 0 }?.let { it ->
                    AreaList::class.java.getConstructor().newInstance().apply {
                        for (index in 0 until it.length()) {
                            // Blank entries are dropped, so ["A", "", "B"] gives two names.
                            val area = it.optString(index).takeIf { !it.isNullOrBlank() }
                            area?.let { add(it) }
                        }
                    }
                }
            // A missing area_total reads as 0 through optInt and rejects the whole object, and so
            // does an array of only blank names.
            return if (areaImg.isNullOrBlank() || areaTotal == 0 || areaList.isNullOrEmpty()) {
                null
            } else {
                AreaInfo(areaImg, areaTotal, areaList)
            }
        }
    }
}
