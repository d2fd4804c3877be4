/*
 * Debug screen that opens another user's info page. onCreate finds an input field and a submit
 * button and registers this activity as the button's listener. Each click builds a join point from
 * the static part prepared at class load and passes it through the double-click interception
 * aspect. onClickAdvice reads the typed id and routes to "//otherInfo" with it as user_id. Nothing
 * typed is stored and nothing here prefills the field.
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class UserInfoEnterActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private EditText userIdInput;
    private TextView submitButton;

    static {
        // Class initialization precedes any instance, so the static part exists before the first
        // click; a supported patch result leaves it unassigned.
        readFromActivityKey();
    }

    private static void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 64849).isSupported) {
            return;
        }
        Factory factory = new Factory("UserInfoEnterActivity.java", UserInfoEnterActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.project.ui.UserInfoEnterActivity", "android.view.View", "v", "", "void"), 48);
    }

    // Runs super.onStop() and then dispatches a pre-draw on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(UserInfoEnterActivity activity) {
        // Checks EnterTransitionLancet's redirect; when supported, neither super.onStop nor the
        // pre-draw runs.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.onStopSuper();
        // Needs both an optimizer context and API 21 or later; any Throwable from the dispatch is
        // swallowed so onStop still returns normally.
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64850).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since findViewById needs the content view.
        readFromPageId();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64848).isSupported) {
            return;
        }
        this.userIdInput = findViewById(R.id.edit_text);
        this.submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
    }

    // Click body, run through the double-click interception aspect.
    static final void onClickAdvice(UserInfoEnterActivity activity, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, v, joinPoint}, null, changeQuickRedirect, true, 64853).isSupported) {
            return;
        }
        if (activity.submitButton == v) {
            String id = activity.userIdInput.getText().toString();
            // Typing "42" opens "//otherInfo" with user_id=42, and an empty field opens nothing;
            // the text is passed as typed, with no trimming or numeric check.
            if (!TextUtils.isEmpty(id)) {
                SmartRouter.buildRoute(activity, "//otherInfo").withParam("user_id", id).open();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 64851).isSupported) {
                return;
            }
            // The join point records this activity as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Slots follow onClickAdvice's parameter order: activity, view, join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new UserInfoEnterActivityClickJoinPoint(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown as is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with SpecifyGIDArticleActivity, so that layout must provide the
        // edit_text and submit_btn ids looked up here.
        return R.layout.activity_sp_article;
    }

    public void onStopSuper() {
        // Bridge that lets the static helper run Activity's onStop for this instance.
        super.onStop();
    }

    @Override
    public void onStop() {
        // Stopping is routed through the static helper, which calls onStopSuper itself.
        dispatchPreDrawOnStop(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape undeclared; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
