/*
 * Shows a designer's service features as a three-column grid inside one row of the service
 * section. The constructor inflates the row, sets up the inner RecyclerView with a grid manager
 * and the lazily built ServiceFeatureListAdapter, and hides the right-hand text button; bindData
 * then hands the bean's features to that adapter. Child views come from findChildView, which
 * caches lookups by id.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.DesignerUiBean
import com.ss.android.homed.uikit.textview.SSTextView

class ServiceFeatureViewHolder(parent: ViewGroup, showHelper: ClientShowManager?) :
    BaseServiceViewHolder(
        LayoutInflater.from(parent.context).inflate(2131493671, parent, false), showHelper
    ) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Declared before the init block, so it is already initialized to null when init calls
     * findChildView.
     */
    private var viewCache42: HashMap<Int, View?>? = null
    /**
     * Created on its first access, which is in init, and kept for the life of the holder so each
     * bind reuses the same adapter.
     */
    private val serviceFeatureListAdapter: ServiceFeatureListAdapter by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            57780
        )
        if (result.isSupported) {
            return@lazy result.result as ServiceFeatureListAdapter
        }
        ServiceFeatureListAdapter()
    }

    init {
        val recyclerView = findChildView(R.id.rv_features) as UntouchableRecyclerView
        val gridLayoutManager = GridLayoutManager(parent.context, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = serviceFeatureListAdapter
        val moreButton = findChildView(R.id.tv_right_text) as SSTextView
        moreButton.visibility = View.GONE
    }

    override fun bindData(
        data: DesignerUiBean?,
        pos: Int,
        presetLogParams: ILogParams?,
        basicClueParams: ILogParams?,
        showBottomLine: Boolean
    ) {
        // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, pos, presetLogParams, basicClueParams, (if (showBottomLine) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                57784
            ).isSupported
        ) {
            return
        }
        if (data == null) {
            return
        }
        val features = data.features
        // Null features leave the adapter untouched, so a reused holder keeps showing the features
        // of the previous bean.
        if (features != null) {
            serviceFeatureListAdapter.setData(features)
        }
    }

    override fun findChildView(id: Int): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(id),
            this,
            changeQuickRedirect,
            false,
            57783
        )
        if (result.isSupported) return result.result as View?

        if (viewCache42 == null) {
            viewCache42 = HashMap()
        }
        var view = viewCache42!![id]

        // Emulate the View.findViewById method, but cache the result.
        if (view == null) {
            // With no container the lookup returns null without storing anything in the cache.
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache42!![id] = view
        }

        return view
    }
}
