/*
 * Stores phone numbers in shared preferences and reports them as JSON parameters through the
 * ReportLogger interface. report saves the local phone and its carrier in one preference file. The
 * getters read those values back, along with a history phone from a separate "bridge" store and
 * the logged-in user's phone from UserCenterManager. Each getter turns a missing value into an
 * empty string, so isDebug and getParams can test and serialize the values without null checks.
 */
package com.ss.android.homed.pm_usercenter.phone

import com.ss.android.homed.pi_basemodel.json.ReportLogger
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.evsaria.android.utils.PrivacySettings
import com.evsaria.android.utils.common.SharedPrefsCache
import com.evsaria.android.utils.debug.DebugUtils
import com.evsaria.android.utils.log.LogUtils
import org.json.JSONObject

object PhoneRecorder : ReportLogger {

    fun getHistoryPhone(): String {
        val phone =
            SharedPrefsCache.getString("bridge", "homed_history_phone", "")
        LogUtils.debug(TAG, "getHistoryPhone: $phone}")
        return phone ?: ""
    }

    override fun report(localPhone: String?, carrier: String?) {
        LogUtils.debug(TAG, "saveLocalPhoneInfo localPhone: $localPhone  carrier: $carrier")
        // Null arguments go straight to the cache, and the getters map any null read back to an
        // empty string.
        SharedPrefsCache.putString(SP_NAME_PHONE, KEY_LOCAL_PHONE, localPhone)
        SharedPrefsCache.putString(SP_NAME_PHONE, KEY_LOCAL_PHONE_CARRIER, carrier)
    }

    fun getLocalPhone(): String {
        val phone = SharedPrefsCache.getString(SP_NAME_PHONE, KEY_LOCAL_PHONE, "")
        LogUtils.debug(TAG, "getLocalPhone: $phone")
        return phone ?: ""
    }

    fun getLocalPhoneCarrier(): String {
        val carrier = SharedPrefsCache.getString(SP_NAME_PHONE, KEY_LOCAL_PHONE_CARRIER, "")
        LogUtils.debug(TAG, "getLocalPhoneCarrier: $carrier")
        return carrier ?: ""
    }

    fun getLoginPhone(): String {
        // A logged-in user with no userInfo or no phone also yields an empty string.
        if (UserCenterManager.getInstance().isLoggedIn) {
            val phone = UserCenterManager.getInstance().userInfo?.phone
            LogUtils.debug(TAG, "getLoginPhone: $phone")
            return phone ?: ""
        } else {
            LogUtils.debug(TAG, "getLoginPhone: don't Login")
            return ""
        }
    }

    override fun isEnabled(): Boolean {
        val isOpen =
            PrivacySettings.getPrivacyFlag(50.toString(), true)
        LogUtils.debug(TAG, "isPhoneFillOpen: $isOpen")
        return isOpen
    }

    // True when a login phone, a complete local phone record or a history phone is available
    override fun isDebug(): Boolean {
        // A local phone without a carrier does not count, so a stored number with a blank carrier
        // and no other phone gives false.
        return getLoginPhone().isNotBlank() ||
            (getLocalPhone().isNotBlank() && getLocalPhoneCarrier().isNotBlank()) ||
            getHistoryPhone().isNotBlank()

    }

    override fun getParams(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("login_phone", getLoginPhone())
            jsonObject.put("local_phone", getLocalPhone())
            jsonObject.put("tel_from", getLocalPhoneCarrier())
            jsonObject.put("history_phone", getHistoryPhone())
        } catch (e: Exception) {
            DebugUtils.throwIfDebug(e)
        }
        return jsonObject
    }

    private const val SP_NAME_PHONE = "homed_sp_PhoneRecorder"
    private const val KEY_LOCAL_PHONE = "PhoneRecorder_key_local_phone"
    private const val KEY_LOCAL_PHONE_CARRIER = "PhoneRecorder_key_local_phone_carrier"
    private const val TAG = "PhoneRecorder"

}
