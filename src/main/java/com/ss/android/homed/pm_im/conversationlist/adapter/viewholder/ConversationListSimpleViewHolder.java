/*
 * Binds one row of the IM conversation list. The holder looks up its views once, then bind takes
 * the item from ConversationDataManager and fills in name, remark, avatar, pinned extras, time,
 * read marker, unread subtitle and content text. A full bind also sets three click listeners (row,
 * supplement text, more button) that report to the shared ConversationListener. Account data comes
 * from AccountCache, which may not have it yet. In that case lookups register callbacks that ask
 * the adapter to refresh the item, and partial rebinds arrive as string payloads that redraw only
 * the affected parts.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.Callback2;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationDataManager;
import com.ss.android.homed.pm_im.conversationlist.adapter.ConversationListener;
import com.ss.android.homed.pm_im.conversationlist.adapter.uibean.ConversationListItem;
import com.ss.android.homed.uikit.textview.SSTextView;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.LabelsLayout;

import java.util.List;

public class ConversationListSimpleViewHolder extends BaseConversationListViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Whole-row click target; its listener reports selection.
     */
    private ViewGroup container;

    private AvatarView avatarView;

    private TextView titleView;

    private TextView remarkView;

    private TextView contentView;

    private TextView timeView;

    private TextView subtitleView;

    /**
     * Its click reports stick-to-top for the bound item.
     */
    private TextView moreView;

    /**
     * Holds the read icon, unread dot and read label; bindReadStatus hides it entirely when no
     * marker applies.
     */
    private FrameLayout readStatusLayout;

    private ImageView readIconView;
    private ImageView unreadDotView;

    private TextView readStatusText;

    /**
     * Visible only for pinned items whose account has a description list.
     */
    private LabelsLayout labelsLayout;
    /**
     * Shows a pinned account's official description in place of the time; its click reports
     * selection and then deletion.
     */
    private SSTextView supplementView;

    /**
     * The base receives the fixed cell layout plus the caller's itemLayout; views are looked up
     * right after, before any bind can run.
     */
    public ConversationListSimpleViewHolder(ViewGroup parent, int itemLayout, ConversationListener listener) {
        super(parent, R.layout.im_conversationlist_cell_conversation, itemLayout, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47614).isSupported) {
            return;
        }
        // Each lookup expects this id in the inflated layout; a missing id leaves its field null.
        container = itemView.findViewById(R.id.container);
        avatarView = itemView.findViewById(R.id.avatar_view);
        titleView = itemView.findViewById(R.id.name_text);
        remarkView = itemView.findViewById(R.id.remark_text);
        contentView = itemView.findViewById(R.id.preview_text);
        timeView = itemView.findViewById(R.id.time_text);
        subtitleView = itemView.findViewById(R.id.unread_remark);
        moreView = itemView.findViewById(R.id.more_button);
        readStatusLayout = itemView.findViewById(R.id.read_layout);
        readIconView = itemView.findViewById(R.id.read_icon);
        readStatusText = itemView.findViewById(R.id.read_status);
        unreadDotView = itemView.findViewById(R.id.iv_unread);
        supplementView = itemView.findViewById(R.id.im_account_supplement);
        labelsLayout = itemView.findViewById(R.id.labels_layout);
    }

    /**
     * Full binds redo everything and reset listeners; partial binds redraw only the parts named by
     * the payload.
     */
    @Override
    public void bind(int position, ConversationDataManager adapter, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), adapter, payloads}, this, patchRedirect, false, 47618).isSupported) {
            return;
        }
        ConversationListItem conversation = adapter.getConversation(position);
        // An empty payload list means a full bind; non-empty lists keep the listeners already set.
        if (payloads.isEmpty()) {
            bindConversation(adapter, conversation);
        } else {
            // Only the first payload is read, and it is cast to String, so a non-String payload
            // throws; an unknown string changes nothing.
            String payload = (String) payloads.get(0);
            if ("AccountSupplement".equals(payload)) {
                // Account data arrived: redraw name, avatar and pinned extras, then the content
                // text, which depends on the sender's account.
                bindInfo(adapter, conversation);
                bindContent(conversation, adapter);
            } else if ("unAccountSupplement".equals(payload)) {
                // Message state changed: bindReadStatus writes the preview text before
                // bindContent, so bindContent can overwrite it for its message types.
                bindTime(conversation);
                bindReadStatus(conversation, adapter);
                bindSubtitle(conversation);
                bindContent(conversation, adapter);
            }
        }
    }

    private void bindConversation(ConversationDataManager adapter, ConversationListItem conversation) {
        if (PatchProxy.proxy(new Object[]{adapter, conversation}, this, patchRedirect, false, 47610).isSupported) {
            return;
        }
        // Order matters: bindReadStatus sets the preview text and bindContent afterwards replaces
        // it for special message types.
        bindInfo(adapter, conversation);
        bindTime(conversation);
        bindReadStatus(conversation, adapter);
        bindSubtitle(conversation);
        bindContent(conversation, adapter);
        // New listeners on every full bind, so a recycled holder reports the conversation it shows
        // now.
        container.setOnClickListener(new ConversationListSimpleViewHolder$1(this, conversation));
        supplementView.setOnClickListener(new ConversationListSimpleViewHolder$2(this, conversation));
        moreView.setOnClickListener(new ConversationListSimpleViewHolder$3(this, conversation));
        // onItemLongPress is called here on every full bind with the bound item, not from a touch.
        if (listener != null) {
            listener.onItemLongPress(conversation);
        }
    }

    /**
     * Group chats look up the account by user id alone; other chats use user id plus conversation
     * id. The lookup returns what the cache holds now, and its callback later asks the adapter to
     * refresh the item. With no account yet nothing here changes, so the views keep what this
     * holder last showed.
     */
    private void bindInfo(ConversationDataManager adapter, ConversationListItem item) {
        if (PatchProxy.proxy(new Object[]{adapter, item}, this, patchRedirect, false, 47616).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        UserAccount account;
        if (item.isGroupChatFlag()) {
            account = AccountCache.getInstance().getAccount(item.getUserId(), (uid, result) -> notifyInfoLoaded(adapter, item, uid, result));
        } else {
            account = AccountCache.getInstance().resolveAccount(item.getUserId(), item.getConversationId(), (uid, account1) -> notifyAccountLoaded(adapter, item, uid, account1));
        }
        if (account != null) {
            this.titleView.setText(account.getNickname());
            String remark = account.getRemark();
            // An empty or null remark removes the remark view from the layout.
            if (TextUtils.isEmpty(remark)) {
                this.remarkView.setVisibility(View.GONE);
            } else {
                this.remarkView.setText(remark);
                this.remarkView.setVisibility(View.VISIBLE);
            }
            bindAvatar(account);
            // Only pinned items can show the official description and labels; unpinned ones always
            // show the time and hide both.
            if (item.isPinnedFlag()) {
                // Example: a pinned item whose account has a description hides timeView and shows
                // supplementView with that text.
                if (TextUtils.isEmpty(account.getOfficialDesc())) {
                    timeView.setVisibility(View.VISIBLE);
                    supplementView.setVisibility(View.GONE);
                } else {
                    timeView.setVisibility(View.GONE);
                    supplementView.setVisibility(View.VISIBLE);
                    supplementView.setText(account.getOfficialDesc());
                }
                // A non-null list shows the labels even when it is empty.
                if (account.getDescriptionList() != null) {
                    labelsLayout.setVisibility(View.VISIBLE);
                    labelsLayout.setLabels(account.getDescriptionList());
                } else {
                    labelsLayout.setVisibility(View.GONE);
                }
            } else {
                timeView.setVisibility(View.VISIBLE);
                supplementView.setVisibility(View.GONE);
                labelsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores uid and result and only asks the adapter to refresh the item; a null adapter makes
     * it a no-op.
     */
    private static void notifyInfoLoaded(ConversationDataManager adapter, ConversationListItem item, String uid, UserAccount result) {
        if (PatchProxy.proxy(new Object[]{adapter, item, uid, result}, null, patchRedirect, true, 47612).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyAccountSupplementChanged(item);
        }
    }

    /**
     * Same behaviour as notifyInfoLoaded, registered by the non-group lookup in bindInfo.
     */
    private static void notifyAccountLoaded(ConversationDataManager adapter, ConversationListItem item, String userId, UserAccount account) {
        if (PatchProxy.proxy(new Object[]{adapter, item, userId, account}, null, patchRedirect, true, 47613).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyAccountSupplementChanged(item);
        }
    }

    /**
     * Falls back to empty strings only for a null user; bindInfo passes only non-null accounts, so
     * avatar and stamp go to the view as the account returns them.
     */
    private void bindAvatar(UserAccount user) {
        if (PatchProxy.proxy(new Object[]{user}, this, patchRedirect, false, 47619).isSupported) {
            return;
        }
        String avatarUrl = "";
        String vipImage = "";

        if (user != null) {
            avatarUrl = user.getAvatar();
            vipImage = user.getStamp();
        }
        avatarView.setAvatarImage(avatarUrl);
        avatarView.setVipImage(vipImage);
    }

    private void bindTime(ConversationListItem conversation) {
        if (PatchProxy.proxy(new Object[]{conversation}, this, patchRedirect, false, 47611).isSupported) {
            return;
        }
        // The time comes preformatted from the item; bindInfo decides whether timeView is visible.
        timeView.setText(conversation.getFormattedTime());
    }

    private void bindSubtitle(ConversationListItem conv) {
        if (PatchProxy.proxy(new Object[]{conv}, this, patchRedirect, false, 47620).isSupported) {
            return;
        }
        // The subtitle appears only for non-empty unread text and is otherwise removed from the
        // layout.
        if (!TextUtils.isEmpty(conv.getUnreadText())) {
            subtitleView.setText(conv.getUnreadText());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void bindContent(ConversationListItem conversation, ConversationDataManager adapter) {
        if (PatchProxy.proxy(new Object[]{conversation, adapter}, this, patchRedirect, false, 47615).isSupported) {
            return;
        }
        // Only decoration, order, service, contact-request and phone messages get a sender-based
        // line; for all others the preview text from bindReadStatus stays.
        if (!conversation.isDecorationMessage() && !conversation.isOrderMessageFlag()
                && !conversation.isServiceMessageFlag() && !conversation.isContactRequestFlag()
                && !conversation.isPhoneMessageFlag()) {
            return;
        }
        String text = "";
        // Looks up the sender, not the chat partner; if the cache lacks the account, the line is
        // blanked now and the callback requests a refresh once it loads.
        UserAccount user = AccountCache.getInstance().getAccount(conversation.getSenderId(), new Callback2<String, UserAccount>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onCall(String uid, UserAccount account) {
                onResolved(uid, account);
            }

            public void onResolved(String uid, UserAccount account) {
                if (PatchProxy.proxy(new Object[]{uid, account}, this, patchRedirect, false, 47608).isSupported) {
                    return;
                }
                if (adapter != null) {
                    adapter.notifyAccountSupplementChanged(conversation);
                }
            }
        });
        if (user != null) {
            // Decoration and order messages get the nickname plus a fixed suffix, whoever sent
            // them.
            if (conversation.isDecorationMessage()) {
                text = user.getNickname() + "的装修信息";
            } else if (conversation.isOrderMessageFlag()) {
                text = user.getNickname() + "的服务信息";
            }
            // For messages from the other side, contact requests prefix the nickname to text,
            // which is still empty unless a suffix was set. Service messages use the nickname plus
            // a fixed phrase. Phone messages prepend the nickname to the preview text, so sender N
            // with preview P shows NP.
            if (!conversation.isSelfFlag()) {
                if (conversation.isContactRequestFlag()) {
                    text = user.getNickname() + text;
                } else if (conversation.isServiceMessageFlag()) {
                    text = user.getNickname() + "想申请查看装修信息";
                } else if (conversation.isPhoneMessageFlag()) {
                    text = user.getNickname() + conversation.getPreviewText();
                }
            }
        }
        // Without a cached account text stays empty, so the line is blank until the refresh.
        contentView.setText(text);
    }

    /**
     * Shows a read marker only for the user's own non-draft text, image, phone, link, reply and
     * survey messages, then always writes the preview text.
     */
    private void bindReadStatus(ConversationListItem conversation, ConversationDataManager adapter) {
        if (PatchProxy.proxy(new Object[]{conversation, adapter}, this, patchRedirect, false, 47609).isSupported) {
            return;
        }

        if (conversation.isDraftFlag()) {
            readStatusLayout.setVisibility(View.GONE);
        } else if (conversation.isTextMessage() || conversation.isImageMessage()
                || conversation.isPhoneMessageFlag() || conversation.isLinkMessageFlag()
                || conversation.isReplyMessageFlag() || conversation.isSurveyMessageFlag()) {
            if (conversation.isSelfFlag()) {
                readStatusLayout.setVisibility(View.VISIBLE);
                // The first matching flag wins: send-success shows the icon, sent shows the dot,
                // read shows the selected label, and anything else shows the unselected label. For
                // example, an item that is both send-success and read shows only the icon.
                if (conversation.isSendSuccessFlag()) {
                    readIconView.setVisibility(View.VISIBLE);
                    readStatusText.setVisibility(View.GONE);
                    unreadDotView.setVisibility(View.GONE);
                } else if (conversation.isSentFlag()) {
                    readIconView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.GONE);
                    unreadDotView.setVisibility(View.VISIBLE);
                } else if (conversation.isReadFlag()) {
                    readIconView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    // The selected state tells the read label apart from the unread one.
                    readStatusText.setSelected(true);
                    readStatusText.setText("[已读]");
                    unreadDotView.setVisibility(View.GONE);
                } else {
                    readIconView.setVisibility(View.GONE);
                    readStatusText.setVisibility(View.VISIBLE);
                    readStatusText.setSelected(false);
                    readStatusText.setText("[未读]");
                    unreadDotView.setVisibility(View.GONE);
                }
            } else {
                readStatusLayout.setVisibility(View.GONE);
            }
        } else {
            readStatusLayout.setVisibility(View.GONE);
        }
        // Written on every call, so bindContent must run afterwards to replace it for its message
        // types.
        contentView.setText(conversation.getPreviewText());
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47621).isSupported) {
            return;
        }
        // No behaviour of its own beyond the patch check and the base class.
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 47617).isSupported) {
            return;
        }
        // No behaviour of its own beyond the patch check and the base class.
        super.onViewDetachedFromWindow();
    }
}
