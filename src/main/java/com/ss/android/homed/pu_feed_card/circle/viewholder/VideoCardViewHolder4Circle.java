/*
 * Binds one circle-feed video card row and routes its taps to the CircleCardCallback. The
 * constructor looks up every child view once, in initViews. bindData then picks either a full bind
 * (bindItem) or, for a "join" or empty-string payload, a partial refresh of the join control or
 * the collect count. bindItem hides all optional views, stores the card in cardData and shows only
 * the parts whose data is present. It attaches a fresh VideoCardViewHolder4Circle$N listener to
 * each tappable view, and those listeners read cardData when tapped. Impression tracking is bound
 * per card, then started and stopped as the row attaches and detaches.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionTracker;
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

public class VideoCardViewHolder4Circle extends BaseCircleArticleCardViewHolder {
    /**
     * Shared by every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once, or returns proxy.result, without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private RelativeLayout userInfoLayout;
    private SuperAvatarView avatarView;
    private TextView userNameText;
    private LinearLayout infoLayout;
    private TextView viewCountText;
    private TextView shareCountText;
    private TextView badgeText;
    private TextView badgeIconText;
    private LinearLayout titleLayout;
    private LinearLayout userTitleLayout;
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;
    private LinearLayout contentLayout;
    private OverTextView contentText;
    private SimpleDraweeView coverImage;
    private ImageView playIcon;
    private LinearLayout circleLayout;
    private TextView circleNameText;
    private View joinDivider;
    private TextView joinText;
    private LinearLayout topicLayout;
    private TextView topicText;
    private TextView replyText;
    private TextView secondReplyText;
    private LinearLayout commentLayout;
    private TextView commentCountText;
    private LinearLayout diggLayout;
    private TextView diggCountText;
    private LinearLayout collectLayout;
    private ImageView collectIcon;
    private TextView collectCountText;
    private ImageView shareIcon;
    private View bottomDivider;
    public ImageView diggIcon;
    public LottieAnimationView diggAnimView;
    /**
     * The card from the most recent bindItem, bindJoin or bindCounts, and null if the data source
     * returned no item. The $N click listeners read it through the holder when a tap is handled,
     * so they act on the latest bind.
     */
    public CircleFeedCardData cardData;
    /**
     * Estimated pixel width of one user-title character, set from 12dp in initViews.
     * bindUserTitleLayout multiplies it by the title name's length.
     */
    public int nameCharWidth;
    /**
     * Extra width of 24dp, in pixels, that bindUserTitleLayout adds once for a non-empty
     * user-title name.
     */
    public int userTitlePadding;
    /**
     * Width reserved for the user-title icon; initViews sets it equal to nameCharWidth.
     */
    public int userTitleIconWidth;

    /**
     * Empty, "0" and "-1" all count as no impression id. In those cases bindItem skips
     * impressionTracker.bind, and attach and detach skip start and stop tracking, so a row that
     * never bound a real id is never tracked.
     */
    private String impressionId = "-1";
    private ImpressionTracker impressionTracker;

    /**
     * Static bridge that lets the click listener classes in this package reach createActionParams
     * with an explicit holder. It returns proxy.result when the proxy call takes over.
     */
    static CircleCardCallback.CardStateListener callCreateStateListener(VideoCardViewHolder4Circle holder,
            CircleCardData item, ImageView diggView, TextView diggCountView, ImageView collectView,
            TextView collectCountView, ImageView shareView, TextView shareCountView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, item, diggView, diggCountView, collectView,
                collectCountView, shareView, shareCountView}, null, quickRedirect, true, 66037);
        if (proxy.isSupported) {
            return (CircleCardCallback.CardStateListener) proxy.result;
        }
        return holder.createActionParams(item, diggView, diggCountView, collectView, collectCountView, shareView,
                shareCountView);
    }

    /**
     * Bridge used by the digg-area listener to reach the private notifyDigg.
     */
    static void callNotifyDigg(VideoCardViewHolder4Circle holder, CircleCardData item, ImageView diggView,
            TextView diggCountView) {
        if (PatchProxy.proxy(new Object[]{holder, item, diggView, diggCountView}, null, quickRedirect, true, 66046).isSupported) {
            return;
        }
        holder.notifyDigg(item, diggView, diggCountView);
    }

    /**
     * Bridge used by the content-area and whole-row listeners to reach the private notifyShare.
     * The arguments are passed through in the same order.
     */
    static void callNotifyShare(VideoCardViewHolder4Circle holder, CircleCardData item, ImageView digg,
            TextView cntComment, ImageView cntCollect, TextView cntCollectView) {
        if (PatchProxy.proxy(new Object[]{holder, item, digg, cntComment, cntCollect, cntCollectView}, null,
                quickRedirect, true, 66048).isSupported) {
            return;
        }
        holder.notifyShare(item, digg, cntComment, cntCollect, cntCollectView);
    }

    /**
     * Field initializers, including animatorListener and impressionId, run after super returns and
     * before this body. That is why initViews can register animatorListener, and why the
     * impression tracker is tied to itemView before any bind uses it.
     */
    public VideoCardViewHolder4Circle(ViewGroup parent, boolean isAnswer, int cityId, CircleCardCallback listener) {
        super(parent, 2131494081, cityId, listener);
        this.impressionTracker = new ImpressionTracker(this.itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66040).isSupported) {
            return;
        }
        // dipToPx converts dp to pixels and the cast drops any fraction. If 12dp comes back as
        // 24.0 (density 2.0), nameCharWidth and userTitleIconWidth become 24 and userTitlePadding
        // becomes 48.
        this.nameCharWidth = (int) DimenUtils.dipToPx(this.itemView.getContext(), 12.0f);
        this.userTitleIconWidth = this.nameCharWidth;
        this.userTitlePadding = (int) DimenUtils.dipToPx(this.itemView.getContext(), 24.0f);

        this.userInfoLayout = this.itemView.findViewById(2131298056);

        this.avatarView = this.itemView.findViewById(2131296385);
        this.userNameText = this.itemView.findViewById(2131298327);

        this.infoLayout = this.itemView.findViewById(2131297724);
        this.viewCountText = this.itemView.findViewById(2131298448);
        this.shareCountText = this.itemView.findViewById(2131298382);
        this.badgeText = this.itemView.findViewById(2131298753);
        this.badgeIconText = this.itemView.findViewById(2131298378);
        this.titleLayout = this.itemView.findViewById(2131297503);
        this.userTitleLayout = this.itemView.findViewById(2131297657);
        this.userTitleText = this.itemView.findViewById(2131298975);
        this.userTitleIcon = this.itemView.findViewById(2131297104);
        this.contentLayout = this.itemView.findViewById(2131297696);

        this.coverImage = this.itemView.findViewById(2131298120);
        this.contentText = this.itemView.findViewById(2131298326);
        // A TextView only dispatches taps to the clickable spans in its text when it has a
        // movement method such as LinkMovementMethod. Without it, the prefix span and parsed links
        // would render but not respond.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.playIcon = this.itemView.findViewById(2131297046);

        this.circleLayout = this.itemView.findViewById(2131297710);
        this.circleNameText = this.itemView.findViewById(2131298379);
        this.joinDivider = this.itemView.findViewById(2131299374);
        this.joinText = this.itemView.findViewById(2131298590);
        this.topicLayout = this.itemView.findViewById(2131297719);
        this.topicText = this.itemView.findViewById(2131298479);

        this.replyText = this.itemView.findViewById(2131298396);
        this.secondReplyText = this.itemView.findViewById(2131298399);
        this.commentLayout = this.itemView.findViewById(2131297335);
        this.diggLayout = this.itemView.findViewById(2131297382);
        this.diggIcon = this.itemView.findViewById(2131296960);
        this.diggAnimView = this.itemView.findViewById(2131296965);
        // Kept hidden until animatorListener.onAnimationStart swaps it in for diggIcon; the
        // listener swaps them back on end or cancel.
        this.diggAnimView.setVisibility(View.GONE);
        this.diggAnimView.addAnimatorListener(animatorListener);

        this.diggCountText = this.itemView.findViewById(2131298480);
        this.commentCountText = this.itemView.findViewById(2131298393);
        this.collectLayout = this.itemView.findViewById(2131297417);
        this.collectCountText = this.itemView.findViewById(2131298532);
        this.collectIcon = this.itemView.findViewById(2131296994);
        this.shareIcon = this.itemView.findViewById(2131297077);
        this.bottomDivider = this.itemView.findViewById(2131297703);
    }

    /**
     * Partial binds key off the first payload only, cast to String. "join" refreshes the join
     * control via bindJoin, the empty string refreshes the collect count and icon via bindCounts,
     * and any other string leaves the row as it is. For payloads ["join", ""] only bindJoin runs,
     * and a non-String first payload would throw ClassCastException.
     */
    @Override
    public void bindData(int pos, FeedDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), dataSource, payloads}, this, quickRedirect, false, 66039).isSupported) {
            return;
        }
        if (payloads == null || payloads.size() == 0) {
            bindItem(pos, dataSource);
        } else {
            if (payloads != null && payloads.size() > 0) {
                String type = (String) payloads.get(0);
                if ("join".equals(type)) {
                    bindJoin(pos, dataSource);
                } else if ("".equals(type)) {
                    bindCounts(pos, dataSource);
                }
            }
        }
    }

    /**
     * Recycled holders keep the visibility and text of their previous card. So every optional view
     * is hidden first and shown again only when the new card has data for it.
     */
    private void bindItem(final int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 66038).isSupported) {
            return;
        }
        // gone some views
        infoLayout.setVisibility(View.GONE);
        viewCountText.setVisibility(View.GONE);
        shareCountText.setVisibility(View.GONE);
        badgeText.setVisibility(View.GONE);
        badgeIconText.setVisibility(View.GONE);
        circleLayout.setVisibility(View.GONE);
        userTitleLayout.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        replyText.setVisibility(View.GONE);
        secondReplyText.setVisibility(View.GONE);
        diggIcon.setVisibility(View.VISIBLE);
        diggAnimView.setVisibility(View.GONE);
        // The last row hides its bottom divider. With a getCount() of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == dataSource.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // If the source returns null, everything below is skipped: the row stays in the reset
        // state above and no new listeners are attached.
        cardData = (CircleFeedCardData) dataSource.getItem(position);
        if (cardData != null) {
            // The card's getTitle() value serves as the impression id, and below as the tag of the
            // share and digg icons. The tracker is bound here only for a real id;
            // onViewAttachedToWindow starts it.
            impressionId = cardData.getTitle();
            if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
                impressionTracker.bind(impressionId, cardData.getFeed());
            }
            // Records the adapter position on the card itself; bindJoin and bindCounts refresh it
            // too.
            cardData.setRank(position);
            // 头像、大V标识、头像挂件
            avatarView.getAvatar().setController(null);
            // Because the avatar controller has just been cleared, a recycled avatar shows no
            // previous user's picture when this card has no cover URI.
            if (cardData.getCoverImage() != null && !TextUtils.isEmpty(cardData.getCoverImage().mUri)) {
                avatarView.setAvatarImage(cardData.getCoverImage().mUri);
            }
            if (cardData.getAvatarImage() != null) {
                avatarView.setVipImage(cardData.getAvatarImage().mUri);
            }
            avatarView.setDecorationImage(cardData.getTime());
            userNameText.setText(cardData.getUrl());
            // 用户标签
            bindUserTitle(cardData);
            // 浏览量、转发量、徽标
            if (!TextUtils.isEmpty(cardData.getViewText())) {
                viewCountText.setText(cardData.getViewText());
                infoLayout.setVisibility(View.VISIBLE);
                viewCountText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cardData.getShareText())) {
                shareCountText.setText(cardData.getShareText());
                infoLayout.setVisibility(View.VISIBLE);
                shareCountText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cardData.getBadgeText())) {
                badgeText.setText(cardData.getBadgeText());
                badgeText.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
            }
            // badgeIconText is shown without making infoLayout visible. By contrast, any one of
            // the view-count, share-count or badge texts above shows infoLayout.
            if (!TextUtils.isEmpty(cardData.getBadgeIcon())) {
                badgeIconText.setText(cardData.getBadgeIcon());
                badgeIconText.setVisibility(View.VISIBLE);
            }
            // 内容区富文本
            bindContent();
            // Only the first image is shown. The cover's layout width and height are taken in
            // pixels from getLikeCount() and getCommentCount(), so values of 300 and 200 give a
            // 300 by 200 px cover, and requestLayout applies them.
            List<ImageInfo> images = cardData.getImages();
            if (images != null && images.size() > 0) {
                FrescoImageLoader.displayImage(coverImage, images.get(0));
                coverImage.setVisibility(View.VISIBLE);
                // 设置图片的宽高
                coverImage.getLayoutParams().width = cardData.getLikeCount();
                coverImage.getLayoutParams().height = cardData.getCommentCount();
                coverImage.requestLayout();
                // 视频
                playIcon.setVisibility(View.VISIBLE);
            }
            // The circle row shows when getHeadline() is non-empty. A pinned card hides the join
            // divider and text and drops their listener; otherwise the join text gets a listener
            // that captures this position.
            if (!TextUtils.isEmpty(cardData.getHeadline())) {
                circleLayout.setVisibility(View.VISIBLE);
                circleNameText.setText(cardData.getHeadline());
                circleLayout.setOnClickListener(new VideoCardViewHolder4Circle$1(this));
                if (cardData.isPinned()) {
                    joinDivider.setVisibility(View.GONE);
                    joinText.setVisibility(View.GONE);
                    joinText.setOnClickListener(null);
                } else {
                    joinDivider.setVisibility(View.VISIBLE);
                    joinText.setText("");
                    joinText.setVisibility(View.VISIBLE);
                    joinText.setOnClickListener(new VideoCardViewHolder4Circle$10(this, position));
                }
            }

            // 话题
            String subTitle = cardData.getFooterText();
            String topicID = cardData.getCategory();
            // Both the topic text and the getCategory() value must be non-empty; the topic
            // listener captures the latter.
            if (!TextUtils.isEmpty(subTitle) && !TextUtils.isEmpty(topicID)) {
                topicText.setText(subTitle);
                topicLayout.setVisibility(View.VISIBLE);
                topicLayout.setOnClickListener(new VideoCardViewHolder4Circle$11(this, topicID));
            }

            // 回复
            cardData.setSubtitle("area_comment_outside");
            // The first reply line needs both getUpdatedAt() and getCreatedAt(). The second is
            // only considered when the first is shown, and it needs both getUserNickname() and
            // getUserAvatar(). setRichText takes the tag first and the rich text second, so the
            // created-at and avatar values become the styled prefixes.
            if (!TextUtils.isEmpty(cardData.getUpdatedAt()) && !TextUtils.isEmpty(cardData.getCreatedAt())) {
                setRichText(replyText, cardData.getCreatedAt(), cardData.getUpdatedAt(), cardData.isVisible(), cardData.getExtra());
                if (!TextUtils.isEmpty(cardData.getUserNickname()) && !TextUtils.isEmpty(cardData.getUserAvatar())) {
                    setRichText(secondReplyText, cardData.getUserAvatar(), cardData.getUserNickname(), cardData.isDeleted(), cardData.getUserId());
                }
            }
            // 评论、赞、收藏
            if (cardData.getPriority() <= 0) {
                commentCountText.setText("");
            } else {
                commentCountText.setText(cardData.getSource());
            }
            // In these three count blocks the numeric field only decides whether a count shows. A
            // value of 0 or below blanks the text; otherwise the matching preformatted string is
            // shown, so for example a getType() of 3 shows getLocation().
            if (cardData.getType() <= 0) {
                diggCountText.setText("");
            } else {
                diggCountText.setText(cardData.getLocation());
            }
            // Selection state is set from the card's flag on every bind, so a recycled icon does
            // not keep the previous card's state.
            diggIcon.setSelected(cardData.isTop());
            if (cardData.getCount() <= 0) {
                collectCountText.setText("");
            } else {
                collectCountText.setText(cardData.getSummaryText());
            }
            collectIcon.setSelected(cardData.isEssence());
            // Final locals, so the listeners below capture these exact view instances. The share
            // and digg icons are both tagged with getTitle().
            final ImageView shareView = shareIcon;
            shareView.setTag(cardData.getTitle());
            final ImageView diggView = diggIcon;
            final TextView diggCountView = diggCountText;
            diggView.setTag(cardData.getTitle());
            // 根据用户标签宽度限制标题宽度
            bindUserTitleLayout(titleLayout, userTitleLayout, userNameText, cardData.getUserTitle());
            // New listener objects are made on every full bind; each holds this holder and reads
            // cardData when tapped. The avatar and user-info listeners make the same onTagAction
            // call, and the content area and the whole row share the notifyShare path.
            avatarView.setOnClickListener(new VideoCardViewHolder4Circle$12(this));
            userInfoLayout.setOnClickListener(new VideoCardViewHolder4Circle$13(this));
            contentLayout.setOnClickListener(new VideoCardViewHolder4Circle$14(this, diggView, diggCountView));
            commentLayout.setOnClickListener(new VideoCardViewHolder4Circle$15(this));
            diggLayout.setOnClickListener(new VideoCardViewHolder4Circle$16(this, diggView, diggCountView));
            collectLayout.setOnClickListener(new VideoCardViewHolder4Circle$17(this));
            shareIcon.setOnClickListener(new VideoCardViewHolder4Circle$2(this, shareView));
            itemView.setOnClickListener(new VideoCardViewHolder4Circle$3(this, diggView, diggCountView));
        }
    }

    /**
     * Builds the content text from an optional clickable prefix, getPrefix() at size 16, whose tap
     * goes to the suffix handler. After it comes the card's getText(), parsed by LinkParser
     * together with getTag(). If both parts are empty, the text view is hidden.
     */
    private void bindContent() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66033).isSupported) {
            return;
        }
        SpannableBuilder description = new SpannableBuilder();
        if (!TextUtils.isEmpty(cardData.getPrefix())) {
            SpanUtils.appendClickableStyledText(description, cardData.getPrefix() + "", 16, Color.parseColor(""), false,
                    new VideoCardViewHolder4Circle$4(this));
        }
        if (!TextUtils.isEmpty(cardData.getText())) {
            TextRange normalRange = new TextRange(Color.parseColor(""), 16);
            TextRange atUserRange = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder builder = new SpanConfigBuilder(normalRange, atUserRange);
            SpannableBuilder spannable = LinkParser.parseRichText(cardData.getText(), cardData.getTag(), builder, new GlobalListenerHolder());
            // An empty parse result is skipped, so a card with only a prefix still shows just the
            // prefix.
            if (!TextUtils.isEmpty(spannable)) {
                description.append(spannable);
            }
        }
        if (!TextUtils.isEmpty(description)) {
            contentText.setTextWithExpand(description, "... ");
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * bindItem calls this right after bindUserTitle, so the name is limited against the title that
     * was just bound. All four arguments must be non-null, or nothing is posted. The measuring is
     * posted to the parent and runs on a later turn of the UI thread, by which point the parent
     * normally has a measured width; reading it during bind could give a stale or zero value.
     */
    private void bindUserTitleLayout(View parent, View viewTitle, TextView title, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{parent, viewTitle, title, userTitle}, this, quickRedirect, false, 66044).isSupported) {
            return;
        }
        if (parent != null && viewTitle != null && title != null && userTitle != null) {
            parent.post(new Runnable() {
                // Its own redirect hook, separate from the holder's, checked when run starts.
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65986).isSupported) {
                        return;
                    }
                    try {
                        // Space left for the name is the parent's measured width minus three
                        // things: the title's left margin, the padding plus one nameCharWidth per
                        // character of the title name, and one icon width when an icon URL is set.
                        // With nameCharWidth 24 and padding 48, a parent of 600, a margin of 8, a
                        // 3-character name and an icon give 8 + 3*24 + 48 + 24 = 152, so the name
                        // gets a max width of 448.
                        int maxWidth = parent.getMeasuredWidth();
                        int width = 0;
                        ViewGroup.LayoutParams paramsTitle = viewTitle.getLayoutParams();
                        if (paramsTitle instanceof LinearLayout.LayoutParams) {
                            width += ((LinearLayout.LayoutParams) paramsTitle).leftMargin;
                        }
                        // name text length limit
                        if (!TextUtils.isEmpty(userTitle.getName())) {
                            width += userTitle.getName().length() * nameCharWidth + userTitlePadding;
                        }
                        // icon
                        if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                            width += userTitleIconWidth;
                        }
                        maxWidth -= width;

                        // A zero or negative result leaves the name view's previous max width in
                        // place.
                        if (maxWidth > 0) {
                            title.setMaxWidth(maxWidth);
                            parent.requestLayout();
                        }

                    } catch (Throwable e) {
                        // Failures while measuring are printed and do not propagate out of the
                        // posted task.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The title layout is hidden by default and shown only when the card has a UserTitle. In that
     * case its background is tinted, and the optional icon and the name text are filled in.
     */
    private void bindUserTitle(CircleFeedCardData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 66032).isSupported) {
            return;
        }
        userTitleLayout.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        UserTitle userTitle = item.getUserTitle();
        if (userTitle != null) {
            userTitleLayout.setVisibility(View.VISIBLE);

            int backgroundColor;
            try {
                backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("");
            }
            int fontColor;
            try {
                fontColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                fontColor = Color.parseColor("");
            }

            Drawable backgroundDrawable = userTitleLayout.getBackground();
            if (backgroundDrawable instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so setColor does not recolour
                // other views whose background came from the same resource.
                GradientDrawable drawable = (GradientDrawable) backgroundDrawable.mutate();
                drawable.setColor(backgroundColor);
                userTitleLayout.setBackground(drawable);
            }
            // The icon is hidden when the title has no icon URL, which matches bindUserTitleLayout
            // reserving icon width only when one is set.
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
     * Handles the "join" payload. It re-reads the card, refreshes its rank and redoes only the
     * join divider, text and listener, using the same pinned rule as bindItem. A null card leaves
     * the views as they are.
     */
    private void bindJoin(int pos, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), dataSource}, this, quickRedirect, false, 66034).isSupported) {
            return;
        }
        cardData = (CircleFeedCardData) dataSource.getItem(pos);
        if (cardData != null) {
            // update rank
            cardData.setRank(pos);
            if (cardData.isPinned()) {
                joinDivider.setVisibility(View.GONE);
                joinText.setVisibility(View.GONE);
                joinText.setOnClickListener(null);
            } else {
                joinDivider.setVisibility(View.VISIBLE);
                joinText.setText("");
                joinText.setVisibility(View.VISIBLE);
                joinText.setOnClickListener(new VideoCardViewHolder4Circle$6(this, pos));
            }
        }
    }

    /**
     * Handles the empty-string payload. It re-reads the card and refreshes only the collect count
     * text and icon state, with the same rule as bindItem: a getCount() of 0 or below blanks the
     * text.
     */
    private void bindCounts(int pos, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), dataSource}, this, quickRedirect, false, 66036).isSupported) {
            return;
        }
        cardData = (CircleFeedCardData) dataSource.getItem(pos);
        if (cardData != null) {
            cardData.setRank(pos);
            if (cardData.getCount() <= 0) {
                collectCountText.setText("");
            } else {
                collectCountText.setText(cardData.getSummaryText());
            }
            collectIcon.setSelected(cardData.isEssence());
        }
    }

    /**
     * Builds a state listener with the first two view arguments in the digg slots, the other two
     * in the collect slots and the share slots null. It reports that listener with the card
     * through onCardUpdated, and does nothing without a callback.
     */
    private void notifyShare(final CircleCardData item, ImageView digg, TextView cntComment, ImageView cntCollect, TextView cntCollectView) {
        if (PatchProxy.proxy(new Object[]{item, digg, cntComment, cntCollect, cntCollectView}, this, quickRedirect, false, 66043).isSupported) {
            return;
        }
        if (actionListener != null) {
            CircleCardCallback.CardStateListener params = createActionParams(item, digg, cntComment, cntCollect,
                    cntCollectView, null, null);
            actionListener.onCardUpdated(item, params);
        }
    }

    private void notifyDigg(final CircleCardData item, ImageView diggView, TextView cntDigg) {
        if (PatchProxy.proxy(new Object[]{item, diggView, cntDigg}, this, quickRedirect, false, 66035).isSupported) {
            return;
        }
        // A tap while diggAnimView is animating is dropped, so no second onCardStateChange is sent
        // until the current animation has ended or been cancelled.
        if (actionListener != null && !diggAnimView.isAnimating()) {
            CircleCardCallback.CardStateListener params = createActionParams(item, diggView, cntDigg, null, null, null, null);
            actionListener.onCardStateChange(item, params);
        }
    }

    /**
     * Callers place the views they pass into matching digg, collect and share slots, with null for
     * the rest. Each call returns a new anonymous CardStateListener, or proxy.result when the
     * proxy call takes over.
     */
    final CircleCardCallback.CardStateListener createActionParams(final CircleCardData item, final ImageView diggView,
                                                                  final TextView diggCountView,
                                                                  final ImageView collectView, final TextView collectCountView,
                                                                  final ImageView shareView, final TextView shareCountView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, diggView, diggCountView, collectView,
                collectCountView, shareView, shareCountView}, this, quickRedirect, false, 66042);
        if (proxy.isSupported) {
            return (CircleCardCallback.CardStateListener) proxy.result;
        }
        return new CircleCardCallback.CardStateListener() {

        };
    }

    /**
     * Makes the reply line visible, then builds the tag followed by the rich text, which
     * LinkParser parses with richTextLink, and styles the tag range. tag must be non-null because
     * its length bounds every span; bindItem only calls this with a non-empty tag.
     */
    private void setRichText(TextView textView, String tag, String richText, boolean isCheck, String richTextLink) {
        // The boolean goes to PatchProxy boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{textView, tag, richText, new Byte(isCheck ? (byte) 1 : (byte) 0), richTextLink}, this, quickRedirect, false, 66041).isSupported) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(tag);
        if (isCheck) {
            builder.append("");
        }

        TextRange normalRange = new TextRange(Color.parseColor(""), 12);
        TextRange atUserRange = new TextRange(Color.parseColor(""), 12);
        SpanConfigBuilder spanConfigBuilder = new SpanConfigBuilder(normalRange, atUserRange);
        SpannableBuilder spannableBuilder = LinkParser.parseRichText(richText, richTextLink, spanConfigBuilder, new GlobalListenerHolder());
        builder.append(spannableBuilder);
        // 设置前缀的字号和颜色
        builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dipToPx(itemView.getContext(), 12f)),
                0, tag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the tag range is covered by
        // the span too, while text inserted at its start is not.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (isCheck) {
            // 设置标记的字号、粗体、背景和颜色
            builder.setSpan(new AbsoluteSizeSpan((int) DimenUtils.dipToPx(itemView.getContext(), 9f)),
                    tag.length(), (tag + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), tag.length(), (tag + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextBackgroundSpan(Color.parseColor(""),
                    Color.parseColor(""), (int) DimenUtils.dipToPx(itemView.getContext(), 8f)), tag.length(),
                    (tag + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), tag.length(),
                    (tag + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(builder);
        // A fresh reply listener is made per call; both reply lines send onCardSelected for the
        // holder's current card.
        textView.setOnClickListener(new VideoCardViewHolder4Circle$9(this));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66047).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Uses the same id check as bindItem, so tracking starts only for rows bound to a real
        // impression id. impressionId keeps the value from the latest bind.
        if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66045).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Mirrors the attach check, so stopTracking pairs with the startTracking done on attach.
        if (!TextUtils.isEmpty(impressionId) && !TextUtils.equals(impressionId, "0") && !TextUtils.equals(impressionId, "-1")) {
            impressionTracker.stopTracking();
        }
    }

    /**
     * Created as a field so it exists before the constructor body runs initViews, which registers
     * it on diggAnimView. Start swaps the static digg icon for the animation. End and cancel both
     * restore the icon and leave it selected, so a cancelled animation still shows the digg as
     * selected.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 65992).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.GONE);
            diggAnimView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 65993).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            diggIcon.setSelected(true);
            diggAnimView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 65991).isSupported) {
                return;
            }
            diggIcon.setVisibility(View.VISIBLE);
            diggIcon.setSelected(true);
            diggAnimView.setVisibility(View.GONE);
        }

        // Repeats need no change, since the animation view is already showing.
        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };
}
