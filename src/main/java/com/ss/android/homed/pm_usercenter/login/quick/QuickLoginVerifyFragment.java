/*
 * Drives the screen where the user types the login code for a mobile number passed in the fragment
 * arguments. onActivityCreated reads the arguments, binds the views, registers LiveData observers
 * and then initializes the view model. Calls into the view model (init, sendVerifyCode, login) are
 * wrapped in join points handed to NotNullGetViewModelAspect, and static body methods whose
 * parameters match each closure array hold the actual call. Submitting a code leads through
 * submitBody to login and remembers the code; the resend button and the error-message captcha
 * dialog lead to sendVerifyCode; the toast-message dialog calls login directly with the remembered
 * code. Page enter and stay events are reported with the stored enterFrom.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class QuickLoginVerifyFragment extends LoadingFragment<QuickLoginVerifyViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point parts read by onActivityCreated, onClick, verifyCaptcha and sendVerifyCode
     * respectively; they are built once when the class loads.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart verifyJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    /**
     * Bound in setView; the observers registered afterwards dereference these three views
     * directly, so setView must run before observeViewModel.
     */
    public TextView resendButton;
    public TextView countdownText;
    public VerifyView verifyView;
    /**
     * Read from the "mobile" argument; stays null when the fragment has no arguments, which hides
     * the number line and passes null on to the view model.
     */
    private String mobile;
    /**
     * Code of the latest submit, kept so the toast-message dialog can log in again with it; null
     * until the first submit.
     */
    private String lastVerifyCode;
    /**
     * Value of "enter_from" taken from the log_params argument, or null; forwarded to init and to
     * both page reports.
     */
    private String enterFrom;
    private TextView mobileText;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56293).isSupported) {
            return;
        }
        Factory factory = new Factory("QuickLoginVerifyFragment.java", QuickLoginVerifyFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String",
                "context:fromPageId:pageId:enterFrom", "", "void"), 57);
        // The click is woven as an execution of onClick itself, while the other three parts wrap
        // calls made on the view model.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyFragment",
                "android.view.View", "v", "", "void"), 195);
        verifyJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "verify", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyViewModel",
                "java.lang.String:java.lang.String", "mobile:captcha", "", "void"), 201);
        submitJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.login.quick.QuickLoginVerifyViewModel",
                "java.lang.String:java.lang.String:java.lang.String:long", "mobile:verifyCode:captcha:start", "",
                "void"), 205);
    }

    // Accessors used by the retry listener and the anonymous callbacks.
    static ViewModel access$1700(QuickLoginVerifyFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56291);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Called from the code box's submit listener; forwards the entered code to sendVerifyCode.
     */
    static void access$1800(QuickLoginVerifyFragment fragment, String verifyCode) {
        if (PatchProxy.proxy(new Object[]{fragment, verifyCode}, null, changeQuickRedirect, true, 56294).isSupported) {
            return;
        }
        fragment.sendVerifyCode(verifyCode);
    }

    /**
     * Same lookup as access$1700; onErrorRetry uses this one and onEmptyRetry the other.
     */
    static ViewModel access$2000(QuickLoginVerifyFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 56306);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Called when the error-message captcha dialog is confirmed, passing the typed captcha to
     * verifyCaptcha.
     */
    static void access$2100(QuickLoginVerifyFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, changeQuickRedirect, true, 56303).isSupported) {
            return;
        }
        fragment.verifyCaptcha(captcha);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 56308).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters: refreshArguments fills mobile and enterFrom before setView formats
            // the number and before they reach init, and setView binds the views the observers
            // touch.
            refreshArguments();
            setView();
            observeViewModel();
            QuickLoginVerifyViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String pageId = getImageUrl();
            String enterFrom = this.enterFrom;
            // The arguments mirror init's parameters: the activity as context, "page_phone_login"
            // as fromPageId, getImageUrl() as pageId, then enterFrom.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel,
                    new Object[]{activity, "page_phone_login", pageId, enterFrom});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            // Closure layout is fragment, view model, the four init arguments and the join point,
            // matching startBody's parameter list.
            Object[] closureArgs = {this, viewModel, activity, "page_phone_login", pageId, enterFrom, joinPoint};
            aspectOf.aroundGetViewModel(new QuickLoginVerifyContextInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void startBody(QuickLoginVerifyFragment fragment, QuickLoginVerifyViewModel viewModel, Context context,
            String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, enterFrom, joinPoint}, null, changeQuickRedirect, true, 56297).isSupported) {
            return;
        }
        viewModel.init(context, fromPageId, pageId, enterFrom);
    }

    private void refreshArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56300).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mobile = arguments.getString("mobile");
            // The cast assumes the value under "log_params" implements ILogParams, and any other
            // type throws ClassCastException; a missing entry yields null and leaves enterFrom
            // unset.
            ILogParams iLogParams = (ILogParams) arguments.getSerializable("log_params");
            if (iLogParams != null) {
                this.enterFrom = iLogParams.get("enter_from");
            }
        }
    }

    private void setView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56304).isSupported) {
            return;
        }
        getToolBar().applyDefaultStyle();
        // The toolbar back arrow behaves like the system back key of the host activity.
        getToolBar().setBackClickListener(view -> onBackClick(view));
        mobileText = (TextView) findView(2131298898);
        verifyView = (VerifyView) findView(2131297331);
        resendButton = (TextView) findView(2131298787);
        countdownText = (TextView) findView(2131298915);
        // The fragment itself is the click listener; onClick forwards through the double-click
        // aspect to onClickBody.
        resendButton.setOnClickListener(this);
        // Runs when the code box reports a finished code; the accessor hands it to sendVerifyCode,
        // which records it and starts the login.
        verifyView.setSubmitListener(new VerifyView.SubmitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubmit(String code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 56272).isSupported) {
                    return;
                }
                QuickLoginVerifyFragment.access$1800(QuickLoginVerifyFragment.this, code);
            }
        });
        // Must follow the findView calls, since buildSentToText also sets mobileText's visibility.
        mobileText.setText(buildSentToText());
        // Installs the retry listener from QuickLoginVerifyFragment$2 on the load layout.
        getLoadLayout().setOnRefreshListener(new QuickLoginVerifyFragment$2(this));
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56307).isSupported) {
            return;
        }
        getActivity().onBackPressed();
    }

    // Formats the mobile number in groups of 3-4-4; falls back to the raw value.
    private String buildSentToText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56305);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Visibility is decided here as a side effect: a null or empty mobile hides the line.
        if (TextUtils.isEmpty(this.mobile)) {
            this.mobileText.setVisibility(View.GONE);
        } else {
            this.mobileText.setVisibility(View.VISIBLE);
        }
        String mobileDisplay = this.mobile;
        try {
            // For "12345678901" this yields "123 4567 8901"; a 7-character value yields "123 4567
            // " with a trailing space; a shorter or null value throws inside the try, so the raw
            // value is kept.
            mobileDisplay = new StringBuilder().append(this.mobile.substring(0, 3)).append(" ").append(this.mobile.substring(3, 7)).append(" ").append(this.mobile.substring(7)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Java concatenation renders a null mobile as "null", though the view is already hidden in
        // that case.
        return "验证码已发送至 " + mobileDisplay;
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56290).isSupported) {
            return;
        }
        // Shows resendButton and countdownText one at a time: true shows the button and hides the
        // countdown, false does the reverse.
        getViewModel().getSendEnabled().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object isResendable) {
                updateButtonVisibility((Boolean) isResendable);
            }

            public void updateButtonVisibility(Boolean isResendable) {
                if (PatchProxy.proxy(new Object[]{isResendable}, this, changeQuickRedirect, false, 56280).isSupported) {
                    return;
                }
                QuickLoginVerifyFragment.this.resendButton.setVisibility(isResendable ? View.VISIBLE : View.GONE);
                QuickLoginVerifyFragment.this.countdownText.setVisibility(isResendable ? View.GONE : View.VISIBLE);
            }
        });

        getViewModel().getCountdownText().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object text) {
                showCountdownText((String) text);
            }

            public void showCountdownText(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 56281).isSupported) {
                    return;
                }
                // Null or empty text hides the countdown even after the send-enabled observer
                // showed it; the text is replaced only when non-empty.
                if (TextUtils.isEmpty(text)) {
                    QuickLoginVerifyFragment.this.countdownText.setVisibility(View.GONE);
                } else {
                    QuickLoginVerifyFragment.this.countdownText.setVisibility(View.VISIBLE);
                    QuickLoginVerifyFragment.this.countdownText.setText(text);
                }
            }
        });

        getViewModel().getErrorMessage().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object message) {
                showCaptchaDialogOnError((String) message);
            }

            public void showCaptchaDialogOnError(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 56283).isSupported) {
                    return;
                }
                // Confirming this dialog goes through access$2100 to verifyCaptcha with the typed
                // captcha, so sendVerifyCode runs again rather than login.
                CaptchaDialogFragment.newInstance(message, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(String code) {
                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 56282).isSupported) {
                            return;
                        }
                        QuickLoginVerifyFragment.access$2100(QuickLoginVerifyFragment.this, code);
                    }
                }).show(QuickLoginVerifyFragment.this.getChildFragmentManager(), "CaptchaDialog");
            }
        });

        getViewModel().getClearSignal().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object unused) {
                clearVerifyCode((Void) unused);
            }

            public void clearVerifyCode(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 56284).isSupported) {
                    return;
                }
                // The emitted value is ignored; any emission empties the code box.
                QuickLoginVerifyFragment.this.verifyView.clearCode();
            }
        });

        getViewModel().getToastMessage().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object message) {
                showCaptchaDialog((String) message);
            }

            public void showCaptchaDialog(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 56285).isSupported) {
                    return;
                }
                // Confirming this dialog logs in again with the last submitted code and the
                // entered captcha.
                CaptchaDialogFragment.newInstance(message, 24, new CaptchaDialogFragment.CaptchaConfirmListener() {
                    @Override
                    public void onConfirm(String code) {
                        // Unlike sendVerifyCode, this calls login directly, without a join point
                        // or the aspect, using a fresh timestamp as start.
                        QuickLoginVerifyFragment.this.getViewModel().login(QuickLoginVerifyFragment.this.mobile,
                                QuickLoginVerifyFragment.this.lastVerifyCode, code, System.currentTimeMillis());
                    }
                }).show(QuickLoginVerifyFragment.this.getChildFragmentManager(), "CaptchaDialog");
            }
        });
    }

    static final void onClickBody(QuickLoginVerifyFragment fragment, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, changeQuickRedirect, true, 56298).isSupported) {
            return;
        }
        // Other views are ignored; in this class only resendButton registers the fragment as its
        // click listener.
        if (fragment.resendButton == view) {
            // A null captcha asks for a code without one; the error-message dialog supplies a
            // captcha on the next attempt.
            fragment.verifyCaptcha((String) null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56295).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            aspectOf.aroundViewClick(new QuickLoginVerifyViewInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void verifyBody(QuickLoginVerifyFragment fragment, QuickLoginVerifyViewModel viewModel, String mobile, String captcha,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, captcha, joinPoint}, null, changeQuickRedirect, true, 56292).isSupported) {
            return;
        }
        viewModel.sendVerifyCode(mobile, captcha);
    }

    private void verifyCaptcha(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect, false, 56296).isSupported) {
                return;
            }
            QuickLoginVerifyViewModel viewModel = getViewModel();
            String mobile = this.mobile;
            JoinPoint joinPoint = Factory.makeJP(verifyJoinPoint, this, viewModel, mobile, captcha);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, mobile, captcha, joinPoint};
            aspectOf.aroundGetViewModel(new QuickLoginVerifyStringInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void submitBody(QuickLoginVerifyFragment fragment, QuickLoginVerifyViewModel viewModel, String mobile, String verifyCode,
            String captcha, long start, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, mobile, verifyCode, captcha, new Long(start), joinPoint}, null, changeQuickRedirect, true, 56309).isSupported) {
            return;
        }
        viewModel.login(mobile, verifyCode, captcha, start);
    }

    private void sendVerifyCode(String verifyCode) {
        try {
            if (PatchProxy.proxy(new Object[]{verifyCode}, this, changeQuickRedirect, false, 56299).isSupported) {
                return;
            }
            // Stored before the call, so the toast-message dialog retries with this code even if
            // the call below throws.
            lastVerifyCode = verifyCode;
            QuickLoginVerifyViewModel viewModel = getViewModel();
            String mobile = this.mobile;
            // Captured once and boxed with Conversions.longObject for both the join point and the
            // closure, which carry null in the captcha slot.
            long currentTimeMillis = System.currentTimeMillis();
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel,
                    new Object[]{mobile, verifyCode, null, Conversions.longObject(currentTimeMillis)});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, mobile, verifyCode, null, Conversions.longObject(currentTimeMillis), joinPoint};
            aspectOf.aroundGetViewModel(new QuickLoginVerifyUnwrappedStringInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56301).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reports with the same two page strings that init receives, plus "be_null" and a null
        // last argument.
        UserCenterLogHelper.reportEnterPageFrom("page_phone_login", getImageUrl(), "be_null", enterFrom, null);
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 56302).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is converted to a string before reporting; enterFrom may be null here.
        UserCenterLogHelper.reportStayPageWithEnterFrom("page_phone_login", getImageUrl(), String.valueOf(duration), enterFrom, "be_null", null);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // Returns a fixed page id, used as pageId for init and for both page reports.
        return "page_input_code_login";
    }

    @Override
    public int getLayoutId() {
        return 2131493326;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
