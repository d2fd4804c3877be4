/*
 * Validates the household section of a decoration form: adults, young people, old people and pets.
 * getError flags the form only when every count is zero or below, and getWarning repeats that
 * check except in IM simple mode, where it returns null. getParams sends each count of zero or
 * more as a string. It uses a LinkedHashMap, so the keys keep a fixed order.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class PeopleCountRule(private val dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getWarning(): String? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66421)
        // Simple mode turns the warning off; otherwise the warning is exactly the error result.
        return if (proxy.isSupported) proxy.result as String? else if (dataHelper.isImSimpleMode()) null else getError()
    }

    override fun getError(): String? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66420)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val mDecorationDetail = form.decorationDetail
        // Example: counts of 0, 0, 0, 0 return a non-null result, while one adult (1, 0, 0, 0)
        // returns null. A null decorationDetail returns null, so a missing section is never
        // flagged here.
        return if (!(mDecorationDetail != null && mDecorationDetail.mPeopleAdult <= 0 && mDecorationDetail.mPeopleYoung <= 0 && mDecorationDetail.mPeopleOld <= 0 && mDecorationDetail.mPet <= 0)) null else ""
    }

    override fun getParams(): Map<String, String?>? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66419)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String?>?
        }
        val mDecorationDetail = form.decorationDetail
        // Zero is sent but a negative count drops its key: adult 2, young -1, old 0, pet 1 gives
        // people_adult=2, people_old=0, pet=1. A null decorationDetail returns null instead of an
        // empty map.
        if (mDecorationDetail != null) {
            val linkedHashMap = LinkedHashMap<String, String?>()
            if (mDecorationDetail.mPeopleAdult >= 0) {
                linkedHashMap["people_adult"] = mDecorationDetail.mPeopleAdult.toString()
            }
            if (mDecorationDetail.mPeopleYoung >= 0) {
                linkedHashMap["people_young"] = mDecorationDetail.mPeopleYoung.toString()
            }
            if (mDecorationDetail.mPeopleOld >= 0) {
                linkedHashMap["people_old"] = mDecorationDetail.mPeopleOld.toString()
            }
            if (mDecorationDetail.mPet >= 0) {
                linkedHashMap["pet"] = mDecorationDetail.mPet.toString()
            }
            return linkedHashMap
        }
        return null
    }
}
