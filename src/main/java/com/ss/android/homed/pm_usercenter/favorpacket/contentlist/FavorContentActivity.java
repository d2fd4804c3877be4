/*
 * Hosts a favorites list screen. On creation it reads the folder id, name, rename flag, avatar
 * source, content type and log parameters from the launching intent. It then builds a goods list
 * fragment when the content type is "1" and a general content list fragment otherwise, passing the
 * same values in its arguments, and places it in the layout's content container. Stopping goes
 * through a static hook that runs the normal stop first and then forces a pre-draw dispatch.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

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

public class FavorContentActivity extends BaseActivity<FavorContentViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are filled only by readFromPageId from the launch intent. If the intent is
     * null, they all stay null and canRename stays false.
     */
    private ILogParams logParams;
    private String favoritesId;
    private boolean canRename;
    private String favoritesName;
    private String favoritesFromAvatar;
    private String contentType;

    /**
     * onStop reaches here, so the inherited stop runs through superOnStop first. Then, when
     * EnterTransitionCrashOptimizer has a context and the device runs Lollipop or later, the decor
     * view's pre-draw listeners are fired; any throwable from that dispatch is swallowed, so
     * stopping never fails on it.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(FavorContentActivity activity) {
        // Each method with this guard skips its own body when the patch proxy reports the call as
        // supported.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.superOnStop();
        // dispatch pending pre-draw callbacks once the activity has stopped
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
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54068).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.onCreate(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment is chosen, because contentType and every argument below
        // come from the intent fields it sets.
        readFromPageId();

        Fragment fragment;
        // TextUtils.equals is null-safe, so a missing content type falls through to the general
        // content list fragment.
        if (TextUtils.equals("1", contentType)) {
            fragment = new FavorGoodsListFragment();
        } else {
            fragment = new FavorContentListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("favorites_id", favoritesId);
        bundle.putString("favorites_name", favoritesName);
        bundle.putBoolean("can_rename", canRename);
        bundle.putString("favorites_from_avatar", favoritesFromAvatar);
        // The log parameters go into the same argument bundle, so the fragment receives the folder
        // data and logging context together.
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);
        // replace swaps out whatever the container holds, and commit only schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_list_fragment, fragment).commit();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54070).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = LogParams.readFromIntent(intent);
            favoritesId = intent.getStringExtra("favorites_id");
            // A missing extra defaults to true, so renaming is allowed unless the caller passes
            // false explicitly.
            canRename = intent.getBooleanExtra("can_rename", true);
            favoritesName = intent.getStringExtra("favorites_name");
            favoritesFromAvatar = intent.getStringExtra("favorites_from_avatar");
            contentType = intent.getStringExtra("favorites_content_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_list;
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    public void superOnStop() {
        super.onStop();
    }

    /**
     * superOnStop exists so the static hook, which takes the activity as a parameter, can still
     * reach the inherited onStop.
     */
    @Override
    public void onStop() {
        enterTransitionOnStop(this);
    }

}
