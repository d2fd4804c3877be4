/*
 * Turns one ServiceInfo into display text for a designer service entry and decides once, at
 * construction, whether it has enough content to show. Factory joins the list fields into strings,
 * the getters read other fields straight from the wrapped ServiceInfo, and the init block counts
 * the filled fields to set isValid.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.Features
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.MapInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo

class DesignerUiBean(
    private val serviceInfo: ServiceInfo,
    val areaNames: String?,
    val contentNames: String?,
    val featureNames: String?,
    val styleNames: String?,
    private val startTime: Long = 2L,
    private val endTime: Long = startTime
) : Identifiable {

    companion object Factory {
        /**
         * Always builds an instance, so callers check isValid rather than null. List fields are
         * joined with 、 and a missing list leaves its text null.
         */
        fun create(serviceInfo: ServiceInfo): DesignerUiBean? {
            return DesignerUiBean(
                serviceInfo = serviceInfo,
                areaNames = serviceInfo.areaInfo?.areaList?.joinToString("、"),
                contentNames = serviceInfo.content?.joinToString("、"),
                featureNames = serviceInfo.priceInfo?.run { amount + unit },
                styleNames = serviceInfo.style?.joinToString("、")
            )
        }
    }

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in order and would
     * otherwise reset the computed result to false.
     */
    private var valid: Boolean = false

    val isValid: Boolean get() = valid

    val serviceDetail: MapInfo?
        get() = serviceInfo.mapInfo

    val priceText: String?
        get() = serviceInfo.serviceComment

    val designerTitle: String?
        get() = serviceInfo.detailUrl

    val features: Features?
        get() = serviceInfo.features

    val designerName: String?
        get() = serviceInfo.qualificationInfo

    val level: Int
        get() = serviceInfo.displayType

    /**
     * Returns endTime, which defaults to startTime. create passes neither, so its instances report
     * 2.
     */
    override val goodsId: Long get()
        = endTime

    init {
        // Valid when more than two display fields are filled, or the area text alone is long enough
        run {
            var count = 0
            fun countItem(text: String?) {
                // Null and empty strings are skipped, but a blank string still counts.
                if (text.isNullOrEmpty()) return
                count += 1
            }
            countItem(areaNames)
            countItem(styleNames)
            countItem(contentNames)
            countItem(featureNames)
            countItem(designerName)
            countItem(serviceDetail?.address)
            countItem(priceText)
            // Seven fields are checked. With only area and style filled, count is 2, so the entry
            // is valid only if the area text has at least 15 characters. Any three filled fields
            // make it valid.
            valid = if(count <= 2) (areaNames?.length ?: 0) >= 15 else true
        }
    }
}
