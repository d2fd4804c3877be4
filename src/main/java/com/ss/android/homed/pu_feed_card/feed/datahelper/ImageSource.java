package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.image.ImageInfo;

/**
 * 图片数据封装
 */
public interface ImageSource {

    // 获取图片地址
    String getUrl();

    // 获取图片信息
    ImageInfo getImageInfo();
}
