package com.ss.android.homed.pm_guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.guide.GuideConfig;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideRouter;
import com.ss.android.homed.pi_basemodel.guide.ILocalGuideManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_guide.GuideListener;
import com.ss.android.homed.pi_guide.GuideService;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRule;
import com.ss.android.homed.pm_app_base.guide.bean.GuideRuleList;
import com.ss.android.homed.pm_app_base.guide.bean.Layout;
import com.ss.android.homed.pm_app_base.guide.network.GuideApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide module's service: keeps the new-user guide state the splash hands over, the guide
 * rules fetched from the server for a behaviour, whether a guide is on screen, and the refresh and
 * page-entry counts that trigger guides.
 */
public class GuideManager implements GuideService {

    private static class InstanceHolder {
        static final GuideManager instance = new GuideManager();
    }

    public static GuideManager getInstance() {
        return InstanceHolder.instance;
    }

    private GuideListener listener;
    /**
     * "1" for the first run of this app version (see SplashLauncher.reportGrade).
     */
    private String guideKey;
    private boolean permissionPending;
    private boolean justUpdated;
    private String userId;
    private boolean enabled = true;
    private boolean visible;
    private boolean showing;
    private boolean paused;
    private int refreshCount;
    private int enterPageCount;
    private String pendingBehavior;
    private final List<GuideRule> rules = new ArrayList<>();
    private final GuideStatus guideStatus = new GuideStatus();
    private final LocalGuideManager localGuideManager = new LocalGuideManager();
    private final GuideControllerImpl guideController = new GuideControllerImpl();
    private AlertDialog dialog;

    private GuideManager() {
    }

    @Override
    public void registerListener(GuideListener listener) {
        this.listener = listener;
    }

    public GuideListener getListener() {
        return listener;
    }

    @Override
    public GuideRouter getGuideStatus() {
        return guideStatus;
    }

    @Override
    public void hideGuideView(Context context) {
        hideGuide();
    }

    /**
     * From the splash and the full-version switch, once per app version: key is "1" on the first
     * run of this version, bool asks for the start permissions, bool2 tells the user has just
     * agreed or switched (the splash passes it with its first-screen flag).
     */
    @Override
    public void setGuideState(String key, boolean bool, boolean bool2) {
        guideKey = key;
        permissionPending = bool;
        justUpdated = bool2;
    }

    public boolean isJustUpdated() {
        return justUpdated;
    }

    /**
     * Binds the guide state to the signed-in user and tells the server the guide was seen.
     */
    @Override
    public void setGuideState(String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        GuideRule rule = rules.isEmpty() ? null : rules.get(0);
        GuideApi.ackGuide(pendingBehavior, null, userId, rule != null ? rule.getRuleId() : null, rule != null ? rule.getGuideTarget() : null, "login", callback);
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isGuideEnabled(Context context) {
        return enabled && context != null;
    }

    /**
     * Ready once the splash asked for the start permissions; the main screen then asks for them.
     */
    @Override
    public boolean isGuideReady() {
        return permissionPending;
    }

    public boolean isNewUser() {
        return TextUtils.equals(guideKey, "1");
    }

    @Override
    public void resetGuide() {
        visible = false;
        showing = false;
        paused = false;
        permissionPending = false;
        rules.clear();
    }

    @Override
    public boolean isGuideVisible() {
        return visible;
    }

    /**
     * Fetches the guide rules of a behaviour; the callback hears when the answer came (onStart)
     * or failed (onError).
     */
    @Override
    public void fetchGuide(String behavior, ResultCallback<Void> result) {
        pendingBehavior = behavior;
        GuideApi.getGuideRules(behavior, null, null, new ResultCallback<GuideRuleList>() {
            @Override
            public void onStart(ApiResult<GuideRuleList> apiResult) {
                rules.clear();
                if (apiResult != null && apiResult.getData() != null) {
                    rules.addAll(apiResult.getData());
                }
                if (result != null) {
                    result.onStart(null);
                }
            }

            @Override
            public void onSuccess(ApiResult<GuideRuleList> apiResult) {
                if (result != null) {
                    result.onSuccess(null);
                }
            }

            @Override
            public void onError(ApiResult<GuideRuleList> apiResult) {
                if (result != null) {
                    result.onError(null);
                }
            }
        });
    }

    public List<GuideRule> getRules() {
        return rules;
    }

    @Override
    public void onGuideClick(Context context) {
        closeGuide(context);
    }

    @Override
    public void closeGuide(Context context) {
        hideGuide();
    }

    @Override
    public void showHomeGuide(Context context) {
        if (!isGuideEnabled(context)) {
            return;
        }
        visible = true;
        showing = true;
        paused = false;
    }

    @Override
    public void showGuideIndex(Context context, int id) {
        showHomeGuide(context);
    }

    @Override
    public void showGuideStep(Context context, int pageTag) {
        showHomeGuide(context);
    }

    /**
     * The dialog of the fetched guide rule whose target is this page (the web pages hand their page
     * key): the rule's layout texts and one button that closes it. No such rule, no dialog.
     */
    @Override
    public void showGuideDialog(Context context, String subTitle, String btnName) {
        GuideRule rule = null;
        for (GuideRule r : rules) {
            if (r.getLayout() != null && TextUtils.equals(r.getGuideTarget(), subTitle)) {
                rule = r;
                break;
            }
        }
        if (rule == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        Layout layout = rule.getLayout();
        dialog = new AlertDialog.Builder(context)
                .setTitle(layout.getPreSaying())
                .setMessage(layout.getPreSubSaying())
                .setPositiveButton(TextUtils.isEmpty(layout.getPositiveSaying()) ? context.getString(android.R.string.ok) : layout.getPositiveSaying(), (d, which) -> hideGuide())
                .create();
        dialog.setOnDismissListener(d -> showing = false);
        dialog.show();
        showing = true;
        visible = true;
    }

    @Override
    public boolean isGuideShowing() {
        return showing;
    }

    @Override
    public void hideGuide() {
        visible = false;
        showing = false;
        dismissDialog();
    }

    @Override
    public void dismissGuide() {
        hideGuide();
        rules.clear();
    }

    /**
     * Shows the guide of a behaviour (landingUrl names it, e.g. "leave_comment"): its rules are
     * fetched and the guide counts as showing once the server has one.
     */
    @Override
    public void showGuide(Activity activity, String landingUrl, String guideSchema, String fullSchema, boolean bool) {
        if (activity == null || !enabled) {
            return;
        }
        fetchGuide(landingUrl, new ResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (!rules.isEmpty() && !activity.isFinishing()) {
                    visible = true;
                    showing = true;
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
            }
        });
    }

    @Override
    public ILocalGuideManager getLocalGuideManager() {
        return localGuideManager;
    }

    @Override
    public GuideController getGuideConfig() {
        return guideController;
    }

    /**
     * A guide shows on the first start of this version, while guides are enabled and nothing else
     * is on screen.
     */
    @Override
    public boolean shouldShowGuide(Context context, ILogParams iLogParams) {
        return isGuideEnabled(context) && isNewUser() && !showing;
    }

    @Override
    public void pauseGuide() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setRefreshCount(Context context, int refreshCount) {
        this.refreshCount = refreshCount;
    }

    @Override
    public void setEnterPageCount(Context context, int enterPageCount) {
        this.enterPageCount = enterPageCount;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getEnterPageCount() {
        return enterPageCount;
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The main screen's guide run: started with the host's config, stopped and reset by it.
     */
    private class GuideStatus implements GuideRouter {
        private GuideConfig config;
        private boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void startWithConfig(GuideConfig config) {
            this.config = config;
            start();
        }

        @Override
        public void stop() {
            running = false;
            hideGuide();
        }

        @Override
        public void reset() {
            running = false;
            config = null;
            resetGuide();
        }
    }

    /**
     * Local (city) guide: follows the host activity and shows while enabled and resumed.
     */
    private class LocalGuideManager implements ILocalGuideManager {
        private Channel channel = Channel.LOCAL;
        private boolean localEnabled;
        private boolean resumed;
        private final List<ILocalGuideManager.GuideListener> listeners = new ArrayList<>();

        @Override
        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        @Override
        public void onActivityCreate(Activity activity) {
        }

        @Override
        public void onActivityStart(Activity activity) {
        }

        @Override
        public void setGuideEnabled(boolean enabled) {
            localEnabled = enabled;
        }

        @Override
        public void addListener(ILocalGuideManager.GuideListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void showGuide(Activity activity) {
            if (localEnabled && resumed) {
                showHomeGuide(activity);
            }
        }

        @Override
        public void hideGuide(Activity activity) {
            GuideManager.this.hideGuide();
        }

        @Override
        public void onActivityResume(Activity activity) {
            resumed = true;
        }

        @Override
        public void onActivityPause(Activity activity) {
            resumed = false;
        }

        @Override
        public void onActivityStop(Activity activity) {
        }

        @Override
        public void onActivityDestroy(Activity activity) {
            resumed = false;
            listeners.clear();
        }
    }

    /**
     * The guide controller pages drive: show, hide, pause and resume the guide on their activity.
     */
    private class GuideControllerImpl implements GuideController {
        @Override
        public void onCreate(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
            hideGuide();
        }

        @Override
        public void pause(Activity activity) {
            pauseGuide();
        }

        @Override
        public void pauseWithCallback(Activity activity, GuideCallback callback) {
            pauseGuide();
        }

        @Override
        public void hide(Activity activity) {
            hideGuide();
        }

        @Override
        public void hideWithCallback(Activity activity, GuideCallback callback) {
            hideGuide();
        }

        @Override
        public void resume(Activity activity) {
            paused = false;
        }

        @Override
        public void resumeWithCallback(Activity activity, GuideCallback callback) {
            paused = false;
        }

        @Override
        public void show(Activity activity) {
            showHomeGuide(activity);
        }

        @Override
        public void showWithCallback(Activity activity, GuideCallback callback) {
            showHomeGuide(activity);
        }

        @Override
        public void showGuideWithParams(Activity activity, String code, String text, String logParams, String positionX, String positionY) {
            // A page's guide for an author (the callers hand the scene, the author's id and style or name).
            showHomeGuide(activity);
        }
    }
}
