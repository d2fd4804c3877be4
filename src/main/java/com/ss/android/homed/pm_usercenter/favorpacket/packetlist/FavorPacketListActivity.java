/*
 * Hosts the favorites-folder list screen. onCreate applies the shared activity setup and a light
 * status bar, reads log params from the launching intent, and places a FavorPacketListFragment
 * carrying those params in the container. onStop goes through a static helper that runs the real
 * super.onStop. Then, when the crash optimizer has a context and the device runs Lollipop or
 * later, the helper dispatches a pre-draw on the decor view and ignores any throwable.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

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

/**
 * @Description 收藏夹列表页
 */

public class FavorPacketListActivity extends BaseActivity<FavorPacketListViewModel4Activity> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Log params from the launching intent; stays null when there is no intent, and is copied into
     * the fragment's arguments.
     */
    private ILogParams logParams;

    /**
     * 在 onStop 之后派发一次 pre-draw，避免进场转场动画引发的崩溃
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithEnterTransitionFix(FavorPacketListActivity activity) {
        // Checks EnterTransitionLancet's redirect rather than this activity's own patchRedirect.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.homed_uc_activity_favor_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 54424).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.attach(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment is built, since the fragment's arguments take logParams.
        readFromPageId();

        FavorPacketListFragment fragment = new FavorPacketListFragment();
        Bundle arguments = new Bundle();
        LogParams.insertToBundle(arguments, logParams);
        fragment.setArguments(arguments);
        // replace drops whatever fragment is already in the container, including one the fragment
        // manager restored from saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54425).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    /**
     * Exposes super.onStop to the static helper, which cannot call super on the activity itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Without this call through the helper, super.onStop would never run, because this
        // override does not call it directly.
        onStopWithEnterTransitionFix(this);
    }

}
