/*
 * Binds one circle-detail card row and routes its taps to the CircleCardCallback held as
 * actionListener. The constructor passes the layout to the base holder, and initViews looks up
 * every child view and computes the dp widths that adjustTitleWidth uses. bindData chooses between
 * a full bind through bindCardData and a partial refresh through bindLikeState, based on the
 * payload list. A full bind resets visibility, fills the row from the item and installs fresh
 * click listeners. Those listeners read the public currentItem field when tapped, so that field is
 * the state they share with this holder.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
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
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

/**
 * @Description 圈子帖子卡片
 */

public class VideoCardViewHolder4CircleDetail extends BaseCircleArticleCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One character of the user-title name counts as 12dp in adjustTitleWidth, which is 24px at a
     * density of 2.
     */
    public int charWidth;
    /**
     * Width allowed for the user-title icon; initViews sets it equal to charWidth.
     */
    public int iconWidth;
    /**
     * A fixed 24dp, added once per non-empty title name in adjustTitleWidth.
     */
    public int paddingWidth;
    private ImageView shareIcon;
    public ImageView favoriteIcon;
    public LottieAnimationView likeAnimationView;
    /**
     * Set on each bind from the data source and read by every click listener at tap time. It is
     * null after a bind whose item was null.
     */
    public CircleFeedCardData currentItem;
    private LinearLayout infoLayout;
    private TextView firstLineText;
    private TextView secondLineText;
    private TextView thirdLineText;
    private LinearLayout userTitleLayout;
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;
    private LinearLayout titleLayout;
    private LinearLayout avatarLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private ImageView verifiedIcon;
    private TextView descriptionText;
    private LinearLayout replyLayout;
    private LinearLayout commentLayout;
    private TextView replyText;
    private OverTextView contentText;
    private SimpleDraweeView pictureView;
    private ImageView pictureIcon;
    private TextView likeCountText;
    private View dividerView;
    private LinearLayout favoriteLayout;
    private LinearLayout favoriteCountLayout;
    private TextView favoriteCountText;
    private LinearLayout shareLayout;
    private TextView shareCountText;
    private ImageView likeIcon;
    private TextView tagOneText;
    private TextView tagTwoText;

    /**
     * Registered once in initViews. While the like animation plays it takes the place of
     * favoriteIcon, and when the animation ends the icon returns in its selected state.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 66058).isSupported) {
                return;
            }
            favoriteIcon.setVisibility(View.GONE);
            likeAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 66059).isSupported) {
                return;
            }
            favoriteIcon.setVisibility(View.VISIBLE);
            favoriteIcon.setSelected(true);
            likeAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    /**
     * Static bridge used by the share and share-icon listeners. Unless PatchProxy supplies a
     * result, it returns whatever buildActionArgs builds for the given item and views.
     */
    static CircleCardCallback.CardStateListener access$1700(VideoCardViewHolder4CircleDetail holder, CircleCardData data,
            ImageView iconView, TextView countView, ImageView secondIconView, TextView secondCountView,
            ImageView thirdIconView, TextView thirdCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, data, iconView, countView, secondIconView, secondCountView, thirdIconView, thirdCountView}, null, changeQuickRedirect, true, 66107);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return holder.buildActionArgs(data, iconView, countView, secondIconView, secondCountView, thirdIconView, thirdCountView);
    }

    /**
     * Bridge from the favorite-count listener to the private dispatchFavoriteAction; a supported
     * PatchProxy call returns before dispatching.
     */
    static void access$1800(VideoCardViewHolder4CircleDetail holder, CircleCardData data, ImageView iconView, TextView countView) {
        if (PatchProxy.proxy(new Object[]{holder, data, iconView, countView}, null, changeQuickRedirect, true, 66108).isSupported) {
            return;
        }
        holder.dispatchFavoriteAction(data, iconView, countView);
    }

    /**
     * Bridge from the favorite-row and whole-card listeners to the private dispatchCommentAction.
     */
    static void access$2000(VideoCardViewHolder4CircleDetail holder, CircleCardData data, ImageView iconView,
            TextView countView, ImageView secondIconView, TextView secondCountView) {
        if (PatchProxy.proxy(new Object[]{holder, data, iconView, countView, secondIconView, secondCountView}, null, changeQuickRedirect, true, 66105).isSupported) {
            return;
        }
        holder.dispatchCommentAction(data, iconView, countView, secondIconView, secondCountView);
    }

    public VideoCardViewHolder4CircleDetail(ViewGroup parent, boolean isDarkMode, int cardType, CircleCardCallback actionListener) {
        // initViews reads itemView, so it can run only after this super call.
        super(parent, 2131494080, cardType, actionListener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66104).isSupported) {
            return;
        }
        // The dp values are converted once per holder; adjustTitleWidth reads these pixel widths
        // on each bind.
        this.charWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 12f);
        this.iconWidth = this.charWidth;
        this.paddingWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 24f);
        avatarLayout = itemView.findViewById(2131297755);
        avatarView = itemView.findViewById(2131296385);
        nameText = itemView.findViewById(2131298327);
        infoLayout = itemView.findViewById(2131297724);
        firstLineText = itemView.findViewById(2131298448);
        secondLineText = itemView.findViewById(2131298382);
        thirdLineText = itemView.findViewById(2131298753);
        verifiedIcon = itemView.findViewById(2131297175);
        descriptionText = itemView.findViewById(2131298378);
        titleLayout = itemView.findViewById(2131297503);
        userTitleLayout = itemView.findViewById(2131297657);
        userTitleText = itemView.findViewById(2131298975);
        userTitleIcon = itemView.findViewById(2131297104);
        replyLayout = itemView.findViewById(2131297719);
        replyText = itemView.findViewById(2131298479);
        favoriteLayout = itemView.findViewById(2131297696);
        contentText = itemView.findViewById(2131298326);
        // LinkMovementMethod lets the clickable spans that bindDescription puts into contentText
        // receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        pictureView = itemView.findViewById(2131298120);
        pictureIcon = itemView.findViewById(2131297046);
        tagOneText = itemView.findViewById(2131298396);
        tagTwoText = itemView.findViewById(2131298399);
        commentLayout = itemView.findViewById(2131297335);
        favoriteCountLayout = itemView.findViewById(2131297382);
        favoriteIcon = itemView.findViewById(2131296960);
        likeAnimationView = itemView.findViewById(2131296965);
        // The animator listener is added here, once per holder, so repeated binds never register
        // it twice; the animation view starts hidden.
        likeAnimationView.setVisibility(View.GONE);
        likeAnimationView.addAnimatorListener(animatorListener);
        favoriteCountText = itemView.findViewById(2131298480);
        likeCountText = itemView.findViewById(2131298393);
        shareLayout = itemView.findViewById(2131297417);
        shareCountText = itemView.findViewById(2131298532);
        likeIcon = itemView.findViewById(2131296994);
        shareIcon = itemView.findViewById(2131297077);
        dividerView = itemView.findViewById(2131297703);
    }

    @Override
    public void bindData(final int position, final FeedDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, changeQuickRedirect, false, 66103).isSupported) {
            return;
        }
        // A null or empty payload list means a full rebind.
        if (payloads == null || payloads.size() == 0) {
            bindCardData(position, dataSource);
        } else if (payloads != null && payloads.size() > 0 && "".equals((String) payloads.get(0))) {
            bindLikeState(position, dataSource);
        }
    }

    /**
     * Hides the optional views and fills the row from the item at position, then replaces every
     * click listener. Nothing after the divider step runs when the item is null.
     */
    private void bindCardData(final int position, final FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 66102).isSupported) {
            return;
        }
        // 重置部分View隐藏
        verifiedIcon.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);
        pictureIcon.setVisibility(View.GONE);
        userTitleLayout.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        tagOneText.setVisibility(View.GONE);
        tagTwoText.setVisibility(View.GONE);
        favoriteIcon.setVisibility(View.VISIBLE);
        likeAnimationView.setVisibility(View.GONE);

        firstLineText.setVisibility(View.GONE);
        secondLineText.setVisibility(View.GONE);
        thirdLineText.setVisibility(View.GONE);

        // The last row has no divider: with 5 items, position 4 hides it and positions 0 to 3 show
        // it.
        if (position == dataSource.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        currentItem = (CircleFeedCardData) dataSource.getItem(position);
        if (currentItem == null) {
            return;
        }
        // The row's position is stored on the item on every bind.
        currentItem.setRank(position);
        // Clearing the controller first keeps a recycled row from showing the previous avatar when
        // this item has no cover image.
        avatarView.getAvatar().setController(null);
        if (currentItem.getCoverImage() != null && !TextUtils.isEmpty(currentItem.getCoverImage().mUri)) {
            avatarView.setAvatarImage(currentItem.getCoverImage().mUri);
        }
        if (currentItem.getAvatarImage() != null) {
            avatarView.setVipImage(currentItem.getAvatarImage().mUri);
        }
        avatarView.setDecorationImage(currentItem.getTime());
        nameText.setText(currentItem.getUrl());

        bindUserTitle(currentItem);

        // 第一行
        if (!TextUtils.isEmpty(currentItem.getViewText())) {
            firstLineText.setText(currentItem.getViewText());
            infoLayout.setVisibility(View.VISIBLE);
            firstLineText.setVisibility(View.VISIBLE);
        }

        // 第二行
        if (!TextUtils.isEmpty(currentItem.getShareText())) {
            secondLineText.setText(currentItem.getShareText());
            infoLayout.setVisibility(View.VISIBLE);
            secondLineText.setVisibility(View.VISIBLE);
        }

        // 第三行
        if (!TextUtils.isEmpty(currentItem.getBadgeText())) {
            thirdLineText.setText(currentItem.getBadgeText());
            thirdLineText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // 认证图标与描述文字只显示其一
        if (currentItem.isLiked()) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(currentItem.getBadgeIcon())) {
            descriptionText.setText(currentItem.getBadgeIcon());
            descriptionText.setVisibility(View.VISIBLE);
        }

        // 用户标签调整长度
        adjustTitleWidth(titleLayout, userTitleLayout, nameText, currentItem.getUserTitle());

        // bindDescription reads currentItem, so it must run after currentItem is assigned above.
        bindDescription();

        final List<ImageInfo> images = currentItem.getImages();
        // Only the first image is shown. Its pixel width comes from getLikeCount() and its height
        // from getCommentCount(), and requestLayout applies the changed params.
        if ((images != null) && (images.size() > 0)) {
            FrescoImageLoader.displayImage(pictureView, images.get(0));
            pictureView.setVisibility(View.VISIBLE);
            pictureView.getLayoutParams().width = currentItem.getLikeCount();
            pictureView.getLayoutParams().height = currentItem.getCommentCount();
            pictureView.requestLayout();
            pictureIcon.setVisibility(View.VISIBLE);
        }

        String footerText = currentItem.getFooterText();
        String category = currentItem.getCategory();
        // The reply row needs both strings, and the category becomes the userId of the listener's
        // user-info URI.
        if (!TextUtils.isEmpty(footerText) && !TextUtils.isEmpty(category)) {
            replyLayout.setVisibility(View.VISIBLE);
            replyText.setText(footerText);
            replyLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$1(this, category));
        }

        currentItem.setSubtitle("area_comment_outside");
        // tagTwoText is filled only inside this block, so it never shows unless tagOneText does.
        // Each call passes its non-empty first string as the tag name.
        if (!TextUtils.isEmpty(currentItem.getUpdatedAt()) && !TextUtils.isEmpty(currentItem.getCreatedAt())) {
            bindTagText(tagOneText, currentItem.getCreatedAt(), currentItem.getUpdatedAt(), currentItem.isVisible(), currentItem.getExtra());
            if (!TextUtils.isEmpty(currentItem.getUserNickname()) && !TextUtils.isEmpty(currentItem.getUserAvatar())) {
                bindTagText(tagTwoText, currentItem.getUserAvatar(), currentItem.getUserNickname(), currentItem.isDeleted(), currentItem.getUserId());
            }
        }

        // A zero or negative value leaves the count blank instead of showing 0; for example,
        // getPriority() 0 clears likeCountText.
        if (currentItem.getPriority() <= 0) {
            likeCountText.setText("");
        } else {
            likeCountText.setText(currentItem.getSource());
        }

        if (currentItem.getType() <= 0) {
            favoriteCountText.setText("");
        } else {
            favoriteCountText.setText(currentItem.getLocation());
        }
        // favoriteIcon's selected state follows isTop(), while likeIcon's follows isEssence() just
        // below.
        favoriteIcon.setSelected(currentItem.isTop());

        if (currentItem.getCount() <= 0) {
            shareCountText.setText("");
        } else {
            shareCountText.setText(currentItem.getSummaryText());
        }
        likeIcon.setSelected(currentItem.isEssence());
        // likeIcon2 is shareIcon, and the local likeIcon below is favoriteIcon, which shadows the
        // likeIcon field. Both icons carry the item's title as their tag.
        final ImageView likeIcon2 = shareIcon;
        likeIcon2.setTag(currentItem.getTitle());
        final ImageView likeIcon = favoriteIcon;
        final TextView likeCount = favoriteCountText;
        likeIcon.setTag(currentItem.getTitle());
        // Each bind installs new listener objects, replacing those from the previous bind on every
        // view.
        avatarView.setOnClickListener(new VideoCardViewHolder4CircleDetail$7(this));
        avatarLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$8(this));

        // The favorite row and the favorite-count row get the same favoriteIcon and
        // favoriteCountText pair but run different actions.
        favoriteLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$9(this, likeIcon, likeCount));
        commentLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$10(this));

        favoriteCountLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$11(this, likeIcon, likeCount));
        shareLayout.setOnClickListener(new VideoCardViewHolder4CircleDetail$12(this));

        shareIcon.setOnClickListener(new VideoCardViewHolder4CircleDetail$13(this, likeIcon2));

        itemView.setOnClickListener(new VideoCardViewHolder4CircleDetail$14(this, likeIcon, likeCount));
    }

    /**
     * Builds contentText from an optional clickable prefix followed by the rich text parsed from
     * getText(). The view is hidden when both parts are empty.
     */
    private void bindDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66099).isSupported) {
            return;
        }
        SpannableBuilder descriptionBuilder = new SpannableBuilder();
        if (!TextUtils.isEmpty(currentItem.getPrefix())) {
            // Tapping the prefix runs the suffix action in VideoCardViewHolder4CircleDetail$2.
            SpanUtils.appendClickableStyledText(descriptionBuilder, currentItem.getPrefix() + "", 16, Color.parseColor(""), false, new VideoCardViewHolder4CircleDetail$2(this));
        }
        String text = currentItem.getText();
        if (!TextUtils.isEmpty(text)) {
            TextRange appoint = new TextRange(Color.parseColor(""), 16);
            TextRange topic = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder spanConfig = new SpanConfigBuilder(appoint, topic);
            // getTag() is passed to the parser together with the text, and an empty parse result
            // is not appended.
            SpannableBuilder textBuilder = LinkParser.parseRichText(text, currentItem.getTag(), spanConfig, new GlobalListenerHolder());
            if (!TextUtils.isEmpty(textBuilder)) {
                descriptionBuilder.append(textBuilder);
            }
        }
        if (!TextUtils.isEmpty(descriptionBuilder)) {
            contentText.setTextWithExpand(descriptionBuilder, "... ");
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Partial refresh for the payload path. It updates currentItem, its rank, the share count and
     * the likeIcon selection, and leaves all other views and listeners as the last full bind set
     * them.
     */
    private void bindLikeState(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 66101).isSupported) {
            return;
        }
        currentItem = (CircleFeedCardData) dataSource.getItem(position);
        if (currentItem == null) {
            return;
        }
        currentItem.setRank(position);
        // Follows the same zero-or-negative rule as the full bind: a count of 0 blanks
        // shareCountText.
        if (currentItem.getCount() <= 0) {
            shareCountText.setText("");
        } else {
            shareCountText.setText(currentItem.getSummaryText());
        }
        likeIcon.setSelected(currentItem.isEssence());
    }

    /**
     * Hides the title first, so a null item or a null UserTitle leaves it hidden. Otherwise it
     * shows the title with its colors, an optional icon and the name.
     */
    private void bindUserTitle(CircleFeedCardData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 66098).isSupported) {
            return;
        }
        userTitleLayout.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        UserTitle titleBean = data.getUserTitle();
        if (titleBean != null) {
            userTitleLayout.setVisibility(View.VISIBLE);
            int backgroundColor;
            // A color string that Color.parseColor rejects, including null, sends control to the
            // catch branch.
            try {
                backgroundColor = Color.parseColor(titleBean.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("");
            }
            int fontColor;
            try {
                fontColor = Color.parseColor(titleBean.getFontColor());
            } catch (Exception e) {
                fontColor = Color.parseColor("");
            }
            Drawable background = userTitleLayout.getBackground();
            if (background instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so setting the color does not
                // change other views that share the same background resource.
                GradientDrawable solidBackground = (GradientDrawable) background.mutate();
                solidBackground.setColor(backgroundColor);
                userTitleLayout.setBackground(solidBackground);
            }
            // The icon view is hidden when no URL is given, so a recycled row does not keep an old
            // icon visible.
            if (!TextUtils.isEmpty(titleBean.getIconUrl())) {
                userTitleIcon.setVisibility(View.VISIBLE);
                userTitleIcon.setImageURI(titleBean.getIconUrl());
            } else {
                userTitleIcon.setVisibility(View.GONE);
            }
            userTitleText.setTextColor(fontColor);
            userTitleText.setText(titleBean.getName());
        }
    }

    /**
     * Caps nameText's width so that the name and the user title share titleLayout's measured
     * width. Nothing happens when any argument is null.
     */
    private void adjustTitleWidth(final View layoutView, final View adjustView, final TextView adjustBackView, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{layoutView, adjustView, adjustBackView, userTitle}, this, changeQuickRedirect, false, 66111).isSupported || layoutView == null || adjustView == null || adjustBackView == null || userTitle == null) {
            return;
        }
        // Posted so the measurement is taken after layout, because the measured width is 0 before
        // the first layout pass.
        layoutView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66057).isSupported) {
                    return;
                }
                try {
                    int layoutWidth = layoutView.getMeasuredWidth();
                    ViewGroup.LayoutParams paramsB = adjustView.getLayoutParams();
                    // Worked example at density 2 (charWidth 24px, paddingWidth 48px, iconWidth
                    // 24px): a leftMargin of 0, a 4-character name and an icon give 0 + 24 × 4 +
                    // 48 + 24 = 168. With a layout width of 600, otherWidth is 432 and becomes the
                    // name's max width.
                    int resWidth = 0 + (paramsB instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) paramsB).leftMargin : 0);
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        resWidth += (VideoCardViewHolder4CircleDetail.this.charWidth * userTitle.getName().length()) + VideoCardViewHolder4CircleDetail.this.paddingWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        resWidth += VideoCardViewHolder4CircleDetail.this.iconWidth;
                    }
                    final int otherWidth = layoutWidth - resWidth;
                    // When the title alone fills or exceeds the layout, nameText keeps whatever
                    // max width it had before.
                    if (otherWidth > 0) {
                        // 缩短左边，调整右边宽度
                        adjustBackView.setMaxWidth(otherWidth);
                        layoutView.requestLayout();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends onCardStateChange with a fresh state listener. Taps are dropped while
     * likeAnimationView is animating, so repeated taps during the animation send no further state
     * changes.
     */
    private void dispatchFavoriteAction(CircleCardData data, final ImageView iconView, final TextView countView) {
        if (PatchProxy.proxy(new Object[]{data, iconView, countView}, this, changeQuickRedirect, false, 66100).isSupported) {
            return;
        }
        if (actionListener == null || likeAnimationView.isAnimating()) {
            return;
        }
        actionListener.onCardStateChange(data, buildActionArgs(data, iconView, countView, null, null, null, null));
    }

    /**
     * Sends onCardUpdated with a state listener built from up to two icon and count pairs; nothing
     * happens without an actionListener.
     */
    private void dispatchCommentAction(CircleCardData data, final ImageView iconView, final TextView countView, final ImageView secondIconView, final TextView secondCountView) {
        if (PatchProxy.proxy(new Object[]{data, iconView, countView, secondIconView, secondCountView}, this, changeQuickRedirect, false, 66110).isSupported) {
            return;
        }
        if (actionListener == null) {
            return;
        }
        actionListener.onCardUpdated(data, buildActionArgs(data, iconView, countView, secondIconView, secondCountView, null, null));
    }

    /**
     * Unless PatchProxy supplies a result, returns a new CardStateListener whose anonymous body
     * declares no members, one instance per call.
     */
    final CircleCardCallback.CardStateListener buildActionArgs(final CircleCardData data, final ImageView iconView, final TextView countView, final ImageView secondIconView, final TextView secondCountView, final ImageView thirdIconView, final TextView thirdCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, iconView, countView, secondIconView, secondCountView, thirdIconView, thirdCountView}, this, changeQuickRedirect, false, 66109);
        if (result.isSupported) {
            return (CircleCardCallback.CardStateListener) result.result;
        }
        return new CircleCardCallback.CardStateListener() {
        };
    }

    /**
     * Writes drawableUrl as the tag name, then an optional marker when tagValid, then rich text
     * parsed from text and source, and attaches VideoCardViewHolder4CircleDetail$6 as the click
     * listener. Callers pass only non-empty drawableUrl values, which the length() calls below
     * need.
     */
    private void bindTagText(TextView tagText, String drawableUrl, String text, boolean tagValid, String source) {
        if (PatchProxy.proxy(new Object[]{tagText, drawableUrl, text, new Byte(tagValid ? (byte) 1 : (byte) 0), source}, this, changeQuickRedirect, false, 66106).isSupported) {
            return;
        }
        tagText.setVisibility(View.VISIBLE);
        SpannableBuilder builder = new SpannableBuilder();
        // tag的名字
        builder.append(drawableUrl);
        if (tagValid) {
            builder.append("");
        }

        // 后面的文字
        TextRange appoint = new TextRange(Color.parseColor(""), 12);
        TextRange topic = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder spanConfig = new SpanConfigBuilder(appoint, topic);
        builder.append(LinkParser.parseRichText(text, source, spanConfig, new GlobalListenerHolder()));

        // The first drawableUrl.length() characters, which form the tag name, get a 12dp size and
        // their own color; with a 4-character name the spans cover indices 0 to 4.
        builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dpToPx(itemView.getContext(), 12f)), 0, drawableUrl.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, drawableUrl.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // These spans all start at the end of the tag name, where the marker was appended.
        if (tagValid) {
            // 字体大小与粗细
            builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dpToPx(itemView.getContext(), 9f)), drawableUrl.length(), (drawableUrl + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), drawableUrl.length(), (drawableUrl + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // 背景色
            builder.setSpan(new TextBackgroundSpan(Color.parseColor(""), Color.parseColor(""), (int) DimenUtils.dpToPx(itemView.getContext(), 8f)), drawableUrl.length(), (drawableUrl + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // 颜色
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), drawableUrl.length(), (drawableUrl + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        tagText.setText(builder);
        // A new listener is created per call; tapping either tag reports the current item via
        // onCardSelected.
        tagText.setOnClickListener(new VideoCardViewHolder4CircleDetail$6(this));
    }
}
