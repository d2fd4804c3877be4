/*
 * Runs a runtime permission request inside a short-lived screen, so callers that hold only a
 * Context can ask. startRequest parks the listener in CacheUtils under its hashCode and puts that
 * key, the PermissionsRequest options and the permission names into the Intent. onCreate reads
 * them back and asks PermissionHelper, which reports to the listener before the screen finishes
 * itself. A static reference keeps only the newest screen and finishes any older one, and
 * onDestroy answers with onDenied when no result was delivered.
 */
package com.evsaria.android.utils.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.socialbase.permission.PermissionHelper;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.utils.CacheUtils;
import com.evsaria.android.utils.activity.ActivityRef;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class PermissionRequestActivity extends AppCompatActivity {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared across instances; onCreate replaces it with the newest screen after finishing the one
     * it held.
     */
    private static ActivityRef<PermissionRequestActivity> activityRef;
    private String[] permissions;

    public PermissionCallback2 listener;
    private PermissionsRequest permissionsRequest;

    /**
     * Set once a result reaches the listener; onDestroy reads it to avoid sending a second,
     * denying callback.
     */
    public volatile boolean resultDelivered = false;

    /**
     * Woven into onStop: calls the real onStop, then forces a pre-draw dispatch on the decor view.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void hookOnStop(PermissionRequestActivity activity) {
        // This gate uses EnterTransitionLancet's redirect rather than this class's.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The framework onStop runs first through callSuperOnStop, because a static method cannot
        // call super.
        activity.callSuperOnStop();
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

    static void startRequest(Context context, PermissionsRequest permissionsRequest, PermissionCallback2 listener, String... permissions) {


        // A static call, so no instance is passed and the static flag is true.
        if (PatchProxy.proxy(new Object[]{context, permissionsRequest, listener, permissions}, null, patchRedirect, true, 82364).isSupported) {
            return;
        }

        // A null context starts nothing, and the listener is neither cached nor called.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Android refuses a start from a non-screen context without it
        }
        if (listener != null) {
            // The key is the listener's hashCode, so a listener whose hash is 0 is read back as
            // absent in handleIntent, and two listeners with equal hashes share one cache slot.
            int listenerKey = listener.hashCode();
            CacheUtils.put(listenerKey, listener);
            intent.putExtra("requestListener", listenerKey);
        }
        if (permissionsRequest != null) {
            intent.putExtra("permissionsRequest", permissionsRequest);
        }
        intent.putExtra("permissions", permissions);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 82362).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this);
        handleIntent(getIntent());
        // The older screen is finished only after this one has read its Intent and started its own
        // request.
        if (activityRef != null) {
            activityRef.finishAndClear();
        }
        activityRef = new ActivityRef<>(this);
    }

    private void handleIntent(Intent intent) {

        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 82365).isSupported) {
            return;
        }

        // With no Intent there is nothing to ask; the listener is still null, so onDestroy sends
        // nothing.
        if (intent == null) {
            finish();
            return;
        }
        int listenerKey = intent.getIntExtra("requestListener", 0);
        if (listenerKey != 0) {
            listener = (PermissionCallback2) CacheUtils.get(listenerKey);
        }
        permissions = intent.getStringArrayExtra("permissions");
        permissionsRequest = intent.getParcelableExtra("permissionsRequest");
        requestPermissions();
    }

    private void requestPermissions() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82363).isSupported) {
            return;
        }

        PermissionHelper.Builder builder = PermissionHelper.with(this);
        // The silent never-ask handler is installed only when options exist and turn the dialog
        // off; with no options the builder keeps its default handling.
        if (permissionsRequest != null && !permissionsRequest.getMIsShowNeverAskDialog()) {
            builder.setNeverAskHandler(new PermissionHelper.SilentNeverAskHandler());
        }
        builder.request(new PermissionCallback2() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onGranted(String... permissions) {

                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82359).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onGranted(permissions);
                }
                // Marked as delivered after the listener runs and before finish, so onDestroy does
                // not also report a denial.
                resultDelivered = true;
                finish();
            }

            @Override
            public void onDenied(String... permissions) {

                if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82360).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onDenied(permissions);
                }
                resultDelivered = true;
                finish();
            }
        }, permissions);
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82366).isSupported) {
            return;
        }

        super.onDestroy();
        // If the screen closes without an answer, for example by back or by a newer request, the
        // listener still receives onDenied. A screen recreated for a configuration change asks
        // again and answers then.
        if (!resultDelivered && listener != null && !isChangingConfigurations()) {
            listener.onDenied(permissions);
        }
        // Dropping the reference stops any later callback from this screen.
        listener = null;
    }

    private void setStatusBarTransparent(Activity activity) {

        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 82361).isSupported) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets the content lay out under the status bar, which the lines below make
                // transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(0x80000000);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On KitKat setStatusBarColor does not exist, so a translucent-status flag is OR'd
                // into the window attributes instead.
                WindowManager.LayoutParams attrs=window.getAttributes();
                int flagTranslucentStatus = 0x04000000;
                attrs.flags |= flagTranslucentStatus;
                window.setAttributes(attrs);
            }
        }
    }

    public void callSuperOnStop() {
        // Lets the static hook reach the framework onStop on this instance.
        super.onStop();
    }

    @Override
    public void onStop() {
        // onStop goes through hookOnStop, which calls super.onStop itself.
        hookOnStop(this);
    }
}
