/*
 * Fragment offering three image buttons for an identity check. It moves on when its view model
 * reports success. onActivityCreated runs the setup in order: read log parameters from the
 * arguments, set up the toolbar and find and wire the buttons, observe the view model's success
 * event, show only the buttons that CancelAccountManager's login-platform info allows, then start
 * the view model. The start call and each button's verify call are wrapped in AspectJ method-call
 * join points and handed to NotNullGetViewModelAspect's around advice, while clicks themselves go
 * through ViewDoubleClickInterceptAspect. On success, a CancelAccountActivity host opens its
 * cancel-check fragment.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThirdVerifyFragment extends LoadingFragment<ThirdVerifyFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point descriptors, one per wrapped call or execution. They are built once in the
     * static initializer and reused on every call.
     */
    private static JoinPoint.StaticPart startVerifyJoinPoint;
    private static JoinPoint.StaticPart douyinVerifyJoinPoint;
    private static JoinPoint.StaticPart qqVerifyJoinPoint;
    private static JoinPoint.StaticPart wxVerifyJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Assigned in onCoverClick and compared by reference in onButtonClick to tell which button was
     * tapped.
     */
    private ImageView douyinButton;
    private ImageView qqButton;
    private ImageView wxButton;
    private ILogParams logParams;

    private static void initAspectJoinPoints() {
        // Every guarded method first offers its arguments to PatchProxy.proxy and returns early
        // when the result reports the call as supported. Static methods pass null as the target.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50507).isSupported) {
            return;
        }
        Factory factory = new Factory("ThirdVerifyFragment.java", ThirdVerifyFragment.class);
        // Each signature describes a public void method of the view model that takes a Context
        // named context. It is join-point metadata only.
        startVerifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1",
                        "start",
                        "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragmentViewModel",
                        "android.content.Context",
                        "context",
                        "",
                        "void"),
                48);
        douyinVerifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1",
                        "verifyDouYin",
                        "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragmentViewModel",
                        "android.content.Context",
                        "context",
                        "",
                        "void"),
                101);
        qqVerifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1",
                        "verifyQQ",
                        "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragmentViewModel",
                        "android.content.Context",
                        "context",
                        "",
                        "void"),
                103);
        wxVerifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1",
                        "verifyWX",
                        "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragmentViewModel",
                        "android.content.Context",
                        "context",
                        "",
                        "void"),
                105);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify.ThirdVerifyFragment",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                100);
    }

    static {
        initAspectJoinPoints();
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_advanced_cancel_phone_verify_fragment;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50512).isSupported) {
                return;
            }
            // Order matters: onCoverClick assigns the button fields that updateButtonVisibility
            // dereferences, so swapping them would throw a NullPointerException.
            super.onActivityCreated(savedInstanceState);
            onRefresh2();
            onCoverClick();
            observeViewModel();
            updateButtonVisibility();
            ThirdVerifyFragmentViewModel model = getViewModel();
            FragmentActivity activity = getActivity();

            // A method-call join point pairs this fragment with the view model and the activity,
            // and the same values plus the join point go into the closure for the around advice.
            JoinPoint joinPoint = Factory.makeJP(startVerifyJoinPoint, this, model, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] objects = new Object[]{this, model, activity, joinPoint};
            ThirdVerifyAuthAdvice closure = new ThirdVerifyAuthAdvice(objects);
            aspect.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void startVerify(ThirdVerifyFragment thirdPartyVerifyFragment, ThirdVerifyFragmentViewModel thirdVerifyFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thirdPartyVerifyFragment, thirdVerifyFragmentViewModel, context, joinPoint}, null, changeQuickRedirect, true, 50513).isSupported) {
            return;
        }
        // Takes the same fragment, view model, context and join point that onActivityCreated packs
        // into its closure.
        thirdVerifyFragmentViewModel.initAuthorizers(context);
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50502).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments, logParams stays null.
        if (bundle != null) {
            logParams = LogParams.readFromBundle(bundle);
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50504).isSupported) {
            return;
        }
        getToolBar().showBackButton();
        getToolBar().hideRightButton();
        getToolBar().setTitle("验证身份");
        // The back button uses ThirdVerifyFragment$1, which routes the click through the click
        // aspect before pressing back on the activity.
        getToolBar().setBackClickListener(new ThirdVerifyFragment$1(this));
        // findView results are cast to ImageView, so the layout must provide these ids as
        // ImageViews or the cast throws.
        douyinButton = (ImageView) findView(R.id.uc_ali_authenticator);
        qqButton = (ImageView) findView(R.id.uc_qq_authenticator);
        wxButton = (ImageView) findView(R.id.uc_wx_authenticator);
        // All three buttons share this fragment as their listener, and onButtonClick tells them
        // apart.
        douyinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
    }

    private void updateButtonVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50503).isSupported) {
            return;
        }
        // Null info leaves every button as the layout defines it. Otherwise each button is VISIBLE
        // or GONE by its own flag; for example, only hasWeixinLogin true shows just wxButton.
        LoginPlatformInfo model = CancelAccountManager.getInstance().getLoginPlatformInfo();
        if (model != null) {
            douyinButton.setVisibility(model.hasDouyinLogin() ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(model.hasQzoneLogin() ? View.VISIBLE : View.GONE);
            wxButton.setVisibility(model.hasWeixinLogin() ? View.VISIBLE : View.GONE);
        }
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50508).isSupported) {
            return;
        }
        // Observed with the fragment as lifecycle owner, so LiveData stops delivering once the
        // fragment is destroyed.
        getViewModel().getSuccessLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                onVerifySuccess(aVoid);
            }

            private void onVerifySuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 50496).isSupported) {
                    return;
                }
                // The instanceof check makes success do nothing under any other activity, and also
                // when getActivity() returns null.
                if (getActivity() instanceof CancelAccountActivity) {
                    ((CancelAccountActivity) getActivity()).openCancelCheckFragment();
                }
            }
        });
    }

    static final void onButtonClick(ThirdVerifyFragment thirdPartyVerifyFragment, View v, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{thirdPartyVerifyFragment, v, joinPoint}, null, changeQuickRedirect, true, 50509).isSupported) {
            return;
        }
        // A view that matches none of the three fields does nothing. Each branch wraps the view
        // model and the activity in its own method-call join point and closure for
        // NotNullGetViewModelAspect.
        if (v == thirdPartyVerifyFragment.douyinButton) {
            ThirdVerifyFragmentViewModel model = thirdPartyVerifyFragment.getViewModel();
            FragmentActivity activity = thirdPartyVerifyFragment.getActivity();

            JoinPoint callJoinPoint = Factory.makeJP(douyinVerifyJoinPoint, thirdPartyVerifyFragment, model, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] objects = new Object[]{thirdPartyVerifyFragment, model, activity, callJoinPoint};
            ThirdVerifyBindAdvice closure = new ThirdVerifyBindAdvice(objects);
            aspect.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        } else if (v == thirdPartyVerifyFragment.qqButton) {
            ThirdVerifyFragmentViewModel model = thirdPartyVerifyFragment.getViewModel();
            FragmentActivity activity = thirdPartyVerifyFragment.getActivity();

            JoinPoint callJoinPoint = Factory.makeJP(qqVerifyJoinPoint, thirdPartyVerifyFragment, model, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            ThirdVerifyUnbindAdvice closure = new ThirdVerifyUnbindAdvice(new Object[]{thirdPartyVerifyFragment, model, activity, callJoinPoint});
            aspect.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        } else if (v == thirdPartyVerifyFragment.wxButton) {
            ThirdVerifyFragmentViewModel model = thirdPartyVerifyFragment.getViewModel();
            FragmentActivity activity = thirdPartyVerifyFragment.getActivity();

            JoinPoint callJoinPoint = Factory.makeJP(wxVerifyJoinPoint, thirdPartyVerifyFragment, model, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            ThirdVerifyLoginAdvice closure = new ThirdVerifyLoginAdvice(new Object[]{thirdPartyVerifyFragment, model, activity, callJoinPoint});
            aspect.aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Negated guard: the aspect path runs only when PatchProxy does not take the call.
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50510).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                ThirdVerifyFragmentClickAdvice closure = new ThirdVerifyFragmentClickAdvice(new Object[]{this, v, joinPoint});
                // onButtonClick takes the same fragment, view and join point that are packed into
                // this closure.
                aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void startDouYinVerify(ThirdVerifyFragment thirdPartyVerifyFragment, ThirdVerifyFragmentViewModel thirdVerifyFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thirdPartyVerifyFragment, thirdVerifyFragmentViewModel, context, joinPoint}, null, changeQuickRedirect, true, 50511).isSupported) {
            return;
        }
        // Takes the four values that the douyinButton branch packs into its closure.
        thirdVerifyFragmentViewModel.verifyDouyin(context);
    }

    static final void startQQVerify(ThirdVerifyFragment thirdPartyVerifyFragment, ThirdVerifyFragmentViewModel thirdVerifyFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thirdPartyVerifyFragment, thirdVerifyFragmentViewModel, context, joinPoint}, null, changeQuickRedirect, true, 50505).isSupported) {
            return;
        }
        // Same shape as startDouYinVerify, but it calls verifyThirdParty on the view model.
        thirdVerifyFragmentViewModel.verifyThirdParty(context);
    }

    static final void startWxVerify(ThirdVerifyFragment thirdPartyVerifyFragment, ThirdVerifyFragmentViewModel thirdVerifyFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thirdPartyVerifyFragment, thirdVerifyFragmentViewModel, context, joinPoint}, null, changeQuickRedirect, true, 50506).isSupported) {
            return;
        }
        // Same shape again, and it calls verifyWeChat.
        thirdVerifyFragmentViewModel.verifyWeChat(context);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the throwable escape as it is, and callers write throw rethrow(th)
        // only to satisfy the compiler.
        throw (T) thrown;
    }
}
