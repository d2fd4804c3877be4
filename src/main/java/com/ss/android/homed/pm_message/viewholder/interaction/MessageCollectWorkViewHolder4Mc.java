/*
 * Fills one list row for a message saying someone collected the user's work or review. The row
 * shows avatar and VIP badge, name, time, an unread dot and an action line. Its body is a deleted
 * notice, a thumbnail with an optional play icon, or the item's text. initViews looks up and hides
 * the optional views once, from the constructor. bindData can run many times on the same holder
 * for different items, so it first returns each optional view and the status color to a neutral
 * state before applying the new item. Content clicks report the message, while avatar and name
 * clicks report its user.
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

public class MessageCollectWorkViewHolder4Mc extends BaseMessageCardViewHolder4Home {

    public static ChangeQuickRedirect patchRedirect;

    private RelativeLayout contentLayout;
    private View newMarkView;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView timeText;
    private FrameLayout mediaContainer;
    private SimpleDraweeView imageView;
    private ImageView playIconView;
    private TextView statusText;
    private View dividerView;
    /**
     * Always set by bindData, from isReview, whatever the deleted state.
     */
    private TextView actionText;

    public MessageCollectWorkViewHolder4Mc(ViewGroup parent, boolean isDrawCard, int position, MessageActionListener listener) {
        // initViews reads itemView, so it has to run after the super constructor has returned.
        super(parent, R.layout.pm_message_list_item_collect_work_mc, position, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 49072).isSupported) {
            return;
        }
        contentLayout = itemView.findViewById(R.id.rl_content);
        newMarkView = itemView.findViewById(R.id.v_new_mark_work);
        newMarkView.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.av_user_avatar_work);
        nameText = itemView.findViewById(R.id.tv_name_work);
        timeText = itemView.findViewById(R.id.tv_time_work);
        mediaContainer = itemView.findViewById(R.id.fl_media_container);
        // Starts hidden; bindData shows the container only when the item has an image.
        mediaContainer.setVisibility(View.GONE);
        imageView = itemView.findViewById(R.id.iv_image_work);
        imageView.setVisibility(View.GONE);
        playIconView = itemView.findViewById(R.id.iv_play_icon);
        playIconView.setVisibility(View.GONE);
        statusText = itemView.findViewById(R.id.tv_status);
        statusText.setVisibility(View.GONE);
        dividerView = itemView.findViewById(R.id.v_divider);
        actionText = itemView.findViewById(R.id.tv_action);
    }


    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), provider, payloads}, this, patchRedirect, false, 49073).isSupported) {
            return;
        }
        // The cast requires a MessageItem at this position; anything else throws
        // ClassCastException.
        final MessageItem message = (MessageItem) provider.getItem(position);

        // Only the last row has no divider: with a count of 3, position 2 hides it, and positions
        // 0 and 1 show it.
        if (position == provider.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        newMarkView.setVisibility(View.INVISIBLE);
        // Only a read status of exactly 0 shows the unread dot.
        if (message.getReadStatus() == 0) {
            newMarkView.setVisibility(View.VISIBLE);
        }

        // GONE removes these views from the layout, and the reset keeps an earlier item's
        // thumbnail, play icon or text off this row.
        mediaContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        playIconView.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        avatarView.setAvatarImage(message.getAvatarImage().mUri);
        avatarView.setVipImage(message.getVipImage().mUri);

        String userName = message.getUserName();
        // A null or empty name still sets "", so the previous row's name cannot remain.
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
        } else {
            nameText.setText("");
        }
        timeText.setText(message.getTimeText());

        boolean isDeleted = message.isDeleted();
        // Cleared before the branch so that deleted items end up with no content click listener at
        // all.
        contentLayout.setOnClickListener(null);
        // The deleted branch turns the text grey, so the dark default is restored on every bind;
        // without it, content text on a reused holder would stay grey.
        statusText.setTextColor(Color.parseColor("#FF222222"));
        if(isDeleted){
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("原内容已删除");
            statusText.setTextColor(Color.parseColor("#FF999999"));
        }else {
            // An image wins over text: an item with both shows only the thumbnail, and an item
            // with neither shows no body but is still clickable.
            if (message.getImage() != null) {
                mediaContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(imageView, message.getImage());
                // The play icon appears only alongside a thumbnail; a video flag without an image
                // shows nothing.
                if (message.isVideo()) {
                    playIconView.setVisibility(View.VISIBLE);
                }
            }else if(!TextUtils.isEmpty(message.getContentText())){
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(message.getContentText());
            }
            contentLayout.setOnClickListener(new MessageCollectWorkViewHolder4Mc$1(this, message));
        }
        // The review wording is used when isReview is true; otherwise the work wording is shown.
        if(message.isReview()){
            actionText.setText("收藏了你的评价");
        }else {
            actionText.setText("收藏了你的作品");
        }
        // Set even for deleted items, so the avatar and name always lead to the user.
        avatarView.setOnClickListener(new MessageCollectWorkViewHolder4Mc$2(this, message));
        nameText.setOnClickListener(new MessageCollectWorkViewHolder4Mc$3(this, message));
    }
}
