/*
 * Plain PublishDraft implementation whose setters fill fields that the interface getters read
 * back. Several getters derive their answer instead of echoing a field: type answers isOriginal,
 * isRepost and getDraftType, status answers isHidden, and createTime serves both getCreateTime and
 * getTimestamp. uid, draftKey, fromType and cover are stored with no reader in this class.
 */
package com.ss.android.homed.pm_usercenter.draft.model;

import com.ss.android.homed.pi_basemodel.publish.PublishDraft;

public class DraftItem implements PublishDraft {
    private String cover;
    private long createTime;
    private String extra;
    private int id;
    private String imageUrl;
    /**
     * Defaults to "normal", so isHidden is false until setStatus("hidden") is called.
     */
    private String status = "normal";
    private String summary;
    private String title;
    /**
     * Type 0 is original and 1 is repost; any other value makes both checks false, while
     * getDraftType still returns it.
     */
    private int type;
    private String url;
    private String uid;
    private String detail;
    private String richSpan;
    private String draftKey;
    private String fromType;

    @Override
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public boolean isOriginal() {
        return this.type == 0;
    }

    @Override
    public boolean isRepost() {
        return this.type == 1;
    }

    /**
     * Cover and status can be set but have no getter here.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The saved time is the draft's create time, which the list pages by.
     */
    public void setTimeStamp(long createTime) {
        // Writes the same field as setCreateTime, so whichever setter runs last wins.
        this.createTime = createTime;
    }

    @Override
    public long getTimestamp() {
        return this.createTime;
    }

    @Override
    public int getDraftType() {
        return this.type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns the text given to setDetail, not summary or richSpan.
     */
    @Override
    public String getContent() {
        return this.detail;
    }

    public void setContentRichSpan(String richSpan) {
        this.richSpan = richSpan;
    }

    @Override
    public String getRichSpan() {
        return this.richSpan;
    }

    public void setDraftKey(String draftKey) {
        this.draftKey = draftKey;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    @Override
    public boolean isHidden() {
        // The comparison starts from the literal, so a null status gives false instead of
        // throwing; matching is case-sensitive.
        return "hidden".equals(this.status);
    }

    /**
     * Stored drafts carry no cover flag.
     */
    @Override
    public boolean isShowFlag() {
        return false;
    }
}
