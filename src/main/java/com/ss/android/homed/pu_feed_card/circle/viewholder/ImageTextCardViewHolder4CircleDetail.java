/*
 * Shows one image-and-text card in a circle feed list and turns clicks on its parts into
 * callbacks. The constructor inflates the layout through the base class and initView looks up
 * every child view. bindData either rebinds everything through bindAll or, for a "fav" or "digg"
 * payload, refreshes only those counts. bindAll resets the optional parts, fills them from the
 * card and attaches the numbered click listener classes. Those listeners read the shared cardData
 * field at click time and call back through the static access methods into sendDiggEvent,
 * sendCommentEvent and buildCardAction. The digg animator listener swaps the static digg icon and
 * the Lottie view while the animation plays.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.datahelper.CircleCardData;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData;
import com.ss.android.homed.pu_feed_card.circle.span.TextBackgroundSpan;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class ImageTextCardViewHolder4CircleDetail extends BaseCircleArticleCardViewHolder {
    /**
     * Each PatchProxy check in this class returns early when the call is reported as supported,
     * and patched code supplies any result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView extraInfoText;
    private LinearLayout commentLayout;
    private TextView commentText;
    private TextView firstCommentText;
    private TextView secondCommentText;
    private LinearLayout commentButtonLayout;
    private TextView commentCountText;
    private LinearLayout diggLayout;
    private TextView diggCountText;
    private LinearLayout favLayout;
    private ImageView favIcon;
    private TextView favCountText;
    private ImageView moreIcon;
    private View divider;
    public ImageView diggIcon;
    public LottieAnimationView diggAnimation;
    /**
     * Holds the card last bound by bindAll, bindFav or bindDigg. The click listeners read it when
     * clicked, so a partial rebind also changes which card they act on.
     */
    public CircleFeedCardData cardData;
    /**
     * Pixel width assumed per user-title character, 12dp converted in initView.
     * adjustUserNameMaxWidth uses it with titlePadding and titleIconWidth to estimate how wide the
     * title badge is.
     */
    public int titleCharWidth;
    public int titlePadding;
    public int titleIconWidth;
    private LinearLayout userInfoLayout;
    private SuperAvatarView avatarView;
    private TextView userNameText;
    private LinearLayout descLayout;
    private TextView descText;
    private TextView contentText;
    private TextView labelText;
    private ImageView topIcon;
    private TextView topDescText;
    private LinearLayout userNameLayout;
    private LinearLayout userTitleLayout;
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;
    private LinearLayout contentLayout;
    private SimpleDraweeView coverImage;
    private TextView summaryText;

    /**
     * Created in the constructor before initView registers it on diggAnimation.
     */
    Animator.AnimatorListener diggAnimatorListener;

    // Accessors used by the click listener classes.
    static CircleCardCallback.CardStateListener access$1700(ImageTextCardViewHolder4CircleDetail detail,
            CircleCardData circleData, ImageView favIcon, TextView favCountText, ImageView diggIcon,
            TextView diggCountText, ImageView moreIcon, TextView commentCountText) {
        // Lets the listener classes reach buildCardAction. The eight arguments go on in the same
        // order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail, circleData, favIcon, favCountText, diggIcon,
                diggCountText, moreIcon, commentCountText}, null, changeQuickRedirect, true, 65954);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return detail.buildCardAction(circleData, favIcon, favCountText, diggIcon, diggCountText, moreIcon,
                commentCountText);
    }

    /**
     * Entry point for the digg-area listener. It passes straight on to sendDiggEvent, which is
     * skipped while the digg animation runs.
     */
    static void access$1800(ImageTextCardViewHolder4CircleDetail detail, CircleCardData circleData,
            ImageView diggIcon, TextView diggCountText) {
        if (PatchProxy.proxy(new Object[]{detail, circleData, diggIcon, diggCountText}, null, changeQuickRedirect,
                true, 65961).isSupported) {
            return;
        }
        detail.sendDiggEvent(circleData, diggIcon, diggCountText);
    }

    /**
     * Entry point for the content-block and root-view listeners. The four view arguments fill
     * favIcon, favCountText, diggIcon and diggCountText of sendCommentEvent in that order.
     */
    static void access$2000(ImageTextCardViewHolder4CircleDetail detail, CircleCardData circleData,
            ImageView favIcon, TextView favCountText, ImageView diggIcon, TextView diggCountText) {
        if (PatchProxy.proxy(new Object[]{detail, circleData, favIcon, favCountText, diggIcon, diggCountText}, null,
                changeQuickRedirect, true, 65951).isSupported) {
            return;
        }
        detail.sendCommentEvent(circleData, favIcon, favCountText, diggIcon, diggCountText);
    }

    public ImageTextCardViewHolder4CircleDetail(ViewGroup viewGroup, boolean isCircleDetail, int type,
            CircleCardCallback callback) {
        // The base class receives the layout resource, the type and the callback. isCircleDetail
        // is not used here.
        super(viewGroup, 2131493377, type, callback);
        this.diggAnimatorListener = new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 65908).isSupported) {
                    return;
                }
                // While the animation plays, only the Lottie view is visible in the digg slot.
                ImageTextCardViewHolder4CircleDetail.this.diggIcon.setVisibility(View.GONE);
                ImageTextCardViewHolder4CircleDetail.this.diggAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 65909).isSupported) {
                    return;
                }
                ImageTextCardViewHolder4CircleDetail.this.diggIcon.setVisibility(View.VISIBLE);
                // After the animation ends, the static icon returns in the selected state whatever
                // the card data says, until the next bind sets it from isTop.
                ImageTextCardViewHolder4CircleDetail.this.diggIcon.setSelected(true);
                ImageTextCardViewHolder4CircleDetail.this.diggAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
        // Must run after diggAnimatorListener is assigned, because initView registers that field
        // on diggAnimation. Reversing the order would register a null listener.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65955).isSupported) {
            return;
        }
        // titleIconWidth equals one character width. For example, at 3x density 12dp gives 36px
        // for both, and the 24dp padding gives 72px.
        this.titleCharWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 12.0F);
        this.titleIconWidth = this.titleCharWidth;
        this.titlePadding = (int) DimenUtils.dip2Px(itemView.getContext(), 24.0F);
        this.userInfoLayout = (LinearLayout) itemView.findViewById(2131297755);
        this.avatarView = (SuperAvatarView) itemView.findViewById(2131296385);
        this.userNameText = (TextView) itemView.findViewById(2131298327);
        this.descLayout = (LinearLayout) itemView.findViewById(2131297724);
        this.descText = (TextView) itemView.findViewById(2131298448);
        this.contentText = (TextView) itemView.findViewById(2131298382);
        this.labelText = (TextView) itemView.findViewById(2131298753);
        this.topIcon = (ImageView) itemView.findViewById(2131297175);
        this.topDescText = (TextView) itemView.findViewById(2131298378);
        this.userNameLayout = (LinearLayout) itemView.findViewById(2131297503);
        this.userTitleLayout = (LinearLayout) itemView.findViewById(2131297657);
        this.userTitleText = (TextView) itemView.findViewById(2131298975);
        this.userTitleIcon = (SimpleDraweeView) itemView.findViewById(2131297104);
        this.commentLayout = (LinearLayout) itemView.findViewById(2131297719);
        this.commentText = (TextView) itemView.findViewById(2131298479);
        this.contentLayout = (LinearLayout) itemView.findViewById(2131297696);
        this.coverImage = (SimpleDraweeView) itemView.findViewById(2131298120);
        this.summaryText = (TextView) itemView.findViewById(2131298326);
        this.extraInfoText = (TextView) itemView.findViewById(2131298320);
        this.firstCommentText = (TextView) itemView.findViewById(2131298396);
        this.secondCommentText = (TextView) itemView.findViewById(2131298399);
        this.commentButtonLayout = (LinearLayout) itemView.findViewById(2131297335);
        this.diggLayout = (LinearLayout) itemView.findViewById(2131297382);
        this.diggIcon = (ImageView) itemView.findViewById(2131296960);
        this.diggAnimation = (LottieAnimationView) itemView.findViewById(2131296965);
        // The animation view starts hidden. Only onAnimationStart makes it visible.
        this.diggAnimation.setVisibility(View.GONE);
        this.diggAnimation.addAnimatorListener(this.diggAnimatorListener);
        this.diggCountText = (TextView) itemView.findViewById(2131298480);
        this.commentCountText = (TextView) itemView.findViewById(2131298393);
        this.favLayout = (LinearLayout) itemView.findViewById(2131297417);
        this.favCountText = (TextView) itemView.findViewById(2131298532);
        this.favIcon = (ImageView) itemView.findViewById(2131296994);
        this.moreIcon = (ImageView) itemView.findViewById(2131297077);
        this.divider = itemView.findViewById(2131297703);
    }

    @Override
    public void bindData(int position, FeedDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, changeQuickRedirect, false, 65953).isSupported) {
            return;
        }
        // A null or empty payload list means a full rebind. Otherwise only the first payload is
        // read and must be a String. Any payload other than "fav" or "digg" leaves the views
        // untouched.
        if (payloads != null && payloads.size() != 0) {
            if (payloads != null && payloads.size() > 0) {
                String payload = (String) payloads.get(0);
                if ("fav".equals(payload)) {
                    bindFav(position, dataSource);
                } else if ("digg".equals(payload)) {
                    bindDigg(position, dataSource);
                }
            }
        } else {
            bindAll(position, dataSource);
        }
    }

    private void bindAll(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 65952).isSupported) {
            return;
        }
        // A recycled holder may still show a previous card's optional parts, so they are all
        // hidden first. Each one is shown again only when the new card has data for it.
        this.topIcon.setVisibility(View.GONE);
        this.topDescText.setVisibility(View.GONE);
        this.userTitleLayout.setVisibility(View.GONE);
        this.commentLayout.setVisibility(View.GONE);
        this.summaryText.setVisibility(View.GONE);
        this.extraInfoText.setVisibility(View.GONE);
        this.firstCommentText.setVisibility(View.GONE);
        this.secondCommentText.setVisibility(View.GONE);
        this.diggIcon.setVisibility(View.VISIBLE);
        this.diggAnimation.setVisibility(View.GONE);
        this.descLayout.setVisibility(View.GONE);
        this.descText.setVisibility(View.GONE);
        this.contentText.setVisibility(View.GONE);
        this.labelText.setVisibility(View.GONE);
        // The divider is hidden only under the last item. With a count of 5, position 4 has no
        // divider and positions 0 to 3 have one.
        if (position == dataSource.getCount() - 1) {
            this.divider.setVisibility(View.GONE);
        } else {
            this.divider.setVisibility(View.VISIBLE);
        }
        // If the item is null, the optional parts stay hidden and no new listeners are attached in
        // this call.
        this.cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (this.cardData != null) {
            this.cardData.setRank(position);
            // Clears the avatar's image controller first, so a card without a cover URI does not
            // keep showing the previous card's avatar.
            this.avatarView.getAvatar().setController(null);
            if (this.cardData.getCoverImage() != null && (! TextUtils.isEmpty(this.cardData.getCoverImage().mUri))) {
                this.avatarView.setAvatarImage(this.cardData.getCoverImage().mUri);
            }
            if (this.cardData.getAvatarImage() != null) {
                this.avatarView.setVipImage(this.cardData.getAvatarImage().mUri);
            }
            this.avatarView.setDecorationImage(this.cardData.getTime());
            this.userNameText.setText(this.cardData.getUrl());
            bindUserTitle(this.cardData);
            // descLayout becomes visible as soon as any one of the desc, content or label texts is
            // non-empty. With all three empty it stays hidden.
            if (! TextUtils.isEmpty(this.cardData.getViewText())) {
                this.descText.setText(this.cardData.getViewText());
                this.descLayout.setVisibility(View.VISIBLE);
                this.descText.setVisibility(View.VISIBLE);
            }
            if (! TextUtils.isEmpty(this.cardData.getShareText())) {
                this.contentText.setText(this.cardData.getShareText());
                this.descLayout.setVisibility(View.VISIBLE);
                this.contentText.setVisibility(View.VISIBLE);
            }
            if (! TextUtils.isEmpty(this.cardData.getBadgeText())) {
                this.labelText.setText(this.cardData.getBadgeText());
                this.labelText.setVisibility(View.VISIBLE);
                this.descLayout.setVisibility(View.VISIBLE);
            }
            // The top icon and the top description are exclusive. The badge text is only
            // considered when isLiked is false.
            if (this.cardData.isLiked()) {
                this.topIcon.setVisibility(View.VISIBLE);
            } else {
                if (! TextUtils.isEmpty(this.cardData.getBadgeIcon())) {
                    this.topDescText.setText(this.cardData.getBadgeIcon());
                    this.topDescText.setVisibility(View.VISIBLE);
                }
            }
            // The width cannot be measured yet during binding, so adjustUserNameMaxWidth posts its
            // work until after layout.
            adjustUserNameMaxWidth(this.userNameLayout, this.userTitleLayout, this.userNameText, this.cardData.getUserTitle());
            RoundingParams params = new RoundingParams();
            // Fresco's setCornersRadii takes top-left, top-right, bottom-right, bottom-left. Only
            // the two top corners are rounded here, from dimension resources.
            params.setCornersRadii(itemView.getContext().getResources().
                getDimensionPixelOffset(2131165355), itemView.getContext().getResources().getDimensionPixelOffset(2131165450), 0.0F, 0.0F);
            GenericDraweeHierarchy hierarchy = this.coverImage.getHierarchy();
            if (hierarchy != null) {
                hierarchy.setRoundingParams(params);
                hierarchy.setPlaceholderImage(itemView.getContext().getResources().getDrawable(2131231123));
                this.coverImage.setHierarchy(hierarchy);
            }
            List<ImageInfo> list = this.cardData.getImages();
            // Only the first image is shown. With a null or empty list, displayImage is not
            // called, so the cover keeps whatever it last displayed.
            if (list != null && list.size() > 0) {
                FrescoImageLoader.displayImage(this.coverImage, list.get(0));
            }
            if (! TextUtils.isEmpty(this.cardData.getText())) {
                this.summaryText.setText(this.cardData.getText());
                this.summaryText.setVisibility(View.VISIBLE);
            } else {
                this.summaryText.setVisibility(View.GONE);
            }
            String footerText = this.cardData.getFooterText();
            // The footer comment row appears only when both the footer text and this id are
            // non-empty. The id is then captured in the route built by the $1 listener.
            String userId = this.cardData.getCategory();
            if (! TextUtils.isEmpty(footerText) && (! TextUtils.isEmpty(userId))) {
                this.commentLayout.setVisibility(View.VISIBLE);
                this.commentText.setText(footerText);
                this.commentLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$1(this, userId));
            }
            this.cardData.setSubtitle("area_comment_outside");
            // The second comment line is only considered when the first one is shown. Each line
            // needs both of its strings to be non-empty.
            if ((!TextUtils.isEmpty(this.cardData.getUpdatedAt())) && (!TextUtils.isEmpty(this.cardData.getCreatedAt()))) {
                bindComment(firstCommentText, this.cardData.getCreatedAt(), this.cardData.getUpdatedAt(), this.cardData.isVisible(), this.cardData.getExtra());
                if ((!TextUtils.isEmpty(this.cardData.getUserNickname())) && (!TextUtils.isEmpty(this.cardData.getUserAvatar()))) {
                    bindComment(secondCommentText, this.cardData.getUserAvatar(), this.cardData.getUserNickname(), this.cardData.isDeleted(), this.cardData.getUserId());
                }
            }
            // A count of zero or less shows an empty label rather than a number. For example,
            // priority 0 shows "", while priority 3 shows the getSource text.
            if (this.cardData.getPriority() <= 0) {
                this.commentCountText.setText("");
            } else {
                this.commentCountText.setText(this.cardData.getSource());
            }
            if (this.cardData.getType() <= 0) {
                this.diggCountText.setText("");
            } else {
                this.diggCountText.setText(this.cardData.getLocation());
            }
            // The digg icon's selected state follows isTop on every full bind. This overrides the
            // selected state that onAnimationEnd forces.
            this.diggIcon.setSelected(this.cardData.isTop());
            if (this.cardData.getCount() <= 0) {
                this.favCountText.setText("");
            } else {
                this.favCountText.setText(this.cardData.getSummaryText());
            }
            this.favIcon.setSelected(this.cardData.isEssence());
            this.moreIcon.setTag(this.cardData.getTitle());
            this.diggIcon.setTag(this.cardData.getTitle());
            // New listener objects are created on every bind. Each captures only this holder and
            // the views it needs, and reads cardData when clicked.
            this.avatarView.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$6(this));
            this.userInfoLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$7(this));
            this.contentLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$8(this, this.diggIcon, this.diggCountText));
            this.commentButtonLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$9(this));
            // The digg area gets the same icon and count views that the animation and bindDigg
            // update.
            this.diggLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$10(this, this.diggIcon, this.diggCountText));
            this.favLayout.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$11(this));
            this.moreIcon.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$12(this, this.moreIcon));
            // The root view's listener is set last. Child views with their own listeners, above,
            // handle their own clicks instead.
            itemView.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$13(this, this.diggIcon, this.diggCountText));
        }
    }

    private void bindFav(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 65950).
            isSupported) {
            return;
        }
        // Replaces the shared cardData, so the click listeners attached by an earlier bindAll now
        // act on this card.
        this.cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (this.cardData != null) {
            this.cardData.setRank(position);
            // Uses the same zero-or-less rule as bindAll. A count of 0 clears the label, and a
            // positive count shows getSummaryText.
            if (this.cardData.getCount() <= 0) {
                this.favCountText.setText("");
            } else {
                this.favCountText.setText(this.cardData.getSummaryText());
            }
            this.favIcon.setSelected(this.cardData.isEssence());
        }
    }

    private void bindDigg(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 65957).
            isSupported) {
            return;
        }
        // A null item returns early and leaves the digg views as they were, although cardData is
        // now null.
        this.cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (this.cardData == null) {
            return;
        }
        // Uses the same rule as bindAll: a type of zero or less clears the count, otherwise
        // getLocation is shown.
        if (this.cardData.getType() <= 0) {
            this.diggCountText.setText("");
        } else {
            this.diggCountText.setText(this.cardData.getLocation());
        }
        this.diggIcon.setSelected(this.cardData.isTop());
    }

    private void bindUserTitle(CircleFeedCardData circleDataFromFeedData) {
        if (PatchProxy.proxy(new Object[]{circleDataFromFeedData}, this, changeQuickRedirect, false, 65948).
            isSupported) {
            return;
        }
        // Hidden first, so a null card or a null title leaves the badge hidden.
        this.userTitleLayout.setVisibility(View.GONE);
        if (circleDataFromFeedData == null) {
            return;
        }
        UserTitle userTitle = circleDataFromFeedData.getUserTitle();
        if (userTitle != null) {
            this.userTitleLayout.setVisibility(View.VISIBLE);
            int backgroundColor = 0;
            // Any exception from a malformed or missing background color falls back to a fixed
            // light gray. The text color below falls back to a fixed dark gray in the same way.
            try {
                backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("#F7F7F7");
            }

            int textColor = 0;
            try {
                textColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                textColor = Color.parseColor("#FF222222");
            }

            Drawable background = this.userTitleLayout.getBackground();
            if (background instanceof GradientDrawable) {
                // mutate gives this view its own drawable state, so recoloring does not change
                // other views built from the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
                gradientDrawable.setColor(backgroundColor);
                this.userTitleLayout.setBackground(gradientDrawable);
            }
            // The icon is shown only when its URL is non-empty, and hidden otherwise so a recycled
            // holder does not keep an old icon.
            if (! TextUtils.isEmpty(userTitle.getIconUrl())) {
                this.userTitleIcon.setVisibility(View.VISIBLE);
                this.userTitleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                this.userTitleIcon.setVisibility(View.GONE);
            }
            this.userTitleText.setTextColor(textColor);
            this.userTitleText.setText(userTitle.getName());
        }
    }

    // Limits the user name width so that the user title badge still fits beside it.
    private void adjustUserNameMaxWidth(final View parent, final View container, final TextView child, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{parent, container, child, userTitle}, this, changeQuickRedirect, false, 65960).
            isSupported) {
            return;
        }
        // All four arguments must be non-null. If any is missing, the user name keeps its current
        // max width.
        if (parent != null && container != null && child != null && userTitle != null) {
            // Posting defers the work until after layout, so getMeasuredWidth returns the measured
            // width of the parent row.
            parent.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65907).isSupported) {
                        return;
                    }
                    try {
                        int parentWidth = parent.getMeasuredWidth();
                        int containerWidth = 0;
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                            // Example: a parent 300px wide with leftMargin 8 and a 4-character
                            // name, using 36px per character, 72px padding and a 36px icon, gives
                            // 8 + 144 + 72 + 36 = 260. That leaves a max width of 40px.
                            containerWidth = ((LinearLayout.LayoutParams) layoutParams).leftMargin + 0;
                        }
                        if (! TextUtils.isEmpty(userTitle.getName())) {
                            containerWidth += userTitle.getName().length() * ImageTextCardViewHolder4CircleDetail.this.titleCharWidth
                                + ImageTextCardViewHolder4CircleDetail.this.titlePadding;
                        }
                        if (! TextUtils.isEmpty(userTitle.getIconUrl())) {
                            containerWidth += ImageTextCardViewHolder4CircleDetail.this.titleIconWidth;
                        }
                        int childMaxWidth = parentWidth - containerWidth;
                        // A zero or negative result leaves the name's max width unchanged, so it
                        // is never squeezed to nothing.
                        if (childMaxWidth > 0) {
                            child.setMaxWidth(childMaxWidth);
                            parent.requestLayout();
                        }
                    } catch (Throwable e) {
                        // Any failure while measuring is printed and does not reach the caller.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void sendCommentEvent(CircleCardData circleData, ImageView favIcon, TextView favCountText, ImageView diggIcon, TextView diggCountText) {
        if (PatchProxy.proxy(new Object[]{circleData, favIcon, favCountText, diggIcon, diggCountText}, this, changeQuickRedirect, false, 65959).
            isSupported) {
            return;
        }
        // Reports onCardUpdated with a state listener built from the four given views. The
        // moreIcon and commentCountText slots are null.
        if (actionListener != null) {
            actionListener.onCardUpdated(circleData, buildCardAction(circleData, favIcon, favCountText, diggIcon, diggCountText, null, null));
        }
    }

    private void sendDiggEvent(CircleCardData circleData, ImageView diggIcon, TextView diggCountText) {
        if (PatchProxy.proxy(new Object[]{circleData, diggIcon, diggCountText}, this, changeQuickRedirect, false, 65949).
            isSupported) {
            return;
        }
        // Skipped while the digg animation is running, so repeated taps during the animation send
        // no further events.
        if (actionListener != null && (!diggAnimation.isAnimating())) {
            // The digg icon and count view go into the favIcon and favCountText slots of
            // buildCardAction.
            actionListener.onCardStateChange(circleData, buildCardAction(circleData, diggIcon, diggCountText, null, null, null, null));
        }
    }

    final CircleCardCallback.CardStateListener buildCardAction(CircleCardData circleData, ImageView favIcon, TextView favCountText, ImageView diggIcon, TextView diggCountText, ImageView moreIcon, TextView commentCountText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{circleData, favIcon, favCountText, diggIcon, diggCountText, moreIcon, commentCountText}, this, changeQuickRedirect, false, 65958);
        if (proxy.isSupported) {
            return (CircleCardCallback.CardStateListener) proxy.result;
        }
        // Unless patched code answers, this returns a new listener with no overridden methods and
        // does not use the views passed in.
        return new CircleCardCallback.CardStateListener() {};
    }

    private void bindComment(TextView textView, String title, String content, boolean isHot, String targetUserId) {
        if (PatchProxy.proxy(new Object[]{textView, title, content, new Byte(isHot ? (byte) 1 : (byte) 0),
            targetUserId}, this, changeQuickRedirect, false, 65956).isSupported) {
            return;
        }
        // Made visible here, because bindAll hides both comment lines before deciding whether to
        // fill them.
        textView.setVisibility(View.VISIBLE);
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(title);
        // The two-character tag follows the title directly. Its range is title.length() to
        // title.length() + 2.
        if (isHot) {
            builder.append("热评");
        }

        TextRange atTextConfig = new TextRange(Color.parseColor("#FF3E72F9"), 12);
        TextRange poundTextConfig = new TextRange(Color.parseColor("#FF3E72F9"), 12);
        // The content is parsed into rich text with the at and pound configs, which are the same
        // color and size of 12. targetUserId is passed to the parser.
        builder.append(LinkParser.parseRichText(content, targetUserId,
            new SpanConfigBuilder(atTextConfig, poundTextConfig), new GlobalListenerHolder()));
        // The title gets 12dp dark text. For the title "Ann", the range is 0 to 3, and the tag
        // spans below cover 3 to 5.
        builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 12.0F)), 0,
            title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF222222")), 0,
            title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isHot) {
            // The tag gets 9dp bold white text on a background span with its own colors and an 8dp
            // value. It is styled apart from the title and the content.
            builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dip2Px(itemView.getContext(), 9.0F)),
                title.length(), (title + "热评").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), title.length(),
                (title + "热评").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextBackgroundSpan(Color.parseColor("#FF00C4C4"),
                Color.parseColor("#FFFFFFFF"), (int) DimenUtils.dip2Px(itemView.getContext(), 8.0F)), title.length(),
                (title + "热评").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                title.length(), (title + "热评").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(builder);
        // Clicking either comment line selects the card through the $5 listener, which reads
        // cardData at click time.
        textView.setOnClickListener(new ImageTextCardViewHolder4CircleDetail$5(this));
    }
}
