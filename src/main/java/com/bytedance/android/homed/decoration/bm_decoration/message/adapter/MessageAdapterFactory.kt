/*
 * Maps view-type ids to view holders for the message list. getFactory hands out one
 * ViewHolderFactory per MessageAdapterFactory, built on first use. createViewHolder switches on
 * the ids in ViewType, and items return those same ids from getType, so the id an item reports
 * decides which holder is built for it. Any other id gets an UnKnowViewHolder.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.adapter

import android.content.Context
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.viewholder.MessageEmptyViewHolder
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.viewholder.SystemMessageViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.commonadapter.callback.HolderFactory
import com.ss.android.homed.uikit.commonadapter.base.ItemViewHolder
import com.ss.android.homed.uikit.commonadapter.simple.UnKnowViewHolder
import kotlin.LazyThreadSafetyMode

class MessageAdapterFactory {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so two threads calling getFactory for the first
     * time at once could each build an instance.
     */
    private val factoryLazy: Lazy<HolderFactory> = lazy(LazyThreadSafetyMode.NONE) { ViewHolderFactory() }

    fun getFactory(): HolderFactory {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // method body; the same step opens every method in these files.
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 491)
        if (patch.isSupported) {
            return patch.result as HolderFactory
        }

        return factoryLazy.value
    }

    /**
     * 这里是否创建其他的holder，在其他的地方调用，用来统一管理多种ViewHolder;
     */
    private class ViewHolderFactory : HolderFactory {
        override fun createViewHolder(
            context: Context,
            parent: ViewGroup?,
            viewType: Int
        ): ItemViewHolder<*> {
            val patch =
                PatchProxy.proxy(arrayOf(context, parent, viewType), this, changeQuickRedirect, false, 489)
            if (patch.isSupported) {
                return patch.result as ItemViewHolder<*>
            }

            return when (viewType) {
                ViewType.systemMessageType -> SystemMessageViewHolder(
                    context,
                    parent
                )
                ViewType.emptyType -> MessageEmptyViewHolder(context, parent)
                else -> UnKnowViewHolder(context, parent)
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    object ViewType {
        /**
         * Ids come from incrementing counter in declaration order when the object initializes, so
         * systemMessageType is 1 and emptyType is 2; inserting a new type above them renumbers
         * everything after it.
         */
        private var counter = 0
        val systemMessageType = ++counter
        val emptyType = ++counter

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
