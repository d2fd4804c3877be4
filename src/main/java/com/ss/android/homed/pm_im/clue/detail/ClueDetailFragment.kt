/*
 * Shows a decoration clue read from the fragment arguments and filled by the view model through
 * LiveData. onActivityCreated attaches the observers, passes the arguments to initWithArgs and
 * wires the send and floor-plan clicks. Each observer looks up its view by id on every emission
 * and does nothing while the fragment has no view. Send asks the view model to send the decoration
 * info and then closes the activity.
 */
package com.ss.android.homed.pm_im.clue.detail

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage
import com.evsaria.android.uikit.base.fragment.LoadingFragment

/**
 * The decoration clue card opened from the chat or the clue list: budget, city, house status,
 * type, area, people, demand text and floor-plan picture of the user's decoration info, plus the
 * contact row with its call and send-to-chat buttons. Reads the keys ClueDetailActivity puts.
 */
class ClueDetailFragment : LoadingFragment<ClueDetailFragmentViewModel>() {

    override fun getLayoutId(): Int = R.layout.im_fragment_clue_detail

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are attached before initWithArgs, so values the view model sets while
        // initialising reach the views.
        observeViewModel()
        val args = arguments
        // Missing arguments fall back to user id 0, a null conversation, not self and no
        // decoration info.
        val targetUserId = args?.getLong("key_target_user_id") ?: 0L
        val conversationId = args?.getString("key_conversation_id")
        val isSelf = args?.getBoolean("key_is_self") ?: false
        val info = args?.getParcelable<DecorationInfoMessage>("key_decoration_info")
        viewModel.initWithArgs(targetUserId, conversationId, isSelf, info, getFromPageId(), "page_deco_info_card")
        view?.findViewById<View>(R.id.tv_clue_send)?.setOnClickListener {
            viewModel.sendDecoration()
            // The activity finishes right after sendDecoration returns, without waiting for any
            // result.
            activity?.finish()
        }
        view?.findViewById<View>(R.id.iv_clue_house_type_image)?.setOnClickListener {
            viewModel.openHouseImageGallery(activity)
        }
    }

    /**
     * Builds an observer that writes each Spanned to the TextView with the given id; a null value
     * empties that text.
     */
    private fun bindText(id: Int): Observer<Spanned> = Observer { text ->
        view?.findViewById<TextView>(id)?.text = text
    }

    private fun observeViewModel() {
        viewModel.getNotifyBudget().observe(this, Observer { view?.findViewById<TextView>(R.id.tv_clue_budget)?.text = it })
        viewModel.getNotifyCity().observe(this, bindText(R.id.tv_clue_city))
        viewModel.getNotifyHouseStatus().observe(this, bindText(R.id.tv_clue_house_status))
        viewModel.getNotifyHouseType().observe(this, bindText(R.id.tv_clue_house_type))
        viewModel.getNotifyHouseArea().observe(this, bindText(R.id.tv_clue_house_area))
        viewModel.getNotifyHousePeople().observe(this, bindText(R.id.tv_clue_house_people))
        viewModel.getNotifyDemandDesc().observe(this, bindText(R.id.tv_clue_demand_desc))
        viewModel.getNotifyHouseTypeImage().observe(this, Observer { image: Image? ->
            view?.findViewById<SimpleDraweeView>(R.id.iv_clue_house_type_image)?.let {
                // With no floor-plan image the picture is hidden, and setImageURI then receives
                // null.
                it.visibility = if (image == null) View.GONE else View.VISIBLE
                it.setImageURI(image?.getUrl())
            }
        })
        // first: the contact text, second: a phone to call is shown, third: it can be sent to the chat.
        viewModel.getNotifyContact().observe(this, Observer { contact ->
            view?.findViewById<TextView>(R.id.tv_clue_contact)?.text = contact?.first
            view?.findViewById<View>(R.id.tv_clue_call)?.visibility = if (contact?.second == true) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.tv_clue_send)?.visibility = if (contact?.third == true) View.VISIBLE else View.GONE
            // The call listener is replaced on each contact emission, so a tap dials the text of
            // the latest contact.
            view?.findViewById<View>(R.id.tv_clue_call)?.setOnClickListener {
                contact?.first?.toString()?.let { phone -> viewModel.callPhone(phone) }
            }
        })
        // Null or blank numbers are ignored.
        viewModel.getNotifyPhoneCall().observe(this, Observer { phone ->
            if (!phone.isNullOrBlank()) viewModel.callPhone(phone)
        })
        // A null error value counts as no error and shows the content.
        viewModel.getNotifyShowError().observe(this, Observer { error ->
            if (error == true) showError() else showContent()
        })
    }
}
