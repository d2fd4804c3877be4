/*
 * Loads pages of topics through TopicListFeedApi into one shared TopicListProvider and publishes
 * the results as LiveData. setup stores its arguments and calls restoreState, which on
 * ThreadUtils2's executor either merges a TopicList saved in a Bundle or calls refresh. refresh,
 * pullToRefresh and loadNextPage all go through requestTopics, where the loading flag allows one
 * request at a time. Each callback merges data, posts the changed positions and hasMore, switches
 * between the empty and content states, and posts refreshSignal. saveState writes the provider's
 * list back under the key restoreState reads.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.follow.topic.request.TopicListFeedApi;
import com.ss.android.homed.pu_feed_card.topic.bean.TopicList;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider.TopicItemData;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

/**
 * @Description 我的话题页面
 */
public class MyTopicListViewModel extends LoadingViewModel {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns before its own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    // 数据
    public TopicListProvider topicModel = new TopicListProvider();
    // 话题索引
    public MutableLiveData<Integer[]> itemPositions = new MutableLiveData<>();
    private MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    /**
     * Set from topicModel.hasMoreItems() only after a merge that returns positions, so a merge
     * returning null leaves the previous value in place.
     */
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    // 刷新信号
    public MutableLiveData<Void> refreshSignal = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyVisible = new MutableLiveData<>();
    // 是否正在请求
    public boolean loading = false;
    private String userId;
    private String tabSource;

    /**
     * Stores both values, then hands savedState to restoreState. A null Bundle leads straight to
     * refresh.
     */
    public void setup(String userId, String tabSource, Bundle savedState){
        if (PatchProxy.proxy(new Object[]{userId, tabSource, savedState}, this, patchRedirect, false, 55418).isSupported) {
            return;
        }
        this.userId = userId;
        this.tabSource = tabSource;
        restoreState(savedState);
    }

    /**
     * First-page load from offset "0". Passing true makes requestTopics call setLoading(false)
     * first and show the no-network state on failure instead of a message.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55424).isSupported) {
            return;
        }
        requestTopics("0", topicModel.getPageSize(), true);
    }

    /**
     * Also reloads from offset "0", but as a non-refresh request. setLoading is not called, and a
     * failure only shows a message.
     */
    public void pullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55426).isSupported) {
            return;
        }
        requestTopics("0", topicModel.getPageSize(), false);
    }

    /**
     * Does nothing once topicModel reports no more items; otherwise it continues from the
     * provider's stored offset. If a request is already pending, requestTopics drops this one
     * instead of queuing it.
     */
    public void loadNextPage(){
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55420).isSupported) {
            return;
        }
        if(topicModel.hasMoreItems()){
            requestTopics(topicModel.getOffset(), topicModel.getPageSize(), false);
        }
    }

    /**
     * The body runs on ThreadUtils2's executor, so this returns before any data is restored. The
     * LiveData updates inside use postValue, which LiveData accepts from any thread.
     */
    private void restoreState(final Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, patchRedirect, false, 55421).isSupported) {
            return;
        }
        setLoading(false);
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55414).isSupported) {
                    return;
                }
                if(savedState != null){
                    TopicList topicList = savedState.getParcelable("TopicList");
                    if(topicList != null){
                        // Saved data is merged at offset "0", the same offset a refresh requests.
                        Integer[] positions = topicModel.mergeTopics("0", topicList);
                        if(positions != null){
                            itemPositions.postValue(positions);
                            hasMore.postValue(topicModel.hasMoreItems());
                        }
                        // This runs even when mergeTopics returns null, so a restored list with no
                        // items still switches to the empty state.
                        if(topicModel.getCount() == 0){
                            showEmpty();
                        }else{
                            showContent();
                        }
                    }else{
                        // A Bundle without a TopicList under that key is treated like no saved
                        // state and triggers a network refresh.
                        refresh();
                    }
                }else{
                    refresh();
                }
            }
        });
    }

    private void requestTopics(final String offset, final String pageSize, final boolean isRefresh){
        if (PatchProxy.proxy(new Object[]{offset, pageSize, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 55422).isSupported) {
            return;
        }
        // A call made while another request is pending is dropped, not queued. Each of the three
        // callbacks clears the flag at its end.
        if(loading) return;
        if(isRefresh){
            setLoading(false);
        }
        loading = true;
        TopicListFeedApi.loadTopics(String.valueOf(offset),
                String.valueOf(pageSize),
                new EmptyResultCallback<TopicList>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onStart(ApiResult<TopicList> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 55417).isSupported) {
                            return;
                        }
                        // mergeTopics receives the same offset the request was sent with. Its
                        // returned positions, when non-null, are posted together with the new
                        // hasMore value.
                        Integer[] positions = topicModel.mergeTopics(offset, response.getData());
                        if(positions != null){
                            itemPositions.postValue(positions);
                            hasMore.postValue(topicModel.hasMoreItems());
                        }
                        if(topicModel.getCount() == 0){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        // refreshSignal is posted on success and on both failure paths, so an
                        // observer hears back once per finished request.
                        refreshSignal.postValue(null);
                        loading = false;
                    }

                    @Override
                    public void onError(ApiResult<TopicList> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 55416).isSupported) {
                            return;
                        }
                        super.onError(response);
                        // onError and onNetError handle a failure the same way. A refresh shows
                        // the no-network state, and any other request shows a short message while
                        // topicModel is left as it was.
                        if(isRefresh){
                            showNoNetwork();
                        }else{
                            showMessage("网络不给力");
                        }
                        refreshSignal.postValue(null);
                        loading = false;
                    }

                    @Override
                    public void onNetError(ApiResult<TopicList> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 55415).isSupported) {
                            return;
                        }
                        super.onNetError(response);
                        if(isRefresh){
                            showNoNetwork();
                        }else{
                            showMessage("网络不给力");
                        }
                        refreshSignal.postValue(null);
                        loading = false;
                    }
                });
    }

    public MutableLiveData<Integer[]> getItemPositions() {
        return itemPositions;
    }

    public MutableLiveData<Integer> getTabIndex() {
        return tabIndex;
    }

    public MutableLiveData<Boolean> getEmptyVisible() {
        return emptyVisible;
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * Writes under the "TopicList" key that restoreState reads. bundle must be non-null, because
     * putParcelable is called on it directly.
     */
    public void saveState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 55428).isSupported) {
            return;
        }
        if(topicModel != null){
            bundle.putParcelable("TopicList", topicModel.getTopicList());
        }
    }

    /**
     * Hands the callback the same TopicListProvider object this view model merges into,
     * synchronously on the calling thread.
     */
    public void bindTopicModel(DataCallback<TaskItemProvider> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, patchRedirect, false, 55427).isSupported) {
            return;
        }
        dataCallback.onData(topicModel);
    }

    public void openTopic(Context context, TopicItemData item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, patchRedirect, false, 55425).isSupported) {
            return;
        }
        // A null context or item makes this a no-op. Otherwise the item's displayUrl is parsed and
        // opened through UserCenterManager.
        if(context != null && item != null){
            UserCenterManager.getInstance().openUri(context, Uri.parse(item.displayUrl));
        }
    }

    public void openTopicList(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 55423).isSupported) {
            return;
        }
        if(context != null){
            // The target is a fixed URI string and does not depend on any field here.
            UserCenterManager.getInstance().openUri(context, Uri.parse("homed://page_topic_list?channel_id=1"));
        }
    }

    public void postEmptyVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55419).isSupported) {
            return;
        }
        // topicModel is set at declaration, so this check only matters if the public field is
        // reassigned. The value posted is always true.
        if(topicModel != null){
            emptyVisible.postValue(true);
        }
    }
}
