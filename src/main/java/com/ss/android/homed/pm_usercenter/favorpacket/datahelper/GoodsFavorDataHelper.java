/*
 * Keeps favorited goods that arrive page by page as one merged list and exposes it to a list UI as
 * flattened rows addressed by position. mergeGoods and removeGoods change goodsList, stamp
 * lastChangeTime and then call refreshCount. refreshCount rebuilds uiGoodsList and caches the
 * count and hasMore only when that stamp differs from lastSeenChangeTime. getGoodsItem reads the
 * rebuilt rows, so a change shows there only after refreshCount has run.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.datahelper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorGoodsList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 收藏夹商品列表
 */

public class GoodsFavorDataHelper {
    /**
     * Hook passed to PatchProxy.proxy at the top of each working method; when the proxy reports
     * isSupported, the method returns at once, with the proxy's result where it has one, instead
     * of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private FavorGoodsList goodsList;
    /**
     * Next-page cursor, copied from goodsList after each merge; a page is appended only when its
     * request offset equals this value.
     */
    private String offset;
    private boolean hasMore;
    // 数据变更时间，与 lastSeenChangeTime 不同时才重建 UI 列表
    private double lastChangeTime;
    /**
     * Stamp of the last change refreshCount handled; while it equals lastChangeTime, uiGoodsList,
     * goodsCount and hasMore are current.
     */
    private double lastSeenChangeTime;
    private UIFavorGoodsList uiGoodsList;
    private int goodsCount;
    private final int pageSize = 10;

    public GoodsFavorDataHelper(Context context) {

    }

    /**
     * Returns true when the stored list changed. A list equal to the stored one is ignored. A null
     * stored list, or offset "0", replaces the stored list outright, and offset "0" with a null
     * dest clears it. Otherwise dest's items are appended only if offset matches the current
     * cursor, but hasMore, offset and total are always copied. Example: with cursor "10", a call
     * with "10" appends; once the cursor has moved to "20", another call with "10" only updates
     * that metadata.
     */
    public boolean mergeGoods(String offset, FavorGoodsList dest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, dest}, this, patchRedirect, false, 54362);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        boolean isUpdated = false;
        if (Objects.equals(this.goodsList, dest) == false) {
            if (this.goodsList == null || TextUtils.equals(offset, "0")) {
                this.goodsList = dest;
                isUpdated = true;
            } else if (dest != null) {
                if (TextUtils.equals(offset, this.offset)) {
                    this.goodsList.addAll(dest);
                }
                this.goodsList.setHasMore(dest.isHasMore());
                this.goodsList.setOffset(dest.getOffset());
                this.goodsList.setTotalNumber(dest.getTotalNumber());
                isUpdated = true;
            }
        }
        if (this.goodsList != null) {
            this.offset = this.goodsList.getOffset();
        }
        if (isUpdated) {
            // Strictly increasing stamp, so two changes in the same millisecond still differ: at
            // 5000 ms the first gives 5000 and the second 5001, and refreshCount does not treat
            // the second as already seen.
            lastChangeTime = Math.max(System.currentTimeMillis(), lastChangeTime + 1);
            refreshCount();
        }
        return isUpdated;
    }

    /**
     * Returns the cached goodsCount when nothing has changed since the last call; otherwise it
     * rebuilds the rows and reads size and hasMore from goodsList.
     */
    public int refreshCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54360);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (lastChangeTime == lastSeenChangeTime) {
            return goodsCount;
        }
        rebuildUiGoods();
        if (this.goodsList != null) {
            goodsCount = this.goodsList.size();
            hasMore = this.goodsList.isHasMore();
        }
        lastSeenChangeTime = lastChangeTime;
        return goodsCount;
    }

    public FavorGoodsList getGoodsList() {
        return goodsList;
    }

    /**
     * Returns null for a position outside 0 to size-1, or when no rows have been built yet.
     */
    public FavorGoodsItem getGoodsItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 54363);
        if (proxyResult.isSupported) {
            return (FavorGoodsItem) proxyResult.result;
        }

        if (uiGoodsList != null && position >= 0 && position < uiGoodsList.size()) {
            return uiGoodsList.get(position);
        }
        return null;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * Copies each non-null entry into a new FavorGoodsItem and keeps the source object in goods;
     * because nulls are skipped, row positions can differ from goodsList indexes.
     */
    private void rebuildUiGoods() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54361).isSupported) {
            return;
        }
        // An empty or null list clears uiGoodsList, so removed items are no longer reachable
        // through getGoodsItem.
        if (goodsList == null || goodsList.size() <= 0) {
            uiGoodsList = new UIFavorGoodsList();
            return;
        }
        UIFavorGoodsList uiList = new UIFavorGoodsList();
        for (FavorGoodsList.FavorGoods fg : goodsList) {
            if (fg == null) {
                continue;
            }
            FavorGoodsItem item = new FavorGoodsItem();
            item.goods = fg;
            item.title = fg.getTitle();
            item.goodsId = fg.getGoodsId();
            item.goodsUrl = fg.getGoodsUrl();
            item.imageUrl = fg.getImageUrl();
            item.priceLabel = fg.getPriceLabel();
            item.labels = fg.getLabels();
            uiList.add(item);
        }
        uiGoodsList = uiList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public class UIFavorGoodsList extends ArrayList<FavorGoodsItem> {

    }

    public class FavorGoodsItem {
        public FavorGoodsList.FavorGoods goods;
        public String goodsId;
        public String title;
        public String imageUrl;
        public String priceLabel;
        public List<String> labels;
        public String goodsUrl;
    }


    /**
     * Removes the first entry whose id matches and returns its index in goodsList, or -1 for an
     * empty id, a null or empty list, or no match. Example: with ids a, b, c, removing "b" returns
     * 1 and leaves a, c; the total drops by one and the rows are rebuilt.
     */
    public int removeGoods(String goodsId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsId}, this, patchRedirect, false, 54364);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (TextUtils.isEmpty(goodsId) || goodsList == null || goodsList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            FavorGoodsList.FavorGoods item = goodsList.get(i);
            if (item != null && TextUtils.equals(goodsId, item.getGoodsId())) {
                if (goodsList.remove(item)) {
                    goodsList.setTotalNumber(goodsList.getTotalNumber() - 1);
                    lastChangeTime = Math.max(System.currentTimeMillis(), lastChangeTime + 1);
                    refreshCount();
                    return i;
                }
            }
        }
        return -1;
    }
}
