/*
 * Debug screen for switching server settings. A spinner picks the debug server host, three buttons
 * open SetDebugCookieDialog, CookieActivity or XENVActivity, and a fourth toggles the stored PPE
 * flag. onCreate looks up the views, binds the spinner through SpinnerController and labels the
 * toggle from the stored flag. Each click goes through onClick, which wraps the click in a closure
 * for the click aspect; when the aspect proceeds, dispatchViewClick finds the clicked view and
 * calls its handler. Toggling PPE writes the flag to DebugServerConfig and sets an x-use-ppe
 * cookie on every entry in hosts.
 */
package com.ss.android.homed.project.serverdebug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.project.serverdebug.cookie.SetDebugCookieDialog;
import com.ss.android.homed.project.serverdebug.cookie.SetDebugDialogViewModel;
import com.ss.android.homed.project.serverdebug.spinner.SpinnerController;
import com.ss.android.homed.project.ui.CookieActivity;
import com.ss.android.homed.project.ui.XENVActivity;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.BaseActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServerDebugActivity extends BaseActivity<ServerDebugViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static part of the join point that describes onClick. initJoinPoints sets it once, in the
     * static initializer, and onClick combines it with each click's target and view.
     */
    private static JoinPoint.StaticPart onClickJoinPointPart;
    private View cookieDialogButton;
    private View cookieActivityButton;
    private View xenvButton;
    private View ppeToggleButton;
    private TextView ppeToggleText;
    /**
     * Mirrors the stored PPE flag: readFromPageId loads it in onCreate and readFromActivityKey
     * flips it after each toggle, so a change made elsewhere while this screen is open is not seen
     * until the screen is recreated.
     */
    private boolean ppeEnabled;
    /**
     * Created with the activity and bound to the spinner view in initViews.
     */
    private SpinnerController spinnerController = new SpinnerController();

    static {
        initJoinPoints();
    }

    /**
     * Cookie domains that receive the x-use-ppe cookie; setPpeCookies writes the same value to
     * each one, in array order.
     */
    private static String[] hosts = new String[]{
            "svc-one.example",
            "svc-two.example",
            "svc-three.example",
            "svc-four.example",
            "svc-five.example",
            "svc-six.example",
            "svc-seven.example",
            "svc-eight.example",
            "svc-nine.example",
            "svc-ten.example",
            "svc-eleven.example"

    };

    /**
     * Builds the static join point used by the click interception aspect.
     */
    private static void initJoinPoints() {
        // When the PatchProxy redirect reports the call as supported, the body is skipped; the
        // other guards in this file follow the same rule.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64759).isSupported) {
            return;
        }
        Factory factory = new Factory("ServerDebugActivity.java", ServerDebugActivity.class);
        // The signature matches the public void onClick(View v) handler, so the aspect receives a
        // join point for the real method.
        onClickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.serverdebug.ServerDebugActivity",
                        "android.view.View", "v", "", "void"), 103);
    }

    /**
     * Runs the original onStop, then flushes pending pre-draw listeners of the decor view.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchOnStop(ServerDebugActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Runs Activity.onStop through callSuperOnStop; calling activity.onStop() here would
        // re-enter this method, since onStop delegates to it.
        activity.callSuperOnStop();
        // The flush only happens when EnterTransitionCrashOptimizer has a context and on API 21 or
        // later; otherwise nothing runs beyond the superclass onStop.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Forces pending pre-draw listeners to run now; any exception is swallowed so
                    // onStop still completes.
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                    // best effort, failures are ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64760).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // initViews must run before readFromPageId, because readFromPageId writes to
        // ppeToggleText, which stays null until initViews looks it up.
        this.initViews(this);

        this.readFromPageId();
    }

    /**
     * 视图初始化
     */
    private void initViews(BaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 64771).isSupported) {
            return;
        }
        // These lookups need the content view holding these ids to be set already; a missing id
        // would make the setOnClickListener calls below throw.
        cookieDialogButton = findViewById(R.id.tv_show_dialog_for_setting_cookie);
        cookieActivityButton = findViewById(R.id.tv_show_activity_for_setting_cookie);
        xenvButton = findViewById(R.id.tv_show_activity_for_debug_xenv);

        ppeToggleButton = findViewById(R.id.tv_toggle_ppe);
        ppeToggleText = findViewById(R.id.tv_toggle_ppe_text);

        AppCompatSpinner spinner = (AppCompatSpinner) findViewById(R.id.sp_scheme_selection);
        // Binding fills the spinner with the server URLs and preselects the stored debug host.
        spinnerController.bindSpinner(activity, spinner);

        // All four buttons share this activity as their listener, and dispatchViewClick tells them
        // apart by comparing view references.
        cookieDialogButton.setOnClickListener(this);
        cookieActivityButton.setOnClickListener(this);
        xenvButton.setOnClickListener(this);
        ppeToggleButton.setOnClickListener(this);
    }

    /**
     * 跟PPE存储相关的，从内存中取出来，UI展示对应的文字信息
     */
    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64758).isSupported) {
            return;
        }
        // Only the exact value "1" counts as on. Null, empty or any other value means off, e.g.
        // "0" gives false.
        ppeEnabled = TextUtils.equals(DebugServerConfig.getXUsePpe(), "1");

        // The label names the action the next tap will take, so it is the opposite of the current
        // state, as readFromActivityKey also keeps it.
        if (ppeEnabled) {
            ppeToggleText.setText("关闭PPE");
        } else {
            ppeToggleText.setText("打开PPE");
        }
    }

    /**
     * Click handling that runs once the click aspect lets the click through.
     */
    static final void dispatchViewClick(ServerDebugActivity activity, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, view, joinPoint}, null, changeQuickRedirect, true, 64772).isSupported) {
            return;
        }
        // Views are matched by identity against the fields set in initViews, and a view that
        // matches none is ignored. getElapsedTime opens the cookie dialog, bindViewModel starts
        // CookieActivity, initJoinPointFactory starts XENVActivity and readFromActivityKey toggles
        // PPE.
        if (activity.cookieDialogButton == view) {
            activity.getElapsedTime();
        } else if (activity.cookieActivityButton == view) {
            activity.bindViewModel();
        } else if (activity.xenvButton == view) {
            activity.initJoinPointFactory();
        } else if (activity.ppeToggleButton == view) {
            activity.readFromActivityKey();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_debug_layout;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 64761).isSupported) {
                return;
            }
            // Builds this click's join point from the static part, with this activity as both this
            // and target and v as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPointPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order activity, view, join point must match the indexes that
            // ServerDebugClickClosure.run reads.
            Object[] closureState = {this, v, joinPoint};
            // The aspect decides whether the click proceeds. If it does, it runs the closure,
            // which calls dispatchViewClick.
            aspect.aroundViewClick(new ServerDebugClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unwrapped, checked or not, and never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64765).isSupported) {
            return;
        }
        // Branches on the state before the toggle; ppeEnabled is flipped only after the store, the
        // cookies and the label are updated.
        if (ppeEnabled) {
            this.disablePpe();
            ToastUtils.showToast(this, "关闭PPE成功，重启APP生效");
            ppeToggleText.setText("打开PPE");
        } else {
            this.enablePpe();
            ToastUtils.showToast(this, "打开PPE成功，重启APP生效");
            ppeToggleText.setText("关闭PPE");
        }

        ppeEnabled = !ppeEnabled;
    }

    private void getElapsedTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64764).isSupported) {
            return;
        }
        // ViewModelProviders.of(this) scopes the dialog's ViewModel to this activity, so repeated
        // taps reuse the same instance while the activity lives.
        SetDebugDialogViewModel dialogViewModel = ViewModelProviders.of(this).get(SetDebugDialogViewModel.class);

        SetDebugCookieDialog dialog = new SetDebugCookieDialog(this, dialogViewModel);
        // An outside tap does not close the dialog; it closes only through its own controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64762).isSupported) {
            return;
        }
        CookieActivity.start(this);
    }

    private void initJoinPointFactory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64766).isSupported) {
            return;
        }
        XENVActivity.start(this);

    }

    /**
     * 关闭PPE
     */
    private void disablePpe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64767).isSupported) {
            return;
        }
        // Off is stored as an empty string, which readFromPageId reads as off because it is not
        // "1".
        DebugServerConfig.setXUsePpe("");

        // The cookies are not removed; each host gets x-use-ppe set to an empty value instead.
        clearPpeCookies(this);
    }

    private void enablePpe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64769).isSupported) {
            return;
        }
        // Stores "1", the exact value readFromPageId treats as on.
        DebugServerConfig.setXUsePpe("1");

        setPpeCookies(this, "1");
    }

    private void clearPpeCookies(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 64770).isSupported) {
            return;
        }
        setPpeCookies(context, "");
    }

    private void setPpeCookies(Context context, String value) {
        if (PatchProxy.proxy(new Object[]{context, value}, this, changeQuickRedirect, false, 64763).isSupported) {
            return;
        }
        // For value "1" and host svc-one.example, the call sets x-use-ppe=1 on that domain; the
        // loop repeats this for all eleven hosts.
        for (String host : hosts) {
            setCookie2(context, host, "x-use-ppe", value);
        }
    }

    private static void setCookie2(Context context, String domain, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, domain, key, value}, null, changeQuickRedirect, true, 64768).isSupported) {
            return;
        }
        // Before API 21, CookieSyncManager must be created before CookieManager is used, and it is
        // synced afterwards to persist the cookie. From API 21 on, flush persists it.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // The pair carries no expiry or other attributes, only name and value.
        String cookieKV = key + "=" + value;
        cookieManager.setCookie(domain, cookieKV);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public boolean isFlagEnabled() {
        return true;
    }

    /**
     * Exposes the superclass onStop so that the static dispatchOnStop can call it on an instance.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates to dispatchOnStop, which still runs the superclass onStop through
        // callSuperOnStop.
        dispatchOnStop(this);
    }

    /**
     * Rethrows any throwable from the click aspect without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
