/*
 * Binds a left-side designer-info row from a UIArrayMessage: key goes to the title, value to the
 * price and the items, joined with spaces, to the location line. bind chooses a full fill or an
 * avatar-only refresh by payload. bindAccount reads the sender's account from AccountCache; when
 * the account loads later, it asks the data helper to notify the message so the row rebinds with
 * the "AccountSupplement" payload. The avatar listener comes from avatarClick, which the
 * right-side holder overrides to supply its own listener type.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

/**
 * Row for a designer-info card (left side): the sender's avatar, the designer's title, price and
 * service locations. Each full bind reports the card as shown.
 */
public class ChatDesignerInfoLeftViewHolder extends BaseChatViewHolder {
    private final AvatarView avatarView;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView locationText;

    public ChatDesignerInfoLeftViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        this(parent, R.layout.chat_item_designer_info_left, viewType, listener);
    }

    /**
     * Lets the right-side holder reuse every view lookup with its own layout; that layout is
     * expected to hold the same four ids, as each view is used without a null check.
     */
    protected ChatDesignerInfoLeftViewHolder(ViewGroup parent, int layoutId, int viewType, ChatMessageListener listener) {
        super(parent, layoutId, viewType, listener);
        avatarView = itemView.findViewById(R.id.avatar_view);
        titleText = itemView.findViewById(R.id.text_title);
        priceText = itemView.findViewById(R.id.text_price);
        locationText = itemView.findViewById(R.id.text_location);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder dataHelper, List<Object> payloads, AdapterItem item) {
        // A row whose item is not a UIArrayMessage is left untouched, so it keeps whatever the
        // recycled view showed before.
        if (!(dataHelper.getItemGeneric(position) instanceof UIArrayMessage)) {
            return;
        }
        UIArrayMessage message = (UIArrayMessage) dataHelper.getItemGeneric(position);
        // A full bind fills the card; the "AccountSupplement" payload only refreshes the avatar.
        if (payloads == null || payloads.isEmpty()) {
            bindData(dataHelper, message);
        } else if ("AccountSupplement".equals(payloads.get(0))) {
            bindAccount(dataHelper, message);
        }
    }

    private void bindData(ChatMessageListBuilder dataHelper, UIArrayMessage message) {
        bindAccount(dataHelper, message);
        titleText.setText(message.key);
        priceText.setText(message.value);
        // For example, items ["A", "B"] show as "A B"; null items clear the line.
        locationText.setText(message.items == null ? "" : TextUtils.join(" ", message.items));
        // A new listener is set on each full bind so a click reports the message now in this row,
        // not the one the recycled view held before.
        avatarView.setOnClickListener(avatarClick(message));
        if (listener != null) {
            listener.onArraySelected(message);
        }
    }

    View.OnClickListener avatarClick(UIArrayMessage message) {
        return new ChatDesignerInfoLeftViewHolder$1(this, message);
    }

    private void bindAccount(ChatMessageListBuilder dataHelper, UIArrayMessage message) {
        // On a cache miss the callback fires once the account arrives, so the row first shows
        // empty images and, after notifyAccountSupplement, a payload rebind fills them.
        UserAccount account = AccountCache.getInstance().loadAccount(message.senderId, message.conversationId,
                (id, loaded) -> dataHelper.notifyAccountSupplement(message));
        // Empty strings are passed when no account is cached, clearing the avatar and stamp left
        // by the row's previous message.
        avatarView.setAvatarImage(account != null ? account.getAvatar() : "");
        avatarView.setVipImage(account != null ? account.getStamp() : "");
    }
}
