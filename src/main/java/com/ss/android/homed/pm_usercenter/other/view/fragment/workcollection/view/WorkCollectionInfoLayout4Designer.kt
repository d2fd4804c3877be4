/*
 * Shows the designer variant of a work collection info card. init inflates the designer layout
 * with the shared background and a 94dp bottom padding. bindInfo maps a WorkCollectionInfo onto
 * the cover, budget, back price, design cost, labels, platform, style, avatar and follow row.
 * Compared with the business variant, it has back price and design cost in place of cost, duration
 * and provider icon. Present fields are shown and blank ones are hidden or cleared. The style and
 * refresh taps reach the callback as onCoverClick and onRefresh2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.WorkCollectionInfo
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarGroupView18
import com.evsaria.android.uikit.view.LabelsLayout

class WorkCollectionInfoLayout4Designer(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WorkCollectionInfoLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.pm_usercenter_layout_work_collection_info_designer, this)
        setBackgroundResource(R.drawable.bg_work_collection_info)
        // Padding is converted from 94dp, so the gap under the content scales with screen density.
        val padding = UIUtils.dpToPx(94)
        setPadding(0, 0, 0, padding)
    }

    override fun bindInfo(workCollectionInfo: WorkCollectionInfo,  callback: WorkCollectionInfoCallback) {
        // When the PatchProxy hook handles the call, no view is changed.
        if (PatchProxy.proxy(arrayOf<Any>(workCollectionInfo, callback), this, changeQuickRedirect, false, 63832).isSupported) {
            return
        }
        // Clearing the image URI when the value is blank keeps a cover from an earlier bind from
        // staying on screen.
        if (!workCollectionInfo.coverUrl.isNullOrBlank()) {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivCover)?.setImageURI(workCollectionInfo.coverUrl)
        } else {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivCover)?.setImageURI(null as String?)
        }
        if (!workCollectionInfo.budget.isNullOrBlank()) {
            findCachedViewById<SSTextView>(R.id.tvBudget)?.visibility = View.VISIBLE
            findCachedViewById<SSTextView>(R.id.tvBudget)?.text = workCollectionInfo.budget
        } else {
            findCachedViewById<SSTextView>(R.id.tvBudget)?.visibility = INVISIBLE
        }
        // Back price and design cost use GONE, unlike budget's INVISIBLE. When they are blank
        // their space collapses, and neighbours constrained to them shift.
        if (!workCollectionInfo.backPrice.isNullOrBlank()) {
            findCachedViewById<SSTextView>(R.id.tvBackPrice)?.visibility = View.VISIBLE
            findCachedViewById<SSTextView>(R.id.tvBackPrice)?.text = workCollectionInfo.backPrice
        } else {
            findCachedViewById<SSTextView>(R.id.tvBackPrice)?.visibility = GONE
        }
        if (!workCollectionInfo.designCost.isNullOrBlank()) {
            findCachedViewById<SSTextView>(R.id.tvDesignCost)?.visibility = View.VISIBLE
            findCachedViewById<SSTextView>(R.id.tvDesignCost)?.text = workCollectionInfo.designCost
        } else {
            findCachedViewById<SSTextView>(R.id.tvDesignCost)?.visibility = View.GONE
        }
        // Null and empty labels both hide the layout, because takeIf returns null for an empty
        // list.
        workCollectionInfo.labels?.takeIf { it.isNotEmpty() }?.let {
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.visibility = View.VISIBLE
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.setLabels(it)
        } ?: kotlin.run {
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.visibility = INVISIBLE
        }

        if (!workCollectionInfo.platform.isNullOrBlank()) {
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.visibility = View.VISIBLE
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.text = workCollectionInfo.platform
        } else {
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.visibility = INVISIBLE
        }
        // Style gates the whole more Group, and callback.onInfoShown is called each time a bind
        // finds a style.
        if (!workCollectionInfo.style.isNullOrBlank()) {
            findCachedViewById<Group>(R.id.groupMore)?.visibility = View.VISIBLE
            findCachedViewById<TextView>(R.id.tvStyle)?.text = workCollectionInfo.style
            findCachedViewById<TextView>(R.id.tvStyle)?.setOnClickListener(OnMoreClickListener(callback))
            callback.onInfoShown()
        } else {
            findCachedViewById<Group>(R.id.groupMore)?.visibility = GONE
        }
        if (!workCollectionInfo.avatarUrl.isNullOrBlank()) {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivAvatar)?.setImageURI(workCollectionInfo.avatarUrl)
        } else {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivAvatar)?.setImageURI(null as String?)
        }
        // The follow row is shown only when follow text and a non-empty avatar list are both
        // present.
        if (!workCollectionInfo.followText.isNullOrBlank() && !workCollectionInfo.followAvatars.isNullOrEmpty()) {
            findCachedViewById<Group>(R.id.groupFollow)?.visibility = View.VISIBLE
            findCachedViewById<TextView>(R.id.tvFollow)?.text = workCollectionInfo.followText
            findCachedViewById<AvatarGroupView18>(R.id.viewAvatars)?.setAvatars(workCollectionInfo.followAvatars)
        } else {
            findCachedViewById<Group>(R.id.groupFollow)?.visibility = View.GONE
        }
        // The refresh listener is attached on every bind, whatever the data holds.
        findCachedViewById<TextView>(R.id.tvRefresh)?.setOnClickListener(OnFollowClickListener(callback))
    }

    /**
     * A tap on the style text goes to onCoverClick.
     */
    private class OnMoreClickListener(private val callback: WorkCollectionInfoCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 63829).isSupported) {
                return
            }
            callback.onCoverClick()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A tap on the refresh text goes to onRefresh2.
     */
    private class OnFollowClickListener(private val callback: WorkCollectionInfoCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 63830).isSupported) {
                return
            }
            callback.onRefresh2()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Hook field read by every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
