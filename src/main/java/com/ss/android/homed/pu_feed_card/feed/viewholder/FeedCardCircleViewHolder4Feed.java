/*
 * View holder that shows one of two layouts inside the same item view. Feed type 11 shows the
 * circle container, with a rounded cover, a title, a subtitle and an extra line. Every other type
 * shows the side layout, whose tag, link, extra and footer lines each appear only when they have
 * content. initViews runs once from the constructor. It caches the views and sizes both covers
 * from viewType, which is used here as a pixel width. Each bindItemTag picks a layout, hides the
 * other one, loads the cover, fills the texts and installs a new click listener that captures the
 * card.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;

/**
 * 圈子卡
 */
public class FeedCardCircleViewHolder4Feed extends BaseFeedCardViewHolder {

    /**
     * Hotfix redirect checked at the start of each method. A supported result skips the method
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 圈子卡片
     */
    private FrameLayout circleContainer;
    /**
     * 封面图
     */
    private SimpleDraweeView coverImage;
    /**
     * 主标题
     */
    private TextView titleText;
    /**
     * 副标题
     */
    private TextView subtitleText;
    /**
     * 额外内容
     */
    private TextView extraText;

    /**
     * 侧边卡片
     */
    private LinearLayout sideLayout;
    /**
     * 封面
     */
    private SimpleDraweeView sideCover;
    /**
     * 副标题
     */
    private TextView sideTitle;
    /**
     * 链接
     */
    private TextView sideSubtitle;
    /**
     * 额外内容
     */
    private TextView sideExtra;
    /**
     * 底部文本
     */
    private TextView sideFooter;

    public FeedCardCircleViewHolder4Feed(ViewGroup parent, boolean mini, int viewType, FeedCardActionListener adapter) {
        // The layout is the same whatever the mini flag is.
        super(parent, R.layout.pgcfeed_card_circle_layout, viewType, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 67010).isSupported) {
            return;
        }
        // 获取圈子卡
        circleContainer = itemView.findViewById(R.id.circle_container);
        // 获取封面图
        coverImage = itemView.findViewById(R.id.circle_cover);
        // An 8 dp corner radius converted to pixels for the device density; at density 3.0 that is
        // 24 px.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(DimenUtils.dpToPx(coverImage.getContext(), 8.0f));
        // setHierarchy replaces the drawee's whole hierarchy, so only the builder defaults plus
        // this rounding apply to the cover.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(coverImage.getResources()).setRoundingParams(roundingParams).build();
        coverImage.setHierarchy(hierarchy);
        // 获取主标题
        titleText = itemView.findViewById(R.id.title_text);
        // 获取副标题
        subtitleText = itemView.findViewById(R.id.sub_title_text);
        // 获取额外内容
        extraText = itemView.findViewById(R.id.extra_text);
        if (subtitleText.getLayoutParams() != null) {
            // The circle cover becomes a square, viewType pixels on each side.
            coverImage.getLayoutParams().width = viewType;
            coverImage.getLayoutParams().height = viewType;
        }

        // 获取侧边卡片
        sideLayout = itemView.findViewById(R.id.side_layout);
        // 获取封面
        sideCover = itemView.findViewById(R.id.cover_image);
        // 获取副标题
        sideTitle = itemView.findViewById(R.id.side_tag);
        // 获取链接
        sideSubtitle = itemView.findViewById(R.id.side_sub_tag);
        // 获取额外内容
        sideExtra = itemView.findViewById(R.id.side_extra);
        // 获取底部文本
        sideFooter = itemView.findViewById(R.id.side_footer);
        sideCover.getLayoutParams().width = viewType;
        // The side cover keeps a 0.56 height-to-width ratio, truncated to int. For example,
        // viewType 300 gives 300 × 168.
        sideCover.getLayoutParams().height = (int) (viewType * 0.56f);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource items) {
        // The position is boxed so it can travel in the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, patchRedirect, false, 67011).isSupported) {
            return;
        }
        // The cast assumes the data source holds CardData at this position; any other type throws
        // ClassCastException.
        CardData card = (CardData) items.getItem(position);
        // A null item returns early, so the view keeps the previous bind's content and click
        // listener.
        if (card == null) {
            return;
        }
        // Only type 11 selects the circle layout. Types 4 and 5, which bindSideText treats
        // specially, and every other value go to the side layout.
        if (card.getFeedType() == 11) {
            // 展示圈子卡样式
            showCircleCard(card);
        } else {
            // 展示侧边卡样式
            showSideCard(card);
        }
    }

    private void showCircleCard(CardData card) {
        if (PatchProxy.proxy(new Object[]{card}, this, patchRedirect, false, 67012).isSupported) {
            return;
        }
        // 设置卡片的可见
        circleContainer.setVisibility(View.VISIBLE);
        // Both containers are switched on every bind because a recycled holder may have last shown
        // the other style.
        sideLayout.setVisibility(View.GONE);
        // 加载封面图
        FrescoImageLoader.displayImage(coverImage, card.getImageInfo());
        // 数据绑定和设置点击事件
        bindCircleText(card);
    }

    private void bindCircleText(final CardData card) {
        if (PatchProxy.proxy(new Object[]{card}, this, patchRedirect, false, 67015).isSupported) {
            return;
        }
        // 设置主标题
        titleText.setText(card.getLink());
        // 设置副标题
        subtitleText.setText(card.getSubtitle());
        // 额外内容
        if (!TextUtils.isEmpty(card.getDisplayUrl())) {
            // The display URL fills the extra line when it is non-empty.
            extraText.setText(card.getDisplayUrl());
        } else {
            // Cleared explicitly, so a recycled view does not keep the previous card's extra text.
            extraText.setText("");
        }

        // 设置点击事件
        itemView.setOnClickListener(new FeedCardCircleViewHolder4Feed$1(this, card));
    }

    private void showSideCard(CardData card) {
        if (PatchProxy.proxy(new Object[]{card}, this, patchRedirect, false, 67013).isSupported) {
            return;
        }
        // 设置卡片的可见
        circleContainer.setVisibility(View.GONE);
        // The mirror of showCircleCard: the circle container is hidden so only the side layout is
        // visible.
        sideLayout.setVisibility(View.VISIBLE);

        // 加载封面图
        FrescoImageLoader.displayImage(sideCover, card.getImageInfo());
        // 数据绑定和设置点击事件
        bindSideText(card);
    }

    private void bindSideText(final CardData card) {
        if (PatchProxy.proxy(new Object[]{card}, this, patchRedirect, false, 67014).isSupported) {
            return;
        }
        // Hidden by default on every bind. Only feed type 5 with a non-empty display URL turns it
        // back on, so every other type leaves it hidden.
        sideExtra.setVisibility(View.GONE);
        if (card.getFeedType() == 4) {
            // 类型4不显示额外内容
            sideExtra.setVisibility(View.GONE);
        } else if (card.getFeedType() == 5 && !TextUtils.isEmpty(card.getDisplayUrl())) {
            // 类型5且有内容时显示额外内容
            sideExtra.setText(card.getDisplayUrl());
            sideExtra.setVisibility(View.VISIBLE);
        }

        // 设置副标题
        String editType = card.getSubtitle();
        // Each optional side line below follows one rule: shown with its text when non-empty,
        // otherwise GONE so it leaves no blank gap.
        if (!TextUtils.isEmpty(editType)) {
            sideTitle.setText(editType);
            sideTitle.setVisibility(View.VISIBLE);
        } else {
            sideTitle.setVisibility(View.GONE);
        }
        // 设置链接
        String link = card.getLink();
        if (!TextUtils.isEmpty(link)) {
            sideSubtitle.setText(link);
            sideSubtitle.setVisibility(View.VISIBLE);
        } else {
            sideSubtitle.setVisibility(View.GONE);
        }
        // 设置底部文本
        String footer = card.getLogpb();
        // The footer text comes from getLogpb and follows the same show-or-hide rule.
        if (!TextUtils.isEmpty(footer)) {
            sideFooter.setText(footer);
            sideFooter.setVisibility(View.VISIBLE);
        } else {
            sideFooter.setVisibility(View.GONE);
        }
        // 设置点击事件
        itemView.setOnClickListener(new FeedCardCircleViewHolder4Feed$2(this, card));
    }
}
