/*
 * Binds one topic-feed item into a layout that holds three alternative cards, left, right and
 * bottom, and shows exactly one of their containers per item according to its feed type. initViews
 * looks up all views once and sizes the images from viewType; bindItemTag then picks the card,
 * loads its image, fills its text and stores the title as the itemView tag. Each card's click
 * listener sends the card to the adapter with a callback from createRefreshCallback, which later
 * rebinds only the text if the holder still shows that card. currentTopicId gates the impression
 * tracker across bind, attach and detach.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.AutoVerticalMarqueeTextView;
import com.evsaria.android.uikit.view.AvatarGroupView;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 话题 卡片
 */

public class FeedCardTopicViewHolder4Feed extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    //左卡片
    private FrameLayout leftContainer;
    private SimpleDraweeView leftImage;
    private TextView leftTitle;
    private TextView leftSubtitle;
    private AutoVerticalMarqueeTextView marqueeText;

    //右卡片
    private FrameLayout rightContainer;
    private SimpleDraweeView rightImage;
    private TextView rightTag;
    private TextView rightTitle;
    private TextView rightSubtitle;
    private ImageView rightIcon;

    /**
     * Follow badge: shown in the right card only while the item is followed, in place of
     * rightIcon.
     */
    private FrameLayout tagContainer;
    private TextView tagTitle;
    private TextView tagSubtitle;
    private ImageView tagIcon;

    //底部卡片
    private FrameLayout bottomContainer;
    private SimpleDraweeView bottomImage;
    private TextView bottomTitle;
    private TextView bottomSubtitle;
    private TextView bottomDesc;
    private AvatarGroupView avatarGroup;

    /**
     * Impression id; empty, "0" and "-1" all mean none, and the tracker is bound, started and
     * stopped only for other values. Starting at "-1" means a holder never bound tracks nothing.
     */
    private String currentTopicId = "-1";
    private ImpressionTracker impressionTracker;

    public FeedCardTopicViewHolder4Feed(ViewGroup parent, boolean isDay, int feedType,
                                        FeedCardActionListener feedCardActionListener) {
        super(parent, R.layout.feedcard_item_card_topic_tab_feed, feedType, feedCardActionListener);
        // The tracker is tied to the whole itemView and is created before initViews runs.
        impressionTracker = new ImpressionTracker(itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67233).isSupported) {
            return;
        }

        leftContainer = itemView.findViewById(R.id.left_container);
        leftImage = itemView.findViewById(R.id.left_card_image);
        // The same radii are used for all three card images: the top radius is passed twice, then
        // the bottom radius twice.
        int round = CardSizeHelper.getTopRadius(leftImage.getContext());
        int bottomRound = CardSizeHelper.getBottomRadius(leftImage.getContext());
        FrescoRoundingUtil.setCornerRadii(leftImage, round, round, bottomRound, bottomRound);
        leftTitle = itemView.findViewById(R.id.left_title);
        leftSubtitle = itemView.findViewById(R.id.left_subtitle);
        marqueeText = itemView.findViewById(R.id.left_marquee_text);
        if (leftSubtitle.getLayoutParams() != null) {
            // viewType from the base class serves as the side length in pixels of the square left
            // image, so a value of 300 gives 300 by 300.
            leftImage.getLayoutParams().width = viewType;
            leftImage.getLayoutParams().height = viewType;
        }


        rightContainer = itemView.findViewById(R.id.right_container);
        rightImage = itemView.findViewById(R.id.right_video_image);
        FrescoRoundingUtil.setCornerRadii(rightImage, round, round, bottomRound, bottomRound);
        rightTag = itemView.findViewById(R.id.right_video_tag);
        rightTitle = itemView.findViewById(R.id.video_title);
        rightSubtitle = itemView.findViewById(R.id.video_subtitle);
        rightIcon = itemView.findViewById(R.id.right_icon);
        tagContainer = itemView.findViewById(R.id.tag_container);
        tagTitle = itemView.findViewById(R.id.tag_title_tv);
        tagSubtitle = itemView.findViewById(R.id.tag_subtitle_tv);
        tagIcon = itemView.findViewById(R.id.tag_icon_iv);
        if (rightImage.getLayoutParams() != null) {
            rightImage.getLayoutParams().width = viewType;
            // The right image is 0.56 of its width tall: with viewType 300 the height is (int)
            // 168.0 = 168.
            rightImage.getLayoutParams().height = (int) (viewType * 0.56f);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagIcon.getLayoutParams();
        if (layoutParams != null) {
            // Puts the tag icon's top 18dp above the right image's computed height: with viewType
            // 300 and 18dp = 54px at density 3, the margin is (int) (168 - 54) = 114.
            layoutParams.topMargin = (int) (viewType * 0.56f - UIUtils.dpToPx(18));
            tagIcon.setLayoutParams(layoutParams);
        }

        bottomContainer = itemView.findViewById(R.id.bottom_container);
        bottomImage = itemView.findViewById(R.id.bottom_card_image);
        FrescoRoundingUtil.setCornerRadii(bottomImage, round, round, bottomRound, bottomRound);
        bottomTitle = itemView.findViewById(R.id.bottom_title);
        bottomSubtitle = itemView.findViewById(R.id.bottom_subtitle);
        bottomDesc = itemView.findViewById(R.id.bottom_desc);
        avatarGroup = itemView.findViewById(R.id.coverImages);


        if (bottomImage.getLayoutParams() != null) {
            bottomImage.getLayoutParams().width = viewType;
            // The bottom image is 1.341 times its width tall: viewType 300 gives (int) 402.3 =
            // 402.
            bottomImage.getLayoutParams().height = (int) (viewType * 1.341f);
        }
    }

    @Override
    public void bindItemTag(int pos, FeedDataSource feedDataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), feedDataSource}, this, changeQuickRedirect, false, 67225).isSupported) {
            return;
        }

        // The result is cast without a check, so the data source must hold a TaggedCard, or null,
        // at pos.
        final TaggedCard item = (TaggedCard) feedDataSource.getItem(pos);

        if (item != null) {
            // The id comes from getTimeText; a null item leaves the previous id in place, and
            // attach and detach keep using it.
            currentTopicId = item.getTimeText();
            if (!TextUtils.isEmpty(currentTopicId) && !TextUtils.equals(currentTopicId, "0") && !TextUtils.equals(currentTopicId, "-1")) {
                // Only the binding happens here; tracking starts in onViewAttachedToWindow.
                impressionTracker.bind(currentTopicId, (ImpressionData) item.getData());
            }
        }

        if (item != null) {
            // Type 8 selects the right card, 9 the left card, and every other type, 7 included,
            // the bottom card.
            switch (item.getFeedType()) {
                case 8:
                    bindRightCard(item);
                    break;
                case 9:
                    bindLeftCard(item);
                    break;
                default:
                    bindBottomCard(item);
                    break;
            }

        }

    }


    /**
     * 绑定左卡片
     */
    private void bindLeftCard(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67228).isSupported) {
            return;
        }
        // Each bind method shows its own container and hides the other two, because a recycled
        // holder may have shown a different card before.
        leftContainer.setVisibility(View.VISIBLE);
        marqueeText.setVisibility(View.VISIBLE);

        rightContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);

        FrescoImageLoader.displayImage(leftImage, item.getCoverImage());
        bindLeftText(item);
    }

    /**
     * 左卡片文本
     */
    private void bindLeftText(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67230).isSupported) {
            return;
        }
        // The title stored as the itemView tag is what the refresh callback compares before it
        // rebinds; the right and bottom cards store it the same way.
        itemView.setTag(item.getTitle());
        leftTitle.setText(item.getTitle());
        leftSubtitle.setText(item.getTitleText());
        marqueeText.setTexts(item.getTags(), true);
        // A new listener per bind captures this item and replaces the previous card's listener.
        itemView.setOnClickListener(new FeedCardTopicViewHolder4Feed$1(this, item));
    }

    /**
     * 绑定右边卡片
     */
    private void bindRightCard(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67235).isSupported) {
            return;
        }
        rightContainer.setVisibility(View.VISIBLE);

        leftContainer.setVisibility(View.GONE);
        marqueeText.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);

        FrescoImageLoader.displayImage(rightImage, item.getCoverImage());
        bindRightDetails(item);
    }


    /**
     * 绑定文本信息
     */
    private void bindRightDetails(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67236).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        // Follow state chooses between rightIcon and the badge (container plus icon); the badge
        // text is filled further down only for followed items, since otherwise it is hidden.
        if (item.isFollowed()) {
            rightIcon.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            tagContainer.setVisibility(View.GONE);
            tagIcon.setVisibility(View.GONE);
        }

        if (item.isVideo()) {
            rightTag.setVisibility(View.VISIBLE);
        } else {
            rightTag.setVisibility(View.GONE);
        }

        // An empty or null subtitle hides the title view instead of leaving blank text.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            rightTitle.setText(item.getSubtitle());
            rightTitle.setVisibility(View.VISIBLE);
        } else {
            rightTitle.setVisibility(View.GONE);
        }

        itemView.setTag(item.getTitle());

        try {
            // The ImageSpan draws btn_pic_add in place of the first character, so for "#topic" the
            // image replaces "#". The span over 0..1 needs at least one character; with an empty
            // link setSpan throws and the catch shows the plain link instead.
            SpannableString spannableString = new SpannableString(item.getLink());
            ImageSpan imageSpan = new ImageSpan(itemView.getContext(), R.drawable.btn_pic_add, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rightSubtitle.setText(spannableString);
        } catch (Exception e) {
            rightSubtitle.setText(item.getLink());
        }

        if (item.isFollowed()) {
            tagTitle.setText(item.getAuthor());
            tagSubtitle.setText(item.getAvatarUrl());
        }

        itemView.setOnClickListener(new FeedCardTopicViewHolder4Feed$2(this, item));

    }


    /**
     * 绑定下卡片
     */
    private void bindBottomCard(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67229).isSupported) {
            return;
        }
        rightContainer.setVisibility(View.GONE);
        leftContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);

        // The bottom card loads getImageInfo, while the left and right cards load getCoverImage.
        FrescoImageLoader.displayImage(bottomImage, item.getImageInfo());

        bindBottomDetails(item);
    }

    /**
     * 底卡片文本
     */
    private void bindBottomDetails(TaggedCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67238).isSupported) {
            return;
        }

        itemView.setTag(item.getTitle());

        bottomTitle.setText(item.getTitle());
        bottomSubtitle.setText(item.getCity());
        bottomDesc.setText(item.getCategory());

        String[] imgList = item.getImageUrls();
        // With no URLs the group is cleared by an empty setAvatars call and hidden, so a recycled
        // holder does not keep the previous card's avatars.
        if (imgList == null || imgList.length <= 0) {
            avatarGroup.setAvatars();
            avatarGroup.setVisibility(View.GONE);
        } else {
            avatarGroup.setAvatars(imgList);
            avatarGroup.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new FeedCardTopicViewHolder4Feed$3(this, item));

    }

    /**
     * Package-private so the click listeners can call it; each call returns a new callback for
     * that card.
     */
    final FeedCardActionListener.ActionCallback createRefreshCallback(TaggedCard card) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 67231);
        if (result.isSupported) {
            return (FeedCardActionListener.ActionCallback) result.result;
        }

        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Weak references let the adapter keep the callback without keeping the holder or card
            // alive; once either is collected, run does nothing.
            private WeakReference<TaggedCard> itemReference = new WeakReference<>(card);
            private WeakReference<FeedCardTopicViewHolder4Feed> holderReference = new WeakReference<>(FeedCardTopicViewHolder4Feed.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67224).isSupported) {
                    return;
                }
                TaggedCard temp = itemReference != null ? itemReference.get() : null;
                FeedCardTopicViewHolder4Feed holder = holderReference != null ? holderReference.get() : null;
                // Only rebind if the holder still shows the same card
                if (null != temp && null != holder && Objects.equals(holder.itemView.getTag(), temp.getTitle())) {
                    final TaggedCard target = temp;
                    // The rebind is posted to the itemView's queue, so it runs later on the UI
                    // thread even if run is called from another thread; the tag is checked only
                    // before posting, not again when the runnable runs.
                    holder.itemView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67223).isSupported) {
                                return;
                            }

                            // Only text is rebound, not images or container visibility. The types
                            // match bindItemTag except the bottom card: only 7 rebinds the bottom
                            // details, and other types change nothing here.
                            switch (target.getFeedType()) {
                                case 8:
                                    bindRightDetails(target);
                                    break;
                                case 7:
                                    bindBottomDetails(target);
                                    break;
                                case 9:
                                    bindLeftText(target);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67239).isSupported) {
            return;
        }

        super.onViewAttachedToWindow();
        // super runs first; tracking then starts only for a real id, under the same check
        // bindItemTag uses before binding.
        if (!TextUtils.isEmpty(currentTopicId) && !TextUtils.equals(currentTopicId, "0") && !TextUtils.equals(currentTopicId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67234).isSupported) {
            return;
        }

        super.onViewDetachedFromWindow();
        if (!TextUtils.isEmpty(currentTopicId) && !TextUtils.equals(currentTopicId, "0") && !TextUtils.equals(currentTopicId, "-1")) {
            // Stopping mirrors starting, so impressions are not counted while the view is off the
            // window.
            impressionTracker.stopTracking();
        }
    }
}
