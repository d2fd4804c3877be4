/*
 * Copies one SystemMessage into the fields that a system-message row reads through
 * SystemMessageItem2. It builds two images from the same first picture: a wide image at the
 * content width and a square thumbnail at the avatar size. With a null message, every field keeps
 * its default.
 */
package com.ss.android.homed.pm_message.system.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;
import com.ss.android.homed.pm_message.bean.SystemMessage;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.image.ImageInfo;

public class SystemMessageViewItem implements SystemMessageItem2<SystemMessage> {
    public static ChangeQuickRedirect patchRedirect;

    public SystemMessage message;
    private long id;
    private int type;
    private String title;
    private String description;
    private String summary;
    private String author;
    private String time;
    private ImageInfo image;
    private ImageInfo thumbnail;
    private int status;
    private String content;
    private String subtitle;

    /**
     * Many fields take a differently named value: title is the unique message id, description the
     * title, summary the content, time the display url, author the show time, subtitle the cover
     * url and status the read status.
     */
    public SystemMessageViewItem(SystemMessage message, int itemContentWidth, int largeAvatarSize) {
        if (message != null) {
            this.message = message;
            this.id = message.getMessageId();
            this.title = message.getUniqMessageId();
            this.type = message.getCardType();
            this.subtitle = message.getCoverUrl();
            this.description = message.getTitle();
            this.summary = message.getContent();
            this.content = message.getUrl();
            this.time = message.getDisplayUrl();
            this.author = message.getShowTime();
            this.status = message.getReadStatus();
            // The ratio 2.598 is passed for both aspect arguments of buildImageHolder, just as 1.0
            // is for the thumbnail.
            loadImage(message, itemContentWidth, 2.598f);
            loadThumbnail(message, largeAvatarSize, 1.0f);
        }
    }

    /**
     * Only the first picture is used; without pictures, image stays null.
     */
    private void loadImage(SystemMessage message, int imageWidth, float aspectRatio) {
        if (PatchProxy.proxy(new Object[]{message, imageWidth, aspectRatio}, this, patchRedirect,
                false, 48549).isSupported) {
            return;
        }
        ImageList imageList = message.getImages();
        if (imageList != null && imageList.size() > 0) {
            image = FollowImageHelper.buildImageHolder(imageList.get(0), imageWidth, aspectRatio, aspectRatio).imageInfo;
        }
    }


    /**
     * Repeats loadImage on the same first picture with its own size and ratio, filling thumbnail
     * instead, so both stay null together when there are no pictures.
     */
    private void loadThumbnail(SystemMessage message, int imageWidth, float aspectRatio) {
        if (PatchProxy.proxy(new Object[]{message, imageWidth, aspectRatio}, this, patchRedirect,
                false, 48550).isSupported) {
            return;
        }
        ImageList imageList = message.getImages();
        if (imageList != null && imageList.size() > 0) {
            thumbnail = FollowImageHelper.buildImageHolder(imageList.get(0), imageWidth, aspectRatio, aspectRatio).imageInfo;
        }
    }

    @Override
    public long getId() {
        return id;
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
    public String getTime() {
        return time;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public ImageInfo getImage() {
        return image;
    }

    @Override
    public ImageInfo getThumbnail() {
        return thumbnail;
    }
}
