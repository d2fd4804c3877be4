/*
 * Runs the SMS-code check for the account's current phone. onActivityCreated reads "mobile" and
 * "ticket" from the arguments, wires the views, subscribes to the view model's live data, then
 * calls startPhoneVerify and requestSixDigitCode, each through the not-null view-model aspect.
 * Typed text is mirrored into six cells, and verifyOldPhone is called whenever the text reaches
 * six characters. Results arrive only through live data: hint and countdown text, the end of the
 * countdown, errors, a clear-input event and a verified ticket. The errorMessage field links the
 * error observer, the countdown observer and requestCode.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivity;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Asks for the SMS code sent to the account's current phone. A code is requested when the page
 * opens and again on resend; six typed digits are verified at once, and a successful check opens
 * the new-phone screen with the ticket the check returned.
 */
public class VerifyOldPhoneFragment extends LoadingFragment<VerifyOldPhoneFragmentViewModel> implements View.OnClickListener, TextWatcher {
    /**
     * Static join-point parts, built once in the static block. makeJP pairs each with the current
     * view model and arguments on every call.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart sendCodeJoinPoint;
    private static JoinPoint.StaticPart verifyJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Six display cells. afterTextChanged fills them from codeInput, and their count is also the
     * code length that triggers verification.
     */
    private final TextView[] codeCells = new TextView[6];
    private EditText codeInput;
    private TextView resendButton;
    private TextView errorView;
    private TextView tipView;
    /**
     * Comes from the "mobile" argument and goes to startPhoneVerify and to every verifyOldPhone
     * call; it is null when the argument is absent.
     */
    private String phoneNumber;
    /**
     * Comes from the "ticket" argument and is passed only to startPhoneVerify.
     */
    private String ticket;
    /**
     * The last error shown. While it is non-empty, the countdown observer leaves errorView alone;
     * requestCode clears it.
     */
    private String errorMessage;

    static {
        Factory factory = new Factory("VerifyOldPhoneFragment.java", VerifyOldPhoneFragment.class);
        String vm = "com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragmentViewModel";
        // Signatures list each view-model call's parameter types and names, joined by colons,
        // matching the arguments given to makeJP below.
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startPhoneVerify", vm,
                "android.content.Context:java.lang.String:java.lang.String", "context:phoneNumber:ticket", "", "void"), 0);
        sendCodeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestSixDigitCode", vm, "", "", "", "void"), 0);
        verifyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "verifyOldPhone", vm,
                "java.lang.String:java.lang.String", "verificationCode:phoneNumber", "", "void"), 0);
        // This is method-execution because it describes the running of onClick itself, while the
        // three above describe calls into the view model.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragment", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_fragment_phone_code;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // Null arguments leave phoneNumber and ticket null, and they are passed on to the view
            // model as they are.
            Bundle arguments = getArguments();
            if (arguments != null) {
                phoneNumber = arguments.getString("mobile");
                ticket = arguments.getString("ticket");
            }
            // initView must run before observeViewModel, because every observer writes to views
            // found there.
            initView();
            observeViewModel();
            VerifyOldPhoneFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The three call arguments go in as an array, because the signature has more
            // parameters than makeJP's single-value overloads take.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, new Object[]{activity, phoneNumber, ticket});
            // Slot order fragment, view model, activity, phone number, ticket, join point matches
            // startPhoneVerifyAroundBody's parameters.
            aspect.aroundGetViewModel(new SendCodeAspect(new Object[]{this, viewModel, activity, phoneNumber, ticket, joinPoint}).linkClosureAndJoinPoint(4112));
            // The account service exists only after startPhoneVerify, so the first code is asked
            // for after it.
            requestCode();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The activity passed as context and the two argument strings go straight to the view model.
     */
    static final void startPhoneVerifyAroundBody(VerifyOldPhoneFragment fragment, VerifyOldPhoneFragmentViewModel viewModel, Context context,
            String phoneNumber, String ticket, JoinPoint joinPoint) {
        viewModel.startPhoneVerify(context, phoneNumber, ticket);
    }

    static final void requestSixDigitCodeAroundBody(VerifyOldPhoneFragment fragment, VerifyOldPhoneFragmentViewModel viewModel, JoinPoint joinPoint) {
        viewModel.requestSixDigitCode();
    }

    static final void verifyOldPhoneAroundBody(VerifyOldPhoneFragment fragment, VerifyOldPhoneFragmentViewModel viewModel, String code,
            String phoneNumber, JoinPoint joinPoint) {
        viewModel.verifyOldPhone(code, phoneNumber);
    }

    /**
     * The kept error is cleared first, so that after a new request the countdown text can take
     * errorView back. This method is used both on page open and on resend.
     */
    private void requestCode() throws Throwable {
        errorMessage = null;
        VerifyOldPhoneFragmentViewModel viewModel = getViewModel();
        JoinPoint joinPoint = Factory.makeJP(sendCodeJoinPoint, this, viewModel);
        // Slots are fragment, view model, join point, matching requestSixDigitCodeAroundBody's
        // parameters.
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new VerifyAspect(new Object[]{this, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
    }

    /**
     * Sends the typed code together with the stored phone number. The outcome comes back through
     * the observers set in observeViewModel, not through a return value.
     */
    private void verifyCode(String code) throws Throwable {
        VerifyOldPhoneFragmentViewModel viewModel = getViewModel();
        JoinPoint joinPoint = Factory.makeJP(verifyJoinPoint, this, viewModel, code, phoneNumber);
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new VerifyCodeAspect(new Object[]{this, viewModel, code, phoneNumber, joinPoint}).linkClosureAndJoinPoint(4112));
    }

    private void initView() {
        // Only the back button is shown; VerifyOldPhoneFragment$1 finishes the activity when it is
        // tapped.
        getToolBar().hideRightButton();
        getToolBar().showBackButton();
        getToolBar().setBackClickListener(new VerifyOldPhoneFragment$1(this));
        codeCells[0] = findView(R.id.code_cell_0);
        codeCells[1] = findView(R.id.code_cell_1);
        codeCells[2] = findView(R.id.code_cell_2);
        codeCells[3] = findView(R.id.code_cell_3);
        codeCells[4] = findView(R.id.code_cell_4);
        codeCells[5] = findView(R.id.code_cell_5);
        // codeInput is where text is actually typed, while the six cells only mirror it. It takes
        // focus so keystrokes go to it at once.
        codeInput = findView(R.id.code_input);
        resendButton = findView(R.id.resend_button);
        errorView = findView(R.id.error_msg_view);
        tipView = findView(R.id.verify_tip_view);
        resendButton.setOnClickListener(this);
        codeInput.addTextChangedListener(this);
        codeInput.requestFocus();
    }

    private void observeViewModel() {
        // Hint text from the view model is shown as it is.
        getViewModel().getHintText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String hint) {
                tipView.setText(hint);
            }
        });
        getViewModel().getCountdownText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String countdownText) {
                // While counting down the countdown replaces the resend button.
                if (!TextUtils.isEmpty(errorMessage)) {
                    return;
                }
                if (TextUtils.isEmpty(countdownText)) {
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(countdownText);
                }
            }
        });
        // The resend button is shown only when the value is exactly TRUE; both null and false hide
        // it.
        getViewModel().getCountdownFinished().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finished) {
                resendButton.setVisibility(Boolean.TRUE.equals(finished) ? View.VISIBLE : View.GONE);
            }
        });
        // Empty messages are ignored, so a shown error stays until requestCode clears errorMessage
        // and lets the countdown text return.
        getViewModel().getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (!TextUtils.isEmpty(message)) {
                    errorMessage = message;
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(message);
                }
            }
        });
        // Posted after a failed check: the typed code is cleared for another try.
        getViewModel().getCompleteEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Setting null text runs afterTextChanged with "", which empties all six cells; a
                // length of 0 sends no check.
                codeInput.setText(null);
            }
        });
        // Posted with the ticket of a passed check: the new phone is asked for next.
        getViewModel().getSuccessMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String verifiedTicket) {
                FragmentActivity activity = getActivity();
                // A detached fragment drops the success event.
                if (activity == null) {
                    return;
                }
                PhoneActionActivity.start(activity, "type_change_bind_phone", verifiedTicket, null);
                // Finishing after the start means pressing back from the new-phone screen does not
                // return to this check.
                activity.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new OnClickAspectTwo(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickAroundBody(VerifyOldPhoneFragment fragment, View v, JoinPoint joinPoint) throws Throwable {
        // Only the resend button is registered with this listener, so any other view is ignored.
        if (v == fragment.resendButton) {
            fragment.requestCode();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s == null ? "" : s.toString();
        // For example, the text "123" fills cells 0, 1 and 2 with 1, 2 and 3 and selects them,
        // while cells 3, 4 and 5 are cleared and unselected.
        for (int i = 0; i < codeCells.length; i++) {
            if (i < code.length()) {
                codeCells[i].setText(String.valueOf(code.charAt(i)));
                codeCells[i].setSelected(true);
            } else {
                codeCells[i].setText(null);
                codeCells[i].setSelected(false);
            }
        }
        // This is checked on every change, so deleting the last digit and typing another sends a
        // new check with the new six characters.
        if (code.length() == codeCells.length) {
            try {
                verifyCode(code);
            } catch (Throwable throwable) {
                // rethrow lets a checked Throwable from verifyCode leave this TextWatcher callback
                // unwrapped.
                throw rethrow(throwable);
            }
        }
    }

    /**
     * Generic type erasure lets any Throwable be thrown unwrapped here; the method never returns,
     * and its return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
