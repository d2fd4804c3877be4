/*
 * Builds the cover image for a follow or home card. The Image goes through an ImageUrlBuilder set
 * for a centre crop with no rounding, with the caller's target width and min and max ratios passed
 * through. The resulting URI, URL list, width and height are wrapped in a new ImageHolder.
 */
package com.ss.android.homed.pu_feed_card.follow;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlBuilder;

/**
 * <p>描述：关注信息流卡片、首页卡片 - 图片处理类</p>
 */
public class FollowImageHelper {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * 图片数据结构
     */
    public static class ImageHolder {

        public ImageInfo imageInfo; // 图片数据
    }

    /**
     * 返回ImageHolder 《卡片封面》
     */
    public static final ImageHolder buildImageHolder(Image image, int targetWidth, float minRatio, float maxRatio) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(targetWidth), new Float(minRatio), new Float(maxRatio)}, (Object)null, quickRedirect, true, 67273);
        if (proxyResult.isSupported) {
            return (ImageHolder)proxyResult.result;
        }
        ImageHolder imageHolder = new ImageHolder();

        // create URL
        ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder.Builder()
                .setBoxWidth(0).setBoxHeight(-2).setTargetWidth(targetWidth)
                .setCenterCrop(true).setRounded(false).setAwebp(false).setQuality(90)
                .setSizes(new int[]{800, 700, 650, 600, 550, 500, 450, 330}).setMaxRatio(maxRatio).setMinRatio(minRatio)
                .createImage(image);
        // If createImage returns null, the holder comes back with imageInfo null, so callers must
        // check the field and not just the holder.
        if (imageUrlBuilder != null) {
            imageHolder.imageInfo = new com.ss.android.image.ImageInfo(imageUrlBuilder.getUri(), imageUrlBuilder.getUrlList(), imageUrlBuilder.getWidth(), imageUrlBuilder.getHeight());
            // When the Image has a thumbnail URL, it is stored as mOpenUrl on the new ImageInfo;
            // otherwise mOpenUrl keeps what the ImageInfo constructor set.
            if (image.getThumbUrl() != null) {
                imageHolder.imageInfo.mOpenUrl = image.getThumbUrl();
            }
        }
        return imageHolder;
    }
}
