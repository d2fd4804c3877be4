/*
 * Holds one cases row. On creation it passes the log parameters to the CasesLayout in the row.
 * bindItem trims the given case list to maxCount entries, then hands the article feed list to that
 * layout.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.CaseFeedList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.CasesLayout

class CasesViewHolder(containerView: View, clientShowManager: ClientShowManager?, logParams: ILogParams) : BaseViewHolder(containerView, clientShowManager) {

    override val containerView: View = containerView

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val casesLayout = containerView.findViewById<CasesLayout>(R.id.cases_layout)
        casesLayout?.setLogParams(logParams)
    }


    fun bindItem(caseFeeds: CaseFeedList?, maxCount: Int) {
        if (PatchProxy.proxy(arrayOf(caseFeeds, maxCount), this, changeQuickRedirect, false, 57757).isSupported) {
            return
        }

        var cnt = 0
        caseFeeds?.let {
            // A null or empty list skips setData, so the layout keeps whatever it showed before.
            if (! it.isNullOrEmpty()) {
                // keep only the first maxCount cases
                val iter = it.iterator()
                // Removal goes through the iterator, so the passed list itself shrinks. For
                // example, maxCount 3 with 5 cases counts up to 4 and 5 on the last two, removes
                // them and leaves 3. A maxCount of 0 or less removes every case, yet setData still
                // runs.
                while (iter.hasNext()) {
                    iter.next()
                    cnt++
                    if (cnt > maxCount) {
                        iter.remove()
                    }
                }
                containerView.findViewById<CasesLayout>(R.id.cases_layout)?.setData(caseFeeds.articleFeedList)
            }
        }
    }

}
