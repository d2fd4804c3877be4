/*
 * Screen for setting a new password. Arguments stored by newInstance are read into fields and
 * passed to the view model's init. The view model's LiveData then drive the tip text, the submit
 * button's enabled state, a captcha dialog and the closing of the activity. Each edit sends the
 * current input to be validated, and the submit button or a confirmed captcha sends it to be
 * submitted. View-model calls go through NotNullGetViewModelAspect and clicks through
 * ViewDoubleClickInterceptAspect, with the arguments packed for a static ...Aspect method that
 * makes the real call. A keyboard observer scrolls the form so the input stays visible.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.keyboard.KeyboardObserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment itself is the password field's TextWatcher and the submit button's click listener.
 * getViewModel returns the NewPasswordFragmentViewModel type parameter.
 */
public class NewPasswordFragment extends LoadingFragment<NewPasswordFragmentViewModel> implements TextWatcher, View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    private LoginEditText passwordInput;
    public TextView tipView;
    public TextView submitView;
    public ConstraintLayout scrollContainer;
    public LinearLayout inputContainer;
    /**
     * Pixel height of the status bar plus a 44dp bar, computed in onCoverClick. It stays 0 if no
     * activity was attached then, and it feeds the keyboard scroll calculation.
     */
    public int topOffset;
    /**
     * pageType, verifyCode, mobile and enterFrom are filled from the arguments in onRefresh. All
     * stay null without arguments, and enterFrom also stays null when no log params were stored.
     */
    private String pageType;
    private String verifyCode;
    private String mobile;
    private String enterFrom;
    /**
     * Created and attached in initKeyboardListener and detached in onDestroy.
     */
    private KeyboardObserver keyboardHelper;

    /**
     * Static view-model accessor used by NewPasswordFragment$2 for its empty-state retry;
     * access$2000 serves the error retry the same way.
     */
    static ViewModel access$1700(NewPasswordFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50581);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Lets the captcha dialog's confirm callback reach the private submitPassword with the entered
     * captcha.
     */
    static void access$1800(NewPasswordFragment fragment, String captcha) {
        if (PatchProxy.proxy(new Object[]{fragment, captcha}, null, patchRedirect, true, 50574).isSupported) {
            return;
        }
        fragment.submitPassword(captcha);
    }

    static ViewModel access$2000(NewPasswordFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50573);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * The keys written here ("type", "code", "mobile") must match the ones onRefresh reads back.
     * The log params go into the same bundle.
     */
    public static NewPasswordFragment newInstance(String type, String verifyCode, String mobile, ILogParams params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, verifyCode, mobile, params}, null, patchRedirect, true, 50576);
        if (result.isSupported) {
            return (NewPasswordFragment) result.result;
        }
        NewPasswordFragment fragment = new NewPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("code", verifyCode);
        bundle.putString("mobile", mobile);
        LogParams.insertToBundle(bundle, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50582);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Logged-in users get an empty string. onActivityCreated passes this value to the view
        // model as the page id.
        return UserCenterManager.getInstance().isLoggedIn() ? "" : "page_phone_login";
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493312;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50584).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters. onRefresh must fill the argument fields before they are read below,
            // and onCoverClick must find the views before the keyboard listener and the observers
            // use them.
            onRefresh();
            onCoverClick();
            initKeyboardListener();
            observeViewModel();
            NewPasswordFragmentViewModel model = getViewModel();
            FragmentActivity activity = getActivity();
            String type = this.pageType;
            String code = this.verifyCode;
            String phone = this.mobile;
            String fromPageId = getDescription();
            String pageId = getImageUrl();
            String from = this.enterFrom;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, model, new Object[]{activity, type, code, phone, fromPageId, pageId, from});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Packed in startAspect's parameter order; startAspect passes everything except the
            // fragment and the join point to model.init.
            Object[] args = {this, model, activity, type, code, phone, fromPageId, pageId, from, joinPoint};
            aspect.aroundGetViewModel(new NewPasswordFragmentContextAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50578).isSupported) {
            return;
        }
        // getArguments() is null when the fragment was built without newInstance, which leaves all
        // four fields null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getString("type");
            verifyCode = bundle.getString("code");
            mobile = bundle.getString("mobile");
            ILogParams params = LogParams.readFromBundle(bundle);
            if (params != null) {
                enterFrom = params.get("enter_from");
            }
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50579).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().setBackClickListener(new NewPasswordFragment$1(this));
        if (getActivity() != null) {
            // Example: a 72 px status bar plus 44dp at density 3 (132 px) gives a topOffset of
            // 204.
            this.topOffset = (int) (DimenUtils.getStatusBarHeight(getActivity()) + DimenUtils.dip2Px(getActivity(), 44.0F));
        }

        this.tipView = (TextView) this.findView(R.id.tv_tip);
        this.passwordInput = (LoginEditText) this.findView(R.id.login_input_captcha);
        this.submitView = (TextView) this.findView(R.id.tv_submit);
        this.inputContainer = (LinearLayout) this.findView(R.id.ll_input_container);
        this.scrollContainer = (ConstraintLayout) this.findView(R.id.cl_scroll_container);
        this.submitView.setOnClickListener(this);
        this.passwordInput.addTextWatcher(this);
        // The empty and error retries of the load layout both go to NewPasswordFragment$2, which
        // re-checks the login status.
        this.getLoadLayout().setOnRefreshListener(new NewPasswordFragment$2(this));
    }

    private void initKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50568).isSupported) {
            return;
        }
        this.keyboardHelper = new KeyboardObserver();
        this.keyboardHelper.setListener(new com.evsaria.android.utils.keyboard.KeyboardObserver.OnVisibilityChangedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onVisibilityChanged(boolean isVisible, int bottom, int screenHeight) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), new Integer(bottom), new Integer(screenHeight)}, this, patchRedirect, false, 50557).isSupported) {
                    if (isVisible) {
                        // Scroll the form up so the input area stays above the keyboard.
                        int scrollTop = topOffset + inputContainer.getHeight() + (int)((double)screenHeight * 0.1D) - (screenHeight - bottom);
                        // Example: topOffset 204, an input container 600 high and screenHeight
                        // 2000 (10% is 200) with bottom 1200 give 204 + 600 + 200 - 800 = 204. A
                        // result of 0 or less leaves the scroll position unchanged.
                        if (scrollTop > 0) {
                            scrollContainer.scrollTo(0, scrollTop);
                        }
                    } else {
                        // When the keyboard hides, the form returns to its unscrolled position.
                        scrollContainer.scrollTo(0, 0);
                    }

                }
            }
        });
        // Attaching needs the current activity; onDestroy detaches again.
        this.keyboardHelper.attach(this.getActivity());
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50571).isSupported) {
            return;
        }
        getViewModel().getTitle().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(String tip) {
                this.updateTip(tip);
            }

            public void updateTip(String tip) {
                if (!PatchProxy.proxy(new Object[]{tip}, this, patchRedirect, false, 50558).isSupported) {
                    // Each title value from the model replaces the tip text.
                    tipView.setText(tip);
                }
            }
        });
        getViewModel().getSubmitEnabled().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Boolean enabled) {
                this.updateSubmitEnabled(enabled);
            }

            public void updateSubmitEnabled(Boolean enabled) {
                if (!PatchProxy.proxy(new Object[]{enabled}, this, patchRedirect, false, 50559).isSupported) {
                    // enabled must not be null, because setEnabled takes a primitive boolean and
                    // unboxing null would throw.
                    submitView.setEnabled(enabled);
                }
            }
        });
        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(String message) {
                this.showCaptchaDialog(message);
            }

            public void showCaptchaDialog(String message) {
                if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 50561).isSupported) {
                    // Each error message opens a captcha dialog on the child fragment manager.
                    // Confirming it resubmits the current password together with the captcha
                    // through access$1800.
                    CaptchaDialogFragment.newInstance(message, 4, new CaptchaDialogFragment.CaptchaConfirmListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onConfirm(String captcha) {
                            if (!PatchProxy.proxy(new Object[]{captcha}, this, patchRedirect, false, 50560).isSupported) {
                                NewPasswordFragment.access$1800(NewPasswordFragment.this, captcha);
                            }
                        }
                    }).show(NewPasswordFragment.this.getChildFragmentManager(), "CaptchaDialog");
                }
            }
        });
        getViewModel().getFinishEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Void event) {
                this.finishWithResult(event);
            }

            public void finishWithResult(Void event) {
                if (!PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 50562).isSupported) {
                    Intent intent = new Intent();
                    // The host activity gets RESULT_OK (-1) with finish_login set to true and is
                    // then closed.
                    intent.putExtra("finish_login", true);
                    NewPasswordFragment.this.getActivity().setResult(-1, intent);
                    NewPasswordFragment.this.getActivity().finish();
                }
            }
        });
    }

    private void submitPassword(String captcha) {
        try {
            if (PatchProxy.proxy(new Object[]{captcha}, this, patchRedirect, false, 50577).isSupported) {
                return;
            }
            // The password is read at submit time, so a captcha confirm sends whatever the field
            // holds at that moment.
            String password = this.passwordInput.getText();
            NewPasswordFragmentViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, model, password, captcha);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Packed in submitAspect's order. captcha is null for a submit from the button and
            // holds the entered code after a captcha confirm.
            Object[] args = {this, model, password, captcha, joinPoint};
            aspect.aroundGetViewModel(new NewPasswordFragmentTwoStringAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 50585).isSupported) {
                return;
            }
            // Every edit re-validates the whole current input, read from passwordInput rather than
            // from editable.
            String password = this.passwordInput.getText();
            NewPasswordFragmentViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, model, password);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, password, joinPoint};
            aspect.aroundGetViewModel(new NewPasswordFragmentStringAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 50572).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Packed in onClickAspect's order; only a click on submitView leads to any action
            // there.
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new NewPasswordFragmentViewClickAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50583).isSupported) {
            return;
        }
        super.onDestroy();
        // Both fields are set only by onCoverClick and initKeyboardListener during
        // onActivityCreated, so this relies on that having run.
        this.passwordInput.removeTextWatcher(this);
        this.keyboardHelper.detach();
    }

    static final void startAspect(NewPasswordFragment fragment, NewPasswordFragmentViewModel model, Context context, String type, String verifyCode, String mobile, String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, model, context, type, verifyCode, mobile, fromPageId, pageId, enterFrom, joinPoint}, (Object)null, patchRedirect, true, 50570).isSupported) {
            // Hands the argument fields read in onRefresh, plus the two page ids, to the view
            // model.
            model.init(context, type, verifyCode, mobile, fromPageId, pageId, enterFrom);
        }
    }

    static final void submitAspect(NewPasswordFragment fragment, NewPasswordFragmentViewModel model, String password, String captcha, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, model, password, captcha, joinPoint}, (Object)null, patchRedirect, true, 50569).isSupported) {
            model.submitPassword(password, captcha);
        }
    }

    static final void preCheckAspect(NewPasswordFragment fragment, NewPasswordFragmentViewModel model, String password, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, model, password, joinPoint}, (Object)null, patchRedirect, true, 50575).isSupported) {
            model.validatePassword(password);
        }
    }

    static final void onClickAspect(NewPasswordFragment fragment, View view, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, (Object)null, patchRedirect, true, 50580).isSupported) {
            // Identity check; submitView is the only view this fragment registers itself on, and
            // any other view is ignored.
            if (view == fragment.submitView) {
                // A button submit carries no captcha; the captcha dialog path supplies one later
                // through access$1800.
                fragment.submitPassword((String)null);
            }

        }
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50567).isSupported) {
            return;
        }
        Factory factory = new Factory("NewPasswordFragment.java", NewPasswordFragment.class);
        // Every static part is built once here and reused by each join point that its method
        // creates.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "context:type:verifyCode:mobile:fromPageId:pageId:enterFrom", "", "void"), 96);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "submit", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragmentViewModel", "java.lang.String:java.lang.String", "password:captcha", "", "void"), 223);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("1", "preCheck", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragmentViewModel", "java.lang.String", "password", "", "void"), 239);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.password.NewPasswordFragment", "android.view.View", "v", "", "void"), 244);
    }

    // Rethrows the advice's checked throwables without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class load, so the static parts exist before onActivityCreated, submitPassword,
        // afterTextChanged or onClick use them.
        ajc$preClinit();
    }
}
