/*
 * Binds one essay card of a follow feed list: a header with avatar, nickname, subtitle, optional
 * badge and more button, an optional cover, images shown singly or as a grid, a title, a
 * summary-plus-rich-text body, and comment, like and collect counts. bindData chooses a full
 * rebind or a partial join or collect update from the first payload, and every bind path reassigns
 * the shared item field that the click listeners read when tapped. Taps go to the
 * FollowActionListener adapter either directly or through dispatchItemClick and dispatchLikeClick,
 * which attach a Callback2 from createActionListener. That callback updates the item's like state
 * and count and posts a view refresh that may play the Lottie like animation, whose listener swaps
 * the static icon and the animation view. Almost every method first lets the hotfix PatchProxy
 * handle the call and returns early if it does.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.animation.Animator;
import android.graphics.Color;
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
import com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

public class FollowCardEssayViewHolder4Diary extends BaseFollowCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Smallest width in pixels that adjustTitleWidth leaves free beside the nickname and header
     * icons; 52dp converted in initViews.
     */
    public int minTextWidth;
    /**
     * Gap in pixels counted twice in adjustTitleWidth, once before the more icon and once before
     * the badge.
     */
    public int iconSpacing;
    private int avatarWidth;
    private int textGap;
    private int horizontalMargin;
    private int paddingStart;
    private int paddingEnd;
    /**
     * Screen width in pixels, the starting point of textWidth in adjustTitleWidth, from which both
     * paddings, the avatar width and textGap are taken.
     */
    private int screenWidth;
    /**
     * Set from the constructor's live flag; the badge shows only when this and the item's hasBadge
     * are both true, and only in the default list mode.
     */
    private boolean showBadge;
    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion in bindItem to decide whether
     * the more button and badge may appear.
     */
    private int listMode = 0;

    private LinearLayout headerLayout;
    private TextView nicknameView;
    private TextView subtitleView;
    private SuperAvatarView avatarView;
    private LinearLayout tagLayout;
    private ImageView moreButton;
    private TextView badgeView;
    private SimpleDraweeView coverImage;
    private OverTextView contentView;
    private LinearLayout contentLayout;
    private RecyclerView imageList;
    private SimpleDraweeView singleImage;
    private TextView titleView;
    private LinearLayout bottomLayout;
    private TextView statusView;
    private View joinLayout;
    private TextView followCountView;
    private TextView shareCountView;
    private LinearLayout commentLayout;
    private TextView commentCountView;
    private LinearLayout commentEntry;
    private TextView diggCountView;
    private LinearLayout diggLayout;
    private TextView collectCountView;
    private ImageView diggIcon;
    private View dividerView;
    private TextView joinButton;
    private ImageView shareButton;
    /**
     * Builds the Callback2 handed to the adapter by dispatchItemClick, dispatchLikeClick and, via
     * access$1700, the share listener. The anonymous class captures item and the like views;
     * onSuccess and onFailure have empty bodies, so only onSuccessWithFlag changes anything.
     */
    final FollowActionListener.Callback2 createActionListener(final FollowItemData item, final ImageView likeIconView, final TextView likeCountView, final ImageView commentIconView, final TextView commentCountView, final ImageView shareIconView, final TextView shareCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, likeIconView, likeCountView, commentIconView, commentCountView, shareIconView, shareCountView}, this, quickRedirect, false, 67656);
        // When the hotfix proxy handles the call, its result is returned as the callback instead.
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        FollowActionListener.Callback2 callback2 = new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(String tag, int status) {
            }

            @Override
            public void onFailure(String tag, boolean noPermission, int status) {
            }

            @Override
            public void onSuccessWithFlag(String tag, final boolean followed, final int count) {
                // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's
                // argument array.
                if (PatchProxy.proxy(new Object[]{tag, new Byte(followed ? (byte) 1 : (byte) 0), new Integer(count)}, this, quickRedirect, false, 67611).isSupported) {
                    return;
                }
                try {
                    if (item == null) {
                        return;
                    }
                    // only update when the view still shows the same item
                    if (Objects.equals(likeIconView.getTag(), tag)) {
                        // The model is changed on whatever thread delivers the result; only the
                        // view updates are posted below.
                        item.setLiked(followed);
                        item.setDiggCount(count);
                        // The formatted text is stored on the item so the posted Runnable and
                        // later binds show the same string.
                        item.setDiggCountText(FollowFormatter.formatCountPlus(count));
                        // post queues the view changes on the main thread that owns likeIconView.
                        likeIconView.post(new Runnable() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67610).isSupported) {
                                    return;
                                }
                                // count is the value captured from the result, e.g. 0 shows an
                                // empty label and 15 shows the item's formatted count text.
                                if (count <= 0) {
                                    likeCountView.setText("");
                                } else {
                                    likeCountView.setText("" + item.getDiggCountText());
                                }
                                // A like plays the holder's own likeAnimation, and the animation
                                // listener selects likeImage when it ends; an unlike only
                                // deselects likeIconView, with no animation.
                                if (item.isLiked()) {
                                    likeAnimation.playAnimation();
                                } else {
                                    likeIconView.setSelected(item.isLiked());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        };
        return callback2;
    }

    /**
     * Static like icon; the animation listener hides it while likeAnimation plays and shows it,
     * selected, when playback ends.
     */
    public ImageView likeImage;
    public LottieAnimationView likeAnimation;
    /**
     * Registered once in initViews; start and end swap visibility between the static icon and the
     * Lottie view, while cancel and repeat do nothing.
     */
    Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 67608).isSupported) {
                return;
            }
            likeImage.setVisibility(View.GONE);
            likeAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 67609).isSupported) {
                return;
            }
            likeImage.setVisibility(View.VISIBLE);
            likeImage.setSelected(true);
            likeAnimation.setVisibility(View.GONE);
        }
    };
    /**
     * Item from the latest bindItem, bindJoinState or bindCollectState; the click listeners read
     * this field when tapped, so they act on whatever was bound last.
     */
    public FollowItemData item;

    /**
     * Static bridge that lets the share listener build a callback through createActionListener; a
     * hotfix redirect can supply the callback instead.
     */
    static FollowActionListener.Callback2 access$1700(FollowCardEssayViewHolder4Diary holder, FollowItemData item, ImageView likeIconView, TextView likeCountView, ImageView commentIconView, TextView commentCountView, ImageView shareIconView, TextView shareCountView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, likeIconView, likeCountView, commentIconView, commentCountView, shareIconView, shareCountView}, null, quickRedirect, true, 67649);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createActionListener(item, likeIconView, likeCountView, commentIconView, commentCountView, shareIconView, shareCountView);
    }

    /**
     * Static bridge to dispatchItemClick, used by the card, content and content-text listeners
     * with position 0 and by the image grid with the tapped cover's position.
     */
    static void access$1800(FollowCardEssayViewHolder4Diary holder, int position, FollowItemData item, ImageView likeIconView, TextView likeCountView, ImageView commentIconView, TextView commentCountView) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), item, likeIconView, likeCountView, commentIconView, commentCountView}, null, quickRedirect, true, 67653).isSupported) {
            return;
        }
        holder.dispatchItemClick(position, item, likeIconView, likeCountView, commentIconView, commentCountView);
    }

    /**
     * Static bridge to the private dispatchLikeClick, which other classes cannot call directly;
     * used by the comment-entry listener.
     */
    static void access$2000(FollowCardEssayViewHolder4Diary holder, FollowItemData item, ImageView likeIconView, TextView likeCountView) {
        if (PatchProxy.proxy(new Object[]{holder, item, likeIconView, likeCountView}, null, quickRedirect, true, 67659).isSupported) {
            return;
        }
        holder.dispatchLikeClick(item, likeIconView, likeCountView);
    }

    /**
     * listModel is kept as listMode and live as showBadge; relationType and adapter go to the base
     * holder.
     */
    public FollowCardEssayViewHolder4Diary(ViewGroup parentView, boolean forRecommend, int listModel, boolean live, int relationType, FollowActionListener adapter) {
        super(parentView, 2131493214, relationType, adapter);
        this.listMode = listModel;
        this.showBadge = live;
        // initViews runs after super because it reads itemView through the base holder.
        initViews();
    }

    /**
     * Converts the fixed dp sizes to pixels, looks up every child view once and sets starting
     * visibility; bindItem and the listeners rely on these fields being non-null.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67652).isSupported) {
            return;
        }
        iconSpacing = (int) DimenUtils.dip2Px(itemView.getContext(), 8.0F);
        horizontalMargin = (int) DimenUtils.dip2Px(itemView.getContext(), 20.0F);
        screenWidth = DimenUtils.getScreenWidth(itemView.getContext());
        paddingStart = horizontalMargin;
        paddingEnd = horizontalMargin;
        avatarWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 42.0F);
        textGap = (int) DimenUtils.dip2Px(itemView.getContext(), 16.0F);
        minTextWidth = (int) DimenUtils.dip2Px(itemView.getContext(), 52.0F);

        headerLayout = itemView.findViewById(2131297755);
        nicknameView = itemView.findViewById(2131298327);
        subtitleView = itemView.findViewById(2131298753);
        avatarView = itemView.findViewById(2131296385);
        tagLayout = itemView.findViewById(2131297737);
        moreButton = itemView.findViewById(2131297169);
        badgeView = itemView.findViewById(2131298790);
        coverImage = itemView.findViewById(2131297031);
        coverImage.setVisibility(View.GONE);
        // INVISIBLE keeps the tag area's space in the header while hiding it; bindItem later
        // chooses between GONE and INVISIBLE.
        tagLayout.setVisibility(View.INVISIBLE);
        contentLayout = itemView.findViewById(2131297696);
        imageList = itemView.findViewById(2131296605);
        // Keeps the image grid out of nested scrolling with the list that contains the card.
        imageList.setNestedScrollingEnabled(false);
        singleImage = itemView.findViewById(2131298120);
        titleView = itemView.findViewById(2131298326);
        contentView = itemView.findViewById(2131298320);

        // LinkMovementMethod lets taps reach the clickable spans that bindDescription puts in the
        // text, such as the summary link handler.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        bottomLayout = itemView.findViewById(2131297710);
        statusView = itemView.findViewById(2131298379);
        joinLayout = itemView.findViewById(2131299374);
        joinButton = itemView.findViewById(2131298590);
        followCountView = itemView.findViewById(2131298396);
        shareCountView = itemView.findViewById(2131298399);
        commentLayout = itemView.findViewById(2131297335);
        commentEntry = itemView.findViewById(2131297382);
        likeImage = itemView.findViewById(2131296960);
        likeAnimation = itemView.findViewById(2131296965);
        likeAnimation.setVisibility(View.GONE);
        // The listener is added here once rather than per bind, so recycling the holder does not
        // stack duplicate listeners.
        likeAnimation.addAnimatorListener(animationListener);
        diggCountView = itemView.findViewById(2131298480);
        commentCountView = itemView.findViewById(2131298393);
        diggLayout = itemView.findViewById(2131297417);
        collectCountView = itemView.findViewById(2131298532);
        diggIcon = itemView.findViewById(2131296994);
        shareButton = itemView.findViewById(2131297077);
        dividerView = itemView.findViewById(2131297703);

    }

    /**
     * A full bind runs when there are no payloads; otherwise only the first payload is read, cast
     * to String, and matched against "join" for the join state or the second literal for the
     * collect state. Any other string leaves the card as it is, and a non-String first payload
     * fails the cast with ClassCastException.
     */
    @Override
    public void bindData(int position, FollowFeedList dataList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataList, payloads}, this, quickRedirect, false, 67657).isSupported) {
            return;
        }
        if ((payloads == null) || (payloads.size() == 0)) {
            bindItem(position, dataList);
        } else if ((payloads != null) && (payloads.size() > 0)) {
            String type = (String) payloads.get(0);
            if ("join".equals(type)) {
                bindJoinState(position, dataList);
            } else if ("".equals(type)) {
                bindCollectState(position, dataList);
            }
        }
    }

    /**
     * Rebinds the whole card: every optional view is reset first because holders are reused, then
     * filled from the item at position, and fresh click listeners replace the previous bind's.
     */
    private void bindItem(final int position, final FollowFeedList dataList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataList}, this, quickRedirect, false, 67651).isSupported) {
            return;
        }
        subtitleView.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        followCountView.setVisibility(View.GONE);
        shareCountView.setVisibility(View.GONE);
        likeImage.setVisibility(View.VISIBLE);
        likeAnimation.setVisibility(View.GONE);

        // No divider under the last card: with 5 items, position 4 hides it and positions 0 to 3
        // show it.
        if (position == dataList.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // The item is also kept in the field the click listeners read; a null item leaves the
        // reset views and the earlier listeners in place.
        item = (FollowItemData) dataList.getItem(position);
        if (item != null) {
            item.setPosition(position);
            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setImageURI(item.getCoverUrl());
            }
            final ImageView shareIconView = shareButton;
            shareIconView.setTag(item.getItemId());
            final ImageView likeIconView = likeImage;
            final TextView likeCountView = diggCountView;
            // Both icons are tagged with the item id; the like callback compares likeIconView's
            // tag with the result's tag.
            likeIconView.setTag(item.getItemId());
            SuperAvatarView avatar = avatarView;
            // Clearing the controller first means the previous item's avatar image is not left in
            // place when this item has no avatar URI.
            avatar.getAvatar().setController(null);
            if (item.getAvatarInfo() != null && !TextUtils.isEmpty(item.getAvatarInfo().mUri)) {
                avatarView.setAvatarImage(item.getAvatarInfo().mUri);
            }
            if (item.getVipInfo() != null) {
                avatarView.setVipImage(item.getVipInfo().mUri);
            }
            avatarView.setDecorationImage(item.getDecorationUrl());
            nicknameView.setText(item.getNickname());
            String subTitle = item.getSubtitle();
            if (!TextUtils.isEmpty(subTitle)) {
                subtitleView.setText(subTitle);
                subtitleView.setVisibility(View.VISIBLE);
            }
            // The tag area is never made visible here: a label hides it with GONE and no label
            // keeps its space with INVISIBLE.
            if (!TextUtils.isEmpty(item.getLabel())) {
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.setVisibility(View.INVISIBLE);
            }
            // The more button, and the badge with it, appear only in the default list mode.
            if (listMode == FollowListAdapter.ConfigBuilder.defaultVersion) {
                moreButton.setVisibility(View.VISIBLE);
                if ((showBadge) && (item.hasBadge())) {
                    badgeView.setBackground(itemView.getContext().getResources().getDrawable(2131231365));
                    badgeView.setTextColor(Color.parseColor(""));
                    badgeView.setText("");
                    badgeView.setVisibility(View.VISIBLE);
                }
            }
            // Runs after the header views have their visibility for this item; adjustTitleWidth
            // does nothing unless the cover image is visible.
            adjustTitleWidth(nicknameView, coverImage, badgeView, moreButton, headerLayout);

            List images = item.getImages();
            if (images != null) {
                int size = images.size();
                // One image is shown alone at the item's image width and height, and the grid is
                // hidden.
                if (size == 1) {
                    FrescoImageLoader.displayImage(singleImage, (ImageInfo) images.get(0));
                    singleImage.getLayoutParams().width = item.getImageWidth();
                    singleImage.getLayoutParams().height = item.getImageHeight();
                    singleImage.requestLayout();
                    singleImage.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.GONE);
                } else {
                    // Four images make a 2 by 2 grid; any other count, 0 included, uses 3 columns,
                    // e.g. 5 images fill a row of 3 then a row of 2.
                    int spanCount = size == 4 ? 2 : 3;
                    GridLayoutManager glm = new GridLayoutManager(itemView.getContext(), spanCount);
                    imageList.setLayoutManager(glm);
                    EssayCoverAdapter eca = new EssayCoverAdapter(itemView.getContext(), item.getImageWidth(), images);
                    // Unlike the other item-open paths, a cover tap passes the tapped cover's
                    // position instead of 0.
                    eca.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onCoverClick(int position, ImageInfo imageInfo) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), imageInfo}, this, quickRedirect, false, 67590).isSupported) {
                                return;
                            }
                            if (adapter != null) {
                                FollowCardEssayViewHolder4Diary holder = FollowCardEssayViewHolder4Diary.this;
                                FollowCardEssayViewHolder4Diary.access$1800(holder, position, holder.item, likeIconView, likeCountView, null, null);
                            }
                        }
                    });
                    // swapAdapter with false replaces the adapter without first removing and
                    // recycling the current item views.
                    imageList.swapAdapter(eca, false);
                    singleImage.setVisibility(View.GONE);
                    // Clearing the controller releases the single image left from an earlier bind.
                    singleImage.setController(null);
                    imageList.setVisibility(View.VISIBLE);
                }
            } else {
                singleImage.setVisibility(View.GONE);
                singleImage.setController(null);
                imageList.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(item.getTitle().trim());
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Reads the item field just assigned, so it must come after the assignment above.
            bindDescription();

            item.setAreaTag("area_comment_outside");
            // Zero or negative counts show an empty label: 0 comments gives no text, 12 gives the
            // item's comment count text.
            if (item.getCommentCount() <= 0) {
                commentCountView.setText("");
            } else {
                commentCountView.setText(item.getCommentCountText());
            }
            if (item.getDiggCount() <= 0) {
                diggCountView.setText("");
            } else {
                diggCountView.setText(item.getDiggCountText());
            }
            likeImage.setSelected(item.isLiked());

            if (item.getCollectCount() <= 0) {
                collectCountView.setText("");
            } else {
                collectCountView.setText(item.getCollectCountText());
            }
            // diggIcon's selected state follows isCollected, matching bindCollectState, which
            // refreshes only this icon and the collect count.
            diggIcon.setSelected(item.isCollected());

            // Each bind attaches new listener objects, replacing the previous ones; they read
            // holder.item when clicked rather than the item of this bind.
            avatarView.setOnClickListener(new FollowCardEssayViewHolder4Diary$9(this));
            headerLayout.setOnClickListener(new FollowCardEssayViewHolder4Diary$10(this));
            moreButton.setOnClickListener(new FollowCardEssayViewHolder4Diary$11(this));
            contentLayout.setOnClickListener(new FollowCardEssayViewHolder4Diary$12(this, likeIconView, likeCountView));
            commentLayout.setOnClickListener(new FollowCardEssayViewHolder4Diary$13(this));
            commentEntry.setOnClickListener(new FollowCardEssayViewHolder4Diary$14(this, likeIconView, likeCountView));

            diggLayout.setOnClickListener(new FollowCardEssayViewHolder4Diary$15(this));

            shareButton.setOnClickListener(new FollowCardEssayViewHolder4Diary$16(this, shareIconView));
            // The card root and the content text open the item just like the content layout, each
            // with position 0 and the like views of this bind.
            itemView.setOnClickListener(new FollowCardEssayViewHolder4Diary$2(this, likeIconView, likeCountView));
            contentView.setOnClickListener(new FollowCardEssayViewHolder4Diary$3(this, likeIconView, likeCountView));
        }
    }

    /**
     * Builds the content text from the summary, made clickable so a tap can open the item's link,
     * followed by the rich content parsed with its extra data. Either part may be absent; when
     * both are, the content view is hidden.
     */
    private void bindDescription() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67650).isSupported) {
            return;
        }
        SpannableBuilder content = new SpannableBuilder();

        if (!TextUtils.isEmpty(item.getSummary())) {
            SpanUtils.appendClickableStyledText(content, item.getSummary() + "", 16, Color.parseColor(""),
                    false, new FollowCardEssayViewHolder4Diary$4(this));
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            final TextRange normalRange = new TextRange(Color.parseColor(""), 16);
            final TextRange hotRange = new TextRange(Color.parseColor(""), 16);
            SpanConfigBuilder spanConfig = new SpanConfigBuilder(normalRange, hotRange);
            // LinkParser turns the raw content and its extra data into styled spans, with
            // normalRange and hotRange passed through a SpanConfigBuilder.
            SpannableBuilder tempContent = LinkParser.parseRichText(item.getContent(), item.getContentExtra(), spanConfig, new GlobalListenerHolder());
            // TextUtils.isEmpty treats a null result as empty, so nothing is appended when parsing
            // yields no text.
            if (!TextUtils.isEmpty(tempContent)) {
                content.append(tempContent);
            }

        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setTextWithExpand(content, "... ");
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the nickname's width so at least minTextWidth pixels stay free in the header after the
     * more icon, the badge and two iconSpacing gaps. It returns at once when a view is missing or
     * the cover is hidden, and measures in a Runnable posted to the cover, so the measured widths
     * are read later on the main thread rather than during bind.
     */
    private void adjustTitleWidth(final TextView nameView, final SimpleDraweeView coverView, final TextView badgeText, final ImageView moreIcon, final LinearLayout container) {

        if (PatchProxy.proxy(new Object[]{nameView, coverView, badgeText, moreIcon, container}, this, quickRedirect, false, 67658).isSupported) {
            return;
        }
        if ((nameView == null) || (moreIcon == null) || (container == null)) {
            return;
        }
        if (coverView == null || badgeText == null) {
            return;
        }
        if (coverView.getVisibility() == View.GONE) {
            return;
        }

        // Fixed part computed at call time: screenWidth minus both paddings, the avatar width and
        // textGap, e.g. 1080 - 60 - 60 - 126 - 48 = 786.
        int textWidth = screenWidth - paddingStart - paddingEnd - avatarWidth - textGap;
        coverView.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67603).isSupported) {
                    return;
                }
                try {
                    int nameWidth = nameView.getMeasuredWidth();
                    int otherWidth = iconSpacing + moreIcon.getMeasuredWidth() + iconSpacing + badgeText.getMeasuredWidth();

                    // shrink the nickname so at least minTextWidth stays free
                    if ((textWidth - nameWidth - otherWidth) < minTextWidth) {
                        // Worked case: textWidth 786, nameWidth 600, iconSpacing 24, more icon 72
                        // and badge 120 give otherWidth 240 and free width -54; with minTextWidth
                        // 156, changeWidth is 156 - (-54) = 210, so the max width becomes 390 and
                        // exactly 156 stays free.
                        int changeWidth = minTextWidth - (textWidth - nameWidth - otherWidth);
                        nameView.setMaxWidth(nameWidth - changeWidth);
                        // The container is laid out again so the new max width takes effect in the
                        // header.
                        container.requestLayout();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Partial update for the join payload: re-reads the item at position and shows or hides the
     * join area without touching the rest of the card.
     */
    private void bindJoinState(final int position, FollowFeedList dataList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataList}, this, quickRedirect, false, 67660).isSupported) {
            return;
        }
        item = (FollowItemData) dataList.getItem(position);
        if (item != null) {
            item.setPosition(position);
            // A joined item hides both the area and the button and clears the listener; otherwise
            // the button gets a listener holding this position.
            if (item.isJoined()) {
                joinLayout.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
                joinButton.setOnClickListener(null);
            } else {
                joinLayout.setVisibility(View.VISIBLE);
                joinButton.setText("");
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setOnClickListener(new FollowCardEssayViewHolder4Diary$6(this, position));
            }
        }
    }

    /**
     * Partial update that refreshes only the collect count and diggIcon's selected state for the
     * item at position, using the same empty-label rule as bindItem.
     */
    private void bindCollectState(int position, FollowFeedList dataList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataList}, this, quickRedirect, false, 67654).isSupported) {
            return;
        }
        this.item = (FollowItemData) dataList.getItem(position);
        if (this.item != null) {
            item.setPosition(position);
            if (item.getCollectCount() <= 0) {
                collectCountView.setText("");
            } else {
                collectCountView.setText(item.getCollectCountText());
            }
            diggIcon.setSelected(item.isCollected());
        }
    }

    /**
     * Forwards an open-item action to the adapter with a callback tied to the given like views;
     * share views are always null here, and a null adapter drops the call.
     */
    final void dispatchItemClick(int position, final FollowItemData item, ImageView likeIconView, TextView likeCountView, ImageView commentIconView, TextView commentCountView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, likeIconView, likeCountView, commentIconView, commentCountView}, this, quickRedirect, false, 67648).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.onItemActionWithCallback(position, item, createActionListener(item, likeIconView, likeCountView, commentIconView, commentCountView, null, null));
        }
    }

    private void dispatchLikeClick(final FollowItemData item, ImageView likeIconView, TextView likeCountView) {
        if (PatchProxy.proxy(new Object[]{item, likeIconView, likeCountView}, this, quickRedirect, false, 67661).isSupported) {
            return;
        }
        // Taps while likeAnimation is still playing are dropped, so a tap during the like
        // animation does not reach the adapter's onTopicShareClick.
        if (adapter != null && !likeAnimation.isAnimating()) {
            adapter.onTopicShareClick(item, createActionListener(item, likeIconView, likeCountView, null, null, null, null));
        }
    }


}
