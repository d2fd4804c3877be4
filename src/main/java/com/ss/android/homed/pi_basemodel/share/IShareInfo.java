package com.ss.android.homed.pi_basemodel.share;

import com.ss.android.homed.pi_basemodel.params.IParams;

import java.util.List;

/**
 * Share content of a page: what the share panel shows and which actions (report, dislike, black
 * list) it offers.
 */
public interface IShareInfo {

    String getShareContentType();

    boolean isThreeDimensional();

    List<String> getCoverImagesList();

    boolean isShowAtachBlackList();

    boolean isShowDetachBlackList();

    boolean isShowDislike();

    String getReportType();

    boolean isReportArticle();

    boolean isReportUser();

    String getGroupId();

    String getUserId();

    String getShareUrl();

    String getTitle();

    String getDescription();

    String getCoverImage();

    String getOriginalImage();

    String getSubTitle();

    int getShareMould();

    IParams getExtra();

    String getUserAvatar();

    String getUserName();

    String getMiniProgramPath();
}
