/*
 * Binds a chat message that holds a quote form: a title, two house-level radio buttons (codes 1
 * and 4), a numeric area field, a get-quote button and the sender's avatar. User input flows back
 * into the bound UIQuoteFormMessage: the radio group and QuotePriceWatcher both write
 * houseLevelCode or houseArea and push a HouseLevel2 of level and area through quote.mUiController
 * under quote.keyPrefix. The avatar comes from AccountCache, whose QuoteAvatarCallback asks
 * dataHelper to notify an account supplement for the quote; a bind with the "AccountSupplement"
 * payload then redraws only the avatar. Listeners from the previous bind are detached before views
 * are reset, so programmatic state changes never reach the new quote.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote

import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.account.AccountCache
import com.ss.android.homed.pm_im.account.Callback2
import com.ss.android.homed.pm_im.account.UserAccount
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteFormMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelState
import com.ss.android.homed.pm_im.chat.view.ChatEditView
import com.ss.android.homed.pm_im.chat.view.IChatEditView
import com.ss.android.homed.pu_feed_card.decoration.text.DecimalInputFilter
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.AvatarView
import com.evsaria.android.uikit.view.adapter.AdapterItem
import com.evsaria.android.utils.FontUtil
import kotlinx.android.extensions.LayoutContainer

class ChatQuoteFormViewHolder(
    parent: ViewGroup,
    viewType: Int,
    private val adapterClick: ChatMessageListener
) : BaseChatViewHolder(
    parent,
    R.layout.chat_item_q_form,
    viewType, adapterClick
), LayoutContainer {

    /**
     * Lazily created map from view id to the result of its first lookup, so repeated binds skip
     * findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Watcher attached to et_content by the latest bind, kept so the next bind can remove it
     * before calling setText.
     */
    private var quotePriceWatcher: QuotePriceWatcher? = null

    /**
     * Satisfies LayoutContainer by exposing the recycled item view as the lookup root.
     */
    override val containerView: View?
        get() = itemView

    override fun bind(position: Int, dataHelper: ChatMessageListBuilder, payloads: MutableList<Any>, adapterItem: AdapterItem?) {
        // An item that isn't a UIQuoteFormMessage, or a null item, makes the cast give null, and
        // the bind stops without touching the views.
        val quote = dataHelper.getItemGeneric(position) as UIQuoteFormMessage? ?: return
        if (payloads.isEmpty()) {
            bindQuoteForm(dataHelper, quote)
        } else {
            // Only the first payload is checked; any payload other than "AccountSupplement" falls
            // back to a full rebind.
            when (payloads[0]) {
                // only the sender's account info changed: refresh the avatar
                "AccountSupplement" -> loadAvatar(dataHelper, quote)
                else -> bindQuoteForm(dataHelper, quote)
            }
        }
    }

    private fun bindQuoteForm(dataHelper: ChatMessageListBuilder, quote: UIQuoteFormMessage) {
        findViewByIdCached<SSTextView>(R.id.tv_title)!!.text = quote.content
        // detach the listener of the previously bound message before the buttons are checked
        findViewByIdCached<RadioGroup>(R.id.rg_level)?.setOnCheckedChangeListener(null)
        // Only codes 1 and 4 map to a button; any other code changes neither button's check or
        // typeface.
        when (quote.houseLevelCode) {
            1 -> {
                with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                    this?.run {
                        isChecked = true
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
                with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                    this?.run {
                        isChecked = false
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            4 -> {
                with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                    this?.run {
                        isChecked = true
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
                with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                    this?.run {
                        isChecked = false
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }
        // Holders are recycled, so both branches set every property the other changes: alpha,
        // colour, enabled state, label and focusability. A sent quote has its button, area field
        // and both level buttons disabled.
        if (quote.sent) {
            with(findViewByIdCached<SSTextView>(R.id.tv_getquote)) {
                this?.run {
                    alpha = 0.4f
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    isEnabled = false
                    text = "已获取报价"
                }
            }
            with(findViewByIdCached<ChatEditView>(R.id.et_content)) {
                this?.run {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
            with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                this?.run {
                    isEnabled = false
                }
            }
            with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                this?.run {
                    isEnabled = false
                }
            }
        } else {
            with(findViewByIdCached<SSTextView>(R.id.tv_getquote)) {
                this?.run {
                    alpha = 1.0f
                    setTextColor(ContextCompat.getColor(context, R.color.Red1))
                    isEnabled = true
                    text = "一键获取报价"
                }
            }
            with(findViewByIdCached<ChatEditView>(R.id.et_content)) {
                this?.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
            }
            with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                this?.run {
                    isEnabled = true
                }
            }
            with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                this?.run {
                    isEnabled = true
                }
            }
        }

        // The click listener captures this bind's quote, so it is set on every bind to replace the
        // one from the previous message.
        with(findViewByIdCached<SSTextView>(R.id.tv_getquote)) {
            this?.run {
                setOnClickListener {
                    listener?.getPresenter()?.onQuoteTextClick(itemView.context, quote)
                }
            }
        }
        with(findViewByIdCached<RadioGroup>(R.id.rg_level)) {
            this?.run {
                // Runs only on user checks, because it is attached after the buttons were set
                // above. Picking rb_level_01 stores code 1 and pushes HouseLevel2(1, current
                // houseArea); rb_level_04 does the same with 4.
                setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        R.id.rb_level_01 -> {
                            with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                                this?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                            with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                                this?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            quote.houseLevelCode = 1
                            quote.mUiController.setHouseLevel(
                                quote.keyPrefix,
                                HouseLevelState.HouseLevel2(
                                    1,
                                    quote.houseArea.toString()
                                )
                            )
                        }
                        R.id.rb_level_04 -> {
                            with(findViewByIdCached<RadioButton>(R.id.rb_level_04)) {
                                this?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                            with(findViewByIdCached<RadioButton>(R.id.rb_level_01)) {
                                this?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            quote.houseLevelCode = 4
                            quote.mUiController.setHouseLevel(
                                quote.keyPrefix,
                                HouseLevelState.HouseLevel2(
                                    4,
                                    quote.houseArea.toString()
                                )
                            )
                        }
                    }
                }
            }
        }

        with(findViewByIdCached<ChatEditView>(R.id.et_content)) {
            this?.run {
                FontUtil.applyDinRegular(this)
                // setType and setUuId tag the field with the quote-form type and this message's
                // keyPrefix.
                setType(IChatEditView.TYPE.TYPE_QUOTE_FORM)
                setUuId(quote.keyPrefix)
                // drop the watcher of the previously bound message before the text is reset
                removeTextChangedListener(quotePriceWatcher)
                // Set while no watcher is attached, so filling in the stored area does not write
                // it back or call setHouseLevel.
                setText(quote.houseArea)
                isCursorVisible = false
                // Accepts digits and a decimal point, and DecimalInputFilter(4, 0) further limits
                // what can be typed.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                filters = arrayOf<InputFilter>(DecimalInputFilter(4, 0))
                setOnKeyListener(null)
                isLongClickable = false
                // A new watcher per bind, tied to this quote, with lastValue starting at 0.
                quotePriceWatcher = QuotePriceWatcher(quote)
                addTextChangedListener(quotePriceWatcher)
            }
        }
        loadAvatar(dataHelper, quote)
        with(findViewByIdCached<AvatarView>(R.id.avatar)) {
            this?.run {
                setOnClickListener {
                    listener?.onMessageClick(quote)
                }
            }
        }

        listener?.getPresenter()?.onQuoteTextLongClick(itemView.context, quote)
    }

    /**
     * The returned account, possibly null if not cached yet, is drawn at once; QuoteAvatarCallback
     * reports a later load through dataHelper.
     */
    private fun loadAvatar(dataHelper: ChatMessageListBuilder, quote: UIQuoteFormMessage) {
        val account = AccountCache.getInstance()
            .loadAccount(quote.senderId, quote.conversationId, QuoteAvatarCallback(dataHelper, quote))
        bindAvatar(account)
    }

    /**
     * A null account passes null for both the avatar URL and the VIP stamp.
     */
    private fun bindAvatar(account: UserAccount?) {
        findViewByIdCached<AvatarView>(R.id.avatar)
            ?.setAvatarImage(
                account?.avatarUrl
            )
        findViewByIdCached<AvatarView>(R.id.avatar)?.setVipImage(account?.stamp)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // Drops focus from the area field when the row leaves the window.
        findViewByIdCached<ChatEditView>(R.id.et_content)?.clearFocus()
    }

    fun <T : View> findViewByIdCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null, or a cached view that doesn't cast to T, gives null from `as? T`, so the
        // id is looked up again and the cache entry replaced.
        return viewCache!!.get(id) as? T ?: containerView?.findViewById<T>(id).also {
            viewCache!!.put(id, it)
        }
    }

    /**
     * Keeps quote.houseArea in step with the area field and pushes the new area with the quote's
     * current level code.
     */
    class QuotePriceWatcher(private val quote: UIQuoteFormMessage) : TextWatcher {
        /**
         * Last area parsed by this watcher; it is what gets written to the quote, not the raw
         * text.
         */
        private var lastValue = 0
        override fun afterTextChanged(s: Editable?) {
            val input = s?.toString()
            // a leading zero is removed; the edit calls this watcher again with the trimmed text
            if (input != null && input.startsWith("0")) {
                // Example: typing "05" removes the "0", the nested call parses "5", and both calls
                // then store "5". A lone "0" becomes "", which parses to nothing and stores "0".
                s?.replace(0, 1, "")
            } else {
                // Text that isn't an Int, such as "12.5" or an empty field, stores 0.
                lastValue = input?.toIntOrNull() ?: 0
            }
            quote.houseArea = lastValue.toString()
            quote.mUiController.setHouseLevel(
                quote.keyPrefix, HouseLevelState.HouseLevel2(
                    quote.houseLevelCode,
                    lastValue.toString()
                )
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Holds the data helper and quote so that a finished account load can be reported for this
     * message.
     */
    class QuoteAvatarCallback(
        private val dataHelper: ChatMessageListBuilder,
        private val quote: UIQuoteFormMessage
    ) : Callback2<String, UserAccount?> {
        override fun onCall(k: String?, v: UserAccount?) {
            onAvatarLoaded(k, v)
        }

        /**
         * Both arguments are ignored; the account is read again from AccountCache by loadAvatar
         * when the supplement rebind runs.
         */
        fun onAvatarLoaded(k: String?, v: UserAccount?) {
            dataHelper.notifyAccountSupplement(quote)
        }
    }
}
