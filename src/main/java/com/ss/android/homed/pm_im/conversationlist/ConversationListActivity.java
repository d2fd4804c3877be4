/*
 * Hosts a ConversationListFragment, which receives the launch intent's extras, including the log
 * params that launch puts there. onStart pauses the IMService rings animation flow and the stop
 * path resumes it. onStop goes through onStopWithTransitionFix, which calls resumeRingsAnim (this
 * runs the superclass onStop) and then dispatches a pre-draw on the decor view. Each method first
 * asks the hotfix PatchProxy and returns early when it reports the call as supported.
 */
package com.ss.android.homed.pm_im.conversationlist;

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
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ConversationListActivity extends BaseActivity<ConversationListViewModel4Activity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ConversationListFragment fragment;

    /**
     * Log params travel as intent extras, and readFromPageId later passes all extras on as the
     * fragment's arguments.
     */
    public static final void launch(Context context, ILogParams logParams) {
        if(PatchProxy.proxy(new Object[]{context, logParams}, null,changeQuickRedirect,true,47430).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ConversationListActivity.class);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    // 执行原 onStop 后主动分发 onPreDraw，规避转场动画导致的崩溃
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithTransitionFix(ConversationListActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The superclass onStop runs here, inside resumeRingsAnim, before the pre-draw dispatch.
        activity.resumeRingsAnim();
        // The pre-draw dispatch happens only when the optimizer has a context and on API 21 or
        // later; any throwable it raises is dropped so stopping never fails at this step.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this,changeQuickRedirect,false,47432).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);

        readFromPageId();
    }

    /**
     * Builds a new fragment on each call and swaps it into the root container with replace, which
     * removes any earlier fragment there; without an intent the fragment gets no arguments.
     */
    private void readFromPageId() {
        if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,47434).isSupported) {
            return;
        }
        fragment = new ConversationListFragment();
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.conversation_list_activity_fl_root, fragment)
                .commit();
    }

    @Override
    public void onStart() {
        if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,47433).isSupported) {
            return;
        }
        super.onStart();
        // Paired with resumeRingsAnim on the stop path, which resumes the same flow.
        IMService.getInstance().pauseRingsAnimFlow();
    }

    public void resumeRingsAnim() {
        if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,47431).isSupported) {
            return;
        }
        // Runs the superclass onStop, because onStop itself delegates here through
        // onStopWithTransitionFix; removing this call would leave the stop lifecycle without its
        // super call.
        super.onStop();
        IMService.getInstance().resumeRingsAnimFlow();
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,47435).isSupported) {
            return;
        }
        super.onBackPressed();
        // The fragment is told after the superclass has handled the press; it is null only until
        // readFromPageId has run.
        if (fragment != null) {
            fragment.handleBackPressed();
        }
    }

    @Override
    public void onStop() {
        // Hands the whole stop sequence, including the superclass onStop, to
        // onStopWithTransitionFix.
        onStopWithTransitionFix(this);
    }
}
