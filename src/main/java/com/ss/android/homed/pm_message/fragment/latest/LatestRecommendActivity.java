/*
 * Hosts a single LatestRecommendFragment screen. launch packs a page title and log parameters into
 * an Intent, and onCreate reads them back and forwards both in the fragment's arguments. onCreate
 * then adds the fragment in one committed transaction. onStop is routed through a static hook that
 * first runs the platform onStop and then, on Lollipop and later, forces a pre-draw dispatch on
 * the window's decor view.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.BaseViewModel;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class LatestRecommendActivity extends BaseActivity<BaseViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect105;
    /**
     * Filled from the launching Intent in readFromPageId; stays null if the Intent is null.
     */
    private ILogParams logParams;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String pageTitle;

    // Lancet hook: after the real onStop, flush pending pre-draw listeners to avoid enter-transition crashes
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void flushPreDrawOnStop(LatestRecommendActivity activity) {
        // A supported PatchProxy redirect skips everything here, including the platform onStop.
        if(PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }

        // The real onStop runs first through stopSuper, because a static method cannot call super
        // itself.
        activity.stopSuper();
        // When EnterTransitionCrashOptimizer has no context, the pre-draw dispatch is skipped.
        if(EnterTransitionCrashOptimizer.getContext() == null) {
            return;
        }

        Activity hostActivity = activity;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Throwable from the dispatch is swallowed, so stopping never fails here. Below
            // Lollipop, nothing runs after the platform onStop.
            try {
                hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                return;
            }
            catch(Throwable ignored) {
                return;
            }
        }
    }

    /**
     * Starts this activity from the given Context. The "page_title" extra key must match the one
     * readFromPageId reads back.
     */
    public static void launch(Context context, String pageTitle, ILogParams logParams) {
        if(PatchProxy.proxy(new Object[]{context, pageTitle, logParams}, null, LatestRecommendActivity.changeQuickRedirect105, true, 48682).isSupported) {
            return;
        }

        Intent intent = new Intent(context, LatestRecommendActivity.class);
        intent.putExtra("page_title", pageTitle);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, LatestRecommendActivity.changeQuickRedirect105, false, 48681).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Must run before the arguments bundle is built, or the title and log parameters handed to
        // the fragment would still be null.
        this.readFromPageId();
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        this.fragmentManager = this.getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        LatestRecommendFragment fragment = new LatestRecommendFragment();
        Bundle arguments = new Bundle();
        LogParams.insertToBundle(arguments, this.logParams);
        arguments.putString("page_title", this.pageTitle);
        fragment.setArguments(arguments);
        // The numeric container id must resolve to a view in the activity's hierarchy when the
        // transaction executes.
        this.fragmentTransaction.add(2131297345, fragment);
        this.fragmentTransaction.commit();
    }

    private void readFromPageId() {
        if(PatchProxy.proxy(new Object[0], this, LatestRecommendActivity.changeQuickRedirect105, false, 48683).isSupported) {
            return;
        }

        Intent intent = this.getIntent();
        if(intent != null) {
            this.logParams = LogParams.readFromIntent(intent);
            this.pageTitle = intent.getStringExtra("page_title");
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492945;
    }

    public void stopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates to the static hook, which calls back into stopSuper for the real onStop.
        LatestRecommendActivity.flushPreDrawOnStop(this);
    }
}
