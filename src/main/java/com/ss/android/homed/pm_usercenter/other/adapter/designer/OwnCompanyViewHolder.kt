/*
 * Fills one company card row from a CompanyCardInfo. bindItem looks up each child view by id on
 * every call and sets its text, image or rating. It shows each view only when the backing value
 * has content, so a reused row does not keep the fields of a previous company. At the end it
 * installs a click listener that reports this company to the adapter's ServiceCallback.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.text.TextUtils
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.uikit.tags.TagsTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.toVisibility

class OwnCompanyViewHolder(containerView: View, clientShowManager: ClientShowManager?) : BaseViewHolder(containerView, clientShowManager) {

    override val containerView: View = containerView

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bindItem(companyInfo: CompanyCardInfo, adapterClick: ServiceCallback) {
        if (PatchProxy.proxy(arrayOf(companyInfo, adapterClick), this, changeQuickRedirect, false, 57766).isSupported) {
            return
        }

        containerView.findViewById<FixSimpleDraweeView>(R.id.company_icon)?.setImageURI(companyInfo.avatarUrl)
        containerView.findViewById<TextView>(R.id.text_name)?.text = companyInfo.name
        // isNullOrBlank hides the count for null, empty or whitespace-only text. The other text
        // fields below hide only on null or empty.
        containerView.findViewById<TextView>(R.id.follow_count)?.let {
            it.text = companyInfo.followOrDiggStr
            it.visibility = companyInfo.followOrDiggStr.isNullOrBlank().not().toVisibility()
        }
        containerView.findViewById<TextView>(R.id.buy_brand)?.let {
            it.text = companyInfo.recommendTag
            it.visibility = (companyInfo.recommendTag?.isNotEmpty() == true).toVisibility()
        }
        // The rating bar is shown only for a score above zero, so a score of 0 or less hides it.
        containerView.findViewById<RatingBar>(R.id.rating_bar)?.let {
            it.rating = companyInfo.xiaoBangScoreValue
            it.visibility = (companyInfo.xiaoBangScoreValue > 0).toVisibility()
        }

        containerView.findViewById<TextView>(R.id.xiao_bang_score)?.let {
            it.text = companyInfo.xiaoBangScoreString
            it.visibility = (companyInfo.xiaoBangScoreString?.isNotEmpty() == true).toVisibility()
        }

        containerView.findViewById<TextView>(R.id.xiao_bang_rank)?.let {
            it.text = companyInfo.xiaoBangLabel
            it.visibility = (companyInfo.xiaoBangLabel?.isNotEmpty() == true).toVisibility()
        }

        containerView.findViewById<TextView>(R.id.service_people_count)?.let {
            it.text = companyInfo.servicePeople
            it.visibility = (companyInfo.servicePeople?.isNotEmpty() == true).toVisibility()
        }

        containerView.findViewById<TextView>(R.id.price_avg)?.let {
            // TextUtils.isEmpty treats null and an empty string alike, so both set the fixed
            // placeholder text. Visibility is decided separately from avgPrice on the next step.
            it.text = if (TextUtils.isEmpty(companyInfo.avgPrice)) {
                "暂无报价"
            } else {
                companyInfo.avgPrice
            }
            it.visibility = (companyInfo.avgPrice?.isNotEmpty() == true).toVisibility()
        }

        containerView.findViewById<TextView>(R.id.distance)?.let {
            it.text = companyInfo.distance
            it.visibility = (companyInfo.distance?.isNotEmpty() == true).toVisibility()
        }

        containerView.findViewById<TagsTextView>(R.id.service_ability_list)?.let {
            // The list is shown only when serviceAbility is non-null and non-empty. For null, null
            // != false is true and the negation gives false. For an empty list, true != false is
            // true and the negation again gives false. setTags still runs on a hidden view.
            it.visibility = (companyInfo.serviceAbility?.isEmpty() != false).not().toVisibility()
            it.setTags(companyInfo.serviceAbility)
        }

        // A new listener is set on each bind and replaces the previous one, so clicks always
        // report the company bound last.
        itemView.setOnClickListener(ItemClickListener(adapterClick, companyInfo))
    }

}
