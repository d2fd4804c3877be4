/*
 * Binds a left-side chat row that shows an image message: an avatar with a VIP stamp and a picture
 * sized from the message. bind takes the item from the list builder. An empty payload list gets a
 * full bind: account, image and both click listeners. An "AccountSupplement" payload refreshes
 * only the account. Account data comes from AccountCache, and its load callback calls
 * notifyAccountSupplement on the builder. Once the image loader resolves a url, that url is
 * written back to the image, the builder and the underlying IM message.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

public class ChatImageLeftViewHolder extends BaseChatViewHolder {
    public static ChangeQuickRedirect redirector;
    private AvatarView avatarView;
    private SimpleDraweeView imageView;

    public ChatImageLeftViewHolder(ViewGroup viewGroup, int viewType, ChatMessageListener chatMessageListener) {
        super(viewGroup, 2131493444, viewType, chatMessageListener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 45444).isSupported) {
            return;
        }
        this.avatarView = (AvatarView) this.itemView.findViewById(2131296385);
        this.imageView = (SimpleDraweeView) this.itemView.findViewById(2131297057);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder chatMessageListBuilder, List<Object> list, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), chatMessageListBuilder, list, adapterItem}, this, redirector, false, 45445).isSupported) {
            return;
        }
        try {
            // The cast assumes the item at this position is an image message. A ClassCastException
            // here, or any other throwable during the bind, is swallowed by the empty catch, so
            // the row keeps whatever it showed before.
            UIImageMessage imageMessage = (UIImageMessage) chatMessageListBuilder.getItemGeneric(position);
            // A non-empty payload whose first entry is not "AccountSupplement" changes nothing. A
            // first entry that is not a String throws in the cast and is swallowed.
            if (list.isEmpty()) {
                bindData(chatMessageListBuilder, imageMessage, adapterItem);
            } else if ("AccountSupplement".equals((String) list.get(0))) {
                bindAccount(chatMessageListBuilder, imageMessage);
            }
        } catch (Throwable unused) {
        }
    }

    private void bindData(ChatMessageListBuilder chatMessageListBuilder, UIImageMessage imageMessage, AdapterItem adapterItem) {
        if (PatchProxy.proxy(new Object[]{chatMessageListBuilder, imageMessage, adapterItem}, this, redirector, false, 45448).isSupported) {
            return;
        }
        // The account is set first and the image second, and the listeners are attached last.
        bindAccount(chatMessageListBuilder, imageMessage);
        bindImage(imageMessage, chatMessageListBuilder);
        // New listeners are made on each bind so they capture the current message; a recycled
        // holder would otherwise report the message it showed before.
        this.avatarView.setOnClickListener(new ChatImageLeftViewHolder$1(this, imageMessage));
        this.imageView.setOnClickListener(new ChatImageLeftViewHolder$2(this, imageMessage));
    }

    private void bindAccount(ChatMessageListBuilder chatMessageListBuilder, UIImageMessage imageMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessageListBuilder, imageMessage}, this, redirector, false, 45447).isSupported) {
            return;
        }
        // Whatever loadAccount returns now is shown at once, and a null result blanks the avatar.
        // The lambda runs later with the loaded account and leaves the view to the builder's
        // notification.
        setAccount(AccountCache.getInstance().loadAccount(imageMessage.senderId, imageMessage.conversationId,
                (id, account) -> onAccountLoaded(chatMessageListBuilder, imageMessage, id, account)));
    }

    private static void onAccountLoaded(ChatMessageListBuilder chatMessageListBuilder, UIImageMessage imageMessage, String userId, UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{chatMessageListBuilder, imageMessage, userId, userAccount}, null, redirector, true, 45451).isSupported) {
            return;
        }
        // The lambda holds the builder it was given; with a null builder a late load does nothing.
        if (chatMessageListBuilder != null) {
            chatMessageListBuilder.notifyAccountSupplement(imageMessage);
        }
    }

    private void setAccount(UserAccount userAccount) {
        if (PatchProxy.proxy(new Object[]{userAccount}, this, redirector, false, 45449).isSupported) {
            return;
        }
        // With a null account, both the avatar url and the VIP stamp stay empty strings, so
        // setAvatarImage and setVipImage both get empty strings.
        String vipStamp = "";
        String avatarUrl = userAccount != null ? userAccount.getAvatar() : vipStamp;
        if (userAccount != null) {
            vipStamp = userAccount.getStamp();
        }
        this.avatarView.setAvatarImage(avatarUrl);
        this.avatarView.setVipImage(vipStamp);
    }

    public void bindImage(UIImageMessage imageMessage, ChatMessageListBuilder chatMessageListBuilder) {
        // A null message or builder skips the whole image bind, including sizing.
        if (PatchProxy.proxy(new Object[]{imageMessage, chatMessageListBuilder}, this, redirector, false, 45450).isSupported || imageMessage == null || chatMessageListBuilder == null) {
            return;
        }
        if (this.listener != null) {
            this.listener.onImageLongClick(imageMessage);
        }
        // Sizes come from the message and are set in pixels, as layout params use. For example,
        // 300 and 200 give a 300x200 px view once requestLayout applies them.
        this.imageView.getLayoutParams().width = imageMessage.width;
        this.imageView.getLayoutParams().height = imageMessage.height;
        this.imageView.requestLayout();
        // Without an image object the view is still sized but nothing is loaded into it.
        if (imageMessage.image != null) {
            ImageDisplayHelper.displayImage(this.imageView, imageMessage.image,
                    url -> onImageUrlResolved(imageMessage, chatMessageListBuilder, url));
        }
    }

    // Stores the resolved url on the image, the list data and the IM message
    private static void onImageUrlResolved(UIImageMessage imageMessage, ChatMessageListBuilder chatMessageListBuilder, String url) {
        if (PatchProxy.proxy(new Object[]{imageMessage, chatMessageListBuilder, url}, null, redirector, true, 45446).isSupported) {
            return;
        }
        imageMessage.image.setUrl(url);
        imageMessage.image.setBackupDynamicUrl(url);
        imageMessage.image.setDynamicUrl(url);
        // The builder's copy is updated through the image's unique id, so it holds the same url as
        // this message.
        chatMessageListBuilder.updateImageUrl(imageMessage.image.getUniqueId(), url);
        Message message = imageMessage.imMessage;
        // Messages with no underlying IM message keep the url only on the UI objects and the
        // builder.
        if (message != null) {
            // The url is put in the IM message's ext under imageUrlKey before the message is
            // passed on.
            message.addExt(UIImageMessage.imageUrlKey, url);
            com.bytedance.im.core.model.p.c(message, null);
        }
    }
}
