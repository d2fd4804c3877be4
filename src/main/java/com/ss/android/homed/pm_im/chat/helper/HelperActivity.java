/*
 * Hosts one chat screen as a thin shell around a single HelperFragment. start packs the user id,
 * query params and log params into an intent, and onCreate reads those extras back into fields. It
 * then initialises the IM manager and hands the same values to the fragment as arguments. Back
 * presses and activity results are forwarded to the fragment. onStop is routed through a static
 * hook that runs the real onStop and then forces a pre-draw pass, and every method first asks
 * PatchProxy whether to skip its body.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.app.Activity;
import android.content.Context;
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
import com.ss.android.homed.pi_basemodel.query.QueryParams;
import com.ss.android.homed.pm_im.ImManager;
import com.ss.android.homed.pm_im.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * @Description 客服聊天页
 */

public class HelperActivity extends BaseActivity<HelperViewModel4Activity> {

    /**
     * Shared redirect for the PatchProxy guards in this class; when a guard reports isSupported,
     * that method returns at once and its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by readFromPageId and then copied into the fragment's arguments by
     * readFromActivityKey, so that read must happen first.
     */
    private String conversationId;
    private long userId;
    private boolean fromUserCenter;
    private ILogParams logParams;
    private QueryParams queryParams;

    /**
     * Stays null until readFromActivityKey runs; the back and result handlers forward only when it
     * is set.
     */
    private Fragment fragment;

    public static void start(Context context, long userId, QueryParams queryParams, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, new Long(userId), queryParams, logParams}, null, changeQuickRedirect, true, 46217).isSupported) {
            return;
        }
        // start never adds conversation_id or from_user_center, so a screen opened this way reads
        // a null conversation id and false.
        Intent intent = new Intent(context, HelperActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("query_params", queryParams);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    /**
     * Runs the real onStop, then forces a pre-draw dispatch to avoid enter transition crashes.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithEnterTransitionFix(HelperActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The hook is static and cannot call super itself, so it reaches Activity.onStop through
        // callSuperOnStop before doing its own work.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Failures here are swallowed so that stopping the activity never throws.
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 46216).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before readFromActivityKey, which builds the fragment from the fields set here.
        readFromPageId();
        readFromActivityKey();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper;
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46221).isSupported) {
            return;
        }
        Intent intent = getIntent();
        conversationId = intent.getStringExtra("conversation_id");
        // A value of -1 means no user id was passed, which lets the step below derive one.
        userId = intent.getLongExtra("user_id", -1);
        fromUserCenter = intent.getBooleanExtra("from_user_center", false);
        logParams = LogParams.readFromIntent(intent);
        queryParams = intent.getParcelableExtra("query_params");

        try {
            // For example, with a conversation_id extra and no user_id, userId is -1, so it is
            // derived from the conversation id; if that derivation throws, userId stays -1.
            if (userId < 0 && !TextUtils.isEmpty(conversationId)) {
                userId = com.bytedance.im.core.model.b.a(conversationId);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46218).isSupported) {
            return;
        }
        try {
            // IM setup errors are ignored so the fragment is still created and shown.
            ImManager.init(getApplication());
        } catch (Throwable e) {
            // ignored
        }
        fragment = new HelperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationId);
        bundle.putLong("user_id", userId);
        bundle.putBoolean("from_user_center", fromUserCenter);
        LogParams.insertToBundle(bundle, logParams);
        bundle.putParcelable("query_params", queryParams);
        fragment.setArguments(bundle);
        // Puts the fragment into the contentView container of activity_helper, replacing any
        // fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentView, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46219).isSupported) {
            return;
        }
        // super.onBackPressed is never called, so whether the screen closes is decided by the
        // fragment's handleBackPressed.
        if (fragment != null) {
            ((HelperFragment) fragment).handleBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 46220).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Results are forwarded explicitly so the fragment sees them even when the request was
            // started from the activity.
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Exposes super.onStop to the static onStop hook.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Sends onStop through the hook so the pre-draw dispatch follows the normal stop.
        onStopWithEnterTransitionFix(this);
    }
}
