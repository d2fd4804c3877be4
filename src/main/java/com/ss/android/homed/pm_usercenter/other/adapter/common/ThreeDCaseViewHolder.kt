/*
 * Fills one 3D case card from a ThreeDCaseBean and wires its click. bindData sets the cover image,
 * title, tag labels and designer line, looking each view up by id on every bind. Each call also
 * replaces the click listener, so it always refers to the bean last bound. When logParams is given
 * it reports a show event on each bind and a click event before notifying the listener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import android.view.View
import androidx.core.content.ContextCompat
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.utils.common.AppContext2

/**
 * adapterClick gets the bound bean on each card click; containerView and clientShowHelper go to
 * BaseViewHolder.
 */
class ThreeDCaseViewHolder(override val containerView: View,clientShowHelper: ClientShowManager?,val adapterClick: OnCardClickListener) :
    BaseViewHolder(containerView,clientShowHelper) {

    fun bindData(threeDCase: ThreeDCaseBean, logParams: ILogParams?) {
        val images = threeDCase.getImageList()
        // Takes the first image's url; a null list, an empty list or a null first entry all give
        // null, which is still passed to setImageURI.
        val url = images?.let { if (images.size > 0) images[0]?.url else null }
        containerView.findViewById<FixSimpleDraweeView>(R.id.case_image)?.setImageURI(url)
        threeDCase.getTitle()?.let {
            containerView.findViewById<SSTextView>(R.id.tv_case)?.text = it
        }

        val tags = threeDCase.getTags()
        // Visibility is set on both branches because holders are reused: a card with no tags must
        // hide labels shown for an earlier card.
        if (tags == null || tags.isEmpty()) {
            containerView.findViewById<LabelsLayout>(R.id.layout_case_tag)?.visibility = View.GONE
        } else {
            containerView.findViewById<LabelsLayout>(R.id.layout_case_tag)?.visibility = View.VISIBLE
            containerView.findViewById<LabelsLayout>(R.id.layout_case_tag)?.setLabels(tags)
            // getTagColor() is used both as a colour resource for the text and as the label
            // drawable; any exception here is printed and binding goes on with the labels already
            // set.
            try {
                containerView.findViewById<LabelsLayout>(R.id.layout_case_tag)
                    ?.mLabelTextColor = ContextCompat.getColor(AppContext2.getApplication2(), threeDCase.getTagColor())
                containerView.findViewById<LabelsLayout>(R.id.layout_case_tag)?.mLabelDrawable = threeDCase.getTagColor()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val designer = threeDCase.getDesc()
        // Null, empty or whitespace-only text hides the designer line.
        if (designer.isNullOrBlank()) {
            containerView.findViewById<SSTextView>(R.id.designer)?.visibility = View.GONE
        } else {
            containerView.findViewById<SSTextView>(R.id.designer)?.visibility = View.VISIBLE
            containerView.findViewById<SSTextView>(R.id.designer)?.text = designer
        }

        // Logging on click happens only when logParams is present, but onHeaderClick is called
        // either way; the case id is sent in two arguments.
        itemView.setOnClickListener {
            logParams?.run {
                UserCenterLogHelper.reportClickWithIdsPartial(
                    get("pre_page"),
                    get("cur_page"),
                    get("controls_name"),
                    threeDCase.getId(),
                    threeDCase.getId(),
                    get("sub_id"),
                    threeDCase.getType(),
                    ImpressionHelper.getImpression(itemView.context)
                )
            }
            adapterClick.onHeaderClick(threeDCase)
        }

        // The show event fires on every bindData call, so a rebind reports again; its position
        // comes from the bean, not the adapter position.
        logParams?.run {
            UserCenterLogHelper.reportShowFeed(
                get("pre_page"),
                get("cur_page"),
                get("sub_id"),
                threeDCase.getId(),
                threeDCase.getPosition().toString(),
                get("extra_params"),
                ImpressionHelper.getImpression(itemView.context))
        }
    }
}
