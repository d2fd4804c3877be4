/*
 * Debug screen that opens a typed URI. onCreate runs the base setup, applies ActivityHelper setup
 * and a light status bar, then finds an input field and an open button and registers this activity
 * as the button's listener. Clicks go through the double-click interception aspect to
 * onClickAdvice, which parses the text as a Uri and passes it to ProjectDispatcher.openUri. start
 * launches the screen from any context.
 */
package com.ss.android.homed.project.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.project.ProjectDispatcher;
import com.ss.android.homed.project.R;
import com.evsaria.android.uikit.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class WebEnterActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of onClick, set at class load and reused to build every click's join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private EditText urlInput;
    private TextView openButton;

    static {
        // Class initialization runs before any instance exists, so the static part is ready before
        // the first click; if the patch proxy handles the call, it stays unassigned.
        readFromActivityKey();
    }

    private static void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64856).isSupported) {
            return;
        }
        Factory factory = new Factory("WebEnterActivity.java", WebEnterActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.ui.WebEnterActivity", "android.view.View", "v", "", "void"), 52);
    }

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 64860).isSupported) {
            return;
        }
        // Explicit intent for this class, with no extras or flags.
        context.startActivity(new Intent(context, WebEnterActivity.class));
    }

    // Runs super.onStop() and then dispatches a pre-draw on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(WebEnterActivity activity) {
        // The redirect checked is EnterTransitionLancet's; a supported result skips both
        // super.onStop and the pre-draw.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopSuper();
        // Both an optimizer context and API 21 or later are required; a Throwable from the
        // dispatch is dropped so stopping still finishes.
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64857).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // These calls come after super.onCreate and before the views are looked up.
        com.evsaria.android.uikit.activity.ActivityHelper.setup(this);
        com.evsaria.android.uikit.base.StatusBarUtils.enableLightStatusBar(this);

        readFromPageId();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64855).isSupported) {
            return;
        }
        // Views are found only after super.onCreate, when the content view is in place.
        this.urlInput = findViewById(2131296701);
        this.openButton = findViewById(R.id.submit_btn);
        openButton.setOnClickListener(this);
    }

    // Click body, run through the double-click interception aspect.
    static final void onClickAdvice(WebEnterActivity activity, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, v, joinPoint}, null, changeQuickRedirect, true, 64858).isSupported) {
            return;
        }
        if (activity.openButton == v) {
            String url = activity.urlInput.getText().toString();
            // Empty text opens nothing. Otherwise the text is parsed as typed, and any Exception
            // from parsing or from openUri is discarded, so the click ends there with no message.
            if (!TextUtils.isEmpty(url)) {
                try {
                    ProjectDispatcher.openUri(activity, Uri.parse(url));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64859).isSupported) {
                return;
            }
            // The join point records this activity as this and target, with the clicked view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // State mirrors onClickAdvice's parameter order: activity, view, join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new WebEnterActivityClickJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the aspect's Throwable unchanged, including checked ones.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_enter;
    }

    public void onStopSuper() {
        // Public bridge so the static helper can run Activity's onStop, which a static method
        // cannot reach through super.
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stopping goes through the static helper, which reaches super.onStop via onStopSuper.
        dispatchPreDrawOnStop(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave undeclared; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
