/*
 * Value holder for one hot topic's five nullable strings, giving value-based equals, hashCode and
 * toString over all of them. Each of the three methods first asks PatchProxy with the shared
 * changeQuickRedirect; when the proxy reports the call as supported, its result is returned
 * instead of the computed one.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class HotTopic(
    private val topicId: String?,
    private val groupId: String?,
    private val icon: String?,
    private val title: String?,
    private val url: String?
) {
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 42831)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        var isEqual = true
        // The same reference is equal at once; otherwise only another HotTopic whose five fields
        // are all equal, with null matching null, counts as equal.
        if (this !== other) {
            isEqual = false
            if (other is HotTopic) {
                isEqual = this.topicId == other.topicId && this.groupId == other.groupId && this.icon == other.icon && this.title == other.title && this.url == other.url
            }
        }

        return isEqual
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42830)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        // Standard 31-multiplier fold in field order, with null fields counting as 0: all five
        // null gives 0, and a topicId of "a" with the rest null gives 97 * 31^4.
        return (((((if (this.topicId != null) this.topicId.hashCode() else 0) * 31 + (if (this.groupId != null) this.groupId.hashCode() else 0)) * 31 + (if (this.icon != null) this.icon.hashCode() else 0)) * 31 + (if (this.title != null) this.title.hashCode() else 0)) * 31) + if (this.url != null) this.url.hashCode() else 0
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42832)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        return "HotTopic(mTopicId=" + this.topicId + ", mGroupId=" + this.groupId + ", mIcon=" + this.icon + ", mTitle=" + this.title + ", mUrl=" + this.url + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
