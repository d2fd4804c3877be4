/*
 * Screen that shows and edits the user's decoration info form, then returns a result to its
 * activity once a submission succeeds. onActivityCreated fixes the setup order: read the
 * arguments, build the toolbar, form and submit button, observe the view model's LiveData, then
 * hand log params to the view model. Each call into the view model goes through an AspectJ call
 * join point and a closure passed to NotNullGetViewModelAspect, and the matching static ...Advice
 * method makes the real call. Three listener objects, for retry, submit click and form events,
 * call back into this fragment's formView, submitView and static view-model accessors. LiveData
 * events from the view model drive finishing the activity and redrawing the form.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.app.Activity;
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

import java.io.Serializable;

/**
 * @description 装修信息页面
 */

public class DecorationInfoV2Fragment extends LoadingFragment<DecorationInfoV2ViewModel4Fragment> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join-point descriptions for the five view-model calls this fragment makes, all filled
     * once by initJoinPoints.
     */
    private static JoinPoint.StaticPart setupLogParamsPoint;
    private static JoinPoint.StaticPart createDataHelperPoint;
    private static JoinPoint.StaticPart stayTimePoint;
    private static JoinPoint.StaticPart enterPagePoint;
    private static JoinPoint.StaticPart applyCityPoint;

    /**
     * 装修信息表单
     */
    public DecorationFormView formView;

    /**
     * 提交按钮
     */
    public TextView submitView;

    /**
     * Log params read from the fragment arguments; null if the fragment has no arguments.
     */
    private ILogParams logParams;
    /**
     * Raw argument string; only the exact value "1" turns on the form tip.
     */
    private String showTip;
    /**
     * Query string taken from the arguments and returned unchanged in the result intent after a
     * successful submit.
     */
    private String queryString;

    static {
        // Must run before any lifecycle callback reads the static join-point parts.
        initJoinPoints();
    }

    /**
     * 初始化切面织入点的静态信息
     */
    private static void initJoinPoints() {
        // A registered patch may replace this setup; otherwise all five static parts are built
        // below.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53669).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoV2Fragment.java", DecorationInfoV2Fragment.class);
        // The signature names two log-param parameters, baseLogParams and allLogParams, matching
        // the two-argument setup call made in setupLogParamsAdvice.
        setupLogParamsPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start",
                "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.log.ILogParams:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "baseLogParams:allLogParams", "", "void"), 72);
        createDataHelperPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "bindDataHelper",
                "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment",
                "boolean:com.ss.android.homed.pu_feed_card.decoration.view.form.IDecorationFormView",
                "isShowTip:layout", "", "void"), 102);
        stayTimePoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendStayTimeLog",
                "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "long",
                "stayTime", "", "void"), 143);
        enterPagePoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendEntryLog",
                "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "", "", "",
                "void"), 149);
        applyCityPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "updateCityData",
                "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.location.ICity", "city", "", "void"), 159);
    }

    /**
     * Static accessors that let the listener objects reach this fragment's view model; each
     * returns the patch's result when a patch handles the call, and otherwise getViewModel().
     */
    static ViewModel getViewModelForEmptyRetry(DecorationInfoV2Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53678);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel getViewModelForErrorRetry(DecorationInfoV2Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53685);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel getViewModelForCheckData(DecorationInfoV2Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53679);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel getViewModelForSubmit(DecorationInfoV2Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53674);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel getViewModelForCityClick(DecorationInfoV2Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 53690);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * The order matters: onRefresh fills showTip and logParams before onCoverClick and the log
     * setup read them, and onCoverClick sets formView before observeViewModel registers the
     * observers that use it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 53689).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            onRefresh();
            onCoverClick();
            observeViewModel();
            // The current page is set to getImageUrl(), which returns "page_helper_deco_info", and
            // the previous page to getDescription().
            ILogParams params = LogParamsUtils.createEmptyLogParams().setCurPage(getImageUrl()).setPrePage(getDescription());
            DecorationInfoV2ViewModel4Fragment viewModel = getViewModel();
            // logParams is null here when the fragment was created without arguments, and that
            // null is passed on to the view model.
            ILogParams baseLogParams = logParams;
            JoinPoint joinPoint = Factory.makeJP(setupLogParamsPoint, this, viewModel, params, baseLogParams);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, params, baseLogParams, joinPoint};
            aspect.aroundGetViewModel(new DecorationInfoV2FragmentLogParamsProxy(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body that passes the new page params and the argument log params to setupLogParams.
     */
    static final void setupLogParamsAdvice(DecorationInfoV2Fragment fragment, DecorationInfoV2ViewModel4Fragment viewModel,
            ILogParams params, ILogParams baseLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, params, baseLogParams, joinPoint}, null, quickRedirect, true, 53680).isSupported) {
            return;
        }
        viewModel.setupLogParams(params, baseLogParams);
    }

    /**
     * 读取页面参数
     */
    private void onRefresh(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53681).isSupported) {
            return;
        }
        // Without arguments, logParams, showTip and queryString all stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            logParams = LogParams.readFromBundle(bundle);
            showTip = bundle.getString("bundle_show_tip");
            queryString = bundle.getString("bundle_query_string");
        }
    }

    /**
     * 初始化标题栏、表单和提交按钮
     */
    private void onCoverClick() throws Throwable {
        // Sets up the toolbar, retry listener, form and submit button; it depends on showTip
        // already having been read by onRefresh.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53684).isSupported) {
            return;
        }
        getToolBar().applyDefaultStyle();
        getToolBar().setTitle("我的装修信息");
        getToolBar().setShadowVisibility(View.GONE);
        // Retry from either the empty or the error state reloads the view model through the
        // listener in DecorationInfoV2Fragment$1.
        getLoadLayout().setOnRefreshListener(new DecorationInfoV2Fragment$1(this));
        formView = (DecorationFormView) findView(R.id.decoration_form);
        DecorationInfoV2ViewModel4Fragment viewModel = getViewModel();
        // Example: showTip "1" gives true, while "0", "true" or a null value give false.
        boolean isShowTip = "1".equals(showTip);
        DecorationFormView layout = formView;
        // The boolean is boxed because join-point arguments are Objects.
        JoinPoint joinPoint = Factory.makeJP(createDataHelperPoint, this, viewModel, Conversions.booleanObject(isShowTip), layout);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {this, viewModel, Conversions.booleanObject(isShowTip), layout, joinPoint};
        aspect.aroundGetViewModel(new DecorationInfoV2FragmentFormProxy(args).linkClosureAndJoinPoint(4112));
        // Items are bound only after the data helper has been attached to the form. formListener
        // is a field initialised when the fragment is constructed, so it is already set here.
        formView.bindItems(0, formListener);
        submitView = (TextView) findView(R.id.tv_remark_submit);
        // clickListener submits the form only when the clicked view equals submitView, which was
        // just assigned.
        submitView.setOnClickListener(clickListener);
    }

    /**
     * Advice body that creates the view model's data helper for this form, with or without the
     * tip.
     */
    static final void createDataHelperAdvice(DecorationInfoV2Fragment fragment, DecorationInfoV2ViewModel4Fragment viewModel,
            boolean isShowTip, DecorationFormView layout, JoinPoint joinPoint) {
        // The boolean is passed to the patch check as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Byte(isShowTip ? (byte) 1 : (byte) 0), layout, joinPoint}, null,
                quickRedirect, true, 53672).isSupported) {
            return;
        }
        viewModel.createDataHelper(isShowTip, layout);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId(){
        // Layout resource used for this fragment's view; findView looks up the form and submit
        // button inside it.
        return 2131493268;
    }

    /**
     * 观察
     */
    private void observeViewModel(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53668).isSupported) {
            return;
        }
        // All four observers are bound to this fragment's lifecycle, and each one uses formView or
        // the activity, which exist once setup has run.
        getViewModel().submitSuccess.observe(this, this::finishWithResult);
        getViewModel().cityUpdated.observe(this, this::onOpenCityPage);
        getViewModel().metaLoaded.observe(this, this::refreshForm);
        getViewModel().detailLoaded.observe(this, this::onFormLoaded);
    }

    /**
     * 提交成功后，finish界面
     * @param aVoid
     */
    private void finishWithResult(Boolean aVoid){
        // The Boolean value delivered by submitSuccess is not read; any emission finishes the
        // screen.
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53673).isSupported) {
            return;
        }
        // Nothing happens when the fragment is detached, so no result is set.
        if(getActivity() != null){
            Intent intent = new Intent();
            // queryString may be null, in which case the extra is put with a null value.
            intent.putExtra("query_string",queryString);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * 城市更新后刷新城市选项
     * @param aVoid
     */
    private void onOpenCityPage(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53677).isSupported) {
            return;
        }
        // Only the city item is redrawn after the city changes, not the whole form.
        formView.refreshItem("type_house_city");
    }

    private void refreshForm(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53676).isSupported) {
            return;
        }
        // Redraws the whole form when the view model's metaLoaded emits.
        formView.refresh();
    }

    private void onFormLoaded(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, quickRedirect, false, 53675).isSupported) {
            return;
        }
        // Updates the form items when the detail data has loaded.
        formView.updateItems();
    }

    /**
     * Forwards the measured page duration to the view model's stay-time logging after the base
     * class has handled it.
     */
    @Override
    public void onPageDuration(long durationMillis) {
        try {
            if (PatchProxy.proxy(new Object[]{new Long(durationMillis)}, this, quickRedirect, false, 53682).isSupported) {
                return;
            }
            super.onPageDuration(durationMillis);
            DecorationInfoV2ViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(stayTimePoint, this, viewModel, Conversions.longObject(durationMillis));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.longObject(durationMillis), joinPoint};
            aspect.aroundGetViewModel(new DecorationInfoV2FragmentBoolProxy(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body; the duration in milliseconds is passed unchanged to logStayTime.
     */
    static final void logStayTimeAdvice(DecorationInfoV2Fragment fragment, DecorationInfoV2ViewModel4Fragment viewModel,
            long durationMillis, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Long(durationMillis), joinPoint}, null, quickRedirect, true, 53688).isSupported) {
            return;
        }
        viewModel.logStayTime(durationMillis);
    }

    @Override
    public void onFirstShow() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53683).isSupported) {
                return;
            }
            // The base class runs first, then the entry event is logged through the view model.
            super.onFirstShow();
            DecorationInfoV2ViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(enterPagePoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DecorationInfoV2FragmentBareProxy(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body that calls logEnterPage on the view model.
     */
    static final void logEnterPageAdvice(DecorationInfoV2Fragment fragment, DecorationInfoV2ViewModel4Fragment viewModel,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, quickRedirect, true, 53670).isSupported) {
            return;
        }
        viewModel.logEnterPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 53686).isSupported) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 0 with result code 10006 and non-null data is handled; any other
            // result is ignored.
            if (requestCode == 0 && resultCode == 10006 && data != null) {
                Serializable serializable = data.getSerializableExtra("extra_select_city_result");
                // instanceof is false for a missing extra, so a null or wrongly typed result is
                // ignored.
                if (serializable instanceof ICity) {
                    DecorationInfoV2ViewModel4Fragment viewModel = getViewModel();
                    ICity city = (ICity) serializable;
                    JoinPoint joinPoint = Factory.makeJP(applyCityPoint, this, viewModel, city);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args = {this, viewModel, city, joinPoint};
                    aspect.aroundGetViewModel(new DecorationInfoV2FragmentCityProxy(args).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body that applies the picked city to the view model.
     */
    static final void applyCityAdvice(DecorationInfoV2Fragment fragment, DecorationInfoV2ViewModel4Fragment viewModel, ICity city,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, city, joinPoint}, null, quickRedirect, true, 53671).isSupported) {
            return;
        }
        viewModel.applyCity(city);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53687).isSupported) {
            return;
        }
        super.onDestroy();
        // formView is null if onCoverClick never ran or was handled by a patch, so release() is
        // called only when the form exists.
        if (formView != null) {
            formView.release();
        }
    }

    /**
     * 表单界面回调
     */
    private final DecorationFormCallback formListener = new DecorationInfoV2Fragment$3(this);

    /**
     * 提交点击
     */
    private final View.OnClickListener clickListener = new DecorationInfoV2Fragment$2(this);

    /**
     * This string also serves as the current page in the log params built in onActivityCreated.
     */
    @Override
    public String getImageUrl() {
        return "page_helper_deco_info";
    }

    /**
     * Rethrows the caught Throwable unchanged, whether checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
