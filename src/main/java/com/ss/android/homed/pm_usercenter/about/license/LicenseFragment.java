/*
 * Shows the licence screen with three tappable rows (business licence, ICP and ICP record) and
 * opens the matching web page through LicenseFragmentViewModel. A tap enters onClick, which wraps
 * the handling in ViewDoubleClickInterceptAspect.aroundViewClick via LicenseClickClosure. If that
 * advice proceeds, onClickAdvice matches the view against the stored layouts. It then wraps the
 * view-model call in NotNullGetViewModelAspect.aroundGetViewModel through the row's closure, which
 * ends in an open...Advice method. The static join-point parts are built once at class
 * initialisation, and initViews must run before any click so the layout fields are set.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LicenseFragment extends LoadingFragment<LicenseFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static parts for the three view-model calls and for the onClick execution. onCoverClick sets
     * them once from the static block, and they are read each time a join point is made.
     */
    private static JoinPoint.StaticPart businessLicensePointcut;
    private static JoinPoint.StaticPart icpPointcut;
    private static JoinPoint.StaticPart icpRecordPointcut;
    private static JoinPoint.StaticPart onClickPointcut;
    /**
     * Row layouts assigned in initViews. onClickAdvice identifies the tapped row by reference
     * equality with these fields.
     */
    private LinearLayout businessLicenseLayout;
    private LinearLayout icpLayout;
    private LinearLayout icpRecordLayout;

    @Override
    public int getLayoutId() {
        return R.layout.user_center_fragment_license;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // A supported patch result skips both the base setup and initViews.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 50111).isSupported) {
            super.onActivityCreated(bundle);
            initViews();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50106).isSupported) {
            getToolBar().setTitle("相关许可证");
            getToolBar().applyDefaultStyle();
            this.businessLicenseLayout = (LinearLayout) findView(R.id.ll_license_business);
            this.icpLayout = (LinearLayout) findView(R.id.ll_license_icp);
            this.icpRecordLayout = (LinearLayout) findView(R.id.ll_license_icp_record);
            // The fragment itself listens to all three rows, so every tap goes through onClick and
            // its double-click advice.
            this.businessLicenseLayout.setOnClickListener(this);
            this.icpLayout.setOnClickListener(this);
            this.icpRecordLayout.setOnClickListener(this);
        }
    }

    // Prepares the AspectJ join point static parts used by the woven calls.
    private static void onCoverClick() {
        // Runs once from the static block, before any instance can handle a click. The signatures
        // describe the view-model open methods as method-call join points and onClick as a
        // method-execution join point.
        if (!PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50108).isSupported) {
            Factory factory = new Factory("LicenseFragment.java", LicenseFragment.class);
            businessLicensePointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openBusinessLicense", "com.ss.android.homed.pm_usercenter.about.license.LicenseFragmentViewModel", "android.content.Context", "context", "", "void"), 54);
            icpPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openIcp", "com.ss.android.homed.pm_usercenter.about.license.LicenseFragmentViewModel", "android.content.Context", "context", "", "void"), 56);
            icpRecordPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "openIcpRecord", "com.ss.android.homed.pm_usercenter.about.license.LicenseFragmentViewModel", "android.content.Context", "context", "", "void"), 58);
            onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.about.license.LicenseFragment", "android.view.View", "v", "", "void"), 53);
        }
    }

    /**
     * Receives the click once LicenseClickClosure proceeds. Each branch captures the view model
     * and host activity and makes a call join point from the matching static part. It then lets
     * aroundGetViewModel decide whether to proceed into the matching closure. A view that is none
     * of the three rows does nothing.
     */
    static final void onClickAdvice(LicenseFragment licenseFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (!PatchProxy.proxy(new Object[]{licenseFragment, view, joinPoint}, null, quickRedirect, true, 50107).isSupported) {
            if (licenseFragment.businessLicenseLayout == view) {
                // Fetched once so that the same instance goes into both the join point arguments
                // and the closure state.
                LicenseFragmentViewModel viewModel = licenseFragment.getViewModel();
                FragmentActivity activity = licenseFragment.getActivity();
                JoinPoint callJoinPoint = Factory.makeJP(businessLicensePointcut, licenseFragment, viewModel, activity);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                // The order here must match the casts in BusinessLicenseClosure.run: fragment,
                // view model, activity, join point.
                Object[] args = {licenseFragment, viewModel, activity, callJoinPoint};
                aspectOf.aroundGetViewModel(new BusinessLicenseClosure(args).linkClosureAndJoinPoint(4112));
            } else if (licenseFragment.icpLayout == view) {
                LicenseFragmentViewModel viewModel = licenseFragment.getViewModel();
                FragmentActivity activity = licenseFragment.getActivity();
                JoinPoint callJoinPoint = Factory.makeJP(icpPointcut, licenseFragment, viewModel, activity);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {licenseFragment, viewModel, activity, callJoinPoint};
                aspectOf.aroundGetViewModel(new IcpClosure(args).linkClosureAndJoinPoint(4112));
            } else if (licenseFragment.icpRecordLayout == view) {
                LicenseFragmentViewModel viewModel = licenseFragment.getViewModel();
                FragmentActivity activity = licenseFragment.getActivity();
                JoinPoint callJoinPoint = Factory.makeJP(icpRecordPointcut, licenseFragment, viewModel, activity);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {licenseFragment, viewModel, activity, callJoinPoint};
                aspectOf.aroundGetViewModel(new IcpRecordClosure(args).linkClosureAndJoinPoint(4112));
            }
        }
    }

    /**
     * Entry point for every row tap. Builds a method-execution join point with this fragment as
     * both this and target, then lets ViewDoubleClickInterceptAspect.aroundViewClick decide
     * whether LicenseClickClosure proceeds into onClickAdvice.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 50110).isSupported) {
                JoinPoint clickJoinPoint = Factory.makeJP(onClickPointcut, this, this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = {this, view, clickJoinPoint};
                aspectOf.aroundViewClick(new LicenseClickClosure(args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable th) {
            // onClick cannot declare Throwable, so any Throwable from the advice chain, checked or
            // not, is rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Final step for the business-licence row. The fragment and join point are passed through but
     * not used, and the call is skipped when a patch result is supported.
     */
    static final void openBusinessLicenseAdvice(LicenseFragment licenseFragment, LicenseFragmentViewModel licenseFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{licenseFragment, licenseFragmentViewModel, context, joinPoint}, null, quickRedirect, true, 50112).isSupported) {
            licenseFragmentViewModel.openBusinessLicense(context);
        }
    }

    /**
     * Final step for the ICP row, delegating to openIcp.
     */
    static final void openIcpAdvice(LicenseFragment licenseFragment, LicenseFragmentViewModel licenseFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{licenseFragment, licenseFragmentViewModel, context, joinPoint}, null, quickRedirect, true, 50109).isSupported) {
            licenseFragmentViewModel.openIcp(context);
        }
    }

    /**
     * Final step for the ICP record row, delegating to openIcpRecord.
     */
    static final void openIcpRecordAdvice(LicenseFragment licenseFragment, LicenseFragmentViewModel licenseFragmentViewModel, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{licenseFragment, licenseFragmentViewModel, context, joinPoint}, null, quickRedirect, true, 50113).isSupported) {
            licenseFragmentViewModel.openIcpRecord(context);
        }
    }

    static {
        // The static parts must exist before any click makes a join point, so they are built at
        // class initialisation.
        onCoverClick();
    }

    /**
     * The generic cast is unchecked under erasure, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
