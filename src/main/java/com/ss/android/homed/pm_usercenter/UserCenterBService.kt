/*
 * Implements IUserCenterBService by reading each value from the UserCenterManager singleton and
 * passing checkUpdate on to it. Every getter and method first calls PatchProxy.proxy with its own
 * numeric id. When that result reports isSupported, the result is cast and returned instead, and
 * the manager is not touched. The interface names and the manager fields do not match one to one:
 * merchantName reads firstToken, projectId reads sessionId, canChooseMerchant reads isEnabled and
 * deputeName reads thirdToken.
 */
package com.ss.android.homed.pm_usercenter

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_usercenter.service.IUserCenterBService

class UserCenterBService : IUserCenterBService {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The patched result is cast with as String?, so a null result passes through but a result
     * that is not a String throws ClassCastException.
     */
    override val merchantName: String?
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49836)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String?
            }
            return UserCenterManager.getInstance().firstToken
        }
    override val projectId: String?
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49837)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String?
            }
            return UserCenterManager.getInstance().sessionId
        }
    override val merchantImageUrl: String?
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49838)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String?
            }
            return UserCenterManager.getInstance().merchantImageUrl
        }
    /**
     * The return type is a non-null Boolean, so a patched result of null fails the as Boolean cast
     * instead of becoming false.
     */
    override val canChooseMerchant: Boolean
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49839)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return UserCenterManager.getInstance().isEnabled
        }
    override val deputeName: String?
        get() {
            val patchProxyResult =
                PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49840)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String?
            }
            return UserCenterManager.getInstance().thirdToken
        }

    override fun isCanUpdate(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49835)
        // isCanUpdate asks the update service.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else UserCenterManager.getInstance().isCanUpdate
    }

    /**
     * Unlike the other getters, this returns a non-null String, so a patched null result fails the
     * cast with an exception.
     */
    override fun getVersionName(): String {
        val patchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 49833)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else UserCenterManager.getInstance().versionName
    }

    /**
     * No update logic runs here: unless the patch handles the call, the context goes straight to
     * UserCenterManager.checkUpdate.
     */
    override fun checkUpdate(context: Context) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                49834
            ).isSupported
        ) {
            UserCenterManager.getInstance().checkUpdate(context)
        }
    }
}
