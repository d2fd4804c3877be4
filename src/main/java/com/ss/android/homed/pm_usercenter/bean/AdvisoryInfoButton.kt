/*
 * Holds one advisory action button and exposes it as a RankedItem by mapping its raw fields onto
 * the interface's names: word to title, icon to subtitle, jump link to buttonText, user id to
 * hint, company id to description and style to rank. Nullable fields surface as empty strings.
 * equals, hashCode and toString all work through those mapped properties, and each first defers to
 * PatchProxy when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AdvisoryInfoButton(
    private val buttonType: Int,
    private val buttonWord: String,
    private val jumpUrl: String?,
    private val userId: String?,
    private val companyId: String?,
    private val buttonIcon: String?=null,
    private val buttonStyle: Int=0,
    ) : RankedItem {

    override val type: Int
        get() = buttonType

    override val title: String
        get() = buttonWord

    override val subtitle: String
        get() = buttonIcon ?: ""

    override val buttonText: String
        get() = jumpUrl ?: ""

    override val hint: String
        get() = userId ?: ""

    override val description: String
        get() = companyId ?: ""

    override val rank: Int
        get() = buttonStyle

    /**
     * Comparison goes through the mapped properties, so a null jumpUrl and an empty one count as
     * equal, and the same holds for the other nullable fields.
     */
    override fun equals(other: Any?): Boolean {
        val res = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52379)
        if (res.isSupported) {
            return res.result as Boolean
        }
        if (this === other) return true
        return other is AdvisoryInfoButton &&
            type == other.type &&
            title == other.title &&
            buttonText == other.buttonText &&
            hint == other.hint &&
            description == other.description &&
            subtitle == other.subtitle &&
            rank == other.rank
    }

    override fun hashCode(): Int {
        val res = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52378)
        if (res.isSupported) {
            return res.result as Int
        }
        // Combines the same seven properties that equals compares, so equal buttons hash alike.
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + rank.hashCode()
        return result
    }

    override fun toString(): String {
        val res = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52382)
        if (res.isSupported) {
            return res.result as String
        }
        // The labels use the raw field names while printing the mapped values, so a missing icon
        // prints as an empty mButtonIcon.
        return "AdvisoryInfoButton(mButtonType=$type, mButtonWord=$title, mJumpURL=$buttonText, mUserID=${hint}, mCompanyID=${description}, mButtonIcon=$subtitle, mButtonStyle=$rank)"
    }


    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
