/*
 * Holds the paged list of favorited images and publishes its changes through LiveData. init builds
 * the list model and fetches the first page. Every load path goes through requestPage, which drops
 * a call while another request runs. The request callback merges pages into imageModel, posts the
 * list signals and, for refreshes, switches the view state. openDetail and consumeModel read the
 * same model.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.request.FavoriteRequests;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class ImageFavoriteViewModel4Fragment extends LoadingViewModel {
    /**
     * Hotfix hook. Every method below asks PatchProxy first, and a supported result skips the
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Posted with null each time the model accepts a page; Void carries no data, only the signal.
     */
    public MutableLiveData<Void> listUpdated;
    public MutableLiveData<String> countText;
    public MutableLiveData<Boolean> hasMore;
    /**
     * Posted from every request callback, whichever branch runs.
     */
    public MutableLiveData<Void> loadingFinished;

    private String favoriteId;
    private String favoriteType;
    /**
     * Null until init runs. Every load method and openDetail dereference it, so init must come
     * first.
     */
    public ImageListModel imageModel;

    // Set while a request is running; further requests are ignored until it finishes.
    public boolean loading;

    public ImageFavoriteViewModel4Fragment() {
        listUpdated = new MutableLiveData<>();
        countText = new MutableLiveData<>();
        hasMore = new MutableLiveData<>();
        loadingFinished = new MutableLiveData<>();
    }

    /**
     * Builds a fresh model on each call, discarding pages already held. If a request is still
     * running, the first-page request it starts is dropped by the loading guard.
     */
    public void init(Context context, String favoriteId, String favoriteType) {
        if (PatchProxy.proxy(new Object[]{context, favoriteId, favoriteType}, this, quickRedirect, false, 54026).isSupported) {
            return;
        }
        imageModel = new ImageListModelImpl(context);

        this.favoriteId = favoriteId;
        this.favoriteType = favoriteType;

        loadFirstPage();
    }

    public MutableLiveData<Void> getListUpdated() {
        return listUpdated;
    }

    public MutableLiveData<String> getCountText() {
        return countText;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getLoadingFinished() {
        return loadingFinished;
    }

    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54033).isSupported) {
            return;
        }
        // Offset "0" with isRefresh true marks a refresh, which drives the view-state change in
        // the callback.
        requestPage("0", imageModel.getPageSize(), true);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54030).isSupported) {
            return;
        }
        requestPage("0", imageModel.getPageSize(), true);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54031).isSupported) {
            return;
        }
        // Requests from the model's current offset without checking hasMore;
        // loadNextPageIfAvailable adds that check.
        requestPage(imageModel.getOffset(), imageModel.getPageSize(), false);
    }

    public void loadNextPageIfAvailable() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54027).isSupported) {
            return;
        }
        // With no more pages, nothing is sent and no loadingFinished is posted.
        if (imageModel.isHasMore()) {
            requestPage(imageModel.getOffset(), imageModel.getPageSize(), false);
        }
    }

    public void consumeModel(DataCallback<ImageListModel> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 54032).isSupported) {
            return;
        }
        // Hands over the live model synchronously, so the callback holds the same object that
        // later requests change.
        callback.onData(imageModel);
    }

    private void requestPage(final String offset, final String pageSize, final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{offset, pageSize, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54029).isSupported) {
            return;
        }
        // A call made while a request is running is dropped, not queued, and this holds for
        // refreshes too.
        if (loading) {
            return;
        }
        // Only refreshes call setLoading; page appends leave the view state alone here.
        if (isRefresh) {
            setLoading(false);
        }
        // Set before sending, so a second call made before any callback sees it.
        loading = true;
        FavoriteRequests.requestFavoriteImages(offset, pageSize, new EmptyResultCallback<ImageList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54025).isSupported) {
                    return;
                }
                // The three values are posted only when updateData reports a change. For example,
                // a total of 12 posts the count text "12张图片".
                if (imageModel.updateData(offset, result.getData())) {
                    listUpdated.postValue(null);
                    hasMore.postValue(imageModel.isHasMore());
                    countText.postValue(imageModel.getTotal() + "张图片");
                }
                // Only refreshes change the view state: content when the model holds any item,
                // otherwise setNoNetwork(false).
                if (isRefresh) {
                    if (imageModel.getItemCount() != 0) {
                        showContent();
                    } else {
                        setNoNetwork(false);
                    }
                }
                loadingFinished.postValue(null);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54024).isSupported) {
                    return;
                }
                super.onSuccess(result);
                loadingFinished.postValue(null);
                // A refresh shows the empty state; a page append leaves the model untouched and
                // shows the network-failure message.
                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<ImageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54023).isSupported) {
                    return;
                }
                // Follows onSuccess step for step, with loading cleared last so the next
                // requestPage call is accepted.
                super.onError(result);
                loadingFinished.postValue(null);
                if (isRefresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    public void openDetail(Context context, int pos) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(pos)}, this, quickRedirect, false, 54028).isSupported) {
            return;
        }
        // Builds the browser from the whole image list and passes pos to setCount. Nothing opens
        // if createImageBrowser returns null.
        LogBuilder logBuilder = UserCenterManager.getInstance().createImageBrowser(imageModel.getImageList());
        if (logBuilder != null) {
            logBuilder.setCount(pos).setVisible(true).attach(context);
        }
    }
}
