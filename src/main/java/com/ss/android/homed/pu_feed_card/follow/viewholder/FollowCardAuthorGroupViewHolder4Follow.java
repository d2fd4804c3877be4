/*
 * Binds one author card in the follow feed: avatar, name, an optional title badge, a description,
 * a follow button and a horizontal strip built from the author's item map. initViews finds the
 * views once and fixes the pixel units that the name-width estimate uses later. bindData does a
 * full bind when there is no payload, and only refreshes the follow button when the first payload
 * is "follow". In a full bind, bindTitle runs before adjustNameWidth, which posts its width cap to
 * the info layout so it runs after layout has measured the container. The avatar and follow-button
 * listeners are rebuilt with the current item on every bind.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.adapter.AuthorListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.HashMap;
import java.util.List;

/**
 * 关注Feed卡
 */
public class FollowCardAuthorGroupViewHolder4Follow extends BaseFollowCardViewHolder {

    /**
     * Given to every PatchProxy.proxy call in this class; when a call reports isSupported, that
     * method skips its body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private AuthorListAdapter authorListAdapter;

    private SuperAvatarView avatarView;
    private TextView nameView;
    private LinearLayout infoLayout;
    private LinearLayout titleLayout;
    private TextView titleNameView;
    private SimpleDraweeView titleIconView;
    private TextView descView;
    private TextView followButton;
    private RecyclerView authorListView;
    private View divider;
    private LinearLayout headerLayout;
    /**
     * The name view's max width as inflated; it is restored for users without a title so a cap set
     * on an earlier bind does not carry over to a recycled row.
     */
    private int defaultNameMaxWidth;

    /**
     * Pixel estimates read by the posted runnable in adjustNameWidth: 12dp per title character,
     * the same 12dp for an icon, and 24dp added once when there is a title name.
     */
    public int charWidth;
    public int iconWidth;
    public int extraPadding;

    public FollowCardAuthorGroupViewHolder4Follow(ViewGroup parent, boolean fullSpan, int spanCount, FollowActionListener adapter) {
        // fullSpan picks between the full-span and the normal card layout, and both must contain
        // every view id looked up in initViews.
        super(parent, fullSpan ? R.layout.author_group_card_full_span : R.layout.author_group_card, spanCount, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67491).isSupported) {
            return;
        }
        charWidth = (int)DimenUtils.dip2Px(itemView.getContext(), 12);
        iconWidth = charWidth;
        extraPadding = (int) DimenUtils.dip2Px(itemView.getContext(), 24);
        headerLayout = itemView.findViewById(R.id.ll_header);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        // Read before any bind calls setMaxWidth, so it keeps the layout's own value.
        defaultNameMaxWidth = nameView.getMaxWidth();
        descView = itemView.findViewById(R.id.tv_desc);
        followButton = itemView.findViewById(R.id.tv_follow);
        followButton.setVisibility(View.VISIBLE);
        infoLayout = itemView.findViewById(R.id.ll_info);
        titleLayout = itemView.findViewById(R.id.ll_title);
        titleNameView = itemView.findViewById(R.id.tv_title);
        titleIconView = itemView.findViewById(R.id.iv_title_icon);
        authorListView = itemView.findViewById(R.id.rv_authors);
        // With nested scrolling off, this inner horizontal list does not join nested scrolling
        // with the outer feed.
        authorListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Prefetches five author items when the strip is nested inside another RecyclerView.
        layoutManager.setInitialPrefetchItemCount(5);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        authorListView.setLayoutManager(layoutManager);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, quickRedirect, false, 67493).isSupported) {
            return;
        }
        FollowChildItemData model = (FollowChildItemData) list.getItem(position);
        // An empty payload list means a full bind; a first payload of "follow" refreshes only the
        // follow button; any other payload leaves the views unchanged.
        if (payloads.isEmpty()) {
            bindData(model);
        } else if ("follow".equals((String) payloads.get(0))) {
            bindFollowButton(model);
        }
    }

    private void bindData(FollowChildItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 67496).isSupported) {
            return;
        }
        // With a null item the views keep whatever the previous bind showed.
        if (item == null) return;

        // Clearing the Fresco controller first drops the previous author's image request before
        // the new avatar URI is set.
        avatarView.getAvatar().setController(null);
        avatarView.setAvatarImage(item.getAvatarImage().mUri);
        avatarView.setVipImage(item.getVipImage().mUri);
        avatarView.setDecorationImage(item.getDecorationImage());
        nameView.setText(item.getName());
        bindTitle(item);
        // The description is always set, so an empty one clears text from an earlier bind.
        descView.setText(item.getDesc());
        bindFollowButton(item);
        followButton.setTag(item.getUserId());
        avatarView.setOnClickListener(new FollowCardAuthorGroupViewHolder4Follow$1(this, item));

        HashMap itemIcons = item.getAuthorMap();
        // A new AuthorListAdapter is built on every full bind; scrolling to 0 makes a recycled
        // strip start at its first item again.
        authorListAdapter = new AuthorListAdapter(itemView.getContext(), itemIcons, adapter);
        authorListView.setAdapter(authorListAdapter);
        authorListView.scrollToPosition(0);
        // adjustNameWidth is handed the info layout as the container and the title layout, whose
        // left margin is counted as part of the title's width.
        adjustNameWidth(infoLayout, titleLayout, nameView, item.getUserTitle());
    }

    private void bindTitle(FollowChildItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 67494).isSupported) {
            return;
        }

        // Hidden first, so a row whose user has no title, or a null item, never shows a badge left
        // from an earlier bind.
        titleLayout.setVisibility(View.GONE);

        if (item == null) return;

        UserTitle title = item.getUserTitle();

        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);

            int bgColor = Color.parseColor("#F7F7F7");
            int textColor = Color.parseColor("#FF222222");

            // A background or font color string that fails to parse keeps the default set above
            // instead of aborting the bind.
            try {
                bgColor = Color.parseColor(title.getBackgroundColor());
            } catch (Exception e) {}
            try {
                textColor = Color.parseColor(title.getFontColor());
            } catch (Exception e) {}

            //调整背景颜色
            Drawable background = titleLayout.getBackground();
            // Only a GradientDrawable background is recolored; any other background keeps its own
            // color.
            if (background instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) background;
                drawable.setColor(bgColor);
                titleLayout.setBackground(drawable);
            }

            //调整icon
            if (!TextUtils.isEmpty(title.getIconUrl())) {
                titleIconView.setVisibility(View.VISIBLE);
                titleIconView.setImageURI(title.getIconUrl());
            } else {
                titleIconView.setVisibility(View.GONE);
            }

            //调整文字
            titleNameView.setTextColor(textColor);
            titleNameView.setText(title.getName());
        }
    }

    /**
     * Caps the name width so the name and title badge fit in headerContainer. A user with no title
     * gets the layout's original max width back. If any other argument is null, it returns.
     */
    private void adjustNameWidth(View headerContainer, View userHeaderContainer, TextView nameTextView, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{headerContainer, userHeaderContainer, nameTextView, userTitle}, this, quickRedirect, false, 67495).isSupported) {
            return;
        }
        // A null userTitle is handled below by restoring the default width; a null view skips
        // everything.
        if (headerContainer == null || userHeaderContainer == null || nameTextView == null) return;
        if (userTitle == null) {
            nameTextView.setMaxWidth(defaultNameMaxWidth);
            return;
        }
        // Posting defers the calculation until the container has a measured width; on a first bind
        // getMeasuredWidth can still be 0 if read here.
        headerContainer.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67486).isSupported) {
                    return;
                }
                // 防止不必要的问题导致的闪退
                try {
                    // Example at density 1 with an 8px left margin, a 4-character title and an
                    // icon: cost = 8 + 4*12 + 24 + 12 = 92, so a 300px container gives the name a
                    // max width of 208.
                    int costWidth = 0;
                    int containerWidth = headerContainer.getMeasuredWidth();
                    ViewGroup.LayoutParams lp = userHeaderContainer.getLayoutParams();
                    if(lp instanceof LinearLayout.LayoutParams) {
                        costWidth += ((LinearLayout.LayoutParams) lp).leftMargin;
                    }

                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        // 这里使用的是一个近似算法，估计文案的宽度。
                        costWidth = costWidth + userTitle.getName().length() * charWidth + extraPadding >> 0;
                    }

                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        costWidth = costWidth + iconWidth >> 0;
                    }

                    int restWidth = containerWidth - costWidth;
                    // When the badge is estimated to need the whole container or more, the name's
                    // max width is left as it was.
                    if (restWidth > 0) {
                        nameTextView.setMaxWidth(restWidth);
                        headerContainer.requestLayout();
                    }
                } catch (Throwable th) {
                    // Any failure is only printed, so the bind goes on and the name keeps its
                    // previous max width.
                    th.printStackTrace();
                }
            }
        });
    }

    private void bindFollowButton(FollowChildItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 67492).isSupported) {
            return;
        }
        // A null item leaves the button's text, state and listener from the previous bind.
        if (item == null) return;
        if (item.isFollowed()) {
            // The selected state and grey text mark a followed user; the unselected branch sets
            // white text for the follow label.
            followButton.setSelected(true);
            followButton.setTextColor(Color.parseColor("#BFBFBF"));
            followButton.setText("已关注");
        } else {
            followButton.setSelected(false);
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
            followButton.setText("+ 关注");
        }
        // Replaced on every call, so a "follow" payload refresh also gives the listener the
        // current item.
        followButton.setOnClickListener(new FollowCardAuthorGroupViewHolder4Follow$3(this, item));
    }

}
