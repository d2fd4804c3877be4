/*
 * Loads decoration configuration and then decoration detail into a DecorationDataHelper shared
 * with the form view, and signals the fragment through LiveData fields that carry no payload.
 * loadDecorationInfo requests the detail only after configuration data arrives; when no detail
 * comes back, the cached home city is filled in instead. decorationListener connects form fields
 * to UserCenterManager account and token observers and to the verification-code request.
 * initDataHelper must run before initLogParams, because initLogParams starts the load and its
 * callbacks write into dataHelper.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks.PlayerCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.decorationinfo.parser.DecorationApi;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper;
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationActionCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationItemCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationMessageCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationValueCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.OnceFlags;

import java.util.Map;

/**
 * LoadingViewModel supplies setLoading, showContent, showEmpty and showMessage; this class only
 * picks which one to call in each network callback, so the page state follows whichever callback
 * fires last.
 */
public class DecorationInfoViewModel4Fragment extends LoadingViewModel {

    /**
     * Handle passed to the PatchProxy guard that opens each method declared directly in this
     * class; when the guard result isSupported, the method returns before its body runs.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Null until initDataHelper runs; the load callbacks, applyCurrentCity and setCity dereference
     * it without a null check.
     */
    public DecorationDataHelper dataHelper;
    /**
     * Set by initLogParams and passed to wrapLogParams for every reported event, so the click,
     * stay and enter events all build on the same page and enter-from values.
     */
    private ILogParams logParams;

    /**
     * Posted true only from the save request's onStart callback; nothing here posts false.
     */
    MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    /**
     * These three carry no payload and are posted with null purely as signals; postValue can be
     * called from any thread. cityChanged comes from applyCurrentCity and setCity, dataLoaded
     * after setConfig, and detailLoaded after setDetail.
     */
    MutableLiveData<Void> cityChanged = new MutableLiveData<>();
    MutableLiveData<Void> dataLoaded = new MutableLiveData<>();
    MutableLiveData<Void> detailLoaded = new MutableLiveData<>();

    /**
     * Bridges form events to outside sources: each bind call registers an observer with
     * UserCenterManager or starts a request, and the outcome goes back to the per-field callback
     * captured by that anonymous class.
     */
    DecorationItemCallback decorationListener = new DecorationItemCallback() {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onItemTypeChanged(String itemType) {
            if (PatchProxy.proxy(new Object[]{itemType}, this, quickRedirect, false, 53611).isSupported) {
                return;
            }
            UserCenterManager.getInstance().setUserId(itemType);
        }

        @Override
        public void onDataBound(DecorationFormState decorationFormState, DecorationValueCallback decorationValueCallback) {
            if (PatchProxy.proxy(new Object[]{decorationFormState, decorationValueCallback}, this, quickRedirect, false, 53613).isSupported) {
                return;
            }
            // Every bind adds a new account observer; success forwards the number and display text
            // to the value callback, and both failure and cancel go to onError.
            UserCenterManager.getInstance().addAccountObserver(new MaskCallback() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(String newNum, String newDisplay) {
                    if (PatchProxy.proxy(new Object[]{newNum, newDisplay}, this, quickRedirect, false, 53605).isSupported) {
                        return;
                    }
                    // The captured value callback may be null, so each outcome checks it before
                    // forwarding.
                    if (decorationValueCallback != null) {
                        decorationValueCallback.onFieldChanged(newNum, newDisplay);
                    }
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if (decorationValueCallback != null) {
                        decorationValueCallback.onError(msg);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53604).isSupported) {
                        return;
                    }
                    // Cancellation reaches the field as onError with a null message, so the field
                    // sees the same call as a failure that has no text.
                    if (decorationValueCallback != null) {
                        decorationValueCallback.onError(null);
                    }
                }
            });

        }

        @Override
        public void onMessageBound(DecorationFormState decorationFormState, DecorationMessageCallback decorationMessageCallback) {
            if (PatchProxy.proxy(new Object[]{decorationFormState, decorationMessageCallback}, this, quickRedirect, false, 53614).isSupported) {
                return;
            }
            // Registers a token callback per bind; on success only the key is forwarded, not the
            // new token, and cancel is reported as onFailure(null).
            UserCenterManager.getInstance().addTokenCallback(new TokenCallback() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(String key, String newToken) {
                    if (PatchProxy.proxy(new Object[]{key, newToken}, this, quickRedirect, false, 53607).isSupported) {
                        return;
                    }
                    if (decorationMessageCallback != null) {
                        decorationMessageCallback.onSuccess(key);
                    }
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if (decorationMessageCallback != null) {
                        decorationMessageCallback.onFailure(msg);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53606).isSupported) {
                        return;
                    }
                    if (decorationMessageCallback != null) {
                        decorationMessageCallback.onFailure(null);
                    }
                }
            });
        }

        @Override
        public void onActionBound(DecorationFormState decorationFormState, DecorationActionCallback decorationActionCallback) {
            if (PatchProxy.proxy(new Object[]{decorationFormState, decorationActionCallback}, this, quickRedirect, false, 53612).isSupported) {
                return;
            }
            // Loading is switched on before the request, and all three callbacks below call
            // showContent, so loading ends whichever one fires.
            setLoading(true);
            // The form state's status is the only input to the request; onStart cancels the action
            // callback, while onSuccess and onError both pass the message from result.getError()
            // to onMessage.
            DecorationApi.sendVerifyCode(decorationFormState.getStatus(), new ResultCallback<Void>() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53610).isSupported) {
                        return;
                    }
                    if (decorationActionCallback != null) {
                        decorationActionCallback.onCancel();
                    }
                    showContent();
                }

                @Override
                public void onSuccess(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53609).isSupported) {
                        return;
                    }
                    if (decorationActionCallback != null) {
                        decorationActionCallback.onMessage(result.getError().getMessage());
                    }
                    showContent();
                }

                @Override
                public void onError(ApiResult<Void> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53608).isSupported) {
                        return;
                    }
                    if (decorationActionCallback != null) {
                        decorationActionCallback.onMessage(result.getError().getMessage());
                    }
                    showContent();
                }
            });
        }

        @Override
        public void onItemChanged(int viewType, PlayerCallback playerCallback) {

        }
    };

    /**
     * Builds the helper for TYPE_DECORATION_MINE with the new-or-edit flag and passes that
     * instance to formView.setDataHelper; later setConfig, setDetail and setCity calls all go to
     * this same instance.
     */
    void initDataHelper(boolean newDecoOrEdit, DecorationFormView formView) {
        // The boolean is boxed as a Byte for the guard's argument array: true becomes 1, false
        // becomes 0.
        if (PatchProxy.proxy(new Object[]{new Byte(newDecoOrEdit ? (byte) 1 : (byte) 0), formView}, this, quickRedirect, false, 53624).isSupported) {
            return;
        }
        dataHelper = new DecorationDataHelper(DecorationDataHelper.DecorationType.TYPE_DECORATION_MINE, newDecoOrEdit);
        formView.setDataHelper(dataHelper);
    }

    /**
     * Builds the log params from the page params with the entrance's enter-from value, then starts
     * the first load, so this call is what fills the page.
     */
    public void initLogParams(ILogParams fPageParams, ILogParams entranceParams) {
        if (PatchProxy.proxy(new Object[]{fPageParams, entranceParams}, this, quickRedirect, false, 53615).isSupported) {
            return;
        }
        // A null entranceParams gives a null enter-from rather than a failure.
        String enterFrom = entranceParams != null ? entranceParams.getEnterFrom() : null;
        logParams = LogParamsUtils.wrapLogParams(fPageParams).setEnterFrom(enterFrom);
        loadDecorationInfo();
    }

    /**
     * Repeats the whole load chain from the configuration request, not just the detail.
     */
    void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53618).isSupported) {
            return;
        }
        loadDecorationInfo();
    }

    /**
     * Fallback used when no decoration detail is applied: copies the cached home location into the
     * data source and signals cityChanged.
     */
    private void applyCurrentCity() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53619).isSupported) {
            return;
        }
        // Any exception, including one from a null dataHelper, is printed and swallowed, so the
        // showContent that follows in the detail callbacks still runs.
        try {
            CityService cityService = UserCenterManager.getInstance().getLocation();
            // Without a location service nothing is set and cityChanged is not posted.
            if (cityService != null) {
                ICity city = cityService.getCachedHomeLocation(null);
                dataHelper.getDataSource().setCity(city);
                cityChanged.postValue(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the configuration; only onStart with non-null data continues, while onStart with
     * null data, onSuccess and onError all end in showEmpty.
     */
    private void loadDecorationInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53627).isSupported) {
            return;
        }
        setLoading(false);
        DecorationApi.getDecorationMeta(new ResultCallback<DecorationData>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53597).isSupported) {
                    return;
                }
                // Example: with data present the order is setConfig, then dataLoaded, then the
                // detail request, so configuration is in the helper before observers hear
                // dataLoaded and before any detail is applied.
                if (null != result.getData()) {
                    dataHelper.setConfig(result.getData());
                    dataLoaded.postValue(null);
                    loadDecorationDetail();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onSuccess(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53596).isSupported) {
                    return;
                }
                showEmpty();
            }

            @Override
            public void onError(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53595).isSupported) {
                    return;
                }
                showEmpty();
            }
        });
    }

    /**
     * Every callback ends in showContent, so the form shows even without detail; only onStart with
     * non-null data applies a detail instead of the cached city.
     */
    private void loadDecorationDetail() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53620).isSupported) {
            return;
        }
        DecorationApi.getDecorationDetail(new ResultCallback<DecorationDetail>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53600).isSupported) {
                    return;
                }
                // When a detail is present, applyCurrentCity is not called, so the cached home
                // city is not written over it.
                if (result.getData() == null) {
                    applyCurrentCity();
                } else {
                    dataHelper.setDetail(result.getData());
                    detailLoaded.postValue(null);
                }
                showContent();
            }

            @Override
            public void onSuccess(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53599).isSupported) {
                    return;
                }
                applyCurrentCity();
                showContent();
            }

            @Override
            public void onError(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53598).isSupported) {
                    return;
                }
                applyCurrentCity();
                showContent();
            }
        });
    }

    /**
     * Asks UserCenterManager's pending callback, when one is set, to refresh; it is called only
     * from the save request's onStart.
     */
    private void dismissLocationPicker() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53617).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().getPendingCallback() != null) {
            UserCenterManager.getInstance().getPendingCallback().refresh();
        }
    }

    /**
     * Only opens the city page with the current city and a null third argument; this method does
     * not change dataHelper, setCity does that.
     */
    void selectCity(Context context, ICity city) {
        if (PatchProxy.proxy(new Object[]{context, city}, this, quickRedirect, false, 53625).isSupported) {
            return;
        }
        UserCenterManager.getInstance().openCityPage(context, city, null);
    }

    void saveDecorationInfo(Map<String, String> info) {
        if (PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 53629).isSupported) {
            return;
        }
        // Reports the btn_save_deco_info click before sending, so the click is logged whatever the
        // outcome; the map is passed to setDecorationInfo as given.
        UserCenterLogHelper.reportEventParams(LogParamsUtils
                .wrapLogParams(logParams)
                .setControlsName("btn_save_deco_info")
                .eventClickEvent(), getLogExtras());
        DecorationApi.setDecorationInfo(info, new ResultCallback<Void>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53603).isSupported) {
                    return;
                }
                // onStart clears the once-flag, shows a fixed message, refreshes the pending
                // callback and then posts saveSuccess true, in that order.
                OnceFlags.setOnceFlag("show_helper_red_dot", false);
                showMessage("信息提交成功");
                dismissLocationPicker();
                saveSuccess.postValue(true);
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53602).isSupported) {
                    return;
                }
                // Error code 3 gets its own message; any other code, and onError below, get the
                // same generic failure message.
                if (result.getError().getCode() == 3) {
                    showMessage("请输入正确的手机号");
                } else {
                    showMessage("信息提交失败");
                }
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53601).isSupported) {
                    return;
                }
                showMessage("信息提交失败");
            }
        });
    }

    /**
     * A null city is ignored: the previous city stays and cityChanged is not posted.
     */
    void setCity(ICity city) {
        if (PatchProxy.proxy(new Object[]{city}, this, quickRedirect, false, 53616).isSupported) {
            return;
        }
        if (null != city) {
            dataHelper.getDataSource().setCity(city);
            cityChanged.postValue(null);
        }
    }

    void reportStayTime(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, quickRedirect, false, 53622).isSupported) {
            return;
        }
        // The stay time is sent as its decimal string, for example 1500 becomes "1500"; its unit
        // is whatever the caller measured.
        UserCenterLogHelper.reportEventParams(LogParamsUtils
                .wrapLogParams(logParams)
                .setStayTime(String.valueOf(stayTime))
                .eventStayPagePageId(), getLogExtras());
    }

    void reportEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53623).isSupported) {
            return;
        }
        // Reports the enter-page event with the same log params and extras as the other events.
        UserCenterLogHelper.reportEventParams(LogParamsUtils
                .wrapLogParams(logParams)
                .eventEnterPage(), getLogExtras());
    }
}
