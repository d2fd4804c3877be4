/*
 * Shows the first cancel-account page: an agreement checkbox, agreement text with a clickable
 * link, and a submit button. onActivityCreated reads log params, binds views and builds the text
 * in that order, because initAgreementText writes into the TextView that initViews finds. A submit
 * tap goes through the double-click aspect to FragmentClickClosure and aspectOnClick. With the box
 * checked and a CancelAccountActivity host, the nextStep call then goes through
 * NotNullGetViewModelAspect to FragmentStartClosure and aspectStart, which has the view model move
 * the activity to its verify step.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelAccountPageFragment extends LoadingFragment<CancelAccountPageFragmentViewModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    private TextView submitButton;
    /**
     * Read from the fragment arguments; stays null when no arguments were passed.
     */
    private ILogParams logParams;

    static {
        initJoinPointFactory();
    }

    /**
     * Builds the static parts for the nextStep call and the onClick execution, and every click
     * reads both. The two fields are declared below without initializers, so the values set here
     * during class loading are not overwritten.
     */
    private static void initJoinPointFactory() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50302).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelAccountPageFragment.java", CancelAccountPageFragment.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "nextStep", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountPageFragmentViewModel", "android.content.Context", "context", "", "void"), 115);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountPageFragment", "android.view.View", "", "", "void"), 110);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 50307).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        readLogParams();
        initViews();
        initAgreementText();
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50299).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50301).isSupported) {
            return;
        }
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().setTitle("");
        getToolBar().showBackButton();
        // The views come from the layout that getLayoutId names.
        this.agreeCheckBox = (CheckBox) findView(2131296525);
        this.agreementText = (TextView) findView(2131298357);
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.submitButton = (TextView) findView(2131298697);
        // Starting state: the box is unchecked and the submit button is selected. onCheckedChanged
        // then keeps selected as the inverse of checked.
        this.agreeCheckBox.setChecked(false);
        this.submitButton.setSelected(true);
        // The listener is attached after setChecked(false), so that initial call does not reach
        // onCheckedChanged.
        this.agreeCheckBox.setOnCheckedChangeListener(this);
        this.submitButton.setOnClickListener(this);
    }

    private void initAgreementText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50303).isSupported) {
            return;
        }
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        spannableBuilder.append("我已阅读并同意");
        // The clickable span gets size 12, a color resource and an AgreementClickListener bound to
        // this fragment; tapping it leads to the activity's logout page.
        SpanUtils.appendClickableStyledText(spannableBuilder, "", 12, androidx.core.content.ContextCompat.getColor(getContext(), 2131099732), false, new AgreementClickListener(this));
        this.agreementText.setText(spannableBuilder);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        return "page_cancel_account";
    }

    @Override
    public int getLayoutId() {
        return 2131493246;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50304).isSupported) {
            return;
        }
        if (compoundButton == this.agreeCheckBox) {
            // Checking the box gives selected false, and unchecking gives true.
            this.submitButton.setSelected(!isChecked);
        }
    }

    /**
     * Static part for the onClick execution, set in initJoinPointFactory.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    // Woven body of onClick, run through the double-click aspect
    static final void aspectOnClick(CancelAccountPageFragment cancelAccountPageFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{cancelAccountPageFragment, view, joinPoint}, null, changeQuickRedirect, true, 50306).isSupported) {
            return;
        }
        // Taps on any other view are ignored. With the box unchecked, a toast is shown and nothing
        // else happens.
        if (view == cancelAccountPageFragment.submitButton) {
            if (!cancelAccountPageFragment.agreeCheckBox.isChecked()) {
                Toast.makeText(cancelAccountPageFragment.getActivity(), "尚未同意注销须知", 0).show();
            } else if (cancelAccountPageFragment.getActivity() instanceof CancelAccountActivity) {
                CancelAccountPageFragmentViewModel viewModel = cancelAccountPageFragment.getViewModel();
                FragmentActivity activity = cancelAccountPageFragment.getActivity();
                // The call join point has the fragment as this, the view model as target and the
                // activity as its argument.
                JoinPoint callJoinPoint = Factory.makeJP(startJoinPoint, cancelAccountPageFragment, viewModel, activity);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                // The slot order must match the casts in FragmentStartClosure.run.
                Object[] args = {cancelAccountPageFragment, viewModel, activity, callJoinPoint};
                aspect.aroundGetViewModel(new FragmentStartClosure(args).linkClosureAndJoinPoint(4112));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50305).isSupported) return;
            // onClick only wraps aspectOnClick in a closure, so the double-click aspect decides
            // whether it runs. Any Throwable from the aspect leaves through rethrow, unchecked.
            JoinPoint currentJoinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, currentJoinPoint};
            aspect.aroundViewClick(new FragmentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static part for the nextStep call, set in initJoinPointFactory.
     */
    private static JoinPoint.StaticPart startJoinPoint;

    // Woven call to nextStep, run through the call intercept aspect
    static final void aspectStart(CancelAccountPageFragment cancelAccountPageFragment, CancelAccountPageFragmentViewModel cancelAccountPageFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{cancelAccountPageFragment, cancelAccountPageFragmentViewModel, context, joinPoint}, null, changeQuickRedirect, true, 50308).isSupported) {
            return;
        }
        // The activity arrives here as a Context, and nextStep acts only when it is a
        // CancelAccountActivity.
        cancelAccountPageFragmentViewModel.nextStep(context);
    }


    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50300).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reports page entry on first show, with this page's description and the string returned
        // by getImageUrl.
        UserCenterLogHelper.reportEnterPage(getDescription(), getImageUrl(), "be_null", getImpressionHelper());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked Throwable can leave the caller without a throws
        // clause. The RuntimeException return type is never produced; it only lets call sites
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
