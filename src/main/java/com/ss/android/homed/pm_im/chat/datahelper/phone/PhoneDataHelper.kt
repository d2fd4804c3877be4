/*
 * Supplies a ConversationInfo holding a masked phone number and carrier, answering from a cache or
 * a placeholder when it can and otherwise starting an asynchronous lookup. getPhoneInfo returns at
 * once: with no cached value it returns the status-1 placeholder and calls fetchPhoneMask.
 * fetchPhoneMask checks the privacy switch through IMService and, if it is on, requests the phone
 * mask. A successful lookup fills cachedInfo and delivers it through the callback. A failure,
 * cancel, switch-off or completion goes through emitEmptyInfo, which clears enabled, so later
 * calls get the status-3 placeholder until reset runs.
 */
package com.ss.android.homed.pm_im.chat.datahelper.phone

import com.ss.android.homed.im.conversation.ConversationInfo
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks
import com.ss.android.homed.pi_basemodel.callback.MaskCallback
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.account.Callback2
import com.evsaria.android.utils.common.LazyValue

class PhoneDataHelper {
    companion object : LazyValue<PhoneDataHelper>(::PhoneDataHelper)

    /**
     * Returned while a lookup is in flight; callers read the status code through getUnreadCount.
     */
    private val defaultInfo = PhoneInfo(mStatusCode = 1)
    private val disabledInfo = PhoneInfo(mStatusCode = 3)

    /**
     * Cleared by emitEmptyInfo; while false, getPhoneInfo returns the disabled placeholder and
     * starts no lookup.
     */
    var enabled = true
    var cachedInfo: ConversationInfo? = null

    fun reset() {
        cachedInfo = null
        enabled = true
    }

    /**
     * The disabled check comes before the cache, so once the helper is disabled even a cached
     * number is hidden until reset. Each call made without a cached value starts its own lookup.
     */
    fun getPhoneInfo(callback: Callback2<String, ConversationInfo>?): ConversationInfo {
        if (!enabled) return disabledInfo
        cachedInfo?.let { return it }
        fetchPhoneMask(callback)
        return defaultInfo
    }

    private fun fetchPhoneMask(callback: Callback2<String, ConversationInfo>?) {
        IMService.getInstance().getPrivacySwitch(50, object : PlayerCallbacks.PlayerCallback {
            override fun onStateChanged(isOn: Boolean) {
                // The masked phone number is only requested while the privacy switch is on
                if (isOn) {
                    IMService.getInstance().getPhoneMask(object : MaskCallback {
                        override fun onSuccess(phone: String?, carrier: String?) {
                            if (!phone.isNullOrEmpty() && !carrier.isNullOrEmpty()) {
                                // Status 2 marks a real result; per PhoneInfo, the phone becomes
                                // the conversation name and the carrier the conversation id.
                                val info = PhoneInfo(phone.toString(), carrier.toString(), 2)
                                cachedInfo = info
                                callback?.onCall("", info)
                                enabled = true
                            }
                        }

                        override fun onFailure(code: String?, from: String?, msg: String?) {
                            emitEmptyInfo(callback)
                        }

                        override fun onCancel() {
                            emitEmptyInfo(callback)
                        }

                    })
                } else emitEmptyInfo(callback)
            }

            // Reaching onComplete emits the empty result and disables the helper, whatever
            // happened earlier.
            override fun onComplete() {
                emitEmptyInfo(callback)
            }

        })
    }

    /**
     * Shared exit for every non-success path: the callback receives a fresh empty status-3
     * PhoneInfo, not the disabledInfo instance.
     */
    private fun emitEmptyInfo(callback: Callback2<String, ConversationInfo>?) {
        enabled = false
        callback?.onCall("", PhoneInfo("", "", 3))
    }
}
