/*
 * Shows one card of a ReadOnlyCardList in an inflated row. Construction inflates the layout and
 * sets a bold font on two text views once. bindData then fills the image, the three-line row, the
 * labels, the badge and the title for the item at the given position. A click on the row sends
 * that item to the HeaderClickListener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.ReadOnlyCardList
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.utils.FontUtil

class RealCaseListViewHolder(
    mParent: ViewGroup,
    clientShowHelper: ClientShowManager?,
    val mRealCasesListAdapterClick: HeaderClickListener
) : BaseViewHolder(
    LayoutInflater.from(mParent.context).inflate(R.layout.layout_real_case_brand, mParent, false),
    clientShowHelper
) {

    init {
        FontUtil.applyDinBold(findChildView(R.id.tvSecond) as TextView?)
        FontUtil.applyDinBold(findChildView(R.id.tvThird) as TextView?)
    }

    /**
     * A null list or an out-of-range position makes getOrNull return null, and then nothing is
     * rebound. A recycled row keeps its earlier content and its earlier click listener.
     */
    fun bindData(mData: ReadOnlyCardList?, position: Int) {
        val mItemBean = mData?.getOrNull(position)
        if (mItemBean != null) {
            // Only the first image is shown. A null or empty image list passes null to the loader.
            FrescoImageLoader.displayImage(
                findChildView(R.id.img) as FixSimpleDraweeView?,
                mItemBean.getImages()?.getOrNull(0)
            )
            // The row of three lines is shown only when all three are non-blank. One blank or null
            // line hides the whole row.
            if (mItemBean.getFirstLine().isNullOrBlank() || mItemBean.getSecondLine()
                    .isNullOrBlank() || mItemBean.getThirdLine().isNullOrBlank()
            ) {
                findChildView(R.id.llLabels)?.visibility = View.GONE
            } else {
                findChildView(R.id.llLabels)?.visibility = View.VISIBLE
                (findChildView(R.id.tvFirst) as TextView?)?.text = mItemBean.getFirstLine()
                (findChildView(R.id.tvSecond) as TextView?)?.text = mItemBean.getSecondLine()
                (findChildView(R.id.tvThird) as TextView?)?.text = mItemBean.getThirdLine()
            }
            // Each optional part sets its visibility in both branches, so a recycled row does not
            // carry a shown or hidden state over from an earlier item.
            if (mItemBean.getLabels()?.isNotEmpty() == true) {
                (findChildView(R.id.labels) as LabelsLayout?)?.visibility = View.VISIBLE
                (findChildView(R.id.labels) as LabelsLayout?)?.setLabels(mItemBean.getLabels())
            } else {
                (findChildView(R.id.labels) as LabelsLayout?)?.visibility = View.GONE
            }
            if (mItemBean.getBadge().isNullOrBlank()) {
                (findChildView(R.id.tvTag) as SSTextView?)?.visibility = View.GONE
            } else {
                (findChildView(R.id.tvTag) as SSTextView?)?.visibility = View.VISIBLE
                (findChildView(R.id.tvTag) as SSTextView?)?.text = mItemBean.getBadge()
            }
            (findChildView(R.id.tvTitle) as SSTextView?)?.text =
                mItemBean.getDescription()
            // A new listener is set on each bind and replaces the previous one, so a click always
            // carries the item that was bound last.
            itemView.setOnClickListener(ItemClickListener(mItemBean, this))
        }
    }

    /**
     * Holds the item and the holder only to forward a click to the holder's HeaderClickListener.
     */
    private class ItemClickListener internal constructor(
        private val item: CardItem,
        private val holder: RealCaseListViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            holder.mRealCasesListAdapterClick.onHeaderClick(item)
        }
    }
}
