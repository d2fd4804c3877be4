/*
 * Base holder for the expert rank list rows: it inflates the given layout into the parent without
 * attaching it and exposes the item view as the container. It also caches child view lookups by
 * id. Subclasses override bind to fill their row from the data provider and the listener.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankDataProvider
import kotlinx.android.extensions.LayoutContainer

open class ExpertRankBaseViewHolder(parent: ViewGroup, layout: Int) : VBaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    /**
     * Created on the first lookup; each subclass override keeps its own private map, so this one
     * serves only calls that reach the base method.
     */
    private var viewCache: HashMap<Int, View?>? = null;

    private val rootView: View
    init {
        rootView = itemView
    }

    override val containerView: View?
        get() = rootView

    // Looks child views up in the container view once and caches the result, misses included.
    open fun findCachedViewById(id: Int): View? {
        // When a patch redirect is installed and reports support, its result is returned instead
        // of the normal lookup.
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 50490)
        if (result.isSupported) return result.result as View?
        if (null == viewCache) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: (containerView ?: return null).findViewById<View>(id)
            .also { viewCache?.put(id, it) }
    }

    /**
     * Empty by default, so a holder that does not override it shows its layout as inflated;
     * payloads is null on a full bind.
     */
    open fun bind(model: ExpertRankDataProvider?, position: Int, listener: ExpertRankActionListener?, payloads: List<Any>?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
