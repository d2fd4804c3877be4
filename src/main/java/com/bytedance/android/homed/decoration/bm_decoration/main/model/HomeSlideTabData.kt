/*
 * Holds one tab's name, numeric id and controls id as immutable values exposed through getters.
 * equals, hashCode and toString each use the same three fields. Each of them first lets PatchProxy
 * supply the result when it reports the call as handled.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class HomeSlideTabData(
        private val tabName: String, // 标题
        private val tabId: Int,
        private val controlsId: String,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getTabName(): String {
        return this.tabName
    }

    fun getTabId(): Int {
        return this.tabId
    }


    fun getControlsId(): String {
        return this.controlsId
    }


    override fun equals(other: Any?): Boolean {
        val hasPatch = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 423);
        if (hasPatch.isSupported) {
            // The supplied result is cast directly, so it must be a non-null Boolean or the cast
            // throws.
            return hasPatch.result as Boolean
        }
        if ( this === other) return true
        if (other !is HomeSlideTabData) return false
        if (this.tabName != other.tabName) return false
        if (this.tabId != other.tabId) return false;
        if (this.controlsId != other.controlsId) return false;

        return true
    }

    override fun hashCode(): Int {
        val hasPatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 422);
        if (hasPatch.isSupported) {
            return hasPatch.result as Int
        }
        // Combines the same three fields that equals compares, so equal tabs hash alike. The 31
        // multiplier makes the result depend on field order.
        var result = tabName.hashCode()
        result = 31 * result + tabId.hashCode()
        result = 31 * result + controlsId.hashCode()
        return result
    }

    override fun toString(): String {
        val hasPatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 425);
        if (hasPatch.isSupported) {
            return hasPatch.result as String
        }
        return "HomeSlideTabData(tabName=$tabName, tabId=$tabId, controlsId=$controlsId)"
    }
}
