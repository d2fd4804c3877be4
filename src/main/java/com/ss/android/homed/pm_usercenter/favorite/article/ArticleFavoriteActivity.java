/*
 * Hosts the article favorites screen. On creation it reads log parameters from the launching
 * intent, sets up the toolbar and status bar, and puts an ArticleFavoriteFragment into the content
 * container with those parameters copied into its arguments. readFromPageId must run before the
 * fragment's bundle is built, because the bundle is filled from the logParams field that it sets.
 * Stopping goes through a static hook that runs the superclass onStop and then forces a pre-draw
 * dispatch on the window's decor view.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ArticleFavoriteActivity extends BaseActivity<ArticleFavoriteViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log parameters taken from the launching intent; stays null when getIntent returns null.
     */
    private ILogParams logParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports the call as supported, the patched code has handled it and
        // the normal body is skipped; most methods in these files open with the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, ArticleFavoriteActivity.changeQuickRedirect, false, 53820).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);

        StatusBarUtils.enableLightStatusBar(this);

        readFromPageId();
        getToolBar().setTitle("我的收藏");
        getToolBar().initStyle();

        // The fragment is given a fresh bundle holding only the log parameters, and replace drops
        // any fragment already in the content container.
        ArticleFavoriteFragment fragment = new ArticleFavoriteFragment();
        Bundle args = new Bundle();
        LogParams.insertToBundle(args, logParams);
        fragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53821).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    // Runs the real onStop, then dispatches a pre-draw pass on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void hookOnStop(ArticleFavoriteActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Any throwable from the pre-draw dispatch is swallowed, so a failure there cannot
        // interrupt stopping.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ((Activity) activity).getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Lets the static hook reach the superclass onStop, which a static method cannot call through
     * super.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Goes through the static hook instead of calling super.onStop directly; the hook calls
        // back through callSuperOnStop.
        hookOnStop(this);
    }
}
