/*
 * Turns one nested JSON object into a BusinessBaseInfo, or returns null when the object has
 * nothing worth showing. parseBaseInfo reads each text field and each string array from the object
 * under the given key. It then checks every field except the title, and builds a
 * BusinessBaseInfoImpl only if at least one of them has content. The private toStringList
 * extension turns arrays into lists that are never empty, so the emptiness check can treat a null
 * list and an empty list the same way.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.baseinfo

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray
import org.json.JSONObject

internal object BusinessBaseInfoParser {
    @JvmStatic
    fun parseBaseInfo(json: JSONObject?, name: String): BusinessBaseInfo? {
        return if (json != null) {
            // A missing key, or a value under name that is not an object, makes optJSONObject
            // return null, so the whole section is dropped.
            val info = json.optJSONObject(name)
            if (info != null) {
                val baseTitle = info.optNonEmptyString("base_title")
                val companyName = info.optNonEmptyString("company_name")
                val established = info.optNonEmptyString("established")
                val legalPerson = info.optNonEmptyString("legal_person")
                val registerCapital = info.optNonEmptyString("register_capital")
                val licensePics = info.optJSONArray("license_pics").toStringList()
                val businessHours = info.optNonEmptyString("business_hours")
                val brandNo = info.optNonEmptyString("brand_no")
                val introduce = info.optNonEmptyString("introduce")
                val mainBusiness = info.optJSONArray("main_business").toStringList()
                val certificateUris = info.optJSONArray("certificate_uris").toStringList()
                // The title alone is not enough to show the section
                if (companyName.isNullOrBlank() &&
                    established.isNullOrBlank() &&
                    legalPerson.isNullOrBlank() &&
                    registerCapital.isNullOrBlank() &&
                    (licensePics == null || licensePics.isEmpty()) &&
                    businessHours.isNullOrBlank() &&
                    brandNo.isNullOrBlank() &&
                    introduce.isNullOrBlank() &&
                    (mainBusiness == null || mainBusiness.isEmpty()) &&
                    (certificateUris == null || certificateUris.isEmpty())
                ) {
                    // Strings are tested with isNullOrBlank, so a whitespace-only value counts as
                    // empty in this check. Such a value is still stored as it is when some other
                    // field makes the section non-empty.
                    null
                } else {
                    BusinessBaseInfoImpl(
                        mQualificationInfoTitle = baseTitle,
                        mCompanyName = companyName,
                        mEstablishedTime = established,
                        mLegalPerson = legalPerson,
                        mRegisteredCapital = registerCapital,
                        mLicensePicList = licensePics,
                        mBusinessTime = businessHours,
                        mBrandNumber = brandNo,
                        mBrandIntroduce = introduce,
                        mBrandBusinessScope = mainBusiness,
                        mBrandTM = certificateUris
                    )
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    // Keeps the non-empty strings; an absent or empty result becomes null
    private fun JSONArray?.toStringList(): List<String>? {
        val array = this
        // A null or zero-length array returns at once, so no list is allocated for it.
        if (array == null || array.length() <= 0) {
            return null
        }
        val list = mutableListOf<String>()
        for (i in 0 until array.length()) {
            val item = array.optStringAt(i)
            if (!item.isNullOrEmpty()) {
                list.add(item)
            }
        }
        // When every item is skipped, for example an array of two empty strings, the result is
        // null rather than an empty list.
        return list.takeIf { it.isNotEmpty() }
    }
}
