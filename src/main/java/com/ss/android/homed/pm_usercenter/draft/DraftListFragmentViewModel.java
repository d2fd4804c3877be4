/*
 * Loads draft pages from the local draft store on a worker thread and publishes them to the
 * fragment as LiveData. A DraftListLoader holds the loaded list, page size, cursor time and
 * whether more pages remain, and turns each query or removal into a result for the list adapter.
 * The first page starts at the current time, later pages at the loader's cursor, and the empty
 * state is posted only after the first load and after a delete.
 */
package com.ss.android.homed.pm_usercenter.draft;

import androidx.lifecycle.MutableLiveData;

import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishDraft;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.info.SpanHelper;
import com.ss.android.homed.pm_usercenter.draft.cache.DraftStore;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.List;

public class DraftListFragmentViewModel extends LoadingViewModel {

    /**
     * Null until initDataHelper runs; every other method reads it, so that call must come first.
     */
    public DraftListLoader dataHelper;
    public MutableLiveData<DataResult<RecyclerItem>> drafts = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    public void initDataHelper(SpanHelper.SpanClickListener listener) {
        dataHelper = new DraftListLoader(listener);
    }

    public void start() {
        loadDrafts();
    }

    public void bindData(DataCallback<DraftListLoader> data) {
        // Gives the caller the current loader, so binding before initDataHelper would pass null.
        data.onData(dataHelper);
    }

    private void loadDrafts() {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Queries one page of drafts older than now, so a reload always starts at the
                // newest draft.
                List<PublishDraft> drafts = DraftStore.getInstance().queryDrafts(dataHelper.getPageSize(),
                        System.currentTimeMillis());
                // Passes true, where nextDraftList passes false, and uses postValue because this
                // runs off the main thread.
                postResult(DraftListFragmentViewModel.this.drafts, dataHelper.appendDrafts(drafts, true));
                emptyState.postValue(dataHelper.isEmpty());
            }
        });
    }

    public void nextDraftList() {
        // Does nothing once the loader reports no more pages.
        if (dataHelper.getHasMore()) {
            ThreadUtils2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Continues from the loader's cursor time instead of the current time.
                    List<PublishDraft> drafts = DraftStore.getInstance().queryDrafts(dataHelper.getPageSize(),
                            dataHelper.getCursorTime());

                    // No empty-state update here, because appending a page cannot empty the list.
                    postResult(DraftListFragmentViewModel.this.drafts, dataHelper.appendDrafts(drafts, false));
                }
            });
        }
    }

    public void deleteDraft(final int id) {
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The draft is removed from the store before the loader, so a later reload will
                // not bring it back.
                DraftStore.getInstance().deleteDraft(id);
                postResult(drafts, dataHelper.removeDraft(id));
                emptyState.postValue(dataHelper.isEmpty());
            }
        });
    }

    private void postResult(MutableLiveData<DataResult<RecyclerItem>> liveData, DataResult<RecyclerItem> dataResult) {
        // A null result from the loader posts nothing, leaving observers on their last value.
        if (liveData != null && dataResult != null) {
            liveData.postValue(dataResult);
        }
    }

    public MutableLiveData<DataResult<RecyclerItem>> getDrafts() {
        return drafts;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }
}
