/*
 * Binds one reply-to-comment message card in a list. bindData first hides every optional view. It
 * then takes the MessageItem at the given position from the provider and fills the avatar, VIP
 * badge, nickname, reply text, my-comment text, time, unread dot and row divider. The quote block
 * and its picture appear only when the item has quote content. Five new click listeners per bind,
 * one for each tappable area, hold this holder and the item and report taps through the holder's
 * listener when the tap happens.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageReplyCommentViewHolder4Mc extends BaseMessageCardViewHolder4Home {

    /**
     * Checked at the start of bindData; when the patch proxy reports support, the whole bind is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private SuperAvatarView avatar;
    private TextView nickname;
    private TextView replyText;
    private TextView timeText;
    private TextView myCommentText;

    private RelativeLayout quoteLayout;
    private TextView quoteText;
    private SimpleDraweeView picture;

    private LinearLayout replyLayout;
    private LinearLayout contentLayout;

    /**
     * Visible only for items whose read status is 0.
     */
    private View unreadDot;

    /**
     * Hidden only on the provider's last row.
     */
    private View divider;
    private View quoteDivider;

    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[] {new Integer(position), provider, payloads}, this, quickRedirect, false, 49179).isSupported) {
            return;
        }

        // Hiding everything first means a holder rebound to a different item can't keep the quote
        // block or picture from an earlier bind.
        picture.setVisibility(View.GONE);
        quoteText.setVisibility(View.GONE);
        myCommentText.setVisibility(View.GONE);
        quoteDivider.setVisibility(View.GONE);
        quoteLayout.setVisibility(View.GONE);

        MessageItem messageItem = (MessageItem) provider.getItem(position);

        // With 5 items, position 4 hides the divider and positions 0 to 3 show it.
        if (position == provider.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the dot's space, so text does not shift between read and unread rows;
        // any status other than 0 leaves it hidden.
        unreadDot.setVisibility(View.INVISIBLE);
        if (messageItem.getReadStatus() == 0) {
            unreadDot.setVisibility(View.VISIBLE);
        }

        avatar.setAvatarImage(messageItem.getAvatar().mUri);
        avatar.setVipImage(messageItem.getVipIcon().mUri);

        String name = messageItem.getUserName();
        nickname.setText("");
        if (!TextUtils.isEmpty(name)) {
            // Names over 6 chars are cut to 6 plus "...", so "abcdefgh" shows as "abcdef...". An
            // empty or null name leaves the nickname blank.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }

            nickname.setText(name);
        }

        // Both lines put a fixed label before the item's text; the my-comment line is shown for
        // every item, overriding the earlier hide.
        replyText.setText("回复了你的评论：" + messageItem.getReplyContent());
        myCommentText.setText("我的评论：" + messageItem.getMyComment());
        myCommentText.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(messageItem.getQuoteContent())) {
            quoteDivider.setVisibility(View.VISIBLE);
            quoteLayout.setVisibility(View.VISIBLE);
            quoteText.setText(messageItem.getQuoteContent());
            quoteText.setVisibility(View.VISIBLE);

            // The picture is checked only inside the quote branch, so an image without quote text
            // stays hidden.
            if (messageItem.getQuoteImage() != null) {
                FrescoImageLoader.displayImage(picture, messageItem.getQuoteImage());
                picture.setVisibility(View.VISIBLE);
            }
        }

        timeText.setText(messageItem.getTimeText());

        // Avatar and nickname taps both reach onItemAction with the user id; each new listener
        // holds this bind's item, so a tap reports the item shown now.
        avatar.setOnClickListener(new MessageReplyCommentViewHolder4Mc$1(this, messageItem));

        nickname.setOnClickListener(new MessageReplyCommentViewHolder4Mc$2(this, messageItem));

        replyLayout.setOnClickListener(new MessageReplyCommentViewHolder4Mc$3(this, messageItem));

        contentLayout.setOnClickListener(new MessageReplyCommentViewHolder4Mc$4(this, messageItem));

        // Attached even when the quote block is GONE; a GONE view receives no taps, so it fires
        // only for items with quote content.
        quoteLayout.setOnClickListener(new MessageReplyCommentViewHolder4Mc$5(this, messageItem));
    }

    protected MessageReplyCommentViewHolder4Mc() {
        super(null, 0, 0, null);
    }
}
