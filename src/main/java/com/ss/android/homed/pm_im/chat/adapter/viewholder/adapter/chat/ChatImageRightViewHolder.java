/*
 * Binds one right-side image message in the chat list: the sender's avatar and description, the
 * picture, and a send or read status. bind picks the work from the payload. An empty payload does
 * a full bind of account, image, status and click listeners; a partial refresh redoes only the
 * account or only the status. The account comes from AccountCache and is shown at once. Its load
 * callback only reports back to ChatMessageListBuilder. bindStatus chooses one of four states from
 * the message flags, tested in a fixed order.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIBaseItem;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.ss.android.homed.uikit.textview.SSTextView;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

/**
 * Function: 发图
 *
 */
public class ChatImageRightViewHolder extends BaseChatViewHolder {

    /**
     * PatchProxy.proxy checks this first in every method; a supported call skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up once in initViews and reused by every bind of this recycled holder.
     */
    private AvatarView avatarView;
    private SSTextView descriptionView;
    private ImageView failView;
    private TextView readStatusView;
    private ProgressBar progressBar;
    private SimpleDraweeView imageView;
    private TextView errorTextView;

    /**
     * super inflates layout_chat_im_right. initViews must run here because every bind method uses
     * the view fields it sets.
     */
    public ChatImageRightViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.layout_chat_im_right, viewType, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45469).isSupported) {
            return;
        }
        avatarView = itemView.findViewById(R.id.im_avaterView_right);
        descriptionView = itemView.findViewById(R.id.im_description_right);
        failView = itemView.findViewById(R.id.im_fail_right);
        readStatusView = itemView.findViewById(R.id.im_state_right);
        progressBar = itemView.findViewById(R.id.im_progress_right);
        imageView = itemView.findViewById(R.id.im_image_right);
        errorTextView = itemView.findViewById(R.id.im_tv_fail_right);
        // Hidden from the start; only the mute branch of bindStatus shows it again, and only when
        // there is text.
        errorTextView.setVisibility(View.GONE);
    }

    /**
     * Example: payload ["AccountSupplement"] reloads only avatar and description, and
     * ["unAccountSupplement"] rebinds only the status. Any other first payload string, or an item
     * that is not a UIImageMessage, changes nothing. Only payload.get(0) is read, and a non-String
     * entry there fails the cast.
     */
    @Override
    public void bind(int position, ChatMessageListBuilder messageListBuilder, List<Object> payload, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{position, messageListBuilder, payload, adapterItem}, this, changeQuickRedirect, false, 45470).isSupported) {
            return;
        }
        UIBaseItem item = messageListBuilder.getItem(position);
        if (item instanceof UIImageMessage) {
            UIImageMessage imageItem = (UIImageMessage) item;
            if (payload.isEmpty()) {
                bindActions(imageItem, messageListBuilder, adapterItem);
            } else {
                String reason = (String) payload.get(0);
                if ("AccountSupplement".equals(reason)) {
                    requestAccountInfo(imageItem, messageListBuilder);
                } else if ("unAccountSupplement".equals(reason)) {
                    bindStatus(imageItem, messageListBuilder);
                }
            }
        }
    }

    /**
     * Order: account, then image, then status, then listeners. Fresh listeners replace those of
     * the item this holder showed before, so clicks report the current item.
     */
    private void bindActions(UIImageMessage imageItem, ChatMessageListBuilder messageListBuilder, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{imageItem, messageListBuilder, adapterItem}, this, changeQuickRedirect, false, 45468).isSupported) {
            return;
        }
        requestAccountInfo(imageItem, messageListBuilder);
        bindImage(imageItem, messageListBuilder);
        bindStatus(imageItem, messageListBuilder);

        avatarView.setOnClickListener(new ChatImageRightViewHolder$1(this, imageItem));

        imageView.setOnClickListener(new ChatImageRightViewHolder$2(this, imageItem));
    }

    private void requestAccountInfo(UIImageMessage imageItem, ChatMessageListBuilder messageListBuilder) {
        if (PatchProxy.proxy(new Object[]{imageItem, messageListBuilder}, this, changeQuickRedirect, false, 45476).isSupported) {
            return;
        }
        // loadAccount returns what it has now, possibly null, and shows it immediately. The lambda
        // runs later with the loaded account.
        UserAccount account = AccountCache.getInstance().loadAccount(imageItem.senderId,
                imageItem.conversationId, (uid, loadedAccount) -> onAccountLoaded(messageListBuilder, imageItem, uid, loadedAccount));
        showAvatar(account);
        showDescription(account);
    }

    /**
     * Static and touches no views. It only tells the builder which item's account arrived; uid and
     * account are not used.
     */
    private static void onAccountLoaded(ChatMessageListBuilder messageListBuilder, UIImageMessage imageItem, String uid,
                                        UserAccount account) {
        if (PatchProxy.proxy(new Object[]{messageListBuilder, imageItem, uid, account}, null, changeQuickRedirect, true, 45477).isSupported) {
            return;
        }
        if (messageListBuilder != null) {
            messageListBuilder.notifyAccountSupplement(imageItem);
        }
    }

    private void showAvatar(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 45474).isSupported) {
            return;
        }
        // Empty strings when there is no account, so a reused view drops the previous sender's
        // avatar and stamp.
        String uri = "";
        String vipImage = "";
        if (account != null) {
            uri = account.getAvatar();
            vipImage = account.getStamp();
        }
        avatarView.setAvatarImage(uri);
        avatarView.setVipImage(vipImage);
    }

    private void showDescription(UserAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 45472).isSupported) {
            return;
        }
        // Hidden first, so a recycled row never keeps an old description. It becomes visible only
        // for a non-empty official description.
        descriptionView.setVisibility(View.GONE);
        if (account == null) {
            return;
        }

        if (!TextUtils.isEmpty(account.getOfficialDesc())) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(account.getOfficialDesc());
        }
    }

    public void bindImage(UIImageMessage message, ChatMessageListBuilder messageListBuilder) {
        if (PatchProxy.proxy(new Object[]{message, messageListBuilder}, this, changeQuickRedirect, false, 45475).isSupported) {
            return;
        }
        // Both arguments must be non-null; otherwise nothing is drawn and the size is left as it
        // was.
        if (message == null || messageListBuilder == null) {
            return;
        }

        if (listener != null) {
            listener.onImageLongClick(message);
        }
        // A non-empty name is parsed as a URI and shown directly. Only when it is empty is the
        // remote image loaded, and then only if image is set.
        String localUri = message.name;
        if (!TextUtils.isEmpty(localUri)) {
            imageView.setImageURI(Uri.parse(localUri));
        } else if (message.image != null) {
            // The callback gets the url the helper resolved and stores it through applyImageUrl.
            ImageDisplayHelper.displayImage(imageView, message.image, (url) -> {
                applyImageUrl(message, messageListBuilder, url);
            });
        }

        // The message's own width and height become the layout size whichever branch ran; a 0 here
        // collapses the view.
        imageView.getLayoutParams().width = message.width;
        imageView.getLayoutParams().height = message.height;
        imageView.requestLayout();
    }

    // Puts the resolved url on the image and into the IM message's ext
    private static void applyImageUrl(UIImageMessage message, ChatMessageListBuilder messageListBuilder, String url) {
        if (PatchProxy.proxy(new Object[]{message, messageListBuilder, url}, null, changeQuickRedirect, true, 45471).isSupported) {
            return;
        }
        // The same url goes into all three url fields of the image.
        message.image.setUrl(url);
        message.image.setBackupDynamicUrl(url);
        message.image.setDynamicUrl(url);
        // The builder's copy is found by the image's unique id, not by position.
        messageListBuilder.updateImageUrl(message.image.getUniqueId(), url);
        Message bdMessage = message.imMessage;
        // The ext is written only when an IM message is attached.
        if (bdMessage != null) {
            bdMessage.addExt(UIImageMessage.imageUrlKey, url);
            com.bytedance.im.core.model.p.c(bdMessage, null);
        }
    }

    /**
     * Clears the fail click and hides the error text before choosing a state. The flags are tested
     * in order mute, enabled, cropped, else. Example: mute and cropped both true take the mute
     * branch, which shows the fail icon with a retry listener and hides progress and read status.
     */
    public void bindStatus(UIImageMessage message, ChatMessageListBuilder messageListBuilder) {
        if (PatchProxy.proxy(new Object[]{message, messageListBuilder}, this, changeQuickRedirect, false, 45473).isSupported) {
            return;
        }
        failView.setOnClickListener(null);
        errorTextView.setVisibility(View.GONE);
        if (message.mute) {
            failView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
            failView.setOnClickListener(new ChatImageRightViewHolder$3(this, message));
            // localId is the text shown under the fail icon; an empty one leaves the error view
            // hidden.
            String errorText = message.localId;
            if (!TextUtils.isEmpty(errorText)) {
                errorTextView.setText(errorText);
                errorTextView.setVisibility(View.VISIBLE);
            }
        } else if (message.enabled) {
            failView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            readStatusView.setVisibility(View.GONE);
        } else if (message.cropped) {
            failView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            readStatusView.setVisibility(View.VISIBLE);
            // top true marks the label selected with the read text; false unselects it with the
            // unread text.
            if (message.top) {
                readStatusView.setSelected(true);
                readStatusView.setText("已读");
            } else {
                readStatusView.setSelected(false);
                readStatusView.setText("未读");
            }
            bindImage(message, messageListBuilder);
            imageView.setOnClickListener(new ChatImageRightViewHolder$4(this, message));
        } else {
            failView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            readStatusView.setVisibility(View.VISIBLE);
            if (message.top) {
                readStatusView.setSelected(true);
                readStatusView.setText("已读");
            } else {
                readStatusView.setSelected(false);
                readStatusView.setText("未读");
            }
        }
    }
}
