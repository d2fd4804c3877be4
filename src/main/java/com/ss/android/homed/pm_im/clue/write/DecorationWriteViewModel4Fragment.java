/*
 * Drives an in-IM form page for decoration details: it loads the form setup, picks a layout,
 * submits the answers and logs page and click events. loadDecoration requests the meta config, its
 * onStart branch goes on to loadDecorationDetail, and that stage may call loadCity; each stage
 * writes into dataHelper and posts page type and loading state to LiveData the view observes.
 * Submitting runs in up to two phases, tracked by secondSubmit, which changes the form mode, the
 * submit params and the sub ids used in logs. The item and image callbacks connect the form view
 * to IMService for the phone mask, token, verify code, picture choice and uploads.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pi_basemodel.listener.PlayerCallbacks;
import com.ss.android.homed.pi_basemodel.location.CityService;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_basemodel.upload.UploadInfo;
import com.ss.android.homed.pi_basemodel.upload.UploadInfoList;
import com.ss.android.homed.pi_basemodel.upload.UploadItem;
import com.ss.android.homed.pi_basemodel.upload.UploadItemList;
import com.ss.android.homed.pi_basemodel.upload.UploadListener;
import com.ss.android.homed.pi_basemodel.upload.UploadListenerAdapter;
import com.ss.android.homed.pi_basemodel.upload.UploadWork;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.clue.demand.DemandDetailActivity;
import com.ss.android.homed.pm_im.clue.parser.DecorationRequests;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper;
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationFormState;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationActionCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationImageCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationItemCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationMessageCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationValueCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;
import com.ss.android.homed.pu_feed_card.decoration.view.im.DecorationHouseTypeImageView4IM.ImagePickCallback;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Holds the form state for one page. bindForm must have run before any request result arrives,
 * because every loading stage and logging method reads dataHelper.
 */
public class DecorationWriteViewModel4Fragment extends LoadingViewModel {

    /**
     * Each method below, except the two onCancel handlers, first passes its arguments to
     * PatchProxy.proxy with this field. When the result reports isSupported, the method returns at
     * once and skips its own body; createImageCallback returns the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posted true while an image upload runs, and false when the upload ends and after every
     * submit response.
     */
    MutableLiveData<Boolean> uploadingLiveData = new MutableLiveData<>();
    /**
     * Read from the launch extras and sent as a string with the completion message; stays 0 when
     * the key is absent, since Bundle.getInt defaults to 0.
     */
    public int requestCode;
    MutableLiveData<Boolean> submitSuccessLiveData = new MutableLiveData<>();
    MutableLiveData<Void> cityChangedLiveData = new MutableLiveData<>();
    /**
     * False until a first accepted submit leaves required fields unfilled. Once true it adds
     * second_submit to requests, lets submit() complete instead of finishing, and switches log sub
     * ids to optional_info.
     */
    public boolean secondSubmit;
    MutableLiveData<Void> refreshLiveData = new MutableLiveData<>();
    MutableLiveData<PageType> pageTypeLiveData = new MutableLiveData<>();
    public DecorationDataHelper dataHelper;
    public ILogParams logParams;
    /**
     * Base time for the stay durations logged in the second phase; reset in logPageEnter when that
     * phase begins.
     */
    private long pageStartTime = 0;
    private String convId;
    private long authorId;
    /**
     * Bridges form item events to IMService; each result is handed back only through the callback
     * the form passed in, and a null callback is skipped.
     */
    DecorationItemCallback callback = new DecorationItemCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemTypeChanged(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 47230).isSupported) {
                return;
            }
            // The message is ignored; opening a web page needs a Context, so an action is posted
            // for the observer to run with one.
            getActionLiveData().postValue(context -> openPrivacyPolicy(context));
        }

        private static void openPrivacyPolicy(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 47235).isSupported) {
                return;
            }
            StringResolver urlHelper = IMService.getInstance().getUrlConfig();
            // Without a URL config, or when it resolves to an empty string, the built-in address
            // below is used.
            String link = urlHelper != null ? urlHelper.resolve("collect_info", "personal_information_protection") : null;

            if (TextUtils.isEmpty(link)) {
                link = "https://www.homedecor.example/faas/ugc/app_message_protect.html";
            }
            IMService.getInstance().openWeb(context, "个人信息保护声明", link);
        }

        @Override
        public void onItemChanged(int position, PlayerCallbacks.PlayerCallback callback) {
            if (PatchProxy.proxy(new Object[]{position, callback}, this, changeQuickRedirect, false, 47231).isSupported) {
                return;
            }
            IMService.getInstance().getPrivacySwitch(position, callback);
        }

        @Override
        public void onDataBound(DecorationFormState form, DecorationValueCallback callback) {
            if (PatchProxy.proxy(new Object[]{form, callback}, this, changeQuickRedirect, false, 47233).isSupported) {
                return;
            }
            // On success the masked value is pushed back into the named field; cancel is routed to
            // onFailure, so both report onError(null).
            IMService.getInstance().getPhoneMask(new MaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String field, String value) {
                    if (PatchProxy.proxy(new Object[]{field, value}, this, changeQuickRedirect, false, 47224).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFieldChanged(field, value);
                    }
                }

                @Override
                public void onCancel() {
                    onFailure(null, null, null);
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47223).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            });

        }

        @Override
        public void onMessageBound(DecorationFormState form, DecorationMessageCallback callback) {
            if (PatchProxy.proxy(new Object[]{form, callback}, this, changeQuickRedirect, false, 47234).isSupported) {
                return;
            }
            IMService.getInstance().getAuthToken(new TokenCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String token, String expire) {
                    if (PatchProxy.proxy(new Object[]{token, expire}, this, changeQuickRedirect, false, 47226).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        // Only the token is passed on; the expire value is dropped.
                        callback.onSuccess(token);
                    }
                }

                @Override
                public void onCancel() {
                    onFailure(null, null, null);
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47225).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFailure(null);
                    }
                }
            });
            // The click is logged on every call, whatever the token request returns.
            ImLogHelper.logParamsByEvent(LogParams.create(logParams).setControlsName("btn_get_code").eventClickEvent(), getLogContext());
        }

        @Override
        public void onActionBound(DecorationFormState form, DecorationActionCallback callback) {
            if (PatchProxy.proxy(new Object[]{form, callback}, this, changeQuickRedirect, false, 47232).isSupported) {
                return;
            }
            // Loading is shown before the request, and each of the three result branches calls
            // showContent to clear it.
            setLoading(true);
            DecorationRequests.requestVerifyCode(form.getStatus(), new ResultCallback<Unit>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ApiResult<Unit> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47228).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onMessage(result.getError().getMessage());
                    }
                    showContent();
                }

                @Override
                public void onError(ApiResult<Unit> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47227).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onMessage(result.getError().getMessage());
                    }
                    showContent();
                }

                @Override
                public void onStart(ApiResult<Unit> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47229).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        // The onStart branch reports onCancel to the form, while the other two
                        // branches pass the server error message.
                        callback.onCancel();
                    }
                    showContent();
                }
            });
            ImLogHelper.logParamsByEvent(LogParams.create(logParams).setControlsName("btn_get_phone_number").eventClickEvent(), getLogContext());
        }
    };

    void bindForm(DecorationFormView formView) {
        if (PatchProxy.proxy(new Object[]{formView}, this, changeQuickRedirect, false, 47245).isSupported) {
            return;
        }
        // Starts in the simple IM mode; loadDecorationDetail or a second-phase submit may switch
        // the mode later on this same helper.
        dataHelper = new DecorationDataHelper(DecorationDataHelper.DecorationType.TYPE_DECORATION_IM_SIMPLE, false);
        formView.setDataHelper(dataHelper);
    }

    public void initWithParams(long homeId, String convId, ILogParams logParams, ILogParams enterLogParams, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{homeId, convId, logParams, enterLogParams, extras}, this, changeQuickRedirect, false, 47242).isSupported) {
            return;
        }
        authorId = homeId;
        this.convId = convId;
        String enterFrom = enterLogParams != null ? enterLogParams.getEnterFrom() : null;
        // enterFrom is taken from the entry params when given, otherwise null, and overrides the
        // one in the wrapped log params.
        this.logParams = LogParamsUtils.wrapLogParams(logParams).setEnterFrom(enterFrom);
        if (extras != null) {
            requestCode = extras.getInt("key_request_code");
        }
        // Starts the load chain: meta, then detail, then city when needed.
        loadDecoration();
    }


    /**
     * Reloads from the meta request, so config, detail and layout are all fetched again.
     */
    void refresh() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47246).isSupported) {
            return;
        }
        loadDecoration();
    }

    private void loadCity() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47247).isSupported) {
            return;
        }
        try {
            // The page falls back to the simple layout whenever the city path is taken.
            pageTypeLiveData.postValue(PageType.SIMPLE);
            CityService service = IMService.getInstance().getLocationHelper();

            if (service != null) {
                ICity city = service.getCachedHomeLocation(null);

                // Any exception here is printed and swallowed, so the calling stage still reaches
                // showContent. Without a location service only the page type is posted.
                dataHelper.getDataSource().setCity(city);
                cityChangedLiveData.postValue(null);
                logPageEnter();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDecoration() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47258).isSupported) {
            return;
        }
        // Only the onStart branch applies the returned config and moves on to the detail request;
        // onSuccess and onError both end in the empty state, as does onStart with no data.
        setLoading(false);
        DecorationRequests.getDecorationMeta(new ResultCallback<DecorationData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47215).isSupported) {
                    return;
                }
                showEmpty();
            }

            @Override
            public void onError(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47214).isSupported) {
                    return;
                }
                showEmpty();
            }

            @Override
            public void onStart(ApiResult<DecorationData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47216).isSupported) {
                    return;
                }
                if (result.getData() != null) {
                    dataHelper.setConfig(result.getData());
                    loadDecorationDetail();
                } else {
                    showEmpty();
                }
            }
        });
    }

    private void loadDecorationDetail() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47248).isSupported) {
            return;
        }
        DecorationRequests.getDecorationDetail(new ResultCallback<DecorationDetail>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47218).isSupported) {
                    return;
                }
                loadCity();
                showContent();
            }

            @Override
            public void onError(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47217).isSupported) {
                    return;
                }
                loadCity();
                showContent();
            }

            @Override
            public void onStart(ApiResult<DecorationDetail> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47219).isSupported) {
                    return;
                }
                // No detail data leads to the city path and the simple layout. With data, layout
                // type 0 selects the full IM mode and PageType.FULL, and any other value, such as
                // 1, selects the simple mode and PageType.SIMPLE.
                if (result.getData() == null) {
                    loadCity();
                } else {
                    if (result.getData().getMLayoutType() == 0) {
                        dataHelper.setMode(DecorationDataHelper.DecorationType.TYPE_DECORATION_IM);
                        pageTypeLiveData.postValue(PageType.FULL);
                    } else {
                        dataHelper.setMode(DecorationDataHelper.DecorationType.TYPE_DECORATION_IM_SIMPLE);
                        pageTypeLiveData.postValue(PageType.SIMPLE);
                    }
                    dataHelper.setDetail(result.getData());
                    logPageEnter();
                }
                // Reached on both branches, so loading is cleared whether or not detail data came
                // back.
                showContent();
            }
        });
    }

    /**
     * The tip is not used; only a failed send is logged.
     */
    void handleSendFailure(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 47251).isSupported) {
            return;
        }
        logSendResult(false);
    }

    void submitInfo(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 47261).isSupported) {
            return;
        }
        if (secondSubmit) {
            if (params == null) {
                params = new HashMap<>();
            }
            // A non-null map from the caller is changed in place; a null one is replaced by a new
            // map holding just this flag.
            params.put("second_submit", "1");
        }
        DecorationRequests.setDecorationInfo(params, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47221).isSupported) {
                    return;
                }
                uploadingLiveData.postValue(false);
                String json = result.getError().getMessage();
                // The server message is shown when present, otherwise the fixed submit-failed
                // text.
                json = TextUtils.isEmpty(json) ? "信息提交失败" : json;
                showMessage(json);
                logSendResult(false);
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47220).isSupported) {
                    return;
                }
                uploadingLiveData.postValue(false);
                showMessage("信息提交失败");
                logSendResult(false);
            }

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47222).isSupported) {
                    return;
                }
                uploadingLiveData.postValue(false);
                // Logged before secondSubmit can flip, so this event still carries the first-phase
                // sub id. Example: with 2 required fields unfilled on the first submit, the form
                // reveals the optional fields, enters SIMPLE_SECOND and logs a page enter; with 0
                // unfilled, or on the second submit, the completion message is sent and success is
                // posted.
                logSendResult(true);
                if (!secondSubmit && dataHelper.getDataSource().getUnfilledRequiredCount() != 0) {
                    dataHelper.getDataSource().showOptionalFields();
                    secondSubmit = true;
                    dataHelper.setMode(DecorationDataHelper.DecorationType.TYPE_DECORATION_IM_SIMPLE_SECOND);
                    pageTypeLiveData.postValue(PageType.SIMPLE_SECOND);
                    logPageEnter();
                } else {
                    IMService.getInstance().sendIMDecorationMessageAction(String.valueOf(requestCode));
                    submitSuccessLiveData.postValue(true);
                }
            }
        });
    }

    void logSendResult(boolean success) {

        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47259).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create(this.logParams)
                .setExtraParams(IMService.getInstance().getUserType4Log())
                .setAuthorId(IMService.getInstance().getLogAuthorId(authorId))
                .setControlsName("btn_send_deco_info")
                .setStatus(success ? "success" : "fail")
                .setConvId(convId)
                .eventClickEvent();

        // Sub id rules shared with the page logs: the second phase gives optional_info, and the
        // first phase gives all_info when no required field is unfilled, otherwise required_info.
        if (secondSubmit) {
            logParams.setSubId("optional_info");
        } else {
            if (dataHelper.getDataSource().getUnfilledRequiredCount() == 0) {
                logParams.setSubId("all_info");
            } else {
                logParams.setSubId("required_info");
            }
        }

        ImLogHelper.logParamsByEvent(logParams, getLogContext());
    }

    void openDemandDetail(Context context, String id, String key) {
        if (PatchProxy.proxy(new Object[]{context, id, key}, this, changeQuickRedirect, false, 47250).isSupported) {
            return;
        }
        // Passes the fixed value 10001, then key and id in that order.
        DemandDetailActivity.start(context, 10001, key, id);
    }

    void updateDecorationField(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 47260).isSupported) {
            return;
        }
        dataHelper.getDataSource().setDemandDesc(key);
        // Refresh carries no payload; posting null only signals observers to redraw.
        refreshLiveData.postValue(null);
    }

    void openCityPicker(Context context, ICity ICity) {
        if (PatchProxy.proxy(new Object[]{context, ICity}, this, changeQuickRedirect, false, 47256).isSupported) {
            return;
        }
        IMService.getInstance().openSearchCityListWithPreCity(context, ICity, null);
    }


    void setCity(ICity city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 47244).isSupported) {
            return;
        }
        // A null city is ignored, so the current city and observers stay unchanged.
        if (city != null) {
            dataHelper.getDataSource().setCity(city);
            cityChangedLiveData.postValue(null);
        }
    }

    void submit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47249).isSupported) {
            return;
        }
        // In the second phase leaving the page counts as completion and sends the message; in the
        // first phase the page is simply finished.
        if (secondSubmit) {
            IMService.getInstance().sendIMDecorationMessageAction(String.valueOf(requestCode));
            submitSuccessLiveData.postValue(true);
        } else {
            finish();
        }
    }

    void markStartTime() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47255).isSupported) {
            return;
        }
        // Wall-clock milliseconds; if this never runs, pageStartTime stays 0 and later stay times
        // equal the full current time.
        pageStartTime = System.currentTimeMillis();
    }

    void logPageEnter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 47253).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create(this.logParams).eventEnterPage();

        if (!secondSubmit) {
            if (dataHelper.getDataSource().getUnfilledRequiredCount() == 0) {
                logParams.setSubId("all_info");
            } else {
                logParams.setSubId("required_info");
            }

        } else {
            logParams.setSubId("optional_info");
            ImLogHelper.logParamsByEvent(LogParams.create(this.logParams)
                    .setSubId("required_info")
                    .setStayTime(String.valueOf(System.currentTimeMillis() - pageStartTime))
                    .eventStayPagePageId(), getLogContext());
            pageStartTime = System.currentTimeMillis();
        }

        ImLogHelper.logParamsByEvent(logParams, getLogContext());
    }

    void logPageStay(long stayTime) {
        if (PatchProxy.proxy(new Object[]{stayTime}, this, changeQuickRedirect, false, 47254).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create(this.logParams).eventStayPagePageId();

        // The caller's stayTime is used only in the first phase; the second phase measures from
        // the restart made in logPageEnter.
        if (!secondSubmit) {
            logParams.setStayTime(String.valueOf(stayTime));
            if (dataHelper.getDataSource().getUnfilledRequiredCount() == 0) {
                logParams.setSubId("all_info");
            } else {
                logParams.setSubId("required_info");
            }

        } else {
            logParams.setSubId("optional_info").setStayTime(String.valueOf(System.currentTimeMillis() - pageStartTime));
        }

        ImLogHelper.logParamsByEvent(logParams, getLogContext());
    }

    //创建回调
    DecorationImageCallback createImageCallback(final Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 47243);
        if (proxyResult.isSupported) {
            return (DecorationImageCallback) proxyResult.result;
        }
        return new DecorationImageCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHouseTypeImagesLoaded(List<? extends PublishItem> picsList, final ImagePickCallback pickCallback) {
                if (PatchProxy.proxy(new Object[]{picsList, pickCallback}, this, changeQuickRedirect, false, 47239).isSupported) {
                    return;
                }
                // The chooser limit is one minus the images already picked: 0 existing allows 1, 1
                // existing allows 0.
                IMService.getInstance().openPictureChooser(context, 1 - picsList.size(), (List<PublishItem>) picsList, null
                        , false, new IMService.ChooseResultCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChooseResult(Context context, List<PublishItem> pics) {
                                if (PatchProxy.proxy(new Object[]{context, pics}, this, changeQuickRedirect, false, 47236).isSupported) {
                                    return;
                                }
                                pickCallback.onImagesPicked(context, pics);
                            }
                        });
            }

            @Override
            public void onImagesLoaded(int index, ArrayList<IImage> images) {
                if (PatchProxy.proxy(new Object[]{index, images}, this, changeQuickRedirect, false, 47241).isSupported) {
                    return;
                }
                // A null or empty list opens nothing; otherwise the gallery starts at the tapped
                // index.
                if (images == null || images.isEmpty()) {
                    return;
                }
                IMService.getInstance().openGallery(context, images, index, null);
            }

            @Override
            public void onUploadResult(UploadInfoList<? extends UploadInfo> infoList, final UploadListener listener) {
                if (PatchProxy.proxy(new Object[]{infoList, listener}, this, changeQuickRedirect, false, 47240).isSupported) {
                    return;
                }
                // Uploading is set true here and cleared when the upload succeeds or fails.
                uploadingLiveData.postValue(true);
                IMService.getInstance().upload(infoList, new UploadListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onUploadFailed(UploadWork work, UploadItemList<? extends UploadItem> itemList) {
                        if (PatchProxy.proxy(new Object[]{work, itemList}, this, changeQuickRedirect, false, 47238).isSupported) {
                            return;
                        }
                        super.onUploadFailed(work, itemList);
                        uploadingLiveData.postValue(false);
                        // A failure is forwarded only when it lists items and a listener exists,
                        // while the uploading flag is cleared either way.
                        if (!itemList.isEmpty() && listener != null) {
                            listener.onUploadFailed(work, itemList);
                        }
                    }

                    @Override
                    public void onUploadSucceeded(UploadWork work, UploadItemList<? extends UploadItem> itemList) {
                        if (PatchProxy.proxy(new Object[]{work, itemList}, this, changeQuickRedirect, false, 47237).isSupported) {
                            return;
                        }
                        super.onUploadSucceeded(work, itemList);
                        uploadingLiveData.postValue(false);
                        if (listener != null) {
                            listener.onUploadSucceeded(work, itemList);
                        }
                    }
                });
            }
        };
    }


}
