/*
 * Base card view for work collection info. Each subclass inflates its own layout and fills it in
 * bindInfo, reading child views through findCachedViewById so that repeated binds reuse earlier
 * lookups.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.WorkCollectionInfo

abstract class WorkCollectionInfoLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once and keeps it by id for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 63823)
        if (result.isSupported) {
            return result.result as T?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing id stores null, so it is searched again on each call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked: T must match the real view class, or the failure shows up where
        // the caller uses the view.
        return view as T?
    }

    /**
     * The subclasses shown set, hide or clear every view on each call, so a rebind overwrites what
     * an earlier bind showed.
     */
    abstract fun bindInfo(workCollectionInfo: WorkCollectionInfo, callback: WorkCollectionInfoCallback)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
