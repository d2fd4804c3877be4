/*
 * Plain data object describing one guide: a title, content, image URL, an int type and a target
 * id. Each string field starts null and changes only through its own setter. The type is exposed
 * read-only through getType.
 */
package com.ss.android.homed.pi_basemodel.guide;

public class GuideInfo {

    private String title;
    private String content;
    private String imageUrl;

    private int type;
    /**
     * Identifies what the guide points at; it is held as a string and read back unchanged through
     * getTargetId.
     */
    private String targetId;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
