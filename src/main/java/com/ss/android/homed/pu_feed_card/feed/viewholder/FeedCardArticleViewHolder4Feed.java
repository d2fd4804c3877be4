/*
 * Binds one article feed item to a reusable card view and reports clicks, likes and star scores to
 * the FeedCardActionListener held by the base class. bindItemTag is the entry point: it looks up
 * the item, records its group id for impression tracking, and calls bindData. bindData sets the
 * cover, frame size, border and avatar, then bindContent fills the text, labels, like area and
 * score bar according to the item's feed type. Because the holder is reused across items, each
 * bind step first resets the views it may change. A like action hands the listener a callback that
 * later rebinds the content only if the holder still shows the same group id, which bindContent
 * stores as the description view's tag.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.score.LottieScoreLayout;
import com.evsaria.android.utils.FontUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Views are looked up once in initView; the bind methods only change their visibility, text,
 * images and listeners.
 */
public class FeedCardArticleViewHolder4Feed extends BaseFeedCardViewHolder {
    /**
     * Static hook passed to every PatchProxy check in this class; the anonymous classes below each
     * declare their own.
     */
    public static ChangeQuickRedirect quickRedirect;

    public TextView descTextView;
    public ViewGroup scoreContainer;
    private TextView scoreTitleView;
    private LottieScoreLayout scoreLayout;
    /**
     * Group id of the bound item. It starts as "-1" so the tracking guards skip a holder that was
     * never bound; empty, "0" and "-1" all count as no id.
     */
    private String groupId;
    private TextView statusTextView;
    private SimpleDraweeView coverImageView;
    private SimpleDraweeView playIconView;
    private TextView filterTextView;
    private AvatarView avatarView;
    private TextView userNameView;
    private LinearLayout likeLayout;
    private TextView likeCountView;
    private ImageView likeIconView;
    private LinearLayout cardLayout;
    private TextView cardTitleView;
    private TextView cardDesc1View;
    private TextView cardDesc2View;
    private ImageView dislikeView;
    /**
     * Created on first use in bindContent and reused on later binds, together with
     * goodScoreDrawable.
     */
    private Drawable mediumScoreDrawable;
    private Drawable goodScoreDrawable;
    private LinearLayout cornerLayout;
    private LinearLayout border1Layout;
    private LinearLayout border2Layout;
    private FrameLayout frameContainer;
    /**
     * Built on itemView once per holder. It is bound to each valid group id in bindItemTag and
     * started or stopped as the view attaches or detaches.
     */
    private ImpressionTracker impressionTracker;

    /**
     * The base class inflates the card layout. initView must then run before any bind, because
     * every bind step dereferences the views it looks up.
     */
    public FeedCardArticleViewHolder4Feed(ViewGroup parent, boolean isDark, int viewType, FeedCardActionListener adapter) {
        super(parent, R.layout.feed_card_article_new, viewType, adapter);
        this.groupId = "-1";
        this.impressionTracker = new ImpressionTracker(this.itemView);
        initView();
    }

    private void initView() {
        // Each method after the constructor starts with this PatchProxy check: when it reports
        // isSupported, the method returns at once and skips its own body.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66910).isSupported) {
            return;
        }
        this.statusTextView = (TextView) this.itemView.findViewById(R.id.tv_status_txt);
        // Hidden by default; only feed types 6 and 16 show it in bindContent.
        this.statusTextView.setVisibility(View.GONE);
        this.coverImageView = (SimpleDraweeView) this.itemView.findViewById(R.id.sdv_article_cover);
        // Top and bottom radii come from CardSizeHelper separately, so the cover's upper and lower
        // corners can be rounded differently.
        int topRadius = CardSizeHelper.getTopRadius(this.coverImageView.getContext());
        int bottomRadius = CardSizeHelper.getBottomRadius(this.coverImageView.getContext());
        FrescoRoundingUtil.setCornerRadii(this.coverImageView, topRadius, topRadius, bottomRadius, bottomRadius);
        this.playIconView = (SimpleDraweeView) this.itemView.findViewById(R.id.sdv_video_play);
        this.filterTextView = (TextView) this.itemView.findViewById(R.id.tv_filter);
        this.descTextView = (TextView) this.itemView.findViewById(R.id.tv_article_desc1);
        this.avatarView = (AvatarView) this.itemView.findViewById(R.id.article_avatar);
        this.userNameView = (TextView) this.itemView.findViewById(R.id.tv_user_name);
        this.likeLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_like);
        this.likeCountView = (TextView) this.itemView.findViewById(R.id.tv_like_txt);
        this.likeIconView = (ImageView) this.itemView.findViewById(R.id.iv_like);
        this.cardLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_card);
        // Hidden by default; bindCard shows it only for feed type 1 with label text.
        this.cardLayout.setVisibility(View.GONE);
        this.cardDesc1View = (TextView) this.itemView.findViewById(R.id.tv_card_desc1);
        this.cardDesc2View = (TextView) this.itemView.findViewById(R.id.tv_card_desc2);
        this.cardTitleView = (TextView) this.itemView.findViewById(R.id.tv_card_title);
        this.dislikeView = (ImageView) this.itemView.findViewById(R.id.iv_article_circle_dislike);
        // The date part is bold and the time part regular, because they sit side by side in the
        // card.
        FontUtil.applyDinBold(this.cardDesc1View);
        FontUtil.applyDinRegular(this.cardDesc2View);
        this.scoreContainer = (ViewGroup) this.itemView.findViewById(R.id.layout_score_container);
        // The score title and star layout are children of scoreContainer, so they are looked up
        // inside it rather than in itemView.
        this.scoreTitleView = (TextView) this.scoreContainer.findViewById(R.id.tv_score_title);
        this.scoreLayout = (LottieScoreLayout) this.scoreContainer.findViewById(R.id.layout_lottie_score);
        this.cornerLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_article_card_corner);
        this.border1Layout = (LinearLayout) this.itemView.findViewById(R.id.ll_article_card_border1);
        this.border2Layout = (LinearLayout) this.itemView.findViewById(R.id.ll_article_card_border2);
        this.frameContainer = (FrameLayout) this.itemView.findViewById(R.id.layout_frame_container);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource feedDataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedDataSource}, this, quickRedirect, false, 66902).isSupported) {
            return;
        }
        // The base class tag is set before the item is read. A null item returns early and leaves
        // the previous content and groupId in place.
        super.bindItemTag(position, feedDataSource);
        FeedCardData feedCardData = (FeedCardData) feedDataSource.getItem(position);
        if (feedCardData == null) {
            return;
        }
        this.groupId = feedCardData.getGroupId();
        // Impressions are bound only for a real group id; empty, "0" and "-1" are skipped,
        // matching the attach and detach guards.
        if (!TextUtils.isEmpty(this.groupId) && !TextUtils.equals(this.groupId, "0") && !TextUtils.equals(this.groupId, "-1")) {
            this.impressionTracker.bind(this.groupId, (ImpressionData) feedCardData.getData());
        }
        bindData(feedCardData);
    }

    private void bindData(FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66907).isSupported) {
            return;
        }
        // Feed type 1 selects the bordered look here, and bindContent shows the card block for the
        // same type.
        boolean withBorder = feedCardData.getFeedType() == 1;
        // Without a cover the whole frame is hidden and its size is left as it was; the size is
        // recomputed only when a cover is shown.
        if (feedCardData.getCoverImage() == null) {
            this.frameContainer.setVisibility(View.GONE);
        } else {
            this.frameContainer.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImageWithFlag(this.coverImageView, feedCardData.getCoverImage(), true);
            updateFrameSize(withBorder, feedCardData);
        }
        updateBorder(withBorder);
        // The avatar and VIP image holders are dereferenced directly, so they must not be null for
        // any item.
        this.avatarView.setAvatarImage(feedCardData.getAvatarImage().mUri);
        this.avatarView.setVipImage(feedCardData.getVipImage().mUri);
        this.avatarView.setDecorationImage(feedCardData.getSmallDecorationUrl());
        bindContent(feedCardData);
    }

    private void bindContent(FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66916).isSupported) {
            return;
        }
        // Reset every optional label first, since a recycled holder may still show views from a
        // different feed type.
        this.cardLayout.setVisibility(View.GONE);
        this.statusTextView.setVisibility(View.GONE);
        this.filterTextView.setVisibility(View.GONE);
        // The group id tag marks which item this holder currently shows; the like callback
        // compares it before rebinding.
        this.descTextView.setTag(feedCardData.getGroupId());
        // Type 1 fills the card block and then the highlight label; type 12 shows only the
        // highlight. Types not listed here keep just the resets above.
        if (feedCardData.getFeedType() == 1) {
            bindCard(feedCardData);
            bindHighlight(feedCardData);
        } else if (feedCardData.getFeedType() == 2) {
            this.filterTextView.setVisibility(View.VISIBLE);
            this.filterTextView.setText(feedCardData.getUiLabelText());
            this.filterTextView.setTextColor(Color.parseColor("#3B77D8"));
            // Types 2 and 3 share the filter label but differ in text color and leading icon.
            if (this.mediumScoreDrawable == null) {
                this.mediumScoreDrawable = this.itemView.getContext().getResources().getDrawable(R.drawable.ic_score_medium);
            }
            // The top bound is 2 px instead of 0, so the icon is drawn two pixels shorter than its
            // minimum height.
            this.mediumScoreDrawable.setBounds(0, 2, this.mediumScoreDrawable.getMinimumWidth(), this.mediumScoreDrawable.getMinimumHeight());
            this.filterTextView.setCompoundDrawables(this.mediumScoreDrawable, null, null, null);
        } else if (feedCardData.getFeedType() == 3) {
            this.filterTextView.setVisibility(View.VISIBLE);
            this.filterTextView.setText(feedCardData.getUiLabelText());
            this.filterTextView.setTextColor(Color.parseColor("#FF007D8B"));
            if (this.goodScoreDrawable == null) {
                this.goodScoreDrawable = this.itemView.getContext().getResources().getDrawable(R.drawable.ic_score_good);
            }
            this.goodScoreDrawable.setBounds(0, 0, this.goodScoreDrawable.getMinimumWidth(), this.goodScoreDrawable.getMinimumHeight());
            this.filterTextView.setCompoundDrawables(this.goodScoreDrawable, null, null, null);
        } else if (feedCardData.getFeedType() == 6 || feedCardData.getFeedType() == 16) {
            this.statusTextView.setVisibility(View.VISIBLE);
            this.statusTextView.setText(feedCardData.getUiLabelText());
        } else if (feedCardData.getFeedType() == 12) {
            this.cardLayout.setVisibility(View.GONE);
            bindHighlight(feedCardData);
        }
        // An empty label image hides the play icon; otherwise the string is parsed as a URI and
        // loaded into it.
        if (TextUtils.isEmpty(feedCardData.getUiLabelImage())) {
            this.playIconView.setVisibility(View.GONE);
        } else {
            this.playIconView.setVisibility(View.VISIBLE);
            this.playIconView.setImageURI(Uri.parse(feedCardData.getUiLabelImage()));
        }
        // The title is preferred over the content, and either one is trimmed. The description is
        // hidden only when both are empty.
        if (TextUtils.isEmpty(feedCardData.getTitle()) && TextUtils.isEmpty(feedCardData.getContent())) {
            this.descTextView.setVisibility(View.GONE);
        } else {
            this.descTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedCardData.getTitle())) {
                this.descTextView.setText(feedCardData.getTitle().trim());
            } else {
                this.descTextView.setText(feedCardData.getContent().trim());
            }
        }
        this.userNameView.setText(feedCardData.getMediaName());
        bindLike(feedCardData);
        // A normal bind never animates the score bar; it snaps to its final visibility.
        bindScore(feedCardData, false);
        // The click listener is replaced on each bind, so a click always reports the item bound
        // last.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 66887).isSupported) {
                    return;
                }
                // The adapter may be null, in which case the click is ignored.
                if (FeedCardArticleViewHolder4Feed.this.adapter != null) {
                    FeedCardActionListener feedCardActionListener = FeedCardArticleViewHolder4Feed.this.adapter;
                    FeedCardData feedCardData2 = feedCardData;
                    feedCardActionListener.onFeedCardData(feedCardData2);
                }
            }
        });
    }

    private void bindHighlight(FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66906).isSupported) {
            return;
        }
        // Strategy info replaces the filter label text and clears any compound drawable that types
        // 2 or 3 set on a recycled holder.
        if (!TextUtils.isEmpty(feedCardData.getStrategyInfo())) {
            this.filterTextView.setVisibility(View.VISIBLE);
            this.filterTextView.setTextColor(Color.parseColor("#FFAE621B"));
            this.filterTextView.setText(feedCardData.getStrategyInfo());
            this.filterTextView.setCompoundDrawables(null, null, null, null);
            return;
        }
        // Without strategy info, the description view is hidden at this point.
        this.descTextView.setVisibility(View.GONE);
    }

    private void updateBorder(boolean withBorder) {
        if (PatchProxy.proxy(new Object[]{new Byte(withBorder ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 66903).isSupported) {
            return;
        }
        // If resources are unavailable, the backgrounds and border color stay as they were.
        Resources resources = this.itemView.getResources();
        if (resources == null) {
            return;
        }
        // The bordered look sets three layered backgrounds plus a cover border color; the plain
        // look keeps only the corner background and makes both border layers transparent.
        if (withBorder) {
            this.cornerLayout.setBackground(resources.getDrawable(R.drawable.bg_border_coner));
            this.border1Layout.setBackground(resources.getDrawable(R.drawable.bg_border_card1));
            this.border2Layout.setBackground(resources.getDrawable(R.drawable.bg_border_card2));
            FrescoRoundingUtil.setBorderColor(this.coverImageView, Color.parseColor("#FFD2A96A"));
            return;
        }
        this.cornerLayout.setBackground(resources.getDrawable(R.drawable.bg_border_coner_bound));
        this.border1Layout.setBackground(resources.getDrawable(R.color.transparent));
        this.border2Layout.setBackground(resources.getDrawable(R.color.transparent));
        FrescoRoundingUtil.setBorderColor(this.coverImageView, Color.parseColor("#FFF7F7F7"));
    }

    private void updateFrameSize(boolean withBorder, FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{new Byte(withBorder ? (byte) 1 : (byte) 0), feedCardData}, this, quickRedirect, false, 66908).isSupported) {
            return;
        }
        // The frame takes the image's own pixel size. The bordered case shrinks the width by 2 dp
        // and keeps the aspect ratio; the width must be positive for the ratio to be finite.
        int width = feedCardData.getImageWidth();
        int height = feedCardData.getImageHeight();
        if (withBorder) {
            // shrink by the border width while keeping the aspect ratio
            float ratio = (float) height / width;
            // Example: 300x400 with 2 dp = 6 px gives ratio 1.3333, width 294 and height (int)(294
            // × 1.3333) = 392.
            width -= UIUtils.dpToPx(2);
            height = (int) (width * ratio);
        }
        this.frameContainer.getLayoutParams().width = width;
        this.frameContainer.getLayoutParams().height = height;
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // be applied.
        this.frameContainer.requestLayout();
    }

    private void bindLike(FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66912).isSupported) {
            return;
        }
        if (feedCardData == null) {
            return;
        }
        // Showing dislike hides the whole like area, so the count and icon are left untouched in
        // that case.
        if (feedCardData.showDislike()) {
            this.dislikeView.setVisibility(View.VISIBLE);
            this.likeLayout.setVisibility(View.GONE);
        } else {
            this.dislikeView.setVisibility(View.GONE);
            this.likeLayout.setVisibility(View.VISIBLE);
            // An empty count text hides the count and shows only the icon.
            if (TextUtils.isEmpty(feedCardData.getLikeCountText())) {
                this.likeCountView.setVisibility(View.GONE);
            } else {
                this.likeCountView.setVisibility(View.VISIBLE);
                this.likeCountView.setText(feedCardData.getLikeCountText());
            }
            // The icon's selected state reflects whether the user already liked the item.
            this.likeIconView.setSelected(feedCardData.isUserDigg());
        }
        // The listener is set in both branches, even when the like area is hidden.
        this.likeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 66891).isSupported) {
                    return;
                }
                if (FeedCardArticleViewHolder4Feed.this.adapter != null) {
                    FeedCardActionListener feedCardActionListener = FeedCardArticleViewHolder4Feed.this.adapter;
                    // A fresh callback is created per click, and it captures this click's item.
                    feedCardActionListener.onFeedCardAction(feedCardData, FeedCardArticleViewHolder4Feed.this.createActionCallback(feedCardData));
                }
            }
        });
    }

    private void bindCard(FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66917).isSupported) {
            return;
        }
        // Without label text the card block stays hidden from the reset in bindContent.
        if (!TextUtils.isEmpty(feedCardData.getUiLabelText())) {
            this.cardLayout.setVisibility(View.VISIBLE);
            this.cardTitleView.setText(feedCardData.getUiLabelText());
            this.cardDesc1View.setText(feedCardData.getLabelDatePart());
            this.cardDesc2View.setText(feedCardData.getLabelTimePart());
        }
    }

    /**
     * Forwards the tapped star score and its item to the adapter; nothing happens if there is no
     * adapter.
     */
    private void onStarClick(FeedCardData feedCardData, int score) {
        if (PatchProxy.proxy(new Object[]{feedCardData, new Integer(score)}, this, quickRedirect, false, 66901).isSupported) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.onFeedCardDataAt(feedCardData, score);
        }
    }

    private void bindScore(final FeedCardData feedCardData, boolean animate) {
        if (PatchProxy.proxy(new Object[]{feedCardData, new Byte(animate ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 66918).isSupported) {
            return;
        }
        if (feedCardData == null) {
            return;
        }
        // The score bar shows only when action info exists and is visible. With animate true, the change
        // is animated; otherwise visibility is set at once.
        FeedActionInfo actionInfo = feedCardData.getRelatedCard();
        // The score bar shows only when related action info exists and isVerified is true.
        if (actionInfo == null || !actionInfo.isVerified()) {
            if (animate) {
                // hideScoreAnimated acts only on a visible bar, so an already hidden bar stays
                // hidden.
                hideScoreAnimated();
            } else {
                this.scoreContainer.setVisibility(View.GONE);
            }
        } else {
            // The bar is as wide as the cover image, so it lines up under it.
            this.scoreContainer.getLayoutParams().width = feedCardData.getImageWidth();
            // Stars are reset to zero without animation, so a recycled holder does not show a
            // previous item's score.
            this.scoreLayout.updateScore(0, false);
            this.scoreTitleView.setText(actionInfo.getName());
            // The listener is replaced each bind, so star taps go to the current item.
            this.scoreLayout.setMOnStarClickListener(score -> onStarClick(feedCardData, score));
            if (animate) {
                // When animating, an already followed item appears at once; only an unfollowed one
                // slides in.
                if (actionInfo.getFollowed()) {
                    this.scoreContainer.setVisibility(View.VISIBLE);
                } else {
                    showScoreAnimated();
                }
            } else {
                this.scoreContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showScoreAnimated() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66913).isSupported) {
            return;
        }
        // The bar rises from 60 dp below its place while fading from 0 to 1, with both animations
        // running together over 300 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.scoreContainer, "translationY", UIUtils.dpToPx(60), 0.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.scoreContainer, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        animatorSet.setDuration(300L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66894).isSupported) {
                    return;
                }
                super.onAnimationStart(animator);
                // The start values are applied before the bar is made visible, so its first frame
                // is already offset and transparent.
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setTranslationY((float) UIUtils.dpToPx(60));
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setAlpha(0.0f);
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66893).isSupported) {
                    return;
                }
                super.onAnimationCancel(animator);
                // Both cancel and end snap to the resting position and full opacity, so an
                // interrupted slide never leaves the bar half-shown.
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setTranslationY(0.0f);
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66895).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setTranslationY(0.0f);
                FeedCardArticleViewHolder4Feed.this.scoreContainer.setAlpha(1.0f);
            }
        });
        animatorSet.start();
    }

    private void hideScoreAnimated() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66915).isSupported) {
            return;
        }
        // The hide animation runs only when the bar is visible; otherwise the method does nothing.
        if (this.scoreContainer.getVisibility() == View.VISIBLE) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.scoreContainer, "translationY", 0.0f, UIUtils.dpToPx(60));
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.scoreContainer, "alpha", 1.0f, 0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofFloat, ofFloat2);
            animatorSet.setDuration(300L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66897).isSupported) {
                        return;
                    }
                    super.onAnimationStart(animator);
                    // The bar starts from its resting place at full opacity, then slides down 60
                    // dp and fades out over 300 ms.
                    FeedCardArticleViewHolder4Feed.this.scoreContainer.setTranslationY(0.0f);
                    FeedCardArticleViewHolder4Feed.this.scoreContainer.setAlpha(1.0f);
                    FeedCardArticleViewHolder4Feed.this.scoreContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66896).isSupported) {
                        return;
                    }
                    super.onAnimationCancel(animator);
                    // Both cancel and end set the bar to GONE, so an interrupted hide still ends
                    // hidden.
                    FeedCardArticleViewHolder4Feed.this.scoreContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 66898).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animator);
                    FeedCardArticleViewHolder4Feed.this.scoreContainer.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66919).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Tracking starts only when a real group id is bound, using the same rule as bindItemTag.
        if (!TextUtils.isEmpty(this.groupId) && !TextUtils.equals(this.groupId, "0") && !TextUtils.equals(this.groupId, "-1")) {
            this.impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66914).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Stopping uses the same guard as starting, so an unbound holder never stops a tracker it
        // did not start.
        if (!TextUtils.isEmpty(this.groupId) && !TextUtils.equals(this.groupId, "0") && !TextUtils.equals(this.groupId, "-1")) {
            this.impressionTracker.stopTracking();
        }
    }

    /**
     * Builds the callback passed with a like action. It holds the item and this holder only
     * through weak references, so a pending callback does not keep either alive. A supported
     * PatchProxy result is returned in its place.
     */
    final FeedCardActionListener.ActionCallback createActionCallback(final FeedCardData feedCardData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedCardData}, this, quickRedirect, false, 66920);
        if (proxy.isSupported) {
            return (FeedCardActionListener.ActionCallback) proxy.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            private WeakReference<FeedCardData> dataRef = new WeakReference<>(feedCardData);
            private WeakReference<FeedCardArticleViewHolder4Feed> holderRef = new WeakReference<>(FeedCardArticleViewHolder4Feed.this);

            @Override
            public void run() {
                FeedCardData data;
                FeedCardArticleViewHolder4Feed holder;
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66900).isSupported) {
                    return;
                }
                WeakReference<FeedCardData> weakReference = this.dataRef;
                // Either reference may already be cleared, in which case the callback does
                // nothing.
                if (weakReference != null) {
                    data = weakReference.get();
                } else {
                    data = null;
                }
                WeakReference<FeedCardArticleViewHolder4Feed> weakReference2 = this.holderRef;
                if (weakReference2 != null) {
                    holder = weakReference2.get();
                } else {
                    holder = null;
                }
                // rebind only if the holder still shows the same item
                if (data != null && holder != null && Objects.equals(holder.descTextView.getTag(), data.getGroupId())) {
                    final FeedCardArticleViewHolder4Feed targetHolder = holder;
                    final FeedCardData targetData = data;
                    // The rebind is posted to the item view's message queue instead of running
                    // inside run.
                    holder.itemView.post(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66899).isSupported) {
                                return;
                            }
                            // bindContent resets the labels, like state, score bar and listeners
                            // from the item's current fields; cover, border and frame size are
                            // left as they are.
                            targetHolder.bindContent(targetData);
                        }
                    });
                }
            }
        };
    }
}
