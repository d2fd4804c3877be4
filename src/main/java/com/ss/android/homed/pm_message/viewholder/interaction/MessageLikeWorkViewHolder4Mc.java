/*
 * Binds one like notification to a card row. The row shows an avatar with a VIP badge, a name and
 * a description. It also shows either an image preview (with a play icon for videos) or a text
 * preview, plus an action label chosen by whether the like was on an evaluation. initViews looks
 * up the child views once, from the constructor. bindData can run again on the same holder, so it
 * first resets each optional view and the text color, then shows what the current item needs.
 * Clicks on the root, avatar and name go through the three numbered listener classes to the
 * holder's listener.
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
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageLikeWorkViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rootLayout;
    private View dividerView;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private TextView descView;
    private FrameLayout imageContainer;
    private SimpleDraweeView imageView;
    private ImageView playIcon;
    private TextView contentView;
    private TextView actionView;
    private View bottomLine;

    public MessageLikeWorkViewHolder4Mc(ViewGroup viewGroup, boolean isAttachRoot, int theme, MessageActionListener listener) {
        super(viewGroup, R.layout.msg_layout_viewholder_item_default_inter_mc, theme, listener);
        // The base constructor gets the layout, theme and listener, and must have set itemView
        // before the child views are looked up here.
        initViews();
    }

    private void initViews() {
        // Hotfix hook: an installed patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49156).isSupported) {
            return;
        }
        rootLayout = itemView.findViewById(R.id.root_layout_inter_default);
        dividerView = itemView.findViewById(R.id.message_item_divider);
        dividerView.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.message_item_avatar);
        nameView = itemView.findViewById(R.id.message_item_name);
        descView = itemView.findViewById(R.id.message_desc);
        imageContainer = itemView.findViewById(R.id.message_content_image_frame);
        // The preview views start hidden; bindData decides per item which of them to show.
        imageContainer.setVisibility(View.GONE);
        imageView = itemView.findViewById(R.id.message_content_image);
        imageView.setVisibility(View.GONE);
        playIcon = itemView.findViewById(R.id.message_content_play);
        playIcon.setVisibility(View.GONE);
        contentView = itemView.findViewById(R.id.message_content_text);
        contentView.setVisibility(View.GONE);
        bottomLine = itemView.findViewById(R.id.message_item_bottom_line);
        actionView = itemView.findViewById(R.id.message_desc_like);
    }

    @Override
    public void bindData(int position, ItemProvider itemProvider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemProvider, payloads}, this, changeQuickRedirect, false, 49157).isSupported) {
            return;
        }
        // The provider's entry at this position must be a MessageItem, or the cast throws
        // ClassCastException.
        final MessageItem item = (MessageItem) itemProvider.getItem(position);
        // The last item has no bottom line.
        if (position == itemProvider.getCount() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        // The divider is visible only for status 0 and otherwise stays invisible but still takes
        // up space. Resetting it first keeps an earlier item's state from carrying over.
        dividerView.setVisibility(View.INVISIBLE);
        if (item.getStatus() == 0) {
            dividerView.setVisibility(View.VISIBLE);
        }
        // All preview views go back to gone, so that only the branch below for this item turns any
        // of them on.
        imageContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // getAvatar() and getVipIcon() are used without a null check, so both must be non-null.
        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);
        String targetShowName = item.getShowName();
        // An empty name clears whatever text nameView already holds.
        if (!TextUtils.isEmpty(targetShowName)) {
            nameView.setText(targetShowName);
        } else {
            nameView.setText("");
        }
        descView.setText(item.getDesc());
        boolean isDeleted = item.isDeleted();
        // The root click is cleared and only set again for items that are not deleted, so a
        // deleted item's row ignores taps.
        rootLayout.setOnClickListener(null);
        // The color is reset to dark on each bind because the deleted branch switches it to grey.
        contentView.setTextColor(Color.parseColor("#FF222222"));
        if (isDeleted) {
            contentView.setVisibility(View.VISIBLE);
            // A deleted item always shows this fixed grey notice instead of any image or content.
            contentView.setText("原内容已删除");
            contentView.setTextColor(Color.parseColor("#FF999999"));
        } else {
            // Show the image preview if there is one, otherwise the text content.
            if (item.getImage() != null) {
                imageContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(imageView, item.getImage());
                // The play icon appears only together with an image, so a video item without an
                // image shows no icon.
                if (item.isVideo()) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(item.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(item.getContent());
            }
            rootLayout.setOnClickListener(new MessageLikeWorkViewHolder4Mc$1(this, item));
        }
        // For example, an item where isEvaluation() is true gets the evaluation wording, and every
        // other item gets the work wording.
        if (item.isEvaluation()) {
            actionView.setText("点赞了你的评价");
        } else {
            actionView.setText("赞了你的作品");
        }
        // The avatar and name get listeners even for deleted items, and both report onItemAction
        // with the item's user.
        avatarView.setOnClickListener(new MessageLikeWorkViewHolder4Mc$2(this, item));
        nameView.setOnClickListener(new MessageLikeWorkViewHolder4Mc$3(this, item));
    }
}
