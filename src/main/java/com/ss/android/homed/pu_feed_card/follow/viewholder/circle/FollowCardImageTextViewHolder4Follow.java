/*
 * Binds one image-text card in the follow feed and routes its clicks to the inherited adapter.
 * bindData either runs bindItem or, for a payload, refreshes only the join, fav, follow or digg
 * part. bindItem resets every optional view to GONE, then refills the header, user-title badge,
 * cover, title, circle join row, diary row, up to two hot comments, counters and listeners. Each
 * bind stores its item in currentItem, which the numbered $N listener classes read at click time,
 * reaching private helpers through the static access methods. createActionCallback returns a
 * Callback2 that writes digg results back to the item and views and starts the digg animation.
 * Impression tracking follows feedId through bind, attach and detach.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.span.TextBackgroundSpan;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

public class FollowCardImageTextViewHolder4Follow extends BaseFollowCardViewHolder {

    /**
     * Passed to every PatchProxy.proxy call in this class. When a call's result reports
     * isSupported, the method returns at once, or returns the result's value, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Starts at "-1", one of the ids (with empty and "0") that the impression checks skip, so
     * attaching before the first bind starts no tracking. bindItem leaves it unchanged when
     * getItem returns null.
     */
    private String feedId = "-1";
    /**
     * Created in the constructor on itemView. bindItem binds it per feed, and the attach and
     * detach hooks start and stop it.
     */
    private ImpressionTracker impressionHelper;

    /**
     * Pixel widths set in initViews from 12dp, 24dp and 12dp. adjustTitleWidth estimates the badge
     * width from them: charWidth per title character, titleExtraWidth once for a named title, and
     * iconExtraWidth when there is an icon.
     */
    public int charWidth;
    public int titleExtraWidth;
    public int iconExtraWidth;

    private RelativeLayout headerLayout;
    private SuperAvatarView avatarView;
    private TextView nicknameView;
    private LinearLayout titleContainer;
    private LinearLayout userTitleLayout;

    private TextView userTitleText;

    private SimpleDraweeView userTitleIcon;

    private TextView descView;

    private ImageView verifiedIcon;

    private TextView followButton;

    private LinearLayout coverLayout;
    private SimpleDraweeView coverImage;

    private TextView titleView;
    private TextView subtitleView;

    private LinearLayout joinLayout;
    private TextView joinDescView;
    private View joinDivider;
    private TextView joinButton;

    private LinearLayout userInfoLayout;
    private TextView userInfoText;

    private TextView hotCommentView1;
    private TextView hotCommentView2;

    private LinearLayout shareLayout;

    private LinearLayout favLayout;
    /**
     * Static digg icon; animatorListener hides it while diggAnimation plays and shows it,
     * selected, when the animation ends.
     */
    public ImageView diggIcon;
    public LottieAnimationView diggAnimation;

    private LinearLayout moreLayout;

    private View bottomDivider;

    private TextView diggCountView;
    private TextView commentCountView;
    private TextView favCountView;
    private ImageView favIcon;

    private ImageView moreIcon;

    /**
     * The item from the most recent bind of any kind. Every bind method reassigns it from
     * feedList.getItem(position), and to null when that returns null. The click listeners read it
     * at click time rather than when they were made.
     */
    public FollowItemData<Feed> currentItem;

    // Static entry points used by the click listener classes to reach the private helpers.
    static FollowActionListener.Callback2 accessCreateActionCallback(FollowCardImageTextViewHolder4Follow holder, FollowItemData<Feed> item, ImageView actionView1, TextView actionCountView1, ImageView actionView2, TextView actionCountView2, ImageView actionView3, TextView actionCountView3) {
        // A supported proxy result is cast and returned instead of a callback built by the
        // holder's createActionCallback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, actionView1, actionCountView1, actionView2, actionCountView2, actionView3, actionCountView3}, null, changeRedirect, true, 67994);
        if (result.isSupported) {
            return (FollowActionListener.Callback2)result.result;
        }
        return holder.createActionCallback(item, actionView1, actionCountView1, actionView2, actionCountView2, actionView3, actionCountView3);
    }

    /**
     * Forwards to notifyDiggClick, which drops the click while the digg animation is running.
     */
    static void accessNotifyDiggClick(FollowCardImageTextViewHolder4Follow holder, FollowItemData<Feed> item, ImageView actionView1, TextView actionCountView1) {
        if (PatchProxy.proxy(new Object[]{holder, item, actionView1, actionCountView1}, null, changeRedirect, true, 67988).isSupported) {
            return;
        }
        holder.notifyDiggClick(item, actionView1, actionCountView1);
    }

    /**
     * Forwards to notifyCommentClick; the listeners that call it pass the digg icon and digg count
     * as the first pair and null for the second.
     */
    static void accessNotifyCommentClick(FollowCardImageTextViewHolder4Follow holder, FollowItemData<Feed> item, ImageView actionView1, TextView actionCountView1, ImageView actionView2, TextView actionCountView2) {
        if (PatchProxy.proxy(new Object[]{holder, item, actionView1, actionCountView1, actionView2, actionCountView2}, null, changeRedirect, true, 68000).isSupported) {
            return;
        }
        holder.notifyCommentClick(item, actionView1, actionCountView1, actionView2, actionCountView2);
    }

    public FollowCardImageTextViewHolder4Follow(ViewGroup parent, boolean showSelectedTab, int selectedTab, int pageType, FollowActionListener listener) {
        // The base constructor must run first because it supplies itemView, which both the tracker
        // and initViews need.
        super(parent, R.layout.pgc_feed_card_follow_holder_image_text, pageType, listener);
        impressionHelper = new ImpressionTracker(itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 67989).isSupported) {
            return;
        }

        // dip2Px returns a float and the cast truncates it; iconExtraWidth reuses this 12dp
        // character width.
        charWidth = (int)DimenUtils.dip2Px(itemView.getContext(), 12f);
        iconExtraWidth = charWidth;
        titleExtraWidth = (int)DimenUtils.dip2Px(itemView.getContext(), 24f);

        headerLayout = itemView.findViewById(R.id.header_layout);

        avatarView = itemView.findViewById(R.id.avatar_view);
        nicknameView = itemView.findViewById(R.id.name_tv);
        titleContainer = itemView.findViewById(R.id.title_container);
        userTitleLayout = itemView.findViewById(R.id.user_title_layout);
        userTitleText = itemView.findViewById(R.id.user_title_text);
        userTitleIcon = itemView.findViewById(R.id.user_title_icon);
        descView = itemView.findViewById(R.id.desc_tv);
        verifiedIcon = itemView.findViewById(R.id.v_icon);

        followButton = itemView.findViewById(R.id.follow_button);
        // Stays hidden until bindFollowState decides whether the button shows.
        followButton.setVisibility(View.GONE);

        coverLayout = itemView.findViewById(R.id.cover_layout);

        coverImage = itemView.findViewById(R.id.cover_image);
        titleView = itemView.findViewById(R.id.title_view);
        subtitleView = itemView.findViewById(R.id.subtitle_view);

        joinLayout = itemView.findViewById(R.id.join_layout);
        joinDescView = itemView.findViewById(R.id.join_desc_view);
        joinDivider = itemView.findViewById(R.id.join_divider);
        joinButton = itemView.findViewById(R.id.join_button);

        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        userInfoText = itemView.findViewById(R.id.user_info_text);

        hotCommentView1 = itemView.findViewById(R.id.hot_comment_view_1);
        hotCommentView2 = itemView.findViewById(R.id.hot_comment_view_2);

        shareLayout = itemView.findViewById(R.id.share_layout);

        favLayout = itemView.findViewById(R.id.fav_layout);
        diggIcon = itemView.findViewById(R.id.digg_icon);
        diggAnimation = itemView.findViewById(R.id.digg_animation);
        // Kept GONE until a successful digg posts the animation; animatorListener hides it again
        // when it ends.
        diggAnimation.setVisibility(View.GONE);
        // animatorListener is a field initializer, which runs after the super constructor and
        // before this constructor's body, so it is already non-null here.
        diggAnimation.addAnimatorListener(animatorListener);
        diggCountView = itemView.findViewById(R.id.digg_count_view);

        commentCountView = itemView.findViewById(R.id.comment_count_view);

        moreLayout = itemView.findViewById(R.id.more_layout);
        favCountView = itemView.findViewById(R.id.fav_count_view);
        favIcon = itemView.findViewById(R.id.fav_icon);

        moreIcon = itemView.findViewById(R.id.more_icon);

        bottomDivider = itemView.findViewById(R.id.bottom_divider);
    }

    @Override
    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList, payloads}, this, changeRedirect, false, 67993).isSupported) {
            return;
        }
        // A null or empty payload list means a full rebind; otherwise only the part named by the
        // first payload is refreshed.
        if (payloads != null  &&  payloads.size() != 0) {
            if (payloads != null  &&  payloads.size() > 0) {
                // Only the first payload counts, and it must be a String or the cast throws
                // ClassCastException. Any other string matches no branch and changes nothing.
                String payload = (String)payloads.get(0);
                if ("join".equals(payload)) {
                    bindJoinState(position, feedList);
                } else if ("fav".equals(payload)) {
                    bindFavState(position, feedList);
                } else if ("follow".equals(payload)) {
                    // Passing true makes an already-followed author's button visible with its
                    // followed label, unlike the full bind, which passes false.
                    bindFollowState(position, feedList, true);
                } else if ("digg".equals(payload)) {
                    bindDiggState(position, feedList);
                }
            }
        } else {
            bindItem(position, feedList);
        }
    }

    private void bindItem(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeRedirect, false, 67986).isSupported) {
            return;
        }

        // A recycled holder may still show the previous item's optional views. So all of them are
        // hidden first, and each section below shows its own only when the data is present.
        descView.setVisibility(View.GONE);
        verifiedIcon.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        joinLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.GONE);
        diggIcon.setVisibility(View.VISIBLE);
        diggAnimation.setVisibility(View.GONE);
        hotCommentView1.setVisibility(View.GONE);
        hotCommentView2.setVisibility(View.GONE);
        userTitleLayout.setVisibility(View.GONE);

        // The last card hides its divider; in a list of 5 items only position 4 does.
        if (position == feedList.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        currentItem = (FollowItemData<Feed>)feedList.getItem(position);
        // On a null item the views stay reset, but texts, images, listeners and feedId from the
        // previous bind remain.
        if (currentItem == null) {
            return;
        }
        feedId = currentItem.getFeedId();

        // Empty, "0" and "-1" count as no feed id, so no impression is bound for them; the attach
        // and detach hooks use the same test.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
            impressionHelper.bind(feedId, currentItem.getImpressionExtra());
        }

        // Records the adapter position on the item; the join and fav payload binds do the same.
        currentItem.setPosition(position);

        // Clearing the controller first stops a recycled avatar from showing the previous user's
        // image when this item has no avatar URI.
        avatarView.getAvatar().setController(null);
        if (currentItem.getAvatarImage() != null  &&  !TextUtils.isEmpty(currentItem.getAvatarImage().mUri)) {
            avatarView.setAvatarImage(currentItem.getAvatarImage().mUri);
        }
        // A null VIP image passes null, so the previous badge is removed.
        if (currentItem.getVipImage() != null) {
            avatarView.setVipImage(currentItem.getVipImage().mUri);
        } else {
            avatarView.setVipImage(null);
        }
        avatarView.setDecorationImage(currentItem.getDecorationImage());
        nicknameView.setText(currentItem.getUserName());
        if (!TextUtils.isEmpty(currentItem.getDescription())) {
            descView.setText(currentItem.getDescription());
            descView.setVisibility(View.VISIBLE);
        }
        // The icon is shown only when isOwnFeed() is true; its click goes to onTabUnselected2.
        if (currentItem.isOwnFeed()) {
            verifiedIcon.setVisibility(View.VISIBLE);
        }
        // With false, a followed author's button stays hidden in full binds. This call also
        // reassigns currentItem to the item at the same position.
        bindFollowState(position, feedList, false);
        bindUserTitle(currentItem);
        // Runs after bindUserTitle so the badge already has its text and icon when the posted
        // width check runs.
        adjustTitleWidth(titleContainer, userTitleLayout, nicknameView, currentItem.getUserTitle());

        List<ImageInfo> covers = currentItem.getImageList();
        // Only the first image is shown. With no images, coverImage is not reset and keeps
        // whatever it showed before.
        if (covers != null  &&  covers.size() > 0) {
            FrescoImageLoader.displayImage(coverImage, covers.get(0));
        }

        if (!TextUtils.isEmpty(currentItem.getTitle())) {
            titleView.setText(currentItem.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The join row appears only for items with a circle name. Its button follows isJoined,
        // using the same rules as bindJoinState, which the "join" payload runs.
        if (!TextUtils.isEmpty(currentItem.getCircleName())) {
            joinLayout.setVisibility(View.VISIBLE);
            joinDescView.setText(currentItem.getCircleName());
            // The whole join row reports onTopicUnfollowClick; the button below has its own
            // listener carrying the bind-time position.
            joinLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$1(this));

            if (currentItem.isJoined()) {
                joinDivider.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
                joinButton.setOnClickListener(null);
            } else {
                joinDivider.setVisibility(View.VISIBLE);
                joinButton.setText("加入");
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(new FollowCardImageTextViewHolder4Follow$11(this, position));
            }
        }

        String bindInfo = currentItem.getDiaryInfo();
        String bindUid = currentItem.getUserId();
        // The diary row needs both the text and a user id, because its listener builds the
        // user-page URI from that id.
        if (!TextUtils.isEmpty(bindInfo)  &&  !TextUtils.isEmpty(bindUid)) {
            userInfoLayout.setVisibility(View.VISIBLE);
            userInfoText.setText(bindInfo);
            userInfoLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$12(this, bindUid));
        }

        // Set on every full bind, before the hot comments are drawn.
        currentItem.setClickArea("area_comment_outside");
        // Each comment needs both a user and content. The second is drawn only when the first is;
        // otherwise hotCommentView2 stays GONE from the reset above.
        if (!TextUtils.isEmpty(currentItem.getFirstCommentContent()) && !TextUtils.isEmpty(currentItem.getFirstCommentUser())) {
            bindHotComment(hotCommentView1, currentItem.getFirstCommentUser(), currentItem.getFirstCommentContent(), currentItem.isFirstCommentHot(), currentItem.getFirstCommentRichSpan());
            if (!TextUtils.isEmpty(currentItem.getSecondCommentContent()) && !TextUtils.isEmpty(currentItem.getSecondCommentUser())) {
                bindHotComment(hotCommentView2, currentItem.getSecondCommentUser(), currentItem.getSecondCommentContent(), currentItem.isSecondCommentHot(), currentItem.getSecondCommentRichSpan());
            }
        }

        // Zero or negative counts show an empty label instead of a number. The fav and digg
        // payload binds and the digg callback use the same rule.
        if (currentItem.getCommentCount() <= 0) {
            commentCountView.setText("");
        } else {
            commentCountView.setText(currentItem.getCommentCountText());
        }
        if (currentItem.getDiggCount() <= 0) {
            diggCountView.setText("");
        } else {
            diggCountView.setText(currentItem.getDiggCountText());
        }
        diggIcon.setSelected(currentItem.isDigged());

        if (currentItem.getFavCount() <= 0) {
            favCountView.setText("");
        } else {
            favCountView.setText(currentItem.getFavCountText());
        }
        favIcon.setSelected(currentItem.isFavored());

        // Both icons are tagged with the feed id. The Callback2 compares actionView1's tag with
        // the feed id reported on success and ignores results meant for another feed after the
        // holder was rebound.
        final ImageView moreView = moreIcon;
        moreView.setTag(currentItem.getFeedId());
        final ImageView diggView = diggIcon;
        // Shadows the field of the same name; the listeners below capture these locals.
        final TextView diggCountView = this.diggCountView;
        diggView.setTag(currentItem.getFeedId());

        // The avatar and the header both report the author's user id through
        // onTagClickWithCallback, with a null callback.
        avatarView.setOnClickListener(new FollowCardImageTextViewHolder4Follow$13(this));

        headerLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$14(this));

        // One listener instance serves both the cover image and the cover layout. It, like the
        // itemView listener below, goes through notifyCommentClick with the digg icon and count as
        // callback targets.
        FollowCardImageTextViewHolder4Follow$15 cardClickListener = new FollowCardImageTextViewHolder4Follow$15(this, diggView, diggCountView);

        coverImage.setOnClickListener(cardClickListener);
        coverLayout.setOnClickListener(cardClickListener);

        shareLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$16(this));

        // The fav row goes through notifyDiggClick, so its callback updates the digg icon and
        // count, not the fav ones.
        favLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$17(this, diggView, diggCountView));

        moreLayout.setOnClickListener(new FollowCardImageTextViewHolder4Follow$18(this));

        // The more icon has its own listener, separate from the more row's, and reports
        // onTopicFollowClickWithCallback.
        moreIcon.setOnClickListener(new FollowCardImageTextViewHolder4Follow$2(this, moreView));

        // The whole card uses the same notifyCommentClick path as the cover, through a separate
        // listener instance.
        itemView.setOnClickListener(new FollowCardImageTextViewHolder4Follow$3(this, diggView, diggCountView));

        verifiedIcon.setOnClickListener(new FollowCardImageTextViewHolder4Follow$4(this));
    }

    /**
     * Limits the nickname width so the user-title badge still fits on the same row. The
     * measurement is posted because the container's measured width is not known during bind.
     * Example: a 1080px container, a 3-character title with an icon at 3x density and no margin
     * leaves 1080 - (3*36 + 72 + 36) = 864px. A null title lifts the limit, nothing happens when
     * any other argument is null, and a non-positive result keeps the earlier limit.
     */
    private void adjustTitleWidth(final View container, final View userTitleLayout, final TextView nicknameView, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{container, userTitleLayout, nicknameView, userTitle}, this, changeRedirect, false, 67996).isSupported) {
            return;
        }
        if (nicknameView != null && userTitle == null) {
            nicknameView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (container == null || userTitleLayout == null || nicknameView == null || userTitle == null) {
            return;
        }

        container.post(new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 67936).isSupported) {
                    return;
                }
                try {
                    int containerWidth = container.getMeasuredWidth();
                    ViewGroup.LayoutParams lp = userTitleLayout.getLayoutParams();
                    int locationWidth = 0;
                    // Only LinearLayout params give a left margin here; other layout params add
                    // nothing.
                    locationWidth += (lp instanceof LinearLayout.LayoutParams) ? ((LinearLayout.LayoutParams)lp).leftMargin : 0;
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        locationWidth += userTitle.getName().length() * charWidth + titleExtraWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        locationWidth += iconExtraWidth;
                    }
                    int maxNicknameWidth = containerWidth - locationWidth;

                    if (maxNicknameWidth > 0) {
                        nicknameView.setMaxWidth(maxNicknameWidth);
                        // Requests a new layout so the narrower nickname limit takes effect.
                        container.requestLayout();
                    }
                } catch (Throwable t) {
                    // Any failure while measuring is printed, and the previous limit stays in
                    // place.
                    t.printStackTrace();
                }
            }
        });


    }

    private void bindUserTitle(FollowItemData<Feed> item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 67987).isSupported) {
            return;
        }
        // Hidden first so a recycled holder never shows the previous item's badge when this item
        // has none.
        userTitleLayout.setVisibility(View.GONE);

        if (item == null) {
            return;
        }

        UserTitle userTitle = item.getUserTitle();
        if (userTitle == null) {
            return;
        }

        userTitleLayout.setVisibility(View.VISIBLE);

        int backgroundColor;
        try {
            // A null or malformed color string makes parseColor throw, and the fixed fallback
            // color is used instead; the font color below works the same way.
            backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
        } catch (Exception e) {
            backgroundColor = Color.parseColor("#F7F7F7");
        }

        int textColor;
        try {
            textColor = Color.parseColor(userTitle.getFontColor());
        } catch (Exception e) {
            textColor = Color.parseColor("#FF222222");
        }

        Drawable bg = userTitleLayout.getBackground();
        // Only a GradientDrawable background is recolored; any other background keeps its own
        // color.
        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg;
            gradientDrawable.setColor(backgroundColor);
            userTitleLayout.setBackground(gradientDrawable);
        }


        // The icon shows only for a non-empty URL; adjustTitleWidth adds iconExtraWidth under the
        // same test.
        if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
            userTitleIcon.setVisibility(View.VISIBLE);
            userTitleIcon.setImageURI(userTitle.getIconUrl());
        } else {
            userTitleIcon.setVisibility(View.GONE);
        }

        userTitleText.setTextColor(textColor);
        userTitleText.setText(userTitle.getName());
    }

    private void bindJoinState(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeRedirect, false, 67999).isSupported) {
            return;
        }
        // Refreshing currentItem here keeps the full-bind listeners, which read it at click time,
        // on the newest item.
        currentItem = (FollowItemData<Feed>)feedList.getItem(position);
        if (currentItem == null) {
            return;
        }
        currentItem.setPosition(position);

        // Uses the same button rules as the full bind, but leaves the row's visibility and circle
        // name as they are. The button gets a new listener tied to this position.
        if (currentItem.isJoined()) {
            joinDivider.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            joinButton.setOnClickListener(null);
        } else {
            joinDivider.setVisibility(View.VISIBLE);
            joinButton.setText("加入");
            joinButton.setVisibility(View.VISIBLE);
            joinButton.setOnClickListener(new FollowCardImageTextViewHolder4Follow$6(this, position));
        }
    }

    private void bindFavState(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeRedirect, false, 67990).isSupported) {
            return;
        }

        currentItem = (FollowItemData<Feed>)feedList.getItem(position);
        if (currentItem == null) {
            return;
        }
        currentItem.setPosition(position);

        if (currentItem.getFavCount() <= 0) {
            favCountView.setText("");
        } else {
            favCountView.setText(currentItem.getFavCountText());
        }
        favIcon.setSelected(currentItem.isFavored());
    }

    private void bindFollowState(final int position, FollowFeedList feedList, boolean showAnimator) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList, new Byte((byte)(showAnimator ? 1: 0))}, this, changeRedirect, false, 67997).isSupported) {
            return;
        }

        currentItem = (FollowItemData<Feed>)feedList.getItem(position);
        if (currentItem == null) {
            return;
        }

        // Followed: selected, grey and showing the followed label, visible only when showAnimator
        // is true. Not followed: unselected, white text and always visible.
        if (currentItem.isFollowed()) {
            followButton.setSelected(true);
            followButton.setTextColor(Color.parseColor("#BFBFBF"));
            followButton.setText("已关注");
            followButton.setVisibility(showAnimator ? View.VISIBLE : View.GONE);
        } else {
            followButton.setSelected(false);
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
            followButton.setText("+ 关注");
            followButton.setVisibility(View.VISIBLE);
        }
        // Checked last so that it overrides both branches above for the user's own feed.
        if (currentItem.isOwnFeed()) {
            followButton.setVisibility(View.GONE);
        }

        // A fresh listener on each call; it reads the item's follow flag when clicked.
        followButton.setOnClickListener(new FollowCardImageTextViewHolder4Follow$7(this));
    }

    private void bindDiggState(int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeRedirect, false, 67995).isSupported) {
            return;
        }

        currentItem = (FollowItemData<Feed>)feedList.getItem(position);
        if (currentItem == null) {
            return;
        }
        if (currentItem.getDiggCount() <= 0) {
            diggCountView.setText("");
        } else {
            diggCountView.setText(currentItem.getDiggCountText());
        }
        diggIcon.setSelected(currentItem.isDigged());
    }

    private void notifyCommentClick(FollowItemData<Feed> feedItem, ImageView actionView1, TextView actionCountView1, ImageView actionView2, TextView actionCountView2) {
        if (PatchProxy.proxy(new Object[]{feedItem, actionView1, actionCountView1, actionView2, actionCountView2}, this, changeRedirect, false, 67985).isSupported) {
            return;
        }
        if (adapter != null) {
            // Builds a callback around the passed views and hands it, with the item, to
            // onTopicUnfollowClickWithCallback; nothing happens when adapter is null.
            FollowActionListener.Callback2 callback = createActionCallback(feedItem, actionView1, actionCountView1, actionView2, actionCountView2, null, null);
            adapter.onTopicUnfollowClickWithCallback(feedItem, callback);
        }
    }

    private void notifyDiggClick(FollowItemData<Feed> feedItem, ImageView actionView1, TextView actionCountView1) {
        if (PatchProxy.proxy(new Object[]{feedItem, actionView1, actionCountView1}, this, changeRedirect, false, 68001).isSupported) {
            return;
        }
        if (adapter != null) {
            // The request is skipped while diggAnimation.isAnimating() returns true.
            if (!diggAnimation.isAnimating()) {
                // The callback is tied to the digg icon and count passed in, so a success updates
                // those views and may start the digg animation.
                FollowActionListener.Callback2 callback = createActionCallback(feedItem, actionView1, actionCountView1, null, null, null, null);
                adapter.onTopicShareClick(feedItem, callback);
            }
        }
    }

    /**
     * Attached to diggAnimation in initViews. At the start it hides the static icon and shows the
     * animation; at the end it shows the icon as selected and hides the animation.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeRedirect, false, 67945).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.GONE);
            diggAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeRedirect, false, 67946).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            // Always selected here because playAnimation is called only when the item is digged.
            diggIcon.setSelected(true);
            diggAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    final FollowActionListener.Callback2 createActionCallback(final FollowItemData<Feed> finalItem, final ImageView actionView1, final TextView actionCountView1, final ImageView actionView2, final TextView actionCountView2, final ImageView actionView3, final TextView actionCountView3) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{finalItem, actionView1, actionCountView1, actionView2, actionCountView2, actionView3, actionCountView3}, this, changeRedirect, false, 67992);
        if (patchProxy.isSupported) {
            return (FollowActionListener.Callback2)patchProxy.result;
        }
        // Only onSuccessWithFlag acts; onSuccess and onFailure leave the item and views untouched.
        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onSuccess(String feedId, int actionId) {

            }

            @Override
            public void onSuccessWithFlag(String feedId, boolean selected, final int count) {
                if (PatchProxy.proxy(new Object[]{feedId, new Byte((byte)(selected ? 1 : 0)), new Integer(count)}, this, changeRedirect, false, 67948).isSupported) {
                    return;
                }
                try {
                    if (finalItem == null) {
                        return;
                    }
                    // A holder rebound to another feed has another tag on its icon, so results for
                    // the old feed are dropped. Objects.equals also handles a null tag.
                    if (!Objects.equals(actionView1.getTag(), feedId)) {
                        return;
                    }

                    // The item is updated on the calling thread; the view changes are posted
                    // below.
                    finalItem.setDigged(selected);
                    finalItem.setDiggCount(count);
                    finalItem.setDiggCountText(FollowFormatter.formatCountPlus(count));

                    // View.post runs the runnable on the UI thread, so the label and animation
                    // change there.
                    actionView1.post(new Runnable() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 67947).isSupported) {
                                return;
                            }
                            // Uses the captured count for the empty test but the item's formatted
                            // text for display; a count of 0 clears the label.
                            if (count <= 0) {
                                actionCountView1.setText("");
                            } else {
                                actionCountView1.setText(finalItem.getDiggCountText());
                            }

                            // A digged item plays the animation, whose listener selects the icon
                            // at the end; an item that is not digged is unselected at once.
                            if (finalItem.isDigged()) {
                                diggAnimation.setVisibility(View.VISIBLE); // a GONE view does not play
                                diggAnimation.playAnimation();
                            } else {
                                actionView1.setSelected(finalItem.isDigged());
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String feedId, boolean selected, int count) {

            }
        };
    }

    private void bindHotComment(TextView textView, String signature, String content, boolean isExcellent, final String contentRichSpanData) {
        if (PatchProxy.proxy(new Object[]{textView, signature, content, new Byte((byte)(isExcellent ? 1 : 0)), contentRichSpanData}, this, changeRedirect, false, 67991).isSupported) {
            return;
        }
        // Made visible here because bindItem hid it during the reset.
        textView.setVisibility(View.VISIBLE);

        // The text is the signature, then an optional two-character badge, then the parsed
        // content. With signature "ab:" the name covers [0,3), the badge [3,5), and the content
        // starts at 5, or at 3 with no badge.
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(signature);
        if (isExcellent) {
            builder.append("热评");
        }

        TextRange range = new TextRange(Color.parseColor("#FF3E72F9"), 12);
        TextRange range2 = new TextRange(Color.parseColor("#FF3E72F9"), 12);
        SpanConfigBuilder config = new SpanConfigBuilder(range, range2);
        builder.append(LinkParser.parseRichText(content, contentRichSpanData, config, new GlobalListenerHolder()));

        // Name styling, 12dp and dark text, covers exactly the signature's own length.
        builder.setSpan(new AbsoluteSizeSpan((int)DimenUtils.dip2Px(itemView.getContext(), 12)), 0, signature.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF222222")), 0, signature.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Badge styling covers just the two badge characters: 9dp, bold, a filled background span
        // and white text.
        if (isExcellent) {
            builder.setSpan(new AbsoluteSizeSpan((int)DimenUtils.dip2Px(itemView.getContext(), 9)), signature.length(), (signature + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), signature.length(), (signature + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextBackgroundSpan(Color.parseColor("#FF00C4C4"), Color.parseColor("#FFFFFFFF"), (int)DimenUtils.dip2Px(itemView.getContext(), 8)), signature.length(), (signature + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")), signature.length(), (signature + "热评").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(builder);
        // Each call adds a new listener that reports onSectionClick, the same call the share row
        // makes.
        textView.setOnClickListener(new FollowCardImageTextViewHolder4Follow$10(this));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 68002).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Tests the feedId stored by the last bindItem with the same rule used when binding the
        // tracker.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
            impressionHelper.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 67998).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Stops tracking under the same id test, so start and stop calls pair up.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
            impressionHelper.stopTracking();
        }
    }
}
