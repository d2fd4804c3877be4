/*
 * Holds a page of DiagnosisResult items as an ArrayList plus a separate mTotalCount, cached as one
 * value. Each overridden list member first passes its argument to PatchProxy.proxy and returns the
 * cast result when isSupported is set; otherwise it defers to ArrayList. Lookups and removals by
 * element rely on DiagnosisResult.equals, so they match items by field values, not by identity.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class DiagnosisResultList : ArrayList<DiagnosisResult>, ICacheData {

    constructor() : super()

    /**
     * Set independently of the elements; nothing in this class keeps it in step with size.
     */
    var mTotalCount = 0

    override fun contains(element: DiagnosisResult): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                element
            ), this, changeQuickRedirect, false, 49501
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return super.contains(element)
    }

    override val size: Int
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 49513
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            return super.size
        }

    /**
     * Without a proxied result, ArrayList yields -1 when no element is equal; lastIndexOf below
     * does the same, searching from the end.
     */
    override fun indexOf(element: DiagnosisResult): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                element
            ), this, changeQuickRedirect, false, 49506
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DiagnosisResult): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                element
            ), this, changeQuickRedirect, false, 49502
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first element equal to the argument, and returns false, leaving the list
     * unchanged, when none matches.
     */
    override fun remove(element: DiagnosisResult): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                element
            ), this, changeQuickRedirect, false, 49512
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return super.remove(element)
    }

    /**
     * Without a proxied result, an index outside 0 until size makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): DiagnosisResult {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                index
            ), this, changeQuickRedirect, false, 49504
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as DiagnosisResult
        }
        return super.removeAt(index)
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                other
            ), this, changeQuickRedirect, false, 49508
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is DiagnosisResultList) return false
        // ArrayList's equals requires equal elements in the same order, so two lists holding equal
        // items but with mTotalCount 10 and 12 still differ at the next check.
        if (!super.equals(other)) return false

        if (mTotalCount != other.mTotalCount) return false

        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
