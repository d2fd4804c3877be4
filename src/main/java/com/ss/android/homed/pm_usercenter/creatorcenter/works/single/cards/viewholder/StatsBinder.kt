/*
 * Fills one statistics row inside a given view. The three text views are looked up once at
 * construction. bindStats writes the description, the count delta and the status value, and
 * setVisible shows or hides the whole row.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder

import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.evsaria.android.utils.FontUtil

class StatsBinder(view: View) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var titleView: TextView? = null
    private var likeCountView: TextView? = null
    private var statusView: TextView? = null
    private val itemView = view
    init {
        // Ids missing from the view leave these fields null, and the safe calls below then skip
        // them.
        titleView = itemView.findViewById(R.id.title_view)
        likeCountView = itemView.findViewById(R.id.like_count)
        statusView = itemView.findViewById(R.id.status_view)
    }

    fun bindStats(desc: String, count: Int, status: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(desc, count, status), this, patchRedirect, false, 53430).isSupported) return
        FontUtil.applyDinBold(statusView)
        FontUtil.applyDinBold(likeCountView)
        // Only a positive count shows the like view, with a plus sign in front. Zero or a negative
        // count hides it with GONE, so it takes no space.
        if (count > 0){
            likeCountView?.visibility = View.VISIBLE
            likeCountView?.text = "+" + UserCenterUtils.formatCount(count)
        }else{
            likeCountView?.visibility = View.GONE
        }
        titleView?.text = desc
        statusView?.text = UserCenterUtils.formatCountWithZero(status)
    }

    fun setVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (visible) 1.toByte() else 0.toByte()), this, patchRedirect, false, 53429).isSupported) return
        itemView.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
