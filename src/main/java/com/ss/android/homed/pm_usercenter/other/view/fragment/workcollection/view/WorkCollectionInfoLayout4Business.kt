/*
 * Shows the business variant of a work collection info card. init inflates the business layout
 * with a background and bottom padding. bindInfo fills the cover, budget, cost, duration, provider
 * icon, labels, platform, style, avatar and follow row from a WorkCollectionInfo. Each field is
 * shown when present and hidden or cleared when blank, so a rebind with new data does not leave
 * old values visible. Taps on the style text and the refresh text are forwarded to the
 * WorkCollectionInfoCallback as onCoverClick and onRefresh2, and onInfoShown is reported whenever
 * a style is bound.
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

class WorkCollectionInfoLayout4Business(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WorkCollectionInfoLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.pm_usercenter_layout_work_collection_info_business, this)
        setBackgroundResource(R.drawable.bg_work_collection_info)
        // Bottom padding is 94dp converted to pixels, so the gap under the content scales with
        // screen density; the top and sides stay at 0.
        val padding = UIUtils.dpToPx(94)
        setPadding(0, 0, 0, padding)
    }

    override fun bindInfo(workCollectionInfo: WorkCollectionInfo,  callback: WorkCollectionInfoCallback) {
        // When the PatchProxy hook handles the call, no view is touched.
        if (PatchProxy.proxy(arrayOf<Any>(workCollectionInfo, callback), this, changeQuickRedirect, false, 63827).isSupported) {
            return
        }
        // Images are set when a URL is present and cleared when it is blank, so no image from an
        // earlier bind stays shown.
        if (!workCollectionInfo.coverUrl.isNullOrBlank()) {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivCover)?.setImageURI(workCollectionInfo.coverUrl)
        } else {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivCover)?.setImageURI(null as String?)
        }
        // Blank text fields become INVISIBLE rather than GONE, so they keep their space and views
        // constrained to them do not move.
        if (!workCollectionInfo.budget.isNullOrBlank()) {
            findCachedViewById<SSTextView>(R.id.tvBudget)?.visibility = VISIBLE
            findCachedViewById<SSTextView>(R.id.tvBudget)?.text = workCollectionInfo.budget
        } else {
            findCachedViewById<SSTextView>(R.id.tvBudget)?.visibility = INVISIBLE
        }
        if (!workCollectionInfo.cost.isNullOrBlank()) {
            findCachedViewById<TextView>(R.id.tvCost)?.visibility = VISIBLE
            findCachedViewById<TextView>(R.id.tvCost)?.text = workCollectionInfo.cost
        } else {
            findCachedViewById<TextView>(R.id.tvCost)?.visibility = INVISIBLE
        }
        if (!workCollectionInfo.duration.isNullOrBlank()) {
            findCachedViewById<TextView>(R.id.tvDuration)?.visibility = VISIBLE
            findCachedViewById<TextView>(R.id.tvDuration)?.text = workCollectionInfo.duration
        } else {
            findCachedViewById<TextView>(R.id.tvDuration)?.visibility = INVISIBLE
        }
        if (!workCollectionInfo.providerIconUrl.isNullOrBlank()) {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivProvider)?.setImageURI(workCollectionInfo.providerIconUrl)
        } else {
            findCachedViewById<FixSimpleDraweeView>(R.id.ivProvider)?.setImageURI(null as String?)
        }
        // takeIf turns an empty list into null, so null and empty labels both take the hide
        // branch. That branch also runs when layoutLabels is not found, and its own call is
        // null-safe.
        workCollectionInfo.labels?.takeIf { it.isNotEmpty() }?.let {
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.visibility = VISIBLE
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.setLabels(it)
        } ?: kotlin.run {
            findCachedViewById<LabelsLayout>(R.id.layoutLabels)?.visibility = INVISIBLE
        }
        if (!workCollectionInfo.platform.isNullOrBlank()) {
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.visibility = VISIBLE
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.text = workCollectionInfo.platform
        } else {
            findCachedViewById<TextView>(R.id.tvPlatfrom)?.visibility = INVISIBLE
        }
        // A Group sets the visibility of all the views it references together, so the whole more
        // row appears or disappears at once. onInfoShown fires on every bind that has a style,
        // including rebinds with the same data.
        if (!workCollectionInfo.style.isNullOrBlank()) {
            findCachedViewById<Group>(R.id.groupMore)?.visibility = VISIBLE
            findCachedViewById<TextView>(R.id.tvStyle)?.text = workCollectionInfo.style
            // Each bind replaces the previous listener; a tap on the style text calls
            // onCoverClick, not anything on the cover image.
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
        // The follow row needs both follow text and at least one avatar. If either is missing, the
        // whole group is GONE, and the old text and avatars stay set but unseen.
        if (!workCollectionInfo.followText.isNullOrBlank() && !workCollectionInfo.followAvatars.isNullOrEmpty()) {
            findCachedViewById<Group>(R.id.groupFollow)?.visibility = VISIBLE
            findCachedViewById<TextView>(R.id.tvFollow)?.text = workCollectionInfo.followText
            findCachedViewById<AvatarGroupView18>(R.id.viewAvatars)?.setAvatars(workCollectionInfo.followAvatars)
        } else {
            findCachedViewById<Group>(R.id.groupFollow)?.visibility = GONE
        }
        // Refresh is wired on every bind regardless of the data, so it works even when every other
        // field is blank.
        findCachedViewById<TextView>(R.id.tvRefresh)?.setOnClickListener(OnFollowClickListener(callback))
    }

    /**
     * Forwards a tap to callback.onCoverClick, holding the callback from the bindInfo call that
     * attached it.
     */
    private class OnMoreClickListener(private val callback: WorkCollectionInfoCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 63824).isSupported) {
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
     * Forwards a tap on the refresh text to callback.onRefresh2.
     */
    private class OnFollowClickListener(private val callback: WorkCollectionInfoCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 63825).isSupported) {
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
     * Hook field read by every PatchProxy.proxy call in this class; it stays null unless something
     * assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
