/*
 * Loads and pages a user's or a company's image list for the images fragment and reports results
 * to the UI through LiveData. init must run first, because it creates imageListModel and stores
 * the ids and page style that every request uses. Loading starts with loadData, which on a worker
 * thread restores a saved ImageList or else refreshes. refresh, loadMore and loadNextPage all go
 * through requestImages, which uses the loading flag to drop overlapping requests. Request
 * callbacks update the model or report failure through onLoadResult and showNetworkError, which
 * post refresh, count, loading-state, finish and toast events.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.feed.AuthorFeedRequest;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.ss.android.homed.pm_usercenter.imagelist.model.impl.ImageListModelImpl;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

public class ArticleImagesViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageListModel imageListModel;
    /**
     * Set before a request starts and cleared in each callback; while it is true, requestImages
     * ignores new calls.
     */
    public boolean loading;
    /**
     * Void events are posted with null, so observers react to the post itself.
     */
    private MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    private MutableLiveData<Integer> countEvent = new MutableLiveData<>();
    /**
     * Posted true when the model reports more pages, and false at the end, on an empty list or on
     * error.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private MutableLiveData<Void> finishEvent = new MutableLiveData<>();
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private String targetUserId;
    private String pageStyle;
    private String companyId;

    MutableLiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    MutableLiveData<Integer> getCountEvent() {
        return countEvent;
    }

    MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    MutableLiveData<Void> getFinishEvent() {
        return finishEvent;
    }

    MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    /**
     * Must run before loadData, refresh, loadMore or loadNextPage, which use imageListModel
     * without a null check.
     */
    void init(Context context, String targetUserId, String companyId, String pageStyle) {
        if (PatchProxy.proxy(new Object[]{context, targetUserId, companyId, pageStyle}, this, changeQuickRedirect, false, 51520).isSupported) {
            return;
        }
        imageListModel = new ImageListModelImpl(context);
        this.targetUserId = targetUserId;
        this.companyId = companyId;
        this.pageStyle = pageStyle;
    }

    void loadData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51514).isSupported) {
            return;
        }
        loadAsync(savedInstanceState);
    }

    void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51525).isSupported) {
            return;
        }
        // A refresh restarts at offset "0" and passes true, so the result posts a refresh event
        // and the total count.
        requestImages("0", imageListModel.getPageSize(), true);
    }

    void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51518).isSupported) {
            return;
        }
        requestImages("0", imageListModel.getPageSize(), false);
    }

    void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51521).isSupported) {
            return;
        }
        // Does nothing once the model reports no more pages; otherwise it continues from the
        // model's current offset.
        if (imageListModel.isHasMore()) {
            requestImages(imageListModel.getOffset(), imageListModel.getPageSize(), false);
        }
    }

    void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 51519).isSupported) {
            return;
        }
        // Saves only after init has run; the key matches the one restoreFromBundle reads.
        if (imageListModel != null) {
            outState.putParcelable("ImageList", imageListModel.getImageList());
        }
    }

    void provideImageList(DataCallback<ImageListModel> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 51526).isSupported) {
            return;
        }
        // Hands over the live model, which is null if init has not run.
        callback.onData(imageListModel);
    }

    private void postLoadingState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51527).isSupported) {
            return;
        }
        // The end-of-list toast is posted only when there are no more pages.
        if (hasMore) {
            loadingState.postValue(true);
        } else {
            toastMessage.postValue("已经到底了");
            loadingState.postValue(false);
        }
    }

    /**
     * Used when a load leaves the model empty: it shows the content, posts the finish event and
     * the empty-list toast, and stops further loading.
     */
    private void showEmpty2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51513).isSupported) {
            return;
        }
        showContent();
        finishEvent.postValue(null);
        toastMessage.postValue("这里什么都没有～");
        loadingState.postValue(false);
    }

    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51516).isSupported) {
            return;
        }
        showContent();
        finishEvent.postValue(null);
        // Picks one of two messages depending on whether the list currently holds any items.
        if (imageListModel.getItemCount() == 0) {
            toastMessage.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            toastMessage.postValue("网络开小差了呢~上划试试吧");
        }
        loadingState.postValue(false);
    }

    private void onLoadResult(boolean isLoadRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51529).isSupported) {
            return;
        }
        // Only refresh-style results post the refresh event and the count. The count is posted
        // only when the total is positive, so a total of 0 leaves the earlier count in place.
        if (isLoadRefresh) {
            refreshEvent.postValue(null);
            if (imageListModel != null && imageListModel.getTotalNum() > 0) {
                countEvent.postValue(imageListModel.getTotalNum());
            }
        }
        // A non-empty list reports whether more pages exist; an empty list goes to showEmpty2.
        if (imageListModel != null && imageListModel.getItemCount() != 0) {
            postLoadingState(imageListModel.isHasMore());
        } else {
            showEmpty2();
        }
        showContent();
        finishEvent.postValue(null);
    }

    private void loadAsync(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51517).isSupported) {
            return;
        }
        setLoading(false);
        // Restoring or requesting runs on ThreadUtils2's executor, which is why the LiveData
        // updates use postValue.
        ThreadUtils2.getInstance().execute(() -> restoreFromBundle(savedInstanceState));
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51523).isSupported) {
            return;
        }
        if (savedInstanceState != null) {
            ImageList imageList = savedInstanceState.getParcelable("ImageList");
            if (imageList != null) {
                // The restored list replaces the model's data as if it had been loaded from offset
                // "0", then is reported as a refresh.
                imageListModel.updateData("0", imageList);
                onLoadResult(true);
                showContent();
            } else {
                // No saved list, so the first page is fetched.
                refresh();
            }
        } else {
            refresh();
        }
    }

    private void requestImages(String offset, String pageSize, boolean isLoadRefresh) {
        if (PatchProxy.proxy(new Object[]{offset, pageSize, new Byte(isLoadRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51524).isSupported) {
            return;
        }
        // Overlapping calls are dropped, not queued; for example, a loadNextPage made while a
        // refresh is running does nothing.
        if (loading) return;
        // Only refreshes call setLoading(false); page loads leave it unchanged.
        if (isLoadRefresh) {
            setLoading(false);
        }
        loading = true;

        // The request uses pageStyle, targetUserId and companyId from init, plus the given offset
        // and page size; the callbacks use the offset captured here.
        AuthorFeedRequest.loadImageFeed(pageStyle, targetUserId, companyId, offset, pageSize, new EmptyResultCallback<ImageList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<ImageList> responseResult) {
                if (PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 51512).isSupported) {
                    return;
                }
                // Updates the model with the response data at the captured offset and passes
                // updateData's boolean result to onLoadResult as its refresh flag.
                onLoadResult(imageListModel.updateData(offset, responseResult.getData()));
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<ImageList> responseResult) {
                if (PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 51511).isSupported) {
                    return;
                }
                super.onSuccess(responseResult);
                showNetworkError();
                loading = false;
            }

            @Override
            public void onError(ApiResult<ImageList> responseResult) {
                if (PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 51510).isSupported) {
                    return;
                }
                super.onError(responseResult);
                // Reports the failure with a message chosen by the current list size, then clears
                // the flag so later requests can run.
                showNetworkError();
                loading = false;
            }
        });
    }

    /**
     * Opens the image detail view at the given position. The business page style passes company_id
     * with the business source name; any other style passes target_user_id with the designer
     * source name.
     */
    void openImageDetail(Context context, int position) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position)}, this, changeQuickRedirect, false, 51522).isSupported) {
            return;
        }
        LogBuilder build;
        if ("style_business".equals(pageStyle)) {
            build = UserCenterManager.getInstance().createImageAdapter(imageListModel.getFeedImageList(), "user_center_business",
                    CommonParams.create()
                            .put("company_id", companyId)
                            .put("position", position));
        } else {
            build = UserCenterManager.getInstance().createImageAdapter(imageListModel.getFeedImageList(), "user_center_designer",
                    CommonParams.create()
                            .put("target_user_id", targetUserId)
                            .put("position", position));
        }
        // A null builder means nothing opens; otherwise the viewer is made visible, given the
        // position as its count, and attached to the context.
        if (build != null) {
            build.setVisible(true)
                    .setCount(position)
                    .attach(context);
        }
    }
}
