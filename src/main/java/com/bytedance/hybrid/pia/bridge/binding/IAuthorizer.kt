/*
 * Declares a legacy authorizer that maps a page URL to a core Privilege level; its own Privilege
 * enum ranks levels by an integer value, and the private DEFAULT grants Private to every URL.
 */
package com.bytedance.hybrid.pia.bridge.binding

import android.net.Uri

@Deprecated(message = "legacy usage")
interface IAuthorizer {
    enum class Privilege(val value: Int) {
        Public(0), Protected(1), Private(2);
    }

    fun resolvePrivilege(url: Uri): com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege

    companion object {
        private val DEFAULT: IAuthorizer = object : IAuthorizer {
            override fun resolvePrivilege(url: Uri): com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege {
                return com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege.Private
            }
        }
    }
}
