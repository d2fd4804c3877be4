/*
 * Copies one CardInfo into the flat fields that a latest-message row reads through
 * LatestMessageItem, computing the display values once at construction. Style 1 to 4 sets one of
 * four boolean flags and is also kept as status. The view-count text, second title and image are
 * each derived with a fallback. With a null card, every field keeps its default.
 */
package com.ss.android.homed.pm_message.latest.impl;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;
import com.ss.android.homed.pm_message.bean.CardInfo;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.image.ImageInfo;

public class LatestMessageViewItem implements LatestMessageItem<CardInfo>  {
    public static ChangeQuickRedirect patchRedirect;

    public CardInfo message;
    private long id;
    private int type;
    private String title;
    private String description;
    private String summary;
    private ImageInfo image;
    private int level;
    private String cover;
    private String source;
    private String category;
    private String viewCountText;
    private int status;
    private String secondTitle;
    private boolean typeOne;
    private boolean typeTwo;
    private boolean typeThree;
    private boolean typeFour;

    /**
     * Several fields take a differently named CardInfo value: title is the content, category the
     * title, summary the schema, level the count, and both source and description the display url.
     */
    public LatestMessageViewItem(CardInfo message, int itemWidth) {
        if (message != null) {
            this.message = message;
            this.id = message.getId();
            this.type = message.getType();
            this.category = message.getTitle();
            this.title = message.getContent();
            this.cover = message.getUrl();
            this.source = message.getDisplayUrl();
            this.description = message.getDisplayUrl();
            this.summary = message.getSchema();
            this.level = message.getCount();
            this.typeOne = message.getStyle() == 1;
            this.typeTwo = message.getStyle() == 2;
            this.typeThree = message.getStyle() == 3;
            this.typeFour = message.getStyle() == 4;
            // For counts of zero or below, the formatted text is replaced, so for example -3 views
            // shows as 0 followed by the same suffix.
            this.viewCountText = FollowFormatter.formatCount(message.getPageViewCount()) + "人浏览";
            if (message.getPageViewCount() <= 0) {
                this.viewCountText = "0人浏览";
            }
            loadImage(message, itemWidth, 1.0f);
            // status repeats the raw style, so a style outside 1 to 4 leaves all four flags false
            // but still shows here.
            this.status = message.getStyle();
            this.secondTitle = message.getHint();
            // TextUtils.isEmpty treats a null hint and an empty hint alike; both fall back to the
            // show time.
            if (TextUtils.isEmpty(this.secondTitle)) {
                this.secondTitle = message.getShowTime();
            }
        }
    }

    /**
     * Builds the image from the first entry of the card's image list only, passing the same ratio
     * for both aspect arguments; with no images, image stays null.
     */
    private void loadImage(CardInfo message, int imageWidth, float aspectRatio) {
        if (PatchProxy.proxy(new Object[]{message, imageWidth, aspectRatio}, this, patchRedirect,
                false, 48539).isSupported) {
            return;
        }
        ImageList imageList = message.getImages();
        if (imageList != null && imageList.size() > 0) {
            image = FollowImageHelper.buildImageHolder(imageList.get(0), imageWidth, aspectRatio, aspectRatio).imageInfo;
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public ImageInfo getImage() {
        return image;
    }

    @Override
    public boolean isTypeTwo() {
        return typeTwo;
    }

    @Override
    public boolean isTypeThree() {
        return typeThree;
    }

    @Override
    public boolean isTypeFour() {
        return typeFour;
    }

    @Override
    public String getViewCountText() {
        return viewCountText;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getSecondTitle() {
        return secondTitle;
    }
}
