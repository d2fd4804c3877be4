/*
 * Row holder for one followed or following user. The constructor inflates the item layout and
 * looks up its four views. bind either fills the whole row or, for a "follow" payload, only the
 * follow part. Follow state and click wiring always change together in bindFollowState, which both
 * paths reach, so a partial update also refreshes the listeners. Clicks flow out to the adapter
 * through FollowListUserViewHolder$1 and $2.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListListener;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListItem;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.ss.android.homed.pu_base_ui.button.FollowButton;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class FollowListUserViewHolder extends FollowListViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    private TextView descView;
    private FollowButton followButton;
    private SuperAvatarView avatarView;

    public FollowListUserViewHolder(ViewGroup parent, int viewType, FollowListListener adapter) {
        super(parent, R.layout.item_follow_author_item, viewType, adapter);
        // Must run after super has inflated itemView, since the lookups search inside it.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55256).isSupported) {
            return;
        }

        nameView = itemView.findViewById(R.id.tv_name);
        descView = itemView.findViewById(R.id.tv_desc);
        followButton = itemView.findViewById(R.id.btn_follow);
        avatarView = itemView.findViewById(R.id.iv_avatar);
    }

    @Override
    public void bind(FollowListSource source, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{source, new Integer(position), payloads}, this, changeQuickRedirect, false, 55258).isSupported) {
            return;
        }

        FollowListItem item = source.getItem(position);
        // An empty payload list means a full bind. Otherwise only the first payload is checked; it
        // must be a String, and any value other than "follow" leaves the row unchanged.
        if (payloads.isEmpty()) {
            bindBasicInfo(item);
        } else {
            String type = (String) payloads.get(0);
            if ("follow".equals(type)) {
                bindFollowState(item);
            }
        }
    }

    private void bindBasicInfo(FollowListItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 55257).isSupported) {
            return;
        }

        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getCover().mUri);
        nameView.setText(item.getSubtitle());
        bindFollowState(item);
        descView.setTag(item.getUserId());
    }

    private void bindFollowState(final FollowListItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 55259).isSupported) {
            return;
        }

        descView.setText(item.getFollowCountText());
        followButton.setFollowState(item.isFollowed());
        // The user's own entry (isOtherUser false) hides the follow button with GONE, so the
        // button takes no space.
        followButton.setVisibility(!item.isOtherUser() ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind and cleared for the user's own entry, so a recycled
        // row never keeps an item captured by an earlier listener.
        if (item.isOtherUser()) {
            itemView.setOnClickListener(new FollowListUserViewHolder$1(this, item));
            followButton.setOnClickListener(new FollowListUserViewHolder$2(this, item));
        } else {
            itemView.setOnClickListener(null);
            followButton.setOnClickListener(null);
        }
    }
}
