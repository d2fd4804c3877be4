/*
 * Binds a request-user row card (avatar, author name, date and a create-diagnosis button) from the
 * data source item at the given position, and uses the first payload to decide how much to redraw.
 * A "just_data" payload only replaces the three click listeners. "light_ui" also refreshes the
 * texts and the button visibility but leaves the avatar images alone. Any other payload, or none,
 * does a full bind. The listeners are small nested classes that hold the card and position
 * captured at bind time and forward clicks to the DiagnosisActionListener, and every path ends by
 * handing the item view and the card's itemInfo to the ClientShowHelper.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserCard
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.synthetic.main.card_diagnosis_request_user_style_row.*

class DiagnosisRequestUserViewHolderStyleRow(position: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper)
    : BaseDiagnosisViewHolder(position, parent, R.layout.card_diagnosis_request_user_style_row, clientShowHelper) {
    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, actionListener: DiagnosisActionListener?, payloads: List<Any>?) {

        // If the patch proxy reports the call as supported, the method returns at once, so nothing
        // is bound and the client-show helper is not called.
        if (PatchProxy.proxy(arrayOf(dataSource, (position), actionListener, payloads), this, changeQuickRedirect, false, 49980).isSupported) {
            return
        }
        // card is null at least when dataSource is null; every view update below uses safe calls,
        // so a null card sets the texts to null and hides the create button.
        val card =  dataSource?.getItem(position, DiagnosisRequestUserCard::class)
        // Only the first payload is examined; a null or empty list yields null, which falls
        // through to the full bind.
        val payload = payloads?.takeIf { it.isNotEmpty() }?.get(0)
        if (payload == "just_data") {
            //只绑onClickListener, 其他不变
            avatar_view.setOnClickListener(RequestUserAvatarClickListener(card, actionListener, position))
            text_author_name.setOnClickListener(RequestUserAuthorNameClickListener(card, actionListener, position))
            button_create_diagnosis.setOnClickListener(RequestUserCreateDiagnosisClickListener(card, actionListener, position))
        } else if (payload == "light_ui") {
            text_author_name.text = card?.authorName
            text_date.text = card?.date
            // INVISIBLE rather than GONE keeps the button's space in the row, so the layout does
            // not shift when the flag changes; only an explicit true shows it, and false or a null
            // card hides it.
            button_create_diagnosis.visibility = if (card?.isShowCreateButton == true) View.VISIBLE else View.INVISIBLE
            avatar_view.setOnClickListener(RequestUserAvatarClickListener(card, actionListener, position))
            text_author_name.setOnClickListener(RequestUserAuthorNameClickListener(card, actionListener, position))
            button_create_diagnosis.setOnClickListener(RequestUserCreateDiagnosisClickListener(card, actionListener, position))
        } else {
            // Only the full bind touches the avatar and VIP images, which is what separates it
            // from the "light_ui" branch.
            avatar_view.setAvatarImage(card?.avatarImage)
            avatar_view.setVipImage(card?.vipImage)
            text_author_name.text = card?.authorName
            text_date.text = card?.date
            button_create_diagnosis.visibility = if (card?.isShowCreateButton == true) View.VISIBLE else View.INVISIBLE
            avatar_view.setOnClickListener(RequestUserAvatarClickListener(card, actionListener, position))
            text_author_name.setOnClickListener(RequestUserAuthorNameClickListener(card, actionListener, position))
            button_create_diagnosis.setOnClickListener(RequestUserCreateDiagnosisClickListener(card, actionListener, position))
        }
        // Runs after all three branches, including "just_data", with itemInfo null when card is
        // null.
        getClientShowHelper().bindItem(this.itemView, card?.itemInfo)
    }

    // Avatar clicks report through onCardClick, the same callback as the author-name listener; a
    // null card or a null actionListener makes the click a no-op.
    private class RequestUserAvatarClickListener(private val card: DiagnosisRequestUserCard?, private val actionListener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49973).isSupported) {
                return
            }
            if (card != null && actionListener != null) {
                actionListener.onCardClick(card, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private class RequestUserAuthorNameClickListener(private val card: DiagnosisRequestUserCard?, private val actionListener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49974).isSupported) {
                return
            }
            if (card != null && actionListener != null) {
                actionListener.onCardClick(card, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // Unlike the avatar and author-name listeners, the create button reports through
    // onSecondaryClick, with the same null checks.
    private class RequestUserCreateDiagnosisClickListener(private val card: DiagnosisRequestUserCard?, private val actionListener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49975).isSupported) {
                return
            }
            if (card != null && actionListener != null) {
                actionListener.onSecondaryClick(card, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // Passed to each PatchProxy.proxy call in bindData; each nested listener class declares its
    // own field for its onClick.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
