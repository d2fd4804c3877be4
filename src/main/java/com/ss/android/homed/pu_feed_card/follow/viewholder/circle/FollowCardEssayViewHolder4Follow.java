/*
 * Renders one post card in a follow feed list: an author header with avatar, name, optional
 * user-title badge and follow button, a single cover image or a cover grid, trimmed content, a
 * rich description, a topic row, a remark row, up to two comment previews, and an action bar with
 * counts. bindData either rebinds the whole card through bindFeedContent or, for a recognised
 * string payload, refreshes only the join, collect or follow part. Every bind method reassigns the
 * shared `feed` field, and the click listeners read that field when they fire, so they act on the
 * most recently bound item. Clicks are forwarded to the inherited `adapter` listener; several pass
 * a callback from createActionCallback that writes the new like state back into the item and
 * animates the like icon. The `feedId` from the last full bind decides whether the impression
 * tracker is bound, started and stopped.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter;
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
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

/**
 * Each method first passes its arguments to PatchProxy.proxy; if the returned result reports the
 * call as supported, the method returns at once (or returns the proxy's result) and skips the body
 * below.
 */
public class FollowCardEssayViewHolder4Follow extends BaseFollowCardViewHolder {
    /**
     * Redirect hook that this class's PatchProxy.proxy calls receive; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect quickRedirect;

    private RelativeLayout headerLayout;
    private SuperAvatarView avatarView;
    private TextView nameText, subtitleText;
    private ImageView badgeIcon;
    private LinearLayout headerTextLayout, userTitleLayout;
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;
    private TextView joinButton;

    private LinearLayout coverLayout;
    private RecyclerView coverRecyclerView;
    private SimpleDraweeView singleCoverImage;

    private TextView contentText;

    private OverTextView descriptionText;

    private LinearLayout topicLayout;
    private TextView followTitleText;
    private View followDividerView;
    private TextView followActionText;

    private LinearLayout remarkLayout;
    private TextView remarkText;
    private View bottomDividerView;

    private TextView firstCommentText, secondCommentText;

    private LinearLayout shareLayout, commentLayout;
    public ImageView likeIcon;
    public LottieAnimationView likeAnimationView;
    private LinearLayout moreLayout;
    private TextView likeCountText, shareCountText, collectCountText;
    private ImageView collectIcon, commentIcon;

    /**
     * Replaced by bindFeedContent, bindJoinState, bindLikeState and bindFollowButton. Listeners
     * created during a full bind read it when clicked, so after a partial rebind they see the
     * newly fetched item.
     */
    public FollowItemData<Feed> feed;
    private ImpressionTracker impressionHelper;
    /**
     * Starts at "-1"; an empty value, "0" or "-1" is treated as having no id, so the impression
     * tracker is neither bound nor started or stopped.
     */
    private String feedId = "-1";

    /**
     * Pixel sizes set once in initViews from 12dp and 24dp. limitNameWidth uses them to estimate
     * how wide the user-title badge will be.
     */
    public int charWidth, iconWidth, titleExtraWidth;
    /**
     * Registered once on the Lottie view in initViews. While the like animation plays, the static
     * icon is hidden behind it; at the end the icon returns in its selected state and the
     * animation view is hidden again.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this,changeQuickRedirect,false, 67699).isSupported){
                return;
            }
            likeIcon.setVisibility(View.GONE);
            likeAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this,changeQuickRedirect,false, 67700).isSupported){
                return;
            }
            likeIcon.setVisibility(View.VISIBLE);
            likeIcon.setSelected(true);
            likeAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * The layout is inflated by the base class. The impression tracker is tied to the whole item
     * view and is created before initViews, so it exists before any bind.
     */
    public FollowCardEssayViewHolder4Follow(ViewGroup parent, boolean enterFromMainTab, int cardStyle, int from, FollowActionListener adapter) {
        super(parent, R.layout.feed_card_essay, from, adapter);

        impressionHelper = new ImpressionTracker(itemView);

        initViews();
    }

    /**
     * Looks up every child view once and stores it in a field, so later binds do no view searches.
     * Starts the join button and the Lottie view hidden; the bind methods decide whether they
     * appear.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this,quickRedirect,false, 67741).isSupported){
            return;
        }
        charWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 12f);
        iconWidth = charWidth;
        titleExtraWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 24f);


        headerLayout = itemView.findViewById(R.id.rl_header);
        avatarView = itemView.findViewById(R.id.author_image);
        nameText = itemView.findViewById(R.id.tv_name);
        subtitleText = itemView.findViewById(R.id.tv_subtitle);
        headerTextLayout = itemView.findViewById(R.id.ll_name);
        userTitleLayout = itemView.findViewById(R.id.ll_user_title);
        userTitleText = itemView.findViewById(R.id.tv_user_title);
        userTitleIcon = itemView.findViewById(R.id.iv_user_title_icon);
        joinButton = itemView.findViewById(R.id.btn_join);
        joinButton.setVisibility(View.GONE);
        badgeIcon = itemView.findViewById(R.id.iv_best_answer_mark);

        coverLayout = itemView.findViewById(R.id.gl_image);
        coverRecyclerView = itemView.findViewById(R.id.rv_image);
        // Keeps the inner cover grid from taking part in nested scrolling, so scrolling over it
        // moves the outer list.
        coverRecyclerView.setNestedScrollingEnabled(false);
        singleCoverImage = itemView.findViewById(R.id.iv_image_single);

        contentText = itemView.findViewById(R.id.tv_content);
        descriptionText = itemView.findViewById(R.id.tv_description);
        // Without a movement method, the clickable spans that bindDescription adds (tag, links,
        // mentions) would not respond to taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        topicLayout = itemView.findViewById(R.id.follow_title);
        followTitleText = itemView.findViewById(R.id.title_txt);
        followDividerView = itemView.findViewById(R.id.title_line);
        followActionText = itemView.findViewById(R.id.title_arrow);

        remarkLayout = itemView.findViewById(R.id.remark_name_layout);
        remarkText = itemView.findViewById(R.id.remark_name);

        firstCommentText = itemView.findViewById(R.id.tv_comment_1);
        secondCommentText = itemView.findViewById(R.id.tv_comment_2);

        shareLayout = itemView.findViewById(R.id.ll_share);
        commentLayout = itemView.findViewById(R.id.ll_comment);
        likeIcon = itemView.findViewById(R.id.iv_like);
        likeAnimationView = itemView.findViewById(R.id.lav_like);
        likeAnimationView.setVisibility(View.GONE);
        // Added here rather than in a bind method, so the listener is attached only once however
        // often the holder is recycled.
        likeAnimationView.addAnimatorListener(animatorListener);
        likeCountText = itemView.findViewById(R.id.tv_like);
        shareCountText = itemView.findViewById(R.id.tv_share);

        moreLayout = itemView.findViewById(R.id.ll_more);
        collectCountText = itemView.findViewById(R.id.tv_collect);
        collectIcon = itemView.findViewById(R.id.iv_collect);
        commentIcon = itemView.findViewById(R.id.iv_feedback);

        bottomDividerView = itemView.findViewById(R.id.bottom_divider);
    }

    /**
     * A null or empty payload list means a full rebind. Otherwise only the first payload is read
     * and cast to String: "join" refreshes the topic join action, "follow" refreshes the follow
     * button with isNotify true, and the third recognised value refreshes the collect state. Any
     * other payload changes nothing.
     */
    @Override
    public void bindData(int position, final FollowFeedList dataArray, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataArray, payloads}, this,quickRedirect,false, 67745).isSupported){
            return;
        }
        if (payloads == null || payloads.size() == 0) {  //刷新整条数据
            bindFeedContent(position, dataArray);
        } else if (payloads != null && payloads.size() > 0) {
            String payload = (String) payloads.get(0);
            if ("join".equals(payload)) {
                bindJoinState(position, dataArray);
            } else if ("".equals(payload)) {
                bindLikeState(position, dataArray);
            } else if ("follow".equals(payload)) {
                bindFollowButton(position, dataArray,true);
            }
        }
    }


    /**
     * Holders are recycled, so every optional view is first reset to its default; otherwise a
     * subtitle, badge or comment from the previous item would stay visible when the new item has
     * none.
     */
    private void bindFeedContent(final int position, final FollowFeedList dataArray) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataArray}, this,quickRedirect,false, 67739).isSupported){
            return;
        }
        //设置默认值
        subtitleText.setVisibility(View.GONE);
        badgeIcon.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        firstCommentText.setVisibility(View.GONE);
        secondCommentText.setVisibility(View.GONE);
        likeIcon.setVisibility(View.VISIBLE);
        likeAnimationView.setVisibility(View.GONE);
        userTitleLayout.setVisibility(View.GONE);
        // The last row has no bottom divider; for example with 10 items, position 9 hides it and
        // positions 0 to 8 show it.
        if (position == dataArray.getCount() - 1) {
            bottomDividerView.setVisibility(View.GONE);
        } else {
            bottomDividerView.setVisibility(View.VISIBLE);
        }

        // Can be null; the method then stops with only the defaults and the divider applied, and
        // any earlier listeners stay attached.
        feed = (FollowItemData) dataArray.getItem(position);
        if (feed == null) {
            return;
        }
        feedId = feed.getFeedId();
        // Impression tracking only binds real ids; the same test guards start and stop on attach
        // and detach.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId,"0") && !TextUtils.equals(feedId,"-1")) {
            impressionHelper.bind(feedId, feed.getImpressionExtra());
        }
        feed.setPosition(position);
        // The comment and like icons are tagged with the feed id; createActionCallback later
        // compares this tag with the tag reported back, so a result for an item that has since
        // scrolled away does not touch these views.
        final ImageView commentIconView = commentIcon;
        commentIconView.setTag(feed.getFeedId());
        final ImageView likeIconView = likeIcon;
        final TextView likeCountView = likeCountText;
        likeIconView.setTag(feed.getFeedId());

        // Called with isNotify false, so a user who is already followed gets no follow button on a
        // full bind; only a "follow" payload shows it in its followed state.
        bindUserTitle(feed);
        bindFollowButton(position,dataArray,false);
        if (!TextUtils.isEmpty(feed.getTopicTitle())) {
            topicLayout.setVisibility(View.VISIBLE);
            followTitleText.setText(feed.getTopicTitle());
            // The whole topic row forwards to onTopicUnfollowClick, while the action text inside
            // it, when shown, forwards to onItemAction with the bound position.
            topicLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67664).isSupported){
                        return;
                    }
                    if (adapter != null) {
                        adapter.onTopicUnfollowClick(feed);
                    }
                }
            });

            // Same join or not-joined handling as bindJoinState; a joined topic shows no action
            // text and has its click listener cleared.
            if (feed.isTopicJoined()) {
                followDividerView.setVisibility(View.GONE);
                followActionText.setVisibility(View.GONE);
                followActionText.setOnClickListener(null);
            } else {
                followDividerView.setVisibility(View.VISIBLE);
                followActionText.setText("");
                followActionText.setVisibility(View.VISIBLE);
                followActionText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67704).isSupported){
                            return;
                        }
                        if (adapter != null && feed != null) {
                            adapter.onItemAction(position, feed);
                        }
                    }
                });
            }
        }

        final String followText = feed.getRemarkName();
        final String userId = feed.getUserId();
        // The remark row needs both a remark name and a user id, because the click builds a user
        // page address from that id.
        if (!TextUtils.isEmpty(followText) && !TextUtils.isEmpty(userId)) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(followText);
            remarkLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67714).isSupported){
                        return;
                    }
                    if (adapter != null) {
                        adapter.onCommentClick("homed://page_user_info?user_id=" + userId + "&is_select_dynamic=2" + "&is_fold_up=1", "diary", feed);
                    }
                }
            });
        }

        // Clears the previous image first, so when the new item has no avatar URI the recycled
        // view does not keep showing the old author's avatar.
        avatarView.getAvatar().setController(null);
        if (feed.getAvatarImage() != null && !TextUtils.isEmpty(feed.getAvatarImage().mUri)) {
            avatarView.setAvatarImage(feed.getAvatarImage().mUri);
        }
        if (feed.getVipImage() != null) {
            avatarView.setVipImage(feed.getVipImage().mUri);
        } else {
            avatarView.setVipImage(null);
        }
        avatarView.setDecorationImage(feed.getAvatarDecoration());
        nameText.setText(feed.getUserName());
        // Must run after the name text and user title are set, since the posted measurement uses
        // the title's name and icon.
        limitNameWidth(headerTextLayout,userTitleLayout,nameText, feed.getUserTitle());
        if (!TextUtils.isEmpty(feed.getSubtitle())) {
            subtitleText.setText(feed.getSubtitle());
            subtitleText.setVisibility(View.VISIBLE);
        }
        if (feed.hasBadge()) {
            badgeIcon.setVisibility(View.VISIBLE);
        }

        // Exactly one image uses the single image view sized by the feed's image width and height.
        // Any other count, including an empty list, uses the grid: three columns, or two for
        // exactly four images so they form a 2 by 2 block.
        final List<ImageInfo> coverImageList = feed.getImageList();
        if (coverImageList != null) {
            final int listSize = coverImageList.size();
            if (listSize == 1) {
                FrescoImageLoader.displayImage(singleCoverImage, coverImageList.get(0));
                singleCoverImage.getLayoutParams().width = feed.getImageWidth();
                singleCoverImage.getLayoutParams().height = feed.getImageHeight();
                singleCoverImage.requestLayout();
                singleCoverImage.setVisibility(View.VISIBLE);
                coverRecyclerView.setVisibility(View.GONE);
            } else {
                int spanCount = 3;
                if (listSize == 4) {
                    spanCount = 2;
                }
                GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
                coverRecyclerView.setLayoutManager(layoutManager);
                // This local `adapter` shadows the inherited listener field of the same name,
                // which is why the click handler below reaches the listener through the outer
                // class reference.
                EssayCoverAdapter adapter = new EssayCoverAdapter(itemView.getContext(), feed.getImageWidth(), coverImageList);
                adapter.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onCoverClick(int position, ImageInfo imageInfo) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), imageInfo}, this,changeQuickRedirect,false,67715).isSupported){
                            return;
                        }
                        if (FollowCardEssayViewHolder4Follow.this.adapter != null) {
                            // Passes the tapped cover's index as the position, while the other
                            // card taps pass 0.
                            notifyItemClick(position, feed, likeIconView, likeCountView, null, null);
                        }
                    }
                });
                // A new cover adapter is built and swapped in on every full bind, so the grid
                // always shows the current item's images.
                coverRecyclerView.swapAdapter(adapter, false);
                singleCoverImage.setVisibility(View.GONE);
                // Clearing the controller drops the previous item's image from the hidden single
                // view.
                singleCoverImage.setController(null);
                coverRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            singleCoverImage.setVisibility(View.GONE);
            singleCoverImage.setController(null);
            coverRecyclerView.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(feed.getContent())) {
            contentText.setVisibility(View.VISIBLE);
            // Only leading and trailing whitespace is removed; the emptiness check runs on the
            // untrimmed text.
            contentText.setText(feed.getContent().trim());
        } else {
            contentText.setVisibility(View.GONE);
        }

        bindDescription();

        // Sets the click area on the item object itself, so any handler that reads the item later
        // sees this value.
        feed.setClickArea("area_comment_outside");

        // The second preview is filled only when the first has both a user and content; otherwise
        // both stay hidden from the reset above.
        if (!TextUtils.isEmpty(feed.getFirstCommentContent()) && !TextUtils.isEmpty(feed.getFirstCommentUser())) {
            bindCommentText(firstCommentText,feed.getFirstCommentUser(),feed.getFirstCommentContent(),feed.isFirstCommentLabeled(),feed.getFirstCommentRichInfo());
            if (!TextUtils.isEmpty(feed.getSecondCommentContent()) && !TextUtils.isEmpty(feed.getSecondCommentUser())) {
                bindCommentText(secondCommentText,feed.getSecondCommentUser(),feed.getSecondCommentContent(),feed.isSecondCommentLabeled(),feed.getSecondCommentRichInfo());
            }
        }

        // Counts of zero or less show blank text instead of a number; the same rule applies to the
        // like and collect counts below. This view shows the comment count.
        if (feed.getCommentCount() <= 0) {
            shareCountText.setText("");
        } else {
            shareCountText.setText(feed.getCommentCountText());
        }
        if (feed.getLikeCount() <= 0) {
            likeCountText.setText("");
        } else {
            likeCountText.setText(feed.getLikeCountText());
        }
        likeIcon.setSelected(feed.isLiked());
        if (feed.getCollectCount() <= 0) {
            collectCountText.setText("");
        } else {
            collectCountText.setText(feed.getCollectCountText());
        }
        collectIcon.setSelected(feed.isCollected());

        // The avatar and the header row both open the author through onTagClickWithCallback with
        // the same user id.
        avatarView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67719).isSupported){
                    return;
                }
                if (adapter != null) {
                    adapter.onTagClickWithCallback(feed.getUserId(), null);
                }
            }
        });
        headerLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67722).isSupported){
                    return;
                }
                if (adapter != null) {
                    adapter.onTagClickWithCallback(feed.getUserId(), null);
                }
            }
        });
        coverLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67727).isSupported){
                    return;
                }
                if (adapter != null) {
                    notifyItemClick(0, feed, likeIconView, likeCountView, null, null);
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this,changeQuickRedirect,false, 67731).isSupported){
                    return;
                }
                if (adapter != null) {
                    adapter.onSectionClick(feed);
                }
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67734).isSupported){
                    return;
                }
                if (adapter != null) {
                    // Goes through notifyUserAction, which ignores the tap while the like
                    // animation is playing.
                    notifyUserAction(feed, likeIconView, likeCountView);
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67668).isSupported){
                    return;
                }
                if (adapter != null) {
                    // Asks the listener to handle a collect action, passing a callback with no
                    // views attached.
                    adapter.onCollectClickWithCallback(feed,createActionCallback(feed,null,null,null,null,null,null));
                }
            }
        });

        commentIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this,changeQuickRedirect,false, 67673).isSupported){
                    return;
                }
                if (adapter != null) {
                    // The callback receives the comment icon, which carries the feed id as its
                    // tag.
                    adapter.onTopicFollowClickWithCallback(feed,createActionCallback(feed,null,null,null,null,commentIconView,null));
                }
            }
        });

        // A tap anywhere else on the card, or on the description below, counts as an item click at
        // position 0.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this,changeQuickRedirect,false, 67677).isSupported){
                    return;
                }
                if (adapter != null) {
                    notifyItemClick(0, feed, likeIconView, likeCountView, null, null);
                }
            }
        });

        descriptionText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67680).isSupported){
                    return;
                }
                if (adapter != null) {
                    notifyItemClick(0, feed, likeIconView, likeCountView, null, null);
                }
            }
        });

        badgeIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67685).isSupported){
                    return;
                }
                if (adapter != null) {
                    adapter.onBadgeClick(feed);
                }
            }
        });

    }

    /**
     * Builds one spannable from an optional clickable tag at size 16 and the description parsed by
     * LinkParser with its rich info into link and mention spans at size 16. The result is shown
     * with an expand marker when non-empty; otherwise the view is hidden.
     */
    private void bindDescription() {
        if (PatchProxy.proxy(new Object[0], this,quickRedirect,false,67737).isSupported){
            return;
        }
        SpannableBuilder descriptionBuilder = new SpannableBuilder();
        if (!TextUtils.isEmpty(feed.getTagName())) {
            SpanUtils.appendClickableStyledText(descriptionBuilder,
                    feed.getTagName() + (""),
                    16,
                    Color.parseColor(""), false, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67688).isSupported){
                                return;
                            }
                            // The tag is drawn as clickable even when it has no schema; the tap
                            // then does nothing.
                            if (adapter != null && !TextUtils.isEmpty(feed.getTagSchema())) {
                                adapter.onLinkClick(null, feed.getTagSchema(), 1);
                            }
                        }
                    });
        }

        if (!TextUtils.isEmpty(feed.getDescription())) {
            TextRange urlRange = new TextRange(Color.parseColor(""), 16);
            TextRange rangeMention = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder configBuilder = new SpanConfigBuilder(urlRange, rangeMention);
            SpannableBuilder description = LinkParser.parseRichText(feed.getDescription(), feed.getDescriptionRichInfo(), configBuilder, new GlobalListenerHolder());

            // The parsed description is added only when non-empty, so a description that yields no
            // text still leaves the tag alone visible.
            if (!TextUtils.isEmpty(description)) {
                descriptionBuilder.append(description);
            }
        }
        if (!TextUtils.isEmpty(descriptionBuilder)) {
            descriptionText.setTextWithExpand(descriptionBuilder, "... ");
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Without a user title the name cap is removed, so a cap from a recycled item does not remain.
     * With a title, a posted task caps the name at the measured header width minus the estimated
     * badge width. Example: header 600px, title left margin 8, a three-letter title, charWidth 36
     * and titleExtraWidth 72 (density 3), with an icon of 36: 8 + (3×36 + 72) + 36 = 224, so the
     * name gets at most 376px.
     */
    private void limitNameWidth(final View headerTextLayout,final View userTitleLayout,final TextView nameTextView, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{headerTextLayout,userTitleLayout,nameTextView,userTitle}, this,quickRedirect,false, 67746).isSupported){
            return;
        }
        if (nameTextView != null && userTitle == null) {
            nameTextView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (headerTextLayout == null || userTitleLayout == null || nameTextView == null || userTitle == null) {
            return;
        }
        // Posting defers the work until after layout, so getMeasuredWidth returns the real width
        // instead of 0 for a view not yet measured.
        headerTextLayout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 67690).isSupported){
                    return;
                }
                try {
                    int maxWidth = headerTextLayout.getMeasuredWidth();

                    int titleExtraMargin = 0;
                    ViewGroup.LayoutParams layoutParams = userTitleLayout.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        titleExtraMargin += ((LinearLayout.LayoutParams) layoutParams).leftMargin;
                    }
                    int titleExtraPadding = 0;
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        // The badge width is an estimate: each title character counts as one 12dp
                        // character width, plus 24dp for padding.
                        titleExtraPadding = userTitle.getName().length() * charWidth + titleExtraWidth;
                    }
                    int iconExtra = 0;
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        iconExtra = iconWidth;
                    }
                    int titleWidth = titleExtraMargin + titleExtraPadding + iconExtra;
                    //设置名称最大宽度
                    maxWidth = maxWidth - titleWidth;

                    // When the title would take all of the header or more, the cap from the
                    // previous item stays in place.
                    if (maxWidth > 0) {
                        nameTextView.setMaxWidth(maxWidth);
                        headerTextLayout.requestLayout();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the title first so that a recycled holder shows no badge when the item has none. Each
     * color from the title falls back to a default when parsing throws, and the background tint is
     * applied only when the layout background is a GradientDrawable.
     */
    private void bindUserTitle(FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this,quickRedirect,false, 67740).isSupported){
            return;
        }
        userTitleLayout.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        UserTitle title = item.getUserTitle();
        if (title != null) {
            userTitleLayout.setVisibility(View.VISIBLE);

            int backgroundColor;
            try {
                backgroundColor = Color.parseColor(title.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("");
            }

            int fontColor;
            try {
                fontColor = Color.parseColor(title.getFontColor());
            } catch (Exception e) {
                fontColor = Color.parseColor("");
            }
            Drawable bg = userTitleLayout.getBackground();
            if (bg instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) bg;
                gradientDrawable.setColor(backgroundColor);
                // Sets back the same drawable instance that was just recolored.
                userTitleLayout.setBackground(gradientDrawable);
            }

            if (!TextUtils.isEmpty(title.getIconUrl())) {
                userTitleIcon.setVisibility(View.VISIBLE);
                // The icon view is shown only when the title has an icon URL and is hidden
                // otherwise, so an icon from a recycled item does not remain.
                userTitleIcon.setImageURI(title.getIconUrl());
            } else {
                userTitleIcon.setVisibility(View.GONE);
            }
            userTitleText.setTextColor(fontColor);
            userTitleText.setText(title.getName());
        }
    }

    /**
     * Refreshes only the topic row's join action for a "join" payload, re-reading the item so the
     * shared `feed` field and the listener use the current data.
     */
    private void bindJoinState(final int position, final FollowFeedList dataArray) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataArray}, this,quickRedirect,false, 67750).isSupported){
            return;
        }
        feed = (FollowItemData) dataArray.getItem(position);
        if (feed == null) {
            return;
        }
        feed.setPosition(position);
        if (feed.isTopicJoined()) {
            followDividerView.setVisibility(View.GONE);
            followActionText.setVisibility(View.GONE);
            followActionText.setOnClickListener(null);
        } else {
            followDividerView.setVisibility(View.VISIBLE);
            followActionText.setText("");
            followActionText.setVisibility(View.VISIBLE);
            followActionText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67694).isSupported){
                        return;
                    }
                    if (adapter != null && feed != null) {
                        adapter.onItemAction(position, feed);
                    }
                }
            });
        }
    }

    /**
     * Despite its name, it refreshes only the collect count and the collect icon's selected state.
     */
    private void bindLikeState(int position, FollowFeedList dataArray) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataArray}, this,quickRedirect,false, 67742).isSupported){
            return;
        }
        feed = (FollowItemData) dataArray.getItem(position);
        if (feed == null) {
            return;
        }
        feed.setPosition(position);
        if (feed.getCollectCount() <= 0) {
            collectCountText.setText("");
        } else {
            collectCountText.setText(feed.getCollectCountText());
        }
        collectIcon.setSelected(feed.isCollected());
    }

    /**
     * A user who is already followed shows the selected button only when isNotify is true, which
     * happens through the "follow" payload right after following; a full bind hides it. A user who
     * is not followed always sees the button unless the item has a badge, which hides it in every
     * case.
     */
    private void bindFollowButton(int position, FollowFeedList dataArray, boolean isNotify) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataArray, new Byte(isNotify ? (byte) 1 : (byte) 0)}, this,quickRedirect,false, 67747).isSupported){
            return;
        }
        feed = (FollowItemData) dataArray.getItem(position);
        if (feed == null) {
            return;
        }
        if (feed.isFollowing()) {
            joinButton.setSelected(true);
            joinButton.setTextColor(Color.parseColor(""));
            joinButton.setText("");
            joinButton.setVisibility(isNotify ? View.VISIBLE : View.GONE);
        } else {
            joinButton.setSelected(false);
            joinButton.setTextColor(Color.parseColor(""));
            joinButton.setText("");
            joinButton.setVisibility(View.VISIBLE);
        }
        if (feed.hasBadge()) {
            joinButton.setVisibility(View.GONE);
        }
        joinButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67697).isSupported){
                    return;
                }
                if (adapter != null) {
                    // Reports the following state at the time of the tap, read from the current
                    // `feed`, together with the user id and source type.
                    adapter.onFollowResult(0, feed.isFollowing(), feed.getUserId(), null ,feed.getSourceType());
                }
            }
        });
    }

    /**
     * Forwards an item action together with a callback that can update the given like views when
     * the listener reports a result.
     */
    final void notifyItemClick(int position, FollowItemData data, ImageView likeIconView, TextView likeCountView, ImageView likeCircleView, TextView likeStarView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data, likeIconView, likeCountView, likeCircleView, likeStarView}, this,quickRedirect,false, 67736).isSupported){
            return;
        }
        if (adapter != null) {
            adapter.onItemActionWithCallback(position, data, createActionCallback(data,likeIconView,likeCountView,likeCircleView,likeStarView,null,null));
        }
    }


    /**
     * Ignoring taps while the Lottie animation runs keeps a second like result from starting the
     * animation again before the first has ended.
     */
    private void notifyUserAction(FollowItemData data, ImageView likeIconView, TextView likeCountView) {
        if (PatchProxy.proxy(new Object[]{data, likeIconView, likeCountView}, this,quickRedirect,false, 67752).isSupported){
            return;
        }
        if (adapter != null && !likeAnimationView.isAnimating()) {
            adapter.onTopicShareClick(data,createActionCallback(data,likeIconView,likeCountView,null,null,null,null));
        }
    }

    /**
     * Only onSuccessWithFlag does anything; onSuccess and onFailure are empty. The item is updated
     * only when the like icon's tag still equals the reported tag, meaning the holder still shows
     * the same feed. The item's liked flag, count and formatted count text are written at once,
     * and the view updates are posted to the like icon's message queue.
     */
    final FollowActionListener.Callback2 createActionCallback(final FollowItemData data, final ImageView likeIconView, final TextView likeCountView, final ImageView likeCircleView, final TextView likeStarView,final ImageView commentIconView,final TextView commentCountView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, likeIconView, likeCountView, likeCircleView, likeStarView, commentIconView, commentCountView}, this,quickRedirect,false, 67744);
        if (proxy.isSupported) {
            return (FollowActionListener.Callback2) proxy.result;
        }
        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSuccessWithFlag(String tag, boolean flag, int count) {
                if (PatchProxy.proxy(new Object[]{tag, new Byte(flag ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 67706).isSupported){
                    return;
                }
                try {
                    if (data == null) return;

                    if (Objects.equals(likeIconView.getTag(), tag)) {
                        data.setLiked(flag);
                        data.setLikeCount(count);
                        data.setLikeCountText(FollowFormatter.formatCountPlus(count));
                        likeIconView.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,67705).isSupported){
                                    return;
                                }
                                // A count of zero or less leaves the like count blank, matching
                                // the rule in bindFeedContent.
                                if (count <= 0) {
                                    likeCountView.setText("");
                                } else {
                                    likeCountView.setText("" + data.getLikeCountText());
                                }
                                // A new like plays the animation, and animatorListener marks the
                                // icon as selected when it ends; an unlike only deselects the
                                // icon, with no animation.
                                if (data.isLiked()) {
                                    likeAnimationView.setVisibility(View.VISIBLE); // a GONE view does not play
                                    likeAnimationView.playAnimation();
                                } else {
                                    likeIconView.setSelected(data.isLiked());
                                }
                            }
                        });
                    }
                } catch (Exception e){

                }
            }

            @Override
            public void onSuccess(String tag, int count) {

            }

            @Override
            public void onFailure(String tag, boolean flag, int count) {

            }
        };
    }

    /**
     * prefixText is the commenter's name, suffixText the comment content, and the last argument is
     * passed to LinkParser as rich info (callers pass the comment's rich info). The name is drawn
     * at 12dp with its own color; when isUser is true, a label appended after the name gets a 9dp
     * bold style, a rounded background span and its own text color.
     */
    private void bindCommentText(TextView commentText, String prefixText, String suffixText, boolean isUser, final String userId) {
        if (PatchProxy.proxy(new Object[]{commentText, prefixText, suffixText, new Byte(isUser?(byte) 1: (byte) 0), userId}, this,quickRedirect,false, 67743).isSupported){
            return;
        }
        commentText.setVisibility(View.VISIBLE);

        SpannableBuilder labelBuilder = new SpannableBuilder();
        labelBuilder.append(prefixText);

        if (isUser) {
            labelBuilder.append((""));
        }
        TextRange urlRange = new TextRange(Color.parseColor(""), 12);
        TextRange rangeMention = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder configBuilder = new SpanConfigBuilder(urlRange, rangeMention);
        SpannableBuilder commentBuilder = LinkParser.parseRichText(suffixText, userId, configBuilder, new GlobalListenerHolder());
        labelBuilder.append(commentBuilder);

        // These spans cover only the name, from 0 to its length; SPAN_EXCLUSIVE_INCLUSIVE means
        // text inserted right at the end of the range would also take the style.
        labelBuilder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 12f)),0,prefixText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        labelBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")) , 0 , prefixText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (isUser) {
            labelBuilder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 9f)),prefixText.length(),(prefixText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            labelBuilder.setSpan(new StyleSpan(Typeface.BOLD), prefixText.length(), (prefixText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            labelBuilder.setSpan(new TextBackgroundSpan(Color.parseColor(""),
                    Color.parseColor(""),
                    (int) DimenUtils.dip2Px(itemView.getContext(), 8f)), prefixText.length(),
                    (prefixText + "").length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            labelBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), prefixText.length(),
                    (prefixText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        commentText.setText(labelBuilder);

        // A tap on either comment preview forwards the current `feed` to onSectionClick, the same
        // as the share layout.
        commentText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 67710).isSupported){
                    return;
                }
                if (adapter != null) {
                    adapter.onSectionClick(feed);
                }
            }
        });

    }

    /**
     * Starts impression tracking only when the last full bind stored a real feed id, using the
     * same test as in bindFeedContent.
     */
    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this,quickRedirect,false,67753).isSupported){
            return;
        }
        super.onViewAttachedToWindow();
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId,"0") && !TextUtils.equals(feedId,"-1")) {
            impressionHelper.startTracking();
        }
    }

    /**
     * Stops tracking under the same condition as it was started, so start and stop calls stay
     * paired for a given feed id.
     */
    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this,quickRedirect,false,67748).isSupported){
            return;
        }
        super.onViewDetachedFromWindow();
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId,"0") && !TextUtils.equals(feedId,"-1")) {
            impressionHelper.stopTracking();
        }
    }


}
