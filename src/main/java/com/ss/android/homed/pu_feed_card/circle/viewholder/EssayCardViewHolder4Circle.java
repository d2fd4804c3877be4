/*
 * Binds one essay card of a circle feed into a RecyclerView row and routes its taps back to a
 * CircleCardCallback. The constructor looks up every child view once. bindData then either redraws
 * the whole card in bindItem or, for a "join" or count payload, touches only the join button or
 * the share count. bindItem first hides every optional part and re-shows each one only when its
 * field is non-empty, then attaches fresh listener objects; these read essayItem and
 * actionListener at click time and reach the private dispatch methods through the static access$
 * methods. Impression tracking is bound per item id and started or stopped as the row attaches or
 * detaches.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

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
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter;
import com.ss.android.homed.pu_feed_card.circle.datahelper.CircleCardData;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;
import com.ss.android.homed.pu_feed_card.circle.span.TextBackgroundSpan;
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

/**
 * 小作文卡片
 */
public class EssayCardViewHolder4Circle extends BaseCircleArticleCardViewHolder {
    /**
     * Patch hook shared by every method here. Each method first calls PatchProxy.proxy with its
     * own id; when the result reports isSupported, the method returns, or returns the patch's
     * result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int LAYOUT_ID = 2131493142;
    
    private RelativeLayout headerLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private LinearLayout metaLayout;
    private TextView subtitleText;
    private TextView timeText;
    private TextView locationText;
    private TextView summaryText;
    private SimpleDraweeView coverImage;
    private LinearLayout authorLayout;
    private LinearLayout titleLayout;
    private TextView titleText;
    private SimpleDraweeView titleIcon;
    private TextView descText;
    private OverTextView contentText;
    private RecyclerView coverList;
    private LinearLayout commentLayout;
    private TextView commentText;
    private View commentDivider;
    private TextView commentAction;
    private LinearLayout userInfoLayout;
    private TextView userInfoText;
    private TextView secondaryText;
    private TextView tertiaryText;
    private LinearLayout itemLayout;
    public LottieAnimationView likeAnimation;
    public ImageView likeButton;
    private TextView likeCountText;
    private TextView commentCountText;
    private LinearLayout replyLayout;
    private TextView shareCountText;
    private LinearLayout shareLayout;
    private ImageView moreIcon;
    private ImageView likeIcon;
    private LinearLayout likeLayout;
    private View bottomDivider;

    /**
     * Built over itemView in the constructor; bound to an id in bindItem and started or stopped
     * from the attach and detach callbacks.
     */
    private ImpressionTracker impressionTracker;
    /**
     * Id of the last item that bound tracking. The starting value is one of the sentinels the
     * tracking checks reject, so a holder that never bound an item never starts tracking.
     */
    private String lastId = "-1";
    /**
     * Current item, read at click time by all listener classes. Every bind path overwrites it,
     * with null when the data source returns none.
     */
    public CircleFeedCardData essayItem;
    /**
     * Pixel width assumed per character of a user title name in limitTitleWidth; set from 12 dp in
     * initViews.
     */
    public int charWidth;
    /**
     * Fixed padding added once for a non-empty title name; set from 24 dp.
     */
    public int nameExtraWidth;
    /**
     * Added when the title has an icon; equal to charWidth.
     */
    public int iconExtraWidth;

    // Accessors used by the separate click listener classes.
    static CircleCardCallback.CardStateListener access$1700(EssayCardViewHolder4Circle holder, CircleCardData data,
            ImageView actionButton, TextView actionText, ImageView cmtIcon, TextView cmtView, ImageView exCmtIcon,
            TextView exCmtView) {
        // Lets the listener classes get a CardStateListener from createClickAction; when a patch
        // supports this call, its result is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, data, actionButton, actionText, cmtIcon, cmtView, exCmtIcon, exCmtView},
                null, changeQuickRedirect, true, 65743);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return holder.createClickAction(data, actionButton, actionText, cmtIcon, cmtView, exCmtIcon, exCmtView);
    }

    /**
     * Forwards to dispatchImageClick with the given index; used by the share, card, content and
     * cover listeners.
     */
    static void access$1800(EssayCardViewHolder4Circle holder, CircleCardData data, int position,
            ImageView actionButton, TextView actionText, ImageView cmtIcon, TextView cmtText) {
        if (PatchProxy.proxy(new Object[]{holder, data, new Integer(position), actionButton, actionText, cmtIcon, cmtText}, null, changeQuickRedirect, true,
                65755).isSupported) {
            return;
        }
        holder.dispatchImageClick(data, position, actionButton, actionText, cmtIcon, cmtText);
    }

    /**
     * Forwards to dispatchUserClick; called by the like row listener.
     */
    static void access$2000(EssayCardViewHolder4Circle holder, CircleCardData data, ImageView likeBtnView,
            TextView countText) {
        if (PatchProxy.proxy(new Object[]{holder, data, likeBtnView, countText}, null, changeQuickRedirect, true, 65749).isSupported) {
            return;
        }
        holder.dispatchUserClick(data, likeBtnView, countText);
    }

    public EssayCardViewHolder4Circle(ViewGroup viewGroup, boolean bOldView, int page, CircleCardCallback listener) {
        super(viewGroup, LAYOUT_ID, page, listener);
        // The tracker is created before initViews and before any bind, so bindItem can always call
        // bind on it.
        impressionTracker = new ImpressionTracker(itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65752).isSupported) {
            return;
        }
        // Converted once per holder: at a density of 2, charWidth is 24 px and nameExtraWidth 48
        // px.
        charWidth = (int)DimenUtils.dip2Px(itemView.getContext(), 12.0f);
        iconExtraWidth = charWidth;
        nameExtraWidth = (int)DimenUtils.dip2Px(itemView.getContext(), 24.0f);
        headerLayout = itemView.findViewById(R.id.header);
        avatarView = itemView.findViewById(R.id.avatar);
        nameText = itemView.findViewById(R.id.name);
        metaLayout = itemView.findViewById(R.id.layout_meta);
        subtitleText = itemView.findViewById(R.id.subtitle);
        timeText = itemView.findViewById(R.id.time);
        locationText = itemView.findViewById(R.id.location);
        summaryText = itemView.findViewById(R.id.summary);
        authorLayout = itemView.findViewById(R.id.layout_author);
        titleLayout = itemView.findViewById(R.id.layout_title);
        titleText = itemView.findViewById(R.id.title);
        titleIcon = itemView.findViewById(R.id.icon_title);
        shareLayout = itemView.findViewById(R.id.layout_share_outside);
        coverList = itemView.findViewById(R.id.list_feed_cover);
        // The cover grid sits inside the scrolling feed, so nested scrolling is turned off to
        // leave scroll gestures to the outer list.
        coverList.setNestedScrollingEnabled(false);
        coverImage = itemView.findViewById(R.id.iv_image);
        descText = itemView.findViewById(R.id.tv_desc);
        contentText = itemView.findViewById(R.id.tv_content);
        // Needed for ClickableSpan taps in the content text, such as the prefix span from
        // bindContent, to reach their handlers.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        commentLayout = itemView.findViewById(R.id.layout_comment);
        commentText = itemView.findViewById(R.id.comment);
        commentDivider = itemView.findViewById(R.id.divider);
        commentAction = itemView.findViewById(R.id.action);
        userInfoLayout = itemView.findViewById(R.id.layout_user_info);
        userInfoText = itemView.findViewById(R.id.user_info);
        secondaryText = itemView.findViewById(R.id.secondary_info);
        tertiaryText = itemView.findViewById(R.id.tertiary_info);
        itemLayout = itemView.findViewById(R.id.layout_item);
        likeLayout = itemView.findViewById(R.id.layout_like);
        likeButton = itemView.findViewById(R.id.iv_like);
        likeAnimation = itemView.findViewById(R.id.la_like);
        // The animation view starts hidden; animatorListener swaps it with likeButton while it
        // runs.
        likeAnimation.setVisibility(View.GONE);
        likeAnimation.addAnimatorListener(animatorListener);
        likeCountText = itemView.findViewById(R.id.text_like_count);
        commentCountText = itemView.findViewById(R.id.text_comment_count);
        replyLayout = itemView.findViewById(R.id.layout_reply);
        shareCountText = itemView.findViewById(R.id.text_share_count);
        likeIcon = itemView.findViewById(R.id.icon_like);
        moreIcon = itemView.findViewById(R.id.more_btn);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
    }

    /**
     * A field initializer, so it is assigned after the base constructor returns and before the
     * constructor body runs initViews, which registers it.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65706).isSupported) {
                return;
            }
            // Only the animation is visible while it plays.
            likeButton.setVisibility(View.GONE);
            likeAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65707).isSupported) {
                return;
            }
            // End and cancel both leave the button visible and selected, so a cancelled animation
            // still shows the liked state.
            likeButton.setVisibility(View.VISIBLE);
            likeButton.setSelected(true);
            likeAnimation.setVisibility(View.GONE);
        }


        @Override
        public void onAnimationCancel(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 65705).isSupported) {
                return;
            }
            likeButton.setVisibility(View.VISIBLE);
            likeButton.setSelected(true);
            likeAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    public void bindData(int position, FeedDataSource data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data, payloads}, this, changeQuickRedirect, false, 65751).isSupported) {
            return;
        }
        // No payloads means a full rebind. Otherwise only the first payload is read, and it must
        // be a String or the cast fails.
        if (payloads == null || payloads.size() == 0) {
            bindItem(position, data);
        } else {
             if (payloads != null && payloads.size() > 0) {
                String type = (String) payloads.get(0);
                // The two recognised tags choose a partial refresh; any other tag leaves the row
                // as it is.
                if ("join".equals(type)) {
                    bindJoinUpdate(position, data);
                } else if ("".equals(type)) {
                    bindCountUpdate(position, data);
                }
            }
        }
    }

    private void bindItem(int position, FeedDataSource data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 65750).isSupported) {
            return;
        }
        // Rows are recycled, so every optional part is hidden first and re-shown below only when
        // the new item has data for it. Skipping this step would leave the previous card's text
        // visible.
        metaLayout.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        locationText.setVisibility(View.GONE);
        summaryText.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.GONE);
        secondaryText.setVisibility(View.GONE);
        tertiaryText.setVisibility(View.GONE);
        likeButton.setVisibility(View.VISIBLE);
        likeAnimation.setVisibility(View.GONE);
        // The last row drops its divider: with 10 items, position 9 hides it and positions 0
        // through 8 show it.
        if (position == data.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // A null item clears essayItem and skips the rest, leaving the reset visibility and any
        // listeners from the previous bind in place.
        CircleFeedCardData item = (CircleFeedCardData) data.getItem(position);
        essayItem = item;
        if (item != null) {
            lastId = item.getTitle();
            // Empty, "0" and "-1" ids are not tracked; attach and detach apply the same test to
            // lastId.
            if (!TextUtils.isEmpty(lastId) && !TextUtils.equals(lastId, "0") && !TextUtils.equals(lastId, "-1")) {
                impressionTracker.bind(lastId, item.getFeed());
            }
            // The item records its current adapter position.
            item.setRank(position);
            // Final copies, so the cover click callback below and the listener objects can capture
            // them.
            final ImageView moreIconView = moreIcon;
            final ImageView likeButtonView = likeButton;
            final TextView likeCountView = likeCountText;
            moreIcon.setTag(item.getTitle());
            likeButton.setTag(item.getTitle());
            bindUserTitle(item);
            if (!TextUtils.isEmpty(item.getHeadline())) {
                // The headline row gets its own listener on each bind. The action beside it exists
                // only for items that are not pinned, and its listener is cleared otherwise so a
                // recycled row cannot fire a stale one.
                commentLayout.setVisibility(View.VISIBLE);
                commentText.setText(item.getHeadline());
                commentLayout.setOnClickListener(new EssayCardViewHolder4Circle$1(this));
                if (item.isPinned()) {
                    commentDivider.setVisibility(View.GONE);
                    commentAction.setVisibility(View.GONE);
                    commentAction.setOnClickListener(null);
                } else {
                    commentDivider.setVisibility(View.VISIBLE);
                    commentAction.setText("");
                    commentAction.setVisibility(View.VISIBLE);
                    commentAction.setOnClickListener(new EssayCardViewHolder4Circle$12(this, position));
                }
            }
            String footerText = item.getFooterText();
            String userId = item.getCategory();
            // The footer row needs both the footer text and the category id; the id becomes the
            // user id of the $13 listener.
            if (!TextUtils.isEmpty(footerText) && !TextUtils.isEmpty(userId)) {
                userInfoLayout.setVisibility(View.VISIBLE);
                userInfoText.setText(footerText);
                userInfoLayout.setOnClickListener(new EssayCardViewHolder4Circle$13(this, userId));
            }
            // The old avatar image is detached first, so an item without a cover image does not
            // show the previous row's avatar.
            avatarView.getAvatar().setController(null);
            if (item.getCoverImage() != null && !TextUtils.isEmpty(item.getCoverImage().mUri)) {
                avatarView.setAvatarImage(item.getCoverImage().mUri);
            }
            if (item.getAvatarImage() != null) {
                avatarView.setVipImage(item.getAvatarImage().mUri);
            }
            avatarView.setDecorationImage(item.getTime());
            nameText.setText(item.getUrl());
            // The meta row is shown if any of the three fields below is non-empty, and stays
            // hidden otherwise.
            if (!TextUtils.isEmpty(item.getViewText())) {
                subtitleText.setText(item.getViewText());
                metaLayout.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.getShareText())) {
                timeText.setText(item.getShareText());
                metaLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.getBadgeText())) {
                locationText.setText(item.getBadgeText());
                metaLayout.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.getBadgeIcon())) {
                summaryText.setText(item.getBadgeIcon());
                summaryText.setVisibility(View.VISIBLE);
            }
            List<ImageInfo> images = item.getImages();
            int columns;
            GridLayoutManager manager;
            // One image fills coverImage and four form a 2-column grid. Any other count, 0, 2, 3
            // or 5 and up, uses 3 columns, so 5 images lay out as 3 plus 2. A null list hides both
            // views.
            if (images != null) {
                final int imageSize = images.size();
                if (imageSize == 1) {
                    FrescoImageLoader.displayImage(coverImage, images.get(0));
                    // The single image's width and height in pixels come from getLikeCount() and
                    // getCommentCount() as they stand.
                    coverImage.getLayoutParams().width = item.getLikeCount();
                    coverImage.getLayoutParams().height = item.getCommentCount();
                    coverImage.requestLayout();
                    coverImage.setVisibility(View.VISIBLE);
                    coverList.setVisibility(View.GONE);
                } else {
                    // 组列表
                    if (imageSize == 4) {
                        columns = 2;
                    } else {
                        columns = 3;
                    }
                    manager = new GridLayoutManager(itemView.getContext(), columns);
                    coverList.setLayoutManager(manager);
                    // A new adapter on each bind, given the item's getLikeCount() value and the
                    // image list.
                    EssayCoverAdapter adapter = new EssayCoverAdapter(itemView.getContext(), item.getLikeCount(), images);
                    adapter.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCoverClick(int position, ImageInfo image) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), image}, this, changeQuickRedirect, false, 65722).isSupported) {
                                return;
                            }
                            // Unlike the share, card and content listeners, which always pass 0,
                            // this forwards the tapped cover's index.
                            if (actionListener != null) {
                                EssayCardViewHolder4Circle holder = EssayCardViewHolder4Circle.this;
                                EssayCardViewHolder4Circle.access$1800(holder, holder.essayItem, position, likeButtonView, likeCountView, null, null);
                            }
                        }
                    });
                    // swapAdapter replaces the previous row's adapter; coverImage's controller is
                    // then cleared so its old image is released.
                    coverList.swapAdapter(adapter, false);
                    coverImage.setVisibility(View.GONE);
                    coverImage.setController(null);
                    coverList.setVisibility(View.VISIBLE);
                }
            } else {
                // 图片为空
                coverImage.setVisibility(View.GONE);
                coverImage.setController(null);
                coverList.setVisibility(View.GONE);
            }
            // Runs after bindUserTitle has shown or hidden the title; the measurement itself is
            // deferred inside limitTitleWidth.
            limitTitleWidth(authorLayout, titleLayout, nameText, item.getUserTitle());
            if (!TextUtils.isEmpty(item.getText())) {
                descText.setVisibility(View.VISIBLE);
                // Surrounding whitespace is trimmed before display.
                descText.setText(item.getText().trim());
            } else {
                descText.setVisibility(View.GONE);
            }
            // bindContent reads essayItem, so it must follow the assignment above.
            bindContent();
            item.setSubtitle("area_comment_outside");
            if (!TextUtils.isEmpty(item.getUpdatedAt()) && !TextUtils.isEmpty(item.getCreatedAt())) {
                // The tertiary line is nested, so it appears only when the secondary line does.
                bindStyledText(secondaryText, item.getCreatedAt(), item.getUpdatedAt(), item.isVisible(), item.getExtra());
                if (!TextUtils.isEmpty(item.getUserNickname()) && !TextUtils.isEmpty(item.getUserAvatar())) {
                    bindStyledText(tertiaryText, item.getUserAvatar(), item.getUserNickname(), item.isDeleted(), item.getUserId());
                }
            }
            // Each count shows a text only when its matching number is positive; zero or a
            // negative number leaves the text empty.
            if (item.getPriority() <= 0) {
                commentCountText.setText("");
            } else {
                commentCountText.setText(item.getSource());
            }
            if (item.getType() <= 0) {
                likeCountText.setText("");
            } else {
                likeCountText.setText(item.getLocation());
            }
            // The like button's selected state is restored from the item, overriding any state
            // left by the animation listener.
            likeButton.setSelected(item.isTop());
            if (item.getCount() <= 0) {
                shareCountText.setText("");
            }  else {
                shareCountText.setText(item.getSummaryText());
            }
            likeIcon.setSelected(item.isEssence());
            // Each bind attaches new listener objects, replacing those from the previous item.
            avatarView.setOnClickListener(new EssayCardViewHolder4Circle$15(this));
            headerLayout.setOnClickListener(new EssayCardViewHolder4Circle$16(this));
            shareLayout.setOnClickListener(new EssayCardViewHolder4Circle$17(this, likeButtonView, likeCountView));
            itemLayout.setOnClickListener(new EssayCardViewHolder4Circle$18(this));
            likeLayout.setOnClickListener(new EssayCardViewHolder4Circle$19(this, likeButtonView, likeCountView));
            replyLayout.setOnClickListener(new EssayCardViewHolder4Circle$2(this));
            moreIcon.setOnClickListener(new EssayCardViewHolder4Circle$3(this, moreIconView));
            itemView.setOnClickListener(new EssayCardViewHolder4Circle$4(this, likeButtonView, likeCountView));
            contentText.setOnClickListener(new EssayCardViewHolder4Circle$5(this, likeButtonView, likeCountView));
        }
    }

    /**
     * Refreshes only the join action next to the headline for a "join" payload. It applies the
     * same pinned test as bindItem and attaches an $8 listener that carries the new position. The
     * headline row itself is left as it is.
     */
    private void bindJoinUpdate(int position, FeedDataSource data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 65746).isSupported) {
            return;
        }
        CircleFeedCardData item = (CircleFeedCardData) data.getItem(position);
        essayItem = item;
        if (item != null) {
            item.setRank(position);
            if (item.isPinned()) {
                commentDivider.setVisibility(View.GONE);
                commentAction.setVisibility(View.GONE);
                commentAction.setOnClickListener(null);
            } else {
                commentDivider.setVisibility(View.VISIBLE);
                commentAction.setText("");
                commentAction.setVisibility(View.VISIBLE);
                commentAction.setOnClickListener(new EssayCardViewHolder4Circle$8(this, position));
            }
        }
    }

    /**
     * Refreshes only the share count and the like icon's selected state, using the same
     * positive-count test as bindItem.
     */
    private void bindCountUpdate(int position, FeedDataSource data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 65748).isSupported) {
            return;
        }
        CircleFeedCardData item = (CircleFeedCardData) data.getItem(position);
        essayItem = item;
        if (item != null) {
            item.setRank(position);
            if (item.getCount() <= 0) {
                shareCountText.setText("");
            } else {
                shareCountText.setText(item.getSummaryText());
            }
            likeIcon.setSelected(item.isEssence());
        }
    }

    /**
     * Builds the content text from an optional clickable prefix followed by the rich content that
     * LinkParser parses with the item's tag; when both are empty the view is hidden. It uses
     * essayItem without a null check, so it runs only from bindItem's non-null branch.
     */
    private void bindContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65745).isSupported) {
            return;
        }
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        if (!TextUtils.isEmpty(essayItem.getPrefix())) {
            // Prefix taps go to the $6 listener, which reports the suffix.
            SpanUtils.appendClickableStyledText(spannableBuilder, essayItem.getPrefix() + "", 16, Color.parseColor(""), false,
                    new EssayCardViewHolder4Circle$6(this));
        }
        if (!TextUtils.isEmpty(essayItem.getContent())) {
            TextRange normalTextRange = new TextRange(Color.parseColor(""), 16);
            TextRange pressedTextRange = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder spanConfigBuilder = new SpanConfigBuilder(normalTextRange, pressedTextRange);
            SpannableBuilder stringBuilder = LinkParser.parseRichText(essayItem.getContent(), essayItem.getTag(), spanConfigBuilder, new GlobalListenerHolder());
            // TextUtils.isEmpty treats a null result as empty, so nothing is appended in that
            // case.
            if (!TextUtils.isEmpty(stringBuilder)) {
                spannableBuilder.append(stringBuilder);
            }
        }
        if (!TextUtils.isEmpty(spannableBuilder)) {
            contentText.setTextWithExpand(spannableBuilder, "... ");
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the author name's width so that the name and the user title badge share authorLayout.
     * The work is posted so it runs after a layout pass has measured authorLayout. The reserved
     * width is the title's left margin plus the name length times charWidth plus nameExtraWidth,
     * plus iconExtraWidth when there is an icon. With charWidth 24, nameExtraWidth 48, a margin of
     * 8, a 4-character name and an icon, that is 8 + 96 + 48 + 24 = 176, so a 600 px layout gives
     * a max width of 424. A result of zero or less, or any null argument, leaves the max width as
     * it was.
     */
    private void limitTitleWidth(final View authorLayout, final View titleLayout, final TextView nameText, final UserTitle title) {
        if (PatchProxy.proxy(new Object[]{authorLayout, titleLayout, nameText, title}, this, changeQuickRedirect, false, 65756).isSupported
                                        || authorLayout == null || titleLayout == null || nameText == null || title == null) {
            return;
        }
        authorLayout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65700).isSupported) {
                    return;
                }
                try {
                    int w1 = authorLayout.getMeasuredWidth();
                    int w2 = 0;
                    ViewGroup.LayoutParams lp = titleLayout.getLayoutParams();
                    // Only LinearLayout params carry a left margin that is counted; other params
                    // add nothing.
                    if (lp instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) lp;
                        w2 = w2 + tlp.leftMargin;
                    }
                    if (!TextUtils.isEmpty(title.getName())) {
                        w2 = w2 + title.getName().length() * charWidth + nameExtraWidth;
                    }
                    if (!TextUtils.isEmpty(title.getIconUrl())) {
                        w2 = w2 + iconExtraWidth;
                    }
                    int w = w1 - w2;
                    if (w > 0) {
                        nameText.setMaxWidth(w);
                        authorLayout.requestLayout();
                    }
                } catch (Throwable tr) {
                    // Any failure while measuring is caught and printed instead of being thrown
                    // from the posted task.
                    tr.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the user title badge: it is hidden first, then shown only for a non-null item with a
     * non-null UserTitle. Colors come from the title, with a fixed fallback when parsing fails.
     */
    private void bindUserTitle(CircleFeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 65744).isSupported) {
            return;
        }
        titleLayout.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        UserTitle userTitle = data.getUserTitle();
        if (userTitle == null) {
            return;
        }
        titleLayout.setVisibility(View.VISIBLE);
        int backgroundColor;
        try {
            // The catch takes any Exception, so an unparsable or missing color string falls back
            // instead of throwing.
            backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
        } catch (Exception e) {
            backgroundColor = Color.parseColor("");
        }
        int textColor;
        try {
            textColor = Color.parseColor(userTitle.getFontColor());
        } catch (Exception e) {
            textColor = Color.parseColor("");
        }
        Drawable bg = titleLayout.getBackground();
        if (bg instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views inflated from the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) bg.mutate();
            gradientDrawable.setColor(backgroundColor);
            titleLayout.setBackground(gradientDrawable);
        }
        // A missing icon URL hides the icon view, so a recycled row does not keep the previous
        // icon.
        if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
            titleIcon.setVisibility(View.VISIBLE);
            titleIcon.setImageURI(userTitle.getIconUrl());
        } else {
            titleIcon.setVisibility(View.GONE);
        }
        titleText.setTextColor(textColor);
        titleText.setText(userTitle.getName());
    }

    /**
     * Fills one info line with normalText, then an optional notice marker when showNotice is true,
     * then pressedText parsed as rich text with userId. normalText gets a 12 dp size and its own
     * color, and the notice range gets size, bold, background and color spans. Any tap on the line
     * goes to the $11 listener. The line is made visible even when the parsed part is empty.
     */
    private void bindStyledText(final TextView textView, final String normalText, final String pressedText, final boolean showNotice, final String userId) {
        if (PatchProxy.proxy(new Object[]{textView, normalText, pressedText, new Byte(showNotice ? (byte) 1 : (byte) 0), userId}, this, changeQuickRedirect, false, 65753).isSupported) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        spannableBuilder.append(normalText);
        if (showNotice) {
            spannableBuilder.append("");
        }
        TextRange normalTextRange = new TextRange(Color.parseColor(""), 12);
        TextRange pressedTextRange = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder spanConfigBuilder = new SpanConfigBuilder(normalTextRange, pressedTextRange);
        SpannableBuilder stringBuilder = LinkParser.parseRichText(pressedText, userId, spanConfigBuilder, new GlobalListenerHolder());
        spannableBuilder.append(stringBuilder);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take on the span.
        spannableBuilder.setSpan(
              new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 12.0f)),
              0, normalText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")),
              0, normalText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (showNotice) {
            spannableBuilder.setSpan(
                  new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 9.0f)),
                  normalText.length(), ( normalText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                  normalText.length(), ( normalText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableBuilder.setSpan(new TextBackgroundSpan(Color.parseColor(""), Color.parseColor(""), (int) DimenUtils.dip2Px(itemView.getContext(), 8.0f)),
                  normalText.length(), ( normalText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                  normalText.length(), ( normalText + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableBuilder);
        textView.setOnClickListener(new EssayCardViewHolder4Circle$11(this));
    }

    /**
     * Handles the like row via access$2000: builds a CardStateListener around the like button and
     * count views and passes it, with the item, to onCardStateChange.
     */
    private void dispatchUserClick(CircleCardData item, ImageView likeBtnView, TextView countText) {
        if (PatchProxy.proxy(new Object[]{item, likeBtnView, countText}, this, changeQuickRedirect, false, 65747).isSupported) {
            return;
        }
        // A like tap is ignored while likeAnimation is still running, so repeated taps do not send
        // repeated state changes.
        if (actionListener != null && !likeAnimation.isAnimating()) {
            actionListener.onCardStateChange(item, createClickAction(item, likeBtnView, countText, null, null, null, null));
        }
    }

    /**
     * Reports a tap at an index, 0 for most card areas or the cover index for grid images, with a
     * CardStateListener built from the given views.
     */
    final void dispatchImageClick(CircleCardData user, int position, ImageView actionButton, TextView actionText, ImageView cmtIcon, TextView cmtText) {
        if (PatchProxy.proxy(new Object[]{user, new Integer(position), actionButton, actionText, cmtIcon, cmtText}, this, changeQuickRedirect, false, 65758).isSupported) {
            return;
        }
        if (actionListener != null) {
            actionListener.onCardIndexAction(user, position, createClickAction(user, actionButton, actionText, cmtIcon, cmtText, null, null));
        }
    }

    /**
     * Supplies the CardStateListener passed with every callback above; a supporting patch may
     * return its own instance. Each call builds a new object.
     */
    final CircleCardCallback.CardStateListener createClickAction(CircleCardData user, ImageView actionButton, TextView actionText, ImageView cmtIcon, TextView cmtView, ImageView exCmtIcon, TextView exCmtView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user, actionButton, actionText, cmtIcon, cmtView, exCmtIcon, exCmtView}, this, changeQuickRedirect, false, 65754);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return new CircleCardCallback.CardStateListener(){
        };
    }


    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65759).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Uses the same id test as bindItem, so tracking starts only for a row whose last bound
        // item had a real id. lastId keeps its value when a later bind gets a null item.
        if (!TextUtils.isEmpty(lastId) && !TextUtils.equals(lastId, "0") && !TextUtils.equals(lastId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65757).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Stops tracking under the same test, pairing with the start above.
        if (!TextUtils.isEmpty(lastId) && !TextUtils.equals(lastId, "0") && !TextUtils.equals(lastId, "-1")) {
            impressionTracker.stopTracking();
        }
    }

}
