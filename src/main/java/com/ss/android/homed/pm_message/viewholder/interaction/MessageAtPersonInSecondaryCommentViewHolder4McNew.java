/*
 * Binds one message item into a card showing that someone mentioned the user in a second-level
 * comment. The card shows the commenter's avatar, name, the comment text and time, and a preview
 * of the original content as an image, a video cover or text. initViews caches the views once and
 * hides the preview parts. bindData then resets every changeable view state before applying the
 * item, so a reused holder carries nothing over from its last item. Which click listeners are
 * attached depends on whether the comment, reply or original content is deleted. The five numbered
 * listener classes forward clicks to the shared listener field.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageAtPersonInSecondaryCommentViewHolder4McNew extends BaseMessageCardViewHolder4Home {

    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private FrameLayout clickContainer;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private LinearLayout replyLayout;
    private TextView contentView;
    private TextView timeView;
    private FrameLayout imageContainer;
    private SimpleDraweeView imageView;
    private ImageView playIcon;
    private TextView originalView;
    private TextView replyTextView;
    private View divider;
    private View bottomDivider;

    /**
     * initViews must run after super, because it reads itemView, which the base class provides for
     * this layout.
     */
    public MessageAtPersonInSecondaryCommentViewHolder4McNew(ViewGroup parent, boolean isNormMode, int fromPage, MessageActionListener listener) {
        super(parent, R.layout.pm_message_list_card_container_second_level_comment_at_me, fromPage, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49042).isSupported) return;
        contentLayout = itemView.findViewById(R.id.ll_card_container);
        divider = itemView.findViewById(R.id.tv_reply_card_top_divider);
        // Hidden by default; bindData shows it only for the first item of a group.
        divider.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.iv_card_avatar);
        nameView = itemView.findViewById(R.id.tv_card_nickname);
        replyLayout = itemView.findViewById(R.id.ll_comment_container);
        contentView = itemView.findViewById(R.id.tv_card_content);
        timeView = itemView.findViewById(R.id.tv_card_time_and_tag);
        replyTextView = itemView.findViewById(R.id.tv_card_reply);
        imageContainer = itemView.findViewById(R.id.fl_card_cover_original);
        imageContainer.setVisibility(View.GONE);
        imageView = itemView.findViewById(R.id.iv_card_cover_original);
        imageView.setVisibility(View.GONE);
        playIcon = itemView.findViewById(R.id.iv_play_icon_original);
        playIcon.setVisibility(View.GONE);
        originalView = itemView.findViewById(R.id.tv_card_content_original);
        originalView.setVisibility(View.GONE);
        clickContainer = itemView.findViewById(R.id.fl_click_container);
        bottomDivider = itemView.findViewById(R.id.tv_divider);
    }

    @Override
    public void bindData(int position, ItemProvider dataProvider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataProvider, payloads}, this, changeQuickRedirect, false, 49043).isSupported) {
            return;
        }
        MessageItem messageItem = (MessageItem) dataProvider.getItem(position);
        // The bottom divider is hidden only on the last item. With 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        if(position == dataProvider.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // Reset to invisible before the check, so a holder reused from a group's first item does
        // not keep its divider.
        divider.setVisibility(View.INVISIBLE);
        if (messageItem.getIndexInGroup() == 0) {
            divider.setVisibility(View.VISIBLE);
        }
        //原内容
        imageContainer.setVisibility(View.GONE);
        // Every preview view is hidden first; at most one preview branch below turns its views
        // back on.
        imageView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        originalView.setVisibility(View.GONE);
        //评论人信息
        avatarView.setAvatarImage(messageItem.getAvatar().mUri);
        avatarView.setVipImage(messageItem.getVipIcon().mUri);
        String name = messageItem.getUserName();
        // An empty name clears whatever text the view already had.
        if (!TextUtils.isEmpty(name)) {
            // The else branch writes an empty string rather than skipping, so a reused view does
            // not keep a previous name.
            nameView.setText(name);
        } else {
            nameView.setText("");
        }

        boolean isOriginDeleted = messageItem.isOriginDeleted();
        // A deleted comment and a deleted reply are treated the same: either one greys the content
        // and blocks the reply and content clicks.
        boolean isDeleted = messageItem.isCommentDeleted() || messageItem.isReplyDeleted();

        // The normal color is set before the branch because the deleted branch may have greyed
        // this view on an earlier bind.
        contentView.setTextColor(Color.parseColor("#FF333333"));
        if (isDeleted) {
            contentView.setTextColor(Color.parseColor("#FF999999"));
            contentView.setText("@了你：评论已删除");
            timeView.setText(messageItem.getTime() + "" );
            replyTextView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setText("@了你：" + messageItem.getCommentContent());
            // The separator after the time precedes the visible reply text. The deleted branches
            // drop it together with hiding the reply.
            timeView.setText(messageItem.getTime() + "  ·");
            replyTextView.setVisibility(View.VISIBLE);
        }

        // Cleared first so the container stays unclickable when the original content is deleted.
        clickContainer.setOnClickListener(null);
        originalView.setTextColor(Color.parseColor("#FF222222"));
        // Preview priority: deleted notice, then cover image, then original text. An item with
        // both a cover and text shows only the cover.
        if (isOriginDeleted) {
            originalView.setVisibility(View.VISIBLE);
            originalView.setText("原内容已删除");
            originalView.setTextColor(Color.parseColor("#FF999999"));
            // This overrides the time text and reply visibility even when the comment itself is
            // not deleted. A live comment on deleted content shows the bare time and no reply.
            timeView.setText(messageItem.getTime() + "");
            replyTextView.setVisibility(View.INVISIBLE);
        } else if (messageItem.getCoverImage() != null) {
            imageContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(imageView, messageItem.getCoverImage());
            if (messageItem.isVideo()) {
                playIcon.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(messageItem.getOriginContent())) {
            originalView.setVisibility(View.VISIBLE);
            originalView.setText(messageItem.getOriginContent());
        }
        // The container listener reports an action for the item; it is attached only while the
        // original content exists.
        if (!isOriginDeleted) {
            clickContainer.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4McNew$1(this, messageItem));
        }
        // Avatar and name get new listeners on every bind, whatever is deleted; both send the
        // commenter's user id.
        avatarView.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4McNew$2(this, messageItem));
        nameView.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4McNew$3(this, messageItem));

        // Both are cleared before the check, so a reused holder drops listeners bound for a
        // previous item that had no deletions.
        replyLayout.setOnClickListener(null);
        contentLayout.setOnClickListener(null);

        // Reply deletes the message and the content layout marks it read. Both need the comment,
        // reply and original content all to exist.
        if (!isOriginDeleted && !isDeleted) {
            replyLayout.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4McNew$4(this, messageItem));
            contentLayout.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4McNew$5(this, messageItem));
        }
    }
}
