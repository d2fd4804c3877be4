/*
 * Read-only description of shareable content. It covers the content type and mould, titles, URLs,
 * a mini-program path, images, author and group, flags for blacklist, report and dislike options,
 * and extra params. Three defaults apply unless overridden: tags are null, shareable is true and
 * private is false.
 */
package com.ss.android.homed.pi_basemodel.logging;

import com.ss.android.homed.pi_basemodel.params.IParams;

import java.util.List;

public interface ShareInfo2 {
    String getShareContentType();

    /**
     * The default is null rather than an empty list, so callers must null-check before iterating.
     */
    default List<Tag> getTags() {
        return null;
    }

    int getShareMould();

    String getTitle();

    String getSubTitle();

    String getDescription();

    String getShareUrl();

    String getMiniProgramPath();

    String getCoverImage();

    List<String> getCoverImagesList();

    String getOriginalImage();

    String getUserAvatar();

    String getUserId();

    String getGroupId();

    String getUserName();

    boolean isShowAtachBlackList();

    boolean isShowDetachBlackList();

    boolean isReportUser();

    boolean isReportArticle();

    boolean isShowDislike();

    String getReportType();

    IParams getExtra();

    boolean isThreeDimensional();

    default boolean isShareable() {
        return true;
    }

    default boolean isPrivate() {
        return false;
    }

    /**
     * Key and value pair returned by getTags; both public fields start null.
     */
    class Tag {
        public String key;
        public String value;
    }
}
