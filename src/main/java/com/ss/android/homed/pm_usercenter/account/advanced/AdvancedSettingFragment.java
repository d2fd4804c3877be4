/*
 * Shows the cancel-account entry and hands its work to AdvancedSettingFragmentViewModel through
 * AspectJ around advice. onActivityCreated reads log parameters from the arguments. It then routes
 * viewModel.start(activity, logParams) through NotNullGetViewModelAspect using StartClosure, and
 * finally binds the click listener. A click passes through ViewDoubleClickInterceptAspect via
 * ClickClosure to handleCancelClick, which routes viewModel.clickCancelAccount through
 * NotNullGetViewModelAspect via CancelAccountClosure. The static join point descriptions are built
 * once in the static initializer and reused for each call.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdvancedSettingFragment extends LoadingFragment<AdvancedSettingFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once by initJoinPointParts and shared by all instances; each call wraps one of them in
     * a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart startPart;
    private static JoinPoint.StaticPart clickCancelAccountPart;
    private static JoinPoint.StaticPart onClickPart;

    private LinearLayout cancelAccountLayout;
    private  ILogParams logParams;

    static {
        initJoinPointParts();
    }

    // Static join point descriptions of the intercepted calls
    private static void initJoinPointParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 50243).isSupported) {
            return;
        }
        Factory factory = new Factory("AdvancedSettingFragment.java", AdvancedSettingFragment.class);
        startPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start",
                "com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingFragmentViewModel",
                "android.content.Context:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:logParams", "",
                "void"), 32);
        clickCancelAccountPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "clickCancelAccount",
                "com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingFragmentViewModel", "", "", "",
                "void"), 54);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingFragment",
                "android.view.View", "v", "", "void"), 53);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 50246).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Fills logParams from the arguments; it must come before logParams is read below, or
            // the view model receives a stale or null value.
            onRefresh2();
            AdvancedSettingFragmentViewModel viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            ILogParams params = logParams;
            // start is not called directly. Its arguments and a JoinPoint are packed into a
            // StartClosure and handed to the around advice, and start runs only when that advice
            // runs the closure, which calls invokeStart.
            JoinPoint joinPoint = Factory.makeJP(startPart, this, viewModel, activity, params);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The array order must match the casts in StartClosure.run: fragment, view model,
            // context, params, join point.
            Object[] state = {this, viewModel, activity, params, joinPoint};
            aspect.aroundGetViewModel(new StartClosure(state).linkClosureAndJoinPoint(4112));
            onCoverClick();
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable, checked ones included, leave this method unchanged even
            // though the method declares none.
            throw rethrow$(throwable);
        }
    }

    static final void invokeStart(AdvancedSettingFragment fragment, AdvancedSettingFragmentViewModel viewModel, Context context,
            ILogParams params, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, params, joinPoint}, null, quickRedirect, true, 50244).isSupported) {
            return;
        }
        // Called from StartClosure.run; stores the activity and log parameters in the view model
        // for the later cancel request.
        viewModel.start(context, params);
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 50240).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments logParams keeps its current value, null on a first run, and that value
        // is what the view model receives.
        if (bundle != null){
            logParams = LogParams.readFromBundle(bundle);
        }
    }

    // 绑定点击事件
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 50242).isSupported) {
            return;
        }

        cancelAccountLayout = (LinearLayout) findView(R.id.cancel_account_layout);
        // The fragment itself is the listener, so taps on the layout reach onClick.
        cancelAccountLayout.setOnClickListener(this);

    }

    static final void handleCancelClick(AdvancedSettingFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, quickRedirect, true, 50247).isSupported) {
            return;
        }

        // Only a tap on cancelAccountLayout starts the cancel request; a click on any other view
        // does nothing here.
        if (view == fragment.cancelAccountLayout){
            AdvancedSettingFragmentViewModel viewModel = fragment.getViewModel();
            JoinPoint callJoinPoint = Factory.makeJP(clickCancelAccountPart, fragment, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {fragment, viewModel, callJoinPoint};
            // Same pattern as the start call. clickCancelAccount runs only if the around advice
            // runs CancelAccountClosure, whose expected order of fragment, view model and join
            // point matches this array.
            aspect.aroundGetViewModel(new CancelAccountClosure(state).linkClosureAndJoinPoint(4112));
        }

    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 50245).isSupported) {
                return;
            }
            // The fragment is both the executing object and the target of this method-execution
            // join point. The click body lives in handleCancelClick, which runs through
            // ClickClosure once the double-click advice runs the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void invokeCancelAccount(AdvancedSettingFragment fragment, AdvancedSettingFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, quickRedirect, true, 50241).isSupported) {
            return;
        }
        viewModel.clickCancelAccount();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T makes Java treat the throw as unchecked, while the declared
        // RuntimeException return type lets callers write throw rethrow$(e). The method never
        // returns normally.
        throw (T) thrown;
    }
}
