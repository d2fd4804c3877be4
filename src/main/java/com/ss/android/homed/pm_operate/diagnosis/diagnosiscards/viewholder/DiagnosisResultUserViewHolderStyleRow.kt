/*
 * Binds one user entry of a diagnosis result in the row layout: avatar, name, date, answer count,
 * tag and a view_good marker. It follows the same payload scheme as the card style. "just_data"
 * rewires only the listeners, "light_ui" refreshes the text and visibility but not the images, and
 * any other case does a full bind. Two nested listener classes send avatar and name taps to
 * onUserClicked. This layout has no consult button, so nothing calls onConsultClicked. Every
 * branch ends with ClientShowHelper.bindItem.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import com.evsaria.android.uikit.view.AvatarView

class DiagnosisResultUserViewHolderStyleRow(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_result_user_style_row, clientShowHelper) {

    override fun bindData(data: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // A supported PatchProxy result skips the whole bind, including the ClientShowHelper call;
        // 50075 is this method's id in that check.
        if (PatchProxy.proxy(arrayOf(data, position, listener, payloads), this, patchRedirect, false, 50075).isSupported) {
            return
        }
        val dataItem = data?.getItem<DiagnosisUserData>(position, DiagnosisUserData::class)
        // The first payload alone selects the branch; null, empty or unknown payloads fall through
        // to the full bind.
        when (payloads?.takeIf { it.isNotEmpty() }?.get(0)) {
            "just_data" -> {
                // Rebuilt on each bind because each listener holds the dataItem and position it
                // was created with.
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
            }
            "light_ui" -> {
                itemView.findViewById<TextView>(R.id.text_author_name).text = dataItem?.authorName
                itemView.findViewById<TextView>(R.id.text_date).text = dataItem?.dateText
                // The text is set before the visibility check, so a blank count is still written
                // but then hidden.
                itemView.findViewById<TextView>(R.id.text_count).text = dataItem?.answerCount
                // GONE, unlike the card's INVISIBLE, drops the view from the layout: an
                // answerCount of " " or null hides it and frees its space.
                itemView.findViewById<TextView>(R.id.text_count).visibility = if (dataItem?.answerCount?.isNotBlank() == true) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.text_tag).text = dataItem?.tag
                itemView.findViewById<TextView>(R.id.text_tag).visibility = if (dataItem?.tag?.isNotBlank() == true) View.VISIBLE else View.GONE
                // Shown only when isVerified is true and hasPraise is set; after isVerified ==
                // true succeeds, dataItem is known to be non-null, so hasPraise needs no safe
                // call.
                itemView.findViewById<View>(R.id.view_good).visibility = if (dataItem?.isVerified == true && dataItem.hasPraise) View.VISIBLE else View.GONE
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
            }
            else -> {
                // Full bind, the only branch that sets the avatar and VIP images.
                itemView.findViewById<AvatarView>(R.id.avatar_view).setAvatarImage(dataItem?.avatarImage)
                itemView.findViewById<AvatarView>(R.id.avatar_view).setVipImage(dataItem?.vipImage)
                itemView.findViewById<TextView>(R.id.text_author_name).text = dataItem?.authorName
                itemView.findViewById<TextView>(R.id.text_date).text = dataItem?.dateText
                itemView.findViewById<TextView>(R.id.text_count).text = dataItem?.answerCount
                itemView.findViewById<TextView>(R.id.text_count).visibility = if (dataItem?.answerCount?.isNotBlank() == true) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.text_tag).text = dataItem?.tag
                itemView.findViewById<TextView>(R.id.text_tag).visibility = if (dataItem?.tag?.isNotBlank() == true) View.VISIBLE else View.GONE
                itemView.findViewById<View>(R.id.view_good).visibility = if (dataItem?.isVerified == true && dataItem.hasPraise) View.VISIBLE else View.GONE
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
            }
        }
        // Runs after all three branches; itemInfo is null when dataItem is null.
        getClientShowHelper().bindItem(itemView, dataItem?.itemInfo)
    }

    /**
     * A tap is ignored when the captured item or listener is null; otherwise it reports the
     * captured position, not the holder's current one.
     */
    class AvatarClickListener(private val dataItem: DiagnosisUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 50067).isSupported) {
                return
            }
            dataItem?.let { listener?.onUserClicked(it, position) }
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Same callback as the avatar listener, so the name and the avatar act as one target.
     */
    class AuthorNameClickListener(private val dataItem: DiagnosisUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 50068).isSupported) {
                return
            }
            dataItem?.let { listener?.onUserClicked(it, position) }
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Class-level patchRedirect passed to PatchProxy.proxy in bindData, separate from the
     * listeners' own.
     */
    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
