/*
 * Hosts the login flow as a stack of fragments swapped into one container. onCreate reads log
 * params and a guide flag from the intent and registers observers on the view model. It then calls
 * the view model's start() through an AspectJ around closure, and the view model's one-key result
 * or fallback event picks the first screen. Each show method builds a fragment with its bundle,
 * replaces the container and pushes the fragment onto fragmentStack, which onBackPressed pops
 * until one entry remains. finish() makes the view model report login state through the same
 * aspect, and onStop goes through an inserted hook.
 */
package com.ss.android.homed.pm_usercenter.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.systembar.SystemBarHelper;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck.CancelGiveUpFragment;
import com.ss.android.homed.pm_usercenter.account.password.PasswordActionActivity;
import com.ss.android.homed.pm_usercenter.login.onekey.OneKeyLoginFragment;
import com.ss.android.homed.pm_usercenter.login.password.PasswordLoginFragment;
import com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileFragment;
import com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyFragment;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;
import com.evsaria.android.uikit.utils.UIUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Stack;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class LoginActivity extends LoadingActivity<LoginViewModel> {

    /**
     * Each method below first hands its arguments to PatchProxy with this field; when the result
     * is supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts for the two method-call join points; they are built once in the static block
     * before any instance makes a join point from them.
     */
    private static JoinPoint.StaticPart startStaticPart;
    private static JoinPoint.StaticPart callLoginListenerStaticPart;
    /**
     * Mirrors the screens placed in the container, newest on top; each show method pushes exactly
     * the fragment it commits, which onBackPressed depends on.
     */
    private Stack<Fragment> fragmentStack = new Stack();
    /**
     * Comes from the intent extra and is passed to most screens; showQuickLoginVerify may create
     * or change it, so screens opened later see that enter-from value.
     */
    private ILogParams logParams;
    private boolean fromGuide;
    /**
     * Created in onCreate and read by readFromActivityKey for the navigation bar height; null
     * before onCreate.
     */
    private SystemBarHelper stateHelper;

    static {
        initJoinPointStaticParts();
    }

    private static void initJoinPointStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 55803).isSupported) {
            return;
        }
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        // Describes a public no-argument, void call to LoginViewModel.start;
        // callLoginListenerStaticPart below does the same for callLoginListener.
        startStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.LoginViewModel", "", "", "", "void"), 94);
        callLoginListenerStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "callLoginListener", "com.ss.android.homed.pm_usercenter.login.LoginViewModel", "", "", "",
                "void"), 148);
    }

    /**
     * Lancet inserts this body into onStop of leaf Activity classes; this class's own onStop also
     * calls it directly.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void enterTransitionOnStop(LoginActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The real onStop runs first, then pending pre-draw work is flushed.
        activity.callSuperOnStop();
        // The flush only happens when the optimizer holds a context and the device runs API 21 or
        // later; any throwable from it is swallowed.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Run pending pre-draw listeners left behind by the enter transition
                try {
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Starts this screen from any context with the given log params as a serializable extra;
     * bindViewModel reads them back.
     */
    public static void launch(Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, null, changeQuickRedirect, true, 55800).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(131072);
        intent.putExtra("log_params", logParams);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492951;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every throwable, checked ones included, is rethrown through sneakyThrow so the override
        // does not need to declare it.
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55804).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);
            // Built before the observers and start() run, so readFromActivityKey has a helper once
            // the first screen exists.
            stateHelper = new SystemBarHelper(this, findViewById(getContentViewId()), isImmersive());
            // Intent values must be read before any show method runs, because each one puts
            // logParams and fromGuide into its bundle.
            bindViewModel();
            ActivityHelper.setup(this);
            StatusBarUtils.enableLightStatusBar(this);
            // Observers are registered before start() so the one-key result and fallback event
            // reach showOneKeyLogin and showQuickLoginMobile.
            initJoinPointFactory();
            // The call to start() goes through the not-null view model aspect
            LoginViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Order must match the casts in StartLoginJoinPointRunner.run.
            Object[] state = {this, viewModel, joinPoint};
            // If the aspect proceeds, the closure calls startAroundBody, which calls
            // viewModel.start().
            aspect.aroundGetViewModel(new StartLoginJoinPointRunner(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void startAroundBody(LoginActivity activity, LoginViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, changeQuickRedirect, true, 55808).isSupported) {
            return;
        }
        viewModel.start();
    }

    /**
     * Without an intent, logParams stays null and fromGuide false; a missing extra gives the same
     * defaults.
     */
    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55817).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            logParams = (ILogParams) intent.getSerializableExtra("log_params");
            fromGuide = intent.getBooleanExtra("key_from_guide", false);
        }
    }

    private void initJoinPointFactory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55807).isSupported) {
            return;
        }
        getViewModel().getOneKeyResult().observe(this, new Observer<String[]>() {
            @Override
            public void onChanged(String[] phoneInfo) {
                if (PatchProxy.proxy(new Object[]{phoneInfo}, this, changeQuickRedirect, false, 55796).isSupported) {
                    return;
                }
                // Only an array of at least two strings, mask then carrier, opens the one-key
                // screen; null or shorter arrays are ignored.
                if (phoneInfo != null && phoneInfo.length >= 2) {
                    String phoneMask = phoneInfo[0];
                    String carrier = phoneInfo[1];
                    showOneKeyLogin(phoneMask, carrier);
                }
            }
        });
        getViewModel().getFallbackEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 55797).isSupported) {
                    return;
                }
                // Fallback opens the mobile entry without one-key log params.
                showQuickLoginMobile(false);
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55816).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55813).isSupported) {
            return;
        }
        // With stack [oneKey, mobile], size 2 pops mobile and re-shows the same oneKey instance;
        // with a single entry the activity finishes instead.
        if (fragmentStack.size() > 1) {
            fragmentStack.pop();
            Fragment topFragment = fragmentStack.peek();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, topFragment).commit();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55818).isSupported) {
                return;
            }
            // The view model is notified after super.finish(), through the same aspect path as
            // start().
            super.finish();
            // The call to callLoginListener() goes through the not-null view model aspect
            LoginViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(callLoginListenerStaticPart, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new CallLoginListenerJoinPointRunner(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Invoked only from CallLoginListenerJoinPointRunner.run.
     */
    static final void callLoginListenerAroundBody(LoginActivity activity, LoginViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{activity, viewModel, joinPoint}, null, changeQuickRedirect, true, 55802).isSupported) {
            return;
        }
        viewModel.callLoginListener();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55814).isSupported) {
            return;
        }
        super.onDestroy();
        if (fragmentStack != null) {
            fragmentStack.clear();
            fragmentStack = null;
        }
    }

    private void showOneKeyLogin(String phoneMask, String carrier) {
        if (PatchProxy.proxy(new Object[]{phoneMask, carrier}, this, changeQuickRedirect, false, 55811).isSupported) {
            return;
        }
        OneKeyLoginFragment oneKeyLoginFragment = new OneKeyLoginFragment();
        Bundle bundle = new Bundle();
        // Log params are inserted with LogParams.insertToBundle here, whereas the other screens
        // store them under log_params.
        LogParams.insertToBundle(bundle, logParams);
        bundle.putString("key_phone_mask", phoneMask);
        bundle.putString("key_carrier", carrier);
        bundle.putBoolean("key_from_guide", fromGuide);
        oneKeyLoginFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, oneKeyLoginFragment).commit();
        fragmentStack.push(oneKeyLoginFragment);
    }

    public void showQuickLoginMobile(boolean isFromOneKey) {
        // The boolean goes to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(isFromOneKey ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55801).isSupported) {
            return;
        }
        QuickLoginMobileFragment fragment = new QuickLoginMobileFragment();
        Bundle bundle = new Bundle();
        ILogParams fragmentLogParams = null;
        // Only the one-key path with existing params builds new params from logParams, with the
        // enter-from and pre-page values changed; otherwise log_params is null in the bundle.
        if (logParams != null && isFromOneKey) {
            fragmentLogParams = LogParams.create(logParams);
            fragmentLogParams.setEnterFrom("btn_phone_login");
            fragmentLogParams.setPrePage("page_one_click_login");
        }
        bundle.putSerializable("log_params", fragmentLogParams);
        bundle.putBoolean("key_from_guide", fromGuide);
        bundle.putBoolean("key_from_one_key", isFromOneKey);
        fragment.setArguments(bundle);
        // Unlike the other show methods, this uses commitAllowingStateLoss, so a fallback arriving
        // after state is saved does not throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
        fragmentStack.push(fragment);
    }

    public void showQuickLoginVerify(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 55805).isSupported) {
            return;
        }
        QuickLoginVerifyFragment quickLoginVerifyFragment = new QuickLoginVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneNumber);
        // The activity's own logParams is changed, or created when absent, so later screens also
        // carry btn_getcode as enter-from.
        if (logParams != null) {
            logParams.setEnterFrom("btn_getcode");
        } else {
            logParams = LogParams.create();
            logParams.setEnterFrom("btn_getcode");
        }
        bundle.putSerializable("log_params", logParams);
        quickLoginVerifyFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, quickLoginVerifyFragment).commit();
        fragmentStack.push(quickLoginVerifyFragment);
    }

    public void showPasswordLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55820).isSupported) {
            return;
        }
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("log_params", logParams);
        bundle.putBoolean("key_from_guide", fromGuide);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commit();
        fragmentStack.push(fragment);
    }

    /**
     * Request code 0 is the one onActivityResult checks.
     */
    public void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55809).isSupported) {
            return;
        }
        PasswordActionActivity.startForResult(this, 0, logParams);
    }

    public void showCancelGiveUp(PlatformBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 55812).isSupported) {
            return;
        }
        // A null binding shows nothing and leaves the stack unchanged.
        if (binding == null) {
            return;
        }
        CancelGiveUpFragment fragment = new CancelGiveUpFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        bundle.putString("key_avatar_url", binding.getUrl());
        // The binding's expire time becomes the cancel time and its label the cancel token.
        bundle.putLong("key_cancel_time", binding.getExpireTime());
        bundle.putString("key_cancel_token", binding.getLabel());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commit();
        fragmentStack.push(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 55815).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Login ends only when the password screen returns finish_login as true.
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes, results that are not OK, missing data or a false flag keep the
            // login screen open.
            if (requestCode == 0 && data != null && data.getBooleanExtra("finish_login", false)) {
                finish();
            }
        }
    }

    /**
     * Returns the navigation bar height, or 0 when the device has no navigation bar or the helper
     * or its config is missing; a supported patch result is unboxed from Integer.
     */
    public int readFromActivityKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55821);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int keyHeight = 0;
        if (UIUtils.hasNavigationBar(this) && stateHelper != null && stateHelper.getConfig() != null) {
            keyHeight = stateHelper.getConfig().getNavigationBarHeight();
        }
        return keyHeight;
    }

    @Override
    public void onStop() {
        // Delegates to the inserted hook, which calls callSuperOnStop.
        enterTransitionOnStop(this);
    }

    /**
     * Public so the static hook can reach Activity.onStop for this instance.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    /**
     * The unchecked generic cast lets any throwable escape without a throws clause; the method
     * never returns normally, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
