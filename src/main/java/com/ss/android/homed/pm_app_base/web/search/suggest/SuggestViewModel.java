/*
 * Holds the page ids, a SuggestDataSource and a LiveData of keywords for the suggestion popup.
 * requestSuggest calls SearchApi.suggest with the stored page ids and the current decorate style.
 * When dataSource.update accepts the response together with the request's send time, the request's
 * keyword is posted so observers can tell which query the rows belong to. start must run before
 * any request, otherwise the page ids sent are null.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_app_base.web.search.bean.SuggestList;
import com.ss.android.homed.pm_app_base.web.search.api.SearchApi;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestDataSource;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.DecorateStyle;

public class SuggestViewModel extends BaseViewModel {

    public static ChangeQuickRedirect quickRedirect;
    private String prePageId;
    private String pageId;
    public MutableLiveData<String> suggestLiveData = new MutableLiveData<>();
    public SuggestDataSource dataSource = new SuggestDataSource();

    public void start(String prePageId, String pageId) {
        this.prePageId = prePageId;
        this.pageId = pageId;
    }

    public void requestSuggest(String keyword, String preKeyword) {
        if (!PatchProxy.proxy(new Object[]{keyword, preKeyword}, this, quickRedirect, false, 43242).isSupported) {
            fetchSuggest(keyword, preKeyword);
        }
    }

    private void fetchSuggest(final String keyword, String preKeyword) {
        if (!PatchProxy.proxy(new Object[]{keyword, preKeyword}, this, quickRedirect, false, 43240).isSupported) {
            // Send time of this request. It goes to the data source together with the response.
            final long requestTime = System.currentTimeMillis();
            SearchApi.suggest(keyword, preKeyword, this.prePageId, this.pageId, DecorateStyle.getStyle(),
                    new ResultCallback<SuggestList>() {

                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onStart(ApiResult<SuggestList> apiResult) {
                            // only notify when the data source accepted this result
                            if (!PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false,
                                    43238).isSupported
                                    && SuggestViewModel.this.dataSource.update(requestTime,
                                    apiResult.getData())) {
                                SuggestViewModel.this.suggestLiveData.postValue(keyword);
                            }
                        }

                        @Override
                        public void onSuccess(ApiResult<SuggestList> apiResult) {
                        }

                        @Override
                        public void onError(ApiResult<SuggestList> apiResult) {
                        }
                    });
        }
    }

    public void cancelSuggest() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43239).isSupported) {
            // Hands the data source null data stamped with the current time. Nothing is posted, so
            // observers are not notified.
            this.dataSource.update(System.currentTimeMillis(), null);
        }
    }

    public MutableLiveData<String> getSuggestLiveData() {
        return this.suggestLiveData;
    }

    /**
     * Gives the binder the shared data source object. The popup's adapter receives it this way.
     */
    public void bindData(IDataBinder<SuggestDataSource> dataBinder) {
        if (!PatchProxy.proxy(new Object[]{dataBinder}, this, quickRedirect, false, 43241).isSupported) {
            dataBinder.onData(this.dataSource);
        }
    }
}
