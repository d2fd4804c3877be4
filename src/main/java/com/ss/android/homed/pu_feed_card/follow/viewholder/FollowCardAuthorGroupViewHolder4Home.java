/*
 * Binds one author row in the home feed: avatar, name, description, follow button, a divider and a
 * horizontal strip built from the author's item map. Unlike the follow-feed holder it has no title
 * badge, no name-width cap and no payload handling, so every bindData call rebinds all views. Each
 * bind installs new follow-button and avatar listeners from $1 and $2; both obtain a Callback2
 * through access$1700, which forwards to createAuthorListener unless PatchProxy supplies the
 * result. The divider is hidden only on the list's last row.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.follow.adapter.AuthorListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.evsaria.android.uikit.view.AvatarView;

import java.util.HashMap;
import java.util.List;

/**
 * 关注Feed卡
 */
public class FollowCardAuthorGroupViewHolder4Home extends BaseFollowCardViewHolder {

    /**
     * Passed to every PatchProxy.proxy call in this class; a supported result replaces the
     * method's own work.
     */
    public static ChangeQuickRedirect quickRedirect;

    private AuthorListAdapter authorListAdapter;

    private AvatarView avatarView;
    private TextView nameView;
    private TextView descView;
    private TextView followButton;
    private RecyclerView authorListView;
    private View divider;

    // Lets the click listener classes reach the private listener factory.
    static FollowActionListener.Callback2 access$1700(FollowCardAuthorGroupViewHolder4Home holder,
            FollowChildItemData item, ImageView imageView, TextView textView) {
        // When the proxy reports isSupported, its result object is cast to Callback2 and returned
        // in place of createAuthorListener's.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, imageView, textView}, null, quickRedirect, true, 67507);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createAuthorListener(item, imageView, textView);
    }

    public FollowCardAuthorGroupViewHolder4Home(ViewGroup parent, boolean fullSpan, int spanCount, FollowActionListener adapter) {
        // fullSpan selects the home full-span layout or the normal home layout; either must hold
        // every id looked up in initViews.
        super(parent, fullSpan ? R.layout.author_group_card_full_span4home : R.layout.author_group_card4home, spanCount, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67508).isSupported) {
            return;
        }
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        descView = itemView.findViewById(R.id.tv_desc);
        followButton = itemView.findViewById(R.id.tv_follow);
        followButton.setVisibility(View.VISIBLE);

        authorListView = itemView.findViewById(R.id.rv_authors);
        // Nested scrolling is off so this horizontal strip does not join nested scrolling with the
        // feed that holds it.
        authorListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Five author items are prefetched when the strip is laid out inside the outer list.
        layoutManager.setInitialPrefetchItemCount(5);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        authorListView.setLayoutManager(layoutManager);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, quickRedirect, false, 67509).isSupported) {
            return;
        }
        // The payloads argument is not read, so a payload-only update redoes the whole row.
        FollowChildItemData model = (FollowChildItemData) list.getItem(position);
        // With 5 items, position 4 hides the divider and positions 0 to 3 show it; setting both
        // branches keeps a recycled row from carrying the wrong state.
        if (position == (list.getCount() - 1)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Clearing the Fresco controller drops the previous author's image request before the new
        // URI is set.
        avatarView.getAvatar().setController(null);
        avatarView.setAvatarImage(model.getAvatarImage().mUri);
        avatarView.setVipImage(model.getVipImage().mUri);
        nameView.setText(model.getName());
        // An empty description clears the previous text.
        descView.setText(TextUtils.isEmpty(model.getDesc()) ? "" : model.getDesc());
        // Followed users get the selected state and grey text; others are unselected with dark
        // text.
        if (model.isFollowed()) {
            followButton.setSelected(true);
            followButton.setTextColor(Color.parseColor("#BFC0C8"));
            followButton.setText("已关注");
        } else {
            followButton.setSelected(false);
            followButton.setTextColor(Color.parseColor("#161823"));
            followButton.setText("+ 关注");
        }
        followButton.setTag(model.getUserId());
        // The position is captured now, so the follow listener reports the position of this bind.
        followButton.setOnClickListener(new FollowCardAuthorGroupViewHolder4Home$1(this, position, model, followButton));
        avatarView.setOnClickListener(new FollowCardAuthorGroupViewHolder4Home$2(this, model, followButton));

        HashMap itemIcons = model.getAuthorMap();
        // A new adapter per bind over the author map; scrollToPosition(0) returns a recycled strip
        // to its first item.
        authorListAdapter = new AuthorListAdapter(itemView.getContext(), itemIcons, adapter);
        authorListView.setAdapter(authorListAdapter);
        authorListView.scrollToPosition(0);
    }

    private FollowActionListener.Callback2 createAuthorListener(FollowChildItemData item, ImageView imageView, TextView textView) {
        // A supported proxy result replaces the new callback below; otherwise each call returns a
        // new Callback2 instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, imageView, textView}, this, quickRedirect, false, 67510);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return new FollowActionListener.Callback2() {

            @Override
            public void onSuccess(String eventId, int source) {

            }

            @Override
            public void onFailure(String eventId, boolean isFollow, int statusCode) {

            }

            @Override
            public void onSuccessWithFlag(String eventId, boolean isFollow, int source) {

            }
        };
    }
}
