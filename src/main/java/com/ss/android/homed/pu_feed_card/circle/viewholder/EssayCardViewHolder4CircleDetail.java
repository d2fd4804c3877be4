/*
 * Binds one circle feed card to its views and wires each tappable area to the action listener. The
 * constructor passes the layout to the base class, and initViews looks up the child views.
 * bindData does either a full bind or a partial one. A full bind first hides the optional views,
 * then shows what the card has. A partial bind refreshes only the like count text and icon state.
 * Each full bind replaces cardData and registers fresh click listener objects. These read cardData
 * and actionListener when tapped and reach back through the static bridges to onItemClick,
 * onImageClick and createCardAction.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class EssayCardViewHolder4CircleDetail extends BaseCircleArticleCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;

    private LinearLayout userInfoLayout;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private LinearLayout tagLayout;
    private TextView tagOneView;
    private TextView tagTwoView;
    private TextView tagThreeView;
    private TextView subtitleView;
    private ImageView vipIconView;
    private LinearLayout titleLayout;
    private LinearLayout titleBadgeLayout;
    private TextView titleBadgeText;
    private SimpleDraweeView titleBadgeIcon;
    private LinearLayout commentLayout;
    private TextView contentView;
    private OverTextView descriptionView;
    private RecyclerView imageListView;
    private SimpleDraweeView singleImageView;
    private LinearLayout questionLayout;
    private TextView questionView;
    private TextView commentOneView;
    private TextView commentTwoView;
    private LinearLayout commentLayoutOne;
    private LinearLayout commentLayoutTwo;
    private LinearLayout shareLayout;
    private TextView commentCountView;
    private TextView likeCountView;
    private TextView likeCountTextView;
    private ImageView likeIconView;
    private ImageView moreIconView;
    public ImageView likeView;
    public LottieAnimationView likeAnimationView;
    private View dividerView;

    /**
     * Set on each bind, even to null, and read by the click listeners when a tap happens rather
     * than when they were made.
     */
    public CircleFeedCardData cardData;

    /**
     * Pixel widths set once in initViews; adjustTitleWidth uses them to estimate the room the
     * title badge needs beside the name.
     */
    public int charWidth;
    public int iconWidth;
    public int titleExtraWidth;

    // Static bridges used by the separate click listener classes.
    static CircleCardCallback.CardStateListener callCreateCardAction(EssayCardViewHolder4CircleDetail holder,
            CircleCardData data, ImageView likeImage, TextView replyCount, ImageView refreshImage, TextView status,
            ImageView moreImage, TextView extTv) {
        // When the hotfix proxy handles the call, its result is returned as the state listener and
        // createCardAction is not called.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, data, likeImage, replyCount, refreshImage, status, moreImage, extTv},
                null, quickRedirect, true, 65819);
        if (proxyResult.isSupported) {
            return (CircleCardCallback.CardStateListener) proxyResult.result;
        }
        return holder.createCardAction(data, likeImage, replyCount, refreshImage, status, moreImage, extTv);
    }

    static void callItemClick(EssayCardViewHolder4CircleDetail holder, CircleCardData data, int position,
            ImageView likeImage, TextView replyCount, ImageView refreshImage, TextView status) {
        if (PatchProxy.proxy(new Object[]{holder, data, new Integer(position), likeImage, replyCount, refreshImage, status}, null, quickRedirect, true,
                65826).isSupported) {
            return;
        }
        // Forwards to onItemClick, which reports through onCardIndexAction only when an action
        // listener is set.
        holder.onItemClick(data, position, likeImage, replyCount, refreshImage, status);
    }

    static void callImageClick(EssayCardViewHolder4CircleDetail holder, CircleCardData data, ImageView likeImage,
            TextView replyCount) {
        if (PatchProxy.proxy(new Object[]{holder, data, likeImage, replyCount}, null, quickRedirect, true, 65817).isSupported) {
            return;
        }
        // onImageClick also ignores the tap while the like animation is playing.
        holder.onImageClick(data, likeImage, replyCount);
    }

    /**
     * initViews reads itemView, so it runs only after the base constructor has returned.
     */
    public EssayCardViewHolder4CircleDetail(ViewGroup parent, boolean hasFav, int imageWidth, CircleCardCallback actionListener) {
        super(parent, R.layout.feed_card_circle_detail, imageWidth, actionListener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65822).isSupported) {
            return;
        }
        // dip2Px results are cast to int, dropping any fraction; iconWidth reuses the 12 dp value,
        // so one icon is budgeted as one character.
        charWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 12.0f);
        iconWidth = charWidth;
        titleExtraWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 24.0f);

        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView  = itemView.findViewById(R.id.name_view);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        tagOneView = itemView.findViewById(R.id.tag_one_view);
        tagTwoView = itemView.findViewById(R.id.tag_two_view);
        tagThreeView = itemView.findViewById(R.id.tag_three_view);
        subtitleView = itemView.findViewById(R.id.subtitle_view);
        vipIconView = itemView.findViewById(R.id.vip_icon_view);
        titleLayout = itemView.findViewById(R.id.title_layout);
        titleBadgeLayout  = itemView.findViewById(R.id.title_badge_layout);
        titleBadgeText  = itemView.findViewById(R.id.title_badge_text);
        titleBadgeIcon  = itemView.findViewById(R.id.title_badge_icon);
        commentLayout = itemView.findViewById(R.id.comment_layout);
        contentView = itemView.findViewById(R.id.content_view);
        descriptionView = itemView.findViewById(R.id.description_view);
        // LinkMovementMethod lets clickable spans in the description, such as the prefix span from
        // bindDescription, receive taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        imageListView = itemView.findViewById(R.id.image_list_view);
        // With nested scrolling off, the inner image grid takes no part in nested scrolls with its
        // scrolling parents.
        imageListView.setNestedScrollingEnabled(false);
        singleImageView = itemView.findViewById(R.id.single_image_view);
        questionLayout = itemView.findViewById(R.id.question_layout);
        questionView = itemView.findViewById(R.id.question_view);
        commentOneView = itemView.findViewById(R.id.comment_one_view);
        commentTwoView = itemView.findViewById(R.id.comment_two_view);
        commentLayoutOne = itemView.findViewById(R.id.comment_layout_one);
        commentLayoutTwo = itemView.findViewById(R.id.comment_layout_two);
        likeView = itemView.findViewById(R.id.like_view);
        likeAnimationView = itemView.findViewById(R.id.like_animation_view);
        likeAnimationView.setVisibility(View.GONE);
        // likeAnimatorListener is an instance field initializer. It runs before the constructor
        // body calls initViews, so it is already non-null here.
        likeAnimationView.addAnimatorListener(likeAnimatorListener);
        commentCountView = itemView.findViewById(R.id.comment_count_view);
        likeCountView = itemView.findViewById(R.id.like_count_view);
        shareLayout = itemView.findViewById(R.id.share_layout);
        likeCountTextView = itemView.findViewById(R.id.like_count_text_view);
        likeIconView = itemView.findViewById(R.id.like_icon_view);
        moreIconView = itemView.findViewById(R.id.more_icon_view);
        dividerView = itemView.findViewById(R.id.divider_view);
    }

    @Override
    public void bindData(int position, FeedDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, quickRedirect, false, 65821).isSupported) {
            return;
        }
        // With no payloads the whole card is rebound. With payloads, only a first element equal to
        // the compared string triggers the partial bind; any other first element leaves the views
        // as they are.
        if (payloads == null || payloads.size() == 0) {
            bindData(position, dataSource);
        } else if (payloads != null && payloads.size() > 0 && "".equals((String)payloads.get(0))) {
            bindPartialData(position, dataSource);
        }
    }

    private void bindData(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 65820).isSupported) {
            return;
        }
        // Optional views are reset first because holders are reused; otherwise the previous card's
        // badges, comments and tags would stay visible.
        vipIconView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        titleBadgeLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        commentOneView.setVisibility(View.GONE);
        commentTwoView.setVisibility(View.GONE);
        likeView.setVisibility(View.VISIBLE);
        likeAnimationView.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        tagOneView.setVisibility(View.GONE);
        tagTwoView.setVisibility(View.GONE);
        tagThreeView.setVisibility(View.GONE);
        // Example: with 10 items, position 9 hides the divider and positions 0 to 8 show it.
        if (position == (dataSource.getCount() - 1)) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        cardData = (CircleFeedCardData) dataSource.getItem(position);
        // A null item stops the bind after the reset, leaving the text and listeners from the
        // previous bind in place.
        if (cardData == null) return;

        cardData.setRank(position);

        // Final locals so the cover-click anonymous class can capture them; the title tags on
        // moreIcon and likeImage change with each bind.
        final ImageView moreIcon = moreIconView;
        moreIcon.setTag(cardData.getTitle());
        final ImageView likeImage = likeView;
        final TextView commentCount = commentCountView;
        likeImage.setTag(cardData.getTitle());

        // Clearing the controller first keeps a recycled holder from showing the previous card's
        // avatar when this card has no cover image URI.
        avatarView.getAvatar().setController(null);
        if (cardData.getCoverImage() != null && !TextUtils.isEmpty(cardData.getCoverImage().mUri)) {
            avatarView.setAvatarImage(cardData.getCoverImage().mUri);
        }
        if (cardData.getAvatarImage() != null) {
            avatarView.setVipImage(cardData.getAvatarImage().mUri);
        }
        avatarView.setDecorationImage(cardData.getTime());
        nameView.setText(cardData.getUrl());
        // bindTitle runs before adjustTitleWidth, so the badge is filled before its width is
        // estimated.
        bindTitle(cardData);
        // Each non-empty tag text shows tagLayout and its own tag view; when all three are empty,
        // the layout stays hidden from the reset above.
        if (!TextUtils.isEmpty(cardData.getViewText())) {
            tagOneView.setText(cardData.getViewText());
            tagLayout.setVisibility(View.VISIBLE);
            tagOneView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(cardData.getShareText())) {
            tagTwoView.setText(cardData.getShareText());
            tagLayout.setVisibility(View.VISIBLE);
            tagTwoView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(cardData.getBadgeText())) {
            tagThreeView.setText(cardData.getBadgeText());
            tagLayout.setVisibility(View.VISIBLE);
            tagThreeView.setVisibility(View.VISIBLE);
        }
        // The vip icon takes precedence: the subtitle is shown only when isLiked is false and the
        // badge icon string is non-empty.
        if (cardData.isLiked()) {
            vipIconView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(cardData.getBadgeIcon())) {
            subtitleView.setText(cardData.getBadgeIcon());
            subtitleView.setVisibility(View.VISIBLE);
        }
        // The name's max width is set later, in a posted runnable, after the title row has been
        // measured.
        adjustTitleWidth(titleLayout, titleBadgeLayout, nameView, cardData.getUserTitle());
        List<ImageInfo> imageList = cardData.getImages();
        if (imageList != null) {
            // One image uses the single image view. Any other count, including an empty list,
            // takes the grid branch; an empty list shows an empty 3-column grid.
            switch (imageList.size()) {
                case 1:
                    FrescoImageLoader.displayImage(singleImageView, imageList.get(0));
                    // Width and height in pixels come from getLikeCount and getCommentCount, as
                    // they stand; changing the params in place needs the requestLayout below to
                    // take effect.
                    singleImageView.getLayoutParams().width = cardData.getLikeCount();
                    singleImageView.getLayoutParams().height = cardData.getCommentCount();
                    singleImageView.requestLayout();
                    singleImageView.setVisibility(View.VISIBLE);
                    imageListView.setVisibility(View.GONE);
                    break;
                default:
                    // Example: 4 images lay out 2 by 2, while 5 images fill a 3-column grid as 3
                    // then 2.
                    int spanCount = imageList.size() == 4 ? 2 : 3;
                    // A new layout manager and adapter are built on each bind with several images,
                    // so the grid shows only this card's images.
                    GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
                    imageListView.setLayoutManager(layoutManager);
                    EssayCoverAdapter adapter = new EssayCoverAdapter(itemView.getContext(), cardData.getLikeCount(), imageList);
                    adapter.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onCoverClick(int position, ImageInfo curInfo) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), curInfo}, this, quickRedirect, false, 65760).isSupported) {
                                return;
                            }
                            // Reads holder.cardData at tap time and passes the tapped cover index
                            // as the position, unlike the fixed 0 used by the other item-click
                            // listeners.
                            if (actionListener != null) {
                                EssayCardViewHolder4CircleDetail holder = EssayCardViewHolder4CircleDetail.this;
                                callItemClick(holder, holder.cardData, position, likeImage, commentCount, null, null);
                            }
                        }
                    });
                    imageListView.swapAdapter(adapter, false);
                    singleImageView.setVisibility(View.GONE);
                    // Clearing the controller drops any image loaded for an earlier single-image
                    // card.
                    singleImageView.setController(null);
                    imageListView.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            singleImageView.setVisibility(View.GONE);
            singleImageView.setController(null);
            imageListView.setVisibility(View.GONE);
        }
        // The text is trimmed only for display; the emptiness check runs on the untrimmed string,
        // so whitespace-only text shows an empty but visible content view.
        if (!TextUtils.isEmpty(cardData.getText())) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(cardData.getText().trim());
        } else {
            contentView.setVisibility(View.GONE);
        }
        bindDescription();
        String footerText = cardData.getFooterText();
        String category = cardData.getCategory();
        // The question row needs both footer text and category; the category becomes the user id
        // that its listener places in the page request.
        if (!TextUtils.isEmpty(footerText) && !TextUtils.isEmpty(category)) {
            questionLayout.setVisibility(View.VISIBLE);
            questionView.setText(footerText);
            questionLayout.setOnClickListener(new EssayCardViewHolder4CircleDetail$9(this, category));
        }
        cardData.setSubtitle("area_comment_outside");
        // The second comment row is filled only when the first one is; both rows start hidden from
        // the reset, and each bindCommentText call makes its row visible.
        if (!TextUtils.isEmpty(cardData.getUpdatedAt()) && !TextUtils.isEmpty(cardData.getCreatedAt())) {
            bindCommentText(commentOneView, cardData.getCreatedAt(), cardData.getUpdatedAt(), cardData.isVisible(), cardData.getExtra());
            if (!TextUtils.isEmpty(cardData.getUserNickname()) && !TextUtils.isEmpty(cardData.getUserAvatar())) {
                bindCommentText(commentTwoView, cardData.getUserAvatar(), cardData.getUserNickname(), cardData.isDeleted(), cardData.getUserId());
            }
        }
        // A count of zero or less blanks the text. Otherwise a separate string getter supplies the
        // text shown, not the number; the two counts below follow the same rule.
        if (cardData.getPriority() <= 0) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(cardData.getSource());
        }
        if (cardData.getType() <= 0) {
            commentCountView.setText("");
        } else {
            commentCountView.setText(cardData.getLocation());
        }
        likeView.setSelected(cardData.isTop());
        if (cardData.getCount() <= 0) {
            likeCountTextView.setText("");
        } else {
            likeCountTextView.setText(cardData.getSummaryText());
        }
        likeIconView.setSelected(cardData.isEssence());
        // Fresh listener objects replace those from the last bind; each captures this holder, and
        // some also capture the like image, comment count or more icon view.
        avatarView.setOnClickListener(new EssayCardViewHolder4CircleDetail$10(this));
        userInfoLayout.setOnClickListener(new EssayCardViewHolder4CircleDetail$11(this));
        commentLayout.setOnClickListener(new EssayCardViewHolder4CircleDetail$12(this, likeImage, commentCount));
        commentLayoutOne.setOnClickListener(new EssayCardViewHolder4CircleDetail$13(this));
        commentLayoutTwo.setOnClickListener(new EssayCardViewHolder4CircleDetail$14(this, likeImage, commentCount));
        shareLayout.setOnClickListener(new EssayCardViewHolder4CircleDetail$15(this));
        moreIconView.setOnClickListener(new EssayCardViewHolder4CircleDetail$16(this, moreIcon));
        itemView.setOnClickListener(new EssayCardViewHolder4CircleDetail$2(this, likeImage, commentCount));
        descriptionView.setOnClickListener(new EssayCardViewHolder4CircleDetail$3(this, likeImage, commentCount));
    }

    /**
     * Refreshes only the rank, the like count text and the like icon's selected state; the
     * listeners from the last full bind stay set and read the new cardData at tap time.
     */
    private void bindPartialData(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 65818).isSupported) {
            return;
        }
        this.cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (cardData == null) return;
        cardData.setRank(position);
        if (cardData.getCount() <= 0) {
            likeCountTextView.setText("");
        } else {
            likeCountTextView.setText(cardData.getSummaryText());
        }
        likeIconView.setSelected(cardData.isEssence());
    }

    /**
     * Builds the description from an optional clickable prefix followed by the rich-text content.
     * It passes the result with a trailing ellipsis string to setTextWithExpand, or hides the view
     * when both parts are empty.
     */
    private void bindDescription() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65815).isSupported) {
            return;
        }
        SpannableBuilder builder = new SpannableBuilder();
        if (!TextUtils.isEmpty(cardData.getPrefix())) {
            // The prefix span at size 16 gets EssayCardViewHolder4CircleDetail$4 as its click
            // handler, which reports the card's suffix.
            SpanUtils.appendClickableStyledText(builder, cardData.getPrefix() + "", 16, Color.parseColor(""), false,
                    new EssayCardViewHolder4CircleDetail$4(this));
        }
        if (!TextUtils.isEmpty(cardData.getContent())) {
            TextRange textRange1 = new TextRange(Color.parseColor(""), 16);
            TextRange textRange2 = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder spanBuilder = new SpanConfigBuilder(textRange1, textRange2);
            // Content is parsed together with the card's tag; an empty parse result adds nothing
            // to the builder.
            SpannableBuilder spannable = LinkParser.parseRichText(cardData.getContent(), cardData.getTag(), spanBuilder, new GlobalListenerHolder());
            if (!TextUtils.isEmpty(spannable)) {
                builder.append(spannable);
            }
        }
        // Empty when the card has neither prefix nor content, or when the content parsed to
        // nothing.
        if (!TextUtils.isEmpty(builder)) {
            descriptionView.setTextWithExpand(builder, "... ");
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the badge first, then shows it only when the card has a user title. Each color is
     * parsed in its own try, so a bad background value does not affect the font color.
     */
    private void bindTitle(CircleFeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 65814).isSupported) {
            return;
        }
        titleBadgeLayout.setVisibility(View.GONE);
        if (data == null) return;
        UserTitle userTitle = data.getUserTitle();
        if (userTitle != null) {
            titleBadgeLayout.setVisibility(View.VISIBLE);
            int backgroundColor;
            try {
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
            Drawable drawable = titleBadgeLayout.getBackground();
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views that share the same background drawable.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable.mutate()).setColor(backgroundColor);
                titleBadgeLayout.setBackground(drawable);
            }
            // The badge icon is shown only when the title has an icon URL; otherwise it is hidden,
            // so a recycled holder does not keep an old icon.
            if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                titleBadgeIcon.setVisibility(View.VISIBLE);
                titleBadgeIcon.setImageURI(userTitle.getIconUrl());
            } else {
                titleBadgeIcon.setVisibility(View.GONE);
            }
            titleBadgeText.setTextColor(textColor);
            titleBadgeText.setText(userTitle.getName());
        }
    }

    /**
     * Without a user title, the name's width limit is lifted at once. With one, the limit is
     * computed in a posted runnable, after the parent layout has a measured width.
     */
    private void adjustTitleWidth(View parentLayout, View badgeContainer, TextView titleTextView, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{parentLayout, badgeContainer, titleTextView, userTitle}, this, quickRedirect, false, 65825).isSupported) {
            return;
        }
        if (titleTextView != null && userTitle == null) {
            titleTextView.setMaxWidth(Integer.MAX_VALUE);
        }
        if (parentLayout == null || badgeContainer == null || titleTextView == null || userTitle == null) return;
        // The runnable captures the views and the title passed in, not cardData, so a later rebind
        // does not change which title it measures.
        parentLayout.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65773).isSupported) {
                    return;
                }
                try {
                    int totalWidth = parentLayout.getMeasuredWidth();
                    int otherElementsWidth = 0;

                    ViewGroup.LayoutParams params = badgeContainer.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        otherElementsWidth += ((LinearLayout.LayoutParams) params).leftMargin;
                    }
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        // Example: a 4-character name with charWidth 24 and titleExtraWidth 48
                        // reserves 4×24+48=144 px. With an 8 px left margin and a 24 px icon in a
                        // 600 px parent, the name may take 600−(8+144+24)=424 px.
                        otherElementsWidth += userTitle.getName().length() * charWidth + titleExtraWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        otherElementsWidth += iconWidth;
                    }

                    int shouldShowWidth = totalWidth - otherElementsWidth;
                    // When the reserved width reaches or exceeds the parent width, the existing
                    // max width is left as it is, including a limit set for an earlier card.
                    if (shouldShowWidth > 0) {
                        titleTextView.setMaxWidth(shouldShowWidth);
                        parentLayout.requestLayout();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports a tap with its position and a fresh card state listener; the position is 0 except
     * for cover taps, which pass the tapped index.
     */
    final void onItemClick(CircleCardData data, int position, ImageView likeImage, TextView replyCount, ImageView refreshImage, TextView status) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position), likeImage, replyCount, refreshImage, status}, this, quickRedirect, false, 65827).isSupported) {
            return;
        }
        if (actionListener != null) {
            actionListener.onCardIndexAction(data, position, createCardAction(data, likeImage, replyCount, refreshImage, status, null, null));
        }
    }

    private void onImageClick(CircleCardData data, ImageView likeImage, TextView replyCount) {
        if (PatchProxy.proxy(new Object[]{data, likeImage, replyCount}, this, quickRedirect, false, 65816).isSupported) {
            return;
        }
        // Taps while the like animation is running are dropped without any callback.
        if (actionListener != null && !likeAnimationView.isAnimating()) {
            actionListener.onCardStateChange(data, createCardAction(data, likeImage, replyCount, null, null, null, null));
        }
    }

    /**
     * A new state listener object is made on each call, so no listener is shared between taps.
     */
    final CircleCardCallback.CardStateListener createCardAction(CircleCardData data, ImageView likeImage, TextView replyCount, ImageView refreshImage, TextView status, ImageView moreImage, TextView extTv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, likeImage, replyCount, refreshImage, status, moreImage, extTv}, this, quickRedirect, false,
                65824);
        if (proxyResult.isSupported) {
            return (CircleCardCallback.CardStateListener) proxyResult.result;
        }
        return new CircleCardCallback.CardStateListener() {

        };
    }

    /**
     * Shows a comment row as the user name, an optional host tag and the parsed rich-text comment,
     * with size and color spans over the name and tag ranges. Each call sets a new click listener
     * on the row.
     */
    private void bindCommentText(TextView textView, String username, String comment, boolean hostTag, String contentId) {
        if (PatchProxy.proxy(new Object[]{textView, username, comment, new Byte(hostTag ? (byte) 1 : (byte) 0), contentId}, this, quickRedirect, false, 65823).isSupported) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(username);
        if (hostTag) {
            builder.append("");
        }
        TextRange textRange1 = new TextRange(Color.parseColor(""), 12);
        TextRange textRange2 = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder spanBuilder = new SpanConfigBuilder(textRange1, textRange2);
        SpannableBuilder spannable = LinkParser.parseRichText(comment, contentId, spanBuilder, new GlobalListenerHolder());
        builder.append(spannable);
        // Example: a 5-character name gets the size and color spans over indices 0 to 5, so the
        // parsed comment after it keeps its own styling.
        int start = 0;
        int end = username.length();
        int flag = Spannable.SPAN_EXCLUSIVE_INCLUSIVE;
        Object nameSizeSpan = new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 12));
        builder.setSpan(nameSizeSpan, start, end, flag);
        Object nameColorSpan = new ForegroundColorSpan(Color.parseColor(""));
        builder.setSpan(nameColorSpan, start, end, flag);
        // The host tag spans start right after the name and end where the host tag text ends.
        if (hostTag) {
            start = username.length();
            end = (username + "").length();
            Object tagSizeSpan = new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 9.0f));
            builder.setSpan(tagSizeSpan, start, end, flag);
            Object tagBoldSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(tagBoldSpan, start, end, flag);
            Object tagBackgroundSpan = new TextBackgroundSpan(Color.parseColor(""), Color.parseColor(""), (int) DimenUtils.dip2Px(itemView.getContext(), 8));
            builder.setSpan(tagBackgroundSpan, start, end, flag);
            Object tagColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            builder.setSpan(tagColorSpan, start, end, flag);
        }
        textView.setText(builder);
        // Each call replaces any earlier listener on this row with a new one that reports
        // onCardSelected.
        textView.setOnClickListener(new EssayCardViewHolder4CircleDetail$8(this));
    }

    /**
     * Registered once on likeAnimationView in initViews and kept for the holder's lifetime.
     */
    Animator.AnimatorListener likeAnimatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 65774);
            if (proxyResult.isSupported) {
                return;
            }
            // Hides the static like icon while the animation view plays in its place.
            likeView.setVisibility(View.GONE);
            likeAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 65775);
            if (proxyResult.isSupported) {
                return;
            }
            likeView.setVisibility(View.VISIBLE);
            // Leaves the like icon selected after the animation, whatever the card's isTop state
            // was at bind time.
            likeView.setSelected(true);
            likeAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
