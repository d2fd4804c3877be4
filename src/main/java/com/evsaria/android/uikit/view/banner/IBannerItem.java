package com.evsaria.android.uikit.view.banner;

import com.ss.android.image.ImageInfo;

/** A banner page drawn from one image. */
public interface IBannerItem extends BannerItem {

    ImageInfo getImageInfo();
}
