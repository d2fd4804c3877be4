/*
 * Shows a comment notification inside a message card. The constructor looks the views up once.
 * Each bind then resets every view whose state varies and fills the avatar, name, comment and
 * time. It picks a cover image, the original text or a deleted notice for the quoted part, and
 * installs up to five click listeners that forward to the holder's listener. Rows are recycled, so
 * every branch in bindData starts from reset values, and the later original-deleted branch
 * overrides the separator and time set by the comment branch.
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

public class MessageCommentViewHolder4Mc extends BaseMessageCardViewHolder4Home {

    public static ChangeQuickRedirect quickRedirect;
    private SuperAvatarView avatarView;
    private TextView nameText, commentText, timeText, originalText, separatorText;
    private ImageView playIcon;
    private FrameLayout imageContainer, quoteLayout;
    private SimpleDraweeView pictureView;
    private LinearLayout contentLayout, bottomLayout;
    private View redDot, divider;

    public MessageCommentViewHolder4Mc(ViewGroup parent, boolean isDoubleColumn, int cardLocation, MessageActionListener listener) {
        super(parent, R.layout.pm_message_card_item_comment, cardLocation, listener);
        initViews();
    }

    /**
     * Caches view references and hides the optional ones; bindData repeats these resets because a
     * recycled holder keeps whatever the previous item set.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 49094).isSupported) {
            return;
        }
        bottomLayout = itemView.findViewById(R.id.ll_message_bottom);
        redDot = itemView.findViewById(R.id.v_red_dot);
        redDot.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.licv_avatar);
        nameText = itemView.findViewById(R.id.ltv_name);
        contentLayout = itemView.findViewById(R.id.ll_content);
        commentText = itemView.findViewById(R.id.ltv_comment);
        timeText = itemView.findViewById(R.id.ltv_time);
        separatorText = itemView.findViewById(R.id.ltv_dot2);
        imageContainer = itemView.findViewById(R.id.fl_layout_img);
        imageContainer.setVisibility(View.GONE);
        pictureView = itemView.findViewById(R.id.liv_pic);
        pictureView.setVisibility(View.GONE);
        playIcon = itemView.findViewById(R.id.iv_play_ico);
        playIcon.setVisibility(View.GONE);
        originalText = itemView.findViewById(R.id.ltv_title);
        originalText.setVisibility(View.GONE);
        quoteLayout = itemView.findViewById(R.id.fl_layout_img_content);
        divider = itemView.findViewById(R.id.v_line);
    }

    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), provider, payloads}, this, quickRedirect, false, 49095).isSupported) {
            return;
        }
        final MessageItem item = (MessageItem) provider.getItem(position);
        // Only the last row hides its divider: with a count of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == provider.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Reset before the check so a recycled row that showed a dot loses it when the new item's
        // read status is anything but 0.
        redDot.setVisibility(View.INVISIBLE);
        if (item.getReadStatus() == 0) {
            redDot.setVisibility(View.VISIBLE);
        }
        imageContainer.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        originalText.setVisibility(View.GONE);
        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipImage().mUri);
        String name = item.getUserName();
        // An empty name clears the text from the previous bind.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("");
        }
        boolean hasDeleted = item.isOriginalDeleted();
        // A blocked comment is shown exactly like a deleted one, and both count as deleted for the
        // click rules below.
        boolean isCommentDeleted = item.isCommentDeleted() || item.isCommentBlocked();
        commentText.setTextColor(Color.parseColor("#FF333333"));
        // A deleted comment gets grey placeholder text, a hidden separator and the plain time; a
        // live comment gets its content after a fixed prefix and the time followed by two spaces
        // and a dot.
        if (isCommentDeleted) {
            commentText.setTextColor(Color.parseColor("#FF999999"));
            commentText.setText("评论已删除");
            separatorText.setVisibility(View.INVISIBLE);
            timeText.setText(item.getTimeText());
        } else {
            // Comments on a review and comments on a work differ only in the fixed prefix placed
            // before the content.
            if (item.isCommentOnReview()) {
                commentText.setText("评论了你的评价：" + item.getCommentContent());
            } else {
                commentText.setText("评论了你的作品：" + item.getCommentContent());
            }
            separatorText.setVisibility(View.VISIBLE);
            timeText.setText(item.getTimeText() + "  ·");
        }
        // Cleared first so a row that earlier showed a live original does not keep its quote
        // listener once the original is deleted.
        quoteLayout.setOnClickListener(null);
        originalText.setTextColor(Color.parseColor("#FF222222"));
        // Runs after the comment branch, so a deleted original hides the separator and rewrites
        // the time without the dot even when the comment itself is live.
        if (hasDeleted) {
            originalText.setVisibility(View.VISIBLE);
            originalText.setText("原内容已删除");
            originalText.setTextColor(Color.parseColor("#FF999999"));
            separatorText.setVisibility(View.INVISIBLE);
            timeText.setText(item.getTimeText());
        } else {
            // A cover image wins over text; original text shows only when there is no cover and
            // the text is non-empty, and with neither the quote area stays blank but is still
            // clickable.
            if (item.getCoverImage() != null) {
                imageContainer.setVisibility(View.VISIBLE);
                pictureView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(pictureView, item.getCoverImage());
                // The play icon appears only together with a cover image, never over text-only
                // originals.
                if (item.isVideo()) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getOriginalContent())) {
                originalText.setVisibility(View.VISIBLE);
                originalText.setText(item.getOriginalContent());
            }
            quoteLayout.setOnClickListener(new MessageCommentViewHolder4Mc$1(this, item));
        }
        // Avatar and name get listeners on every bind, whatever is deleted, and both report the
        // item's user info.
        avatarView.setOnClickListener(new MessageCommentViewHolder4Mc$2(this, item));
        nameText.setOnClickListener(new MessageCommentViewHolder4Mc$3(this, item));
        // Cleared, then set again only when neither the comment nor the original is deleted; for
        // example a live comment on a deleted original leaves both areas without a listener.
        contentLayout.setOnClickListener(null);
        bottomLayout.setOnClickListener(null);
        if (!isCommentDeleted && !hasDeleted) {
            contentLayout.setOnClickListener(new MessageCommentViewHolder4Mc$4(this, item));
            bottomLayout.setOnClickListener(new MessageCommentViewHolder4Mc$5(this, item));
        }
    }
}
