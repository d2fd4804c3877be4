/*
 * Drives a report screen: createModel builds the ReportItemManager, and loadReport stores the
 * source, item, type and two type codes and starts a fetch whose callback turns the returned
 * ReportInfo into list data posted to listData. The fragment feeds the chosen option through
 * setReportTarget and the typed text through setSupplement, and submit reads both along with
 * reportType to log the confirm click and send either an article or a user report. The loading
 * flag, the signals and the list live data are shared between these calls and the API callbacks,
 * which post rather than set values.
 */
package com.ss.android.homed.pm_app_base.report;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.report.api.ReportApi;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;
import com.ss.android.homed.pm_app_base.report.item.ReportOptionItem;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

public class ReportViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until createModel runs; the fetch callback, getCount and setReportTarget all read it,
     * so createModel must come before loadReport.
     */
    public ReportItemManager reportModel;
    public MutableLiveData<DataResult<RecyclerItem>> listData = new MutableLiveData<>();
    /**
     * Posted after each accepted option change in setReportTarget, so observers can redraw the
     * option list.
     */
    private MutableLiveData<Void> refreshSignal = new MutableLiveData<>();
    /**
     * Posted with null from each of the three fetch callbacks, so it marks the end of a fetch and
     * carries no data.
     */
    public MutableLiveData<Void> loadingSignal = new MutableLiveData<>();
    /**
     * True while a fetch is in flight; fetchReportInfo returns at once while it is set, and every
     * fetch callback clears it.
     */
    public boolean loading = false;
    private String itemId;
    private String sourceId;
    /**
     * 举报类型："0" 或 "1"
     */
    private String reportType;
    private String zeroTypeCode;
    private String oneTypeCode;
    private ReportOptionItem reportTarget;
    private Editable supplement;

    public void createModel(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 41388).isSupported) {
            return;
        }
        reportModel = new ReportItemManager();
    }

    /**
     * Stores all five arguments, then starts a refresh fetch; a call made while another fetch is
     * running still overwrites the fields but starts no request.
     */
    public void loadReport(String sourceId, String itemId, String reportType, String zeroTypeCode, String oneTypeCode) {
        if (PatchProxy.proxy(new Object[]{sourceId, itemId, reportType, zeroTypeCode, oneTypeCode}, this, patchRedirect, false, 41390).isSupported) {
            return;
        }
        this.sourceId = sourceId;
        this.itemId = itemId;
        this.reportType = reportType;
        this.zeroTypeCode = zeroTypeCode;
        this.oneTypeCode = oneTypeCode;
        fetchReportInfo(true);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41393).isSupported) {
            return;
        }
        fetchReportInfo(true);
    }

    private void fetchReportInfo(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 41391).isSupported) {
            return;
        }
        if (loading) return;
        if (refresh) {
            setLoading(false);
        }
        loading = true;
        ReportApi.getReportOptions(new EmptyResultCallback<ReportInfo>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<ReportInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41384).isSupported) {
                    return;
                }
                super.onStart(result);

                // updateReportInfo turns the response data into list items; a null result leaves
                // listData unchanged, but the loading signal and flag are still reset below.
                DataResult<RecyclerItem> dataResult = reportModel.updateReportInfo(result.getData());
                if (dataResult != null) {
                    postResult(listData, dataResult);
                }
                loadingSignal.postValue(null);
                if (refresh) {
                    showContent();
                }
                // Cleared last so a new fetch can start only after this response has been applied.
                loading = false;
            }

            @Override
            public void onError(ApiResult<ReportInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41382).isSupported) {
                    return;
                }
                super.onError(result);

                loadingSignal.postValue(null);
                showContent();
                // With refresh the empty view is shown, otherwise only a message; showContent runs
                // first in both cases.
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<ReportInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41383).isSupported) {
                    return;
                }
                super.onSuccess(result);

                loadingSignal.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    /**
     * Skips posting when either argument is null; postValue may be called from any thread and
     * delivers the value on the main thread later.
     */
    private void postResult(MutableLiveData<DataResult<RecyclerItem>> liveData, DataResult<RecyclerItem> result) {
        if (PatchProxy.proxy(new Object[]{liveData, result}, this, patchRedirect, false, 41389).isSupported) {
            return;
        }
        if (liveData != null && result != null) {
            liveData.postValue(result);
        }
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<DataResult<RecyclerItem>> getListData() {
        return listData;
    }

    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41395);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (reportModel != null) {
            return reportModel.getTitlePosition();
        }
        return -1;
    }

    /**
     * Hands the current model to the callback, which receives null if createModel has not run; a
     * null callback throws.
     */
    public void provideModel(DataCallback<ReportItemManager> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 41394).isSupported) {
            return;
        }
        callback.onData(reportModel);
    }

    /**
     * Example: reportType "0" with a non-empty zeroTypeCode logs the confirm click with that code
     * and later calls reportArticle; reportType "1" with a non-empty oneTypeCode uses reportUser;
     * any other type, or an empty matching code, neither logs nor sends.
     */
    public void submit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 41397).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(zeroTypeCode) && TextUtils.equals(reportType, "0")) {
            AppLogReporter.logEnterPageIds(sourceId, itemId, "btn_confirm", "", zeroTypeCode, "", getLogExtras());
        } else if (!TextUtils.isEmpty(oneTypeCode) && TextUtils.equals(reportType, "1")) {
            AppLogReporter.logEnterPageIds(sourceId, itemId, "btn_confirm", "", oneTypeCode, "", getLogExtras());
        }

        // The logging above has already happened, so a confirm click with no chosen option is
        // recorded but sends nothing and shows no message.
        if (reportTarget == null) return;
        // Null and zero-length text both count as empty; in that case a prompt is shown and no
        // request is made.
        if (TextUtils.isEmpty(supplement)) {
            showMessage("请填写补充信息");
            return;
        }
        EmptyResultCallback<Void> callback = new EmptyResultCallback<Void>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41387).isSupported) {
                    return;
                }
                super.onStart(result);
                showMessage("提交成功，会尽快核实");
                // Posting 0 to the finish live data happens only in onStart; the other two
                // callbacks just show a message.
                getFinishResultLiveData().postValue(0);
            }

            @Override
            public void onError(ApiResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41385).isSupported) {
                    return;
                }
                super.onError(result);
                showMessage("网络错误");
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41386).isSupported) {
                    return;
                }
                super.onSuccess(result);
                showMessage("网络错误");
            }
        };
        // The type checks repeat those used for logging, and the supplement is converted to a
        // String only at send time.
        if (!TextUtils.isEmpty(zeroTypeCode) && TextUtils.equals(reportType, "0")) {
            ReportApi.reportArticle(reportTarget.getId(), zeroTypeCode, supplement.toString(), callback);
        } else if (!TextUtils.isEmpty(oneTypeCode) && TextUtils.equals(reportType, "1")) {
            ReportApi.reportUser(reportTarget.getId(), oneTypeCode, supplement.toString(), callback);
        }
    }

    /**
     * Keeps the Editable reference itself; its text is read when submit runs, not when this is
     * called.
     */
    public void setSupplement(Editable supplement) {
        this.supplement = supplement;
    }

    public void setReportTarget(ReportOptionItem reportTarget) {
        if (PatchProxy.proxy(new Object[]{reportTarget}, this, patchRedirect, false, 41396).isSupported) {
            return;
        }
        // A null option is ignored, keeping any previous target and posting no refresh signal;
        // otherwise the model is told of the change before observers are signalled.
        if (reportTarget != null) {
            this.reportTarget = reportTarget;
            this.reportModel.onOptionChanged(reportTarget);
            refreshSignal.postValue(null);
        }
    }
}
