package com.ss.android.homed.pi_guide;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.pi_basemodel.guide.GuideController;
import com.ss.android.homed.pi_basemodel.guide.GuideRouter;
import com.ss.android.homed.pi_basemodel.guide.ILocalGuideManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * The module class name here must match the implementing module class.
 */
@Module(className = "com.ss.android.homed.pm_guide.GuideServiceModule", packageName = "com.ss.android.homed.pm_guide")
public interface GuideService {

    void registerListener(GuideListener listener);

    GuideRouter getGuideStatus();

    void hideGuideView(Context context);

    /**
     * The meaning of the two boolean flags is not shown here; keep the argument order as callers
     * pass it.
     */
    void setGuideState(String key, boolean bool, boolean bool2);

    /**
     * Binds the guide state to the signed-in user; the callback, when given, receives the outcome.
     */
    void setGuideState(String userId, ResultCallback<Void> callback);

    boolean isGuideEnabled(Context context);

    boolean isGuideReady();

    void resetGuide();

    boolean isGuideVisible();

    /**
     * The outcome is reported through the callback, which carries no value.
     */
    void fetchGuide(String behavior, ResultCallback<Void> result);

    void onGuideClick(Context context);

    void closeGuide(Context context);

    void showHomeGuide(Context context);

    void showGuideIndex(Context context, int id);

    void showGuideStep(Context context, int pageTag);

    void showGuideDialog(Context context, String subTitle, String btnName);

    boolean isGuideShowing();

    void hideGuide();

    void dismissGuide();

    /**
     * The meaning of the trailing boolean is not shown here; keep the argument order as callers
     * pass it.
     */
    void showGuide(Activity activity, String landingUrl, String guideSchema, String fullSchema, boolean bool);

    ILocalGuideManager getLocalGuideManager();

    GuideController getGuideConfig();

    /**
     * Uses the log parameters together with the context to decide whether the guide shows.
     */
    boolean shouldShowGuide(Context context, ILogParams iLogParams);

    /**
     * Pauses any running guide while the host page is paused.
     */
    void pauseGuide();

    /**
     * Records how many times the feed was refreshed, for guide triggering.
     */
    void setRefreshCount(Context context, int refreshCount);

    /**
     * Records how many pages were entered, for guide triggering.
     */
    void setEnterPageCount(Context context, int enterPageCount);
}
