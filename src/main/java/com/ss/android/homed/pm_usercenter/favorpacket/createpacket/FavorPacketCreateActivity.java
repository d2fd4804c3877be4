/*
 * Hosts the packet-creation dialog as a screen of its own. launch makes sure the user is logged
 * in, then launchInternal starts this activity with group id, image uri, feed type, update flag
 * and log params as intent extras. onCreate reads them back through readFromPageId and builds a
 * FavorPacketCreateDialog, onStart shows it, and onStop goes through hookActivityOnStop, which
 * dismisses it. The dialog's onBackPressed finishes this activity, so closing the dialog closes
 * the screen. Most methods first ask PatchProxy whether a redirect handles the call and return
 * early if it does.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.createpacket;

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
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class FavorPacketCreateActivity extends LoadingActivity<FavorPacketCreateViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate after the extras are read and null before that, which is why onStart and
     * dismissDialog check it for null.
     */
    private FavorPacketCreateDialog dialog;
    private String groupId;
    private String imageUri;
    private ILogParams logParams;
    private String prePage;
    private String enterFrom;
    private String feedType;
    private String updateFavorUi;

    /**
     * Entry point for callers. When the user is already logged in it starts the activity at once.
     * Otherwise it asks UserCenterManager to log in, and only this listener's onLoginSuccess
     * starts it, with the same arguments captured from this call.
     */
    public static void launch(final Context context, final String groupId, final String imageUri, final String feedType, final String updateFavorUi, final ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, groupId, imageUri, feedType, updateFavorUi, iLogParams}, null, changeQuickRedirect, true, 54341).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLoggedIn()) {
            launchInternal(context, groupId, imageUri, feedType, updateFavorUi, iLogParams);
        } else {
            UserCenterManager.getInstance().loginWithCallback(context, iLogParams, new SimpleLoginListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54336).isSupported) {
                        return;
                    }
                    super.onLoginSuccess();
                    launchInternal(context, groupId, imageUri, feedType, updateFavorUi, iLogParams);
                }
            });
        }
    }

    private static void launchInternal(Context context, String groupId, String imageUri, String feedType, String updateFavorUi, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, groupId, imageUri, feedType, updateFavorUi, iLogParams}, null, changeQuickRedirect, true, 54340).isSupported) {
            return;
        }
        // The four extra keys must stay the same as the names readFromPageId reads back in
        // onCreate.
        Intent intent = new Intent(context, FavorPacketCreateActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("image_uri", imageUri);
        intent.putExtra("feed_type", feedType);
        intent.putExtra("update_favor_ui", updateFavorUi);
        LogParams.insertToIntent(intent, iLogParams);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 54338).isSupported) {
            return;
        }
        super.onCreate(bundle);
        ActivityHelper.init(this);
        // Must run before the dialog is built, because the dialog takes the fields it fills. An
        // empty extraId and a null loading callback are passed, and this constructor leaves the
        // listener null, so a successful create takes the dialog's notify and guide/toast path.
        readFromPageId();
        this.dialog = new FavorPacketCreateDialog(this, this.updateFavorUi, "", this.groupId, this.imageUri, this.feedType, this.logParams, null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54339).isSupported) {
            return;
        }
        super.onStart();
        FavorPacketCreateDialog favorPacketCreateDialog = this.dialog;
        // Skips when there is no dialog or it is already up. A dialog that onStop dismissed is
        // therefore shown again when the activity restarts, and a second show is never stacked.
        if (favorPacketCreateDialog == null || favorPacketCreateDialog.isShowing()) {
            return;
        }
        this.dialog.show();
    }

    @Override
    public void onStop() {
        // super.onStop is not called here; dismissDialog makes that call from inside the hook.
        hookActivityOnStop(this);
    }

    // Original onStop body, invoked from the lancet hook.
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54337).isSupported) {
            return;
        }
        // Runs before the early return below, so the framework's onStop happens even when there is
        // no showing dialog to dismiss.
        super.onStop();
        FavorPacketCreateDialog favorPacketCreateDialog = this.dialog;
        if (favorPacketCreateDialog == null || !favorPacketCreateDialog.isShowing()) {
            return;
        }
        this.dialog.dismiss();
    }

    /**
     * Copies the launch extras into fields and leaves every field null when there is no intent.
     * pre_page and enter_from are read only when log params were passed under "log_params".
     */
    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54342).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.logParams = (ILogParams) intent.getSerializableExtra("log_params");
            ILogParams iLogParams = this.logParams;
            if (iLogParams != null) {
                this.prePage = iLogParams.get("pre_page");
                this.enterFrom = this.logParams.get("enter_from");
            }
            this.groupId = intent.getStringExtra("group_id");
            this.imageUri = intent.getStringExtra("image_uri");
            this.feedType = intent.getStringExtra("feed_type");
            this.updateFavorUi = intent.getStringExtra("update_favor_ui");
        }
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favor_packet_create;
    }

    /**
     * Carries Lancet annotations that target onStop of leaf Activity subclasses, and this
     * activity's onStop calls it directly. It first runs the normal stop and dismissal through
     * dismissDialog. Then, when EnterTransitionCrashOptimizer has a context and the device is on
     * Lollipop or later, it forces an onPreDraw dispatch on the window's decor view and discards
     * any throwable that dispatch raises.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void hookActivityOnStop(FavorPacketCreateActivity favorPacketCreateActivity) {
        // Checks the redirect field of EnterTransitionLancet, not this class's own field.
        if (PatchProxy.proxy(new Object[0], favorPacketCreateActivity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        favorPacketCreateActivity.dismissDialog();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = favorPacketCreateActivity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }
}
