/*
 * Shows one notification card saying someone mentioned the user in a comment. initViews runs once
 * from the constructor to cache the child views and hide the media views, and bindData fills them
 * from the MessageItem at a given position. Two flags decide the card's state: a deleted original
 * swaps the media for a fixed label, and a deleted or invalid comment greys the mention text.
 * Either flag hides the reply view and drops the separator after the time. bindData resets every
 * visibility, colour and listener it may change, so nothing from an earlier bind carries over.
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

public class MessageAtPersonInCommentViewHolder4McNew extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private LinearLayout itemLayout;
    private View dividerTopView;
    private SuperAvatarView avatarView;

    private TextView replyView;

    private TextView atTextView;

    private TextView nameView;

    private TextView timeView;

    private FrameLayout imageLayout;
    private SimpleDraweeView imageView;
    private ImageView videoIconView;
    private TextView originalTextView;

    private FrameLayout originalLayout;

    private View bottomDividerView;

    public MessageAtPersonInCommentViewHolder4McNew(ViewGroup parent, boolean isInMulti, int feature,
                                                    MessageActionListener listener) {
        // The layout must contain every id looked up in initViews, because a missing id makes
        // findViewById return null and the setVisibility calls that follow throw.
        super(parent, R.layout.item_message_at_person_in_comment, feature, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48998).isSupported) {
            return;
        }
        itemLayout = itemView.findViewById(R.id.layout_item);
        dividerTopView = itemView.findViewById(R.id.view_divider_top);
        // These are the starting hidden states. bindData sets them again on every bind.
        dividerTopView.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView = itemView.findViewById(R.id.tv_name);
        contentLayout = itemView.findViewById(R.id.layout_content);
        atTextView = itemView.findViewById(R.id.tv_at);
        timeView = itemView.findViewById(R.id.tv_time);
        replyView = itemView.findViewById(R.id.tv_reply);
        imageLayout = itemView.findViewById(R.id.fl_original);
        imageLayout.setVisibility(View.GONE);
        imageView = itemView.findViewById(R.id.iv_original);
        imageView.setVisibility(View.GONE);
        videoIconView = itemView.findViewById(R.id.iv_play);
        videoIconView.setVisibility(View.GONE);
        originalTextView = itemView.findViewById(R.id.tv_original);
        originalTextView.setVisibility(View.GONE);
        originalLayout = itemView.findViewById(R.id.fl_content);
        bottomDividerView = itemView.findViewById(R.id.view_divider_bottom);
    }

    @Override
    public void bindData(int position, ItemProvider adapter, List<Object> payloads) {
        // When the proxy result reports isSupported, the whole bind is skipped and the views keep
        // whatever the previous bind left.
        if (PatchProxy.proxy(new Object[]{new Integer(position), adapter, payloads}, this, changeQuickRedirect, false, 48999).isSupported) {
            return;
        }
        // The cast assumes the provider holds a MessageItem at this position. Any other type
        // throws ClassCastException.
        final MessageItem item = (MessageItem) adapter.getItem(position);
        // Only the last row hides its bottom divider. For example, with getCount() 5, position 4
        // hides it and positions 0 to 3 show it.
        if (position == adapter.getCount() - 1) {
            bottomDividerView.setVisibility(View.GONE);
        } else {
            bottomDividerView.setVisibility(View.VISIBLE);
        }

        // The top divider stays INVISIBLE, still taking up space, unless the item's getIndex() is
        // 0.
        dividerTopView.setVisibility(View.INVISIBLE);
        if (item.getIndex() == 0) {
            dividerTopView.setVisibility(View.VISIBLE);
        }

        // Media views are hidden here so that a text-only or deleted item never shows an image or
        // play icon left from a previous item.
        imageLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        videoIconView.setVisibility(View.GONE);
        originalTextView.setVisibility(View.GONE);

        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);

        String name = item.getUserName();
        // The text is cleared first, so an empty or null name leaves the view blank instead of
        // showing the previous item's name.
        nameView.setText("");
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }

        boolean isDeleted = item.isOriginalDeleted();
        // The comment that mentioned the user is no longer available
        boolean isBlack = item.isCommentDeleted() || item.isCommentInvalid();

        // The colour is reset before the branch, so only the deleted-comment case keeps the other
        // colour.
        atTextView.setTextColor(Color.parseColor("#FF333333"));
        if (isBlack) {
            atTextView.setTextColor(Color.parseColor("#FF999999"));
            atTextView.setText("@了你：评论已删除");
            replyView.setVisibility(View.INVISIBLE);
            timeView.setText(item.getTimeText() + "");
        } else {
            atTextView.setText("@了你：" + item.getCommentContent());
            replyView.setVisibility(View.VISIBLE);
            timeView.setText(item.getTimeText() + "  ·");
        }

        // The listener is cleared here, and only the branch for a non-deleted original installs a
        // new one, so a deleted original cannot be clicked.
        originalLayout.setOnClickListener(null);

        originalTextView.setTextColor(Color.parseColor("#FF222222"));
        // This check runs after the comment branch and can override it. A deleted original hides
        // the reply view and drops the time separator even when the comment itself is intact.
        if (isDeleted) {
            originalTextView.setVisibility(View.VISIBLE);
            originalTextView.setText("原内容已删除");
            originalTextView.setTextColor(Color.parseColor("#FF999999"));
            replyView.setVisibility(View.INVISIBLE);
            timeView.setText(item.getTimeText() + "");
        } else {
            // An image wins over text, so when both exist only the image shows. With neither, the
            // area stays empty but still gets the click handler.
            if (item.getOriginalImage() != null) {
                imageLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(imageView, item.getOriginalImage());
                if (item.isVideo()) {
                    videoIconView.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getOriginalText())) {
                originalTextView.setVisibility(View.VISIBLE);
                originalTextView.setText(item.getOriginalText());
            }
            originalLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4McNew$1(this, item));
        }

        // The avatar and name handlers are installed whatever the deleted flags are.
        avatarView.setOnClickListener(new MessageAtPersonInCommentViewHolder4McNew$2(this, item));

        nameView.setOnClickListener(new MessageAtPersonInCommentViewHolder4McNew$3(this, item));

        // Both listeners are cleared, then set again only when neither flag holds. For example,
        // isDeleted true with isBlack false leaves both the content block and the row unclickable.
        contentLayout.setOnClickListener(null);
        itemLayout.setOnClickListener(null);
        if (!isDeleted && !isBlack) {
            contentLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4McNew$4(this, item));

            itemLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4McNew$5(this, item));
        }
    }


}
