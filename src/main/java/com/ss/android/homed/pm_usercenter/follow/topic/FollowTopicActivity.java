/*
 * Hosts the followed-topics screen: on create it sets up the toolbar and status bar, reads log
 * parameters from the launching Intent, and places a MyTopicListFragment into the container with
 * those parameters in its arguments. onStop is routed through a static hook that runs the normal
 * stop and then dispatches a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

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

public class FollowTopicActivity extends BaseActivity<FollowTopicViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ILogParams logParams;
    private MyTopicListFragment topicFragment;

    // Calls the real onStop and then forces a pre-draw dispatch to avoid enter-transition crashes
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDraw(FollowTopicActivity activity) {
        // When the redirect handles the call, even the normal onStop is skipped.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopSuper();
        // The pre-draw dispatch happens only when the optimizer has a context and on Lollipop or
        // later; any Throwable it raises is swallowed so that stopping still completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity1 = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity1.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131492936;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // readFromPageId must run before readFromActivityKey, since the latter copies logParams
        // into the fragment's arguments; in the other order logParams would still be null when
        // copied.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 55279).isSupported) {
            super.onCreate(bundle);
            ActivityHelper.setup(this);
            StatusBarUtils.enableLightStatusBar(this);
            readFromPageId();
            readFromActivityKey();
        }
    }

    private void readFromPageId() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55280).isSupported) {
            Intent intent = getIntent();
            if (intent != null) {
                this.logParams = LogParams.readFromIntent(intent);
            }
        }
    }

    private void readFromActivityKey() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55278).isSupported) {
            getToolBar().setTitle("我关注的话题");
            getToolBar().initStyle();
            this.topicFragment = new MyTopicListFragment();
            Bundle bundle = new Bundle();
            LogParams.insertToBundle(bundle, this.logParams);
            this.topicFragment.setArguments(bundle);
            // replace rather than add, so any fragment already in layout_container is swapped out
            // instead of stacked.
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, this.topicFragment).commit();
        }
    }

    /**
     * Gives the static hook a way to reach the superclass onStop, which a static method cannot
     * call through super.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Every stop goes through the hook, which in turn calls onStopSuper.
        dispatchPreDraw(this);
    }
}
