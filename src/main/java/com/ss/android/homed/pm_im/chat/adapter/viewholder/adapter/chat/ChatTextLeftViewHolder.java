/*
 * Shows a received text message on the left of the chat list: the sender's avatar and VIP badge,
 * rich text with tappable links, and an optional footer line. bind does a full bind when there are
 * no payloads. When the first payload is "AccountSupplement", it only reloads the avatar. The
 * account is read from AccountCache right away, and a callback passed to the cache calls
 * notifyAccountSupplement on the ChatMessageListBuilder. Each method returns early without running
 * its body when PatchProxy reports the call as supported.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.textcopy.TextCopyCallback;

import java.util.List;

/**
 * @Description 左侧收到文本消息 Holder
 */
public class ChatTextLeftViewHolder extends BaseChatViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AvatarView avatarView;
    private TextView messageText;
    private TextView extraText;
    private View subtitleLayout;
    private TextView nameText;

    /**
     * Views are looked up right after the superclass constructor has been given the layout, so
     * every view field is set before bind can run.
     */
    public ChatTextLeftViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.im_recycle_item_chat_text_left, viewType, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45563).isSupported) {
            return;
        }
        avatarView = itemView.findViewById(R.id.chat_avatar_view);
        messageText = itemView.findViewById(R.id.msg_content_tv);
        nameText = itemView.findViewById(R.id.room_name_tv);
        subtitleLayout = itemView.findViewById(R.id.layout_subtitle);
        extraText = itemView.findViewById(R.id.tv_extra);
        // LinkMovementMethod lets link spans in the rich text take taps. Without it, links would
        // show but not respond.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(int position, ChatMessageListBuilder adapter, List<Object> payloads, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), adapter, payloads, item}, this, changeQuickRedirect, false, 45564).isSupported) {
            return;
        }
        // The item at position must be a UITextMessage; any other type throws ClassCastException
        // here.
        UITextMessage message = (UITextMessage) adapter.getItemGeneric(position);
        if (payloads.isEmpty()) {
            bindContent(adapter, message, item);
        } else {
            // Only the first payload is read, and it must be a String. Any other string value
            // leaves the row unchanged.
            String object = (String) payloads.get(0);
            if ("AccountSupplement".equals(object)) {
                loadUserInfo(adapter, message);
            }
        }
    }

    private void bindContent(ChatMessageListBuilder adapter, UITextMessage data, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{adapter, data, item}, this, changeQuickRedirect, false, 45566).isSupported) {
            return;
        }
        loadUserInfo(adapter, data);
        bindMessage(data, item);
        // Avatar clicks go through the woven listener class
        avatarView.setOnClickListener(new ChatTextLeftViewHolder$1(this, data));
    }

    private void loadUserInfo(ChatMessageListBuilder adapter, UITextMessage data) {
        if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 45569).isSupported) {
            return;
        }
        // Whatever loadAccount returns, possibly null, is applied at once. The lambda is handed to
        // the cache to be called later with a uid and an account.
        applyUserInfo(AccountCache.getInstance().loadAccount(data.senderId, data.conversationId, (uid, account1) -> onUserInfoLoaded(adapter, data, uid, account1)));
    }

    private static void onUserInfoLoaded(ChatMessageListBuilder adapter, UITextMessage data, String uid, UserAccount account1) {
        if (PatchProxy.proxy(new Object[]{adapter, data, uid, account1}, null, changeQuickRedirect, true, 45567).isSupported) {
            return;
        }
        // The callback ignores uid and account1 and only asks the builder to notify a supplement
        // for this message. A null builder skips even that.
        if (adapter != null) {
            adapter.notifyAccountSupplement(data);
        }
    }

    private void applyUserInfo(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 45568).isSupported) {
            return;
        }
        // With a null account, empty strings go to both setters instead of skipping them, so both
        // images are set again on every bind.
        String icon = "";
        String vip = "";
        if (account != null) {
            icon = account.getAvatar();
            vip = account.getVUrlSmall();
        }
        avatarView.setAvatarImage(icon);
        avatarView.setVipImage(vip);
    }

    public void bindMessage(final UITextMessage data, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{data, item}, this, changeQuickRedirect, false, 45565).isSupported) {
            return;
        }
        messageText.setText(data.getRichText());
        String footerText = data.getFooterText();
        // An empty or null footer hides both the subtitle layout and the name text. Otherwise both
        // are shown, with the footer text in nameText.
        if (TextUtils.isEmpty(footerText)) {
            subtitleLayout.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
        } else {
            subtitleLayout.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(footerText);
        }

        // extraText is hidden on every bind because this holder never fills it.
        extraText.setVisibility(View.GONE);
        // Each bind sets a new long-click listener that replaces the earlier one, so the listener
        // always captures the current item.
        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45562);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Casting the view to TextView holds because this listener is only set on
                // messageText. Returning true consumes the long press, so no click follows it.
                item.attachTextView((TextView) v);
                item.setCopyCallback(new TextCopyCallback() {
                    @Override
                    public void onCopy(CharSequence content) {
                        // nothing to do after copying
                    }
                });
                return true;
            }
        });
    }
}
