/*
 * Binds one follow-feed image-text card: avatar, name, optional user-title badge, cover image,
 * description, up to three tags, a circle name with a join button, and comment, digg and favor
 * counts. bindData either rebinds the whole card or, for a "join", "fav" or "digg" payload,
 * refreshes only that part. Every full bind reassigns feedItem and attaches new listener objects,
 * which read feedItem and adapter back from this holder when tapped. Counting actions reach the
 * adapter with a Callback2 that updates the item, and also the views when the digg icon's tag
 * still matches.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.view.TagsLayout;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;
import com.evsaria.android.utils.common.AppContext2;

import java.util.List;
import java.util.Objects;

/**
 * 关注列表：图文卡片
 */
public class FollowCardImageTextViewHolder4Person extends BaseFollowCardViewHolder {

    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * guarded method returns at once, or returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SuperAvatarView avatarView;//头像
    private TextView nameText;//名称
    private TextView subtitleText;
    private LinearLayout userInfoLayout;//整个区域布局
    private ConstraintLayout actionLayout;

    private LinearLayout shareLayout;//分享按钮

    private LinearLayout diggLayout;
    public ImageView diggIcon;
    public LottieAnimationView diggAnimation;
    private TextView diggCountText;
    private TextView diggIconText;

    private LinearLayout favLayout;
    private ImageView favIcon;
    private TextView favCountText;

    private ImageView commentIcon;
    private TextView commentCountText;

    private View dividerView;//分割线
    private TextView recommendLabel;//推荐标签
    private ImageView moreIcon;//更多图标
    private TextView recommendText;

    private SimpleDraweeView coverImage;//封面图
    private TextView descText;//描述文字
    private TagsLayout tagsLayout;//标签布局
    private LinearLayout followLayout;//关注社区布局
    private TextView userNameText;//关注社区名称
    private View joinDivider;
    private TextView joinButton;

    //标题徽标：[icon] 标题文字
    private LinearLayout titleLayout;
    private LinearLayout titleBadgeLayout;
    private TextView titleText;
    private SimpleDraweeView titleIcon;

    /**
     * Pixel widths set in initViews. nameCharWidth is 12dp and stands for one title character;
     * iconExtraWidth reuses it for the badge icon; nameBasePadding is 24dp. adjustTitleWidth
     * subtracts them from the title row.
     */
    public int nameCharWidth;
    public int iconExtraWidth;
    public int nameBasePadding;


    /**
     * The item from the most recent bind. Every bind method overwrites it, and the listeners that
     * use it read it when tapped, so they act on the latest item.
     */
    public FollowItemData<Feed> feedItem;
    private boolean alwaysShowDivider;//总是显示分割线，即使是最后一个
    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion in bindFeed. Only that style
     * shows the more icon and allows the recommend label.
     */
    private int style = 0;//卡片样式
    private boolean showRecommend;
    /**
     * Pixel margin for both ends of the divider, read from the bundle; it is 0 when the key is
     * missing.
     */
    private int dividerMargin;//分割线的margin值

    // 供点击监听类调用的入口
    static FollowActionListener.Callback2 access$1700(FollowCardImageTextViewHolder4Person holder, FollowItemData item,
                                                      ImageView iconView, TextView countView,
                                                      ImageView favIconView, TextView favCountView,
                                                      ImageView commentIconView, TextView commentCountView) {
        // When PatchProxy takes the call, its result is the callback. Otherwise
        // createCountCallback builds one from the given views, which callers may pass as null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, iconView, countView, favIconView, favCountView, commentIconView, commentCountView},
                null, changeQuickRedirect, true, 68073);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createCountCallback(item, iconView, countView, favIconView, favCountView, commentIconView, commentCountView);
    }

    /**
     * Static entry the digg-layout listener uses to reach the private dispatchDiggClick.
     */
    static void access$1800(FollowCardImageTextViewHolder4Person holder, FollowItemData item,
                            ImageView iconView, TextView countView) {
        if (PatchProxy.proxy(new Object[]{holder, item, iconView, countView}, null, changeQuickRedirect, true, 68064).isSupported) {
            return;
        }
        holder.dispatchDiggClick(item, iconView, countView);
    }

    /**
     * Used by the action-layout and whole-card listeners. Both pass the digg icon and count views
     * with null favor views, and the call forwards to dispatchFavClick.
     */
    static void access$2000(FollowCardImageTextViewHolder4Person holder, FollowItemData item,
                            ImageView iconView, TextView countView,
                            ImageView favIconView, TextView favCountView) {
        if (PatchProxy.proxy(new Object[]{holder, item, iconView, countView, favIconView, favCountView}, null, changeQuickRedirect, true, 68061).isSupported) {
            return;
        }
        holder.dispatchFavClick(item, iconView, countView, favIconView, favCountView);
    }

    /**
     * The bundle must not be null. Its divider_margin defaults to 0 and divider_ALWAYS_SHOW to
     * false when absent, and both are read before initViews, which applies the margin.
     */
    public FollowCardImageTextViewHolder4Person(ViewGroup parent, boolean self, int style,
                                                boolean showRecommend, int followPageStyle, FollowActionListener listener, Bundle bundle) {
        super(parent, 2131493219, followPageStyle, listener);
        this.style = style;
        this.showRecommend = showRecommend;
        this.dividerMargin = bundle.getInt("divider_margin");
        this.alwaysShowDivider = bundle.getBoolean("divider_ALWAYS_SHOW");

        // This runs after the bundle values are stored because it uses dividerMargin. The
        // animatorListener field is already set, since instance field initializers run right after
        // super(...) returns.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68065).isSupported) {
            return;
        }
        // dip2Px turns dp into pixels for this screen, cast down to int. At density 3, 12dp gives
        // 36 and 24dp gives 72.
        nameCharWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 12.0F);
        iconExtraWidth = nameCharWidth;
        nameBasePadding = (int) DimenUtils.dip2Px(itemView.getContext(), 24.0F);

        userInfoLayout = itemView.findViewById(R.id.layout_root);
        avatarView = itemView.findViewById(R.id.sav_avatar);
        nameText = itemView.findViewById(R.id.tv_name);
        subtitleText = itemView.findViewById(R.id.tv_subtitle);
        titleLayout = itemView.findViewById(R.id.layout_title);
        titleBadgeLayout = itemView.findViewById(R.id.layout_badge);
        titleIcon = itemView.findViewById(R.id.sdv_icon);
        titleText = itemView.findViewById(R.id.tv_title);
        moreIcon = itemView.findViewById(R.id.iv_more);
        recommendLabel = itemView.findViewById(R.id.tv_recommend);
        actionLayout = itemView.findViewById(R.id.layout_action);

        coverImage = itemView.findViewById(R.id.sdv_cover);
        descText = itemView.findViewById(R.id.tv_desc);
        //标签布局
        tagsLayout = itemView.findViewById(R.id.tags_layout);
        // Tag style is fixed once here: at most three tags, bold text, size 11 and one color
        // resource for all of them.
        if (tagsLayout != null) {
            tagsLayout.setMaxCount(3);
            tagsLayout.enableBold();
            tagsLayout.setTextSize(11);
            tagsLayout.setTextColor(ContextCompat.getColor(AppContext2.getApplication2(), 2131099742));
        }
        followLayout = itemView.findViewById(R.id.layout_follow);
        userNameText = itemView.findViewById(R.id.tv_user_name);
        joinDivider = itemView.findViewById(R.id.line_join);
        joinButton = itemView.findViewById(R.id.tv_join);
        recommendText = itemView.findViewById(R.id.tv_recommend_text);

        diggIconText = itemView.findViewById(R.id.iv_digg_icon);
        shareLayout = itemView.findViewById(R.id.layout_share);

        diggLayout = itemView.findViewById(R.id.layout_digg);
        diggIcon = itemView.findViewById(R.id.iv_digg);

        diggAnimation = itemView.findViewById(R.id.anim_digg);
        // Hidden until a digg shows and plays it; the listener then swaps it in place of diggIcon.
        diggAnimation.setVisibility(View.GONE);
        diggAnimation.addAnimatorListener(animatorListener);
        diggCountText = itemView.findViewById(R.id.tv_digg_count);

        commentCountText = itemView.findViewById(R.id.tv_action_comment);

        favLayout = itemView.findViewById(R.id.layout_fav);
        favCountText = itemView.findViewById(R.id.tv_fav_count);
        favIcon = itemView.findViewById(R.id.iv_fav);

        commentIcon = itemView.findViewById(R.id.iv_comment);
        dividerView = itemView.findViewById(R.id.divider);

        // The margins apply only when the divider's parent uses LinearLayout params; with any
        // other parent, dividerMargin has no effect. The params object is changed in place.
        ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMarginStart(dividerMargin);
            ((LinearLayout.LayoutParams) layoutParams).setMarginEnd(dividerMargin);
        }
    }


    @Override
    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList, payloads}, this, changeQuickRedirect, false, 68069).isSupported) {
            return;
        }
        // An empty payload list means a full rebind. Otherwise only the first payload counts:
        // "join", "fav" or "digg" refreshes that part alone, and any other string changes nothing.
        // For example, payloads ["fav", "digg"] run bindFav only.
        if (payloads.size() == 0) {
            bindFeed(position, feedList);
        } else {
            // The cast requires the first payload to be a String; any other type throws
            // ClassCastException.
            String payload = (String) payloads.get(0);
            if ("join".equals(payload)) {
                bindJoin(position, feedList);
            } else if ("fav".equals(payload)) {
                bindFav(position, feedList);
            } else if ("digg".equals(payload)) {
                bindDigg(position, feedList);
            }
        }
    }

    private void bindFeed(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList}, this, changeQuickRedirect, false, 68062).isSupported) {
            return;
        }
        // Holders are recycled, so every optional view is hidden first and shown again below only
        // when the new item has data for it.
        subtitleText.setVisibility(View.GONE);

        //去掉推荐标签
        recommendLabel.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);

        descText.setVisibility(View.GONE);

        tagsLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);

        diggIcon.setVisibility(View.VISIBLE);
        diggAnimation.setVisibility(View.GONE);

        titleBadgeLayout.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        diggIconText.setVisibility(View.GONE);
        titleBadgeLayout.setVisibility(View.GONE);

        // On the last row the divider follows alwaysShowDivider. With 5 items, position 4 hides it
        // unless the flag is set; every other row shows it.
        if (position == feedList.getCount() - 1) {//处理最后一个item的分割线
            dividerView.setVisibility(alwaysShowDivider ? View.VISIBLE : View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        //关注feed
        feedItem = (FollowItemData) feedList.getItem(position);
        // With no item at this position, the card keeps only the resets above and nothing else is
        // updated.
        if (feedItem == null) {
            return;
        }
        feedItem.setPosition(position);

        //设置头像
        avatarView.getAvatar().setController(null);
        if (feedItem.getAvatarImage() != null && !TextUtils.isEmpty(feedItem.getAvatarImage().mUri)) {
            avatarView.setAvatarImage(feedItem.getAvatarImage().mUri);
        }
        // The VIP badge is set to null when absent, so one from an earlier item does not remain.
        if (feedItem.getVipImage() != null) {
            avatarView.setVipImage(feedItem.getVipImage().mUri);
        } else {
            avatarView.setVipImage(null);
        }
        avatarView.setDecorationImage(feedItem.getDecorationImage());

        //名称
        nameText.setText(feedItem.getUserName());

        if (!TextUtils.isEmpty(feedItem.getSubtitle())) {
            subtitleText.setText(feedItem.getSubtitle());
            subtitleText.setVisibility(View.VISIBLE);
        }

        // The recommend label needs all three conditions: the default style, showRecommend, and an
        // item marked as recommended.
        if (style == FollowListAdapter.ConfigBuilder.defaultVersion) {
            moreIcon.setVisibility(View.VISIBLE);
            //推荐标签
            if (showRecommend && feedItem.isRecommend()) {
                recommendLabel.setBackground(itemView.getContext().getResources().getDrawable(2131231365));
                recommendLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recommendLabel.setText("推荐");
                recommendLabel.setVisibility(View.VISIBLE);
            }
        }

        // bindUserTitle sets the badge's text, icon and visibility. adjustTitleWidth then limits
        // the name width to leave room for the badge.
        bindUserTitle(feedItem);
        adjustTitleWidth(titleLayout, titleBadgeLayout, nameText, feedItem.getUserTitle());

        List<ImageInfo> imageList = feedItem.getImageList();
        // Only the first image becomes the cover. With no images the controller is cleared, so a
        // recycled card does not keep the old picture.
        if (imageList != null && imageList.size() > 0) {
            FrescoImageLoader.displayImage(coverImage, imageList.get(0));
        } else {
            coverImage.setController(null);
        }

        if (!TextUtils.isEmpty(feedItem.getDescription())) {
            descText.setText(feedItem.getDescription());
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }

        List<String> tags = feedItem.getTags();
        if (tags != null && !tags.isEmpty()) {
            tagsLayout.setVisibility(View.VISIBLE);
            tagsLayout.setTags(tags);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        //关注社区
        if (!TextUtils.isEmpty(feedItem.getCircleName())) {
            followLayout.setVisibility(View.VISIBLE);
            userNameText.setText(feedItem.getCircleName());
            userNameText.setOnClickListener(new FollowCardImageTextViewHolder4Person$1(this));

            // For a joined item the join button is hidden and its listener removed, so a recycled
            // button cannot fire for this item.
            if (feedItem.isJoined()) {
                joinDivider.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
                joinButton.setOnClickListener(null);
            } else {
                joinDivider.setVisibility(View.VISIBLE);
                joinButton.setText("加入");
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(new FollowCardImageTextViewHolder4Person$8(this, position));
            }
        }

        //评论
        feedItem.setCommentArea("area_comment_outside");
        // Zero or negative counts show as empty text instead of "0". The digg and favor counts
        // below follow the same rule.
        if (feedItem.getCommentCount() <= 0) {
            commentCountText.setText("");
        } else {
            commentCountText.setText(feedItem.getCommentCountText());
        }
        //点赞
        if (feedItem.getDiggCount() <= 0) {
            diggCountText.setText("");
        } else {
            diggCountText.setText(feedItem.getDiggCountText());
        }
        // The selected state comes straight from the item here. The digg animation is not played
        // on bind.
        diggIcon.setSelected(feedItem.isDigg());

        //收藏
        if (feedItem.getFavorCount() <= 0) {
            favCountText.setText("");
        } else {
            favCountText.setText(feedItem.getFavorCountText());
        }
        favIcon.setSelected(feedItem.isFavor());

        //回调时用tag比对是否仍是同一条feed
        commentIcon.setTag(feedItem.getFeedId());
        diggIcon.setTag(feedItem.getFeedId());

        // New listener objects are attached on each full bind. They hold this holder rather than
        // the item, so a later partial bind that replaces feedItem also changes what they act on.
        avatarView.setOnClickListener(new FollowCardImageTextViewHolder4Person$9(this));
        userInfoLayout.setOnClickListener(new FollowCardImageTextViewHolder4Person$10(this));
        moreIcon.setOnClickListener(new FollowCardImageTextViewHolder4Person$11(this));

        // actionLayout and itemView get the same action, a card click with a digg-view callback.
        // diggLayout uses the digg path instead, which ignores taps while the animation runs.
        actionLayout.setOnClickListener(new FollowCardImageTextViewHolder4Person$12(this, diggIcon, diggCountText));
        shareLayout.setOnClickListener(new FollowCardImageTextViewHolder4Person$13(this));
        diggLayout.setOnClickListener(new FollowCardImageTextViewHolder4Person$14(this, diggIcon, diggCountText));

        favLayout.setOnClickListener(new FollowCardImageTextViewHolder4Person$15(this));

        commentIcon.setOnClickListener(new FollowCardImageTextViewHolder4Person$2(this, commentIcon));
        itemView.setOnClickListener(new FollowCardImageTextViewHolder4Person$3(this, diggIcon, diggCountText));
    }

    private void bindUserTitle(FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68063).isSupported) {
            return;
        }
        // Hidden first so that a recycled card whose item has no title shows no badge.
        titleBadgeLayout.setVisibility(View.GONE);
        if (item == null) return;
        UserTitle userTitle = item.getUserTitle();
        if (userTitle != null) {
            titleBadgeLayout.setVisibility(View.VISIBLE);
            int backgroundColor = 0;
            // Color.parseColor throws on a null, malformed or unknown color string. The catch then
            // uses a fixed background color, and the font color below falls back the same way.
            try {
                backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("#F7F7F7");
            }
            int titleColor = 0;
            try {
                titleColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                titleColor = Color.parseColor("#FF222222");
            }
            Drawable bgDrawable = titleBadgeLayout.getBackground();
            // 设置背景色
            if (bgDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) bgDrawable;
                gradientDrawable.setColor(backgroundColor);
                titleBadgeLayout.setBackground(gradientDrawable);
            }
            // The badge icon is shown only when it has a URL, and is hidden otherwise so a
            // recycled icon does not linger.
            if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                titleIcon.setVisibility(View.GONE);
            }
            titleText.setTextColor(titleColor);
            titleText.setText(userTitle.getName());
        }
    }

    private void adjustTitleWidth(View titleLayout, View titleBadgeLayout, TextView nameText, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{titleLayout, titleBadgeLayout, nameText, userTitle}, this, changeQuickRedirect, false, 68071).isSupported) {
            return;
        }
        // With no title the name may take any width, which undoes a limit set for an earlier item
        // on this recycled holder.
        if (nameText != null && userTitle == null) {
            nameText.setMaxWidth(Integer.MAX_VALUE);
        }
        if (titleLayout == null || titleBadgeLayout == null || nameText == null || userTitle == null)
            return;
        // Posted to the view's queue so the width is read later, once titleLayout has had a chance
        // to be measured. A width still at 0 makes maxWidth negative, and then no limit is set.
        titleLayout.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68015).isSupported) {
                    return;
                }
                try {
                    int totalWidth = titleLayout.getMeasuredWidth();
                    int usedWidth = 0;
                    // The badge's left margin counts only when its params are LinearLayout params.
                    ViewGroup.LayoutParams layoutParams = titleBadgeLayout.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        usedWidth += ((LinearLayout.LayoutParams) layoutParams).leftMargin;
                    }
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        // The title's space is estimated from its length, not measured; each
                        // character counts as nameCharWidth. At density 3, with a 12px left
                        // margin, a 4-character title and an icon: 12 + 4*36 + 72 + 36 = 264, so
                        // on a 900px row the name gets at most 636px.
                        usedWidth += userTitle.getName().length() * nameCharWidth;
                        usedWidth += nameBasePadding;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        usedWidth += iconExtraWidth;
                    }
                    int maxWidth = totalWidth - usedWidth;
                    // If the estimate fills the whole row, the name keeps whatever max width it
                    // had before.
                    if (maxWidth > 0) {
                        nameText.setMaxWidth(maxWidth);
                        titleLayout.requestLayout();
                    }
                } catch (Throwable t) {
                    // Errors are only printed, so a failure leaves the name width unchanged.
                    t.printStackTrace();
                }
            }
        });
    }


    /**
     * Handles the "join" payload. Only the join divider and button change; the rest of the card
     * keeps what the last full bind set.
     */
    private void bindJoin(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList}, this, changeQuickRedirect, false, 68072).isSupported) {
            return;
        }
        //关注feed
        feedItem = (FollowItemData) feedList.getItem(position);
        if (feedItem == null) {
            return;
        }
        feedItem.setPosition(position);

        if (feedItem.isJoined()) {
            joinDivider.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            joinButton.setOnClickListener(null);
        } else {
            joinDivider.setVisibility(View.VISIBLE);
            joinButton.setText("加入");
            joinButton.setVisibility(View.VISIBLE);
            // This path attaches a $5 listener, while bindFeed attaches $8. Both report
            // onItemAction with this position.
            joinButton.setOnClickListener(new FollowCardImageTextViewHolder4Person$5(this, position));
        }
    }

    /**
     * Handles the "fav" payload by refreshing only the favor count text and selected state from
     * the item.
     */
    private void bindFav(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList}, this, changeQuickRedirect, false, 68066).isSupported) {
            return;
        }
        //关注feed
        feedItem = (FollowItemData) feedList.getItem(position);
        if (feedItem == null) {
            return;
        }
        feedItem.setPosition(position);

        //收藏
        if (feedItem.getFavorCount() <= 0) {
            favCountText.setText("");
        } else {
            favCountText.setText(feedItem.getFavorCountText());
        }
        boolean selected = feedItem.isFavor();
        favIcon.setSelected(selected);
    }

    /**
     * Handles the "digg" payload by refreshing only the digg count text and selected state. The
     * animation views are not touched.
     */
    private void bindDigg(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList}, this, changeQuickRedirect, false, 68070).isSupported) {
            return;
        }
        //关注feed
        feedItem = (FollowItemData) feedList.getItem(position);
        if (feedItem == null) {
            return;
        }

        //点赞
        if (feedItem.getDiggCount() <= 0) {
            diggCountText.setText("");
        } else {
            diggCountText.setText(feedItem.getDiggCountText());
        }
        diggIcon.setSelected(feedItem.isDigg());
    }


    final void dispatchFavClick(FollowItemData item, ImageView iconView, TextView countView,
                                ImageView favIconView, TextView favCountView) {
        if (PatchProxy.proxy(new Object[]{item, iconView, countView, favIconView, favCountView}, this, changeQuickRedirect, false, 68060).isSupported) {
            return;
        }
        // Without an adapter no callback is created and the click is dropped.
        if (adapter != null) {
            adapter.onCardClick(item, createCountCallback(item, iconView, countView, favIconView, favCountView, null, null));
        }
    }

    private void dispatchDiggClick(FollowItemData item, ImageView iconView, TextView countView) {
        if (PatchProxy.proxy(new Object[]{item, iconView, countView}, this, changeQuickRedirect, false, 68074).isSupported) {
            return;
        }
        if (adapter != null) {
            // A tap is ignored while diggAnimation.isAnimating() is true, so repeated taps do not send
            // requests mid-animation.
            if (diggAnimation.isAnimating()) return;
            // Sends the digg action through the adapter's onTopicShareClick, with a callback built
            // on the digg icon and count views only.
            adapter.onTopicShareClick(item, createCountCallback(item, iconView, countView, null, null, null, null));
        }
    }


    /**
     * Builds the Callback2 the adapter answers after an action. Only onSuccessWithFlag does work;
     * onSuccess and onFailure are empty, so a failure leaves the item and views as they were. The
     * anonymous class captures the view arguments and uses this holder's diggAnimation field.
     */
    final FollowActionListener.Callback2 createCountCallback(FollowItemData item,
                                                             ImageView iconView,
                                                             TextView countView,
                                                             ImageView favIconView,
                                                             TextView favCountView,
                                                             ImageView commentIconView,
                                                             TextView commentCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, iconView, countView, favIconView, favCountView, commentIconView, commentCountView},
                this, changeQuickRedirect, false, 68068);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(String tag, int count) {
            }

            @Override
            public void onSuccessWithFlag(String tag, boolean selected, int count) {
                // The boolean is passed to PatchProxy boxed as a Byte: 1 for true, 0 for false.
                if (PatchProxy.proxy(new Object[]{tag, Byte.valueOf(selected ? (byte) 1 : (byte) 0), Integer.valueOf(count)}, this, quickRedirect, false, 68023).isSupported) {
                    return;
                }
                try {
                    // A null item ends the call. A matching tag means iconView still shows the
                    // feed the action was for. If the holder was rebound to another feed in the
                    // meantime, its tag differs and neither the item nor the views are changed.
                    if (item == null) return;
                    if (Objects.equals(iconView.getTag(), tag)) {
                        item.setDigg(selected);
                        item.setDiggCount(count);
                        // The item is updated at once on the calling thread. The view changes are
                        // posted to iconView's queue, so they run on the main thread.
                        item.setDiggCountText(FollowFormatter.formatCountPlus(count));

                        iconView.post(new Runnable() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68022).isSupported) {
                                    return;
                                }
                                // Example: a reply with selected false and count 0 clears the
                                // count text and unselects the icon. A reply with selected true
                                // and count 12 shows the stored count text and plays the
                                // animation.
                                if (count <= 0) {
                                    countView.setText("");
                                } else {
                                    countView.setText(item.getDiggCountText() + "");
                                }

                                //点赞时播放动画
                                if (item.isDigg()) {
                                    diggAnimation.setVisibility(View.VISIBLE); // a GONE view does not play
                                    diggAnimation.playAnimation();
                                } else {
                                    // Removing a digg has no animation, so the icon is unselected
                                    // directly. After a digg, onAnimationEnd in animatorListener
                                    // sets the icon to selected instead.
                                    iconView.setSelected(item.isDigg());
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String tag, boolean selected, int count) {

            }
        };
    }

    /**
     * Registered on diggAnimation in initViews. At the start it hides the static digg icon so only
     * the animation shows. At the end it restores the icon as selected and hides the animation,
     * which is how the callback's digg path leaves the icon selected. Cancel and repeat do
     * nothing.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 68020).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.GONE);
            diggAnimation.setVisibility(View.VISIBLE);

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 68021).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            diggIcon.setSelected(true);
            diggAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

    };


}
