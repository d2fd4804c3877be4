/*
 * Renders an outgoing chat card for a designer: an image, three text lines, the sender's avatar
 * and a delivery status. It also reports display and click events through the base class's
 * ChatMessageListener. bind reads the item for the position, looks up the child views, and uses
 * the first payload to choose how much to redraw. The avatar is read from AccountCache with a
 * DesignerDataCallback that later asks ChatMessageListBuilder to notify this item again. A card
 * click either finishes the top activity, when the previous page belongs to the same author, or
 * passes the button text to onUrlClickWithLog.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIExtraMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem

class ChatFakeDesignerRightViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener) : BaseChatViewHolder(parent, 2131493439, viewType, adapterClick) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var designerItem: UIExtraMessage? = null
    /**
     * The view fields are looked up again on every bind, so they always refer to the current
     * itemView. They are nullable, so setAvatar and updateStatus skip any view the layout lacks.
     */
    private var avatarView: AvatarView? = null
    private var statusImage: ImageView? = null
    private var statusText: TextView? = null
    private var progressBar: ProgressBar? = null

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: List<Any>, adapterItem: AdapterItem?) {
        // When PatchProxy reports the call as supported, the method returns before running its own
        // body. Every method below has this same guard.
        if (PatchProxy.proxy(arrayOf(position, dataHelper, payloads, adapterItem), this, changeQuickRedirect, false, 45429).isSupported) {
            return
        }
        // If the item at this position is null, nothing is bound and the row keeps the contents
        // from its previous binding.
        val c:UIExtraMessage = dataHelper.getItemGeneric(position) as UIExtraMessage? ?: return
        designerItem = c
        // The views are found before the payload branch because all three branches write to them.
        avatarView = itemView.findViewById(R.id.avatar_view)
        statusImage = itemView.findViewById(R.id.status_img)
        statusText = itemView.findViewById(R.id.status_tv)
        progressBar = itemView.findViewById(R.id.progress_bar)

        // Only payloads[0] is checked. With no payload the whole card is drawn,
        // "AccountSupplement" refreshes only the avatar, "unAccountSupplement" refreshes only the
        // status, and any other payload changes nothing.
        if (payloads.isEmpty()) {
            bindDesignerCard(dataHelper, c)
        } else if ("AccountSupplement" == payloads[0]) {
            loadAccountInfo(dataHelper, c)
        } else if ("unAccountSupplement" == payloads[0]) {
            updateStatus(c)
        }
    }

    private fun bindDesignerCard(dataHelper: ChatMessageListBuilder?, c:UIExtraMessage ) {
        if (PatchProxy.proxy(arrayOf(dataHelper, c), this, changeQuickRedirect, false, 45433).isSupported) {
            return
        }
        loadAccountInfo(dataHelper, c)
        bindDesignerInfo(c)
        updateStatus(c)
        avatarView?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 45426).isSupported) {
                        return
                    }
                    // The whole message is passed to onMessageClick, not only the sender id.
                    super@ChatFakeDesignerRightViewHolder.listener?.onMessageClick(c)
                }
            })
        }
        // The display log uses senderId as the author id and tips as the from-author id, marked
        // "fake" with the sub id "be_null". It is sent on every full bind, so a recycled row that
        // is bound again logs its display again.
        val builder = LogParams.create().setControlsName("designer_card").setAuthorId(c.senderId).setFromAuthorId(
            c.tips
        ).setExtraParams("fake").setSubId("be_null")
        val logParams = builder.eventClientShow()
        listener?.logDisplay(logParams)
    }

    private fun bindDesignerInfo(c: UIExtraMessage) {
        if (PatchProxy.proxy(arrayOf(c), this, changeQuickRedirect, false, 45430).isSupported) {
            return
        }
        val itemView = itemView
        val image = itemView.findViewById<FixSimpleDraweeView>(R.id.image_head_iv)
        image.setImageURI(c.imageUrl)
        val tek = itemView.findViewById<TextView>(R.id.text_designer_title)
        // Fields go to the views named by these ids: jumpUrl to text_designer_title, title to
        // text_designer_name, and subtitle to text_designer_work_year.
        tek.setText(c.jumpUrl)
        val subtitle = itemView.findViewById<TextView>(R.id.text_designer_name)
        subtitle.setText(c.title)
        val title = itemView.findViewById<TextView>(R.id.text_designer_work_year)
        title.setText(c.subtitle)

        itemView.findViewById<ConstraintLayout>(R.id.root_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 45427).isSupported) {
                        return
                    }
                    // With no listener, a click neither logs nor navigates.
                    if (super@ChatFakeDesignerRightViewHolder.listener != null) {
                        // Unlike the display log, the click log takes extraInfo as the author id.
                        // extraInfo is also the id compared against the previous page's user.
                        val builder = LogParams.create().setCurPage("page_im_chat").setControlsName("designer_card").setAuthorId(c.extraInfo).setFromAuthorId(c.tips).setExtraParams("fake")
                        val logParams = builder.eventClickEvent()
                        // If the matching page was closed, only the click is logged. Otherwise
                        // buttonText is passed as the URL to open, together with the click log.
                        if (!closeMatchingActivity(c.extraInfo)) {
                            super@ChatFakeDesignerRightViewHolder.listener?.onUrlClickWithLog(c.buttonText, logParams)
                        } else {
                            super@ChatFakeDesignerRightViewHolder.listener?.logClick(logParams)
                        }
                    }
                }
            })
    }

    /**
     * 上一个页面是同一作者的 OtherActivity 时，关闭当前页面
     */
    private fun closeMatchingActivity(authorId: String?): Boolean {
        // For this method a supported patch also supplies the Boolean to return.
        val result = PatchProxy.proxy(arrayOf<Any?>(authorId), this, changeQuickRedirect, false, 45431)
        if (result.isSupported) {
            return result.result as Boolean
        }

        try {
            // Example: if the previous activity's class name contains "OtherActivity", its intent
            // has user_id "42", and authorId is "42", the top activity is finished and the result
            // is true. A null authorId, any other activity, or any exception gives false.
            val Precedingitem = ActivityStack2.getPreviousActivity()

            if (Precedingitem is LoadingActivity<*>) {
                val prActivity = Precedingitem as LoadingActivity<*>
                val name = prActivity.javaClass.name
                if (name.contains("OtherActivity") && authorId != null && authorId == prActivity.intent?.getStringExtra("user_id")) {
                    // The top activity is finished, not the previous one, so the user lands back
                    // on the author's page instead of opening a second copy.
                    ActivityStack2.getTopActivity().finish()
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }
    /**
     * Holds the data helper and the message rather than the view holder. When the account arrives,
     * the refresh goes through the list, not through whichever row this holder is showing by then.
     */
    private class DesignerDataCallback<K, V> internal constructor(
        private val dataHelper: ChatMessageListBuilder?,
        private val item: UIExtraMessage
    ) : Callback2<K, V> {
        override fun onCall(k: K, v: V) {
            // Both arguments are cast to String? and UserAccount?, but handleAccount does not use
            // either of them.
            handleAccount(k as String?, v as UserAccount?)
        }

        fun handleAccount(senderId: String?, userAccount: UserAccount?) {
            if (PatchProxy.proxy(arrayOf<Any?>(senderId, userAccount), this, changeQuickRedirect, false, 45425).isSupported) {
                return
            }
            // With a null dataHelper, nothing is refreshed.
            dataHelper?.notifyAccountSupplement(item)
        }
    }


    private fun loadAccountInfo(dataHelper: ChatMessageListBuilder?, message: UIExtraMessage) {
        if (PatchProxy.proxy(arrayOf(dataHelper, message), this, changeQuickRedirect, false, 45428).isSupported) {
            return
        }
        // Each call builds a new callback. Whatever getAccount returns, null included, goes
        // straight to setAvatar.
        val userAccount = AccountCache.getInstance().getAccount(
            message.senderId, DesignerDataCallback<String, UserAccount>(
                dataHelper, message
            )
        )
        setAvatar(userAccount)
    }

    private fun setAvatar(account: UserAccount?) {
        if (PatchProxy.proxy(arrayOf(account), this, changeQuickRedirect, false, 45434).isSupported) {
            return
        }
        avatarView?.setAvatarImage(account?.avatar)
        avatarView?.setVipImage(account?.stamp)
    }

    private fun updateStatus(message: UIMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 45432).isSupported) {
            return
        }
        // The checks run in order: enabled shows the progress bar, else mute shows the status
        // image, else the text is shown. Text example: top true gives "已读" with the view selected,
        // and top false gives "未读" unselected.
        if (message.enabled) {
            statusImage?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            statusText?.visibility = View.GONE
        } else if (message.mute) {
            statusImage?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            statusText?.visibility = View.GONE
        } else {
            statusImage?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            statusText?.visibility = View.VISIBLE
            if (message.top) {
                statusText?.isSelected = true
                statusText?.text = "已读"
            } else {
                statusText?.isSelected = false
                statusText?.text = "未读"
            }
        }
    }
}
