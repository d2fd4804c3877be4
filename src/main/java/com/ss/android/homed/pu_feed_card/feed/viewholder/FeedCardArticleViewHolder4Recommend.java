/*
 * Binds one recommend article card into a feed item view and tracks its impressions. bindItemTag
 * is the entry point: it reads the card at the given position and binds it to the impression
 * tracker when the group id is usable. bindContent then sets the cover, background and avatar, and
 * calls bindInfo for the labels, title, subtitle and action row. bindInfo installs the item click
 * listener and bindActionButton installs the action-row listener, each capturing the current card.
 * Attach and detach start and stop tracking for the last bound id, and createRefreshCallback lets
 * the adapter re-run bindInfo later on the view's UI thread.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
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
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardArticleViewHolder4Recommend extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect quickRedirect50;

    public TextView titleView;
    private TextView statusView;
    private SimpleDraweeView coverImage;
    private SimpleDraweeView iconImage;
    private TextView typeLabel;
    private AvatarView avatarView;
    private TextView subtitleView;
    private LinearLayout actionLayout;
    private ImageView likeIcon;

    private LinearLayout metaLayout;
    private TextView metaTextView;
    private TextView metaLeftView;
    private TextView metaRightView;

    /**
     * Each icon is loaded on first use, by feed type 2 or 3, and kept for later binds of this
     * holder.
     */
    private Drawable blueLabelIcon;
    private Drawable tealLabelIcon;

    private LinearLayout layoutFirst, layoutSecond, layoutThird;
    private FrameLayout imageContainer;

    private ImpressionTracker impressionTracker;
    /**
     * Group id of the most recently bound card; the attach and detach hooks reuse it, so they act
     * on whatever card was bound last.
     */
    private String itemId;
    private TextView actionTextView;

    @Override
    public void bindItemTag(final int position, final FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{position, dataSource}, this, quickRedirect50, false, 66931).isSupported) {
            return;
        }
        // A null item returns early and leaves the views showing the previous card's content.
        final FeedCardData cardData = ((FeedCardData)dataSource.getItem(position));
        if (cardData == null) {
            return;
        }
        itemId = cardData.getGroupId();
        // Ids that are empty, "0" or "-1" count as no real item and never reach the tracker; the
        // same check gates starting and stopping tracking.
        if(!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0")
                && !TextUtils.equals(itemId, "-1")){
            impressionTracker.bind(cardData.getGroupId(), (ImpressionData)(cardData.getData()));
        }

        bindContent(cardData);
    }

    private void bindContent(FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66935).isSupported) {
            return;
        }
        // Feed type 1 selects the highlighted style: the cover is shrunk by 2 dp with its aspect
        // ratio kept, and the highlighted backgrounds and border are used.
        boolean highLight = cardData.getFeedType() == 1;

        // With no cover the whole image container is hidden and resizeCover is skipped, so the
        // container keeps its previous size.
        if (cardData.getCoverImage() == null) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImageWithFlag(coverImage, cardData.getCoverImage(), true);
            resizeCover(highLight, cardData);
        }

        applyBackground(highLight);

        avatarView.setAvatarImage(cardData.getAvatarImage().mUri);
        avatarView.setVipImage(cardData.getVipImage().mUri);
        avatarView.setDecorationImage(cardData.getSmallDecorationUrl());

        bindInfo(cardData);
    }

    private void bindInfo(final FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66941).isSupported) {
            return;
        }
        // Reset first because a recycled holder may still show the meta row, status or type label
        // of the previous card; each feed-type branch then turns on only what it needs.
        metaLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        typeLabel.setVisibility(View.GONE);
        // The tag records which card this view shows; the refresh callback compares it with its
        // own card's group id to detect a recycled holder.
        titleView.setTag(cardData.getGroupId());

        // Type 1 shows the meta row and any cover tag. Types 2 and 3 show the type label, each
        // with its own text colour and icon. Types 6 and 16 show the status text. Type 12 shows
        // only the cover tag. Any other type shows none of these.
        if (cardData.getFeedType() == 1) {
            bindMeta(cardData);
            bindBadge(cardData);
        } else if (cardData.getFeedType() == 2) {
            typeLabel.setVisibility(View.VISIBLE);
            metaLayout.setVisibility(View.GONE);
            typeLabel.setText(cardData.getUiLabelText());
            typeLabel.setTextColor(Color.parseColor("#3B77D8"));
            if (blueLabelIcon == null) {
                blueLabelIcon = itemView.getContext().getResources().getDrawable(2131231324);
            }
            // Compound drawables need explicit bounds before they are drawn; this icon is offset 2
            // px downward, unlike the type-3 icon.
            blueLabelIcon.setBounds(0, 2, blueLabelIcon.getMinimumWidth(), blueLabelIcon.getMinimumHeight());
            typeLabel.setCompoundDrawables(blueLabelIcon, null, null, null);
        } else if (cardData.getFeedType() == 3) {
            typeLabel.setVisibility(View.VISIBLE);
            metaLayout.setVisibility(View.GONE);
            typeLabel.setText(cardData.getUiLabelText());
            typeLabel.setTextColor(Color.parseColor("#FF007D8B"));
            if (tealLabelIcon == null) {
                tealLabelIcon = itemView.getContext().getResources().getDrawable(2131231298);
            }
            tealLabelIcon.setBounds(0, 0, tealLabelIcon.getMinimumWidth(), tealLabelIcon.getMinimumHeight());
            typeLabel.setCompoundDrawables(tealLabelIcon, null, null, null);
        } else if (cardData.getFeedType() == 6 || cardData.getFeedType() == 16) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(cardData.getUiLabelText());
        } else if (cardData.getFeedType() == 12) {
            metaLayout.setVisibility(View.GONE);
            bindBadge(cardData);
        }

        if (TextUtils.isEmpty(cardData.getUiLabelImage())) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageURI(Uri.parse(cardData.getUiLabelImage()));
        }

        // The title takes priority: content is shown only when the title is empty, and either one
        // is trimmed. When both are empty the title view is hidden.
        if (TextUtils.isEmpty(cardData.getTitle()) && TextUtils.isEmpty(cardData.getContent())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cardData.getTitle())) {
                titleView.setText(cardData.getTitle().trim());
            } else {
                titleView.setText(cardData.getContent().trim());
            }
        }

        subtitleView.setText(cardData.getHouseCaseLabel());
        bindActionButton(cardData);

        // view点击事件
        itemView.setOnClickListener(new FeedCardArticleViewHolder4Recommend$1(this, cardData));
    }

    /**
     * Shows the cover tag in the type label with a fixed colour and no icon, which clears any icon
     * left over from type 2 or 3. With no tag it hides the title view, but the title step later in
     * bindInfo decides the title's final visibility.
     */
    private void bindBadge(FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66934).isSupported) {
            return;
        }
        // 橙色标签
        if (!TextUtils.isEmpty(cardData.getCoverTags())) {
            typeLabel.setVisibility(View.VISIBLE);
            typeLabel.setTextColor(Color.parseColor("#FFAE621B"));
            typeLabel.setText(cardData.getCoverTags());
            typeLabel.setCompoundDrawables(null, null, null, null);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the meta row only when the label text is non-empty; otherwise the row stays hidden, as
     * bindInfo left it.
     */
    private void bindMeta(FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66942).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(cardData.getUiLabelText())) {
            metaLayout.setVisibility(View.VISIBLE);
            metaTextView.setText(cardData.getUiLabelText());
            metaLeftView.setText(cardData.getRecommendPrefix());
            metaRightView.setText(cardData.getRecommendSuffix());
        }
    }

    private void applyBackground(boolean highLight) {
        if (PatchProxy.proxy(new Object[]{new Byte(highLight ? (byte)1 : (byte)0)}, this, quickRedirect50, false, 66932).isSupported) {
            return;
        }
        Resources resources = itemView.getResources();
        // Without resources, no background or border is changed and the previous card's style
        // remains.
        if (resources == null) {
            return;
        }
        if (highLight) {
            layoutFirst.setBackground(resources.getDrawable(2131230926));
            layoutSecond.setBackground(resources.getDrawable(2131230927));
            layoutThird.setBackground(resources.getDrawable(2131230928));
            FrescoRoundingUtil.setBorderColor(coverImage, Color.parseColor("#FFD2A96A"));
        } else {
            layoutFirst.setBackground(resources.getDrawable(2131230960));
            layoutSecond.setBackground(resources.getDrawable(2131100069));
            layoutThird.setBackground(resources.getDrawable(2131100069));
            FrescoRoundingUtil.setBorderColor(coverImage, Color.parseColor("#FFF7F7F7"));
        }
    }

    /**
     * With resize set, the width loses 2 dp converted to pixels and the height follows the
     * original height-to-width ratio. For example, 300x400 with 2 dp = 4 px gives a ratio of
     * 1.3333, a width of 296 and a height of (int)394.67 = 394. Without resize, the card's size is
     * used as it is, and requestLayout applies the new params.
     */
    private void resizeCover(boolean resize, FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{new Byte(resize ? (byte)1 : (byte)0), cardData}, this, quickRedirect50, false, 66936).isSupported) {
            return;
        }
        int imageWidth = cardData.getImageWidth();
        int imageHeight = cardData.getImageHeight();
        if (resize) {
            float ratio = (float)imageHeight / imageWidth;
            imageWidth = imageWidth - UIUtils.dpToPx(2);
            imageHeight = (int)(ratio * imageWidth);
        }
        imageContainer.getLayoutParams().width = imageWidth;
        imageContainer.getLayoutParams().height = imageHeight;
        imageContainer.requestLayout();
    }

    private void bindActionButton(FeedCardData cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66938).isSupported) {
            return;
        }
        if (cardData == null) {
            return;
        }
        // A card that shows dislike hides the whole action row, but the click listener below is
        // set on the row in both cases.
        if (cardData.showDislike()) {
            actionLayout.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(cardData.getLikeCountText())) {
                actionTextView.setVisibility(View.GONE);
            } else {
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(cardData.getLikeCountText());
            }
            // The selected state mirrors the card's user-digg flag.
            likeIcon.setSelected(cardData.isUserDigg());
        }

        actionLayout.setOnClickListener(new FeedCardArticleViewHolder4Recommend$2(this, cardData));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect50, false, 66943).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Starts tracking only for a usable id, using the same check as bindItemTag.
        if(!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0")
                && !TextUtils.equals(itemId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect50, false, 66939).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        if(!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0")
                && !TextUtils.equals(itemId, "-1")){
            impressionTracker.stopTracking();
        }
    }

    /**
     * Returns a callback the adapter can run later. It keeps only weak references, so a pending
     * callback does not keep the holder or the card alive.
     */
    final FeedCardActionListener.ActionCallback createRefreshCallback(final FeedCardData cardData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardData}, this, quickRedirect50, false, 66944);
        if (proxyResult.isSupported) {
            return (FeedCardActionListener.ActionCallback) proxyResult.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            private WeakReference<FeedCardData> cardWeak = new WeakReference<FeedCardData>(cardData);
            private WeakReference<FeedCardArticleViewHolder4Recommend> holderWeak = new WeakReference<FeedCardArticleViewHolder4Recommend>(FeedCardArticleViewHolder4Recommend.this);

            @Override
            public void run() {
                FeedCardArticleViewHolder4Recommend holder;
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66930).isSupported) {
                    return;
                }
                FeedCardData card;
                // Either referent may already be collected; if so, nothing is refreshed.
                if (cardWeak != null) {
                    card = cardWeak.get();
                } else {
                    card = null;
                }
                if (holderWeak != null) {
                    holder = holderWeak.get();
                } else {
                    holder = null;
                }
                if (card != null && holder != null) {
                    // Objects.equals tolerates a null tag. A mismatch means the holder now shows
                    // another card, and rebinding would overwrite that card with stale data.
                    if (!Objects.equals(holder.titleView.getTag(), card.getGroupId())) {
                        // item已经换了，取消刷新
                        return;
                    }
                    final FeedCardArticleViewHolder4Recommend holderFinal = holder;
                    final FeedCardData cardFinal = card;
                    // Posting puts the rebind on the view's UI thread queue, so run itself may be
                    // called from any thread.
                    holder.itemView.post(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66929).isSupported) {
                                return;
                            }
                            holderFinal.bindInfo(cardFinal);
                        }
                    });
                }
            }
        };
    }

    protected FeedCardArticleViewHolder4Recommend() {
        super(null, 0, 0, null);
    }
}
