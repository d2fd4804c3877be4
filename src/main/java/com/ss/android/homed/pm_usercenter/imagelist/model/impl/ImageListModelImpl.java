/*
 * Holds the image list loaded page by page and derives two views of it. updateData either replaces
 * the list or appends a page requested from the stored cursor, then refreshes the cursor, hasMore
 * and total and rebuilds feedImageList in full. Item lookup is lazy: getItemCount rebuilds itemMap
 * and positions after any successful update, so getItem2, getItemAt and getPosition see new data
 * only once getItemCount has run.
 */
package com.ss.android.homed.pm_usercenter.imagelist.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.dimen.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.imagelist.ImageInfoFactory;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageItem;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.ss.android.homed.pu_feed_card.bean.FeedImage;
import com.ss.android.homed.pu_feed_card.bean.FeedImageList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageListModelImpl implements ImageListModel {

    public static ChangeQuickRedirect sPatchRedirect;
    private final String pageSize = "20";
    private ImageList imageList;
    private FeedImageList<FeedImage> feedImageList;
    /**
     * updateTime is stamped on each successful update and listVersion records the stamp the cached
     * item map was built from; both start at 0, so before any update getItemCount returns the
     * initial itemCount of 0.
     */
    private long updateTime;
    private long listVersion;
    private int imageWidth;

    /**
     * Paging cursor; "0" means the first page, and updateData appends only when its offset equals
     * this value.
     */
    private String offset = "0";
    private boolean hasMore;
    private int total;
    private int itemCount;
    /**
     * itemMap keys are dense display indexes 0..n-1 over the non-null images, and positions holds
     * one entry per such item.
     */
    private HashMap<Integer, ImageItemImpl> itemMap;
    private List<Integer> positions;

    public ImageListModelImpl(Context context) {
        // three columns with 10dp spacing on both sides
        imageWidth = (int) ((DimenUtils.getScreenWidth(context) - 2F * DimenUtils.dip2Px(context, 10F))
                / 3F);
    }

    @Override
    public boolean updateData(String offsetNow, ImageList list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{offsetNow, list}, this, sPatchRedirect, false, 55786);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean succeed = true;

        // Offset "0" always replaces the list, even with a null list, which then resets all paging
        // state below.
        if (TextUtils.equals(offsetNow, "0")) {
            imageList = list;
        } else if (TextUtils.equals(offsetNow, offset) && list != null && imageList != null) {
            imageList.addAll(list);
            imageList.setOffset(list.getOffset());
            imageList.setHasMore(list.isHasMore());
            imageList.setTotal(list.getTotal());
        } else {
            succeed = false;
        }

        if (succeed) {
            // A new stamp makes the next getItemCount rebuild its cache.
            updateTime = System.currentTimeMillis();
            if (imageList != null) {
                offset = imageList.getOffset();
                hasMore = imageList.isHasMore();
                total = imageList.getTotal();
            } else {
                offset = "0";
                hasMore = false;
                total = 0;
            }

            // Rebuilt from scratch rather than appended to, so each image's position equals its
            // index in the whole merged list.
            feedImageList = new FeedImageList<>();
            feedImageList.setOffset(offset);
            // Its total comes from imageList's totalNum via getTotalNum, while the total field
            // above comes from imageList's total.
            feedImageList.setTotal(getTotalNum());
            feedImageList.setHasMore(hasMore);
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    Image image = imageList.get(i);
                    image.setPosition(i);
                    FeedImage feedImage = new FeedImage();
                    feedImage.setImage(image);
                    feedImage.setWaterMarkOpen(image.isWaterMarkOpen());
                    feedImage.setWaterMark(image.getWaterMark());
                    feedImage.setContent(image.getContent());
                    feedImage.setSkipTip(image.getSourceJumpTip());
                    feedImageList.add(feedImage);
                }
            }
        }
        return succeed;
    }

    @Override
    public int getTotalNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 55784);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return imageList != null ? imageList.getTotalNum() : 0;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 55790);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Cache hit while no successful update has happened since the last rebuild.
        if (listVersion == updateTime) {
            return itemCount;
        }
        List<Integer> list = new ArrayList<>();
        fillPositions(list);
        itemCount = list.size();
        positions = list;
        listVersion = updateTime;
        return itemCount;
    }

    @Override
    public ImageList getImageList() {
        return imageList;
    }

    @Override
    public FeedImageList<FeedImage> getFeedImageList() {
        return feedImageList;
    }

    @Override
    public int getPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, sPatchRedirect, false, 55787);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // positions is only assigned by getItemCount, so that must have run before this is called.
        return positions.get(position);
    }

    @Override
    public ImageItem getItem2(int position) {
        return getItemAt(position);
    }

    public ImageItemImpl getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, sPatchRedirect, false, 55785);
        if (result.isSupported) {
            return (ImageItemImpl) result.result;
        }
        // The key is the display index from fillPositions, which differs from the index in
        // imageList when null images were skipped.
        return itemMap != null ? itemMap.get(position) : null;
    }

    @Override
    public String getOffset() {
        return offset;
    }

    @Override
    public String getPageSize() {
        return pageSize;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    private void fillPositions(List<Integer> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, sPatchRedirect, false, 55791).isSupported) {
            return;
        }
        HashMap<Integer, ImageItemImpl> itemMapNow = null;
        // An empty or null list leaves itemMap null, so getItemAt then returns null for every
        // position.
        if (imageList != null && imageList.size() > 0) {
            itemMapNow = new HashMap<>();
            for (Image image : imageList) {
                ImageItemImpl item = convertImage(image);
                if (item != null) {
                    // list.size() is read before adding, so keys count up by one per converted
                    // image.
                    itemMapNow.put(list.size(), item);
                    list.add(1);
                }
            }
        }
        itemMap = itemMapNow;
    }

    private ImageItemImpl convertImage(Image image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, this, sPatchRedirect, false, 55783);
        if (result.isSupported) {
            return (ImageItemImpl) result.result;
        }
        ImageItemImpl itemNative = null;
        // Null images yield null and are skipped by fillPositions.
        if (image != null) {
            itemNative = new ImageItemImpl();
            itemNative.id = image.getId();
            itemNative.type = image.getType();
            itemNative.width = image.getWidth();
            itemNative.height = image.getHeight();
            itemNative.uri = image.getUri();
            itemNative.url = image.getUrl();
            itemNative.userFavor = image.isUserFavor();

            // get image info
            itemNative.imageInfo = ImageInfoFactory.buildImageInfo(image, imageWidth, 1F, 1F).imageInfo;
        }
        return itemNative;
    }
}
