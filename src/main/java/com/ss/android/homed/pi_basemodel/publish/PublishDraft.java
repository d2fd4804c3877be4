package com.ss.android.homed.pi_basemodel.publish;

/**
 * A locally saved, not yet published post, as the draft list reads it.
 */
public interface PublishDraft {

    int getId();

    /** The time the draft was saved; the list pages by it. */
    long getCreateTime();

    long getTimestamp();

    int getDraftType();

    String getTitle();

    String getSummary();

    String getContent();

    /** Rich-text spans (links, mentions) of the content, as stored. */
    String getRichSpan();

    String getImageUrl();

    String getUrl();

    String getExtra();

    boolean isOriginal();

    boolean isRepost();

    boolean isHidden();

    boolean isShowFlag();
}
