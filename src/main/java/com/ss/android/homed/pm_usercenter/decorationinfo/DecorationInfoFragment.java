/*
 * Screen for viewing and editing the user's decoration information, built on LoadingFragment with
 * DecorationInfoViewModel4Fragment as its view model. onActivityCreated reads the arguments and
 * sets up the toolbar, the load-layout retry listener, the form view and the submit button. It
 * then subscribes to four view-model LiveData fields and finally hands the log params to the view
 * model. Calls from lifecycle hooks into the view model (start, page duration, first show, city
 * result) each go through NotNullGetViewModelAspect's around advice, with a closure and a join
 * point whose static parts are built at class load. The matching static callX methods hold the
 * direct view-model calls. The companion listener classes reach the view model through the access$
 * accessors and the public formView and submitView fields.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoFragment extends LoadingFragment<DecorationInfoViewModel4Fragment> {

    /**
     * When a PatchProxy.proxy call through this hook reports supported, the patched result
     * replaces the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindFormJoinPoint;
    private static JoinPoint.StaticPart stayTimeJoinPoint;
    private static JoinPoint.StaticPart entryJoinPoint;
    private static JoinPoint.StaticPart cityJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53573).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("DecorationInfoFragment.java", DecorationInfoFragment.class);
        // The signature is recorded as start(baseLogParams, allLogParams), while callStart's body
        // calls initLogParams with the same two values.
        startJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams:com.ss.android.homed.pi_basemodel.log.ILogParams", "baseLogParams:allLogParams", "", "void"), 65);
        // Describes bindDataHelper(boolean isShowTip, IDecorationFormView layout);
        // callBindDataHelper performs it as initDataHelper.
        bindFormJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("0", "bindDataHelper", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "boolean:com.ss.android.homed.pu_feed_card.decoration.view.form.IDecorationFormView", "isShowTip:layout", "", "void"), 98);
        // In the same way, sendStayTimeLog(long) maps to reportStayTime, sendEntryLog() to
        // reportEnterPage and updateCityData(ICity) to setCity in the callX bodies.
        stayTimeJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("0", "sendStayTimeLog", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "long", "stayTime", "", "void"), 136);
        entryJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("0", "sendEntryLog", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "", "", "", "void"), 142);
        cityJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("0", "updateCityData", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "com.ss.android.homed.pi_basemodel.location.ICity", "city", "", "void"), 153);
    }

    // Accessors used by the listener classes to reach the view model.
    static ViewModel access$1700(DecorationInfoFragment fragment) {
        // A supported PatchProxy result is returned in place of getViewModel(). The four accessors
        // below have the same shape and differ only in the id they pass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53589);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$1800(DecorationInfoFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53585);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2000(DecorationInfoFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53593);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2100(DecorationInfoFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53572);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2200(DecorationInfoFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53586);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Public so DecorationInfoFragment$2 can submit it. It stays null until setupViews runs, which
     * onDestroy allows for.
     */
    public DecorationFormView formView;
    /**
     * DecorationInfoFragment$2 compares clicked views against this one by identity.
     */
    public TextView submitView;
    /**
     * Raw "bundle_show_tip" argument. Only the exact string "1" turns the form tip on.
     */
    private String showTip;
    /**
     * Log params read from the arguments bundle, later passed to the view model as allLogParams.
     */
    private ILogParams logParams;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 53592).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);

            // The order matters: setupViews reads the showTip value that readArguments sets, and
            // observeViewModel's handlers use formView, which setupViews assigns.
            readArguments();
            setupViews();
            observeViewModel();

            // The current page is this page's name from getImageUrl, "page_my_deco_info"; the
            // previous page is whatever getDescription returns.
            ILogParams baseLogParams = LogParamsUtils.createEmptyLogParams().setCurPage(getImageUrl()).setPrePage(getDescription());
            DecorationInfoFragment decorationInfoFragment = this;
            DecorationInfoViewModel4Fragment viewModel = decorationInfoFragment.getViewModel();
            ILogParams allLogParams = this.logParams;
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, decorationInfoFragment, viewModel, baseLogParams, allLogParams);
            // Runs last, so the view model receives its log params only after the views and
            // observers exist.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentLogParamsInvoker(new Object[]{decorationInfoFragment, viewModel, baseLogParams, allLogParams, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callStart(DecorationInfoFragment _this, DecorationInfoViewModel4Fragment viewModel4Fragment, ILogParams baseLogParams, ILogParams allLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, baseLogParams, allLogParams, joinPoint}, null, quickRedirect, true, 53576).isSupported) {
            return;
        }
        // Direct body of the start step: both parameter sets go to initLogParams in the same
        // order.
        viewModel4Fragment.initLogParams(baseLogParams, allLogParams);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53580).isSupported) {
            return;
        }
        Bundle args = getArguments();
        logParams = LogParams.readFromBundle(args);
        // getString returns null when the key is absent, and the "1".equals check in setupViews
        // treats that as false.
        showTip = args.getString("bundle_show_tip");
    }

    private void setupToolBar() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53594).isSupported) {
            return;
        }
        getToolBar().applyDefaultStyle();
        // Fixed toolbar title meaning "My decoration info".
        getToolBar().setTitle("我的装修信息");
        getToolBar().setShadowVisibility(View.GONE);
    }

    private void setupViews() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53583).isSupported) {
            return;
        }
        setupToolBar();
        // A retry tap on the empty or error state triggers a view-model refresh through
        // DecorationInfoFragment$1.
        getLoadLayout().setOnRefreshListener(new DecorationInfoFragment$1(this));
        this.formView = (DecorationFormView) findView(R.id.decoration_info);

        DecorationInfoViewModel4Fragment viewModel = getViewModel();
        // For example, "1" gives true, while null, "0" and "true" all give false.
        boolean isShowTip = "1".equals(showTip);
        DecorationFormView decorationFormView = this.formView;
        JoinPoint joinPoint = Factory.makeJP(bindFormJoinPoint, this, viewModel, Conversions.booleanObject(isShowTip), decorationFormView);
        // The view model's data helper is bound to the form before bindItems runs.
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentFormInvoker(new Object[]{this, viewModel, Conversions.booleanObject(isShowTip), decorationFormView, joinPoint}).linkClosureAndJoinPoint(4112));

        // formListener is a field initialiser, so it was created at construction and is already
        // set when bindItems receives it. The 0 is passed through as is.
        this.formView.bindItems(0, formListener);

        this.submitView = (TextView) findView(R.id.tv_submission);
        // clickListener, also a field initialiser, exists before this point for the same reason.
        this.submitView.setOnClickListener(clickListener);
    }

    static final void callBindDataHelper(DecorationInfoFragment _this, DecorationInfoViewModel4Fragment viewModel4Fragment, boolean isShowTip, DecorationFormView decorationFormView, JoinPoint joinPoint) {
        // The boolean is boxed as a Byte, 1 or 0, for PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, new Byte(isShowTip ? (byte) 1 : (byte) 0), decorationFormView, joinPoint}, null, quickRedirect, true, 53588).isSupported) {
            return;
        }
        viewModel4Fragment.initDataHelper(isShowTip, decorationFormView);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53571).isSupported) {
            return;
        }
        // Any value emitted on saveSuccess, true or false, sets RESULT_OK (-1) and finishes the
        // activity; the value itself is not checked.
        getViewModel().saveSuccess.observe(this, success -> finishWithResult(success));
        // These three LiveData fields carry no payload. Each emission in turn redraws the city
        // item, refreshes the whole form, or updates the form's items.
        getViewModel().cityChanged.observe(this, aVoid -> showCityPicker(aVoid));
        getViewModel().dataLoaded.observe(this, aVoid -> refreshForm(aVoid));
        getViewModel().detailLoaded.observe(this, aVoid -> clearForm(aVoid));
    }

    private void finishWithResult(Boolean success) {
        if (PatchProxy.proxy(new Object[]{success}, this, quickRedirect, false, 53574).isSupported) {
            return;
        }
        // The null check covers the fragment having been detached by the time the save result
        // arrives.
        if (getActivity() != null) {
            getActivity().setResult(-1);
            getActivity().finish();
        }
    }

    private void showCityPicker(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53578).isSupported) {
            return;
        }
        // Redraws only the item keyed "type_house_city", not the whole form.
        formView.refreshItem("type_house_city");
    }

    private void refreshForm(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53577).isSupported) {
            return;
        }
        // Redraws the entire form after the view model signals that its data has loaded.
        formView.refresh();
    }

    private void clearForm(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53575).isSupported) {
            return;
        }
        formView.updateItems();
    }

    /**
     * Created once per fragment instance at construction; setupViews attaches it to submitView.
     */
    private final View.OnClickListener clickListener = new DecorationInfoFragment$2(this);

    private final DecorationFormCallback formListener = new DecorationInfoFragment$3(this);

    @Override
    public void onPageDuration(long duration) {
        try {
            if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 53581).isSupported) {
                return;
            }
            // The base class sees the duration before it is forwarded to the view model.
            super.onPageDuration(duration);

            DecorationInfoFragment decorationInfoFragment = this;
            DecorationInfoViewModel4Fragment viewModel = decorationInfoFragment.getViewModel();

            JoinPoint joinPoint = Factory.makeJP(stayTimeJoinPoint, decorationInfoFragment, viewModel, Conversions.longObject(duration));
            // The duration is boxed with Conversions.longObject both for the join point and as a
            // closure argument.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentLogInvoker(new Object[]{decorationInfoFragment, viewModel, Conversions.longObject(duration), joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callSendStayTime(DecorationInfoFragment _this, DecorationInfoViewModel4Fragment viewModel4Fragment, long stayTime, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, new Long(stayTime), joinPoint}, null, quickRedirect, true, 53579).isSupported) {
            return;
        }
        // Forwards the page duration unchanged to reportStayTime.
        viewModel4Fragment.reportStayTime(stayTime);
    }

    @Override
    public void onFirstShow() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53582).isSupported) {
                return;
            }
            // Base first-show handling runs before the entry report is sent.
            super.onFirstShow();

            DecorationInfoFragment decorationInfoFragment = this;
            DecorationInfoViewModel4Fragment viewModel = decorationInfoFragment.getViewModel();

            JoinPoint joinPoint = Factory.makeJP(entryJoinPoint, decorationInfoFragment, viewModel);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentRefreshInvoker(new Object[]{decorationInfoFragment, viewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callSendEntry(DecorationInfoFragment _this, DecorationInfoViewModel4Fragment viewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, joinPoint}, null, quickRedirect, true, 53587).isSupported) {
            return;
        }
        // Entry report for the page, sent once per first show.
        viewModel4Fragment.reportEnterPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 53590).isSupported) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 0 together with result code 10006 and a non-null Intent is handled
            // here; every other result reaches only the base class.
            if (requestCode == 0
                    && resultCode == 10006
                    && data != null) {
                Object result = data.getSerializableExtra("extra_select_city_result");
                // The instanceof check also rejects a missing extra, so setCity never receives
                // null from this path.
                if (result instanceof ICity) {

                    DecorationInfoFragment decorationInfoFragment = this;
                    DecorationInfoViewModel4Fragment viewModel = decorationInfoFragment.getViewModel();
                    ICity iCity = (ICity) result;

                    JoinPoint joinPoint = Factory.makeJP(cityJoinPoint, decorationInfoFragment, viewModel, iCity);
                    NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DecorationInfoFragmentAdvice(new Object[]{decorationInfoFragment, viewModel, iCity, joinPoint}).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callUpdateCity(DecorationInfoFragment _this, DecorationInfoViewModel4Fragment viewModel4Fragment, ICity result, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, result, joinPoint}, null, quickRedirect, true, 53584).isSupported) {
            return;
        }
        // Stores the picked city in the view model; the city comes from the activity result above.
        viewModel4Fragment.setCity(result);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53591).isSupported) {
            return;
        }
        super.onDestroy();
        // formView is still null if setupViews never ran, so release is skipped in that case.
        if (formView != null) {
            formView.release();
        }
    }

    @Override
    public String getImageUrl() {
        // Page name, also used as the current page in the log params built in onActivityCreated.
        return "page_my_deco_info";
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Raw layout resource id. It must name a layout containing R.id.decoration_info and
        // R.id.tv_submission, which setupViews looks up.
        return 2131493267;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
