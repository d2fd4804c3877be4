package com.ss.android.homed.pm_usercenter.bean;

/**
 * One title chip of a user: icon (name), background colour (subtitle), font colour
 * (description), title text (url) and the link it opens (tag), as paired in UserInfoParser.
 */
public class UserEntryItem {

    private String name;
    private String subtitle;
    private String description;
    private String url;
    private String tag;
    // Set on the last shown title when more titles exist than the card shows.
    private boolean hasMore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The link a tap on the chip opens. */
    public String getSchema() {
        return tag;
    }
}
