/*
 * Binds a ViewAllUiBean to the footer row. It styles the footer text by the bean's style, shows or
 * hides that text and the divider, and sets the divider's bottom margin. It also installs a click
 * listener that forwards the bean and may log the click. Child views are found through
 * findChildView, which caches each id's view in viewCache, so the repeated lookups in bindData
 * search the tree once per id.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import java.util.HashMap

class FooterViewHolder(override val containerView: View, clientShowHelper: ClientShowManager?,  val listener: OnItemClickListener?) : BaseViewHolder(containerView, clientShowHelper) {
    private var viewCache: HashMap<Int, View?>? = null

    fun bindData(uiBean: ViewAllUiBean?, logParams: ILogParams?) {
        // A null bean leaves every earlier binding in place, including the old click listener.
        if (uiBean == null) return
        // Styles other than 1 and 2 change nothing here, so a recycled holder keeps whatever
        // styling its last bind applied.
        when(uiBean.style){
            // Style 1 uses C5 text at 13dp, the arrow_right_5 icon and a 48dp row height.
            1 -> {
                (findChildView(R.id.stvFooter10) as? SSTextView)?.apply {
                    setTextColor(ContextCompat.getColor(AppContext2.getApplication2(), R.color.C5))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
                    val right: Drawable? = ContextCompat.getDrawable(itemView.context,R.drawable.ic_arrow_right_5)
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to a 16dp square first.
                    right?.setBounds(0,0,UIUtils.dpToPx(16),UIUtils.dpToPx(16))
                    right?.setTint(resources.getColor(R.color.color_496CFF))
                    if (right != null) {
                        setCompoundDrawables(null, null, right, null)
                    }
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    params?.apply {
                        height = UIUtils.dpToPx(48)
                    }
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed height.
                    layoutParams = params

                }

            }
            // Style 2 uses color_496CFF text at 14dp, the arrow_right_2 icon and a 40dp row
            // height.
            2 -> {
                (findChildView(R.id.stvFooter10) as? SSTextView)?.apply {
                    setTextColor(ContextCompat.getColor(AppContext2.getApplication2(), R.color.color_496CFF))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                    val right: Drawable? = ContextCompat.getDrawable(itemView.context,R.drawable.ic_arrow_right_2)
                    right?.setBounds(0,0,UIUtils.dpToPx(16),UIUtils.dpToPx(16))
                    right?.setTint(resources.getColor(R.color.color_496CFF))
                    if (right != null) {
                        setCompoundDrawables(null, null, right, null)
                    }
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    params?.apply {
                        height = UIUtils.dpToPx(40)
                    }
                    layoutParams = params

                }
            }
        }

        // Null or blank text hides the label. Otherwise the text is set and the label is made
        // visible again, because a recycled holder may have hidden it.
        if (uiBean.footerText.isNullOrBlank()) {
            (findChildView(R.id.stvFooter10) as? SSTextView)?.let {
                it.visibility = View.GONE
            }
        } else {
            (findChildView(R.id.stvFooter10) as? SSTextView)?.let {
                it.text = uiBean.footerText
            }
            (findChildView(R.id.stvFooter10) as? SSTextView)?.let {
                it.visibility = View.VISIBLE
            }
        }

        findChildView(R.id.viewLine)?.let {
            it.visibility = UIUtils.toVisibility(uiBean.isShowDivider)
        }

        (findChildView(R.id.viewLine)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            bottomMargin = uiBean.marginBottom
        }



        // The listener is replaced on each bind and captures this bind's bean and logParams. A
        // click is reported only when logParams was supplied.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onItemClick(uiBean)
                logParams?.let {
                    UserCenterLogHelper.reportClickEventParams(it,
                        ImpressionHelper.getImpression(itemView.context))
                }
            }

        })
    }

    /**
     * The map is created on first call. A view that is not found is stored as null, which reads as
     * a miss, so that id is searched again later.
     */
    override fun findChildView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var findLast = viewCache?.get(i)
        if (findLast == null) {
            var view = containerView ?: return null
            findLast = view.findViewById(i)
            viewCache?.put(i, findLast)
        }
        return findLast

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
