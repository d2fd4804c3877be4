/*
 * Holds one store's fields and serves them through SectionUiBean: the nearest tag is the first
 * text, the local tag is the second, the cover is the image and the info list supplies the labels.
 * The inherited getAuthorId returns the uid.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods;

import java.util.List;

/**
 * The store card made from a parsed store (see StoreMapper.toStoreCard).
 */
public class StoreCardBean implements SectionUiBean {

    private final String mUid;
    private final String mOrganizationId;
    private final String mName;
    private final String mNearestTag;
    private final String mLocalTag;
    private final String mCoverImage;
    /**
     * The score is kept as a double; getScore narrows it to float.
     */
    private final double mScore;
    private final List<String> mInfoList;

    public StoreCardBean(String uid, String organizationId, String name, String nearestTag, String localTag,
                         String coverImage, double score, List<String> infoList) {
        mUid = uid;
        mOrganizationId = organizationId;
        mName = name;
        mNearestTag = nearestTag;
        mLocalTag = localTag;
        mCoverImage = coverImage;
        mScore = score;
        mInfoList = infoList;
    }

    @Override
    public String getUserId() {
        return mUid;
    }

    @Override
    public String getOrganizationId() {
        return mOrganizationId;
    }

    @Override
    public String getImageUrl() {
        return mCoverImage;
    }

    @Override
    public String getTitle() {
        return mName;
    }

    @Override
    public String getFirstText() {
        return mNearestTag;
    }

    @Override
    public String getSecondText() {
        return mLocalTag;
    }

    @Override
    public float getScore() {
        // The cast can lose precision; for example, 4.8 narrows to the nearest float, 4.80000019,
        // while a NaN score stays NaN.
        return (float) mScore;
    }

    @Override
    public List<String> getLabels() {
        // Returns the very list passed to the constructor, with no copy made here.
        return mInfoList;
    }
}
