/*
 * Contract for a Parcelable image that also serves as an ImageUrlUtil.ImageSource. It adds id,
 * favor state, type, description, jump tip, position and a URL list to the URL and size getters.
 */
package com.ss.android.homed.pi_basemodel;

import android.os.Parcelable;

import com.evsaria.android.utils.common.ImageUrlUtil;

public interface IImage extends Parcelable, ImageUrlUtil.ImageSource {

    String getId();

    boolean isUserFavor();

    void setUserFavor(boolean isUserFavor);

    String getType();

    String getDesc();

    String getJumpTip();

    int getPosition();

    boolean isAnniversary();

    /**
     * Here the URL list is a single String, unlike ImageModel.getUrlList, which returns a list of
     * ImageUrlModel.
     */
    String getUrlList();

    @Override
    String getUri();

    @Override
    String getUrl();

    @Override
    int getWidth();

    @Override
    int getHeight();

    @Override
    String getDynamicUrl();

    @Override
    String getBackupDynamicUrl();

    /**
     * The defaults split two ways: watermark and thumb URLs return null, while request id,
     * content, ad ids and source jump tip return an empty string. A caller therefore needs a null
     * check for the first group and an emptiness check for the second.
     */
    @Override
    default String getWatermarkUrl() {
        return null;
    }

    default String getRequestId() {
        return "";
    }

    default String getContent() {
        return "";
    }

    default String getHomedAdId() {
        return "";
    }

    default String getHomedAdTemplateId() {
        return "";
    }

    default String getHomedAdStyleId() {
        return "";
    }

    default String getThumbUrl() {
        return null;
    }

    default String getSourceJumpTip() {
        return "";
    }
}
