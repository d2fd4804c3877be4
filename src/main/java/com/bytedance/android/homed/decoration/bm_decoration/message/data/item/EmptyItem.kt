/*
 * Placeholder row used when there are no system messages to show. Its type is ViewType.emptyType,
 * which MessageAdapterFactory maps to MessageEmptyViewHolder.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.data.item

import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.MessageAdapterFactory
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

class EmptyItem : RecyclerItem() {

    override fun getKey(): String {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 508)
        if (patch.isSupported) {
            return patch.result as String
        }

        // The key is just the class name, so every EmptyItem instance has the same key, and one
        // placeholder in consecutive builds keeps a matching key.
        return this.javaClass.name
    }

    override fun getType(): Int {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 507)
        if (patch.isSupported) {
            return patch.result as Int
        }
        return MessageAdapterFactory.ViewType.emptyType
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
