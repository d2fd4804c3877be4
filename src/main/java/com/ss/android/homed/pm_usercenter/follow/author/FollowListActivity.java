/*
 * Hosts either the following list or the follower list of one user, chosen by the launch_target
 * extra. The two static starters put launch_target, user_id and log params into an Intent.
 * onCreate sets up the toolbar and reads the log params, then picks the fragment, titles the
 * toolbar and hands user_id plus the log params to the fragment in a Bundle placed in
 * R.id.content. An unknown or missing target finishes the activity. onStop goes through
 * dispatchPreDrawOnStop, which runs the real Activity.onStop and then forces a pre-draw pass on
 * the decor view.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Activity;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class FollowListActivity extends BaseActivity<DesignCaseListViewModel4Activity> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set only by readFromPageId, and stays null when the activity has no Intent; it is copied
     * into the fragment arguments.
     */
    private ILogParams logParams;

    public static void startFollowingList(Context context, String userId, ILogParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, params}, null, quickRedirect, true, 55082);
        if (proxyResult.isSupported) {
            return;
        }

        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("launch_target", "launch_target_following");
        intent.putExtra("user_id", userId);
        LogParams.insertToIntent(intent, params);
        context.startActivity(intent);
    }

    public static void startFollowedList(Context context, String userId, ILogParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, params}, null, quickRedirect, true, 55081);
        if (proxyResult.isSupported) {
            return;
        }

        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("launch_target", "launch_target_followed");
        intent.putExtra("user_id", userId);
        LogParams.insertToIntent(intent, params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 55079);
        if (proxyResult.isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        getToolBar().initStyle();

        // Must run before readFromActivityKey, which puts logParams into the fragment Bundle;
        // swapping the two would hand the fragment the still-unset logParams.
        readFromPageId();
        readFromActivityKey();
    }

    private void readFromPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 55083);
        if (proxyResult.isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
        }
    }

    private void readFromActivityKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 55077);
        if (proxyResult.isSupported) {
            return;
        }

        String target = getIntent().getStringExtra("launch_target");
        String userId = getIntent().getStringExtra("user_id");
        // Counts as self only when a current user id exists and equals user_id, so an empty
        // logged-in id never matches an empty or missing user_id, and the other-user title is
        // shown instead.
        boolean isSelf = !TextUtils.isEmpty(UserCenterManager.getInstance().getUserIdString()) && TextUtils.equals(userId, UserCenterManager.getInstance().getUserIdString());

        Fragment fragment = null;
        if (TextUtils.equals(target, "launch_target_following")) {
            getToolBar().setTitle(isSelf ? "我的关注" : "他的关注");
            FollowingListFragment listFragment = new FollowingListFragment();

            fragment = listFragment;
        } else if (TextUtils.equals(target, "launch_target_followed")) {
            getToolBar().setTitle(isSelf ? "我的粉丝" : "他的粉丝");
            FollowedListFragment listFragment = new FollowedListFragment();
            fragment = listFragment;
        }
        // replace keeps a single list fragment in the container; when no target matched, the
        // screen closes instead of staying blank.
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            LogParams.insertToBundle(bundle, logParams);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_for_route;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    /**
     * Runs as this activity's onStop: it first lets the proxy take over, then calls the real
     * Activity.onStop through callSuperOnStop before the pre-draw dispatch.
     */
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void dispatchPreDrawOnStop(FollowListActivity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663);
        if (proxyResult.isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // after the real onStop, flush pending pre-draw callbacks of the decor view
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Delegates to dispatchPreDrawOnStop, which reaches super.onStop through callSuperOnStop;
     * Android throws if an activity's onStop finishes without calling through to Activity.onStop.
     */
    @Override
    public void onStop() {
        dispatchPreDrawOnStop(this);
    }

    /**
     * Public so that the static dispatchPreDrawOnStop, which receives the activity as a parameter,
     * can invoke the superclass onStop, which it cannot call directly.
     */
    public void callSuperOnStop() {
		super.onStop();
	}
}
