/*
 * Drives the paged list of favorited goods for one favorites folder. init stores the folder id and
 * the reporting sources and creates the GoodsFavorDataHelper that holds merged pages, cursor and
 * has-more state; it must run before any loading method, since they all read dataHelper.
 * restoreState either rebuilds the list from a saved bundle or fetches the first page on a
 * background thread. Refresh and load-more go through requestGoodsPage, whose results are merged
 * into the helper and published as LiveData via postValue, which works off the main thread. The
 * class also deletes the folder, removes goods on unfavor events, and saves the list for
 * recreation.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorContent;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorGoodsList;
import com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

public class FavorGoodsListViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared key: saveState writes the parcelable goods list under it and loadInitialData reads it
     * back, so both must use the same value.
     */
    public static String favorGoodsListKey = "favor_goods_list";

    // 下拉刷新状态
    private MutableLiveData<Boolean> refreshingState = new MutableLiveData<>();

    // 移除商品的结果
    private MutableLiveData<Integer> goodsCount = new MutableLiveData<>();

    // 加载更多状态(开始loading, 停止Loading)
    private MutableLiveData<Boolean> loadingMoreState = new MutableLiveData<>();

    // 提示toast事件
    public MutableLiveData<String> toastEvent = new MutableLiveData<>();

    // 删除成功后的重新加载事件
    public MutableLiveData<Void> reloadEvent = new MutableLiveData<>();

    // 加载结束事件
    private MutableLiveData<Void> refreshDoneEvent = new MutableLiveData<>();

    // 提示内容
    private MutableLiveData<String> messageText = new MutableLiveData<>();

    // 数据源助手工具
    public GoodsFavorDataHelper dataHelper;

    /**
     * sourcePage and sourceId are forwarded unchanged into every log report this class sends.
     */
    public String sourcePage;

    public String sourceId;

    /**
     * This is the folder whose goods are queried and reported. deleteFavor calls the API with its
     * own id argument but still reports this field.
     */
    public String favoritesId;

    // 是否正在请求中
    public volatile boolean isLoading = false;


    public void init(Context context, String favoritesId, String sourcePage, String sourceId) {
        // Each method with this guard skips its own body when the patch proxy reports the call as
        // supported.
        if (PatchProxy.proxy(new Object[]{context, favoritesId, sourcePage, sourceId}, this,
                changeQuickRedirect, false, 54313).isSupported) {
            return;
        }

        this.sourcePage = sourcePage;
        this.sourceId = sourceId;
        this.favoritesId = favoritesId;
        // A new helper is built on every init call, so calling it again discards any pages merged
        // so far.
        dataHelper = new GoodsFavorDataHelper(context);
    }

    /**
     * <pre>
     * 加载初始数据
     *
     * 1. 在进行请求之前先检查是否能从保存的数据重建
     * 2. 如果能，则尝试复原列表, 并跳过数据的网络请求流程
     * 3. 如果不能，则进入数据请求流程
     * </pre>
     *
     * @param savedInstanceState Bundle保存的数据
     */
    public void restoreState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54303).isSupported) {
            return;
        }
        loadInitialData(savedInstanceState);
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54316).isSupported) {
            return;
        }

        // The first page always uses cursor "0". This is the only caller passing true, which only
        // makes requestGoodsPage call setLoading(false) before the request.
        requestGoodsPage("0", getPageSize(), true);
    }

    /**
     * 下拉刷新重新加载
     */
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54307).isSupported) {
            return;
        }

        // Refresh also restarts from cursor "0". If a request is already in flight,
        // requestGoodsPage drops this one, but the refresh report on the next line is still sent.
        requestGoodsPage("0", getPageSize(), false);
        UserCenterLogHelper.reportFeedRefresh(sourcePage, sourceId, "pull_to_refresh", "other", getLogExtras());
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54314).isSupported) {
            return;
        }

        // With no further pages, no request is made; posting false just stops the footer's loading
        // state.
        if (hasMore()) {
            requestGoodsPage(getLastCursor(), getPageSize(), false);
            UserCenterLogHelper.reportFeedRefresh(sourcePage, sourceId, "pull_up_loading", "other", getLogExtras());
        } else {
            loadingMoreState.postValue(false);
        }
    }

    private String getLastCursor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54317);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The next page's cursor is whatever offset the helper kept from the last merge.
        return dataHelper.getOffset();
    }

    // region private method
    private int getPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54315);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return dataHelper.getPageSize();
    }

    private boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54299);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dataHelper.isHasMore();
    }


    /**
     * <pre>
     * 从savedInstance中恢复数据，如果无数据则进入请求过程
     * </pre>
     *
     * @param savedInstanceState bundle数据
     */
    private void loadInitialData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54305).isSupported) {
            return;
        }

        // Called before work moves to the background thread.
        setLoading(false);
        // The restore-or-fetch decision runs on ThreadUtils2's executor, so everything it triggers
        // must publish state with postValue rather than setValue.
        ThreadUtils2.getInstance().execute(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54292).isSupported) {
                    return;
                }
                // A null bundle and a bundle without a saved list both fall back to a first-page
                // network request.
                if (savedInstanceState != null) {
                    FavorGoodsList goodsList = savedInstanceState.getParcelable(favorGoodsListKey);
                    if (goodsList != null) {
                        // 恢复收藏夹列表，恢复界面
                        dataHelper.mergeGoods("0", goodsList);
                        showContent();
                    } else {
                        loadFirstPage();
                    }
                } else {
                    loadFirstPage();
                }
            }
        });
    }

    private void requestGoodsPage(final String cursor, int pageSize, boolean useCache) {
        if (PatchProxy.proxy(new Object[]{cursor, new Integer(pageSize), useCache?(byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, 54319).isSupported) {
            return;
        }

        // A request made while another is in flight is dropped, not queued, so a pull-to-refresh
        // during a load-more does nothing.
        if (isLoading) {
            return;
        }

        if (useCache) {
            setLoading(false);
        }

        // The flag is raised before the call and cleared in each callback below, which is what
        // reopens the guard above.
        isLoading = true;
        FavorPacketApi.queryFavorContents(cursor, String.valueOf(pageSize), favoritesId,  new EmptyResultCallback<FavorContent>(){

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<FavorContent> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54295).isSupported) {
                    return;
                }

                // If getData() returns null, only the flag is cleared; no refresh, message or
                // loading state is posted.
                isLoading = false;
                FavorContent favorContent = apiResult.getData();
                if (favorContent != null) {
                    boolean changed = false;

                    // 更新内容列表
                    changed |= dataHelper.mergeGoods(cursor, favorContent.getGoodsList());

                    onDataLoaded(changed);
                }
            }

            @Override
            public void onSuccess(ApiResult<FavorContent> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54294).isSupported) {
                    return;
                }

                isLoading = false;
                showNetworkError();
            }

            @Override
            public void onError(ApiResult<FavorContent> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54293).isSupported) {
                    return;
                }
                // Clearing the flag here lets the next refresh or load-more run after a failure.
                isLoading = false;
                showNetworkError();
            }
        });
    }


    // region 事件livedata
    public MutableLiveData<Boolean> getRefreshingLiveData() {
        return refreshingState;
    }

    public MutableLiveData<Integer> getGoodsCountLiveData() {
        return goodsCount;
    }

    public MutableLiveData<Boolean> getLoadingMoreLiveData() {
        return loadingMoreState;
    }

    public MutableLiveData<Void> getRefreshDoneLiveData() {
        return refreshDoneEvent;
    }

    public MutableLiveData<String> getToastLiveData() {
        return toastEvent;
    }

    public MutableLiveData<Void> getReloadLiveData() {
        return reloadEvent;
    }

    public MutableLiveData<String> getMessageText() {
        return messageText;
    }


    // endregion

    /**
     * 更新列表状态
     * @param hasMore 是否还有更多数据
     */
    private void updateEndState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{hasMore ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 54318).isSupported) {
            return;
        }

        // More pages keep the footer ready to load. The last page instead posts the bottom-reached
        // text and stops the footer.
        if (hasMore) {
            loadingMoreState.postValue(true);
        } else {
            messageText.postValue("已经到底了");
            loadingMoreState.postValue(false);
        }
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 54301).isSupported) {
            return;
        }

        // The empty case still shows the content view; the list area displays the empty message
        // instead of items.
        showContent();
        refreshDoneEvent.postValue(null);
        messageText.postValue("您还没收藏，先去看看吧～");
        loadingMoreState.postValue(false);
    }

    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 54304).isSupported) {
            return;
        }

        showContent();
        refreshDoneEvent.postValue(null);
        // The hint depends on whether any items are loaded. With 0 items the user is told to pull
        // down; with, say, 12 items already shown, to swipe up for more.
        if (dataHelper.refreshCount() == 0) {
            messageText.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            messageText.postValue("网络开小差了呢~上划试试吧");
        }
        loadingMoreState.postValue(false);
    }

    // endregion

    /**
     * 内容请求成功回调
     *
     * @param updated 数据是否已经更新
     */
    public void onDataLoaded(boolean updated) {
        if (PatchProxy.proxy(new Object[]{updated ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, 54320).isSupported) {
            return;
        }
        // refreshingState is posted only when the merge reported a change, so an unchanged page
        // does not trigger a list refresh.
        if (updated) {
            refreshingState.postValue(true);
        }

        // 根据状态创建页面
        if (0 == dataHelper.refreshCount()) {

            showEmptyState();

        } else {

            updateEndState(dataHelper.isHasMore());

        }
        showContent();
        refreshDoneEvent.postValue(null);
    }


    public void reportContentCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54300).isSupported) {
            return;
        }

        // -1 means no count is known; the event is sent only when both the helper and its goods
        // list exist, and a total of 0 is still sent.
        int count = -1;
        if (dataHelper != null && dataHelper.getGoodsList() != null) {
            count = dataHelper.getGoodsList().getTotalNumber();
        }

        if (count >= 0) {
            UserCenterManager.getInstance().sendFavorPacketEvent("type_content_count", favoritesId, "", String.valueOf(count), "");
        }
    }

    // 保存数据到bundle中
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 54309).isSupported) {
            return;
        }

        // Nothing is saved before init has created the helper, or when no bundle is given.
        if (dataHelper != null && outState != null) {
            outState.putParcelable(favorGoodsListKey, dataHelper.getGoodsList());
        }
    }

    // 获得dataHelper
    public void getDataHelper(DataCallback<GoodsFavorDataHelper> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, changeQuickRedirect, false, 54302).isSupported) {
            return;
        }

        // The helper is handed over synchronously and is null if init has not run.
        dataCallback.onData(dataHelper);
    }

    public void deleteFavor(final String favorName, String favoritesId) {
        if (PatchProxy.proxy(new Object[]{favorName, favoritesId}, this,
                changeQuickRedirect, false, 54306).isSupported) {
            return;
        }

        // The API deletes the folder named by the parameter, while the broadcast and the report
        // inside the callback use the field favoritesId.
        FavorPacketApi.deleteFavorPacket(favoritesId, new EmptyResultCallback<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54298).isSupported) {
                    return;
                }

                // The toast, the reload event, the delete broadcast and the click report are all
                // posted from this callback, in that order.
                String text = "已成功删除\"" + favorName + "\"";
                toastEvent.postValue(text);
                reloadEvent.postValue(null);

                // 返回刷新数据
                UserCenterManager.getInstance().sendFavorPacketEvent("type_delete", FavorGoodsListViewModel4Fragment.this.favoritesId, favorName, "", "");
                // 上报
                UserCenterLogHelper.reportClickWithIdsPartial(sourcePage, sourceId, "btn_delete_favourites",
                        FavorGoodsListViewModel4Fragment.this.favoritesId, "be_null", "be_null", "be_null", getLogExtras());
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54297).isSupported) {
                    return;
                }
                toastEvent.postValue(apiResult.getError().getMessage());
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult},
                        this, changeQuickRedirect, false, 54296).isSupported) {
                    return;
                }

                toastEvent.postValue(apiResult.getError().getMessage());
            }
        });
    }

    // 收藏事件处理
    public void onActionEvents(AppInfoProvider[] events) {
        if (PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 54310).isSupported) {
            return;
        }

        // The array itself must be non-null. Null entries are skipped, and only events whose
        // getUserId() equals "action_user_favor" are handled.
        for (AppInfoProvider event : events) {
            if (event != null && "action_user_favor".equals(event.getUserId())) {
                handleFavorAction(event);
            }
        }
    }

    private void handleFavorAction(AppInfoProvider event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 54311).isSupported) {
            return;
        }

        if (event == null) {
            return;
        }

        // Both extras are cast to String, so an extra of any other type throws ClassCastException
        // here.
        String favor = (String) event.getExtra("favor");
        String goodId = (String) event.getExtra("goods_id");

        // Without a goods id, nothing can be removed, so the event is ignored.
        if (TextUtils.isEmpty(goodId)) {
            return;
        }

        // 执行移除动作
        if ("0".equals(favor)) {
            if (dataHelper != null) {
                int count = dataHelper.removeGoods(goodId);
                // A negative count from removeGoods skips every post below.
                if (count >= 0) {
                    goodsCount.postValue(count);
                    if (dataHelper.refreshCount() <= 0 && !dataHelper.isHasMore()) {
                        // 显示空数据
                        messageText.postValue("您还没收藏，先去看看吧～");
                    }
                    // Example: removing the only loaded item while more pages exist leaves
                    // refreshCount at 0 with hasMore true. The footer is then stopped, the message
                    // cleared and the first page fetched again. With no more pages, only the empty
                    // message above is posted.
                    if (dataHelper.isHasMore()) {
                        loadingMoreState.postValue(false);
                        messageText.postValue("");
                        if (dataHelper.refreshCount() <= 0) {
                            onPullToRefresh();
                        }
                    }
                }
            }
        }
    }

    public void onGoodsClick(Context context, GoodsFavorDataHelper.FavorGoodsItem goodsItem, String section) {
        if (PatchProxy.proxy(new Object[]{context, goodsItem, section}, this,
                changeQuickRedirect, false, 54308).isSupported) {
            return;
        }

        // The goods landing page opens only with a context, an item and a non-empty URL. The click
        // report with section and goods id is sent only in that case.
        if (context != null && goodsItem != null && !TextUtils.isEmpty(goodsItem.goodsUrl)) {
            // 打开商品落地页
            UserCenterManager.getInstance().openUri(context, Uri.parse(goodsItem.goodsUrl));
            // 点击上报
            UserCenterLogHelper.reportClickWithGoods(sourcePage, sourceId, "click_goods_card", "", section, favoritesId,
                    goodsItem.goodsId, "", "", getLogExtras());

        }
    }
}
