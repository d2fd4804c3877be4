/*
 * Holds one system message as SystemMessageParser fills it: ids, card type, read status, a cover
 * URL and cover images, title, content, link and display URLs, and a show time string. It is a
 * plain bean in which each accessor reads or writes one field, and nothing is validated.
 */
package com.ss.android.homed.pm_message.bean;

import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class SystemMessage {
    private long messageId;
    private String uniqMessageId;
    private int cardType;
    /**
     * SystemMessageParser fills this from the response's read_status integer, and this class
     * stores it without interpreting it.
     */
    private int readStatus;
    private String coverUrl;
    /**
     * Stays null when the response has no cover image array or an empty one, because
     * parseCoverImages returns null in both cases.
     */
    private ImageList images;
    private String title;
    private String content;
    private String url;
    private String displayUrl;
    private String showTime;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getUniqMessageId() {
        return uniqMessageId;
    }

    public void setUniqMessageId(String uniqMessageId) {
        this.uniqMessageId = uniqMessageId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public ImageList getImages() {
        return images;
    }

    public void setImages(ImageList images) {
        this.images = images;
    }
}
