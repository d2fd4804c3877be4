/*
 * Binds one video post in the follow feed: a header with avatar, name and user title; rich content
 * text; a cover with play icon; a topic row; an info row; up to two comment previews; and comment,
 * like and collect counts. bindData either does a full bindFeed or, from the first payload,
 * rebinds only the join, collect or follow part. Every bind stores the item in currentFeedItem,
 * and the listener classes read that field at tap time before forwarding to the inherited adapter.
 * Like results come back through the callback from createActionCallback, which updates the item
 * and views and starts the Lottie animation; animatorListener swaps the static praise icon around
 * it. Impression tracking starts on attach and stops on detach, but only for a usable feed id.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

public class FollowCardVideoViewHolder4Follow extends BaseFollowCardViewHolder {
    /**
     * Handle passed to every PatchProxy.proxy call in this class. Whenever the proxy reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View followDivider;
    private TextView followButton;
    private LinearLayout infoContainer;
    private TextView infoText;
    // followed icon
    private ImageView followedIcon;
    // follow btn
    private TextView followStatusText;
    private OverTextView contentText;
    private SimpleDraweeView coverImage;
    private ImageView playIcon;
    // topic view
    private TextView topicText;
    private LinearLayout topicContainer;

    private TextView firstDescText;
    private TextView secondDescText;
    private LinearLayout commentContainer;
    private TextView replyCountText;
    private LinearLayout likeContainer;
    public ImageView praiseIcon;
    private TextView likeCountText;
    private LinearLayout shareContainer;
    // topic collect
    private TextView collectCountText;
    private ImageView collectIcon;
    private ImageView moreIcon;
    private View bottomDivider;
    /**
     * Public so the listener classes can read it. It is reassigned by bindFeed, bindJoinState,
     * bindCollectState and bindFollowState, so listeners act on the latest bound item, not the one
     * present when they were made.
     */
    public FollowItemData<Feed> currentFeedItem;

    private RelativeLayout headerLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView subtitleText;
    private LinearLayout userTitleLayout;
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;
    private LinearLayout nameLayout;
    private LinearLayout playContainer;
    /**
     * Estimated width of one user-title character, 12dp converted to pixels. At density 2 this is
     * 24px.
     */
    public int nameCharWidth;
    /**
     * Added to the estimate when the user title has an icon. It is the same 12dp as one character.
     */
    public int iconExtraWidth;
    /**
     * Fixed 24dp added once for a non-empty title name, on top of the per-character width.
     */
    public int nameExtraWidth;

    public LottieAnimationView praiseLottieView;
    /**
     * Empty, "0" and "-1" all count as having no trackable id. The initial "-1" keeps tracking off
     * until bindFeed sees a real one.
     */
    private String feedId = "-1";

    /**
     * Field initializers run after the super constructor returns, so itemView is already set here.
     */
    private ImpressionTracker impressionTracker = new ImpressionTracker(itemView);

    /**
     * Static bridge so the listener classes can get a callback. When the patch proxy handles the
     * call, its result is returned as the callback instead.
     */
    static FollowActionListener.Callback2 callCreateActionCallback(FollowCardVideoViewHolder4Follow holder,
            FollowItemData item, ImageView tagView, TextView countView, ImageView iconView, TextView textView,
            ImageView extraIconView, TextView extraTextView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, tagView, countView, iconView, textView,
                extraIconView, extraTextView}, null, patchRedirect, true, 68228);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createActionCallback(item, tagView, countView, iconView, textView, extraIconView, extraTextView);
    }

    /**
     * Lets the like-area listener reach the private reportLikeClick.
     */
    static void callReportLikeClick(FollowCardVideoViewHolder4Follow holder, FollowItemData item,
            ImageView iconView, TextView countView) {
        if (PatchProxy.proxy(new Object[]{holder, item, iconView, countView}, null, patchRedirect, true, 68224).isSupported) {
            return;
        }
        holder.reportLikeClick(item, iconView, countView);
    }

    /**
     * Lets the play-area and whole-item listeners reach the private reportCommentClick.
     */
    static void callReportCommentClick(FollowCardVideoViewHolder4Follow holder, FollowItemData item,
            ImageView iconView, TextView countView, ImageView likeView, TextView likeTextView) {
        if (PatchProxy.proxy(new Object[]{holder, item, iconView, countView, likeView, likeTextView}, null, patchRedirect, true, 68211).isSupported) {
            return;
        }
        holder.reportCommentClick(item, iconView, countView, likeView, likeTextView);
    }

    /**
     * The super constructor inflates the video card layout. initViews then resolves every view
     * before any bind can run. enableItemDelegate and tabPosition are not passed on here.
     */
    public FollowCardVideoViewHolder4Follow(ViewGroup parent, boolean enableItemDelegate, int tabPosition, int isDetail, FollowActionListener listener) {
        super(parent, R.layout.pu_follow_circle_card_video_4_follow, isDetail, listener);
        initViews();
    }

    /**
     * Looks up each view by id inside itemView. The bind methods dereference these fields without
     * null checks, so every id must exist in the layout.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68216).isSupported) {
            return;
        }
        nameCharWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 12);
        iconExtraWidth = nameCharWidth;
        nameExtraWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 24);
        headerLayout = itemView.findViewById(R.id.header);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameText = itemView.findViewById(R.id.name);
        subtitleText = itemView.findViewById(R.id.tv_subtitle);
        nameLayout = itemView.findViewById(R.id.name_layout);
        userTitleLayout = itemView.findViewById(R.id.ll_user_title_layout);
        userTitleText = itemView.findViewById(R.id.tv_user_title);
        userTitleIcon = itemView.findViewById(R.id.iv_user_title);
        followedIcon = itemView.findViewById(R.id.followed_icon);
        followStatusText = itemView.findViewById(R.id.follow_status);
        // Stays hidden until bindFollowState decides whether to show it.
        followStatusText.setVisibility(View.GONE);
        playContainer = itemView.findViewById(R.id.ll_video_root);

        coverImage = itemView.findViewById(R.id.cover_image);
        contentText = itemView.findViewById(R.id.content_text);
        // Makes the clickable label span and the parsed links from bindContent respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        playIcon = itemView.findViewById(R.id.play_icon);
        topicContainer = itemView.findViewById(R.id.topic_container);
        topicText = itemView.findViewById(R.id.topic_text);
        followDivider = itemView.findViewById(R.id.iv_line_topic);
        followButton = itemView.findViewById(R.id.follow_button);
        infoContainer = itemView.findViewById(R.id.info_container);
        infoText = itemView.findViewById(R.id.info_text);
        firstDescText = itemView.findViewById(R.id.first_desc_text);
        secondDescText = itemView.findViewById(R.id.second_desc_text);
        commentContainer = itemView.findViewById(R.id.comment_container);
        likeContainer = itemView.findViewById(R.id.like_container);

        praiseIcon = itemView.findViewById(R.id.praise_icon);
        praiseLottieView = itemView.findViewById(R.id.praise_lottie_icon);
        praiseLottieView.setVisibility(View.GONE);
        // animatorListener is a field initializer, so it is already non-null when the constructor
        // body calls initViews.
        praiseLottieView.addAnimatorListener(animatorListener);
        likeCountText = itemView.findViewById(R.id.like_text);
        replyCountText = itemView.findViewById(R.id.comment_text);
        shareContainer = itemView.findViewById(R.id.share_container);
        collectCountText = itemView.findViewById(R.id.collect_text);
        collectIcon = itemView.findViewById(R.id.collect_icon);
        moreIcon = itemView.findViewById(R.id.more_icon);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
    }

    @Override
    public void bindData(int position, FollowFeedList followList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), followList, payloads}, this, patchRedirect, false, 68220).isSupported) {
            return;
        }
        if (payloads == null || payloads.size() == 0) {
            bindFeed(position, followList);
        } else if (payloads != null && payloads.size() > 0) {
            // The first payload must be a String. Any other type fails this cast.
            String payload = (String) payloads.get(0);

            // A join payload refreshes only the topic follow button.
            if ("join".equals(payload)) {
                bindJoinState(position, followList);
            } else if ("".equals(payload)) {
                // The collect payload refreshes only the collect count and icon. Payloads matching
                // none of the three branches leave the card untouched.
                bindCollectState(position, followList);
            } else if ("follow".equals(payload)) {
                // A follow payload passes animation true, so a followed user's status text stays
                // visible.
                bindFollowState(position, followList, true);
            }

        }
    }

    private void bindFeed(int position, FollowFeedList followList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), followList}, this, patchRedirect, false, 68214).isSupported) {
            return;
        }
        // The holder is recycled, so every optional view starts hidden and later steps show only
        // what this item provides.
        subtitleText.setVisibility(View.GONE);
        followedIcon.setVisibility(View.GONE);
        topicContainer.setVisibility(View.GONE);
        infoContainer.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        firstDescText.setVisibility(View.GONE);
        secondDescText.setVisibility(View.GONE);
        praiseIcon.setVisibility(View.VISIBLE);
        praiseLottieView.setVisibility(View.GONE);
        userTitleLayout.setVisibility(View.GONE);
        // Only the last row drops its divider. With a count of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == followList.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        currentFeedItem = (FollowItemData) followList.getItem(position);
        if (currentFeedItem != null) {
            feedId = currentFeedItem.getFeedId();
            // Uses the same validity test as the attach and detach hooks, so the tracker is bound
            // only when those hooks will start or stop it.
            if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
                impressionTracker.bind(feedId, currentFeedItem.getImpressionExtras());
            }
            currentFeedItem.setPosition(position);
            // Clears the previous avatar first. An item without an avatar URI then shows none,
            // rather than a recycled user's image.
            avatarView.getAvatar().setController(null);
            if (currentFeedItem.getAvatarImage() != null && !TextUtils.isEmpty(currentFeedItem.getAvatarImage().mUri)) {
                avatarView.setAvatarImage(currentFeedItem.getAvatarImage().mUri);
            }
            if (currentFeedItem.getVipImage() != null) {
                avatarView.setVipImage(currentFeedItem.getVipImage().mUri);
            } else {
                avatarView.setVipImage(null);
            }
            avatarView.setDecorationImage(currentFeedItem.getDecorationImage());
            nameText.setText(currentFeedItem.getUserName());
            if (!TextUtils.isEmpty(currentFeedItem.getSubtitle())) {
                subtitleText.setText(currentFeedItem.getSubtitle());
                subtitleText.setVisibility(View.VISIBLE);
            }
            // bindContent reads currentFeedItem, so it must follow the assignment above.
            bindContent();
            if (currentFeedItem.isFollowedIconVisible()) {
                followedIcon.setVisibility(View.VISIBLE);
            }
            // A full bind passes animation false, so the status text of an already followed user
            // is hidden.
            bindFollowState(position, followList, false);
            bindUserTitle(currentFeedItem);
            // Called after bindUserTitle has filled the title layout. The width estimate itself
            // runs later in a posted runnable.
            limitNameWidth(nameLayout, userTitleLayout, nameText, currentFeedItem.getUserTitle());
            List<ImageInfo> images = currentFeedItem.getImageList();
            if (images != null && images.size() > 0) {
                FrescoImageLoader.displayImage(coverImage, images.get(0));
                coverImage.setVisibility(View.VISIBLE);
                // The cover takes the item's own width and height, then requests a relayout so the
                // new size applies.
                coverImage.getLayoutParams().width = currentFeedItem.getCoverWidth();
                coverImage.getLayoutParams().height = currentFeedItem.getCoverHeight();
                coverImage.requestLayout();
                playIcon.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(currentFeedItem.getTopicName())) {
                topicContainer.setVisibility(View.VISIBLE);
                topicText.setText(currentFeedItem.getTopicName());
                topicContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$1(this));
                // A joined topic hides the button and removes its listener, so a listener from an
                // earlier bind cannot fire.
                if (currentFeedItem.isTopicJoined()) {
                    followDivider.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                    followButton.setOnClickListener(null);
                } else {
                    followDivider.setVisibility(View.VISIBLE);
                    followButton.setText("");
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setOnClickListener(new FollowCardVideoViewHolder4Follow$12(this, position));
                }
            }
            String infoContent = currentFeedItem.getInfoText();
            String uid = currentFeedItem.getUserId();
            // Both values are required because the info listener builds its route from this user
            // id.
            if (!TextUtils.isEmpty(infoContent) && !TextUtils.isEmpty(uid)) {
                infoContainer.setVisibility(View.VISIBLE);
                infoText.setText(infoContent);
                infoContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$13(this, uid));
            }

            // Marks the item with the comment area before any click handler hands it to the
            // adapter.
            currentFeedItem.setCommentArea("area_comment_outside");
            if (!TextUtils.isEmpty(currentFeedItem.getFirstCommentContent()) && !TextUtils.isEmpty(currentFeedItem.getFirstCommentName())) {
                bindDescription(firstDescText, currentFeedItem.getFirstCommentName(),
                        currentFeedItem.getFirstCommentContent(), currentFeedItem.isFirstCommentTop(), currentFeedItem.getFirstCommentMicroAppId());
                // The second preview is considered only when the first one was shown.
                if (!TextUtils.isEmpty(currentFeedItem.getSecondCommentContent()) && !TextUtils.isEmpty(currentFeedItem.getSecondCommentName())) {
                    bindDescription(secondDescText, currentFeedItem.getSecondCommentName(),
                            currentFeedItem.getSecondCommentContent(), currentFeedItem.isSecondCommentTop(), currentFeedItem.getSecondCommentMicroAppId());
                }
            }

            // A count of zero or less clears the text instead of showing the formatted count. The
            // like and collect counts follow the same rule.
            if (currentFeedItem.getCommentCount() <= 0) {
                replyCountText.setText("");
            } else {
                replyCountText.setText(currentFeedItem.getCommentCountText());
            }
            if (currentFeedItem.getLikeCount() <= 0) {
                likeCountText.setText("");
            } else {
                likeCountText.setText(currentFeedItem.getLikeCountText());
            }
            praiseIcon.setSelected(currentFeedItem.isLiked());

            // topic collect
            if (currentFeedItem.getCollectCount() <= 0) {
                collectCountText.setText("");
            } else {
                collectCountText.setText(currentFeedItem.getCollectCountText());
            }
            collectIcon.setSelected(currentFeedItem.isCollected());
            final ImageView moreView = moreIcon;
            moreIcon.setTag(currentFeedItem.getFeedId());
            final ImageView praiseButton = praiseIcon;
            final TextView likeView = likeCountText;
            // The feed id tag is what createActionCallback compares with the reported tag. Results
            // for a feed this view no longer shows are therefore ignored.
            praiseButton.setTag(currentFeedItem.getFeedId());
            // New listeners are attached on every full bind. Each captures this holder and reads
            // currentFeedItem only when tapped.
            avatarView.setOnClickListener(new FollowCardVideoViewHolder4Follow$14(this));
            headerLayout.setOnClickListener(new FollowCardVideoViewHolder4Follow$15(this));
            // The play area and the whole item share the comment-click path and get the same like
            // views. The like area takes the like-click path.
            playContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$16(this, praiseButton, likeView));
            commentContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$17(this));
            likeContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$18(this, praiseButton, likeView));
            shareContainer.setOnClickListener(new FollowCardVideoViewHolder4Follow$19(this));
            moreIcon.setOnClickListener(new FollowCardVideoViewHolder4Follow$2(this, moreView));
            itemView.setOnClickListener(new FollowCardVideoViewHolder4Follow$3(this, praiseButton, likeView));
            followedIcon.setOnClickListener(new FollowCardVideoViewHolder4Follow$4(this));
        }
    }

    /**
     * Fills the content text from the item's label and body. Nothing is shown when both are empty.
     */
    private void bindContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68213).isSupported) {
            return;
        }
        SpannableBuilder builder = new SpannableBuilder();
        if (!TextUtils.isEmpty(currentFeedItem.getLabelText())) {
            // The label comes first as a clickable span at size 16. Its tap is handled by the
            // label listener.
            SpanUtils.appendClickableText(builder, currentFeedItem.getLabelText() + "", 16, false,
                    new FollowCardVideoViewHolder4Follow$5(this));
        }
        if (!TextUtils.isEmpty(currentFeedItem.getContent())) {
            TextRange httpRange = new TextRange(Color.parseColor(""), 16);
            TextRange microAppRange = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder builder2 = new SpanConfigBuilder(httpRange, microAppRange);
            // Parses links and mini-program references in the body, passing the item's micro app
            // id and size-16 ranges for both kinds. An empty result adds nothing.
            SpannableBuilder s = LinkParser.parseRichText(currentFeedItem.getContent(), currentFeedItem.getMicroAppId(), builder2, new GlobalListenerHolder());
            if (!TextUtils.isEmpty(s)) {
                builder.append(s);
            }
        }
        if (!TextUtils.isEmpty(builder)) {
            // The text view receives the combined label and body together with a fixed expand
            // suffix.
            contentText.setTextWithExpand(builder, "... ");
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the user-title badge with its colors, optional icon and name, or hides it.
     */
    private void bindUserTitle(FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 68215).isSupported) {
            return;
        }
        // Hidden first, so a badge from a previous item never remains when this item has no title.
        userTitleLayout.setVisibility(View.GONE);

        if (item == null) {
            return;
        }
        UserTitle userTitle = item.getUserTitle();
        if (userTitle != null) {
            userTitleLayout.setVisibility(View.VISIBLE);
            int bgColor;
            try {
                // A null or malformed color string falls into the catch and uses the fallback
                // there. The font color below is handled the same way.
                bgColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                bgColor = Color.parseColor("");
            }
            int fontColor;
            try {
                fontColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                fontColor = Color.parseColor("");
            }
            Drawable drawable = userTitleLayout.getBackground();
            // Only a GradientDrawable background is tinted. Any other background keeps its own
            // color.
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gdDrawable = (GradientDrawable) drawable;
                gdDrawable.setColor(bgColor);
                userTitleLayout.setBackground(gdDrawable);
            }
            if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                userTitleIcon.setVisibility(View.VISIBLE);
                userTitleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                userTitleIcon.setVisibility(View.GONE);
            }
            userTitleText.setTextColor(fontColor);
            userTitleText.setText(userTitle.getName());
        }
    }

    /**
     * Caps the name width so the name and the user-title badge fit in one row together.
     */
    private void limitNameWidth(final View container, final View anchor, final TextView text, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{container, anchor, text, userTitle}, this, patchRedirect, false, 68221).isSupported) {
            return;
        }
        // Without a user title, any cap left from an earlier bind of this recycled view is
        // removed.
        if (text != null && userTitle == null) {
            text.setMaxWidth(Integer.MAX_VALUE);
        }
        if (container == null || anchor == null || text == null || userTitle == null) {
            return;
        }
        // Posted so the estimate runs after layout, when the container's measured width is known.
        container.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68162).isSupported) {
                    return;
                }
                try {
                    int maxWidth = container.getMeasuredWidth();
                    int itemWidth = 0;
                    ViewGroup.LayoutParams params = anchor.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        itemWidth += ((LinearLayout.LayoutParams) params).leftMargin;
                    }
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        itemWidth += userTitle.getName().length() * nameCharWidth + nameExtraWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        itemWidth += iconExtraWidth;
                    }
                    // Example at density 1: a 300px container, an 8px badge left margin and a
                    // three-character title with an icon give 8 + 3×12 + 24 + 12 = 80. The name
                    // cap is then 220px.
                    int nameWidth = maxWidth - itemWidth;
                    // When the estimate fills the whole container, no cap is set and the previous
                    // max width stays.
                    if (nameWidth > 0) {
                        text.setMaxWidth(nameWidth);
                        container.requestLayout();
                    }
                } catch (Throwable e) {
                    // A failure is only printed. The name keeps whatever max width it already had.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Partial rebind for a join payload. It re-fetches the item and refreshes only the follow
     * button and divider next to the topic.
     */
    private void bindJoinState(int position, FollowFeedList followList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), followList}, this, patchRedirect, false, 68225).isSupported) {
            return;
        }
        currentFeedItem = (FollowItemData) followList.getItem(position);
        if (currentFeedItem != null) {
            currentFeedItem.setPosition(position);
            if (currentFeedItem.isTopicJoined()) {
                followDivider.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                followButton.setOnClickListener(null);
            } else {
                followDivider.setVisibility(View.VISIBLE);
                followButton.setText("");
                followButton.setVisibility(View.VISIBLE);
                // Attaches the same adapter action as the follow button from the full bind, with
                // the freshly captured position.
                followButton.setOnClickListener(new FollowCardVideoViewHolder4Follow$7(this, position));
            }
        }
    }

    /**
     * Partial rebind for collect changes. It touches only the collect count text and icon
     * selection.
     */
    private void bindCollectState(int position, FollowFeedList followList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), followList}, this, patchRedirect, false, 68217).isSupported) {
            return;
        }
        currentFeedItem = (FollowItemData) followList.getItem(position);
        if (currentFeedItem != null) {
            currentFeedItem.setPosition(position);
            if (currentFeedItem.getCollectCount() <= 0) {
                collectCountText.setText("");
            } else {
                collectCountText.setText(currentFeedItem.getCollectCountText());
            }
            collectIcon.setSelected(currentFeedItem.isCollected());
        }
    }

    /**
     * Sets the follow status text's selection, color, text and visibility from the item's follow
     * flag. It then rewires the status text's listener.
     */
    private void bindFollowState(int position, FollowFeedList followList, boolean animation) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), followList, new Byte(animation ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 68222).isSupported) {
            return;
        }
        currentFeedItem = (FollowItemData) followList.getItem(position);
        if (currentFeedItem == null) {
            return;
        }
        if (currentFeedItem.isUserFollowed()) {
            followStatusText.setSelected(true);
            followStatusText.setTextColor(Color.parseColor(""));
            followStatusText.setText("");
            // Shown for a followed user only on an animated, follow-payload rebind. A full bind
            // hides it.
            followStatusText.setVisibility(animation ? View.VISIBLE : View.GONE);
        } else {
            followStatusText.setSelected(false);
            followStatusText.setTextColor(Color.parseColor(""));
            followStatusText.setText("");
            followStatusText.setVisibility(View.VISIBLE);
        }
        // A visible followed icon wins in both branches and hides the status text.
        if (currentFeedItem.isFollowedIconVisible()) {
            followStatusText.setVisibility(View.GONE);
        }
        // Re-attached on every call. The listener reads the follow state when tapped, not now.
        followStatusText.setOnClickListener(new FollowCardVideoViewHolder4Follow$8(this));
    }

    /**
     * The returned callback reads only the item, its tagView slot and its countView slot. Here
     * those are the praise icon and like count, while likeView and likeTextView land in slots it
     * ignores.
     */
    private void reportCommentClick(FollowItemData item, final ImageView iconView,
                                    final TextView countView, final ImageView likeView, final TextView likeTextView) {
        if (PatchProxy.proxy(new Object[]{item, iconView, countView, likeView, likeTextView}, this, patchRedirect, false, 68212).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.onTopicUnfollowClickWithCallback(item, createActionCallback(item, iconView, countView, likeView, likeTextView, null, null));
        }
    }

    private void reportLikeClick(FollowItemData item, final ImageView iconView, final TextView countView) {
        if (PatchProxy.proxy(new Object[]{item, iconView, countView}, this, patchRedirect, false, 68226).isSupported) {
            return;
        }
        // Taps during the like animation are not forwarded, so a second result cannot restart it
        // midway.
        if (adapter != null && !praiseLottieView.isAnimating()) {
            adapter.onTopicShareClick(item, createActionCallback(item, iconView, countView, null, null, null, null));
        }

    }


    /**
     * Builds the callback the adapter reports to. Only onSuccessWithFlag changes anything: it
     * stores the new like state and count on the item and refreshes the captured views.
     */
    final FollowActionListener.Callback2 createActionCallback(final FollowItemData item, final ImageView tagView, final TextView countView,
                                                              final ImageView iconView, final TextView textView, final ImageView extraIconView, final TextView extraTextView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, tagView, countView, iconView, textView, extraIconView, extraTextView},
                this, patchRedirect, false, 68219);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccessWithFlag(String tag, final boolean flag, final int count) {
                if (PatchProxy.proxy(new Object[]{tag, new Byte(flag ? (byte) 1 : (byte) 0), new Integer(count)}, this, patchRedirect, false,
                        68174).isSupported) {
                    return;
                }
                try {
                    // Without an item, the result has nothing to update.
                    if (item == null) {
                        return;
                    }
                    // A tag mismatch means the view now shows another feed, so the result is
                    // dropped. Objects.equals also covers a null tag.
                    if (Objects.equals(tagView.getTag(), tag)) {
                        item.setLiked(flag);
                        item.setLikeCount(count);
                        item.setLikeCountText(FollowFormatter.formatCountPlus(count));
                        // The view work is posted to tagView's message queue, so it runs on the UI
                        // thread after this callback returns.
                        tagView.post(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68173).isSupported) {
                                    return;
                                }
                                // A zero or negative count clears the count text, matching the
                                // rule in bindFeed.
                                if (count <= 0) {
                                    countView.setText("");
                                } else {
                                    countView.setText("" + item.getLikeCountText());
                                }
                                // When liked, the Lottie animation plays, and onAnimationEnd
                                // selects the praise icon. When unliked, the icon is deselected at
                                // once without animation.
                                if (item.isLiked()) {
                                    praiseLottieView.setVisibility(View.VISIBLE); // a GONE view does not play
                                    praiseLottieView.playAnimation();
                                } else {
                                    tagView.setSelected(item.isLiked());
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            // onSuccess and onFailure are empty, so failures leave the item and views unchanged.
            @Override
            public void onSuccess(String tag, int count) {
            }

            @Override
            public void onFailure(String tag, boolean flag, int count) {
            }
        };
    }

    /**
     * Fills one comment preview: the commenter's name, an optional top marker, then the parsed
     * content. name must be non-null because its length sets the span ranges; bindFeed passes only
     * non-empty names.
     */
    private void bindDescription(TextView textView, String name, String content, boolean isTop, String microAppId) {
        if (PatchProxy.proxy(new Object[]{textView, name, content, new Byte(isTop ? (byte) 1 : (byte) 0), microAppId}, this, patchRedirect, false, 68218).isSupported) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(name);
        if (isTop) {
            builder.append("");
        }
        TextRange httpRange = new TextRange(Color.parseColor(""), 12);
        TextRange microAppRange = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder builder2 = new SpanConfigBuilder(httpRange, microAppRange);
        // The content is parsed for links and mini-program references with size-12 ranges.
        builder.append(LinkParser.parseRichText(content, microAppId, builder2, new GlobalListenerHolder()));

        // name
        builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dpToPx(itemView.getContext(), 12)), 0,
                name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The name range starts at 0 and gets a 12dp size and its own color. With
        // SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the range's end would take the style.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0,
                name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // [top]
        if (isTop) {
            // The top-marker spans start right after the name: 9dp, bold, a rounded background
            // with 8dp radius, and a text color.
            builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dpToPx(itemView.getContext(), 9)), name.length(), (name + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), name.length(), (name + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextBackgroundSpan(Color.parseColor(""),
                    Color.parseColor(""), (int) DimenUtils.dpToPx(itemView.getContext(), 8)),
                    name.length(), (name + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), name.length(), (name + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(builder);
        // A tap on the preview goes to the comment preview listener, which calls onSectionClick.
        textView.setOnClickListener(new FollowCardVideoViewHolder4Follow$11(this));
    }

    /**
     * Swaps between the static praise icon and the Lottie view, so only one is visible while the
     * like animation runs.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 68171).isSupported) {
                return;
            }
            praiseIcon.setVisibility(View.GONE);
            praiseLottieView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 68172).isSupported) {
                return;
            }
            // After playback the static icon comes back selected and the Lottie view is hidden
            // again.
            praiseIcon.setVisibility(View.VISIBLE);
            praiseIcon.setSelected(true);
            praiseLottieView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68227).isSupported) {
            return;
        }

        // Calls super first, then starts tracking only for a feed id that bindFeed would have
        // bound.
        super.onViewAttachedToWindow();
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68223).isSupported) {
            return;
        }

        super.onViewDetachedFromWindow();
        // Stops tracking under the same feed id test used to start it.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") && !TextUtils.equals(feedId, "-1")) {
            impressionTracker.stopTracking();
        }
    }
}
