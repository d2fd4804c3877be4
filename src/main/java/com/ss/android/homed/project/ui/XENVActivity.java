/*
 * Debug screen for the x_tt_env value. onCreate fills a text field with the value
 * DebugServerConfig currently holds and wires a save button and a reset button to this activity. A
 * click passes through the double-click interception aspect to onClickAdvice, which saves the
 * typed value or clears it. Either way the same value goes to DebugServerConfig and is written as
 * an x_tt_env cookie for each host in envHosts through the WebView CookieManager.
 */
package com.ss.android.homed.project.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.project.R;
import com.evsaria.android.uikit.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class XENVActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Hosts that receive the cookie; filled once in the static initializer with eleven entries and
     * not reassigned anywhere in this class.
     */
    private static String[] envHosts;

    private EditText envInput;
    private TextView saveButton;
    private TextView resetButton;

    static {
        // bindViewModel only prepares onClickJoinPoint and does not read envHosts, so filling the
        // array afterwards does not affect it.
        bindViewModel();
        envHosts = new String[]{
                "app.corp-net.example",
                "app.lifestyle.example",
                "app.homeapp.example",
                "www.homeapp.example",
                "erp.homeapp.example",
                "app-inhouse.corp-net.example",
                "app-inmind.corp-net.example",
                "app-inroad.corp-com.example",
                "app-erp-boe.corp-net.example",
                "imapi2.sdk-api.example",
                "app-hl.sdk-api.example",
        };
    }

    private static void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64864).isSupported) {
            return;
        }
        Factory factory = new Factory("XENVActivity.java", XENVActivity.class);
        // Static description of this class's onClick(View v) execution, reused for every click's
        // join point.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.ui.XENVActivity", "android.view.View", "v", "", "void"), 72);
    }

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 64872).isSupported) {
            return;
        }
        // Explicit intent for this activity, started from the given context with no extras.
        context.startActivity(new Intent(context, XENVActivity.class));
    }

    // Runs super.onStop() and then dispatches a pre-draw on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(XENVActivity activity) {
        // Uses EnterTransitionLancet's redirect; a supported result skips both super.onStop and
        // the pre-draw.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopSuper();
        // The pre-draw runs only with an optimizer context on API 21 or later, and any Throwable
        // it raises is dropped so stopping completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity stoppedActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    stoppedActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64865).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // This instance method needs the views, so it must follow super.onCreate.
        readFromActivityKey();
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64862).isSupported) {
            return;
        }
        this.envInput = findViewById(R.id.env_edit);
        this.saveButton = findViewById(2131298794);
        this.resetButton = findViewById(R.id.restore_btn);
        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // Shows the stored value, so the field reflects the last save or reset.
        String env = com.ss.android.homed.project.debug.DebugServerConfig.getXTtEnv();
        envInput.setText(env);
    }

    // Click body, run through the double-click interception aspect.
    static final void onClickAdvice(XENVActivity activity, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, v, joinPoint}, null, changeQuickRedirect, true, 64863).isSupported) {
            return;
        }
        // Reset is tested before save; a click from any other view does nothing.
        if (activity.resetButton == v) {
            activity.clearEnv();
        } else if (activity.saveButton == v) {
            activity.getElapsedTime();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64867).isSupported) {
                return;
            }
            // Join point with this activity as this and target and the clicked view as its
            // argument; the state follows onClickAdvice's parameter order.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new XENVActivityClickJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public void clearEnv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64866).isSupported) {
            return;
        }
        // Config, field and cookies are all cleared, so the next time the screen opens it shows an
        // empty field.
        com.ss.android.homed.project.debug.DebugServerConfig.setXTtEnv("");
        this.envInput.setText("");
        clearCookies(this);
    }

    private void getElapsedTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64869).isSupported) {
            return;
        }
        // The text is stored and sent untrimmed: typing "dev1" sets the config to "dev1" and
        // writes "x_tt_env=dev1" for each of the eleven hosts, while an empty field has the same
        // effect as reset.
        String env = envInput.getText().toString();
        com.ss.android.homed.project.debug.DebugServerConfig.setXTtEnv(env);
        setCookiesForHosts(this, env);
    }

    public void clearCookies(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 64870).isSupported) {
            return;
        }
        // Clearing writes an empty value, "x_tt_env=", rather than removing the cookie.
        setCookiesForHosts(context, "");
    }

    // Writes the x_tt_env cookie for every known host.
    private void setCookiesForHosts(Context context, String env) {
        if (PatchProxy.proxy(new Object[]{context, env}, this, changeQuickRedirect, false, 64871).isSupported) {
            return;
        }
        // Each host is written and flushed separately, so eleven hosts mean eleven flush calls per
        // save or reset.
        for (String host : envHosts) {
            setCookie4(context, host, "x_tt_env", env);
        }
    }

    public static void setCookie4(Context context, String url, String cName, String cValue) {
        if (PatchProxy.proxy(new Object[]{context, url, cName, cValue}, null, changeQuickRedirect, true, 64868).isSupported) {
            return;
        }
        // Before API 21, CookieSyncManager must exist before CookieManager is used and must sync
        // to persist the cookie; newer versions persist it with flush instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // The bare host serves as the URL, and the cookie string carries no attributes, so it has
        // no expiry and is a session cookie for that host.
        cookieManager.setCookie(url, cName + "=" + cValue);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_env;
    }

    @Override
    public void onStop() {
        // Stopping runs through the static helper, which calls onStopSuper itself.
        dispatchPreDrawOnStop(this);
    }

    public void onStopSuper() {
        // Lets the static helper reach Activity's onStop, which a static method cannot call
        // through super.
        super.onStop();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared; the
        // return type just lets callers write throw.
        throw (T) thrown;
    }
}
