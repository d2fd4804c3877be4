package com.ss.android.homed.pi_basemodel.logevent;

/**
 * Gives a model an image url for log events.
 */
public interface ImageUrlProvider {
    /**
     * 统一 图片 Url 获取
     */
    String getImageUrl();
}
