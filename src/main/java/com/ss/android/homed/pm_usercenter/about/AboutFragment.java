/*
 * Shows the about page's rows and sends each tap to the matching page. onClick wraps the tap in an
 * AspectJ join point and hands it to the double-click aspect, which leads to onClickAdvice; that
 * method matches the view against the stored rows by identity. Five rows then go through the
 * not-null view-model aspect into the matching open*Advice method, which calls the view model with
 * the activity as context. The license row starts LicenseActivity directly. The static join-point
 * parts are built once at class load and describe these calls to the aspects.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.about.license.LicenseActivity;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Lists the agreement and policy pages plus the licenses; clicks pass through the double-click
 * aspect, then each view-model call through the not-null view-model aspect, with the closures of
 * this package holding the real calls.
 */
public class AboutFragment extends LoadingFragment<AboutViewModel4Fragment> implements View.OnClickListener {
    /**
     * Static join-point parts, built once in initPointcuts and shared by all instances. Each
     * makeJP call pairs one with the current target and arguments.
     */
    private static JoinPoint.StaticPart userProtocolPointcut;
    private static JoinPoint.StaticPart privacyPolicyPointcut;
    private static JoinPoint.StaticPart personalMessagePointcut;
    private static JoinPoint.StaticPart thirdPartySdkPointcut;
    private static JoinPoint.StaticPart applyAndUsePointcut;
    private static JoinPoint.StaticPart onClickPointcut;

    /**
     * Row views set in initViews. onClickAdvice compares the clicked view against them with ==, so
     * a view that is not one of these rows does nothing.
     */
    private LinearLayout userProtocolLayout;
    private LinearLayout privacyPolicyLayout;
    private LinearLayout personalMessageLayout;
    private LinearLayout thirdPartySdkLayout;
    private LinearLayout applyAndUseLayout;
    private LinearLayout licenseLayout;

    static {
        // Runs at class load, before any onClick or onClickAdvice can need the pointcuts.
        initPointcuts();
    }

    private static void initPointcuts() {
        // The file name and class given here become the source location recorded in each static
        // part.
        Factory factory = new Factory("AboutFragment.java", AboutFragment.class);
        String vm = "com.ss.android.homed.pm_usercenter.about.AboutViewModel4Fragment";
        // Each signature names one public AboutViewModel4Fragment method that takes a Context and
        // returns void. These match the calls that the open*Advice methods make.
        userProtocolPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openUserProtocol", vm, "android.content.Context", "context", "", "void"), 0);
        privacyPolicyPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openPrivacyPolicy", vm, "android.content.Context", "context", "", "void"), 0);
        personalMessagePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openPersonalMessageCollect", vm, "android.content.Context", "context", "", "void"), 0);
        thirdPartySdkPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openThirdPartySdkList", vm, "android.content.Context", "context", "", "void"), 0);
        applyAndUsePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openApplyAndUse", vm, "android.content.Context", "context", "", "void"), 0);
        // This is method-execution because it describes the running of onClick itself, while the
        // five above describe calls into the view model.
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.about.AboutFragment", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_fragment_about;
    }

    /**
     * initViews calls getToolBar(), which relies on this answer being true.
     */
    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Wiring happens after the base call, when the fragment's view already exists, so each
        // findView below can find its row.
        initViews();
    }

    private void initViews() {
        getToolBar().setTitle("关于我们");
        getToolBar().applyDefaultStyle();
        userProtocolLayout = (LinearLayout) findView(R.id.ll_about_user_protocol);
        privacyPolicyLayout = (LinearLayout) findView(R.id.ll_about_privacy_policy);
        personalMessageLayout = (LinearLayout) findView(R.id.ll_about_personal_message);
        thirdPartySdkLayout = (LinearLayout) findView(R.id.ll_about_third_party_sdk);
        applyAndUseLayout = (LinearLayout) findView(R.id.ll_about_apply_and_use);
        licenseLayout = (LinearLayout) findView(R.id.ll_about_license);
        // All six rows share this fragment as their listener, so onClickAdvice has to tell them
        // apart.
        userProtocolLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        personalMessageLayout.setOnClickListener(this);
        thirdPartySdkLayout.setOnClickListener(this);
        applyAndUseLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point carries this fragment as both this and target, plus the clicked view
            // as the one argument of onClickPointcut's signature.
            JoinPoint clickJoinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            // The slot order fragment, view, join point matches the parameters of onClickAdvice.
            Object[] args = {this, view, clickJoinPoint};
            // A repeated tap may be dropped by the aspect, so onClickAdvice does not run for it.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new AboutClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrowUnchecked lets a checked Throwable from the aspect leave onClick unwrapped,
            // even though onClick declares no checked exceptions.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Picks the page for the clicked row; any other view does nothing.
     */
    static final void onClickAdvice(AboutFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        // The view model and activity are read once per click and passed along. The activity is
        // null once the fragment is detached, and it reaches the view model as the context.
        AboutViewModel4Fragment viewModel = fragment.getViewModel();
        FragmentActivity activity = fragment.getActivity();
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        if (view == fragment.userProtocolLayout) {
            // Slots are fragment, view model, activity, then a join point whose target is the view
            // model and whose argument is the activity. This matches openUserProtocolAdvice's
            // parameters, and the four branches below follow the same pattern.
            Object[] args = {fragment, viewModel, activity, Factory.makeJP(userProtocolPointcut, fragment, viewModel, activity)};
            aspect.aroundGetViewModel(new UserProtocolClosure(args).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.privacyPolicyLayout) {
            Object[] args = {fragment, viewModel, activity, Factory.makeJP(privacyPolicyPointcut, fragment, viewModel, activity)};
            aspect.aroundGetViewModel(new PrivacyPolicyClosure(args).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.personalMessageLayout) {
            Object[] args = {fragment, viewModel, activity, Factory.makeJP(personalMessagePointcut, fragment, viewModel, activity)};
            aspect.aroundGetViewModel(new PersonalMessageClosure(args).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.thirdPartySdkLayout) {
            Object[] args = {fragment, viewModel, activity, Factory.makeJP(thirdPartySdkPointcut, fragment, viewModel, activity)};
            aspect.aroundGetViewModel(new ThirdPartySdkClosure(args).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.applyAndUseLayout) {
            Object[] args = {fragment, viewModel, activity, Factory.makeJP(applyAndUsePointcut, fragment, viewModel, activity)};
            aspect.aroundGetViewModel(new ApplyAndUseClosure(args).linkClosureAndJoinPoint(4112));
        } else if (view == fragment.licenseLayout && activity != null) {
            LicenseActivity.start(activity);
        }
    }

    static final void openUserProtocolAdvice(AboutFragment fragment, AboutViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        // Forwards the context to the view model's openUserProtocol. The four methods below do the
        // same for their own pages.
        viewModel.openUserProtocol(context);
    }

    static final void openPrivacyPolicyAdvice(AboutFragment fragment, AboutViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        viewModel.openPrivacyPolicy(context);
    }

    static final void openPersonalMessageCollectAdvice(AboutFragment fragment, AboutViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        viewModel.openPersonalMessageCollect(context);
    }

    static final void openThirdPartySdkListAdvice(AboutFragment fragment, AboutViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        viewModel.openThirdPartySdkList(context);
    }

    static final void openApplyAndUseAdvice(AboutFragment fragment, AboutViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        viewModel.openApplyAndUse(context);
    }

    /**
     * Thanks to generic type erasure, any Throwable, checked or not, is thrown unwrapped from
     * here. The method never returns; its RuntimeException return type only lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
