/*
 * Binds one circle feed card to a CircleFeedCardData taken from a FeedDataSource: the author row,
 * title badge, cover, text, topic and group rows, up to two comment lines, and the digg, favorite,
 * comment and share controls. Each tappable area is wired to one of the
 * ImageTextCardViewHolder4Circle$N listeners. A bind with no payload hides every optional view and
 * redraws everything, while a "join", "fav" or "digg" payload redraws only that part. The
 * listeners read currentItem and actionListener at tap time and reach the private dispatch methods
 * through the static access$ methods. Impression tracking is bound per item and is started and
 * stopped as the view is attached to or detached from the window.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.CircleCardData;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;
import com.ss.android.homed.pu_feed_card.circle.span.TextBackgroundSpan;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class ImageTextCardViewHolder4Circle extends BaseCircleArticleCardViewHolder {
    private TextView groupNameView;
    private LinearLayout groupLayout;
    private View joinDivider;
    private TextView joinButton;
    private LinearLayout topicLayout;
    private TextView topicView;
    private LinearLayout commentLayout;
    private LinearLayout diggLayout;
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private View bottomDivider;
    /**
     * Item from the latest bind, public so the tap listeners can read it; it is assigned before
     * the null check, so after a failed lookup it is null.
     */
    public CircleFeedCardData currentItem;
    private SuperAvatarView avatarView;
    /**
     * Swapped with diggAnimation while the digg animation plays; diggAnimatorListener restores it
     * when playback ends or is canceled.
     */
    public ImageView diggIcon;
    private ImageView favoriteIcon;
    private RelativeLayout topRoot;
    private TextView userNameView;
    private LinearLayout infoLayout;
    private TextView timeView;
    private TextView locationView;
    private TextView sourceView;
    private TextView descView;
    private LinearLayout titleLayout;
    private LinearLayout badgeLayout;
    private TextView badgeTextView;
    private SimpleDraweeView badgeIcon;
    private SimpleDraweeView coverImage;
    private LinearLayout coverLayout;
    private TextView contentView;
    private TextView extraTextView;
    /**
     * Shown only during playback; dispatchDiggAction checks isAnimating on it to ignore repeated
     * taps.
     */
    public LottieAnimationView diggAnimation;
    private TextView diggCountView;
    private TextView commentCountView;

    private TextView firstCommentView;
    private TextView secondCommentView;

    private TextView favoriteCountView;
    /**
     * Pixel sizes set in initViews that limitNameWidth uses to estimate the badge width: 12dp per
     * badge-name character, plus a fixed 24dp.
     */
    public int nameCharWidth;
    public int nameExtraWidth;
    /**
     * Width counted for the badge icon when the badge has an icon URL; it equals nameCharWidth.
     */
    public int badgeIconWidth;
    /**
     * Starts as "-1", which every impression guard treats as no key, so tracking stays off until a
     * bind stores a usable title.
     */
    private String impressionId = "-1";
    /**
     * Created on itemView in the constructor; bindItem binds it to a key, and the window callbacks
     * start and stop it.
     */
    private ImpressionTracker impressionHelper;

    /**
     * Static bridge used by the share and share-icon listeners; it returns the PatchProxy result
     * when the proxy supports the call, and otherwise the holder's buildActionParams result.
     */
    static CircleCardCallback.CardStateListener access$1700(ImageTextCardViewHolder4Circle holder, CircleCardData data, ImageView diggIcon, TextView diggCountView, ImageView favoriteIcon, TextView favCountView, ImageView shareIcon, TextView shareCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, data, diggIcon, diggCountView, favoriteIcon, favCountView, shareIcon, shareCountView}, null, changeQuickRedirect, true, 65887);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return holder.buildActionParams(data, diggIcon, diggCountView, favoriteIcon, favCountView, shareIcon, shareCountView);
    }

    /**
     * Static bridge used by the digg listener to reach the holder's dispatchDiggAction.
     */
    static void access$1800(ImageTextCardViewHolder4Circle holder, CircleCardData data, ImageView diggIcon, TextView diggCountView) {
        if (PatchProxy.proxy(new Object[]{holder, data, diggIcon, diggCountView}, null, changeQuickRedirect, true, 65901).isSupported) {
            return;
        }
        holder.dispatchDiggAction(data, diggIcon, diggCountView);
    }

    /**
     * Static bridge used by the cover and item-view listeners to reach the holder's
     * dispatchCommentAction.
     */
    static void access$2000(ImageTextCardViewHolder4Circle holder, CircleCardData data, ImageView diggIcon, TextView diggCountView, ImageView favoriteIcon, TextView favCountView) {
        if (PatchProxy.proxy(new Object[]{holder, data, diggIcon, diggCountView, favoriteIcon, favCountView}, null, changeQuickRedirect, true, 65897).isSupported) {
            return;
        }
        holder.dispatchCommentAction(data, diggIcon, diggCountView, favoriteIcon, favCountView);
    }

    /**
     * The base class inflates the layout and stores the tab type and callback; the tracker is then
     * built on itemView, and only after that are the child views looked up.
     */
    public ImageTextCardViewHolder4Circle(ViewGroup parent, boolean showComment, int tabType, CircleCardCallback actionListener) {
        super(parent, R.layout.pu_feed_card_image_text_circle, tabType, actionListener);
        impressionHelper = new ImpressionTracker(itemView);
        initViews();
    }

    /**
     * Looks up every child view once per holder and computes the pixel sizes that limitNameWidth
     * needs.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65893).isSupported) {
            return;
        }
        // dip2Px turns dp into pixels for the current screen; at density 3, 12dp becomes 36 px and
        // 24dp becomes 72 px.
        nameCharWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 12);
        badgeIconWidth = nameCharWidth;
        nameExtraWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 24);

        topRoot = itemView.findViewById(R.id.top_root);
        avatarView = itemView.findViewById(R.id.image_avatar);
        userNameView = itemView.findViewById(R.id.tv_user_name);
        infoLayout = itemView.findViewById(R.id.layout_info);
        timeView = itemView.findViewById(R.id.tv_time);
        locationView = itemView.findViewById(R.id.tv_location);
        sourceView = itemView.findViewById(R.id.tv_source);
        descView = itemView.findViewById(R.id.tv_desc);
        titleLayout = itemView.findViewById(R.id.layout_title);
        badgeLayout = itemView.findViewById(R.id.layout_title_badge);
        badgeTextView = itemView.findViewById(R.id.tv_badge_title);
        badgeIcon = itemView.findViewById(R.id.image_badge_icon);
        coverLayout = itemView.findViewById(R.id.image_cover_container);
        coverImage = itemView.findViewById(R.id.image_cover);
        contentView = itemView.findViewById(R.id.tv_content);
        extraTextView = itemView.findViewById(R.id.tv_extra_text);
        topicLayout = itemView.findViewById(R.id.layout_topic);
        topicView = itemView.findViewById(R.id.tv_topic);
        joinDivider = itemView.findViewById(R.id.divider_join);
        joinButton = itemView.findViewById(R.id.tv_join_circle);
        groupLayout = itemView.findViewById(R.id.layout_group);
        groupNameView = itemView.findViewById(R.id.tv_group_title);
        firstCommentView = itemView.findViewById(R.id.first_comment);
        secondCommentView = itemView.findViewById(R.id.second_comment);
        commentLayout = itemView.findViewById(R.id.layout_comment);
        diggLayout = itemView.findViewById(R.id.layout_digg);
        diggIcon = itemView.findViewById(R.id.image_digg);
        diggAnimation = itemView.findViewById(R.id.lottie_digg);
        // The animation view starts hidden. diggAnimatorListener is a field initializer, so it is
        // already set once super() returns, before this method runs.
        diggAnimation.setVisibility(View.GONE);
        diggAnimation.addAnimatorListener(diggAnimatorListener);
        diggCountView = itemView.findViewById(R.id.tv_digg_count);
        commentCountView = itemView.findViewById(R.id.tv_comment_count);
        shareLayout = itemView.findViewById(R.id.layout_share);
        favoriteCountView = itemView.findViewById(R.id.tv_fav_count);
        favoriteIcon = itemView.findViewById(R.id.image_fav);
        shareIcon = itemView.findViewById(R.id.image_share);
        bottomDivider = itemView.findViewById(R.id.divider_bottom);
    }

    /**
     * A null or empty payload list triggers a full bind. Otherwise only the first payload is read,
     * it must be a String, and it picks one partial update; any other string changes nothing.
     */
    @Override
    public void bindData(int position, FeedDataSource source, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), source, payloads}, this, changeQuickRedirect, false, 65892).isSupported) {
            return;
        }
        if (payloads == null || payloads.size() == 0) {
            bindItem(position, source);
        } else {
            if (payloads != null && payloads.size() > 0) {
                String payload = (String) payloads.get(0);
                if ("join".equals(payload)) {
                    bindJoinState(position, source);
                } else if ("fav".equals(payload)) {
                    bindFavoriteState(position, source);
                } else if ("digg".equals(payload)) {
                    bindDiggState(position, source);
                }
            }
        }
    }

    /**
     * Full bind. Every optional view is hidden first, because a reused holder still shows the
     * previous item; each section below turns views back on only when its data is present.
     */
    private void bindItem(int position, FeedDataSource source) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), source}, this, changeQuickRedirect, false, 65891).isSupported) {
            return;
        }
        infoLayout.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        locationView.setVisibility(View.GONE);
        sourceView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        extraTextView.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        badgeLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        diggIcon.setVisibility(View.VISIBLE);
        diggAnimation.setVisibility(View.GONE);
        firstCommentView.setVisibility(View.GONE);
        secondCommentView.setVisibility(View.GONE);

        // Only the last row hides its bottom divider: with a count of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == source.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        currentItem = (CircleFeedCardData) source.getItem(position);
        // With no item the views stay in their reset state, and the click listeners from the
        // previous bind remain attached.
        if (currentItem == null) {
            return;
        }
        // The title serves as the impression key; empty, "0" and "-1" count as no key, so such
        // items are never bound to the tracker.
        impressionId = currentItem.getTitle();
        if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
            impressionHelper.bind(impressionId, currentItem.getFeed());
        }

        currentItem.setRank(position);

        // Clearing the controller first drops the previous item's image, so an item with no usable
        // URI shows no leftover avatar.
        avatarView.getAvatar().setController(null);
        if (currentItem.getCoverImage() != null && !TextUtils.isEmpty(currentItem.getCoverImage().mUri)) {
            avatarView.setAvatarImage(currentItem.getCoverImage().mUri);
        }
        if (currentItem.getAvatarImage() != null) {
            avatarView.setVipImage(currentItem.getAvatarImage().mUri);
        }
        avatarView.setDecorationImage(currentItem.getTime());

        userNameView.setText(currentItem.getUrl());
        // Each info field is shown only when it is non-empty, and any one of them makes the shared
        // info row visible.
        if (!TextUtils.isEmpty(currentItem.getViewText())) {
            timeView.setText(currentItem.getViewText());
            infoLayout.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(currentItem.getShareText())) {
            locationView.setText(currentItem.getShareText());
            infoLayout.setVisibility(View.VISIBLE);
            locationView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(currentItem.getBadgeText())) {
            sourceView.setText(currentItem.getBadgeText());
            sourceView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        }
        // The badge is filled before limitNameWidth runs, and the width math in that method
        // depends on the same UserTitle.
        bindTitleBadge(currentItem);
        if (!TextUtils.isEmpty(currentItem.getBadgeIcon())) {
            descView.setText(currentItem.getBadgeIcon());
            descView.setVisibility(View.VISIBLE);
        }

        // Measurement happens later in a posted task; any null argument, including a missing
        // UserTitle, skips it.
        limitNameWidth(titleLayout, badgeLayout, userNameView, currentItem.getUserTitle());

        RoundingParams params = new RoundingParams();

        List<ImageInfo> covers = currentItem.getImages();
        // The cover is cleared first for the same reason as the avatar, and only the first image
        // in the list is ever shown.
        coverImage.setController(null);
        if (null != covers && covers.size() > 0) {
            FrescoImageLoader.displayImage(coverImage, covers.get(0));
        }

        if (!TextUtils.isEmpty(currentItem.getText())) {
            contentView.setText(currentItem.getText());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // The topic row and join button are refreshed only when the headline is non-empty. A
        // pinned item hides the join button and removes its listener; any other item gets a new $9
        // listener holding this position.
        if (!TextUtils.isEmpty(currentItem.getHeadline())) {
            topicLayout.setVisibility(View.VISIBLE);
            topicView.setText(currentItem.getHeadline());
            topicLayout.setOnClickListener(new ImageTextCardViewHolder4Circle$1(this));

            if (currentItem.isPinned()) {
                joinDivider.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
                joinButton.setOnClickListener(null);
            } else {
                joinDivider.setVisibility(View.VISIBLE);
                joinButton.setText("加入");
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(new ImageTextCardViewHolder4Circle$9(this, position));
            }
        }

        String category = currentItem.getFooterText();
        String categoryURI = currentItem.getCategory();
        // The group row needs both a label and a target value; the target is captured by the $10
        // listener when it is created.
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(categoryURI)) {
            groupLayout.setVisibility(View.VISIBLE);
            groupNameView.setText(category);
            groupLayout.setOnClickListener(new ImageTextCardViewHolder4Circle$10(this, categoryURI));
        }

        // A fixed value is stored on the item before the comment lines are drawn.
        currentItem.setSubtitle("area_comment_outside");
        // The second comment line is drawn only when the first one is, and each line needs both of
        // its strings to be non-empty.
        if (!TextUtils.isEmpty(currentItem.getUpdatedAt()) && !TextUtils.isEmpty(currentItem.getCreatedAt())) {
            this.bindRichCount(firstCommentView, currentItem.getCreatedAt(), currentItem.getUpdatedAt(), currentItem.isVisible(), currentItem.getExtra());
            if (!TextUtils.isEmpty(currentItem.getUserNickname()) && !TextUtils.isEmpty(currentItem.getUserAvatar())) {
                this.bindRichCount(secondCommentView, currentItem.getUserAvatar(), currentItem.getUserNickname(), currentItem.isDeleted(), currentItem.getUserId());
            }
        }

        // Each counter shows text only when its numeric value is positive; zero or less clears it.
        // The number that is tested and the text that is shown come from different getters.
        if (currentItem.getPriority() <= 0) {
            commentCountView.setText("");
        } else {
            commentCountView.setText(currentItem.getSource());
        }
        if (currentItem.getType() <= 0) {
            diggCountView.setText("");
        } else {
            diggCountView.setText(currentItem.getLocation());
        }
        diggIcon.setSelected(currentItem.isTop());
        if (currentItem.getCount() <= 0) {
            favoriteCountView.setText("");
        } else {
            favoriteCountView.setText(currentItem.getSummaryText());
        }
        favoriteIcon.setSelected(currentItem.isEssence());

        ImageView shareView = shareIcon;
        TextView diggCountText = diggCountView;
        // Both icons are tagged with the item's title, so code that receives the view can tell
        // which card it belongs to.
        shareIcon.setTag(currentItem.getTitle());
        diggIcon.setTag(currentItem.getTitle());

        // All listeners are created anew on every full bind, replacing those from the previous
        // item.
        avatarView.setOnClickListener(new ImageTextCardViewHolder4Circle$11(this));

        topRoot.setOnClickListener(new ImageTextCardViewHolder4Circle$12(this));
        // One instance serves both the cover image and its container, so the two areas behave the
        // same.
        ImageTextCardViewHolder4Circle$13 coverClick = new ImageTextCardViewHolder4Circle$13(this, diggIcon, diggCountText);
        coverImage.setOnClickListener(coverClick);
        coverLayout.setOnClickListener(coverClick);

        commentLayout.setOnClickListener(new ImageTextCardViewHolder4Circle$14(this));
        diggLayout.setOnClickListener(new ImageTextCardViewHolder4Circle$15(this, diggIcon, diggCountText));
        shareLayout.setOnClickListener(new ImageTextCardViewHolder4Circle$16(this));
        shareIcon.setOnClickListener(new ImageTextCardViewHolder4Circle$2(this, shareView));

        // The item view gets the same digg views as the cover listener, so both end in
        // dispatchCommentAction.
        itemView.setOnClickListener(new ImageTextCardViewHolder4Circle$3(this, diggIcon, diggCountText));
    }

    /**
     * Caps the user-name width so that the name and the badge fit in the title row. The work is
     * posted to the container so it runs after layout, when getMeasuredWidth returns a real value.
     */
    private void limitNameWidth(View container, View badge, TextView nameView, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{container, badge, nameView, userTitle}, this, changeQuickRedirect, false, 65899).isSupported) {
            return;
        }
        if (container == null || badge == null || nameView == null || userTitle == null) {
            return;
        }
        container.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65840).isSupported) {
                    return;
                }

                try {
                    // Example at density 3: a 300 px row, an 8 px left margin, a three-character
                    // name (3 × 36 + 72 = 180) and an icon (36) give 300 − 224 = 76, so the name
                    // is capped at 76 px.
                    int weight = container.getMeasuredWidth();
                    ViewGroup.LayoutParams params = badge.getLayoutParams();
                    int oldWidth = 0;
                    if (params instanceof LinearLayout.LayoutParams) {
                        oldWidth += ((LinearLayout.LayoutParams) params).leftMargin;
                    }
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        oldWidth += nameCharWidth * userTitle.getName().length() + nameExtraWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        oldWidth += badgeIconWidth;
                    }
                    int newWidth = weight - oldWidth;
                    // A result of zero or less leaves whatever max width the name view already
                    // had.
                    if (newWidth > 0) {
                        nameView.setMaxWidth(newWidth);
                        container.requestLayout();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the badge chip from the item's UserTitle. The chip is hidden first and stays hidden
     * when the item or its title is null.
     */
    private void bindTitleBadge(CircleFeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 65886).isSupported) {
            return;
        }
        badgeLayout.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        UserTitle badge = data.getUserTitle();
        if (badge == null) {
            return;
        }

        badgeLayout.setVisibility(View.VISIBLE);
        int bgColor;
        // Any exception from a null or malformed color string falls back to a fixed light
        // background, and below to a fixed dark text color.
        try {
            bgColor = Color.parseColor(badge.getBackgroundColor());
        } catch (Exception e) {
            bgColor = Color.parseColor("#F7F7F7");
        }
        int titleColor;
        try {
            titleColor = Color.parseColor(badge.getFontColor());
        } catch (Exception e) {
            titleColor = Color.parseColor("#FF222222");
        }
        Drawable drawable = badgeLayout.getBackground();
        // The background is tinted only when it is a GradientDrawable, and its mutated drawable
        // is changed in place.
        if (drawable instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so the new color does not reach other
            // views loaded from the same resource.
            GradientDrawable background = (GradientDrawable) drawable.mutate();
            background.setColor(bgColor);
            badgeLayout.setBackground(background);
        }
        // The icon is shown only when a URL is present, and that matches the icon width counted in
        // limitNameWidth.
        if (!TextUtils.isEmpty(badge.getIconUrl())) {
            badgeIcon.setVisibility(View.VISIBLE);
            badgeIcon.setImageURI(badge.getIconUrl());
        } else {
            badgeIcon.setVisibility(View.GONE);
        }
        badgeTextView.setTextColor(titleColor);
        badgeTextView.setText(badge.getName());
    }

    /**********************************************************************************************
     * 以下为部分状态更新
     *********************************************************************************************/
    private void bindJoinState(int position, FeedDataSource source) {
        // Handles the "join" payload: reloads the item and redraws only the join button, giving it
        // a new $5 listener that holds this position.
        if (PatchProxy.proxy(new Object[]{new Integer(position), source}, this, changeQuickRedirect, false, 65888).isSupported) {
            return;
        }
        currentItem = (CircleFeedCardData) source.getItem(position);
        if (currentItem == null) {
            return;
        }
        currentItem.setRank(position);
        if (currentItem.isPinned()) {
            joinDivider.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            joinButton.setOnClickListener(null);
        } else {
            joinDivider.setVisibility(View.VISIBLE);
            joinButton.setText("加入");
            joinButton.setVisibility(View.VISIBLE);
            joinButton.setOnClickListener(new ImageTextCardViewHolder4Circle$5(this, position));
        }
    }

    private void bindFavoriteState(int position, FeedDataSource source) {
        // Handles the "fav" payload: redraws only the favorite count and icon, using the same
        // positive-value rule as bindItem.
        if (PatchProxy.proxy(new Object[]{new Integer(position), source}, this, changeQuickRedirect, false, 65890).isSupported) {
            return;
        }
        currentItem = (CircleFeedCardData) source.getItem(position);
        if (currentItem == null) {
            return;
        }
        currentItem.setRank(position);
        if (currentItem.getCount() <= 0) {
            favoriteCountView.setText("");
        } else {
            favoriteCountView.setText(currentItem.getSummaryText());
        }
        favoriteIcon.setSelected(currentItem.isEssence());
    }

    private void bindDiggState(int position, FeedDataSource source) {
        // Handles the "digg" payload: redraws only the digg count and the icon's selected state.
        if (PatchProxy.proxy(new Object[]{new Integer(position), source}, this, changeQuickRedirect, false, 65895).isSupported) {
            return;
        }
        currentItem = (CircleFeedCardData) source.getItem(position);
        if (currentItem == null) {
            return;
        }
        if (currentItem.getType() <= 0) {
            diggCountView.setText("");
        } else {
            diggCountView.setText(currentItem.getLocation());
        }
        diggIcon.setSelected(currentItem.isTop());
    }

    private void dispatchCommentAction(CircleCardData data, ImageView diggIcon, TextView digCountView, ImageView favoriteIcon, TextView favCountView) {
        // Reached from the cover and item-view listeners through access$2000. It passes the data
        // and a freshly built state listener to onCardUpdated, and does nothing when no callback
        // is set.
        if (PatchProxy.proxy(new Object[]{data, diggIcon, digCountView, favoriteIcon, favCountView}, this, changeQuickRedirect, false, 65898).isSupported) {
            return;
        }
        if (actionListener == null) {
            return;
        }
        actionListener.onCardUpdated(data, buildActionParams(data, diggIcon, digCountView, favoriteIcon, favCountView, null, null));
    }

    private void dispatchDiggAction(CircleCardData data, ImageView diggIcon, TextView diggCountView) {
        // Reached from the digg listener through access$1800.
        if (PatchProxy.proxy(new Object[]{data, diggIcon, diggCountView}, this, changeQuickRedirect, false, 65889).isSupported) {
            return;
        }
        if (actionListener == null) {
            return;
        }
        // While the digg animation plays, further taps send nothing, so a second quick tap cannot
        // fire a second state change.
        if (diggAnimation.isAnimating()) {
            return;
        }
        actionListener.onCardStateChange(data, buildActionParams(data, diggIcon, diggCountView, null, null, null, null));
    }

    final CircleCardCallback.CardStateListener buildActionParams(CircleCardData data, ImageView diggIcon, TextView diggCountView, ImageView favoriteIcon, TextView favCountView, ImageView shareIcon, TextView shareCountView) {
        // Builds a new CardStateListener on each call; when PatchProxy supports the call, its
        // result is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, diggIcon, diggCountView, favoriteIcon, favCountView, shareIcon, shareCountView}, this, changeQuickRedirect, false, 65896);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return new CircleCardCallback.CardStateListener() {
        };
    }

    /**
     * Tracking starts only under the same key check used in bindItem, so it runs only for items
     * that were bound to the tracker.
     */
    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65902).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
            impressionHelper.startTracking();
        }
    }

    /**
     * Stopping uses the same key check as starting, so start and stop calls stay paired for each
     * key.
     */
    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65900).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
            impressionHelper.stopTracking();
        }
    }

    /**
     * Passed to every PatchProxy.proxy call in this class; a supported call makes the method
     * return early, or return the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Swaps the static digg icon with the animation view: the icon is hidden while the animation
     * plays. On end or cancel the icon comes back marked as selected, so a canceled animation
     * still shows the digg as set.
     */
    Animator.AnimatorListener diggAnimatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65846).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.GONE);
            diggAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65847).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            diggIcon.setSelected(true);
            diggAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65845).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            diggIcon.setSelected(true);
            diggAnimation.setVisibility(View.GONE);
        }

        // Repeats need no change to the views, so this method is left empty.
        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Composes one comment line from three parts: the name prefix in url, a two-character label
     * when isHot is set, and text parsed into rich spans with links in a fixed blue at size 12.
     * All appends happen before any span is set, so the offsets below refer to the finished text.
     */
    private void bindRichCount(TextView textView, String url, String text, boolean isHot, String id) {
        if (PatchProxy.proxy(new Object[]{textView, url, text, new Byte(isHot ? (byte) 1 : (byte) 0), id}, this, changeQuickRedirect, false, 65894).isSupported) {
            return;
        }
        textView.setVisibility(View.VISIBLE);

        SpannableBuilder builder = new SpannableBuilder();
        builder.append(url);
        if (isHot) {
            builder.append("热评");
        }
        int textColor = Color.parseColor("#FF3E72F9");
        int textSize = 12;
        TextRange textRange = new TextRange(textColor, textSize);
        TextRange secondTextRange = new TextRange(textColor, textSize);
        SpanConfigBuilder spanConfigBuilder = new SpanConfigBuilder(textRange, secondTextRange);
        builder.append(LinkParser.parseRichText(text, id, spanConfigBuilder, new GlobalListenerHolder()));

        // With url "abcd" (length 4), the prefix spans 0 to 4, the label spans 4 to 6, and the
        // parsed text starts at 6.
        builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 12)), 0, url.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF222222")), 0, url.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isHot) {
            // The label gets a smaller 9dp size, bold style, a filled background span, and white
            // text.
            builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 9)), url.length(), (url + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), url.length(), (url + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextBackgroundSpan(Color.parseColor("#FF00C4C4"), Color.parseColor("#FFFFFFFF"), (int) DimenUtils.dip2Px(itemView.getContext(), 8)), url.length(), (url + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), url.length(), (url + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(builder);

        // Each comment line gets its own $8 listener, which reports the bound card when tapped.
        textView.setOnClickListener(new ImageTextCardViewHolder4Circle$8(this));
    }
}
