/*
 * Binds one user entry of a diagnosis result in the card layout. bindData takes the
 * DiagnosisUserData at the adapter position, fills the avatar, name, date and consult button, and
 * attaches click listeners. The first payload picks a full bind or one of two partial binds, so an
 * adapter can refresh only the listeners or only the text without reloading avatar images. Three
 * nested listener classes each keep the item and position from the bind that built them and
 * forward taps to DiagnosisActionListener. Every branch ends by passing the item view and the
 * item's itemInfo to the shared ClientShowHelper.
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
import com.ss.android.homed.uikit.button.SSTextButton
import com.evsaria.android.uikit.view.AvatarView

class DiagnosisResultUserViewHolderStyleCard(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_result_user_style_card, clientShowHelper) {

    override fun bindData(data: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // If PatchProxy.proxy reports the call as supported, the method returns at once and
        // touches no view, listener or ClientShowHelper; 50064 is the id this method passes to
        // that check.
        if (PatchProxy.proxy(arrayOf(data, position, listener, payloads), this, patchRedirect, false, 50064).isSupported) {
            return
        }
        // dataItem is null whenever data is null; later reads all use safe calls, so a null item
        // binds null text and listeners that ignore taps.
        val dataItem = data?.getItem<DiagnosisUserData>(position, DiagnosisUserData::class)
        // Only the first payload counts: payloads ["light_ui", "just_data"] take the light_ui
        // branch, while a null list, an empty list or any other first value goes to the full bind
        // in else.
        when (payloads?.takeIf { it.isNotEmpty() }?.get(0)) {
            "just_data" -> { // just item listener
                // Listeners are rebuilt instead of reused because each captures dataItem and
                // position when it is built; one left from an earlier bind would report the old
                // item and position.
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
                itemView.findViewById<SSTextButton>(R.id.button_consult).setOnClickListener(ConsultClickListener(dataItem, listener, position))
            }
            "light_ui" -> {
                // Same as the full bind except the avatar and VIP images, so a text refresh leaves
                // the AvatarView images as they were.
                itemView.findViewById<TextView>(R.id.text_author_name).text = dataItem?.authorName
                itemView.findViewById<TextView>(R.id.text_date).text = dataItem?.displayDate
                // INVISIBLE rather than GONE keeps the button's space in the layout when the item
                // is not consultable.
                itemView.findViewById<SSTextButton>(R.id.button_consult).visibility = if (dataItem?.isConsultable == true) View.VISIBLE else View.INVISIBLE
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
                itemView.findViewById<SSTextButton>(R.id.button_consult).setOnClickListener(ConsultClickListener(dataItem, listener, position))
            }
            else -> {
                // Full bind: sets every field, including both images, then the three listeners.
                itemView.findViewById<AvatarView>(R.id.avatar_view).setAvatarImage(dataItem?.avatarImage)
                itemView.findViewById<AvatarView>(R.id.avatar_view).setVipImage(dataItem?.vipImage)
                itemView.findViewById<TextView>(R.id.text_author_name).text = dataItem?.authorName
                itemView.findViewById<TextView>(R.id.text_date).text = dataItem?.displayDate
                itemView.findViewById<SSTextButton>(R.id.button_consult).visibility = if (dataItem?.isConsultable == true) View.VISIBLE else View.INVISIBLE
                itemView.findViewById<AvatarView>(R.id.avatar_view).setOnClickListener(AvatarClickListener(dataItem, listener, position))
                itemView.findViewById<TextView>(R.id.text_author_name).setOnClickListener(AuthorNameClickListener(dataItem, listener, position))
                itemView.findViewById<SSTextButton>(R.id.button_consult).setOnClickListener(ConsultClickListener(dataItem, listener, position))
            }
        }
        // Runs after every branch, including just_data, so the helper always gets the current item
        // view; itemInfo is null when dataItem is null.
        getClientShowHelper().bindItem(itemView, dataItem?.itemInfo)
    }

    /**
     * The item and position are fixed for this instance; a tap does nothing when either the item
     * or the listener is null.
     */
    class AvatarClickListener(private val dataItem: DiagnosisUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 50054).isSupported) {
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
     * Calls onUserClicked just as AvatarClickListener does, so a tap on the name and a tap on the
     * avatar reach the same callback.
     */
    class AuthorNameClickListener(private val dataItem: DiagnosisUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 50055).isSupported) {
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
     * The only listener that calls onConsultClicked; its button may be INVISIBLE but still gets
     * this listener on every bind.
     */
    class ConsultClickListener(private val dataItem: DiagnosisUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 50056).isSupported) {
                return
            }
            dataItem?.let { listener?.onConsultClicked(it, position) }
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Class-level patchRedirect passed to PatchProxy.proxy in bindData; each nested listener class
     * keeps its own.
     */
    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
