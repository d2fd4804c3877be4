/*
 * Shows a bottom-anchored, full-width activity that hosts DisLikeDialogFragment. start() puts the
 * group id and log params into the Intent and launches it, but refuses when the context is null or
 * an instance is currently resumed. onCreate reads those extras back, sizes the window and hands
 * the same values to the fragment through a Bundle. A tap outside the window or a back press first
 * notifies the fragment through DisLikeCallback. onStop goes through stopAndDispatchPreDraw, which
 * stops the activity and then dispatches pre-draw on the decor view.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.R;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class DisLikeDialogActivity extends BaseActivity {

    public static ChangeQuickRedirect quickRedirect;

    private Fragment fragment;
    private ILogParams logParams;
    private String groupId;
    private String prePage;
    private String enterFrom;
    private int statusBarHeight;
    /**
     * Static, so it is shared by all instances: true from any instance's onResume until its
     * onPause, which is what lets start() refuse a second launch.
     */
    private static boolean resumed;

    /**
     * The annotations name Activity.onStop as the target; onStop here calls this method directly,
     * and because a static method cannot use super, the super call goes through callSuperOnStop.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void stopAndDispatchPreDraw(DisLikeDialogActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // super.onStop must finish before the pre-draw dispatch below, so listeners run against a
        // stopped activity.
        activity.callSuperOnStop();
        // Flush pending pre-draw listeners once the activity has stopped
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Runs only when EnterTransitionCrashOptimizer has a context and on Lollipop or later;
            // any Throwable from the dispatch is swallowed, so stopping never fails because of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void start(Context context, String groupId, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, groupId, logParams}, null, quickRedirect, true, 41051).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // Drops the launch while any instance is in front; the flag clears only in onPause, so a
        // paused but unfinished dialog no longer blocks a new one.
        if (resumed) {
            return;
        }
        Intent intent = new Intent(context, DisLikeDialogActivity.class);
        intent.putExtra("group_id", groupId);
        // readFromPageId later reads the "log_params" extra back as a serializable ILogParams.
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41047).isSupported) {
            return;
        }
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41052).isSupported) {
            return;
        }
        super.onPause();
        resumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 41045).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the fragment Bundle is built, since groupId and logParams are filled
        // from the intent here.
        readFromPageId();
        StatusBarUtils.enableLightStatusBar(this);
        statusBarHeight = com.bytedance.android.standard.tools.b.a.b(this);
        Window window = getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        // Full width, a fixed height derived from 286F, and bottom gravity make the window sit as
        // a sheet along the bottom of the screen.
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = (int) com.bytedance.android.standard.tools.b.a.b(this, 286F);
        lps.gravity = Gravity.BOTTOM;
        window.setAttributes(lps);
        Bundle argument = new Bundle();
        argument.putString("group_id", groupId);
        LogParams.insertToBundle(argument, logParams);
        fragment = new DisLikeDialogFragment();
        fragment.setArguments(argument);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills R.id.container from the empty-container layout that getLayoutId
        // returns.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pm_app_base_activity_empty_container;
    }

    /**
     * 判断触摸事件在当前Activity之外
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, event}, this, quickRedirect, false, 41048);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean isOutSide = false;
        if (event != null && context != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            ViewConfiguration viewConf = ViewConfiguration.get(context);
            int slop = viewConf.getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();
            // Coordinates are relative to this window, so a touch is outside only when it lies
            // beyond the decor bounds by more than the window touch slop; e.g. with width 1080 and
            // slop 16, x = 1097 is outside while x = 1090 and x = -10 are not.
            isOutSide = (x < -slop) || (y < -slop) || ((x > (decorView.getWidth() + slop)) || y > (decorView.getHeight() + slop));
        }
        return isOutSide;
    }

    /**
     * 点击活动之外空白位置，关闭
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 41049);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only ACTION_DOWN is checked against the bounds; ACTION_OUTSIDE counts whatever its
        // coordinates.
        boolean isTouchOutSide = event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event);
        boolean isOutsideEvent = event.getAction() == MotionEvent.ACTION_OUTSIDE;
        if (isTouchOutSide || isOutsideEvent) {
            // The instanceof check also skips the call when the fragment is null or does not
            // implement DisLikeCallback; the fragment is told before finish and the event is
            // consumed.
            if (fragment instanceof DisLikeCallback) {
                ((DisLikeCallback) fragment).refresh5();
            }
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41053).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // The extra may be absent, leaving logParams null; prePage and enterFrom then stay null
        // too.
        logParams = (ILogParams) intent.getSerializableExtra("log_params");
        if (logParams != null) {
            prePage = logParams.get("pre_page");
            enterFrom = logParams.get("enter_from");
        }
        groupId = intent.getStringExtra("group_id");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41050).isSupported) {
            return;
        }
        // The fragment hears of the back press before the default back handling runs.
        if (fragment instanceof DisLikeCallback) {
            ((DisLikeCallback) fragment).onBackPress();
        }
        super.onBackPressed();
    }

    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Does not call super.onStop itself; stopAndDispatchPreDraw performs that call through
        // callSuperOnStop.
        stopAndDispatchPreDraw(this);
    }

    /**
     * Implemented by the hosted fragment to learn of an outside-tap dismissal through refresh5 and
     * of a back press through onBackPress.
     */
    public interface DisLikeCallback {
        void refresh5();
        void onBackPress();
    }

}
