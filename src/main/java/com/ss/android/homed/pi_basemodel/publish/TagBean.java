package com.ss.android.homed.pi_basemodel.publish;

import java.util.Objects;

/**
 * A tag placed on a picture being published: the picture's page, the tag's name, link and mobile
 * link type, its position on the picture (as fractions of width and height) and a description.
 */
public class TagBean implements ITagBean {
    private int pageId;
    private String name;
    private String link;
    private int mobileLink;
    private float tagX;
    private float tagY;
    private String description;

    public TagBean(int pageId, String name, String link, int mobileLink, float tagX, float tagY, String description) {
        this.pageId = pageId;
        this.name = name;
        this.link = link;
        this.mobileLink = mobileLink;
        this.tagX = tagX;
        this.tagY = tagY;
        this.description = description;
    }

    public int getPageId() {
        return pageId;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getMobileLink() {
        return mobileLink;
    }

    public float getTagX() {
        return tagX;
    }

    public float getTagY() {
        return tagY;
    }

    public String getDescription() {
        return description;
    }

    public void setTagPosition(float tagX, float tagY) {
        this.tagX = tagX;
        this.tagY = tagY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagBean that = (TagBean) o;
        return pageId == that.pageId && mobileLink == that.mobileLink
                && Float.compare(tagX, that.tagX) == 0 && Float.compare(tagY, that.tagY) == 0
                && Objects.equals(name, that.name) && Objects.equals(link, that.link)
                && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageId, name, link, mobileLink, tagX, tagY, description);
    }
}
