/*
 * Drives the decoration-info form: it loads form metadata and then the user's saved detail into a
 * DecorationDataHelper shared with the form view, fills in the city, submits the form and reports
 * page and click events. setupLogParams starts the chain. loadMetaData fetches metadata and, when
 * data arrives, stores it and calls loadDetail; loadDetail stores the detail or falls back to the
 * cached home city, then shows content. Each step signals the fragment through a LiveData.
 * createDataHelper must run before any load result arrives, since the callbacks write into
 * dataHelper.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.decorationinfo.parser.DecorationApi;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.OnceFlags;

import java.util.Map;

public class DecorationInfoV2ViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LiveData the fragment observes: submitSuccess is posted true after a submission, while the
     * Void ones are posted null only to signal that metadata, detail or city changed in
     * dataHelper.
     */
    MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
    MutableLiveData<Void> detailLoaded = new MutableLiveData<>();
    MutableLiveData<Void> metaLoaded = new MutableLiveData<>();
    MutableLiveData<Void> cityUpdated = new MutableLiveData<>();
    /**
     * Created by createDataHelper and null until then.
     */
    public DecorationDataHelper dataHelper;
    public ILogParams logParams;

    /**
     * Restarts the whole load chain from the metadata step.
     */
    void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53704).isSupported) {
            return;
        }
        loadMetaData();
    }

    /**
     * The same helper instance goes to the form, so data written by the load callbacks and by
     * applyCity reaches the form without copying.
     */
    void createDataHelper(boolean isUserInfoV5, DecorationFormView form) {
        if (PatchProxy.proxy(new Object[]{new Byte(isUserInfoV5 ? (byte) 1 : (byte) 0), form}, this, changeQuickRedirect, false, 53710).isSupported) {
            return;
        }
        dataHelper = new DecorationDataHelper(DecorationDataHelper.DecorationType.TYPE_DECORATION_HELPER,
                isUserInfoV5);
        form.setDataHelper(dataHelper);
    }

    /**
     * Builds logParams from arg, using the enter-from value of enterFrom, or null when enterFrom
     * is null, and then starts the first load.
     */
    public void setupLogParams(ILogParams arg, ILogParams enterFrom) {
        if (PatchProxy.proxy(new Object[]{arg, enterFrom}, this, changeQuickRedirect, false, 53700).isSupported) {
            return;
        }
        String enter = enterFrom != null ? enterFrom.getEnterFrom() : null;
        logParams = LogParamsUtils.wrapLogParams(arg).setEnterFrom(enter);
        loadMetaData();
    }

    private void applyLocalCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53705).isSupported) {
            return;
        }
        // Any exception thrown while reading or storing the city is caught and printed, so
        // loadDetail still goes on to showContent.
        try {
            CityService city = UserCenterManager.getInstance().getLocation();
            if (city != null) {
                // Whatever getCachedHomeLocation returns is stored as it is, and cityUpdated is
                // posted whenever a CityService exists.
                ICity iCity = city.getCachedHomeLocation(null);
                dataHelper.getDataSource().setCity(iCity);
                cityUpdated.postValue(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMetaData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53713).isSupported) {
            return;
        }
        // Calls setLoading(false) before the request is sent.
        setLoading(false);
        DecorationApi.getDecorationMeta(new ResultCallback<DecorationData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53693).isSupported) {
                    return;
                }
                // Only non-null DecorationData moves the chain on: it becomes the helper's config,
                // metaLoaded is posted and loadDetail runs, so the detail is always applied after
                // the config. Null data shows the empty state and stops the chain.
                if (result.getData() != null) {
                    dataHelper.setConfig(result.getData());
                    metaLoaded.postValue(null);
                    loadDetail();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onSuccess(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53692).isSupported) {
                    return;
                }
                showEmpty();
            }

            // A failed metadata request shows the empty state, and the detail request is never
            // sent.
            @Override
            public void onError(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53691).isSupported) {
                    return;
                }
                showEmpty();
            }
        });
    }

    private void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53706).isSupported) {
            return;
        }
        DecorationApi.getDecorationDetail(new ResultCallback<DecorationDetail>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53696).isSupported) {
                    return;
                }
                // With no saved detail, the cached home city is applied instead; with a detail, it
                // is stored in dataHelper and detailLoaded is posted. Either way showContent
                // follows, so the form is shown even to a user with no saved data.
                if (result.getData() == null) {
                    applyLocalCity();
                } else {
                    dataHelper.setDetail(result.getData());
                    detailLoaded.postValue(null);
                }
                showContent();
            }

            @Override
            public void onSuccess(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53695).isSupported) {
                    return;
                }
                applyLocalCity();
                showContent();
            }

            // On error the form still opens, seeded with the cached home city.
            @Override
            public void onError(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53694).isSupported) {
                    return;
                }
                applyLocalCity();
                showContent();
            }
        });
    }

    /**
     * Reports a submit_info click with controls id "0" and result as the extra parameters; the
     * submit callbacks below use the same event shape, with id "1" only on the path that posts
     * submitSuccess.
     */
    void logSubmitClick(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53707).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParams.create(logParams)
                .setControlsName("submit_info").setControlsId("0").setExtraParams(result).eventClickEvent(), getImpressionExtras());
    }

    void submitInfo(Map<String, String> extraParams) {
        if (PatchProxy.proxy(new Object[]{extraParams}, this, changeQuickRedirect, false, 53714).isSupported) {
            return;
        }

        // A null or empty extraParams makes DecorationApi send nothing and call none of these
        // callbacks, so no message is shown.
        DecorationApi.setDecorationInfo(extraParams, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53699).isSupported) {
                    return;
                }
                // On this path the helper red-dot flag is cleared, a success message is shown, the
                // pending parent callback is asked to refresh, submitSuccess is posted true and a
                // click with controls id "1" is logged.
                OnceFlags.setOnceFlag("show_helper_red_dot", false);
                showMessage("信息提交成功");
                refreshParent();
                submitSuccess.postValue(true);
                UserCenterLogHelper.reportEventParams(LogParams.create(logParams)
                        .setControlsName("submit_info").setControlsId("1").setExtraParams("信息提交成功").eventClickEvent(), getImpressionExtras());
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53698).isSupported) {
                    return;
                }
                String message;
                // Error code 3 picks a separate message and any other code picks the generic
                // failure text; the chosen text is also logged as the extra parameters.
                int code = result.getError().getCode();
                if (code == 3) {
                    message = "请输入正确的手机号";
                } else {
                    message = "信息提交失败";
                }
                showMessage(message);
                UserCenterLogHelper.reportEventParams(LogParams.create(logParams)
                                .setControlsName("submit_info").setControlsId("0").setExtraParams(message).eventClickEvent(),
                        getImpressionExtras());
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 53697).isSupported) {
                    return;
                }
                // The user sees the generic failure message, while the log records a different
                // text.
                showMessage("信息提交失败");
                UserCenterLogHelper.reportEventParams(LogParams.create(logParams)
                                .setControlsName("submit_info").setControlsId("0").setExtraParams("网络开小差了").eventClickEvent(),
                        getImpressionExtras());
            }
        });
    }

    /**
     * Does nothing when UserCenterManager holds no pending callback.
     */
    public void refreshParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53703).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().getPendingCallback() != null) {
            UserCenterManager.getInstance().getPendingCallback().refresh();
        }
    }

    /**
     * Hands the context and city to UserCenterManager.openCityPage, with null as the third
     * argument.
     */
    void openCityPicker(Context context, ICity city) {
        if (PatchProxy.proxy(new Object[]{context, city}, this, changeQuickRedirect, false, 53711).isSupported) {
            return;
        }
        UserCenterManager.getInstance().openCityPage(context, city, null);
    }

    /**
     * A null city is ignored, leaving the data source and cityUpdated untouched.
     */
    void applyCity(ICity city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 53702).isSupported) {
            return;
        }
        if (city != null) {
            dataHelper.getDataSource().setCity(city);
            cityUpdated.postValue(null);
        }
    }

    /**
     * stayTime is reported as its decimal string, so 1500 becomes "1500".
     */
    void logStayTime(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, changeQuickRedirect, false, 53708).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams)
                .setStayTime(String.valueOf(stayTime))
                .eventStayPagePageId(), getImpressionExtras());
    }

    /**
     * Uses the current logParams, so the enter-from value is included only if setupLogParams has
     * already run.
     */
    void logEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53709).isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParamsUtils.wrapLogParams(logParams).eventEnterPage(), getImpressionExtras());
    }

}
