/*
 * Fills one list row for a message saying someone collected the user's image. The row shows avatar
 * and VIP badge, name, time and an unread dot, then either the collected image or a
 * deleted-content notice. initViews looks up the row's views once, from the constructor. bindData
 * can then run many times on the same holder for different items, so it resets every view state it
 * touches before applying the new item. Three listener classes route clicks: the content area
 * reports the message, and both the avatar and the name report its user.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

public class MessageCollectImageViewHolder4Mc extends BaseMessageCardViewHolder4Home {

    public static ChangeQuickRedirect patchRedirect;

    private RelativeLayout contentLayout;
    private View newMarkView;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView timeText;
    private SimpleDraweeView imageView;
    private TextView deletedText;
    private View dividerView;

    /**
     * initViews needs itemView, so it must run after super returns; the layout id is fixed for
     * this card type.
     */
    public MessageCollectImageViewHolder4Mc(ViewGroup parent, boolean isDrawCard, int position, MessageActionListener listener) {
        super(parent, R.layout.pm_message_list_item_collect_image_mc, position, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 49058).isSupported) {
            return;
        }
        contentLayout = itemView.findViewById(R.id.rl_content);
        newMarkView = itemView.findViewById(R.id.v_new_mark);
        // Hidden at creation; bindData shows it again only for unread items.
        newMarkView.setVisibility(View.INVISIBLE);
        avatarView = itemView.findViewById(R.id.av_user_avatar);
        nameText = itemView.findViewById(R.id.tv_name);
        timeText = itemView.findViewById(R.id.tv_time);
        imageView = itemView.findViewById(R.id.iv_image);
        deletedText = itemView.findViewById(R.id.tv_deleted);
        dividerView = itemView.findViewById(R.id.v_divider);
    }


    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), provider, payloads}, this, patchRedirect, false, 49059).isSupported) {
            return;
        }
        // The cast expects a MessageItem at this position; any other item type fails with
        // ClassCastException.
        final MessageItem message = (MessageItem) provider.getItem(position);

        // Only the last row loses its divider: with a count of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == provider.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the space both views take in the layout, and resetting them here stops
        // an image or notice from an earlier item leaking into this one.
        imageView.setVisibility(View.INVISIBLE);
        deletedText.setVisibility(View.INVISIBLE);

        newMarkView.setVisibility(View.INVISIBLE);
        // A read status of 0 marks the item unread; every other value leaves the dot hidden.
        if (message.getReadStatus() == 0) {
            newMarkView.setVisibility(View.VISIBLE);
        }

        avatarView.setAvatarImage(message.getAvatarImage().mUri);
        avatarView.setVipImage(message.getVipImage().mUri);

        String userName = message.getUserName();
        // TextUtils.isEmpty is true for both null and an empty name, and an empty string then
        // replaces any name left from a previous bind.
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
        } else {
            nameText.setText("");
        }
        timeText.setText(message.getTimeText());
        boolean isDeleted = message.isDeleted();
        // Cleared first so that a deleted item never keeps the content listener from an earlier
        // binding.
        contentLayout.setOnClickListener(null);
        // Deleted content shows the notice in opaque grey and leaves the content area with no
        // click listener.
        if(isDeleted){
            deletedText.setVisibility(View.VISIBLE);
            deletedText.setText("原内容已删除");
            deletedText.setTextColor(Color.parseColor("#FF999999"));
        }else {
            // A missing image leaves the image view invisible, but the content area still becomes
            // clickable.
            if (message.getImage() != null) {
                imageView.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(imageView, message.getImage());
            }
            contentLayout.setOnClickListener(new MessageCollectImageViewHolder4Mc$1(this, message));
        }
        // The avatar and name listeners are set whether or not the content was deleted, so the
        // user stays reachable.
        avatarView.setOnClickListener(new MessageCollectImageViewHolder4Mc$2(this, message));
        nameText.setOnClickListener(new MessageCollectImageViewHolder4Mc$3(this, message));
    }
}
