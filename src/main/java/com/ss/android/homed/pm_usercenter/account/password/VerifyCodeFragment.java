/*
 * Verification-code step of a password flow. It reads a phone number and a flow type from its
 * arguments, shows where the code was sent, and lets the user type the code, resend it or answer a
 * captcha before moving on to the new-password step. onActivityCreated reads the arguments, builds
 * the views, subscribes to the view model's LiveData and then starts the view model. Calls to
 * start, resendVerifyCode and submit, and the onClick body, are not made directly: each is wrapped
 * in an AspectJ join point and passed to NotNullGetViewModelAspect or
 * ViewDoubleClickInterceptAspect along with a closure over its arguments, while the static call*
 * methods and onClickBody hold the actual calls. View model events drive the resend and countdown
 * visibility, clear the code input, open the captcha dialog and trigger navigation.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.login.quick.VerifyView;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment extends LoadingFragment<VerifyCodeFragmentViewModel> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These static parts describe the intercepted start, resendVerifyCode and submit calls on the
     * view model and this class's onClick execution. Each is built once in initJoinPoints and
     * reused by Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart resendJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    /**
     * These views are public so the anonymous observers and the static onClickBody can reach them.
     */
    public VerifyView verifyView;
    public TextView resendButton;
    public TextView countdownText;
    private TextView sentToText;
    /**
     * mobile and type come only from the arguments bundle and are passed unchanged to the view
     * model. They stay null when no arguments were set.
     */
    private String mobile;
    private String type;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // PatchProxy.proxy is consulted first; when its result isSupported, the body is skipped,
        // which here leaves the static parts unset.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50669).isSupported) {
            return;
        }
        Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragmentViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                "context:fromPageId:pageId:type:mobile", "", "void"), 71);
        resendJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "resendVerifyCode",
                "com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragmentViewModel", "java.lang.String",
                "mobile", "", "void"), 204);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragment",
                "android.view.View", "v", "", "void"), 203);
        submitJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragmentViewModel",
                "java.lang.String:java.lang.String:java.lang.String", "mobile:verifyCode:captcha", "", "void"), 209);
    }

    /**
     * Stores mobile and type under the keys that readArguments later reads, and adds the log
     * params to the same bundle. Creating the fragment this way makes sure those values exist when
     * onActivityCreated runs.
     */
    public static VerifyCodeFragment newInstance(String mobile, String type, ILogParams logParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mobile, type, logParams}, null, changeQuickRedirect, true, 50674);
        if (proxy.isSupported) {
            return (VerifyCodeFragment) proxy.result;
        }
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        LogParams.insertToBundle(args, logParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50681).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // readArguments has to run before initViews, because initViews builds the sent-to text
            // from mobile.
            readArguments();
            initViews();
            // Observers are attached before the view model is started, so the countdown and resend
            // state that start posts are rendered here.
            observeViewModel();
            VerifyCodeFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getDescription();
            String pageId = getPageId();
            String type = this.type;
            String mobile = this.mobile;
            // The JoinPoint records the start call: this fragment is the caller, the view model is
            // the target, and the five arguments follow start's parameter order.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, new Object[]{activity, fromPageId, pageId, type, mobile});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Element order follows callStart's parameter list: fragment, view model, context, the
            // two page ids, type, mobile and join point.
            Object[] state = {this, viewModel, activity, fromPageId, pageId, type, mobile, joinPoint};
            // The start call runs under NotNullGetViewModelAspect's around advice instead of
            // directly.
            aspect.aroundGetViewModel(new VerifyCodeFragmentContextAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static holder of the real start call; it only forwards to the view model. In the state array
     * built by onActivityCreated, these arguments are the activity, getDescription() and
     * getPageId().
     */
    static final void callStart(VerifyCodeFragment fragment, VerifyCodeFragmentViewModel viewModel, Context context,
            String fromPageId, String pageId, String type, String mobile, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, type, mobile, joinPoint}, null,
                changeQuickRedirect, true, 50670).isSupported) {
            return;
        }
        viewModel.start(context, fromPageId, pageId, type, mobile);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50677).isSupported) {
            return;
        }
        Bundle args = getArguments();
        // Without arguments, both fields stay null and buildSentToText hides the sent-to line.
        if (args != null) {
            mobile = args.getString("mobile");
            type = args.getString("type");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50679).isSupported) {
            return;
        }
        // The toolbar is shown without shadow or title. Its back button uses VerifyCodeFragment$1,
        // whose click passes through the double-click aspect and whose body calls the activity's
        // onBackPressed.
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().hideTitle();
        getToolBar().setBackClickListener(new VerifyCodeFragment$1(this));
        getToolBar().setNavigationIcon(2131231458);

        resendButton = (TextView) findView(2131298787);
        countdownText = (TextView) findView(2131298915);
        sentToText = (TextView) findView(2131298898);
        verifyView = (VerifyView) findView(2131297331);
        // Only the resend button uses this fragment as its click listener, which is why
        // onClickBody checks for that view alone.
        resendButton.setOnClickListener(this);
        // A completed code from VerifyView goes straight to submitCode, the same path the captcha
        // dialog uses.
        verifyView.setSubmitListener(new VerifyView.SubmitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubmit(String code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50657).isSupported) {
                    return;
                }
                submitCode(code);
            }
        });
        // This must run after sentToText is assigned, because buildSentToText also sets that
        // view's visibility.
        sentToText.setText(buildSentToText());
    }

    private String buildSentToText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50680);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty or null mobile hides the line, but the text is still built and returned.
        if (TextUtils.isEmpty(mobile)) {
            sentToText.setVisibility(View.GONE);
        } else {
            sentToText.setVisibility(View.VISIBLE);
        }
        String shortText = null;
        try {
            // Groups the number as 3, 4, then the rest: 13812345678 becomes 138 1234 5678, and the
            // 7-character value 1234567 gives 123 4567 followed by a space.
            shortText = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
        } catch (Exception e) {
            e.printStackTrace();
            shortText = mobile;
        }
        // The fixed Chinese prefix says the code was sent to the number that follows.
        return "验证码已发送至 " + shortText;
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50668).isSupported) {
            return;
        }
        // true shows the resend button and hides the countdown; false does the reverse.
        getViewModel().getResendVisible().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean visible) {
                updateState(visible);
            }

            public void updateState(Boolean visible) {
                if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 50658).isSupported) {
                    return;
                }
                // The resend button and the countdown are always shown one at a time.
                resendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                countdownText.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        });
        // An empty or null countdown string hides the countdown text even while resend is hidden,
        // so this observer and the one above together decide what is visible.
        getViewModel().getCountdownText().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String countdownText) {
                updateCountdown(countdownText);
            }

            public void updateCountdown(String countdownText) {
                if (PatchProxy.proxy(new Object[]{countdownText}, this, changeQuickRedirect, false, 50659).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(countdownText)) {
                    VerifyCodeFragment.this.countdownText.setVisibility(View.GONE);
                } else {
                    VerifyCodeFragment.this.countdownText.setVisibility(View.VISIBLE);
                    VerifyCodeFragment.this.countdownText.setText(countdownText);
                }
            }
        });
        // Any reset event, whatever its value, clears the digits typed in VerifyView. The view
        // model posts it after a submit and after a failed resend.
        getViewModel().getResetEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void v) {
                clearCode(v);
            }

            public void clearCode(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50660).isSupported) {
                    return;
                }
                verifyView.clearCode();
            }
        });
        getViewModel().getSubmitParams().observe(this, new Observer<String[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String[] submitParams) {
                handleSubmitParams(submitParams);
            }

            public void handleSubmitParams(String[] submitParams) {
                if (PatchProxy.proxy(new Object[]{submitParams}, this, changeQuickRedirect, false, 50661).isSupported) {
                    return;
                }
                // The array layout is fixed by VerifyCodeFragmentViewModel.submit as type, code,
                // mobile; for the bind-phone type, the mobile slot is an empty string.
                String type = submitParams[0];
                String code = submitParams[1];
                String mobile = submitParams[2];
                // Navigation to the new-password step happens only when the host is
                // PasswordActionActivity; in any other host the event is ignored.
                if (getActivity() instanceof PasswordActionActivity) {
                    ((PasswordActionActivity) getActivity()).showNewPasswordFragment(type, code, mobile);
                }
            }
        });
        getViewModel().getToastEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String toast) {
                showToast(toast);
            }

            public void showToast(String toast) {
            }
        });
        getViewModel().getCaptchaEvent().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String captchaUrl) {
                showCaptcha(captchaUrl);
            }

            public void showCaptcha(String captchaUrl) {
                if (PatchProxy.proxy(new Object[]{captchaUrl}, this, changeQuickRedirect, false, 50663).isSupported) {
                    return;
                }
                // The captcha URL from the view model opens a CaptchaDialogFragment in the child
                // fragment manager under the tag CaptchaDialog.
                CaptchaDialogFragment.newInstance(captchaUrl, 4, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(String code) {
                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50662).isSupported) {
                            return;
                        }
                        // The captcha answer goes through the same submitCode path as a typed
                        // code, so it reaches the view model as verifyCode while captcha stays
                        // null.
                        submitCode(code);
                    }
                }).show(VerifyCodeFragment.this.getChildFragmentManager(), "CaptchaDialog");

            }
        });
    }

    /**
     * Static body of onClick: only a click on the resend button acts, and any other view is
     * ignored. The resend reuses the mobile read from the arguments and, like start, runs under
     * the not-null view-model aspect.
     */
    static final void onClickBody(VerifyCodeFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, changeQuickRedirect, true, 50671).isSupported) {
            return;
        }
        if (fragment.resendButton == view) {
            VerifyCodeFragmentViewModel viewModel = fragment.getViewModel();
            String mobile = fragment.mobile;
            // This JoinPoint names the fragment as the caller and the view model as the target of
            // resendVerifyCode(mobile).
            JoinPoint resendPoint = Factory.makeJP(resendJoinPoint, fragment, viewModel, mobile);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // State order matches callResendVerifyCode: fragment, view model, mobile, join point.
            Object[] state = {fragment, viewModel, mobile, resendPoint};
            aspect.aroundGetViewModel(new VerifyCodeFragmentStringAspect(state).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50672).isSupported) {
                return;
            }
            // The click is not handled here. A JoinPoint for this onClick execution and a closure
            // over {fragment, view, join point} go to the double-click aspect's around advice, and
            // onClickBody holds the handling.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new VerifyCodeFragmentViewClickAspect(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static holder of the real resendVerifyCode call; its fragment and join point parameters are
     * not read.
     */
    static final void callResendVerifyCode(VerifyCodeFragment fragment, VerifyCodeFragmentViewModel viewModel, String mobile,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, joinPoint}, null, changeQuickRedirect, true, 50673).isSupported) {
            return;
        }
        viewModel.resendVerifyCode(mobile);
    }

    /**
     * Static holder of the real submit call; its parameter order matches the state array built in
     * submitCode.
     */
    static final void callSubmit(VerifyCodeFragment fragment, VerifyCodeFragmentViewModel viewModel, String mobile,
            String verifyCode, String captcha, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, verifyCode, captcha, joinPoint}, null,
                changeQuickRedirect, true, 50678).isSupported) {
            return;
        }
        viewModel.submit(mobile, verifyCode, captcha);
    }

    /**
     * Shared by the code input and the captcha dialog: it submits code for the stored mobile
     * through the not-null view-model aspect.
     */
    private void submitCode(String code) {
        try {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 50675).isSupported) {
                return;
            }
            VerifyCodeFragmentViewModel viewModel = getViewModel();
            String mobile = this.mobile;
            // The captcha slot is always null here, both in the JoinPoint arguments and in the
            // state array below.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, new Object[]{mobile, code, null});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, mobile, code, null, joinPoint};
            aspect.aroundGetViewModel(new VerifyCodeFragmentMultiStringAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493342;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
