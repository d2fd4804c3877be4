/*
 * Binds a like or comment message row. The row shows an avatar, a shortened name, the message
 * content, a line with the user's own comment, and optionally a reply with an image. bindData
 * first hides every optional section and then shows only those the current item needs. It then
 * attaches four click listeners, MessageLikeCommentViewHolder4Mc$1 to $4, on the avatar, name,
 * content area and image area, each carrying the current item and reporting to the base class's
 * listener.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.View;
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

public class MessageLikeCommentViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout contentLayout;
    private View newMark;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView contentText;
    private TextView myCommentText;
    private View sectionDivider;
    private RelativeLayout imageLayout;
    private SimpleDraweeView imageView;
    private TextView replyText;
    private View bottomDivider;

    @Override
    public void bindData(int position, ItemProvider itemProvider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{position, itemProvider, payloads}, this, changeQuickRedirect, false, 49125).isSupported) {
            return;
        }
        // Every optional view is hidden first because holders are recycled, and the steps below
        // show only what this item uses.
        newMark.setVisibility(View.INVISIBLE);
        sectionDivider.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        replyText.setVisibility(View.GONE);
        myCommentText.setVisibility(View.GONE);
        final MessageItem item = (MessageItem) itemProvider.getItem(position);
        // The last position hides the bottom divider. With 3 items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        if (position == itemProvider.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        newMark.setVisibility(View.INVISIBLE);
        // Only a read status of 0 counts as unread and shows the mark.
        if (item.getReadStatus() == 0) {
            newMark.setVisibility(View.VISIBLE);
        }
        // getAvatar and getVipIcon are dereferenced directly, so the item must provide both
        // objects.
        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);
        String name = item.getUserName();
        if (!TextUtils.isEmpty(name)) {
            // Names longer than six characters are cut to six and given an ellipsis, so "abcdefgh"
            // becomes "abcdef...". Names of six characters or fewer are shown whole.
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";

            }
            nameText.setText(name);
        }
        contentText.setText(item.getContent());
        // The my-comment line is shown on every bind, with a fixed label in front of the comment
        // text.
        myCommentText.setText("我的评论：" + item.getMyComment());
        myCommentText.setVisibility(View.VISIBLE);
        // A non-empty reply reveals the section divider, image area and reply text. The image
        // itself appears only when getImage is non-null, so a reply without an image leaves the
        // image area visible but empty.
        if (!TextUtils.isEmpty(item.getReplyText())) {
            sectionDivider.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            replyText.setVisibility(View.VISIBLE);
            replyText.setText(item.getReplyText());
            if (item.getImage() != null) {
                FrescoImageLoader.displayImage(imageView, item.getImage());
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // New listeners on each bind tie every click to the item now shown. The avatar and the
        // name both report an item action, the content area marks the message as read when it has
        // a schema, and the image area sends a message action.
        avatarView.setOnClickListener(new MessageLikeCommentViewHolder4Mc$1(this, item));
        nameText.setOnClickListener(new MessageLikeCommentViewHolder4Mc$2(this, item));
        contentLayout.setOnClickListener(new MessageLikeCommentViewHolder4Mc$3(this, item));
        imageLayout.setOnClickListener(new MessageLikeCommentViewHolder4Mc$4(this, item));
    }

    protected MessageLikeCommentViewHolder4Mc() {
        super(null, 0, 0, null);
    }
}
