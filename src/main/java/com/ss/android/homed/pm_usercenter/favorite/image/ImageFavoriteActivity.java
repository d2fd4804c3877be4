/*
 * Opens the image favorites screen and hosts a single ImageFavoriteFragment. The static start
 * method puts the caller's log params into the launch intent. onCreate reads them back with
 * readIntent and copies them into the fragment's argument bundle before adding the fragment.
 * onStop goes through enterTransitionOnStop, which calls back into callSuperOnStop so
 * Activity.onStop still runs before the extra pre-draw dispatch.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ImageFavoriteActivity extends BaseActivity<ImageFavoriteViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log params from the launch intent; stays null if getIntent() returns null.
     */
    private ILogParams logParams;

    /**
     * Launches this activity with pLogParams written into the intent, where readIntent later finds
     * them.
     */
    public static void start(Context context, ILogParams pLogParams) {
        if (PatchProxy.proxy(new Object[]{context, pLogParams}, null, changeQuickRedirect, true, 53986).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ImageFavoriteActivity.class);
        LogParams.insertToIntent(intent, pLogParams);

        context.startActivity(intent);
    }

    // Runs the real onStop, then dispatches a pre-draw pass on the decor view
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(ImageFavoriteActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // onStop is overridden to come here, so callSuperOnStop is the only path that reaches
        // Activity.onStop; skipping it would leave the base stop logic unrun.
        activity.callSuperOnStop();
        // The pre-draw pass runs only when EnterTransitionCrashOptimizer has a context and the
        // device is on API 21 (LOLLIPOP) or later.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the dispatch is caught and dropped, so it never escapes
                    // onStop.
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 53987).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);

        // Must run before the bundle is built, otherwise insertToBundle would get the still-unset
        // logParams.
        readIntent();

        ImageFavoriteFragment imageFavoriteFragment = new ImageFavoriteFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);

        imageFavoriteFragment.setArguments(bundle);
        // Puts the fragment into the container view with this resource id, replacing any fragment
        // already there.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(2131297345, imageFavoriteFragment)
            .commit();
    }

    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53988).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource id returned to the base class.
        return 2131492930;
    }

    /**
     * Public bridge to super.onStop for the static enterTransitionOnStop, which has no super
     * access of its own.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Passes this activity to the static method, which stops it and then dispatches pre-draw.
        enterTransitionOnStop(this);
    }
}
