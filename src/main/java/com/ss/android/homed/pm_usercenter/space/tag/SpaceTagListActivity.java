/*
 * Shows the space tag list in a window pinned to the bottom of the screen and hosts a
 * SpaceTagListFragment in it. startTagList and startTagListForResult pack the publish flag, user
 * id and log params into the intent. onCreate sizes the window, reads those extras back through
 * readFromPageId and copies them into the fragment's argument bundle before committing it. onStop
 * goes through flushPreDrawOnStop, which runs the normal stop first and may then dispatch a
 * pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SpaceTagListActivity extends LoadingActivity<SpaceTagListViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId = "";
    private boolean fromPublish;
    private ILogParams logParams;

    public static void startTagList(Context context, boolean fromPublish, String userId, ILogParams logParams) {
        // The boolean is boxed as a Byte for PatchProxy: true becomes 1, false becomes 0.
        if (PatchProxy.proxy(new Object[]{context, new Byte((byte)(fromPublish ? 1 : 0)), userId, logParams}, null, changeQuickRedirect, true, 64229).isSupported) {
            return;
        }

        Intent intent = new Intent(context, SpaceTagListActivity.class);
        intent.putExtra("is_from_publish", fromPublish);
        intent.putExtra("user_id", userId);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    public static void startTagListForResult(Context context, int requestCode, boolean fromPublish, String userId, ILogParams logParams) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(requestCode), new Byte((byte)(fromPublish ? 1 : 0)), userId, logParams}, null, changeQuickRedirect, true, 64230).isSupported) {
            // A null context returns here; a context that is not an Activity falls through and
            // starts nothing, since only an Activity can deliver a result for requestCode.
            if (context == null) {
                return;
            }

            Intent intent = new Intent(context, SpaceTagListActivity.class);
            intent.putExtra("is_from_publish", fromPublish);
            intent.putExtra("user_id", userId);
            LogParams.insertToIntent(intent, logParams);
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492977;
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64228).isSupported) {
            super.onCreate(savedInstanceState);
            Window window = this.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The height is 55% of the display, e.g. a 2000 px display gives 1100 px.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = (int)(this.getWindowManager().getDefaultDisplay().getHeight() * 0.55);
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            // Must run before the bundle is filled, because the bundle copies fromPublish, userId
            // and logParams, which are only set here.
            this.readFromPageId();
            SpaceTagListFragment fragment = new SpaceTagListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_publish", this.fromPublish);
            bundle.putString("user_id", this.userId);
            LogParams.insertToBundle(bundle, this.logParams);
            fragment.setArguments(bundle);
            this.getSupportFragmentManager().beginTransaction().replace(2131297345, fragment).commit();
        }
    }

    private void readFromPageId() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64231).isSupported) {
            Intent intent = this.getIntent();
            if (intent != null) {
                // tryPut adds enter_from and tab_name entries valued be_null; without an intent
                // the fields keep their defaults of an empty user id, false and null log params.
                this.logParams = LogParams.readFromIntent(intent).tryPut("enter_from", "be_null").tryPut("tab_name", "be_null");
                this.fromPublish = intent.getBooleanExtra("is_from_publish", false);
                this.userId = intent.getStringExtra("user_id");
            }

        }
    }

    /**
     * Runs super.onStop through onStopInternal first. Only then, if EnterTransitionCrashOptimizer
     * has a context and the API level is at least Lollipop, it forces a pre-draw dispatch on the
     * decor view and discards any throwable, so onStop cannot fail there. The patch slot checked
     * here is EnterTransitionLancet's, not this class's.
     */
    @TargetClass(
        scope = Scope.LEAF,
        value = "android.app.Activity"
    )
    @Insert(
        value = "onStop",
        mayCreateSuper = true
    )
    public static void flushPreDrawOnStop(SpaceTagListActivity activity) {
        if (!PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            activity.onStopInternal();
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                Activity hostActivity = (Activity) activity;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                    } catch (Throwable throwable) {

                    }
                }
            }

        }
    }

    /**
     * Lets the static flushPreDrawOnStop reach the superclass onStop, which a static method cannot
     * call through super.
     */
    public void onStopInternal() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Every stop goes through flushPreDrawOnStop rather than calling super.onStop directly.
        flushPreDrawOnStop(this);
    }
}
