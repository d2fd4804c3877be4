/*
 * Draws an incoming article-style control message as a chat cell: sender avatar with VIP badge, a
 * title, an optional subtitle, a cover sized from the message and an optional second picture. A
 * full bind (empty payload list) fills every view and wires avatar click, bubble click and bubble
 * long-press to the ChatMessageListener. A partial bind whose first payload is "AccountSupplement"
 * redraws only the avatar. Avatar data comes from AccountCache, whose update callback passes this
 * message to the builder's notifyAccountSupplement.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.account.AccountCache;
import com.ss.android.homed.pm_im.account.UserAccount;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

/**
 * <p>
 * 用于展示左边的Article类型消息
 * <p>
 *
 */
public class ChatArticleLeftViewHolder extends BaseChatViewHolder {

    private AvatarView avatarView;
    private LinearLayout container;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * coverImage is resized for each message from its width and height; pictureView shows the URL
     * held in extra and is hidden when there is none.
     */
    private SimpleDraweeView coverImage;
    private SimpleDraweeView pictureView;

    public ChatArticleLeftViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.chat_cell_item_article_left_layout, viewType, listener);
        initViews();
    }

    private void initViews() {
        avatarView = (AvatarView) itemView.findViewById(R.id.chat_article_avatar);
        container = (LinearLayout) itemView.findViewById(R.id.chat_article_item_layout);
        titleView = (TextView) itemView.findViewById(R.id.chat_article_item_title);
        subtitleView = (TextView) itemView.findViewById(R.id.chat_article_item_subtitle);
        coverImage = (SimpleDraweeView) itemView.findViewById(R.id.chat_article_item_image);
        pictureView = (SimpleDraweeView) itemView.findViewById(R.id.chat_article_item_img);
    }

    /**
     * 用于处理通用的绑定数据
     *
     * @param mMessageListBuilder
     */
    @Override
    public void bind(int position, ChatMessageListBuilder mMessageListBuilder, List<Object> payloads,
                     AdapterItem item) {
        try {
            // The entry must be a UIControlMessage; any other type throws before a view is
            // touched, and the catch below leaves the cell as it was.
            UIControlMessage message = (UIControlMessage) mMessageListBuilder.getItemGeneric(position);
            // An empty payload list means a full rebind of content, article views and click
            // handlers.
            if (payloads.isEmpty()) {
                bindWithClick(mMessageListBuilder, message, item);
            } else {
                // Only the first payload is read and it is cast to String; a different payload
                // string does nothing.
                String payOne = (String) payloads.get(0);
                if ("AccountSupplement".equals(payOne)) {
                    bindContent(mMessageListBuilder, message);
                }
            }
        } catch (Throwable t) {
            // binding errors are ignored
        }
    }

    private void bindWithClick(ChatMessageListBuilder mMessageListBuilder, final UIControlMessage message,
                               AdapterItem item) {
        bindContent(mMessageListBuilder, message);
        bindArticle(message, item);
        // The handlers are reattached on every full bind and capture the current message, so a
        // recycled cell forwards clicks for the message it now shows. listener is read when the
        // click happens, so a null listener turns each click into a no-op.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick((UIMessage) message);
                }
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onControlsSelected(message);
                }
            }
        });

        // Called when the user long-presses the cell's content.
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onControlsLongClick(message);
                }
                // Returning true consumes the long press, so the container's click listener does
                // not also fire for the same gesture.
                return true;
            }
        });
    }

    private void bindContent(final ChatMessageListBuilder mMessageListBuilder, final UIControlMessage message) {
        // bindAvatar accepts a null account. The lambda runs when the cache later supplies the
        // account and passes this message to notifyAccountSupplement, which matches the
        // "AccountSupplement" payload branch in bind.
        bindAvatar(AccountCache.getInstance().getAccount(message.senderId, (key, updatedAccount) -> {
            if (mMessageListBuilder != null) {
                mMessageListBuilder.notifyAccountSupplement(message);
            }
        }));
    }

    private void bindAvatar(UserAccount account) {
        // With a null account, empty strings are passed for both images instead of leaving the
        // earlier sender's images in place.
        String avatarUrl = "";
        String vipUrl = "";
        if (account != null) {
            avatarUrl = account.getAvatar();
            vipUrl = account.getVUrlSmall();
        }
        avatarView.setAvatarImage(avatarUrl);
        avatarView.setVipImage(vipUrl);
    }

    /**
     * Public, so it can run outside a full bind; item is not read here.
     */
    public void bindArticle(UIControlMessage message, AdapterItem item) {
        if (message == null) {
            return;
        }
        String title = message.content;

        // An empty title clears the previous text, so a recycled cell never shows an old title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }

        String subtitle = message.label;
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            // The old subtitle text stays in the view while it is hidden; the next non-empty label
            // overwrites it.
            subtitleView.setVisibility(View.GONE);
        }
        // The cover size is taken straight from the message as pixel layout values. For example,
        // width 300 and height 200 give a 300×200 cover. requestLayout makes the new size apply on
        // the next layout pass, and a view with no layout params keeps its size.
        if (coverImage.getLayoutParams() != null) {
            coverImage.getLayoutParams().width = message.width;
            coverImage.getLayoutParams().height = message.height;
            coverImage.requestLayout();
        }
        // With no image the old cover is cleared.
        if (message.image != null) {
            ImageDisplayHelper.displayImage(coverImage, message.image, null);
        } else {
            coverImage.setImageURI((Uri) null);
        }

        String pic = message.extra;
        // A null or empty extra hides the picture. Any other string is parsed as a Uri, loaded,
        // and the view is made visible.
        if (TextUtils.isEmpty(pic)) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setImageURI(Uri.parse(pic));
            pictureView.setVisibility(View.VISIBLE);
        }
    }
}
