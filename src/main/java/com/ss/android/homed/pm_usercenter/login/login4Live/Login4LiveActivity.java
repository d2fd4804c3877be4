/*
 * Activity for this login screen. On create it reads logging parameters from its Intent, observes
 * two LiveData streams on its view model and then starts the view model. Each view-model call in
 * onCreate, onResume and finish is wrapped in an AspectJ join point and passed to
 * NotNullGetViewModelAspect. A two-string phone result replaces the container with a
 * Login4LiveFragment, while a cancel result starts douYinLogin through Login4LiveActivity$2. Each
 * finish also hands a callLoginFailListener call to the aspect, and onStop is routed through
 * enterTransitionOnStop.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class Login4LiveActivity extends LoadingActivity<Login4LiveActivityViewModel> {

    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart loginFailJoinPoint;

    /**
     * Logging parameters read in onCreate. This is null when the Intent is missing or lacks
     * log_params, and it is copied into every fragment that showFragment builds.
     */
    private ILogParams logParams;

    static {
        initJoinPoints();
    }

    /**
     * 创建viewModel方法调用的切点
     */
    private static void initJoinPoints() {
        // If PatchProxy.proxy reports support, all three static parts stay null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 55904).isSupported) {
            return;
        }
        Factory factory = new Factory("Login4LiveActivity.java", Login4LiveActivity.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveActivityViewModel",
                        "", "", "", "void"), 42);
        onResumeJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onResume", "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveActivityViewModel",
                        "", "", "", "void"), 48);
        loginFailJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "callLoginFailListener",
                        "com.ss.android.homed.pm_usercenter.login.login4Live.Login4LiveActivityViewModel", "", "", "", "void"),
                54);
    }

    /**
     * Accessor that lets Login4LiveActivity$2 reach getViewModel; when the proxy reports support,
     * its result is returned instead.
     */
    static ViewModel access$1700(Login4LiveActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 55915);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return activity.getViewModel();
    }

    /**
     * Accessor that lets the phone observer reach the private showFragment.
     */
    static void access$1800(Login4LiveActivity activity, String phone, String type) {
        if (PatchProxy.proxy(new Object[]{activity, phone, type}, null, quickRedirect, true, 55911).isSupported) {
            return;
        }
        activity.showFragment(phone, type);
    }

    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 55905).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);
            // readLogParams runs before observeViewModel so that logParams is already set when any
            // fragment is built from it.
            readLogParams();
            ActivityHelper.onActivityCreated(this);
            StatusBarUtils.enableLightStatusBar(this);
            // Observers are attached before start, so the values that start's callbacks post have
            // receivers.
            observeViewModel();
            Login4LiveActivityViewModel viewModel = getViewModel();
            // The join point records this activity as caller and the view model as target of
            // start; the closure args mirror the parameters of startAroundBody.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new ActivityInitAdvice(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the wrapped start call, reached with the values packed in onCreate.
     */
    static final void startAroundBody(Login4LiveActivity activity, Login4LiveActivityViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 55908).isSupported) {
            return;
        }
        viewModel.start();
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55910).isSupported) {
                return;
            }
            super.onResume();
            // Same wrapping as in onCreate, here for the view model's onResume, and done only
            // after super.onResume.
            Login4LiveActivityViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new ActivityResumeAdvice(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onResumeAroundBody(Login4LiveActivity activity, Login4LiveActivityViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 55914).isSupported) {
            return;
        }
        viewModel.onResume();
    }

    @Override
    public void finish() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55912).isSupported) {
                return;
            }
            super.finish();
            // After super.finish, a callLoginFailListener call is wrapped the same way, so each
            // call to finish hands one to the aspect.
            Login4LiveActivityViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(loginFailJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new ActivityBindAdvice(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callLoginFailListenerAroundBody(Login4LiveActivity activity, Login4LiveActivityViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, quickRedirect, true, 55907).isSupported) {
            return;
        }
        viewModel.callLoginFailListener();
    }

    /**
     * 读取埋点相关参数
     */
    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55913).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // getSerializableExtra returns null when log_params is absent, so logParams can still be
        // null after this.
        if (intent != null) {
            logParams = (ILogParams) intent.getSerializableExtra("log_params");
        }
    }

    /**
     * 监听viewModel
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55906).isSupported) {
            return;
        }
        // Phone observer. The view model posts {token, type}, and those arrive here as phone and
        // type.
        getViewModel().getPhoneLiveData().observe(this, new Observer<String[]>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(String[] strings) {
                handleLoginInfo(strings);

            }

            public void handleLoginInfo(String[] strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, quickRedirect, false, 55895).isSupported) {
                    return;
                }
                // A null or short array is dropped and no fragment is shown. Extra elements are
                // ignored, so {"a","b","c"} shows a fragment for "a" and "b".
                if (strings == null || strings.length < 2) {
                    return;
                }
                String phone = strings[0];
                String type = strings[1];
                Login4LiveActivity.access$1800(Login4LiveActivity.this, phone, type);
            }


        });
        // Cancel observer. Any emission, including the null that a Void LiveData carries, starts
        // douYinLogin through Login4LiveActivity$2.
        getViewModel().getCancelLiveData().observe(this, new Login4LiveActivity$2(this));
    }

    /**
     * fragment跳转
     */
    private void showFragment(String phone, String type) {
        if (PatchProxy.proxy(new Object[]{phone, type}, this, quickRedirect, false, 55909).isSupported) {
            return;
        }
        Login4LiveFragment fragment = new Login4LiveFragment() ;
        Bundle bundle = new Bundle();
        // Log params go into the fragment's arguments first, followed by the phone and carrier
        // under key_phone_mask and key_carrier.
        LogParams.insertToBundle(bundle, logParams);
        bundle.putString("key_phone_mask", phone);
        bundle.putString("key_carrier", type);
        fragment.setArguments(bundle);

        // replace removes any fragment already in login4Live_container, so a second phone emission
        // swaps in a fresh fragment rather than stacking a new one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.login4Live_container, fragment).commit();

    }

    /**
     * onStop时派发一次PreDraw，避免进场动画相关的崩溃
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(Login4LiveActivity activity) {
        // The check uses EnterTransitionLancet's redirect field rather than this class's
        // quickRedirect.
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // super.onStop runs before the PreDraw dispatch. callSuperOnStop exists because a static
        // method cannot call super itself.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity hostActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the dispatch is swallowed, so a failure here cannot
                    // escape onStop.
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {}
            }
        }
    }

    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // onStop delegates entirely to enterTransitionOnStop, which calls back into
        // callSuperOnStop.
        enterTransitionOnStop(this);
    }

    /**
     * Same unchecked rethrow as in Login4LiveActivity$2.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
