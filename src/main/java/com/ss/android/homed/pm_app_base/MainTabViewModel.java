/*
 * Holds the main tab screen's state as LiveData and wires it to guide, app-config, city and
 * tab-channel helpers. initWithScene stores the guide scene and fetches a GuideRouter, starting it
 * with this view model as its GuideConfig. It then refreshes tab state and registers for
 * app-config changes before requesting config. Callbacks from InspirationTabManager, the config
 * center and the rule and WeChat APIs post their results into the LiveData fields for the UI to
 * observe. onCleared undoes the registrations made during setup, and each non-trivial method
 * returns early when PatchProxy answers for it.
 */
package com.ss.android.homed.pm_app_base;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.common.DateUtils;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pi_basemodel.IDecorRedPointExperiment;
import com.ss.android.homed.pi_basemodel.guide.GuideConfig;
import com.ss.android.homed.pi_basemodel.guide.GuideHolder;
import com.ss.android.homed.pi_basemodel.guide.GuideRouter;
import com.ss.android.homed.pm_app_base.config.AppConfigCenter;
import com.ss.android.homed.pm_app_base.config.AppConfigNotify;
import com.ss.android.homed.pm_app_base.config.DecorRedPointCache;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.grade.api.GuideRuleApi;
import com.ss.android.homed.pm_app_base.im.network.api.WeChatBandApi;
import com.ss.android.homed.pm_app_base.im.step.Step;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.evsaria.android.utils.common.ElapsedClock;
import com.evsaria.android.utils.common.OnceFlags;

public class MainTabViewModel extends ViewModel implements GuideConfig, AppConfigNotify {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These package-private LiveData fields are read by the tab screen. Background callbacks
     * deliver values through postValue, while onTabSelected uses setValue and so must run on the
     * main thread.
     */
    MutableLiveData<Integer> tabIndexLiveData = new MutableLiveData<>();
    MutableLiveData<GuideRule> guideRuleLiveData = new MutableLiveData<>();
    MutableLiveData<GuideHolder> guideLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    MutableLiveData<Pair<String, Boolean>> pairLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    MutableLiveData<Void> wechatRedLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> redPointLiveData = new MutableLiveData<>();
    /**
     * The scene sent with the guide-rule request. It is set by initWithScene and reset to "0" once
     * any request callback runs, so later requests send "0".
     */
    public String guideScene = "";
    /**
     * Together with guideRequesting, this gates requestGuideRules. Once a rule has been received,
     * or while a request is in flight, further calls return at once.
     */
    public boolean hasGuideRule = false;
    public boolean guideRequesting = false;
    private GuideRouter guideManager = null;
    /**
     * A tab-channel observer created together with the view model. Its callbacks use postValue, so
     * they can fire on any thread.
     */
    private final InspirationTabManager stateObserver = new InspirationTabManager(new InspirationTabManager.ChannelListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onLocalChannelChange(boolean retain) {
            if (PatchProxy.proxy(new Object[]{new Byte(retain ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39339).isSupported) {
                return;
            }
            refreshLiveData.postValue(retain);
        }

        @Override
        public void onTabUpdated(String tab, boolean refresh) {
            if (PatchProxy.proxy(new Object[]{tab, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 39341).isSupported) {
                return;
            }
            // Each update is packed as (tab, refresh) into one Pair, so observers receive both
            // values together.
            Pair<String, Boolean> data = new Pair<>(tab, refresh);
            pairLiveData.postValue(data);
        }
    });

    public void startGuide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39354).isSupported) {
            return;
        }
        if (guideManager != null) {
            guideManager.start();
        }
    }

    public void stopGuide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39356).isSupported) {
            return;
        }
        if (guideManager != null) {
            guideManager.stop();
        }
    }

    /**
     * The scene is stored first, so it is already set when the guide router is started with this
     * object as its config. Config registration comes after the tab update.
     */
    public void initWithScene(Context context, String scene) {
        if (PatchProxy.proxy(new Object[]{context, scene}, this, patchRedirect, false, 39350).isSupported) {
            return;
        }
        guideScene = scene;
        loadGuideManager();
        stateObserver.updateTab(context);
        initConfig();
    }

    private void initConfig() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39357).isSupported) {
            return;
        }
        // The listener is registered before the request is sent, and onCleared removes it again.
        AppConfigCenter.registerConfigNotify(this);
        AppConfigCenter.requestAppConfig();
    }

    @Override
    public void onAppConfigChanged(IDecorRedPointExperiment oldConfig, IDecorRedPointExperiment newConfig) {
        if (PatchProxy.proxy(new Object[]{oldConfig, newConfig}, this, patchRedirect, false, 39352).isSupported) {
            return;
        }
        // Only experiment value 1 can raise the red point, and only when the last clear recorded
        // by onTabSelected is not on the same day as now. Cleared yesterday, it shows; cleared
        // earlier today, nothing is posted. A null new config is ignored.
        if (newConfig != null && newConfig.getMDecorQualityUnionRedPointExperiment() == 1) {
            long lastShowTime = DecorRedPointCache.getLastShowTime();
            long time = ElapsedClock.getElapsedTime();
            if (!DateUtils.isSameDay(time, lastShowTime)) {
                //展示红点
                redPointLiveData.postValue(true);
            }
        }
    }


    private void loadGuideManager() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39358).isSupported) {
            return;
        }
        // guideManager stays null when the guide service or its router is missing. Every later
        // guide call then does nothing.
        GuideService service = ServiceLocator.getGuideService();
        if (service != null) {
            guideManager = service.getGuideStatus();
        }
        if (guideManager != null) {
            guideManager.startWithConfig(this);
        }
    }

    void requestGuideRules() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39348).isSupported) {
            return;
        }
        // Returns early if a rule is already held or a request is pending. guideRequesting is
        // cleared again in each of the three callbacks.
        if (hasGuideRule || guideRequesting) return;
        guideRequesting = true;
        GuideRuleApi.requestRules("enter_main_tab", guideScene, new ResultCallback<GuideRuleList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 39344).isSupported) {
                    return;
                }
                try {
                    if (apiResult != null && apiResult.getData() != null) {
                        GuideRuleList model = apiResult.getData();
                        // Rules are read in onStart, and only the first rule of a non-empty list
                        // is posted. An empty list leaves hasGuideRule false, so a later call may
                        // request again.
                        if (model != null && model.size() > 0) {
                            hasGuideRule = true;
                            guideRuleLiveData.postValue(model.get(0));
                        }
                    }
                } catch (Throwable ignored) {
                }
                // The scene is reset whether or not a rule arrived, so a second request sends "0"
                // instead of the original scene.
                guideScene = "0";
                guideRequesting = false;
            }

            @Override
            public void onSuccess(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 39343).isSupported) {
                    return;
                }
                guideScene = "0";
                guideRequesting = false;
            }

            @Override
            public void onError(ApiResult<GuideRuleList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 39342).isSupported) {
                    return;
                }
                guideScene = "0";
                guideRequesting = false;
            }
        });
    }

    void requestWechatRed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39349).isSupported) {
            return;
        }
        // The status request is sent only when OnceFlags returns true for this key.
        if (OnceFlags.getOnceFlag("my_business_wechat_red")) {
            WeChatBandApi.getWeChatBandStatus(new EmptyResultCallback<Step>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart(ApiResult<Step> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 39345).isSupported) {
                        return;
                    }
                    // The posted value is always null. The emission itself signals that the
                    // returned Step is eligible.
                    if (apiResult.getData() != null && apiResult.getData().isEligible()) {
                        wechatRedLiveData.postValue(null);
                    }
                }
            });
        }
    }

    public boolean onTabSelected(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, patchRedirect, false, 39359);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Index 1 records the current elapsed time as the last show time and hides the red point
        // at once. Every index returns false.
        if (index == 1) {
            DecorRedPointCache.setLastShowTime(ElapsedClock.getElapsedTime());
            redPointLiveData.setValue(false);
        }
        return false;
    }

    public boolean onLocationActions(Context context, AppInfoProvider... actions) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, actions}, this, patchRedirect, false, 39347);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Each action whose getUserId equals "action_location_change" triggers a default-city
        // request and a fresh app-config request, so duplicates repeat both requests. An empty
        // array does nothing, and the method returns true unless PatchProxy answers.
        for (AppInfoProvider action : actions) {
            if ("action_location_change".equals(action.getUserId())) {
                CityInfoManager.Companion.getValue().requestDefaultCity(context);
                AppConfigCenter.requestAppConfig();
            }
        }
        return true;
    }

    public void refreshLocation(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 39355).isSupported) {
            return;
        }
        // A null context is ignored. Otherwise the city lookup starts with both other arguments
        // null.
        if (context == null) {
            return;
        }
        CityInfoManager.Companion.getValue().requestCity(context, null, null);
    }

    /**
     * Only clears the tab observer's red dot.
     */
    public void startStateObserver() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39351).isSupported) {
            return;
        }
        if (stateObserver != null) {
            stateObserver.clearRedDot();
        }
    }

    /**
     * Resets the guide router if one was loaded. It is also called from onCleared.
     */
    public void releaseGuide() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39360).isSupported) {
            return;
        }
        if (guideManager != null) {
            guideManager.reset();
        }
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 39353).isSupported) {
            return;
        }
        // Teardown mirrors setup: the guide is reset, the tab listener and the city manager are
        // released, and the config listener added in initConfig is removed.
        super.onCleared();
        releaseGuide();
        stateObserver.unregisterListener();
        CityInfoManager.Companion.getValue().release();
        AppConfigCenter.unregisterConfigNotify(this);
    }
}
