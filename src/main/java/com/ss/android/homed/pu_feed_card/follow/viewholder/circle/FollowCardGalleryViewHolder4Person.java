/*
 * Binds one person-style gallery card in the follow feed: avatar, name with an optional user
 * title, cover image, join prompt, and like, comment, collect and share counts. bindData chooses
 * between a full bind and, for a "join" payload, a rebind of just the join button. Each bind
 * attaches fresh listener objects, which reach back through the public fields and the static call
 * entry points. The like, collect and share actions pass the adapter a callback from
 * createCountCallback, which writes the result into the bound item and then posts a count and icon
 * refresh to the matching view. Icons are tagged with the item id, so a late result for a card
 * since rebound to another item is dropped.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

public class FollowCardGalleryViewHolder4Person extends BaseFollowCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Played by the count callback when a like result comes back as liked. While it plays,
     * dispatchLikeAction sends nothing.
     */
    public LottieAnimationView likeAnimation;
    public ImageView likeIcon;
    public ImageView collectIcon;
    /**
     * Checked by the collect area's listener so that taps during the animation are ignored. It is
     * played when a collect result comes back as collected.
     */
    public LottieAnimationView collectAnimation;
    public TextView collectCountText;
    /**
     * The item last read from the feed list by bindItem or bindJoinButton. Listeners read it at
     * click time, and it is null when the list has no item at the position.
     */
    public FollowItemData item;
    /**
     * Pixel sizes that limitNameWidth adds up: iconWidth when the title has an icon, charWidth per
     * character of the title name, and textPadding once for a non-empty title name.
     */
    public int iconWidth;
    public int charWidth;
    public int textPadding;

    /**
     * Only with this set, in the default display mode, can a recommended item show its label.
     */
    private boolean recommendEnabled;
    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion to decide whether the more
     * button and recommend label may show.
     */
    private int displayMode;

    private LinearLayout headerLayout;
    private LinearLayout titleLayout;
    private TextView titleText;
    private SimpleDraweeView titleIcon;
    private LinearLayout avatarLayout;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView subtitleText;
    private TextView recommendText;
    private ImageView moreButton;
    private LinearLayout actionLayout;
    private TextView infoText;
    private TextView contentText;
    private SimpleDraweeView coverImage;
    private LinearLayout joinLayout;
    private TextView joinTipText;
    private View joinDivider;
    private TextView joinButton;
    private TextView extraLabel;
    private TextView extraBadge;
    private FrameLayout likeLayout;
    private TextView likeCountText;
    private LinearLayout commentLayout;
    private TextView commentCountText;
    private LinearLayout collectLayout;
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareCountText;
    private View bottomDivider;

    // Entry points for the click listener classes, which cannot reach this class's private members.
    static FollowActionListener.Callback2 callCreateCountCallback(FollowCardGalleryViewHolder4Person holder,
                                                                  FollowItemData item, ImageView likeIcon, TextView likeCount,
                                                                  ImageView collectIcon, TextView collectCount,
                                                                  ImageView shareIcon, TextView shareCount) {
        // A supported hotfix proxy result supplies the callback in place of the one built by
        // createCountCallback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, likeIcon, likeCount, collectIcon, collectCount, shareIcon, shareCount}, null, changeQuickRedirect, true, 67917);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createCountCallback(item, likeIcon, likeCount, collectIcon, collectCount, shareIcon, shareCount);
    }

    /**
     * Reached from the like area's listener. It forwards to dispatchLikeAction unless the hotfix
     * proxy handles the call.
     */
    static void callDispatchLikeAction(FollowCardGalleryViewHolder4Person holder, FollowItemData item,
                                       ImageView likeIcon, TextView likeCount) {
        if (PatchProxy.proxy(new Object[]{holder, item, likeIcon, likeCount}, null, changeQuickRedirect, true, 67914).isSupported) {
            return;
        }
        holder.dispatchLikeAction(item, likeIcon, likeCount);
    }

    /**
     * Reached from the listeners on the action area and on the whole card. Both pass the like
     * views they captured plus the holder's collect views.
     */
    static void callDispatchItemAction(FollowCardGalleryViewHolder4Person holder, FollowItemData item,
                                       ImageView likeIcon, TextView likeCount,
                                       ImageView collectIcon, TextView collectCount) {
        if (PatchProxy.proxy(new Object[]{holder, item, likeIcon, likeCount, collectIcon, collectCount}, null, changeQuickRedirect, true, 67908).isSupported) {
            return;
        }
        holder.dispatchItemAction(item, likeIcon, likeCount, collectIcon, collectCount);
    }

    @Override
    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), feedList, payloads}, this, changeQuickRedirect, false, 67915).isSupported) {
            return;
        }
        // Null or empty payloads mean a full bind. Otherwise only the first payload is checked,
        // and it must be a String because it is cast before the compare. Any payload other than
        // "join" leaves the card as it is.
        if (payloads == null || payloads.size() == 0) {
            bindItem(position, feedList);
        } else {
            if ("join".equals((String) payloads.get(0))) {
                bindJoinButton(position, feedList);
            }
        }
    }

    private void bindItem(final int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeQuickRedirect, false, 67909).isSupported) {
            return;
        }
        // Every optional view starts hidden so nothing from the previous item stays visible. The
        // steps below show only what this item has.
        subtitleText.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        infoText.setVisibility(View.GONE);
        joinLayout.setVisibility(View.GONE);
        extraLabel.setVisibility(View.GONE);
        extraBadge.setVisibility(View.GONE);
        likeAnimation.setVisibility(View.GONE);
        collectAnimation.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        // Hides the divider under the last card. With 5 items, position 4 gets none and positions
        // 0 to 3 show one.
        if (position == feedList.getCount() - 1) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // With a null item, the views keep the reset state and no listener is replaced, so
        // listeners from the earlier bind remain.
        item = (FollowItemData) feedList.getItem(position);
        if (item != null) {
            // Clears the avatar's previous image first, so an item without an avatar URI shows
            // none instead of the last card's avatar.
            avatarView.getAvatar().setController(null);
            if (item.getAvatarImage() != null && !TextUtils.isEmpty(item.getAvatarImage().mUri)) {
                avatarView.setAvatarImage(item.getAvatarImage().mUri);
            }
            if (item.getVipImage() != null) {
                avatarView.setVipImage(item.getVipImage().mUri);
            } else {
                avatarView.setVipImage(null);
            }
            avatarView.setDecorationImage(item.getAvatarDecoration());
            nameText.setText(item.getUserName());
            bindUserTitle(item);
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                subtitleText.setText(item.getSubtitle());
                subtitleText.setVisibility(View.VISIBLE);
            }
            // The more button needs only the default display mode. The recommend label also needs
            // recommendEnabled and a recommended item.
            if (displayMode == FollowListAdapter.ConfigBuilder.defaultVersion) {
                moreButton.setVisibility(View.VISIBLE);
                if (recommendEnabled && item.isRecommend()) {
                    recommendText.setBackground(itemView.getContext().getResources().getDrawable(2131231365));
                    recommendText.setTextColor(Color.parseColor("#FFFFFF"));
                    recommendText.setText("推荐");
                    recommendText.setVisibility(View.VISIBLE);
                }
            }
            // Runs after bindUserTitle has filled the title row. The actual measuring happens
            // later, on the header's message queue.
            limitNameWidth(headerLayout, titleLayout, nameText, item.getUserTitle());
            // Rounds only the two top corners of the cover. Fresco's radii order is top-left,
            // top-right, bottom-right, bottom-left, so the bottom two are zero.
            RoundingParams params = new RoundingParams();
            params.setCornersRadii(
                    itemView.getContext().getResources().getDimensionPixelOffset(2131165355),
                    itemView.getContext().getResources().getDimensionPixelOffset(2131165450),
                    0, 0
            );
            GenericDraweeHierarchy hierarchy = coverImage.getHierarchy();
            if (hierarchy != null) {
                hierarchy.setRoundingParams(params);
                hierarchy.setPlaceholderImage(itemView.getContext().getResources().getDrawable(2131231123));
                coverImage.setHierarchy(hierarchy);
            }
            List<ImageInfo> images = item.getImageList();
            // Only the first image of the list is shown. A null or empty list loads no image over
            // the placeholder.
            if (images != null && images.size() > 0) {
                FrescoImageLoader.displayImage(coverImage, images.get(0));
            }
            if (!TextUtils.isEmpty(item.getInfo())) {
                infoText.setText(item.getInfo());
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }
            contentText.setText(item.getContent());
            // The join row appears only with a join tip. The tip's listener is replaced on each
            // full bind, and the join button's listener depends on the joined state below.
            if (!TextUtils.isEmpty(item.getJoinTip())) {
                joinLayout.setVisibility(View.VISIBLE);
                joinTipText.setText(item.getJoinTip());
                joinTipText.setOnClickListener(new FollowCardGalleryViewHolder4Person$1(this));
                // A joined item hides the button and removes its listener, so the hidden button
                // fires nothing. Otherwise a new listener carries this bind's position.
                if (item.isJoined()) {
                    joinDivider.setVisibility(View.GONE);
                    joinButton.setVisibility(View.GONE);
                    joinButton.setOnClickListener(null);
                } else {
                    joinDivider.setVisibility(View.VISIBLE);
                    joinButton.setText("加入");
                    joinButton.setVisibility(View.VISIBLE);
                    joinButton.setOnClickListener(new FollowCardGalleryViewHolder4Person$7(this, position));
                }
            }
            // Set on the item on each bind, before any listener can hand the item to the adapter.
            item.setCommentArea("area_comment_outside");
            // Zero or negative counts blank the text. A comment count of 0 shows "", while 12
            // shows the item's own count text; the like, collect and share counts below follow the
            // same rule.
            if (item.getCommentCount() <= 0) {
                commentCountText.setText("");
            } else {
                commentCountText.setText(item.getCommentCountText());
            }
            if (item.getLikeCount() <= 0) {
                likeCountText.setText("");
            } else {
                likeCountText.setText(item.getLikeCountText());
            }
            likeIcon.setSelected(item.isLiked());
            if (item.getCollectCount() <= 0) {
                collectCountText.setText("");
            } else {
                collectCountText.setText(item.getCollectCountText());
            }
            collectIcon.setSelected(item.isCollected());
            if (item.getShareCount() <= 0) {
                shareCountText.setText("");
            } else {
                shareCountText.setText(item.getShareCountText());
            }
            // Each icon's tag becomes the item id. The callbacks from createCountCallback compare
            // that tag with the returned topic id before touching the views.
            final ImageView shareIcon = this.shareIcon;
            final TextView shareCount = this.shareCountText;
            shareIcon.setTag(item.getId());
            final ImageView collectIcon = this.collectIcon;
            final TextView collectCount = this.collectCountText;
            collectIcon.setTag(item.getId());
            final ImageView likeIcon = this.likeIcon;
            final TextView likeCount = this.likeCountText;
            likeIcon.setTag(item.getId());
            // New listener objects on every full bind. Each holds this holder and reads the item
            // when clicked, while the like, collect and share views are fixed here.
            avatarView.setOnClickListener(new FollowCardGalleryViewHolder4Person$8(this));
            avatarLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$9(this));
            moreButton.setOnClickListener(new FollowCardGalleryViewHolder4Person$10(this));
            // The action area and the whole card both lead to dispatchItemAction, with the same
            // like views.
            actionLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$11(this, likeIcon, likeCount));
            commentLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$12(this));
            // Like goes through dispatchLikeAction, collect through the adapter's
            // onTopicClickWithCallback, and share through onTopicFollowClickWithCallback. Each
            // gets a callback filled only with its own views.
            likeLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$13(this, likeIcon, likeCount));
            collectLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$14(this, collectIcon, collectCount));
            shareLayout.setOnClickListener(new FollowCardGalleryViewHolder4Person$2(this, shareIcon, shareCount));
            itemView.setOnClickListener(new FollowCardGalleryViewHolder4Person$3(this, likeIcon, likeCount));
        }
    }

    // Shrinks the name so that the user title next to it still fits in the header.
    private void limitNameWidth(final View header, final View title, final TextView name, final UserTitle userTitle) {
        if (PatchProxy.proxy(new Object[]{header, title, name, userTitle}, this, changeQuickRedirect, false, 67916).isSupported) {
            return;
        }
        // Without a user title nothing sits beside the name, so its width limit is lifted. With a
        // title, the old limit stays until the posted step sets a new one.
        if (name != null && userTitle == null) {
            name.setMaxWidth(Integer.MAX_VALUE);
        }
        if (header == null || title == null || name == null || userTitle == null) {
            return;
        }
        // Posted so the width is read after layout, when the header has its measured size.
        header.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67856).isSupported) {
                    return;
                }
                try {
                    int maxWidth = 0;
                    maxWidth = header.getMeasuredWidth();

                    // Sums the title's left margin, the title name's length times charWidth plus
                    // textPadding, and iconWidth. Example: header 600, margin 8, a 4-character
                    // name with charWidth 24 (96), textPadding 12 and iconWidth 32 give 148, so
                    // the name gets a max width of 452.
                    int textWidth = 0;
                    if (title.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
                        if (params != null) {
                            textWidth = params.leftMargin;
                        }
                    }

                    if (!TextUtils.isEmpty(userTitle.getName())) {
                        textWidth += userTitle.getName().length() * charWidth;
                        textWidth += textPadding;
                    }

                    if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                        textWidth += iconWidth;
                    }

                    // If the title takes the whole header or more, or the header is still
                    // unmeasured at width 0, the name's limit is left unchanged.
                    if (maxWidth - textWidth > 0) {
                        name.setMaxWidth(maxWidth - textWidth);
                        header.requestLayout();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindUserTitle(FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67910).isSupported) {
            return;
        }
        // Hidden first so an item without a user title shows no title row.
        titleLayout.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        UserTitle userTitle = item.getUserTitle();
        if (userTitle != null) {
            titleLayout.setVisibility(View.VISIBLE);
            int bgColor = 0;
            // A missing or unparseable color string falls back to a fixed background or text color
            // instead of failing the bind.
            try {
                bgColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                bgColor = Color.parseColor("#F7F7F7");
            }
            int textColor = 0;
            try {
                textColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                textColor = Color.parseColor("#FF222222");
            }
            Drawable background = titleLayout.getBackground();
            // Only a GradientDrawable background is recolored, which keeps its shape. Any other
            // background keeps its color.
            if (background instanceof GradientDrawable) {
                GradientDrawable d = (GradientDrawable) background;
                d.setColor(bgColor);
                titleLayout.setBackground(d);
            }
            if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                titleIcon.setVisibility(View.GONE);
            }
            titleText.setTextColor(textColor);
            titleText.setText(userTitle.getName());
        }
    }

    /**
     * Partial rebind for the "join" payload. It re-reads the item and redoes only the join divider
     * and button, while the join row and tip keep the state from the last full bind.
     */
    private void bindJoinButton(final int position, FollowFeedList feedList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList}, this, changeQuickRedirect, false, 67918).isSupported) {
            return;
        }
        item = (FollowItemData) feedList.getItem(position);
        if (item != null) {
            if (item.isJoined()) {
                joinDivider.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
                joinButton.setOnClickListener(null);
            } else {
                joinDivider.setVisibility(View.VISIBLE);
                joinButton.setText("加入");
                joinButton.setVisibility(View.VISIBLE);
                // The listener carries this position, which may differ from the one stored by the
                // full bind's listener it replaces.
                joinButton.setOnClickListener(new FollowCardGalleryViewHolder4Person$5(this, position));
            }
        }
    }

    final void dispatchItemAction(final FollowItemData item, final ImageView likeIcon, final TextView likeCount,
                                         final ImageView collectIcon, final TextView collectCount) {
        if (PatchProxy.proxy(new Object[]{item, likeIcon, likeCount, collectIcon, collectCount}, this, changeQuickRedirect, false, 67907).isSupported) {
            return;
        }
        // The callback gets the like and collect views but no share views.
        if (adapter != null) {
            adapter.onTopicUnfollowClickWithCallback(item, createCountCallback(item, likeIcon, likeCount, collectIcon, collectCount, null, null));
        }
    }

    private void dispatchLikeAction(final FollowItemData item, final ImageView likeIcon, final TextView likeCount) {
        if (PatchProxy.proxy(new Object[]{item, likeIcon, likeCount}, this, changeQuickRedirect, false, 67919).isSupported) {
            return;
        }
        // Nothing is sent while the like animation is playing, or when no adapter is set.
        if (adapter != null && !likeAnimation.isAnimating()) {
            adapter.onTopicShareClick(item, createCountCallback(item, likeIcon, likeCount, null, null, null, null));
        }
    }

    /**
     * Each of the three callback methods updates one kind of count, and only when that kind's icon
     * is still tagged with the returned topic id. Example: a card rebound from item a1 to b2
     * ignores a late result for a1.
     */
    final FollowActionListener.Callback2 createCountCallback(final FollowItemData item,
                                                        final ImageView likeIcon, final TextView likeCount,
                                                        final ImageView collectIcon, final TextView collectCount,
                                                        final ImageView shareIcon, final TextView shareCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, likeIcon, likeCount, collectIcon, collectCount, shareIcon, shareCount}, this, changeQuickRedirect, false, 67913);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return new FollowActionListener.Callback2() {
            @Override
            public void onSuccessWithFlag(String topicId, boolean isFollowed, int count) {
                if (PatchProxy.proxy(new Object[]{topicId, new Byte(isFollowed ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 67869).isSupported) {
                    return;
                }
                if (Objects.equals(likeIcon.getTag(), topicId)) {
                    // The item model is updated before the view, so a later bind of the same item
                    // shows the new like state even if this post never runs.
                    item.setLiked(isFollowed);
                    item.setLikeCount(count);
                    item.setLikeCountText(FollowFormatter.formatCountPlus(count));
                    // The view update is posted to the icon. A count of 0 blanks the text. Liking
                    // plays the animation, and unliking deselects the icon directly.
                    likeIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67865).isSupported) {
                                return;
                            }
                            if (count <= 0) {
                                likeCount.setText("");
                            } else {
                                likeCount.setText("" + item.getLikeCountText());
                            }
                            if (item.isLiked()) {
                                likeAnimation.playAnimation();
                            } else {
                                likeIcon.setSelected(item.isLiked());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String topicId, boolean isFollowed, int count) {
                if (PatchProxy.proxy(new Object[]{topicId, new Byte(isFollowed ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 67868).isSupported) {
                    return;
                }
                // Same steps as the like branch, applied to the collect state, with isFollowed
                // taken as the collected flag.
                if (Objects.equals(collectIcon.getTag(), topicId)) {
                    item.setCollected(isFollowed);
                    item.setCollectCount(count);
                    item.setCollectCountText(FollowFormatter.formatCountPlus(count));
                    collectIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67866).isSupported) {
                                return;
                            }
                            if (count <= 0) {
                                collectCount.setText("");
                            } else {
                                collectCount.setText("" + item.getCollectCountText());
                            }
                            if (item.isCollected()) {
                                collectAnimation.playAnimation();
                            } else {
                                collectIcon.setSelected(item.isCollected());
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String topicId, int count) {
                if (PatchProxy.proxy(new Object[]{topicId, new Integer(count)}, this, changeQuickRedirect, false, 67870).isSupported) {
                    return;
                }
                // Updates only the share count and its text. There is no icon state or animation
                // for shares.
                if (Objects.equals(shareIcon.getTag(), topicId)) {
                    item.setShareCount(count);
                    item.setShareCountText(FollowFormatter.formatCountPlus(count));
                    shareIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67867).isSupported) {
                                return;
                            }
                            if (count <= 0) {
                                shareCount.setText("");
                            } else {
                                shareCount.setText("" + item.getShareCountText());
                            }
                        }
                    });
                }
            }
        };
    }

    protected FollowCardGalleryViewHolder4Person() {
        super(null, 0, 0, null);
    }

}
