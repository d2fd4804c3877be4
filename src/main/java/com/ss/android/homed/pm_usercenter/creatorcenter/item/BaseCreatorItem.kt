/*
 * Base list cell for the creator center that derives the diff key, type, payload and equals from
 * three overridable checks, each true by default. A subclass overrides the checks it needs and its
 * view type.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.creatorcenter.contract.CreatorItem
import com.evsaria.android.uikit.recyclerview.diff.ItemCell
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

abstract class BaseCreatorItem : RecyclerItem(), CreatorItem {

    override fun getKey(): String {
        return getClassName()
    }

    override fun getType(): Int {
        return getViewType()
    }

    open fun isItemsEqual(other: Any?): Boolean {
        return true
    }

    open fun isHeaderEqual(other: Any?): Boolean {
        return true
    }

    open fun isBeanEqual(other: Any?): Boolean {
        return true
    }

    override fun getPayload(other: ItemCell): Any? {
        // Items differing gives null, headers differing gives "light_ui", otherwise "just_data";
        // for example the same card and publisher under a new title yields "light_ui".
        return if (!isItemsEqual(other)) null
        else if (!isHeaderEqual(other)) "light_ui"
        else "just_data"
    }

    final override fun equals(other: Any?): Boolean {
        // Final, so every subclass is compared by view type plus all three checks.
        return isSameViewType(other) && isItemsEqual(other) && isHeaderEqual(other) && isBeanEqual(other)
    }

    private fun isSameViewType(e: Any?): Boolean {
        if (this === e) return true
        if (e !is BaseCreatorItem) return false
        return getViewType() == e.getViewType()
    }
}
