/*
 * Base view holder for designer service rows. It keeps the inflated row as containerView and
 * offers bindData as an empty hook. A subclass overrides the hook to fill the row from a
 * DesignerUiBean, its position, two log parameter sets and a divider flag.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.View
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.DesignerUiBean

open class BaseServiceViewHolder(containerView: View, clientShowManager: ClientShowManager?) : BaseViewHolder(containerView, clientShowManager) {

    override val containerView: View = containerView

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This does nothing by default, so a subclass that does not override it leaves its row
     * unbound.
     */
    open fun bindData(uiBean: DesignerUiBean?,
                      position: Int,
                      logParams: ILogParams?,
                      oldPageLogParams: ILogParams?,
                      blackDivider: Boolean) {

    }

}
