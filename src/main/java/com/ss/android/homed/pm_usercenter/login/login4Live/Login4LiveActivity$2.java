/*
 * Observer on the view model's cancel LiveData that, on each emission, starts the douYinLogin flow
 * of Login4LiveActivityViewModel, using the owning activity as Context. handleDouYinLogin does not
 * call douYinLogin directly. It builds an AspectJ join point from a static part prepared once in
 * the static initializer and hands a closure to NotNullGetViewModelAspect's around advice.
 * douYinLoginAroundBody holds the actual call.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Login4LiveActivity$2 implements Observer<Void> {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart douYinLoginJoinPoint;
    /**
     * Owning activity; it supplies the view model through access$1700 and is also the Context
     * passed to the login.
     */
    final Login4LiveActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * 创建抖音登录调用的切点
     */
    private static void initJoinPoints() {
        // When PatchProxy.proxy reports the call as supported, the setup is skipped and
        // douYinLoginJoinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 55897).isSupported) {
            return;
        }
        Factory factory = new Factory("Login4LiveActivity.java", Login4LiveActivity$2.class);
        // The signature describes a call to void douYinLogin(Context context) declared on
        // Login4LiveActivityViewModel.
        douYinLoginJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "douYinLogin",
                        "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveActivityViewModel",
                        "android.content.Context", "context", "", "void"), 79);
    }

    Login4LiveActivity$2(Login4LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void aVoid) {
        handleDouYinLogin(aVoid);
    }

    static final void douYinLoginAroundBody(Login4LiveActivity$2 observer, Login4LiveActivityViewModel viewModel, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{observer, viewModel, context, joinPoint}, null, quickRedirect, true, 55898).isSupported) {
            return;
        }
        viewModel.douYinLogin(context);
    }

    public void handleDouYinLogin(Void aVoid) {
        try {
            if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 55899).isSupported) {
                return;
            }
            // access$1700 returns a plain ViewModel, so this cast relies on the activity's view
            // model being a Login4LiveActivityViewModel.
            Login4LiveActivityViewModel viewModel = (Login4LiveActivityViewModel) Login4LiveActivity.access$1700(activity);
            Login4LiveActivity context = activity;
            JoinPoint joinPoint = Factory.makeJP(douYinLoginJoinPoint, this, viewModel, context);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // These are the same values, in the same order, as the parameters of
            // douYinLoginAroundBody.
            Object[] closureArgs = {this, viewModel, context, joinPoint};
            aspect.aroundGetViewModel(new Activity2InitAdvice(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The unchecked generic cast lets a checked exception
     * leave without a throws clause, and the RuntimeException return type only lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
