/*
 * Holds one article category with its icon, name, an unread count and a total, and gives it value
 * equality over all five properties, each call first offered to PatchProxy.proxy with the class's
 * quickRedirect hook.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * unread is the only var; because equals and hashCode both read it, changing it changes the hash,
 * so an instance should not be changed while it serves as a key in a hashed set or map.
 */
class ArticleType(
        val articleType: String?,
        val iconUrl: String?,
        val name: String?,
        var unread: Int,
        val total: Int,
) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52883)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is ArticleType) return false

        if (articleType != other.articleType) return false
        if (iconUrl != other.iconUrl) return false
        if (name != other.name) return false
        if (unread != other.unread) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52882)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = articleType?.hashCode() ?: 0
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        // Ints are added directly; e.g. all strings null, unread 2 and total 3 give 31 * 2 + 3 =
        // 65.
        result = 31 * result + unread
        result = 31 * result + total
        return result
    }
}
