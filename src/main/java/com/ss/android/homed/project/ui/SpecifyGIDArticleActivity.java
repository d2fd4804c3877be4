/*
 * Debug screen that opens an article by group id. onCreate finds a text field and a submit button,
 * prefills the field with the id last saved under the "debug" prefs key "specify_gid", and
 * registers this activity as the button's listener. Each click builds a join point from the static
 * part prepared at class load and hands it, with the activity and view, to the double-click
 * interception aspect; onClickAdvice holds the click logic.
 */
package com.ss.android.homed.project.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.SmartRouter;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.project.R;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.utils.common.SharedPrefsCache;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SpecifyGIDArticleActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private EditText gidInput;
    private TextView submitButton;

    static {
        // Class initialization precedes any instance, so onClickJoinPoint exists before the first
        // click; if the patch proxy handles this call, the field is not assigned.
        readFromActivityKey();
    }

    private static void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64842).isSupported) {
            return;
        }
        Factory factory = new Factory("SpecifyGIDArticleActivity.java", SpecifyGIDArticleActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.ui.SpecifyGIDArticleActivity", "android.view.View", "v", "", "void"), 54);
    }

    // Runs super.onStop() and then dispatches a pre-draw on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(SpecifyGIDArticleActivity activity) {
        // This check uses EnterTransitionLancet's redirect, not this class's; when it reports
        // support, neither super.onStop nor the pre-draw runs.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopSuper();
        // The pre-draw needs both an optimizer context and API 21 or later; any Throwable from it
        // is dropped so stopping still completes.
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64843).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Follows super.onCreate because findViewById needs the content view in place.
        readFromPageId();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64841).isSupported) {
            return;
        }
        this.gidInput = findViewById(R.id.edit_text);
        gidInput.setText(SharedPrefsCache.getString("debug", "specify_gid", ""));
        this.submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
    }

    // Click body, run through the double-click interception aspect.
    static final void onClickAdvice(SpecifyGIDArticleActivity activity, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, v, joinPoint}, null, changeQuickRedirect, true, 64846).isSupported) {
            return;
        }
        if (activity.submitButton == v) {
            String gid = activity.gidInput.getText().toString();

            // The text is saved before the emptiness check, so an empty submit also clears the
            // stored id: entering "123" stores "123" and opens the article route with
            // group_id=123, while entering nothing stores "" and opens nothing.
            SharedPrefsCache.putString("debug", "specify_gid", gid);

            if (!TextUtils.isEmpty(gid)) {
                SmartRouter.buildRoute(activity, "//articleDetail").withParam("group_id", gid).open();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64844).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // State order {activity, view, joinPoint} matches onClickAdvice's parameter order.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new SpecifyGIDArticleActivityClickJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws unchanged, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sp_article;
    }

    /**
     * Public bridge so the static helper can reach Activity's onStop through this instance, since
     * a static method cannot call super.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stopping goes through the static helper, which calls onStopSuper itself; calling
        // super.onStop here too would run it twice.
        dispatchPreDrawOnStop(this);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
     * return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
