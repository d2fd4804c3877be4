/*
 * Holds the two flags read from the fresco_fix setting and gives the holder value equality, so two
 * instances with the same flags compare and hash alike.
 */
package com.ss.android.homed.pm_app_base.frescofix

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FrescoFix(mIsOpenWebpDecodeFix: Boolean,
                mIsOpenImageFlashFix: Boolean) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both flags are set only by the constructor and have no setters, so an instance never changes
     * after it is built.
     */
    private val openWebpDecodeFix :Boolean = mIsOpenWebpDecodeFix

    private val openImageFlashFix : Boolean = mIsOpenImageFlashFix

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrescoFix) return false

        // 比较所有属性是否相等
        return openWebpDecodeFix == other.openWebpDecodeFix &&
                openImageFlashFix == other.openImageFlashFix
    }

    /**
     * Folds the two flags into one of four values, consistent with equals: (false,false) gives 0,
     * (true,false) gives 31, (false,true) gives 1 and (true,true) gives 32.
     */
    override fun hashCode(): Int {
        var result = if (openWebpDecodeFix) 1 else 0
        result = 31 * result + if (openImageFlashFix) 1 else 0
        return result
    }

    override fun toString(): String {
        // If PatchProxy reports the call as supported, its result replaces the text built below.
        return PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39913).let {
            if (it.isSupported) {
                it.result as String
            } else {
                "FrescoFix(mIsOpenWebpDecodeFix=$openWebpDecodeFix, mIsOpenImageFlashFix=$openImageFlashFix)"
            }
        }
    }
}
