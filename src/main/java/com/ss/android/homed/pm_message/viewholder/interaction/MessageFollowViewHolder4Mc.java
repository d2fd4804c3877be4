/*
 * View holder for a follow message row. The constructor inflates message_list_follow_item_style_mc
 * through the base class and then caches the child views in findViews. bindData either runs a full
 * bind through bindMessage or, when the adapter passes payloads, refreshes only the follow button.
 * Each bind attaches fresh click listeners carrying the current item, MessageFollowViewHolder4Mc$1
 * on the content area and MessageFollowViewHolder4Mc$2 on the follow button, and both report to
 * the listener held by the base class.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageFollowViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout contentLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView contentText;
    private TextView followText;
    private View divider;
    private View newMark;

    /**
     * findViews reads itemView, so it runs only after the super constructor has built the row.
     */
    public MessageFollowViewHolder4Mc(ViewGroup parent, boolean isCard, int cardStyle, MessageActionListener listener) {
        super(parent, R.layout.message_list_follow_item_style_mc, cardStyle, listener);
        findViews();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49104).isSupported) {
            return;
        }
        contentLayout = ((RelativeLayout) itemView.findViewById(R.id.layout_follow_content));
        newMark = itemView.findViewById(R.id.view_new_mark_follow_item);
        // The new mark starts hidden until bindMessage sees an unread item.
        newMark.setVisibility(View.INVISIBLE);
        avatarView = ((SuperAvatarView) itemView.findViewById(R.id.avatar_image_view_follow_item));
        nameText = ((TextView) itemView.findViewById(R.id.tv_follow_name));
        contentText = ((TextView) itemView.findViewById(R.id.tv_follow_content));
        followText = ((TextView) itemView.findViewById(R.id.btn_follow));
        divider = itemView.findViewById(R.id.divider_bottom_follow_item);
    }

    @Override
    public void bindData(int position, ItemProvider itemProvider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{position, itemProvider, payloads}, this, changeQuickRedirect, false, 49105).isSupported) {
            return;
        }
        MessageItem item = (MessageItem) itemProvider.getItem(position);
        // The last row hides its bottom divider. With 5 items, position 4 gets GONE and positions
        // 0 to 3 get VISIBLE. The else branch restores the divider on recycled holders.
        if (position == itemProvider.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Empty payloads mean a full rebind. A non-empty payload list, whatever it contains,
        // updates only the follow button and leaves the avatar, name and content text as they
        // were.
        if (payloads.isEmpty()) {
            bindMessage(item);
        } else {
            bindFollowButton(item);
        }
    }

    public void bindMessage(final MessageItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 49106).isSupported) {
            return;
        }
        // Reset to hidden first because the holder is reused; only a read status of 0 makes the
        // mark visible.
        newMark.setVisibility(View.INVISIBLE);
        if (item.getReadStatus() == 0) {
            newMark.setVisibility(View.VISIBLE);
        }
        // getAvatar and getVipIcon are dereferenced directly, so the item must supply both
        // objects.
        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);
        String name = item.getUserName();
        // An empty name clears the text view.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("");
        }
        contentText.setText(item.getContent());
        // A new listener is attached on every full bind so that a click reports the item now
        // shown, not one from an earlier position.
        contentLayout.setOnClickListener(new MessageFollowViewHolder4Mc$1(this, item));
        bindFollowButton(item);
    }

    public void bindFollowButton(MessageItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 49107).isSupported) {
            return;
        }
        // The selected state follows isFollowing in all four branches. Visibility is set to
        // VISIBLE in every branch except follower-and-following, where it keeps its previous
        // value.
        if (item.isFollower()) {
            if (item.isFollowing()) {
                followText.setSelected(true);
            } else {
                followText.setSelected(false);
                followText.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.isFollowing()) {
                followText.setSelected(true);
                followText.setVisibility(View.VISIBLE);
            } else {
                followText.setSelected(false);
                followText.setVisibility(View.VISIBLE);
            }
        }
        // The label is chosen from isFollowing alone: "已关注" when followed, "+ 关注" otherwise.
        followText.setText(item.isFollowing() ? "已关注" : "+ 关注");
        // Rebuilt on payload-only updates too, so a button click reads the item from the latest
        // bind.
        followText.setOnClickListener(new MessageFollowViewHolder4Mc$2(this, item));
    }
}
