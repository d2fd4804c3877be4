/*
 * Binds a diagnosis result row backed by a DiagnosisCardQ. bindData looks up the card for the
 * position. A "just_data" payload rebinds only the three button click listeners; any other payload
 * also sets button visibility and comment-button styling. Both paths then register the row with
 * the shared ClientShowHelper. Each button gets its own listener object that captures the card,
 * action listener and position at bind time, so stale values stay in effect until the row is bound
 * again.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardQ
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import com.ss.android.homed.uikit.button.SSTextButton

class DiagnosisResultInteractViewHolder(viewType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(viewType, parent, R.layout.card_diagnosis_result_interact_style_row, clientShowHelper) {
    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // When the proxy reports the call as supported, bindData returns at once, skipping both
        // the binding and the ClientShowHelper registration.
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, quickRedirect, false, 50010).isSupported) {
            return
        }

        // A null dataSource gives null data, and every later step tolerates that: the appointment
        // and comment buttons are hidden and clicks do nothing.
        val data = dataSource?.getItem(position, DiagnosisCardQ::class) as DiagnosisCardQ?

        val payload = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        // a "just_data" payload only rebinds the click listeners
        if (payload == "just_data") {
            bindClickListeners(data, position, listener)
        } else {
            bindCardData(data, position, listener)
        }
        // This runs on both paths, so a "just_data" rebind also re-registers the row; itemInfo is
        // passed as null when no card was found.
        getClientShowHelper().bindItem(itemView, data?.itemInfo)
    }

    private fun bindCardData(data: DiagnosisCardQ?, position: Int, listener: DiagnosisActionListener?) {
        if (PatchProxy.proxy(arrayOf(data, position, listener), this, quickRedirect, false, 50013).isSupported) {
            return
        }

        bindButtons(data, position, listener)
    }

    private fun bindButtons(data: DiagnosisCardQ?, position: Int, listener: DiagnosisActionListener?) {
        if (PatchProxy.proxy(arrayOf(data, position, listener), this, quickRedirect, false, 50014).isSupported) {
            return
        }

        val btnAppointment = itemView.findViewById<SSTextButton>(R.id.button_appointment)
        // Comparing with true hides the button when either the card or its flag is null.
        btnAppointment.visibility = if (data?.showAppointment == true) View.VISIBLE else View.GONE

        val btnComment = itemView.findViewById<SSTextButton>(R.id.button_comment)
        btnComment.visibility = if (data?.showComment == true) View.VISIBLE else View.GONE
        // The commented flag chooses the label, background drawable and text colour together; a
        // null card counts as not commented.
        btnComment.text = if (data?.commented == true) "已评价" else "评价"
        btnComment.setBackgroundResource(if (data?.commented == true) R.drawable.rectangle_black5_4dp else R.drawable.rectangle_blue0_4dp)
        btnComment.setTextColor(btnComment.resources.getColor(if (data?.commented == true) R.color.black40 else R.color.black0))

        // Listeners are attached last, so a full bind ends with the same listeners as the
        // "just_data" path.
        bindClickListeners(data, position, listener)
    }

    private fun bindClickListeners(data: DiagnosisCardQ?, position: Int, listener: DiagnosisActionListener?) {
        if (PatchProxy.proxy(arrayOf(data, position, listener), this, quickRedirect, false, 50012).isSupported) {
            return
        }

        // The consultation button gets a listener but no visibility change here, so it keeps
        // whatever state the layout gives it.
        val btnConsultation = itemView.findViewById<SSTextButton>(R.id.button_consultation)
        btnConsultation.setOnClickListener(ConsultationClickListener(data, listener, position))

        val btnAppointment = itemView.findViewById<SSTextButton>(R.id.button_appointment)
        btnAppointment.setOnClickListener(AppointmentClickListener(data, listener, position))

        val btnComment = itemView.findViewById<SSTextButton>(R.id.button_comment)
        btnComment.setOnClickListener(CommentClickListener(data, listener, position))
    }

    /**
     * Holds the card and position from the bind that created it; a click after the row moves still
     * reports that earlier position.
     */
    class ConsultationClickListener(private val data: DiagnosisCardQ?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 50006).isSupported) {
                return
            }
            // Forwards only when both the card and the action listener are non-null; otherwise the
            // click is ignored.
            data?.let { listener?.onConsultationClick(it, position) }
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    class AppointmentClickListener(private val data: DiagnosisCardQ?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 50007).isSupported) {
                return
            }
            // Same rule as consultation: a null card or null listener makes the click a no-op.
            data?.let { listener?.onAppointmentClick(it, position) }
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    class CommentClickListener(private val data: DiagnosisCardQ?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 50008).isSupported) {
                return
            }
            // Fires even when the card is already commented, since the handler does not check the
            // commented flag.
            data?.let { listener?.onCommentClick(it, position) }
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
