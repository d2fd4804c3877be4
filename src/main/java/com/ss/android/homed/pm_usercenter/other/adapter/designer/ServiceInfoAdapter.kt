/*
 * Supplies the rows of a designer's service section to a vlayout-based list, laid out by one
 * SingleLayoutHelper. getItemViewType reads the level of the DesignerUiBean stored under this
 * adapter's viewType key, createHolder turns that level into a normal-info holder or a feature
 * holder, and bindHolder binds that bean into the holder. Both bind entry points funnel into
 * bindHolder, and each method first gives PatchProxy the chance to return a patched result.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.DesignerUiBean

class ServiceInfoAdapter<D : SparseCache<out Identifiable>>(
    private val adapterClick: MapInfoCallback,
    private val logParams: ILogParams?, private val extraLogParams: ILogParams?,
    private val showTitle: Boolean, private val showDescription: Boolean, private val hasBottomLine: Boolean,
    viewType: Long = 2L,
    private val showHelper: ClientShowManager? = null
) : BaseAdapter<D>(viewType) {

    /**
     * Copied from hasBottomLine in init and passed as showBottomLine to each holder in bindHolder.
     */
    private val bottomLineEnabled: Boolean

    /**
     * Lazy, so onCreateLayoutHelper returns the same helper instance on every call after the
     * first.
     */
    private val mLayoutHelper: SingleLayoutHelper by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            57785
        )
        if (result.isSupported) {
            return@lazy result.result as SingleLayoutHelper
        }

        SingleLayoutHelper()
    }

    init {
        this.bottomLineEnabled = hasBottomLine
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // The cast expects a holder made by createHolder; since both bind paths go to bindHolder,
        // the base binding runs before bindData on either path.
        bindHolder(holder as BaseServiceViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BaseServiceViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            57789
        )
        if (result.isSupported) {
            return result.result as LayoutHelper
        }

        return mLayoutHelper
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BaseServiceViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            57788
        )
        if (result.isSupported) {
            return result.result as BaseServiceViewHolder
        }
        // Type 1 is the normal info item; every other type shows the feature list.
        return when (viewType) {
            // A level of 1 from getItemViewType lands here; for example a bean with level 3, or a
            // missing bean giving 0, produces ServiceFeatureViewHolder instead.
            1 -> ServiceNormalInfoViewHolder(
                parent, showTitle, showDescription, adapterClick, showHelper
            )
            else -> ServiceFeatureViewHolder(parent, showHelper)
        }
    }

    fun bindHolder(holder: BaseServiceViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, Integer.valueOf(position)), this,
                changeQuickRedirect, false, 57790
            ).isSupported
        ) return
        super.bindItem(holder, position)
        // The bean is looked up by the adapter's viewType key, not by position, so every position
        // binds the same DesignerUiBean; a missing entry or one of another type is passed as null.
        holder.bindData(data?.entries?.get(viewType) as? DesignerUiBean, position,
            logParams, extraLogParams, bottomLineEnabled)
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            57787
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // No bean, or a bean of another type, yields 0, which createHolder maps to the feature
        // holder.
        return (data?.entries?.get(viewType) as? DesignerUiBean)?.level ?: 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
