/*
 * Binds one right-aligned text message row. bind chooses between a full bind and a partial refresh
 * based on the first payload. A full bind loads the sender's avatar and nickname through
 * AccountCache, sets the rich text and footer, the two greeting rows, the send or read status and
 * their click handlers. Clicks reach the holder's ChatMessageListener through listener classes $1,
 * $3, $4, $5 and one lambda. When AccountCache finishes loading an account later, a callback calls
 * builder.notifyAccountSupplement, and bind handles an AccountSupplement payload by reloading only
 * the user info.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.bean.IMUserCheck;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.uikit.textview.SSTextView;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;
import com.evsaria.android.uikit.view.textcopy.TextCopyCallback;
import com.evsaria.android.uikit.view.textcopy.TextMovementMethods;

import java.util.List;

public class ChatTextRightViewHolder extends BaseChatViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AvatarView avatarView;
    private SSTextView nameText;
    private TextView contentText;
    private TextView timeText;
    private View timeContainer;
    private LinearLayout greetingLayout;
    private ImageView retryButton;
    private TextView readStatusText;
    private ProgressBar sendingProgress;
    private TextView extraText;
    private TextView greetingText;

    public ChatTextRightViewHolder(ViewGroup viewGroup, int adapterPos, ChatMessageListener listener) {
        // All views are looked up right after inflation, so the layout must contain every id used
        // in initViews.
        super(viewGroup, R.layout.pm_im_cell_chat_item_text_right, adapterPos, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45589).isSupported) {
            return;
        }
        avatarView = itemView.findViewById(R.id.av_avatar);
        nameText = itemView.findViewById(R.id.ivTvNickname);
        contentText = itemView.findViewById(R.id.tv_content);
        timeText = itemView.findViewById(R.id.tv_from_source);
        timeContainer = itemView.findViewById(R.id.cl_from_source);
        greetingLayout = itemView.findViewById(R.id.ll_auto_greeting);
        retryButton = itemView.findViewById(R.id.iv_retry);
        readStatusText = itemView.findViewById(R.id.tv_read_status);
        sendingProgress = itemView.findViewById(R.id.pb_sending);
        extraText = itemView.findViewById(R.id.tv_extra_info);
        // extraText starts hidden. bindReadStatus shows it only when localId or tag is non-empty.
        extraText.setVisibility(View.GONE);
        greetingText = itemView.findViewById(R.id.tv_auto_greeting);
        // The movement method is set once per holder rather than on each bind, because the same
        // TextView is reused across messages.
        contentText.setMovementMethod(TextMovementMethods.getInstance());
    }

    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{position, builder, payloads, item}, this, changeQuickRedirect, false, 45590).isSupported) {
            return;
        }
        // This assumes the item at position is a UITextMessage. Any other type throws
        // ClassCastException.
        UITextMessage message = (UITextMessage) builder.getItemGeneric(position);
        // An empty payload list means a full bind. Otherwise only the first payload is read, cast
        // to String. For example, ["AccountSupplement"] reloads only the avatar and nickname,
        // ["unAccountSupplement"] rebinds only the status, and any other string changes nothing.
        if (payloads.isEmpty()) {
            bindAll(message, builder, item);
        } else {
            String payload = (String) payloads.get(0);
            if ("AccountSupplement".equals(payload)) {
                loadUserInfo(message, builder);
            } else if ("unAccountSupplement".equals(payload)) {
                bindReadStatus(message);
            }
        }
    }

    private void bindAll(final UITextMessage message, final ChatMessageListBuilder builder, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{message, builder, item}, this, changeQuickRedirect, false, 45596).isSupported) {
            return;
        }
        // The avatar listener is replaced on every full bind, so it always carries the current
        // message rather than one from a recycled row.
        loadUserInfo(message, builder);
        bindContent(message, item);
        bindReadStatus(message);
        avatarView.setOnClickListener(new ChatTextRightViewHolder$1(this, message));
    }

    private void loadUserInfo(final UITextMessage message, final ChatMessageListBuilder builder) {
        if (PatchProxy.proxy(new Object[]{message, builder}, this, changeQuickRedirect, false, 45591).isSupported) {
            return;
        }
        // The account that loadAccount returns right away may be null; bindAvatar and bindNickname
        // both check for that. The lambda is the callback that later reports a loaded account for
        // this sender and conversation.
        UserAccount account = AccountCache.getInstance().loadAccount(message.senderId,
                message.conversationId,
                (userId, loadedAccount) -> notifyUserInfoLoaded(builder, message, userId, loadedAccount));
        bindAvatar(account);
        bindNickname(account);
    }

    /**
     * Being static, the callback touches no holder views. It ignores userId and account and passes
     * only the message to a non-null builder.
     */
    private static void notifyUserInfoLoaded(ChatMessageListBuilder builder, final UITextMessage message, String userId, UserAccount account) {
        if (PatchProxy.proxy(new Object[]{builder, message, userId, account}, null, changeQuickRedirect, true, 45594).isSupported) {
            return;
        }
        if (builder != null) {
            builder.notifyAccountSupplement(message);
        }
    }

    private void bindAvatar(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 45597).isSupported) {
            return;
        }
        String avatarUrl = "";
        String vipUrl = "";
        // Without an account, both image setters still run, with empty strings.
        if (null != account) {
            avatarUrl = account.getAvatar();
            vipUrl = account.getVUrlSmall();
        }
        avatarView.setAvatarImage(avatarUrl);
        avatarView.setVipImage(vipUrl);
    }

    private void bindNickname(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 45593).isSupported) {
            return;
        }
        // The name is hidden first and shown only for a non-empty nickname, so a reused row does
        // not keep a previous sender's name visible.
        nameText.setVisibility(View.GONE);
        if (null != account && !TextUtils.isEmpty(account.getNickname())) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(account.getNickname());
        }
    }

    public void bindContent(UITextMessage message, final AdapterItem item) {
        if (PatchProxy.proxy(new Object[]{message, item}, this, changeQuickRedirect, false, 45592).isSupported) {
            return;
        }
        contentText.setText(message.getRichText());
        String source = message.getFooterText();
        // A null or empty footer hides both the container and its text. Otherwise both are shown
        // with the footer text.
        if (TextUtils.isEmpty(source)) {
            timeContainer.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        } else {
            timeContainer.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(source);
        }
        // The greeting layout and the auto-greeting text are reset and bound on every content
        // bind.
        bindGreeting(message);
        bindAutoGreeting(message);
        // A new long-click listener is created on each bind to capture the current item. Returning
        // true consumes the long press.
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45574);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                item.attachTextView((TextView) v);
                // The copy callback is empty, so copying triggers no further action here.
                item.setCopyCallback(new TextCopyCallback() {
                    @Override
                    public void onCopy(CharSequence text) {
                    }
                });
                return true;
            }

        });
    }

    private void bindGreeting(UITextMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 45595).isSupported) {
            return;
        }
        // Hidden by default. It is shown only when the message has auto reply set and
        // IMUserCheck.isNotCustomerView passes for its conversation; a null message keeps it
        // hidden. The $3 listener is attached either way, but a GONE view gets no clicks.
        greetingLayout.setVisibility(View.GONE);
        if (null != message && message.getAutoReply() && IMUserCheck.isNotCustomerView(message.conversationId)) {
            greetingLayout.setVisibility(View.VISIBLE);
        }
        greetingLayout.setOnClickListener(new ChatTextRightViewHolder$3(this));
    }

    private void bindAutoGreeting(final UITextMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 45598).isSupported) {
            return;
        }
        // Reset first because the holder is reused. For example, a non-empty label with an empty
        // link shows the label with no click handler, while a label and a link together add the $4
        // listener.
        greetingText.setVisibility(View.GONE);
        greetingText.setOnClickListener(null);
        if (null != message && !TextUtils.isEmpty(message.getButtonLabel())) {
            greetingText.setText(message.getButtonLabel());
            greetingText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message.getLink())) {
                greetingText.setOnClickListener(new ChatTextRightViewHolder$4(this, message));
            }
        }
    }

    private void bindReadStatus(UITextMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 45587).isSupported) {
            return;
        }
        // Handlers and extra text are cleared up front, so a reused row does not keep a retry or
        // resend handler from an earlier message.
        retryButton.setOnClickListener(null);
        extraText.setVisibility(View.GONE);
        readStatusText.setOnClickListener(null);

        // 消息状态
        if (message.mute) {
            // 发送失败
            retryButton.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
            readStatusText.setVisibility(View.GONE);
            // The retry listener captures this message, and its click ends in the listener's
            // onMessageRetry.
            retryButton.setOnClickListener(new ChatTextRightViewHolder$5(this, message));
            // In this branch the extra text comes from localId. In the sent branch it comes from
            // tag.
            String extraInfo = message.localId;
            if (!TextUtils.isEmpty(extraInfo)) {
                extraText.setText(extraInfo);
                extraText.setVisibility(View.VISIBLE);
            }
        } else {
            // The states are exclusive and checked in order: mute, then enabled, then the rest. A
            // message with both mute and enabled set shows the retry button, not the progress bar.
            if (message.enabled) {
                // 正在发送
                retryButton.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.VISIBLE);
                readStatusText.setVisibility(View.GONE);
            } else {
                // 发送成功
                retryButton.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.GONE);
                readStatusText.setVisibility(View.VISIBLE);
                // top selects the label. For a message without top, getFakeImText replaces the
                // label and adds a resend handler that calls onResendClick.
                if (message.top) {
                    //已读
                    readStatusText.setSelected(true);
                    readStatusText.setText("已读");
                } else {
                    // 未读
                    readStatusText.setSelected(false);
                    readStatusText.setText("未读");
                    if (message.getFakeImText()) {
                        readStatusText.setText("未发送");
                        // The resend handler calls onResendClick directly, without the aspect
                        // wrapping used by the other listeners.
                        readStatusText.setOnClickListener(v -> onResendClick(message, v));
                    }
                }
                String extraInfo = message.tag;
                if (!TextUtils.isEmpty(extraInfo)) {
                    extraText.setText(extraInfo);
                    extraText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same effect as the $5 retry listener, but reached from a plain lambda. It does nothing when
     * no listener is set.
     */
    private void onResendClick(UITextMessage msg, View v) {
        if (PatchProxy.proxy(new Object[]{msg, v}, this, changeQuickRedirect, false, 45588).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onMessageRetry(msg);
        }
    }
}
