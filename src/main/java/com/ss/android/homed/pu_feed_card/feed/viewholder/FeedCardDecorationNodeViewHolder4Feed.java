/*
 * Decoration-node feed card. It shows either an image post, when a cover exists, or a text post,
 * plus an avatar, a house-case label, an optional title tag and a favorite footer. bindItemTag
 * records the group id, binds impression tracking for usable ids, then calls bindNode to fill the
 * views and install two click handlers. Both handlers give the adapter an ActionCallback that
 * weakly holds the card and the holder. When the adapter runs that callback, it checks that the
 * container tag still equals the card's group id and then posts bindFooter, which refreshes only
 * the favorite text and icon. Attach and detach refresh or unbind impressions using the same id
 * filter.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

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
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 装修节点卡
 */
public class FeedCardDecorationNodeViewHolder4Feed extends BaseFeedCardViewHolder {

    /**
     * Hotfix redirect consulted at the start of each method; a supported result skips or replaces
     * the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 卡片容器
     */
    public FrameLayout container;
    /**
     * 封面图
     */
    private SimpleDraweeView mainImage;
    /**
     * 类型标识
     */
    private ImageView typeBadge;

    /**
     * 文本容器
     */
    private LinearLayout textContainer;
    /**
     * 文本标题
     */
    private TextView textTitle;

    /**
     * 标签图标
     */
    private ImageView tagIcon;
    /**
     * 标签
     */
    private TextView tagText;
    /**
     * 图片标题
     */
    private TextView imageTitle;

    /**
     * 头像
     */
    private AvatarView avatar;
    /**
     * 副标题
     */
    private TextView subtitle;

    /**
     * 底部点击区域
     */
    private LinearLayout actionArea;
    /**
     * 底部文本
     */
    private TextView footerText;
    /**
     * 底部图标
     */
    private ImageView favoriteIcon;
    /**
     * 帖子id，用于判断
     */
    private String itemId = "-1";
    /**
     * 曝光帮助类
     */
    private ImpressionTracker impressionHelper;

    /**
     * Static entry point that lets the posted Runnable reach the private bindFooter, with its own
     * redirect check.
     */
    static void invokeBindFooter(FeedCardDecorationNodeViewHolder4Feed holder, FeedCardData feedData) {
        if (PatchProxy.proxy(new Object[]{holder, feedData}, null, patchRedirect, true, 67025).isSupported) {
            return;
        }
        holder.bindFooter(feedData);
    }

    public FeedCardDecorationNodeViewHolder4Feed(ViewGroup parent, int viewType, FeedCardActionListener adapter) {
        super(parent, R.layout.pgcfeed_decoration_card_node_layout, viewType, adapter);
        // The tracker is tied to itemView and created once per holder, before initViews. It is
        // then rebound for each item that has a usable id.
        impressionHelper = new ImpressionTracker(itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67026).isSupported) {
            return;
        }
        container = itemView.findViewById(R.id.main_container);
        mainImage = itemView.findViewById(R.id.cover_image);
        int radiusSmall = CardSizeHelper.getSpacingSmall(mainImage.getContext());
        int radiusLarge = CardSizeHelper.getSpacingLarge(mainImage.getContext());
        // Uses the small spacing radius for the first pair of corner arguments and the large one
        // for the second pair, in the order setCornerRadii takes them.
        FrescoRoundingUtil.setCornerRadii(mainImage, radiusSmall, radiusSmall, radiusLarge, radiusLarge);

        typeBadge = itemView.findViewById(R.id.type_badge);
        textContainer = itemView.findViewById(R.id.text_container);
        textTitle = itemView.findViewById(R.id.text_title);
        tagIcon = itemView.findViewById(R.id.tag_icon);
        tagText = itemView.findViewById(R.id.tag_text);
        imageTitle = itemView.findViewById(R.id.image_title);
        avatar = itemView.findViewById(R.id.avatar_image);
        subtitle = itemView.findViewById(R.id.node_sub_title_text);
        actionArea = itemView.findViewById(R.id.feed_footer_area);
        footerText = itemView.findViewById(R.id.tv_favor);
        favoriteIcon = itemView.findViewById(R.id.iv_favor);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, patchRedirect, false, 67027).isSupported) {
            return;
        }
        FeedCardData feedData = (FeedCardData) items.getItem(position);
        if (feedData == null) {
            return;
        }
        // itemId is updated even when the new id is empty, "0" or "-1". That way the attach and
        // detach hooks skip the tracker for this item too.
        itemId = feedData.getGroupId();
        // Only ids that are non-empty and neither "0" nor "-1" get impression tracking; all others
        // leave the tracker as it was.
        if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
            impressionHelper.bind(itemId, (ImpressionData) feedData.getData());
        }
        bindNode(feedData);
    }

    private void bindNode(FeedCardData feedData) {
        if (PatchProxy.proxy(new Object[]{feedData}, this, patchRedirect, false, 67032).isSupported) {
            return;
        }
        // Records which post this view now shows. The callback compares against this tag to detect
        // that the holder was reused.
        container.setTag(feedData.getGroupId());
        // A non-null cover selects the image-post style; a null cover selects the text-post style.
        if (feedData.getCoverImage() != null) {
            // 存在封面，展示图片帖子样式，隐藏文本容器
            mainImage.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.GONE);
            // 加载封面图
            FrescoImageLoader.displayImageWithFlag(mainImage, feedData.getCoverImage(), true);
            mainImage.getLayoutParams().width = feedData.getImageWidth();
            mainImage.getLayoutParams().height = feedData.getImageHeight();
            // The layout params are changed in place, so requestLayout is needed for the new width
            // and height to take effect.
            mainImage.requestLayout();
            // 显示图片标题
            imageTitle.setVisibility(View.VISIBLE);
            imageTitle.setText(feedData.getTitle());
            // The type badge appears only for feed type 15 and is hidden otherwise, including in
            // the text style.
            if (feedData.getFeedType() == 15) {
                // 显示类型标识
                typeBadge.setVisibility(View.VISIBLE);
            } else {
                // 隐藏类型标识
                typeBadge.setVisibility(View.GONE);
            }
        } else {
            // 不存在封面，展示文本帖子样式，隐藏图片容器
            mainImage.setVisibility(View.GONE);
            imageTitle.setVisibility(View.GONE);
            typeBadge.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
            textTitle.setVisibility(View.VISIBLE);
            textTitle.setText(feedData.getTitle());
            // A text post's title takes the viewType pixel width, matching the column the card is
            // laid out in.
            textTitle.getLayoutParams().width = viewType;
            textTitle.requestLayout();
        }

        // 加载头像
        avatar.setAvatarImage(feedData.getAvatarImage().mUri);
        // 加载vip标识
        avatar.setVipImage(feedData.getVipImage().mUri);
        avatar.setDecorationImage(feedData.getSmallDecorationUrl());
        // 设置副标题
        subtitle.setText(feedData.getHouseCaseLabel());

        // The tag icon and tag text are always shown or hidden together, depending on whether the
        // title tag is non-empty.
        if (!TextUtils.isEmpty(feedData.getTitleTag())) {
            tagText.setVisibility(View.VISIBLE);
            tagIcon.setVisibility(View.VISIBLE);
            tagText.setText(feedData.getTitleTag());
        } else {
            tagIcon.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
        }

        // 设置底部文本
        if (TextUtils.isEmpty(feedData.getFavorCountText())) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(feedData.getFavorCountText());
        }
        // 设置底部图标选中状态
        favoriteIcon.setSelected(feedData.isUserFavor());

        // 设置底部区域和整卡点击事件
        actionArea.setOnClickListener(view -> onActionClick(feedData, view));
        // The footer area has its own listener, so taps there go to onActionClick and do not reach
        // the whole-card listener.
        itemView.setOnClickListener(view -> onItemClick(feedData, view));
    }

    /**
     * 底部区域点击事件
     *
     * @param feedData  帖子
     * @param clickView 点击组件
     */
    private void onActionClick(FeedCardData feedData, View clickView) {
        if (PatchProxy.proxy(new Object[]{feedData, clickView}, this, patchRedirect, false, 67030).isSupported) {
            return;
        }
        // Without an adapter the tap does nothing. Otherwise the adapter receives the post and a
        // callback it may run later to refresh the footer.
        if (adapter != null) {
            adapter.onFeedCardCallback(feedData, createClickListener(feedData));
        }
    }

    /**
     * 点击事件
     *
     * @param feedData  帖子
     * @param clickView 点击组件
     */
    private void onItemClick(FeedCardData feedData, View clickView) {
        if (PatchProxy.proxy(new Object[]{feedData, clickView}, this, patchRedirect, false, 67031).isSupported) {
            return;
        }
        if (adapter != null) {
            // Whole-card taps use onFeedCardAction; footer taps use onFeedCardCallback. Both
            // receive the same kind of refresh callback.
            adapter.onFeedCardAction(feedData, createClickListener(feedData));
        }
    }

    /**
     * 刷新底部文本和图标
     *
     * @param feedData 帖子信息
     */
    private void bindFooter(FeedCardData feedData) {
        if (PatchProxy.proxy(new Object[]{feedData}, this, patchRedirect, false, 67028).isSupported) {
            return;
        }
        // 设置底部文本
        if (TextUtils.isEmpty(feedData.getFavorCountText())) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(feedData.getFavorCountText());
        }
        // 设置底部图标选中状态
        favoriteIcon.setSelected(feedData.isUserFavor());
    }

    private FeedCardActionListener.ActionCallback createClickListener(final FeedCardData feedData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedData}, this, patchRedirect, false, 67033);
        // A redirected call returns the callback produced by the patch instead of building one
        // here.
        if (result.isSupported) {
            return (FeedCardActionListener.ActionCallback) result.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            private WeakReference<FeedCardData> cardRef = new WeakReference<>(feedData);
            // Weak references keep a callback held by the adapter from keeping the card or the
            // holder alive. After collection, run quietly does nothing.
            private WeakReference<FeedCardDecorationNodeViewHolder4Feed> holderRef = new WeakReference<>(FeedCardDecorationNodeViewHolder4Feed.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67024).isSupported) {
                    return;
                }
                final FeedCardData card = cardRef != null ? cardRef.get() : null;
                final FeedCardDecorationNodeViewHolder4Feed holder = holderRef != null ? holderRef.get() : null;
                // Returns when either referent has been collected.
                if (card == null || holder == null) {
                    return;
                }
                // 卡片已被复用为其他帖子时不刷新
                if (!Objects.equals(holder.container.getTag(), card.getGroupId())) {
                    return;
                }
                // Posting to itemView queues the footer refresh on the view's message queue, so
                // the adapter may run this callback from any thread.
                holder.itemView.post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67023).isSupported) {
                            return;
                        }
                        // Only the favorite count text and the icon's selected state change; the
                        // rest of the card stays as bound.
                        FeedCardDecorationNodeViewHolder4Feed.invokeBindFooter(holder, card);
                    }
                });
            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67034).isSupported) {
            return;
        }
        // Impressions restart only for a usable id. A holder whose last item had no id does not
        // touch the tracker.
        super.onViewAttachedToWindow();
        if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
            impressionHelper.refresh();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67029).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
            // Unbinds on detach only if bind could have happened, using the same id filter as
            // bindItemTag.
            impressionHelper.unbind();
        }
    }
}
