/*
 * Wraps an ICommentPermission and exposes it through the same interface. describeContents,
 * writeToParcel and every property except mLabelList are forwarded to the wrapped instance. The
 * wrapper owns two values: mLabelList, which the builder fills with a separate copy of the source
 * labels, and mIsDecorationCompany, computed once at construction. mActorStyle is the one writable
 * property, and its setter writes through to the wrapped permission. As in the other beans, each
 * member first consults PatchProxy and returns a supported proxied result instead of running its
 * own body.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.os.Parcel
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentHintList
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission

/**
 * mIsDecorationCompany is a default argument evaluated only at construction. It is true when the
 * actor style equals "style_business" and the company type is 0, 1 or 4: style_business with type
 * 4 gives true, while type 2 or any other style gives false. Because the value is stored, a later
 * change made through the mActorStyle setter does not update it.
 */
class UICommentPermission constructor(
    private val mCommentPermission: ICommentPermission,
    override val mLabelList: List<String>?,
    val mIsDecorationCompany: Boolean = ((mCommentPermission.mActorStyle == "style_business") && (
            (mCommentPermission.mCompanyType == 0) ||
                    (mCommentPermission.mCompanyType == 1) ||
                    (mCommentPermission.mCompanyType == 4)))) : ICommentPermission {

    companion object {

        // Hotfix redirect consulted by PatchProxy before each method body runs
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null for a null permission. Otherwise it wraps the permission with a fresh
         * mutable copy of its label list, so later changes to one list do not show in the other; a
         * null label list stays null, and mIsDecorationCompany takes its computed default.
         */
        @JvmStatic
        fun buildFromCommentPermission(permission: ICommentPermission?): UICommentPermission? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(permission), this, changeQuickRedirect, false, 52545)
            if (proxyResult.isSupported) {
                return proxyResult.result as UICommentPermission?
            }
            permission ?: return null

            return UICommentPermission(
                permission, permission.mLabelList?.toMutableList())
        }

    }

    /**
     * Reports the wrapped object's contents flags unchanged.
     */
    override fun describeContents(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52547)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return mCommentPermission.describeContents()
    }

    /**
     * Read from the wrapped object on every access, so it reflects later changes there, unlike the
     * stored mIsDecorationCompany.
     */
    override val mCompanyType: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52549)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return mCommentPermission.mCompanyType
        }

    override val mShowDialog: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52550)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return mCommentPermission.mShowDialog
        }

    override val mUnsignedCount4Current: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52551)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return mCommentPermission.mUnsignedCount4Current
        }

    override val mSignedCount4Current: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52552)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return mCommentPermission.mSignedCount4Current
        }

    override val mCanWriteUnsigned: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52553)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return mCommentPermission.mCanWriteUnsigned
        }

    /**
     * Both the getter and the setter go to the wrapped permission, so changes made through this
     * wrapper are visible to anyone holding the original object.
     */
    override var mActorStyle: String
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52554)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return mCommentPermission.mActorStyle
        }
        set(value) {
            // A supported patch skips the write entirely and leaves the wrapped value unchanged.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 52548).isSupported) {
                return
            }
            mCommentPermission.mActorStyle = value
        }

    /**
     * Returned as the wrapped object gives it, null included.
     */
    override val mHintList: ICommentHintList?
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52555)
            if (proxyResult.isSupported) {
                return proxyResult.result as ICommentHintList?
            }
            return mCommentPermission.mHintList
        }

    override val mSignedCount: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52556)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return mCommentPermission.mSignedCount
        }

    override val mUnsignedCount: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52557)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return mCommentPermission.mUnsignedCount
        }

    override val mCanEnter: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52558)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return mCommentPermission.mCanEnter
        }

    override val mMessage: String?
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52559)
            if (proxyResult.isSupported) {
                return proxyResult.result as String?
            }
            return mCommentPermission.mMessage
        }

    /**
     * Only the wrapped permission writes to the parcel; this method adds neither the wrapper's own
     * mLabelList copy nor mIsDecorationCompany.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 52560).isSupported) {
            return
        }
        return mCommentPermission.writeToParcel(parcel, flags)
    }

    override val mCanWriteSigned: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52561)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return mCommentPermission.mCanWriteSigned
        }
}
