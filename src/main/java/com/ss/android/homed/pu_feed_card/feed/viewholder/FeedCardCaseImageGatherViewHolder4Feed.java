/*
 * Binds one FeedCardData into a case card in a feed list. bindItemTag reads the item, stores its
 * group id for impression tracking and calls bindCaseData. bindCaseData picks the single or multi
 * image view, sizes it, applies the plain or special theme and the avatar, then calls bindInfo for
 * the title, user info, score, badge, name, subtitle, favourite and card click. The stored
 * impressionId links bindItemTag to the start and stop of tracking on attach and detach. The group
 * id kept as nameView's tag lets the callback from createRefreshCallback rebind only a holder that
 * still shows its item.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.ss.android.homed.uikit.image.SSImageShowView;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.score.LottieScoreLayout;
import com.evsaria.android.utils.FontUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardCaseImageGatherViewHolder4Feed extends BaseFeedCardViewHolder {
    /**
     * Passed as the redirect argument to each PatchProxy.proxy call made by the holder's own
     * methods.
     */
    public static ChangeQuickRedirect quickRedirect51;
    private SimpleDraweeView badgeImageView;
    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomMiddleLayout;
    private LinearLayout bottomRightLayout;
    private ImageView favoriteIcon;
    private LinearLayout favoriteLayout;
    private TextView favoriteTextView;
    private FrameLayout imageFrame;
    private ImpressionTracker impressionHelper;
    /**
     * Starts as "-1", which the attach and detach checks treat like empty and "0", so no tracking
     * starts before bindItemTag stores a real group id.
     */
    private String impressionId = "-1";
    /**
     * Also carries the bound item's group id as its tag, set in bindInfo and read by the refresh
     * callback.
     */
    public TextView nameView;
    private TextView subtitleView;
    public ViewGroup scoreContainer;
    private TextView scoreView;
    private LottieScoreLayout scoreLayout;
    private SSImageShowView multiImageView;
    private TextView titleView;
    private SimpleDraweeView singleImageView;
    private AvatarView avatarView;
    private LinearLayout userInfoLayout;
    private TextView userRoleView;
    private TextView userNameView;
    private TextView userDescView;

    public FeedCardCaseImageGatherViewHolder4Feed(ViewGroup parent, boolean noDivider, int cardType, FeedCardActionListener adapter) {
        super(parent, 2131493152, cardType, adapter);
        // The tracker is tied to itemView and created before initViews; bindItemTag binds it, and
        // attach and detach start and stop it.
        this.impressionHelper = new ImpressionTracker(this.itemView);
        this.initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect51, false, 66990).isSupported) {
            return;
        } else {
            this.imageFrame = this.itemView.findViewById(2131296749);
            this.multiImageView = this.itemView.findViewById(2131296942);
            this.singleImageView = this.itemView.findViewById(2131296927);
            // Corner radii come from CardSizeHelper's top and bottom values and are set on the
            // single image view only.
            int radius = CardSizeHelper.getTopRadius(this.singleImageView.getContext());
            int bottomRadius = CardSizeHelper.getBottomRadius(this.singleImageView.getContext());
            FrescoRoundingUtil.setCornerRadii(this.singleImageView, radius, radius, bottomRadius, bottomRadius);
            this.titleView = this.itemView.findViewById(2131298903);
            this.nameView = this.itemView.findViewById(2131298921);
            this.avatarView = this.itemView.findViewById(2131296385);
            this.subtitleView = this.itemView.findViewById(2131298327);
            this.favoriteLayout = this.itemView.findViewById(2131297405);
            this.favoriteTextView = this.itemView.findViewById(2131298517);
            this.favoriteIcon = this.itemView.findViewById(2131296980);
            this.badgeImageView = this.itemView.findViewById(2131297046);
            this.userInfoLayout = this.itemView.findViewById(2131297418);
            // Hidden from the start; only bindUserInfo shows it, for special cards with a role
            // name.
            this.userInfoLayout.setVisibility(View.GONE);
            this.userNameView = this.userInfoLayout.findViewById(2131298595);
            this.userDescView = this.userInfoLayout.findViewById(2131298596);
            this.userRoleView = this.userInfoLayout.findViewById(2131298533);
            // Fonts are applied once here, not on each bind.
            FontUtil.applyDinBold(this.userNameView);
            FontUtil.applyDinRegular(this.userDescView);
            // The score views are looked up inside scoreContainer, so the layout must nest them
            // there.
            this.scoreContainer = this.itemView.findViewById(2131297347);
            this.scoreView = this.scoreContainer.findViewById(2131298801);
            this.scoreLayout = this.scoreContainer.findViewById(2131298092);
            this.bottomLeftLayout = this.itemView.findViewById(2131299337);
            this.bottomMiddleLayout = this.itemView.findViewById(2131299338);
            this.bottomRightLayout = this.itemView.findViewById(2131299339);
            return;
        }
    }

    @Override
    public void bindItemTag(int position, FeedDataSource collection) {
        if (PatchProxy.proxy(new Object[]{position, collection}, this, quickRedirect51, false, 66984).isSupported) {
            return;
        } else {
            super.bindItemTag(position, collection);
            // A null item returns before the impression id or views change, so the previous item's
            // content stays shown.
            FeedCardData feedCardData = (FeedCardData) collection.getItem(position);
            if (feedCardData == null) {
                return;
            } else {
                // The id is stored even when it is empty, "0" or "-1"; such an id is not bound
                // here and also keeps onViewAttachedToWindow from starting tracking.
                this.impressionId = feedCardData.getGroupId();
                if (!TextUtils.isEmpty(this.impressionId) && !TextUtils.equals(this.impressionId, "0") && !TextUtils.equals(this.impressionId, "-1")) {
                    // getData is cast to ImpressionData, so the item's payload must implement it.
                    this.impressionHelper.bind(this.impressionId, (ImpressionData) feedCardData.getData());
                }
                bindCaseData(feedCardData);
                return;
            }
        }
    }

    private void bindCaseData(FeedCardData itemData) {
        if (PatchProxy.proxy(new Object[]{itemData}, this, quickRedirect51, false, 66988).isSupported) {
            return;
        } else {
            // Style 1 marks the special variant, which changes the theme, the image size and
            // whether user info is shown.
            boolean isSpecial = itemData.getStyle() == 1;
            // Falls back to the single cover image unless the item is multi-image with at least
            // two preview URIs; a multi-image item with one URI still shows only its cover.
            if (!itemData.isMultiImage() || itemData.getPreviewUris() == null || itemData.getPreviewUris().length < 2) {
                this.singleImageView.setVisibility(View.VISIBLE);
                this.multiImageView.setVisibility(View.GONE);
                FrescoImageLoader.displayImageWithFlag(this.singleImageView, itemData.getCoverImage(), true);
                // Both branches size the shown view from the item's own width and height.
                this.resizeImage(this.singleImageView, isSpecial, itemData);
            } else {
                this.singleImageView.setVisibility(View.GONE);
                this.multiImageView.setVisibility(View.VISIBLE);
                this.multiImageView.setImageUris(itemData.getPreviewUris());
                this.resizeImage(this.multiImageView, isSpecial, itemData);
            }

            // Runs on every bind because a recycled holder may still carry the other style's
            // backgrounds and border.
            this.applyTheme(isSpecial);
            this.avatarView.setAvatarImage(itemData.getAvatarImage().mUri);
            this.avatarView.setVipImage(itemData.getVipImage().mUri);
            this.avatarView.setDecorationImage(itemData.getSmallDecorationUrl());
            this.bindInfo(itemData);
            return;
        }
    }

    private void bindInfo(FeedCardData itemData) {
        if (PatchProxy.proxy(new Object[]{itemData}, this, quickRedirect51, false, 66997).isSupported) {
            return;
        } else {
            // Title and user info are reset to hidden each bind so a recycled holder does not keep
            // the last item's views; the checks below show them again.
            this.titleView.setVisibility(View.GONE);
            this.userInfoLayout.setVisibility(View.GONE);
            if (itemData.getStyle() == 1) {
                this.bindUserInfo(itemData);
            }

            // isSpecial is passed as false here, so the score row is shown or hidden at once and
            // the animations in bindScore are not reached from this call.
            this.bindScore(itemData, false);
            if (!TextUtils.isEmpty(itemData.getTitle())) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(itemData.getTitle());
            }

            if (!TextUtils.isEmpty(itemData.getCoverTagIcon())) {
                this.badgeImageView.setImageURI(itemData.getCoverTagIcon());
                this.badgeImageView.setVisibility(View.VISIBLE);
            } else {
                this.badgeImageView.setVisibility(View.GONE);
            }

            // The tag lets a pending refresh check that this holder still shows the same item.
            this.nameView.setTag(itemData.getGroupId());
            // The media name wins over the signature; the chosen text is trimmed, and the name
            // view hides only when both are empty.
            if (!TextUtils.isEmpty(itemData.getMediaName()) || !TextUtils.isEmpty(itemData.getUserSignature())) {
                this.nameView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itemData.getMediaName())) {
                    this.nameView.setText(itemData.getMediaName().trim());
                } else {
                    this.nameView.setText(itemData.getUserSignature().trim());
                }
            } else {
                this.nameView.setVisibility(View.GONE);
            }

            // Set on every bind, even to an empty label, so no old subtitle remains.
            this.subtitleView.setText(itemData.getHouseCaseLabel());
            this.bindFavorite(itemData);
            // A fresh listener captures this item and replaces the one from the previous bind.
            this.itemView.setOnClickListener(new FeedCardCaseImageGatherViewHolder4Feed$1(this, itemData));
            return;
        }
    }

    private void applyTheme(boolean isSpecial) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isSpecial ? (byte) 1 : (byte) 0)}, this, quickRedirect51, false, 66986).isSupported) {
            return;
        } else {
            Resources resources = this.itemView.getResources();
            // Without resources the method returns, and the previous backgrounds and border stay.
            if (resources == null) {
                return;
            } else {
                if (isSpecial) {
                    this.bottomLeftLayout.setBackground(resources.getDrawable(2131230926));
                    this.bottomMiddleLayout.setBackground(resources.getDrawable(2131230927));
                    this.bottomRightLayout.setBackground(resources.getDrawable(2131230928));
                    // The border colour is set on the single image only. The multi-image view is
                    // left unchanged.
                    FrescoRoundingUtil.setBorderColor(this.singleImageView, Color.parseColor("#FFD2A96A"));
                } else {
                    // The plain style uses one drawable for both the middle and right bottom
                    // sections.
                    this.bottomLeftLayout.setBackground(resources.getDrawable(2131230960));
                    this.bottomMiddleLayout.setBackground(resources.getDrawable(2131100069));
                    this.bottomRightLayout.setBackground(resources.getDrawable(2131100069));
                    FrescoRoundingUtil.setBorderColor(this.singleImageView, Color.parseColor("#FFF7F7F7"));
                }

                return;
            }
        }
    }

    private void resizeImage(View view, boolean isSpecial, FeedCardData itemData) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isSpecial ? (byte) 1 : (byte) 0), itemData}, this, quickRedirect51, false, 66994).isSupported) {
            return;
        } else {
            // Width and height come straight from the item and become the view's layout size in
            // pixels.
            int width = itemData.getImageWidth();
            int height = itemData.getImageHeight();
            if (isSpecial) {
                // Keep the aspect ratio while leaving room for the special card's border.
                float rate = (float) height / (float) width;
                // For a 300 by 400 image the rate is 1.333; if 2 dp is 4 px, the width becomes 296
                // and the height (int)(296 * 1.333) = 394.
                width -= UIUtils.dpToPx(2);
                height = (int) ((float) width * rate);
            }

            // The existing layout params are changed in place, so requestLayout is needed for the
            // new size to take effect.
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            view.requestLayout();
            return;
        }
    }

    private void bindFavorite(FeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, quickRedirect51, false, 66991).isSupported) {
            return;
        } else if (data == null) {
            return;
        } else {
            // Any non-null item shows the favourite area; only the count text hides when it is
            // empty.
            this.favoriteLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getFavorCountText())) {
                this.favoriteTextView.setVisibility(View.GONE);
            } else {
                this.favoriteTextView.setVisibility(View.VISIBLE);
                this.favoriteTextView.setText(data.getFavorCountText());
            }

            // The icon's selected state mirrors whether the user has favourited the item.
            this.favoriteIcon.setSelected(data.isUserFavor());
            this.favoriteLayout.setOnClickListener(new FeedCardCaseImageGatherViewHolder4Feed$2(this, data));
            return;
        }
    }

    private void bindUserInfo(FeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, quickRedirect51, false, 66998).isSupported) {
            return;
        } else {
            // Without a role name the layout stays hidden, as bindInfo left it.
            if (!TextUtils.isEmpty(data.getRoleName())) {
                this.userInfoLayout.setVisibility(View.VISIBLE);
                this.userRoleView.setText(data.getRoleName());
                this.userNameView.setText(data.getMediaName());
                this.userDescView.setText(data.getUserDesc());
            }

            return;
        }
    }

    private void bindScore(FeedCardData itemData, boolean isSpecial) {
        if (PatchProxy.proxy(new Object[]{itemData, new Byte(isSpecial ? (byte) 1 : (byte) 0)}, this, quickRedirect51, false, 66999).isSupported) {
            return;
        } else if (itemData == null) {
            return;
        } else {
            FeedActionInfo info = itemData.getRelatedCard();
            // The score row appears only for a related card marked followed; otherwise it is
            // hidden, or animated out on the special path.
            if (info != null && info.getFollowed()) {
                // The row is as wide as the item's image width, before any special-card reduction
                // done in resizeImage.
                this.scoreContainer.getLayoutParams().width = itemData.getImageWidth();
                // The score layout is reset with 0 on every bind before the new listener is set.
                this.scoreLayout.updateScore(0, false);
                this.scoreView.setText(info.getName());
                // The lambda captures this item, so a star tap reports the item bound when the
                // listener was set, together with the tapped position.
                this.scoreLayout.setMOnStarClickListener((position) -> {
                    this.dispatchStarClick(itemData, position);
                });
                if (isSpecial) {
                    // On the special path a verified card shows the row at once, while an
                    // unverified one slides it in.
                    if (info.isVerified()) {
                        this.scoreContainer.setVisibility(View.VISIBLE);
                    } else {
                        this.animateScoreIn();
                    }
                } else {
                    this.scoreContainer.setVisibility(View.VISIBLE);
                }
            } else if (isSpecial) {
                this.animateScoreOut();
            } else {
                // The plain path hides the row at once, without animation.
                this.scoreContainer.setVisibility(View.GONE);
            }

        }
    }

    private void dispatchStarClick(FeedCardData itemData, int position) {
        if (PatchProxy.proxy(new Object[]{itemData, position}, this, quickRedirect51, false, 66983).isSupported) {
            return;
        } else {
            // With no adapter the star tap is ignored.
            if (this.adapter != null) {
                this.adapter.onFeedCardDataAt(itemData, position);
            }

        }
    }

    private void animateScoreIn() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect51, false, 66993).isSupported) {
            return;
        } else {
            // The row rises from 60 dp below to its place while fading from 0 to 1, both over 300
            // ms.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.scoreContainer, "translationY", new float[]{(float) UIUtils.dpToPx(60), 0.0F});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.scoreContainer, "alpha", new float[]{0.0F, 1.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{translateAnimator, alphaAnimator});
            animatorSet.setDuration(300L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66976).isSupported) {
                        return;
                    } else {
                        super.onAnimationStart(animation);
                        // The start values and VISIBLE are set as the animation starts, so a row
                        // that was gone appears low and transparent rather than in place.
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setTranslationY((float) UIUtils.dpToPx(60));
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setAlpha(0.0F);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66977).isSupported) {
                        return;
                    } else {
                        super.onAnimationEnd(animation);
                        // End and cancel both pin the final position and full opacity, so an
                        // interrupted slide-in still leaves the row fully shown.
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setTranslationY(0.0F);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setAlpha(1.0F);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66975).isSupported) {
                        return;
                    } else {
                        super.onAnimationCancel(animation);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setTranslationY(0.0F);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setAlpha(1.0F);
                    }
                }
            });
            animatorSet.start();
        }
    }

    private void animateScoreOut() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect51, false, 66996).isSupported) {
            return;
        } else if (this.scoreContainer.getVisibility() == View.VISIBLE) {
            // The reverse of animateScoreIn: from its place to 60 dp lower and from opaque to
            // transparent over 300 ms.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.scoreContainer, "translationY", new float[]{0.0F, (float) UIUtils.dpToPx(60)});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.scoreContainer, "alpha", new float[]{1.0F, 0.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{translateAnimator, alphaAnimator});
            animatorSet.setDuration(300L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66979).isSupported) {
                        return;
                    } else {
                        super.onAnimationStart(animation);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setTranslationY(0.0F);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setAlpha(1.0F);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66980).isSupported) {
                        return;
                    } else {
                        super.onAnimationEnd(animation);
                        // The row leaves the layout at the end, and cancel does the same so it
                        // never stays half faded.
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 66978).isSupported) {
                        return;
                    } else {
                        super.onAnimationCancel(animation);
                        FeedCardCaseImageGatherViewHolder4Feed.this.scoreContainer.setVisibility(View.GONE);
                    }
                }
            });
            animatorSet.start();
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect51, false, 67000).isSupported) {
            return;
        } else {
            super.onViewAttachedToWindow();
            // Uses the same test as bindItemTag, so tracking starts only for an id that was bound.
            if (!TextUtils.isEmpty(this.impressionId) && !TextUtils.equals(this.impressionId, "0") && !TextUtils.equals(this.impressionId, "-1")) {
                this.impressionHelper.startTracking();
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect51, false, 66995).isSupported) {
            return;
        } else {
            super.onViewDetachedFromWindow();
            // Same id test as on attach, so stop is only called for an id that passes it.
            if (!TextUtils.isEmpty(this.impressionId) && !TextUtils.equals(this.impressionId, "0") && !TextUtils.equals(this.impressionId, "-1")) {
                this.impressionHelper.stopTracking();
            }

        }
    }

    /**
     * Builds the callback that the favourite listener hands to the adapter's onFeedCardUpdate; a
     * supported PatchProxy result is returned in its place.
     */
    final FeedCardActionListener.ActionCallback createRefreshCallback(final FeedCardData data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, quickRedirect51, false, 67001);
        if (proxy.isSupported) {
            return (FeedCardActionListener.ActionCallback) proxy.result;
        }

        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            // Weak references let the item and the holder be collected while an update is pending;
            // run then finds null and does nothing.
            private WeakReference<FeedCardData> dataRef;
            private WeakReference<FeedCardCaseImageGatherViewHolder4Feed> holderRef;

            {
                this.dataRef = new WeakReference<>(data);
                // Refers to the enclosing holder, not to this callback object.
                this.holderRef = new WeakReference<>(FeedCardCaseImageGatherViewHolder4Feed.this);
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66982).isSupported) {
                    return;
                } else {
                    // Either reference may have been cleared by the time run is called.
                    final FeedCardData item = this.dataRef != null ? this.dataRef.get() : null;
                    FeedCardCaseImageGatherViewHolder4Feed holder = this.holderRef != null ? this.holderRef.get() : null;
                    // Only rebind when the holder has not been recycled for another item.
                    if (item != null && holder != null && Objects.equals(holder.nameView.getTag(), item.getGroupId())) {
                        final FeedCardCaseImageGatherViewHolder4Feed finalHolder = holder;
                        // The rebind is posted to the item view's message queue, so bindInfo runs
                        // on the UI thread even when run is called from another thread.
                        holder.itemView.post(new Runnable() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66981).isSupported) {
                                    return;
                                } else {
                                    // Only the info views are rebound: title, user info, score,
                                    // badge, name, subtitle, favourite and click; images and theme
                                    // stay as they are.
                                    finalHolder.bindInfo(item);
                                }
                            }
                        });
                    }

                }
            }
        };
    }
}
