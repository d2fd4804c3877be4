/*
 * Holds the phone-number field of the decoration form as plain string fields and two flags, checks
 * it, and copies it into a DecorationDetail. getDemand and setDetail choose between the same two
 * routes: when area and city are both set and status equals city, the carrier and token route is
 * used, otherwise the verification-code route. reset clears the route data and masks a non-blank
 * status into both status and type, so isPhoneRequired reports nothing to check until status
 * changes again.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail

/**
 * 手机号输入框的状态，负责校验输入并写入 [DecorationDetail]
 */
class PhoneInputState : DecorationFormState {
    /**当前手机号**/
    override var status: String? = null

    /**本机号码对应的 token**/
    override var people: String? = null

    /**验证码**/
    override var budget: String? = null

    /**运营商**/
    override var area: String? = null

    /**获取到的本机号码**/
    override var city: String? = null

    /**原手机号**/
    override var type: String? = null

    /**
     * Backs isCityFilled and setCityLocked; while it is true, isTypeFilled is false whatever the
     * other fields hold.
     */
    private var agreed: Boolean = false

    override fun isCityFilled(): Boolean = agreed
    override fun setCityLocked(locked: Boolean) {
        agreed = locked
    }

    /**
     * Only written by setAreaLocked and read back by isAreaLocked; no other method in this class
     * reads it.
     */
    private var manualInput: Boolean = false

    override fun setAreaLocked(locked: Boolean) {
        manualInput = locked
    }

    override fun isAreaLocked(): Boolean = manualInput

    /**
     * 判断运营商与本机号码是否都已获取
     */
    private fun isCarrierBlank(): Boolean {
        // When the patch proxy reports support for this method id, its result is returned in place
        // of the body below; the same guard, each with its own id, opens the other proxied methods
        // here.
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66396)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // Both must be non-blank; area "X" with a blank city gives false.
        if (!this.area.isNullOrBlank() && !this.city.isNullOrBlank()) {
            return true
        }
        return false
    }

    /**
     * 判断当前手机号是否为本机号码
     */
    override fun isAreaFilled(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66400)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // The non-blank test stops a null status from matching a null city, since null == null is
        // true in Kotlin.
        if (!status.isNullOrBlank() && status == city) {
            return true
        }
        return false
    }

    /**
     * 未被锁定，且本机号码已获取
     */
    override fun isTypeFilled(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66390)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // setCityLocked(true) makes this false regardless of area and city.
        if (!isCityFilled() && isCarrierBlank()) {
            return true
        }
        return false
    }

    /**
     * 本机号码已获取，并且当前手机号就是本机号码
     */
    private fun isBlankAndUnchanged(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66393)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // This is the route test for getDemand and setDetail: true means the carrier and token are
        // used instead of a verification code.
        return isCarrierBlank() && isAreaFilled()
    }

    /**
     * 返回手机号输入的错误提示，无错误时为空串
     */
    override fun getDemand(): String {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66398)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // The format check runs before either route check. Example: a 7-character status returns
        // the format message and the route is never tested; a valid 11-character status equal to
        // city with a blank people gives the local-number message.
        if (isPhoneRequired()) {
            val phase = getPhase()
            if (phase.isNotBlank()) {
                return phase
            }
            return if (isBlankAndUnchanged()) getLocalPhoneError() else getVerifyCodeError()
        } else {
            return ""
        }
    }

    /**
     * 判断当前手机号是否与原手机号一致
     */
    override fun isEditing(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66397)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // The non-blank test keeps a null type and a null status from counting as equal.
        return !type.isNullOrBlank() && status == type
    }

    override fun setDetail(detail: DecorationDetail?) {
        if (PatchProxy.proxy(arrayOf<Any?>(detail), this, quickRedirect, false, 66399).isSupported) {
            return
        }
        detail?.let {
            // mPhone always gets status; the other three are cleared first so that only one
            // route's values survive.
            it.mPhone = status
            it.mCarrier = ""
            it.mPhoneToken = ""
            it.mVerifyCode = ""
            // With a blank status, or one unchanged from type (for example right after reset),
            // nothing beyond the phone is written.
            if (!status.isNullOrBlank() && !isEditing()) {
                if (isBlankAndUnchanged()) {
                    it.mCarrier = area
                    it.mPhoneToken = people
                } else {
                    it.mVerifyCode = budget
                }
            }
        }
    }

    override fun getPhase(): String {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66394)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        val  phone = status
        // Only the length and the first character are checked, so a masked value like
        // "123****6789" also passes.
        if (!phone.isNullOrBlank() && phone.length == 11 && phone.startsWith("1")) {
            return ""
        }
        // A blank value gets the empty-number message; any other rejected value gets the
        // wrong-number message.
        return if (status.isNullOrBlank()) "手机号不能为空" else "手机号码错误"
    }

    override fun reset() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66391).isSupported) {
            return
        }
        // 清空输入框私有数据
        people = ""
        budget = ""
        // With area cleared, isCarrierBlank is false afterwards, so the carrier route stays off
        // until area is set again.
        area = ""
        // 对手机号做脱敏处理
        val phone = status?.takeIf { it.isNotBlank() }
        phone?.let {
            // replaceRange(3..6) swaps indices 3 through 6, so "12345678901" becomes
            // "123****8901". Values that already contain '*' or are not 11 characters long are
            // kept as is, so a repeated reset does not mask twice.
            val maskedPhone = if (!phone.contains("*") && phone.length == 11) {
                phone.replaceRange(3..6, "****")
            } else {
                phone
            }
            status = maskedPhone
            // Setting type to the same value makes isEditing true and isPhoneRequired false until
            // status is edited.
            type = maskedPhone
        }
    }

    private fun getLocalPhoneError(): String {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66401)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Carrier route: passes only when the token in people is non-blank.
        return if (!people.isNullOrBlank()) "" else "获取本机号码失败"
    }

    private fun getVerifyCodeError(): String {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66392)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Code route: passes on exactly 4 characters; the characters themselves are not checked.
        return if (!budget.isNullOrBlank() && budget!!.length == 4) "" else "验证码错误"
    }

    /**
     * 判断是否需要校验手机号相关信息
     */
    private fun isPhoneRequired(): Boolean {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66395)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // Example: type null with status "12345678901" gives true; type and status both
        // "123****8901" gives false.
        if (type.isNullOrBlank()) {
            // 尚无原手机号
            return !status.isNullOrBlank()
        } else {
            // 已有原手机号，手机号被修改后才需校验
            return type != status && !status.isNullOrBlank()
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
