/*
 * Serializable pair of an oppty id and an oppty number, mapped by Gson from oppty_id and oppty_no.
 * equals, hashCode and toString each try PatchProxy first; otherwise they compare, hash or print
 * both fields.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OpptyInfo(@SerializedName("oppty_id") val mOpptyId: String?,
                     @SerializedName("oppty_no") val mOpptyNo: String?) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two instances are equal when both ids and both numbers match, with null matching null, so
     * equals stays consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 44108)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else this === other || other is OpptyInfo && mOpptyId == other.mOpptyId && mOpptyNo == other.mOpptyNo
    }

    /**
     * A null field counts as 0: an id of null and a number of "a" give 0 * 31 + 97 = 97.
     */
    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 44107)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else (if (mOpptyId != null) mOpptyId.hashCode() else 0) * 31 + if (mOpptyNo != null) mOpptyNo.hashCode() else 0

    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 44110)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else "OpptyInfo(mOpptyId=$mOpptyId, mOpptyNo=$mOpptyNo)"

    }
}
