package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.adapter.AdapterItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_item_lynx_message_left.*

class ChatLynxLeftViewHolder(parent: ViewGroup, viewType: Int, adapterClick: ChatMessageListener) :
    ChatLynxBaseViewHolder(parent, viewType, adapterClick, R.layout.chat_item_lynx_message_left),
    LayoutContainer {

    override val lynxViewContainer: ViewGroup
        get() = lynx_view_container

    override val containerView: View
        get() = itemView

    // Sizes arrive in dp and are converted to pixels; zero or negative values leave that dimension
    // unchanged, e.g. (0, 120) changes only the height.
    override fun setLynxSize(width: Int, height: Int) {
        val viewGroup = lynx_view_container
        val layoutParams = viewGroup.layoutParams
        var isParamsDirty = false

        if (width > 0) {
            layoutParams.width = UIUtils.dpToPx(width)
            // With a non-zero weight, LinearLayout would share out leftover space and override the
            // fixed width set above.
            if (layoutParams is LinearLayout.LayoutParams) {
                // 同时LinearLayout.lp.weight要设为0
                layoutParams.weight = 0f
            }
            isParamsDirty = true
        }

        if (height > 0) {
            layoutParams.height = UIUtils.dpToPx(height)
            isParamsDirty = true
        }
        // Layout params are assigned back only when something changed, so a call with no positive
        // size does not trigger a relayout.
        if (isParamsDirty) {
            viewGroup.layoutParams = layoutParams
        }

    }

    override fun showPlaceholder() {
        lynx_view_container.setBackgroundResource(R.drawable.bg_chat_bubble_left_weak)
        val placeholderImage =
            lynx_view_container?.findViewById<ImageView>(R.id.placeholder_image)
        if (placeholderImage == null) {
            val placeholderErrorImage = createPlaceholderImage(R.drawable.ic_chat_placeholder);
            lynx_view_container.addView(placeholderErrorImage)
        } else {
            placeholderImage.setImageResource(R.drawable.ic_chat_placeholder)
        }

    }

    override fun hidePlaceholder() {
        lynx_view_container.setBackgroundResource(0)

        val placeholderImage =
            lynx_view_container?.findViewById<ImageView>(R.id.placeholder_image)
        if (placeholderImage != null) {
            lynx_view_container.removeView(placeholderImage)
        }

        // 恢复LynxContainer.setInterceptedListener Null
        lynx_view_container.interceptedListener = null

        // reset lynx container
        val lp = lynx_view_container.layoutParams
        // Only the height is reset to wrap content; a width set by setLynxSize stays until the
        // next size call.
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lynx_view_container.layoutParams = lp
        }
    }

    // Only an error whose code is 100 switches the bubble to the error placeholder; a null error
    // or any other code leaves the view as it is.
    override fun onItemLoadError(lynxError: com.lynx.tasm.i?) {
        if (lynxError == null)
            return

        if (lynxError.a() != 100) {
            return
        }
        lynx_view_container.setBackgroundResource(R.drawable.bg_chat_bubble_left_weak)
        // The placeholder view is found by its id, so repeated errors or placeholder calls reuse
        // one ImageView instead of stacking several in the container.
        val placeholderErrorImage = lynx_view_container?.findViewById<ImageView>(R.id.placeholder_image)
        if (placeholderErrorImage == null) {
            val placeholderErrorImage = createPlaceholderImage(R.drawable.ic_chat_load_lynx_error);
            lynx_view_container.addView(placeholderErrorImage)
        } else {
            placeholderErrorImage.setImageResource(R.drawable.ic_chat_load_lynx_error)
        }

        // 设置LynxContainer点击事件
        lynx_view_container.interceptedListener = {
            lynx_view_container.interceptedListener = null

            reloadLynx()
            // Returning true consumes the intercepted event, so the tap that starts the reload is
            // not also delivered to the Lynx content.
            true
        }
    }

    private fun createPlaceholderImage(resImage: Int): ImageView {
        val context = itemView.context
        val errorPlaceholder = ImageView(context)
        errorPlaceholder.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.topMargin = UIUtils.dpToPx(20)
            this.bottomMargin = UIUtils.dpToPx(20)
            this.gravity = Gravity.CENTER
        }
        errorPlaceholder.setImageResource(resImage);
        errorPlaceholder.id = R.id.placeholder_image
        return errorPlaceholder
    }

    override fun bindPayloads(
        position: Int,
        dataHelper: ChatMessageListBuilder,
        payloads: MutableList<Any>,
        item: AdapterItem?
    ) {

        // Only the first payload is read; any later entries in the list are ignored. Incoming
        // messages carry no read status, so only the account supplement is refreshed.
        val `object` = dataHelper.getItemGeneric(position) as UIMessage?
        if (`object` != null) {
            val payload = payloads[0]
            when (payload) {
                "AccountSupplement" -> ({
                    loadAccountSupplement(dataHelper, `object`)
                })()

            }
        }
    }

    override fun bindData(dataHelper: ChatMessageListBuilder, uiNewMessage: UIMessage) {
        super.bindData(dataHelper, uiNewMessage)
        loadAccountSupplement(dataHelper, uiNewMessage)
        avatar_view?.setOnClickListener {
            listener?.onMessageClick(uiNewMessage)
        }
    }

    private fun loadAccountSupplement(dataHelper: ChatMessageListBuilder?, uiMessage: UIMessage) {
        // The returned account may be null while loading; the callback then asks the data helper
        // to notify this message so the row binds again with the loaded account.
        val accountSupplement = AccountCache.getInstance().loadAccount(
            uiMessage.senderId,
            uiMessage.conversationId,
            AccountCallback<String, UserAccount>(dataHelper, uiMessage)
        )
        this.setAvatarAndVip(accountSupplement)
        showSupplementText(accountSupplement)
    }

    private fun setAvatarAndVip(accountSupplement: UserAccount?) {
        avatar_view?.setAvatarImage(accountSupplement?.avatar)
        avatar_view?.setVipImage(accountSupplement?.stamp)
    }

    private fun showSupplementText(accountSupplement: UserAccount?) {
        // 重置Supplement显示
        supplementary_text?.visibility = View.GONE
        if (UIUtils.isNotEmpty(accountSupplement?.officialDesc)) {
            supplementary_text?.apply {
                visibility = View.VISIBLE
                text = accountSupplement?.officialDesc
            }
        }
    }

    class AccountCallback<K, V>(private val dataHelper: ChatMessageListBuilder?, private val uiMessage: UIMessage) : Callback2<K, V> {
        override fun onCall(key: K, value: V) {
             onDataLoaded(key as String?, value as UserAccount?)
        }

        /**
         * The loaded key and value are not used here; the row rebinds and reads the account from
         * the cache again. Nothing happens when no data helper was given.
         */
        fun onDataLoaded(userId: String?, accountSupplement: UserAccount?) {
            if (dataHelper != null) {
                dataHelper.notifyAccountSupplement(uiMessage)
            }
        }
    }
}
