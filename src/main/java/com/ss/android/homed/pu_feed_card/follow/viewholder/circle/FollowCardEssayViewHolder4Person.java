/*
 * Binds one follow-feed entry, an essay card, into a recycled row. The card shows a header with
 * avatar, name, description and user title, then tag, label and origin rows, a single image or an
 * image grid, rich content text, and comment, like, share and collect counts. From the first
 * payload, bindData picks a full bind through bindItem or a partial refresh of the join or collect
 * state. Each full bind resets optional views, stores the entry in currentItem, and installs new
 * click listeners that read currentItem when clicked. Like results return through callbacks from
 * createLikeCallback, which update the entry and views only while the like icon's tag still
 * matches.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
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

public class FollowCardEssayViewHolder4Person extends BaseFollowCardViewHolder {
    /**
     * Hotfix redirect consulted by each PatchProxy check in this class. When a check reports the
     * call as supported, the method body is skipped, and methods with a result return the proxy's
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion in bindItem to decide whether
     * the join icon is shown; the constructor replaces the initial value.
     */
    private int viewType7 = 0;

    /**
     * Together with the entry's isJoinable, decides whether the join text is shown in the default
     * version.
     */
    private boolean showJoinButton;

    /**
     * Holder-wide like icon; the animator listener hides it while the like animation plays and
     * restores it afterwards.
     */
    public ImageView likeIcon;

    /**
     * Kept GONE except while playing; initViews registers animatorListener on it once.
     */
    public LottieAnimationView likeAnimation;

    /**
     * Pixel estimates set from 12 dp and 24 dp in initViews: one per character, one for the title
     * icon, and fixed padding. adjustTitleWidth uses them to guess the width the user title takes.
     */
    public int charWidth;
    public int iconWidth;
    public int extraWidth;

    /**
     * Start and end margin for the divider, read from the constructor's Bundle; 0 when the key is
     * absent.
     */
    private int dividerMargin;
    /**
     * When true, the divider stays visible on the last row as well.
     */
    private boolean dividerAlwaysShow;

    private LinearLayout headerLayout;
    private SuperAvatarView avatarView;//头像
    private TextView nameView;
    private TextView descView;

    private LinearLayout userTitleLayout;//用于计算用户名最大宽度
    private LinearLayout userTitleContainer;//用户专属title
    private TextView userTitleText;
    private SimpleDraweeView userTitleIcon;

    private ImageView joinIcon;
    private TextView joinText;

    private LinearLayout likeLayout;
    private RecyclerView imageList;
    private SimpleDraweeView singleImage;
    private TextView summaryView;
    private OverTextView contentView;

    private LinearLayout tagLayout;
    private TextView tagText;
    private View tagDivider;
    private TextView tagAction;

    private LinearLayout originLayout;
    private TextView originTitle;

    private LinearLayout labelLayout;
    private TextView labelText;
    private ImageView labelArrow;
    private TextView badgeText;

    private TextView statusText;

    private LinearLayout commentLayout;
    private LinearLayout shareLayout;
    private TextView likeCount;
    private TextView commentCount;
    private LinearLayout collectLayout;
    private TextView collectCount;
    private ImageView collectIcon;

    private ImageView actionIcon;

    private View divider;

    /**
     * Entry stored by the latest bindItem, bindJoinState or bindLikeState call. Click listeners
     * read it at click time, so it is null if the last bind found no entry.
     */
    public FollowItemData currentItem;

    //供点击监听类调用
    static FollowActionListener.Callback2 access$1700(FollowCardEssayViewHolder4Person holder, FollowItemData followItem, ImageView likeIcon, TextView likeCount, ImageView collectIcon, TextView collectCount, ImageView actionIcon, TextView actionCount) {
        // Used by the action-icon listener to obtain a callback from createLikeCallback.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, followItem, likeIcon, likeCount, collectIcon, collectCount, actionIcon, actionCount}, null, changeQuickRedirect, true, 67829);
        if (proxy.isSupported) {
            return (FollowActionListener.Callback2) proxy.result;
        }
        return holder.createLikeCallback(followItem, likeIcon, likeCount, collectIcon, collectCount, actionIcon, actionCount);
    }

    /**
     * Bridge used by the card, content and like-area listeners; it forwards to notifyItemClick.
     */
    static void access$1800(FollowCardEssayViewHolder4Person holder, int position, FollowItemData followItem, ImageView likeIcon, TextView likeCount, ImageView collectIcon, TextView collectCount) {
        if (PatchProxy.proxy(new Object[]{holder, position, followItem, likeIcon, likeCount, collectIcon, collectCount}, null, changeQuickRedirect, true, 67842).isSupported) {
            return;
        }
        holder.notifyItemClick(position, followItem, likeIcon, likeCount, collectIcon, collectCount);
    }

    /**
     * Bridge for the share listener: notifyLikeClick is private, so the listener class reaches it
     * only through this method.
     */
    static void access$2000(FollowCardEssayViewHolder4Person holder, FollowItemData followItem, ImageView likeIcon, TextView likeCount) {
        if (PatchProxy.proxy(new Object[]{holder, followItem, likeIcon, likeCount}, null, changeQuickRedirect, true, 67828).isSupported) {
            return;
        }
        holder.notifyLikeClick(followItem, likeIcon, likeCount);
    }

    /**
     * params must not be null; absent keys give 0 and false, as Bundle defaults. animatorListener
     * is already set when initViews runs, because field initializers run right after the super
     * call and before this body.
     */
    public FollowCardEssayViewHolder4Person(ViewGroup parent, boolean showAsSeries, int viewType, boolean showJoinButton, int showStyle7, FollowActionListener actionListener, Bundle params) {
        super(parent, R.layout.pu_feed_card_holder_article, showStyle7, actionListener);
        this.viewType7 = viewType;
        this.showJoinButton = showJoinButton;
        this.dividerMargin = params.getInt("divider_margin");
        this.dividerAlwaysShow = params.getBoolean("divider_ALWAYS_SHOW");
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67835).isSupported) {
            return;
        }

        // Used only by adjustTitleWidth; iconWidth is taken to be one character wide.
        charWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 12);
        iconWidth = charWidth;
        extraWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 24);

        headerLayout = itemView.findViewById(R.id.header_layout);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView = itemView.findViewById(R.id.name_view);
        descView = itemView.findViewById(R.id.desc_view);

        userTitleLayout = itemView.findViewById(R.id.user_title_layout_root);
        userTitleContainer = itemView.findViewById(R.id.user_title_layout);
        userTitleText = itemView.findViewById(R.id.user_title_text);
        userTitleIcon = itemView.findViewById(R.id.user_title_icon);

        joinIcon = itemView.findViewById(R.id.join_icon);
        joinText = itemView.findViewById(R.id.join_text);

        likeLayout = itemView.findViewById(R.id.like_layout);
        imageList = itemView.findViewById(R.id.image_list);
        // Keeps the image grid out of nested scrolling with the enclosing list.
        imageList.setNestedScrollingEnabled(false);
        singleImage = itemView.findViewById(R.id.single_image);
        summaryView = itemView.findViewById(R.id.summary_view);
        contentView = itemView.findViewById(R.id.content_view);
        // LinkMovementMethod makes clickable spans in the content text, such as the title span
        // from bindContent, respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        tagLayout = itemView.findViewById(R.id.tag_layout);
        tagText = tagLayout.findViewById(R.id.tag_text);
        tagDivider = tagLayout.findViewById(R.id.tag_divider);
        tagAction = tagLayout.findViewById(R.id.tag_action);

        originLayout = itemView.findViewById(R.id.origin_layout);
        originTitle = originLayout.findViewById(R.id.origin_title);

        labelLayout = itemView.findViewById(R.id.label_layout);
        labelText = labelLayout.findViewById(R.id.label_text);
        labelArrow = labelLayout.findViewById(R.id.label_arrow);
        badgeText = itemView.findViewById(R.id.badge_text);

        statusText = itemView.findViewById(R.id.status_text);

        commentLayout = itemView.findViewById(R.id.comment_layout);
        shareLayout = itemView.findViewById(R.id.share_layout);
        likeIcon = itemView.findViewById(R.id.like_icon);
        likeAnimation = itemView.findViewById(R.id.like_animation);
        likeAnimation.setVisibility(View.GONE);
        // Registered once here; every like animation played later reports to this same listener.
        likeAnimation.addAnimatorListener(animatorListener);
        likeCount = itemView.findViewById(R.id.like_text);
        commentCount = itemView.findViewById(R.id.sns_tv);
        collectLayout = itemView.findViewById(R.id.collect_layout);
        collectCount = itemView.findViewById(R.id.collect_text);
        collectIcon = itemView.findViewById(R.id.collect_icon);
        actionIcon = itemView.findViewById(R.id.tag_icon);

        divider = itemView.findViewById(R.id.divider);
        ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
        // Margins apply only when the divider's parent is a LinearLayout; with other layout params
        // dividerMargin has no effect.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMarginStart(dividerMargin);
            ((LinearLayout.LayoutParams) layoutParams).setMarginEnd(dividerMargin);
        }
    }

    @Override
    public void bindData(int position, FollowFeedList data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{position, data, payloads}, this, changeQuickRedirect, false, 67839).isSupported) {
            return;
        }
        // An empty payload list means a full rebind. Otherwise only the first payload is looked
        // at, and it must be a String or the cast throws.
        if (payloads.size() == 0) {
            bindItem(position, data);
        } else {
            String payload = (String) payloads.get(0);
            // A join payload refreshes only the tag action, and the other recognised payload
            // string refreshes only the collect state. Any other payload leaves the row unchanged.
            if ("join".equals(payload)) {
                bindJoinState(position, data);
            } else if ("".equals(payload)) {
                bindLikeState(position, data);
            }
        }
    }

    /**
     * Full bind for the entry at position. Holders are recycled, so every optional view is reset
     * first, and each section below turns its view on only when its data is present.
     */
    private void bindItem(int position, FollowFeedList data) {
        if (PatchProxy.proxy(new Object[]{position, data}, this, changeQuickRedirect, false, 67833).isSupported) {
            return;
        }
        descView.setVisibility(View.GONE);
        joinIcon.setVisibility(View.GONE);
        joinText.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        originLayout.setVisibility(View.GONE);
        labelLayout.setVisibility(View.GONE);
        badgeText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        // Restores the static like icon in case a previous entry's animation left it hidden.
        likeIcon.setVisibility(View.VISIBLE);
        likeAnimation.setVisibility(View.GONE);
        userTitleContainer.setVisibility(View.GONE);

        // Example: with 10 entries, position 9 hides the divider unless dividerAlwaysShow is set,
        // while positions 0 to 8 show it.
        if (position == data.getCount() - 1 && !dividerAlwaysShow){
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Stored before the null check, so a missing entry leaves currentItem null and the row
        // showing only the reset state.
        currentItem = (FollowItemData) data.getItem(position);
        FollowItemData item = currentItem;
        if (item == null) {
            return;
        }

        item.setPosition(position);

        bindUserTitle(item);

        ImageView likeIconView = likeIcon;
        TextView likeCountView = likeCount;

        // The like icon's tag is what the callback from createLikeCallback compares with the tag
        // of a success result, so results for an entry no longer bound here are ignored.
        actionIcon.setTag(item.getItemId());
        likeIcon.setTag(item.getItemId());

        if (!TextUtils.isEmpty(item.getTagText())) {
            tagLayout.setVisibility(View.VISIBLE);
            tagText.setText(item.getTagText());
            tagText.setOnClickListener(new FollowCardEssayViewHolder4Person$1(this));
            // Joined entries hide the action and drop its listener; others show the action with a
            // listener that reports this position.
            if (item.isJoined()) {
                tagDivider.setVisibility(View.GONE);
                tagAction.setVisibility(View.GONE);
                tagAction.setOnClickListener(null);
            } else {
                tagDivider.setVisibility(View.VISIBLE);
                tagAction.setText("");
                tagAction.setVisibility(View.VISIBLE);
                tagAction.setOnClickListener(new FollowCardEssayViewHolder4Person$12(this, position));
            }
        }

        if (item.getLabelContent() != null) {
            LabelContent labelContent = item.getLabelContent();
            if (!TextUtils.isEmpty(labelContent.getLabelText())) {
                labelLayout.setVisibility(View.VISIBLE);
                String labelText = labelContent.getLabelText();
                // Keeps at most 15 characters and adds an ellipsis: a 20-character label keeps its
                // first 15, and Math.min keeps the cut in range for shorter labels.
                labelText = labelText.substring(0, Math.min(labelText.length(), 15)) + "...";
                this.labelText.setText(labelText);
                // Without a usable URL the row stays visible but is not clickable and has no
                // arrow.
                if (labelContent.getLabelType() == LabelContent.LABEL_TYPE_NO_URL || TextUtils.isEmpty(labelContent.getLabelDisplayUrl())) {
                    labelLayout.setOnClickListener(null);
                    labelArrow.setVisibility(View.GONE);
                } else {
                    labelArrow.setVisibility(View.VISIBLE);
                    labelLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$14(this, labelContent));
                }
            }
        }

        if (item.getOriginInfo() != null) {
            OriginInfo originInfo = item.getOriginInfo();
            if (!TextUtils.isEmpty(originInfo.getTitle())) {
                originLayout.setVisibility(View.VISIBLE);
                // truncateMiddle limits the part between the title's delimiters to 8 characters.
                originTitle.setText(truncateMiddle(originInfo.getTitle(), 8));
                if (!TextUtils.isEmpty(originInfo.getDisplayUrl())) {
                    originLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$15(this, originInfo));
                } else {
                    originLayout.setOnClickListener(null);
                }
            }
        }

        // Clearing the controller first stops a recycled avatar from showing the previous entry's
        // picture when this entry has no avatar URI.
        avatarView.getAvatar().setController(null);
        if (item.getAvatarImage() != null && !TextUtils.isEmpty(item.getAvatarImage().mUri)) {
            avatarView.setAvatarImage(item.getAvatarImage().mUri);
        }
        // The VIP image is cleared explicitly when absent, for the same recycling reason.
        if (item.getVipImage() != null) {
            avatarView.setVipImage(item.getVipImage().mUri);
        } else {
            avatarView.setVipImage(null);
        }
        avatarView.setDecorationImage(item.getDecorationImage());

        nameView.setText(item.getUserName());

        if (!TextUtils.isEmpty(item.getDesc())) {
            descView.setText(item.getDesc());
            descView.setVisibility(View.VISIBLE);
        }

        // The join icon and text appear only in the default version, and the text also needs
        // showJoinButton and a joinable entry.
        if (viewType7 == FollowListAdapter.ConfigBuilder.defaultVersion){
            joinIcon.setVisibility(View.VISIBLE);
            if (showJoinButton && item.isJoinable()){
                joinText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.circle_is_joined_bg));
                joinText.setTextColor(Color.parseColor(""));
                joinText.setText("");
                joinText.setVisibility(View.VISIBLE);
            }
        }

        // Runs after bindUserTitle and limits the name's width so that the name and the user title
        // share the header row.
        adjustTitleWidth(userTitleLayout, userTitleContainer, nameView, item.getUserTitle());

        List<ImageInfo> images = item.getImages();
        if (images != null) {
            int size = images.size();
            // One image uses the single image view, sized to the entry's cover dimensions; any
            // other count, an empty list included, uses the grid.
            if (size == 1) {
                FrescoImageLoader.displayImage(singleImage, images.get(0));
                singleImage.getLayoutParams().width = item.getCoverWidth();
                singleImage.getLayoutParams().height = item.getCoverHeight();
                singleImage.requestLayout();
                singleImage.setVisibility(View.VISIBLE);
                imageList.setVisibility(View.GONE);
            } else {
                // Four images give a 2 by 2 grid; any other count gets three columns, so 5 images
                // fill one row of three and one of two.
                int spanCount = size == 4 ? 2 : 3;
                GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
                imageList.setLayoutManager(layoutManager);
                // A new layout manager and a new adapter are created on every full bind.
                EssayCoverAdapter adapter = new EssayCoverAdapter(itemView.getContext(), item.getCoverWidth(), images);
                adapter.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCoverClick(int coverIndex, ImageInfo info) {
                        if (PatchProxy.proxy(new Object[]{coverIndex, info}, this, changeQuickRedirect, false, 67811).isSupported) {
                            return;
                        }
                        if (FollowCardEssayViewHolder4Person.this.adapter != null) {
                            // Unlike the card listeners, a cover tap passes its cover index as the
                            // position. currentItem is read at tap time, while the like views are
                            // the ones captured in this bind.
                            access$1800(FollowCardEssayViewHolder4Person.this, coverIndex, currentItem, likeIconView, likeCountView, null, null);
                        }
                    }
                });
                // With false, existing item views are not forcibly removed and recycled when the
                // adapter is swapped.
                imageList.swapAdapter(adapter, false);
                singleImage.setVisibility(View.GONE);
                // Releasing the hidden single image's controller stops it from holding the
                // previous picture.
                singleImage.setController(null);
                imageList.setVisibility(View.VISIBLE);
            }
        } else {
            singleImage.setVisibility(View.GONE);
            singleImage.setController(null);
            imageList.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            // Leading and trailing whitespace is trimmed before display.
            summaryView.setText(item.getSummary().trim());
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // Relies on currentItem being non-null, which the early return above ensures.
        bindContent();

        item.setArea("area_comment_outside");

        // Counts of zero or less never show the entry's count text, and positive counts show its
        // preformatted text; the like and collect counts below follow the same rule.
        if (item.getCommentCount() <= 0) {
            commentCount.setText("");
        } else {
            commentCount.setText(item.getCommentCountText());
        }

        if (item.getLikeCount() <= 0) {
            likeCount.setText("");
        } else {
            likeCount.setText(item.getLikeCountText());
        }
        // Selected state mirrors the liked flag until a success callback changes it.
        likeIcon.setSelected(item.isLiked());

        if (item.getCollectCount() <= 0) {
            collectCount.setText("");
        } else {
            collectCount.setText(item.getCollectCountText());
        }
        collectIcon.setSelected(item.isCollected());

        // Listeners are replaced on every full bind; each captures this holder, and the
        // like-related ones also capture the like icon and count views.
        avatarView.setOnClickListener(new FollowCardEssayViewHolder4Person$17(this));
        headerLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$18(this));
        joinIcon.setOnClickListener(new FollowCardEssayViewHolder4Person$19(this));
        likeLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$20(this, likeIconView, likeCountView));
        commentLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$2(this));
        shareLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$3(this, likeIconView, likeCountView));
        collectLayout.setOnClickListener(new FollowCardEssayViewHolder4Person$4(this));
        actionIcon.setOnClickListener(new FollowCardEssayViewHolder4Person$5(this, actionIcon));
        itemView.setOnClickListener(new FollowCardEssayViewHolder4Person$6(this, likeIconView, likeCountView));
        contentView.setOnClickListener(new FollowCardEssayViewHolder4Person$7(this, likeIconView, likeCountView));
    }

    /**
     * Builds the content text from the title, added as a clickable styled span, followed by the
     * parsed rich text. The content view is shown only when the combined text is non-empty.
     */
    private void bindContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67832).isSupported) {
            return;
        }
        SpannableBuilder spanBuilder = new SpannableBuilder();
        if (!TextUtils.isEmpty(currentItem.getTitle())) {
            SpanUtils.appendClickableStyledText(spanBuilder, currentItem.getTitle() + "", 16, Color.parseColor(""), false, new FollowCardEssayViewHolder4Person$8(this));
        }
        if (!TextUtils.isEmpty(currentItem.getRichText())) {
            // Rich text is parsed together with its link list, and an empty parse result is not
            // appended.
            SpannableBuilder contentBuilder = LinkParser.parseRichText(currentItem.getRichText(), currentItem.getRichTextLinks(), new SpanConfigBuilder(new TextRange(Color.parseColor(""), 16), new TextRange(Color.parseColor(""), 16)), new GlobalListenerHolder());
            if (!TextUtils.isEmpty(contentBuilder)) {
                spanBuilder.append(contentBuilder);
            }
        }
        if (!TextUtils.isEmpty(spanBuilder)) {
            contentView.setTextWithExpand(spanBuilder, "... ");
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title container, then shows it only when the entry has a user title, colouring the
     * background and text from that title's colour strings.
     */
    private void bindUserTitle(FollowItemData followItem) {
        if (PatchProxy.proxy(new Object[]{followItem}, this, changeQuickRedirect, false, 67834).isSupported) {
            return;
        }

        userTitleContainer.setVisibility(View.GONE);

        if (followItem == null) {
            return;
        }

        UserTitle userTitle = followItem.getUserTitle();
        if (userTitle != null) {
            userTitleContainer.setVisibility(View.VISIBLE);

            int backgroundColor;
            // A null or unparseable colour string makes parseColor throw; the catch falls back to
            // a fixed colour so one bad value never aborts the bind.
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

            Drawable backgroundDrawable = userTitleContainer.getBackground();
            // The colour is applied only when the background is a GradientDrawable; any other
            // background keeps its own colour.
            if (backgroundDrawable instanceof GradientDrawable) {
                ((GradientDrawable) backgroundDrawable).setColor(backgroundColor);
                userTitleContainer.setBackground(backgroundDrawable);
            }

            // The icon shows only with a non-empty URL and is hidden otherwise, so a recycled row
            // drops the old icon.
            if(!TextUtils.isEmpty(userTitle.getIconUrl())){
                userTitleIcon.setVisibility(View.VISIBLE);
                userTitleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                userTitleIcon.setVisibility(View.GONE);
            }

            userTitleText.setTextColor(fontColor);
            userTitleText.setText(userTitle.getName());
        }
    }

    //根据专属title所占宽度限制用户名的最大宽度
    private void adjustTitleWidth(View root, View userTitleLayout, TextView userNameView, UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{root, userTitleLayout, userNameView, userTitle}, this, changeQuickRedirect, false, 67840).isSupported) {
            return;
        }
        // Here userTitleLayout is the parameter, which bindItem fills with the title container,
        // and root is the title row; neither is the field of the same name. Without a user title,
        // the name's width limit is lifted so a recycled row does not keep an earlier limit.
        if (userNameView != null && userTitle == null) {
            userNameView.setMaxWidth(Integer.MAX_VALUE);
        }
        // Any missing view or missing title ends the method here, after the limit has been lifted
        // where possible.
        if (root == null || userTitleLayout == null || userNameView == null || userTitle == null) {
            return;
        }
        // Posted to the row's message queue so the width is read later, once layout has had a
        // chance to measure the row.
        root.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67786).isSupported) {
                    return;
                }
                try {
                    int rootWidth = root.getMeasuredWidth();

                    int textWidth = 0;

                    ViewGroup.LayoutParams params = userTitleLayout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        textWidth += ((LinearLayout.LayoutParams) params).leftMargin;
                    }
                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        // Example at a density of 1: a 4-character title takes 4 * 12 + 24 = 72
                        // pixels. With a left margin of 4 and an icon of 12, the total is 88, so a
                        // 300-pixel row lets the name use up to 212.
                        textWidth += userTitle.getName().length() * charWidth + extraWidth;
                    }
                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        textWidth += iconWidth;
                    }

                    int rootWidthRest = rootWidth - textWidth;

                    // A remainder of zero or less, as when the row is not measured yet, leaves the
                    // name's current limit unchanged.
                    if (rootWidthRest > 0) {
                        userNameView.setMaxWidth(rootWidthRest);
                        root.requestLayout();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Partial refresh for the join payload: it re-reads the entry and toggles only the tag action,
     * by the same rule as bindItem.
     */
    private void bindJoinState(int position, FollowFeedList data) {
        if (PatchProxy.proxy(new Object[]{position, data}, this, changeQuickRedirect, false, 67841).isSupported) {
            return;
        }
        currentItem = (FollowItemData) data.getItem(position);
        FollowItemData followItem = currentItem;
        if (followItem != null) {
            followItem.setPosition(position);
            if (followItem.isJoined()) {
                tagDivider.setVisibility(View.GONE);
                tagAction.setVisibility(View.GONE);
                tagAction.setOnClickListener(null);
            } else {
                tagDivider.setVisibility(View.VISIBLE);
                tagAction.setText("");
                tagAction.setVisibility(View.VISIBLE);
                // Uses its own listener class, with the same effect as the one bindItem installs.
                tagAction.setOnClickListener(new FollowCardEssayViewHolder4Person$10(this, position));
            }
        }
    }

    /**
     * Partial refresh for the other payload: only the collect count and collect icon change, and
     * the like views are left as they are.
     */
    private void bindLikeState(int position, FollowFeedList data) {
        if (PatchProxy.proxy(new Object[]{position, data}, this, changeQuickRedirect, false, 67836).isSupported) {
            return;
        }
        currentItem = (FollowItemData) data.getItem(position);
        FollowItemData followItem = currentItem;
        if (followItem != null) {
            followItem.setPosition(position);

            if (followItem.getCollectCount() <= 0) {
                collectCount.setText("");
            } else {
                collectCount.setText(followItem.getCollectCountText());
            }
            boolean collected = followItem.isCollected();
            collectIcon.setSelected(collected);
        }
    }

    /**
     * Builds a callback over the like and collect views and reports the click to the adapter's
     * onItemActionWithCallback; without an adapter nothing is built.
     */
    final void notifyItemClick(int position, FollowItemData followItem, ImageView likeIcon, TextView likeCount, ImageView collectIcon, TextView collectCount) {
        if (PatchProxy.proxy(new Object[]{position, followItem, likeIcon, likeCount, collectIcon, collectCount}, this, changeQuickRedirect, false, 67830).isSupported) {
            return;
        }
        if (adapter != null) {
            FollowActionListener.Callback2 callback2 = createLikeCallback(followItem, likeIcon, likeCount, collectIcon, collectCount, null, null);
            adapter.onItemActionWithCallback(position, followItem, callback2);
        }
    }

    /**
     * Share-area clicks end here. They are dropped while the like animation is running, and their
     * callback carries only the like views.
     */
    private void notifyLikeClick(FollowItemData item, ImageView likeIcon, TextView likeCount) {
        if (PatchProxy.proxy(new Object[]{item, likeIcon, likeCount}, this, changeQuickRedirect, false, 67843).isSupported) {
            return;
        }
        if (adapter != null && !likeAnimation.isAnimating()) {
            FollowActionListener.Callback2 callback2 = createLikeCallback(item, likeIcon, likeCount, null, null, null, null);
            adapter.onTopicShareClick(item,callback2);
        }
    }

    /**
     * The returned callback acts only in onSuccessWithFlag; onSuccess and onFailure are empty, so
     * a failure leaves entry and views as they were.
     */
    final FollowActionListener.Callback2 createLikeCallback(FollowItemData followItem, ImageView likeIcon, TextView likeCount, ImageView collectIcon, TextView collectCount, ImageView actionIcon, TextView actionCount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followItem, likeIcon, likeCount, collectIcon, collectCount, actionIcon, actionCount}, this, changeQuickRedirect, false, 67838);
        if (proxy.isSupported) {
            return (FollowActionListener.Callback2) proxy.result;
        }
        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String tag, int count) {
            }

            @Override
            public void onSuccessWithFlag(String tag, boolean flag, int count) {
                if (PatchProxy.proxy(new Object[]{tag, Byte.valueOf(flag ? (byte) 1 : (byte) 0), count}, this, changeQuickRedirect, false, 67798).isSupported) {
                    return;
                }
                try {
                    // A null entry means no update at all.
                    if (followItem == null) {
                        return;
                    }
                    // Views are recycled, and bindItem sets the like icon's tag to the bound
                    // entry's id. For example, a result for entry A arriving after the row was
                    // rebound to entry B finds B's id on the icon and changes nothing.
                    if (Objects.equals(likeIcon.getTag(), tag)) {
                        // The entry model is updated on the calling thread; only the view changes
                        // are posted below.
                        followItem.setLiked(flag);
                        followItem.setLikeCount(count);
                        followItem.setLikeCountText(FollowFormatter.formatCountPlus(count));
                        // Posting to the icon runs the view updates on the main thread.
                        likeIcon.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67797).isSupported) {
                                    return;
                                }
                                if (count <= 0) {
                                    likeCount.setText("");
                                } else {
                                    likeCount.setText("" + followItem.getLikeCountText());
                                }
                                // A new like plays the animation, and animatorListener restores
                                // the icon as selected when it ends; an unlike only clears the
                                // icon's selected state.
                                if (followItem.isLiked()) {
                                    likeAnimation.setVisibility(View.VISIBLE); // a GONE view does not play
                                    likeAnimation.playAnimation();
                                } else {
                                    likeIcon.setSelected(followItem.isLiked());
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(String tag, boolean flag, int count) {

            }
        };
    }

    /**
     * Shortens the text between the first and last occurrence of a delimiter to maxMiddleLength
     * characters plus an ellipsis, keeping both delimiters and everything outside them.
     */
    private String truncateMiddle(String original, int maxMiddleLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{original, maxMiddleLength}, this, changeQuickRedirect, false, 67831);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(original)) {
            return original;
        }

        int start = original.indexOf("");
        int end = original.lastIndexOf("");

        // The text is returned unchanged when a delimiter is missing or nothing lies between the
        // two; the start + 1 arithmetic treats the delimiter as one character.
        if (start < 0 || end < 0 || start + 1 >= end) {
            return original;
        }

        String middle = original.substring(start + 1, end);
        // Example with maxMiddleLength 8: delimiters at indices 2 and 15 leave a 12-character
        // middle, whose first 8 characters are kept and followed by an ellipsis. A middle of 8
        // characters or fewer is kept whole.
        if (middle.length() > maxMiddleLength) {
            middle = middle.substring(0, maxMiddleLength) + "...";
        }

        // The result is the prefix up to and including the first delimiter, then the middle, then
        // the rest from the last delimiter on.
        return original.substring(0, start + 1) + middle + original.substring(end);
    }

    /**
     * Shared listener for likeAnimation: it swaps the static like icon out while the animation
     * plays and back in, selected, when it ends. Cancel and repeat do nothing.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 67791).isSupported) {
                return;
            }
            // Hides the static icon so that only the animation is visible.
            likeIcon.setVisibility(View.GONE);
            likeAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 67792).isSupported)
                return;
            likeIcon.setVisibility(View.VISIBLE);
            // Marked selected without checking the entry, since in the shown code the animation is
            // played only for a like.
            likeIcon.setSelected(true);
            likeAnimation.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
