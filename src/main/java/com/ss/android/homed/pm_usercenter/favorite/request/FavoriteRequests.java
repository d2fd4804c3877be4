/*
 * Builds and runs the network requests for favorited feeds and favorited pictures.
 * loadFavoriteFeedAndImages starts both requests and routes their callbacks into one
 * FeedAndImageCallback. That callback counts arrivals in synchronized setters and dispatches a
 * single outcome once two have arrived. Feeds are parsed by FeedListParser and pictures by
 * ImageListParser in favor mode. When the paging start is "0", each request's URL has the current
 * user id string appended.
 */
package com.ss.android.homed.pm_usercenter.favorite.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.parser.FeedListParser;
import com.ss.android.homed.pm_usercenter.favorite.parser.ImageListParser;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class FavoriteRequests {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * startTime is the max_favor_time cursor. A null or empty startTime omits that header, while
     * count is always added.
     */
    public static void requestFavoriteFeeds(String startTime, String count, final ResultCallback<FeedList> callback) {
        if (PatchProxy.proxy(new Object[]{startTime, count, callback}, null, patchRedirect, true, 54045).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/mine/favor/v4/");
        if (!TextUtils.isEmpty(startTime)) {
            request.addHeader("max_favor_time", startTime);
        }
        request.addHeader("count", count);
        // For the first page ("0"), the URL is replaced with the base path plus the user id, and
        // then reset is called on the request.
        if (TextUtils.equals("0", startTime)) {
            request.setUrl("/homed/api/web/mine/favor/v4/" + UserCenterManager.getInstance().getUserIdString());
            request.reset();
        }

        // Caching is turned off only for the feed request; the picture request leaves the
        // cacheable setting untouched.
        request.setCacheable(false);
        ResponseParser parser = new FeedListParser();
        request.execute(parser, callback);
    }

    /**
     * startIndex is sent as the offset header without an emptiness check, unlike startTime in
     * requestFavoriteFeeds.
     */
    public static void requestFavoriteImages(String startIndex, String count, final ResultCallback<ImageList> callback) {
        if (PatchProxy.proxy(new Object[]{startIndex, count, callback}, null, patchRedirect, true, 54043).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/pictures/list/v2/");
        request.addHeader("offset", startIndex);
        request.addHeader("count", count);
        if (TextUtils.equals("0", startIndex)) {
            request.setUrl("/homed/api/web/pictures/list/v2/" + UserCenterManager.getInstance().getUserIdString());
            request.reset();
        }

        // true puts the parser in favor mode, so every returned image is marked as favored.
        ResponseParser parser = new ImageListParser(true);
        request.execute(parser, callback);
    }

    /**
     * The feed request uses the caller's startTime and count, while the picture request always
     * asks for the first page ("0") with count "5". Both are issued one after the other without
     * waiting, so their callbacks can arrive in either order.
     */
    public static void loadFavoriteFeedAndImages(String startTime, String count, final FavoriteRequests.FeedAndImageCallback callback) {
        if (PatchProxy.proxy(new Object[]{startTime, count, callback}, null, patchRedirect, true, 54044).isSupported) {
            return;
        }
        requestFavoriteFeeds(startTime, count, new ResultCallback<FeedList>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onError(ApiResult<FeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54034).isSupported) {
                    return;
                }
                // Every handler in both anonymous callbacks null-checks the caller's callback
                // before forwarding, so passing null is tolerated.
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setFeedResult(null);
                }
            }

            @Override
            public void onStart(ApiResult<FeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54036).isSupported) {
                    return;
                }
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setFeedResult(result.getData());
                }
            }

            @Override
            public void onSuccess(ApiResult<FeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54035).isSupported) {
                    return;
                }
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setFeedResult(null);
                }
            }
        });
        requestFavoriteImages("0", "5", new ResultCallback<ImageList>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onError(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54037).isSupported) {
                    return;
                }
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setImageResult(null);
                }
            }

            @Override
            public void onStart(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54039).isSupported) {
                    return;
                }
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setImageResult(result.getData());
                }
            }

            @Override
            public void onSuccess(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54038).isSupported) {
                    return;
                }
                FavoriteRequests.FeedAndImageCallback feedAndImageCallback = callback;
                if (feedAndImageCallback != null) {
                    feedAndImageCallback.setImageResult(null);
                }
            }
        });
    }

    /**
     * Collects the feed and picture results; subclasses implement the three outcome methods, and
     * exactly one of them is chosen in tryDispatch.
     */
    public abstract static class FeedAndImageCallback {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Raised once by each setter call, under the instance lock.
         */
        private int arrivedCount;
        private FeedList feedResult;
        private ImageList imageResult;
        /**
         * Chooses the outcome in tryDispatch: 0 calls onBothLoaded, 1 calls onNoData, 2 calls
         * onLoadFailed.
         */
        private int mode = 0;
        /**
         * Set after the onBothLoaded branch so later tryDispatch calls return early; the onNoData
         * and onLoadFailed branches return before reaching it.
         */
        private volatile boolean dispatched;

        public abstract void onBothLoaded(FeedList feedList, ImageList imageList);

        public abstract void onLoadFailed();

        public abstract void onNoData();

        /**
         * synchronized, so concurrent calls on one instance serialize the store, the increment and
         * the dispatch check.
         */
        public synchronized void setFeedResult(FeedList result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54041).isSupported) {
                return;
            }
            this.feedResult = result;
            this.arrivedCount++;
            tryDispatch();
        }

        public synchronized void setImageResult(ImageList result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 54040).isSupported) {
                return;
            }
            this.imageResult = result;
            this.arrivedCount++;
            tryDispatch();
        }

        /**
         * Not synchronized itself; in this class it is only called from the two synchronized
         * setters, so it runs under their lock.
         */
        public void tryDispatch() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54042).isSupported || this.dispatched) {
                return;
            }
            // only dispatch once both the feed and the image request have returned
            if (this.arrivedCount == 2) {
                // For example, the feed result arrives first and the count becomes 1, so nothing
                // happens; when the image result arrives the count becomes 2 and onBothLoaded
                // receives both stored values, either of which may be null.
                int i = this.mode;
                if (i == 0) {
                    onBothLoaded(this.feedResult, this.imageResult);
                } else if (i == 1) {
                    onNoData();
                    return;
                } else if (i == 2) {
                    onLoadFailed();
                    return;
                }
                this.dispatched = true;
            }
        }
    }
}
