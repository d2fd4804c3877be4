/*
 * Draws an outgoing article-style control message as a chat cell. It shows the same avatar, title,
 * subtitle, sized cover and optional picture as the left-side cell, plus a tag next to the avatar
 * when the sender's account has official text. A full bind (empty payload list) fills all views
 * and wires avatar click, bubble click and long-press to the ChatMessageListener. A first payload
 * of "AccountSupplement" refreshes only the account-driven views, avatar and tag, which are built
 * from one AccountCache lookup whose update callback calls the builder's notifyAccountSupplement.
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
import com.ss.android.homed.uikit.textview.SSTextView;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

/**
 * <p>
 * 用于展示右边的Article类型消息
 * <p>
 *
 */

public class ChatArticleRightViewHolder extends BaseChatViewHolder {

    private AvatarView avatarView;
    private SSTextView tagView;
    private LinearLayout container;
    private TextView titleView;
    private TextView subtitleView;
    private SimpleDraweeView coverImage;
    /**
     * coverImage takes its size from each message; pictureView shows the extra URL and is hidden
     * without one; tagView shows the account's official text.
     */
    private SimpleDraweeView pictureView;

    public ChatArticleRightViewHolder(ViewGroup parent, int viewType, ChatMessageListener listener) {
        super(parent, R.layout.chat_cell_item_article_right_layout, viewType, listener);
        initViews();
    }

    private void initViews() {
        avatarView = (AvatarView) itemView.findViewById(R.id.chat_article_avatar);
        tagView = (SSTextView) itemView.findViewById(R.id.chat_article_right_item_tag);
        container = (LinearLayout) itemView.findViewById(R.id.chat_article_item_layout);
        titleView = (TextView) itemView.findViewById(R.id.chat_article_item_title);
        subtitleView = (TextView) itemView.findViewById(R.id.chat_article_item_subtitle);
        coverImage = (SimpleDraweeView) itemView.findViewById(R.id.chat_article_item_image);
        pictureView = (SimpleDraweeView) itemView.findViewById(R.id.chat_article_item_img);
    }

    @Override
    public void bind(int position, ChatMessageListBuilder mMessageListBuilder, List<Object> payloads, AdapterItem item) {
        try{
        // A non-UIControlMessage entry throws here, before any view changes, and is caught at the
        // end of bind.
        UIControlMessage message = (UIControlMessage) mMessageListBuilder.getItemGeneric(position);
        // No payloads means a complete rebind; otherwise only the first payload, cast to String,
        // is checked for "AccountSupplement".
        if (payloads.isEmpty()) {
            bindWithClick(mMessageListBuilder, message, item);
        } else {
            String payOne = (String) payloads.get(0);
            if ("AccountSupplement".equals(payOne)) {
                bindContent(mMessageListBuilder, message);
            }
        }}catch (Throwable t){
            // binding errors are ignored
        }
    }

    private void bindWithClick(ChatMessageListBuilder mMessageListBuilder, final UIControlMessage message, AdapterItem item) {
        bindContent(mMessageListBuilder, message);
        bindArticle(message, item);
        // These listeners are replaced on each full bind so they capture the message now in this
        // cell; a null listener at click time makes the click do nothing.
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

        // Runs only when the bubble is long-pressed.
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onControlsLongClick(message);
                }
                // Returning true marks the long press as handled, so the container's click
                // listener is not also triggered.
                return true;
            }
        });
    }

    private void bindContent(final ChatMessageListBuilder mMessageListBuilder,final  UIControlMessage message) {
        // One lookup feeds both avatar and tag, so both show the same account. When the cache
        // later supplies the account, the lambda sends this message to notifyAccountSupplement,
        // which lines up with the partial "AccountSupplement" rebind of these two views.
        UserAccount account = AccountCache.getInstance().getAccount(message.senderId, (key, updatedAccount) -> {
            if (mMessageListBuilder !=null){
                mMessageListBuilder.notifyAccountSupplement(message);
            }
        });
        bindAvatar(account);
        bindTag(account);
    }

    private void bindAvatar(UserAccount account) {
        // A null account passes empty strings to both images instead of keeping whatever the
        // recycled cell showed before.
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
     * Public, so it can be called apart from a full bind; the item argument is unused.
     */
    public void bindArticle(UIControlMessage message, AdapterItem item) {
        if (message == null){
            return;
        }
        String title = message.content;

        // An empty title clears the earlier text, so a recycled cell never shows a stale title.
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
            // Hiding leaves the old label text in place until a later non-empty label replaces it.
            subtitleView.setVisibility(View.GONE);
        }
        // The message's width and height become the cover's pixel size. For example, 240 and 160
        // lay the cover out as 240×160. requestLayout is needed for the change to take effect, and
        // null layout params leave the size untouched.
        if (coverImage.getLayoutParams()!=null){
            coverImage.getLayoutParams().width = message.width;
            coverImage.getLayoutParams().height = message.height;
            coverImage.requestLayout();
        }
        // A null image clears the previous cover.
        if (message.image!=null){
            ImageDisplayHelper.displayImage(coverImage, message.image,null);
        } else {
            coverImage.setImageURI((Uri) null);
        }

        String pic = message.extra;
        // A null or empty extra hides the picture; otherwise it is parsed as a Uri, shown, and
        // made visible.
        if (TextUtils.isEmpty(pic)) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setImageURI(Uri.parse(pic));
            pictureView.setVisibility(View.VISIBLE);
        }
    }

    private void bindTag(UserAccount account) {
        // Hiding first resets a recycled cell. For a null account or empty official text the tag
        // stays gone, and for non-empty text it becomes visible with that text.
        tagView.setVisibility(View.GONE);
        if (account == null || TextUtils.isEmpty(account.getOfficial())) {
            return;
        }
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(account.getOfficial());
    }
}
