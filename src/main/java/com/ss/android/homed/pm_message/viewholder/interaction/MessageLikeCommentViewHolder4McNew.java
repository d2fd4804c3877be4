/*
 * Shows one notice that someone liked the user's comment: avatar, name, the comment text with a
 * fixed prefix, the time, and a preview of the original content as an image or as text. Views are
 * looked up once in initViews. Each bindData call resets visibility, colors and click listeners
 * before setting them from the item, so nothing from an earlier item bound to the same holder
 * carries over. Taps go to the four numbered listener classes, which call the inherited listener
 * with the item captured at that bind.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageLikeCommentViewHolder4McNew extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect quickRedirect;
    private View divider;
    private RelativeLayout contentLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private FrameLayout imageContainer;
    private SimpleDraweeView image;
    private ImageView mediaIcon;
    private TextView tipText;
    private View separator;

    public MessageLikeCommentViewHolder4McNew(ViewGroup parent, boolean isPublisher, int viewType, MessageActionListener listener) {
        super(parent, R.layout.message_interaction_new_item, viewType, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 49142).isSupported) {
            return;
        }
        contentLayout = itemView.findViewById(R.id.rl_from_who);
        divider = itemView.findViewById(R.id.vw_divider);
        // INVISIBLE, unlike GONE, keeps the divider's space, so showing it in bindData does not
        // shift the row.
        divider.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.siv_avatar);
        nameText = itemView.findViewById(R.id.tv_admin_name);
        contentText = itemView.findViewById(R.id.tv_title);

        timeText = itemView.findViewById(R.id.tv_like_time);
        imageContainer = itemView.findViewById(R.id.fl_image);
        imageContainer.setVisibility(View.GONE);
        image = itemView.findViewById(R.id.siv_image);
        image.setVisibility(View.GONE);
        mediaIcon = itemView.findViewById(R.id.iv_media_icon);
        mediaIcon.setVisibility(View.GONE);
        tipText = itemView.findViewById(R.id.tv_image_tips);
        tipText.setVisibility(View.GONE);

        separator = itemView.findViewById(R.id.vw_line);

    }

    @Override
    public void bindData(int position, ItemProvider itemProvider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemProvider, payloads}, this, quickRedirect, false, 49143).isSupported) {
            return;
        }
        // The provider's entry at this position must be a MessageItem, or the cast throws.
        MessageItem item = (MessageItem) itemProvider.getItem(position);


        // With 5 items, position 4 hides its separator and positions 0 to 3 show one.
        if(position == (itemProvider.getCount() - 1)) {
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }
        // Hidden first and shown only when the read status is 0, so a reused holder never keeps an
        // earlier item's divider.
        divider.setVisibility(View.INVISIBLE);
        if (item.getReadStatus() == 0) {
            divider.setVisibility(View.VISIBLE);
        }
        imageContainer.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        mediaIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);
        String name = item.getUserName();
        // A null or empty name clears the text rather than leaving the previous item's name in
        // place.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("");
        }


        final boolean photoOriginalDeleted = item.isOriginalDeleted();
        final boolean replyDeleted = item.isReplyDeleted();
        // true when either the reply or the comment is gone
        final boolean commentDeleted = replyDeleted || item.isCommentDeleted();

        // The default color is set first because the deleted branch turns the text grey, and the
        // view may still carry that grey from an earlier item.
        contentText.setTextColor(Color.parseColor("#FF333333"));
        if (commentDeleted || replyDeleted) {
            contentText.setTextColor(Color.parseColor("#FF999999"));
            contentText.setText("赞了你的评论：评论已删除");
        } else {
            contentText.setText("赞了你的评论：" + item.getCommentContent());
        }

        timeText.setText(item.getTimeText());

        // Cleared so that a row whose original is deleted has no content-area click; only the else
        // branch sets a listener again.
        contentLayout.setOnClickListener(null);
        tipText.setTextColor( Color.parseColor("#FF222222"));

        // A deleted original shows the fixed grey notice and no image, whatever getImage()
        // returns.
        if (photoOriginalDeleted) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("原内容已删除");
            tipText.setTextColor(Color.parseColor("#FF999999"));

        } else {
            // An image takes priority over original text. With neither, the preview stays hidden
            // but the content area is still clickable.
            if (item.getImage() != null) {//有图片
                imageContainer.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(image, item.getImage());
                if (item.hasMediaIcon()) {
                    mediaIcon.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getOriginalText())) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(item.getOriginalText());
            }

            contentLayout.setOnClickListener(new MessageLikeCommentViewHolder4McNew$1(this, item));
        }

        // Avatar and name listeners are set on every bind, whatever is deleted.
        avatarView.setOnClickListener(new MessageLikeCommentViewHolder4McNew$2(this, item));

        nameText.setOnClickListener(new MessageLikeCommentViewHolder4McNew$3(this, item));

        //contentText
        contentText.setOnClickListener(null);
        // commentDeleted already covers a deleted reply, so this one check also keeps the content
        // line unclickable when only the reply is gone.
        if (!photoOriginalDeleted && !commentDeleted) {
            contentText.setOnClickListener(new MessageLikeCommentViewHolder4McNew$4(this, item));
        }
    }
}
