/*
 * Describes one card as a flat mutable bean: a numeric id, int codes for type, style and feed
 * type, text, URLs, a schema string, a show time kept as text, an ImageList and counters. No
 * method validates or derives anything, and each accessor reads or writes a single field. Unset
 * fields keep their defaults of 0 or null. The int codes have no meaning inside this class, so
 * whatever fills and reads them decides their values.
 */
package com.ss.android.homed.pm_message.bean;

import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class CardInfo {
    /**
     * The id is a long, like messageId in MessageItem and SystemMessage, while groupId below is a
     * String.
     */
    private long id;
    private int type;
    private String title;
    private String content;
    private String url;
    private String displayUrl;
    /**
     * The show time is kept as the String it was given, and no date parsing or formatting happens
     * here.
     */
    private String showTime;
    private ImageList images;
    private int count;
    private int style;
    /**
     * Read status is an int rather than a boolean, so it can store more than two states, and this
     * class gives no value a special meaning.
     */
    private int readStatus;
    private String schema;
    private String hint;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ImageList getImages() {
        return images;
    }

    public void setImages(ImageList images) {
        this.images = images;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
    private String coverImageUrl;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    private int feedType;

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stored as given with no check, so a zero or negative page view count is kept unchanged and
     * stays separate from count.
     */
    private int pageViewCount;

    public int getPageViewCount() {
        return pageViewCount;
    }

    public void setPageViewCount(int pageViewCount) {
        this.pageViewCount = pageViewCount;
    }
}
