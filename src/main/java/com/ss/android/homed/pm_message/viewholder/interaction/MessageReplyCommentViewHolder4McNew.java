/*
 * Fills one card in a message list that shows a reply to the user's comment: initViews caches the
 * card's views once after the layout is inflated, and bindData fills them for a position from the
 * MessageItem the ItemProvider returns. Three deletion flags decide the reply text and color, the
 * separator and time format, whether the original content is shown, and which parts of the card
 * take clicks. Each click goes through one of the MessageReplyCommentViewHolder4McNew$1 to $5
 * listeners, which report to the listener this holder inherits.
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
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageReplyCommentViewHolder4McNew extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout headerLayout;

    /**
     * Unread marker; only switched between VISIBLE and INVISIBLE, never GONE, so the row keeps its
     * space either way.
     */
    private View unreadDot;

    private SuperAvatarView avatarView;

    private TextView nameText;

    private LinearLayout contentLayout;

    private TextView replyText;

    private FrameLayout imageContainer;

    private SimpleDraweeView image;

    private ImageView playIcon;

    /**
     * Dot between the time and the reply; hidden whenever the reply, comment or original is
     * deleted.
     */
    private TextView separatorText;

    private TextView timeText;

    private TextView originalText;

    /**
     * Tap target for the original content; its listener is cleared or replaced on every bind.
     */
    private FrameLayout originalContainer;

    /**
     * Bottom divider, hidden only on the last row.
     */
    private View divider;

    public MessageReplyCommentViewHolder4McNew(ViewGroup parent, boolean enableDynamicLoad, int viewType, MessageActionListener listener) {
        super(parent, R.layout.pmm_item_comment_list_mc_new, viewType, listener);
        // initViews reads itemView, so it has to run after the super call that receives the
        // layout.
        initViews();
    }

    /**
     * Looks up every view once and sets starting visibilities: the unread dot invisible, and image
     * container, image, play icon and original text gone until a bind shows them.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49200).isSupported) {
            return;
        }
        headerLayout = itemView.findViewById(R.id.ll_comment_card_user);
        unreadDot = itemView.findViewById(R.id.space_unread_msg);
        unreadDot.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.civ_comment_card_cover);
        nameText = itemView.findViewById(R.id.tv_comment_card_name);

        contentLayout = itemView.findViewById(R.id.ll_comment_card_content);
        replyText = itemView.findViewById(R.id.tv_comment_card_content);
        timeText = itemView.findViewById(R.id.tv_comment_card_time);
        separatorText = itemView.findViewById(R.id.view_comment_card_dot);

        imageContainer = itemView.findViewById(R.id.fl_comment_card_image);
        imageContainer.setVisibility(View.GONE);
        image = itemView.findViewById(R.id.siv_comment_card_image);
        image.setVisibility(View.GONE);
        playIcon = itemView.findViewById(R.id.iv_comment_card_image_video_play);
        playIcon.setVisibility(View.GONE);
        originalText = itemView.findViewById(R.id.tv_comment_card_original_content);
        originalText.setVisibility(View.GONE);
        originalContainer = itemView.findViewById(R.id.fl_comment_card_original_container);
        divider = itemView.findViewById(R.id.space_bottom_divider);
    }

    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), provider, payloads}, this, changeQuickRedirect, false, 49201).isSupported) {
            return;
        }
        // The cast needs the provider to hold a MessageItem at this position.
        final MessageItem item = (MessageItem) (provider.getItem(position));

        // The divider is hidden only for the last row; for example, with 10 items position 9 hides
        // it and positions 0 to 8 show it.
        if (position == (provider.getCount() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // The dot shows only when read status is 0; any other value leaves it invisible.
        unreadDot.setVisibility(View.INVISIBLE);
        if (item.getReadStatus() == 0) {
            unreadDot.setVisibility(View.VISIBLE);
        }

        // Resets everything the branches below may turn on, so state from an earlier bind of this
        // holder does not carry over.
        imageContainer.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        originalText.setVisibility(View.GONE);

        avatarView.setAvatarImage(item.getAvatarImage().mUri);
        avatarView.setVipImage(item.getVipImage().mUri);

        String name = item.getUserName();
        // A null or empty name clears the text instead of leaving the previous name in place.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("");
        }

        boolean isParentDelete = item.isParentDeleted();

        // A deleted comment or a deleted reply counts the same way for the reply line.
        boolean isOtherDelete = item.isCommentDeleted() || item.isReplyDeleted();

        // The dark default color is set first because only the deleted branch changes it.
        replyText.setTextColor(Color.parseColor("#FF333333"));
        if (isOtherDelete) {
            replyText.setTextColor(Color.parseColor("#FF999999"));
            replyText.setText("回复了你的评论：评论已删除");
            separatorText.setVisibility(View.INVISIBLE);
            // Deleted replies show the bare time; otherwise two spaces and a middle dot are
            // appended, so a time value of 3 becomes "3  ·".
            timeText.setText("" + item.getTime());
        } else {
            replyText.setText("回复了你的评论：" + item.getReplyContent());
            separatorText.setVisibility(View.VISIBLE);
            timeText.setText("" + item.getTime() + "  \u00B7");
        }

        originalContainer.setOnClickListener(null);
        originalText.setTextColor(Color.parseColor("#FF222222"));
        // This runs after the reply branch and overrides it: with the reply intact but the
        // original deleted, the separator is still hidden and the time loses its dot.
        if (isParentDelete) {
            originalText.setVisibility(View.VISIBLE);
            originalText.setText("原内容已删除");
            originalText.setTextColor(Color.parseColor("#FF999999"));
            separatorText.setVisibility(View.INVISIBLE);
            timeText.setText("" + item.getTime());
        } else {
            // An image takes priority over original text, and the play icon appears only for a
            // video item that has an image; with neither, the area shows nothing but still gets
            // its click listener.
            if (item.getImage() != null) {
                imageContainer.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(image, item.getImage());
                if (item.isVideo()) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getOriginalContent())) {
                originalText.setVisibility(View.VISIBLE);
                originalText.setText(item.getOriginalContent());
            }

            originalContainer.setOnClickListener(new MessageReplyCommentViewHolder4McNew$1(this, item));
        }


        // Avatar and name always get listeners and report the item's user id, whatever has been
        // deleted.
        avatarView.setOnClickListener(new MessageReplyCommentViewHolder4McNew$2(this, item));
        nameText.setOnClickListener(new MessageReplyCommentViewHolder4McNew$3(this, item));

        // Content and header are cleared first, then made clickable only when neither the original
        // nor the comment or reply is deleted.
        contentLayout.setOnClickListener(null);
        headerLayout.setOnClickListener(null);
        if (!isParentDelete && !isOtherDelete) {
            contentLayout.setOnClickListener(new MessageReplyCommentViewHolder4McNew$4(this, item));
            headerLayout.setOnClickListener(new MessageReplyCommentViewHolder4McNew$5(this, item));
        }
    }
}
