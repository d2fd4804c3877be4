/*
 * Shows the user's message suggestions in a vertical RecyclerView and hands row actions to
 * SuggestListFragment$3. onActivityCreated sets things up in a fixed order. initData reads the
 * user type and entry source. onRefresh2 configures the toolbar and load layout and finds the
 * RecyclerView. onCoverClick attaches the layout manager and adapter, and observeData binds the
 * suggestion LiveData to the adapter. Only after all that is the view model started. The start,
 * log, reload and request calls on the view model are each passed as a closure to the view-model
 * aspect's around advice, with a join point built from a static part made in the static
 * initializer. isDataChanged decides whether leaving the page returns RESULT_OK.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestAdapter;
import com.ss.android.homed.pm_im.suggest.add.AddSuggestActivity;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class SuggestListFragment extends LoadingFragment<SuggestFragmentViewModel> implements LoadLayout.RetryListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static part per view-model call routed through the aspect, each describing that call's
     * signature. A fresh join point is built from the matching part every time the call is made.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart sendEntryLogJoinPoint;
    private static JoinPoint.StaticPart sendStayTimeLogJoinPoint;
    /**
     * The two requestSuggest parts share a signature. One serves the add-result path and the other
     * serves the auto-reply and greeting result path.
     */
    private static JoinPoint.StaticPart requestSuggestAfterAddJoinPoint;
    private static JoinPoint.StaticPart requestSuggestAfterSettingJoinPoint;
    private RecyclerView recyclerView;
    private FixLinearLayoutManager layoutManager;
    /**
     * Public because SuggestListFragment$3 reads its item count to enforce the add limit. It is
     * null until onCoverClick runs.
     */
    public SuggestAdapter adapter;
    /**
     * Set by initData. It selects the add limit and the logged edit position, and is passed to the
     * view model as isRequestAuto.
     */
    public boolean isCompanyOrDesigner;
    /**
     * Entry source read from the fragment arguments in initData. It is passed on in the add
     * screen's log params.
     */
    public String enterFrom;
    /**
     * Created with the fragment, so the adapter built in onCoverClick already has a listener for
     * its rows.
     */
    private SuggestActionListener suggestActionListener = new SuggestListFragment$3(this);
    /**
     * Set to true after a successful add or a delete. finishPage and the back click handler read
     * it to decide whether to set RESULT_OK.
     */
    public boolean isDataChanged = false;

    static {
        // Runs once at class load, so every static part exists before any lifecycle callback
        // builds a join point from it.
        initJoinPoints();
    }

    // Static join point descriptions for the view model calls routed through the aspect
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48237).isSupported) {
            return;
        }
        Factory factory = new Factory("SuggestListFragment.java", SuggestListFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel",
                "com.ss.android.homed.pi_basemodel.log.ILogParams:android.os.Bundle:boolean",
                "logParams:bundle:isRequestAuto", "", "void"), 78);
        errRefreshJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "errRefresh", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel", "", "", "",
                "void"), 135);
        sendEntryLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendEntryLog", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel", "", "",
                "", "void"), 146);
        sendStayTimeLogJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "sendStayTimeLog", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel", "long",
                "stayTime", "", "void"), 151);
        requestSuggestAfterAddJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "requestSuggest", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel",
                "boolean", "showLoading", "", "void"), 215);
        requestSuggestAfterSettingJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("0", "requestSuggest", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel",
                "boolean", "showLoading", "", "void"), 220);
    }

    /**
     * Gives SuggestListFragment$3$1 access to this fragment's getViewModel. If a patch redirect
     * reports support, its result is returned as the view model instead.
     */
    static ViewModel access$1700(SuggestListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 48236);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 48249).isSupported) {
                return;
            }
            // The order below matters. initData sets isCompanyOrDesigner, which is read further
            // down. onRefresh2 finds recyclerView, which onCoverClick needs. onCoverClick creates
            // the adapter, which the observer in observeData writes to.
            super.onActivityCreated(savedInstanceState);
            initData();
            onRefresh2();
            onCoverClick();
            observeData();
            SuggestFragmentViewModel viewModel = getViewModel();
            // The current page is this fragment's page name from getImageUrl and the previous page
            // is its description.
            ILogParams logParams = LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription());
            Bundle arguments = getArguments();
            // The user-type flag doubles as the view model's isRequestAuto argument.
            boolean isRequestAuto = isCompanyOrDesigner;
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel,
                    new Object[]{logParams, arguments, Conversions.booleanObject(isRequestAuto)});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The state array holds the same values, in the same order, as startAroundBody's
            // parameters. The boolean is boxed through Conversions, and the join point comes last.
            Object[] state = {this, viewModel, logParams, arguments, Conversions.booleanObject(isRequestAuto), joinPoint};
            // Request code 10003 is not involved here. The closure is linked to the join point and
            // given to the aspect, which controls whether startAroundBody runs.
            aspect.aroundGetViewModel(new SuggestListBundleAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the routed start call. It initializes the view model with the log params, the raw
     * fragment arguments and the isRequestAuto flag.
     */
    static final void startAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel, ILogParams logParams,
            Bundle bundle, boolean isRequestAuto, JoinPoint joinPoint) {
        // The boolean is passed to the patch proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, logParams, bundle, new Byte(isRequestAuto ? (byte) 1 : (byte) 0),
                joinPoint}, null, changeQuickRedirect, true, 48238).isSupported) {
            return;
        }
        viewModel.initialize(logParams, bundle, isRequestAuto);
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48245).isSupported) {
            return;
        }

        getToolBar().setTitle("私信设置");
        getToolBar().showBackIcon();

        // The back icon gets a SuggestListFragment$1, which finishes the activity the same way
        // finishPage does.
        getToolBar().setBackClickListener(new SuggestListFragment$1(this));
        recyclerView = (RecyclerView) findView(R.id.recycler_view);

        // Registers this fragment with the load layout, so the retry callbacks below can be
        // triggered from it.
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setErrorText("还没有设置私信常用语哦～");
        getLoadLayout().setErrorButtonText("添加常用语");
        getLoadLayout().setErrorImageResource(2131232247);
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48253).isSupported) {
            return;
        }

        // FixLinearLayoutManager set to vertical orientation. recyclerView must already have been
        // found by onRefresh2, or this call fails.
        layoutManager = new FixLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reports every row action to suggestActionListener, which is
        // SuggestListFragment$3.
        adapter = new SuggestAdapter(suggestActionListener);
        recyclerView.setAdapter(adapter);
    }
    // region 初始化和监听

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48242).isSupported) {
            return;
        }

        // User type comes from the IMService singleton and is read once per onActivityCreated.
        isCompanyOrDesigner = IMService.getInstance().isCompanyOrDesigner();
        // The entry source comes from log params read out of the fragment arguments.
        enterFrom = LogParams.readFromBundle(getArguments()).getEnterFrom();
    }

    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48235).isSupported) {
            return;
        }

        // Observed with this fragment as the lifecycle owner, so updates stop when the fragment's
        // lifecycle ends.
        getViewModel().getSuggestLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Object items) {
                updateList((ArrayList<SuggestItem>) items);
            }

            // Receives each LiveData value and replaces the adapter's items with it.
            public void updateList(ArrayList<SuggestItem> suggestItems) {
                if (PatchProxy.proxy(new Object[]{suggestItems}, this, changeQuickRedirect, false, 48219).isSupported) {
                    return;
                }

                // A null or empty list leaves the adapter unchanged, so the previous rows stay
                // visible.
                if (suggestItems == null || suggestItems.size() <= 0) {
                    return;
                }
                adapter.setItems(suggestItems);
                // A full data-set change, because the whole list is replaced rather than patched.
                adapter.notifyDataSetChanged();
            }
        });
    }
    // endregion

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // Page name used as the current page in the start log params and in every click log from
        // SuggestListFragment$3.
        return "page_common_words";
    }

    @Override
    public int getLayoutId() {
        return 2131493335;
    }

    @Override
    public void onFirstShow() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48243).isSupported) {
                return;
            }
            // Routes the entry log through the aspect. The state array matches
            // sendEntryLogAroundBody's parameters: fragment, view model, join point.
            SuggestFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendEntryLogJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new SuggestListPlainAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void sendEntryLogAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 48252).isSupported) {
            return;
        }
        // Body of the routed entry-log call.
        viewModel.logEnterPage();
    }

    @Override
    public void onPageDuration(long duration) {
        try {
            if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 48244).isSupported) {
                return;
            }
            // The duration is boxed with Conversions.longObject both for the join point argument
            // and for the state array, where it becomes stayTime.
            SuggestFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(sendStayTimeLogJoinPoint, this, viewModel, Conversions.longObject(duration));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, Conversions.longObject(duration), joinPoint};
            aspect.aroundGetViewModel(new SuggestListIndexAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void sendStayTimeLogAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel, long stayTime,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Long(stayTime), joinPoint}, null, changeQuickRedirect, true,
                48241).isSupported) {
            return;
        }
        // Body of the routed stay-time call. It forwards the duration unchanged.
        viewModel.logStayTime(stayTime);
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48246).isSupported) {
                return;
            }
            // Reloads through the aspect. The state array matches errRefreshAroundBody's
            // parameters.
            SuggestFragmentViewModel viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new SuggestListViewModelAspect(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void errRefreshAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 48239).isSupported) {
            return;
        }
        // Body of the routed errRefresh call. It calls reload on the view model.
        viewModel.reload();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48251).isSupported) {
            return;
        }

        // Opens the add screen with request code 10003 and no log params. A RESULT_OK from it
        // reloads the list and marks the data as changed in onActivityResult.
        AddSuggestActivity.start(getActivity(), 10003, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect,
                    false, 48248).isSupported) {
                return;
            }

            super.onActivityResult(requestCode, resultCode, data);
            // Code 10003 covers both add and edit. On RESULT_OK the list is reloaded with
            // showLoading false and isDataChanged is set. The early return keeps this code out of
            // the settings branch below.
            if (requestCode == 10003) {
                if (resultCode == Activity.RESULT_OK) {
                    SuggestFragmentViewModel viewModel = getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(requestSuggestAfterAddJoinPoint, this, viewModel,
                            Conversions.booleanObject(false));
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] state = {this, viewModel, Conversions.booleanObject(false), joinPoint};
                    aspect.aroundGetViewModel(new SuggestListCountAspect(state).linkClosureAndJoinPoint(4112));
                    // The flag is set after the advice returns, so the page will return RESULT_OK
                    // when it is left.
                    isDataChanged = true;
                }
                return;
            }
            // The auto-reply and greeting results reload the list but leave isDataChanged as it
            // is. On their own, these settings do not make the page return RESULT_OK.
            if (requestCode == 10004 || requestCode == 10005) {
                if (resultCode == Activity.RESULT_OK) {
                    SuggestFragmentViewModel viewModel = getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(requestSuggestAfterSettingJoinPoint, this, viewModel,
                            Conversions.booleanObject(false));
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] state = {this, viewModel, Conversions.booleanObject(false), joinPoint};
                    aspect.aroundGetViewModel(new SuggestListFlagAspect(state).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the routed reload after an add or edit. It calls loadSuggestions with the
     * showLoading value from the state, which is always false here.
     */
    static final void requestSuggestAfterAddAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel,
            boolean showLoading, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Byte(showLoading ? (byte) 1 : (byte) 0), joinPoint}, null,
                changeQuickRedirect, true, 48240).isSupported) {
            return;
        }
        viewModel.loadSuggestions(showLoading);
    }

    /**
     * Has the same body as the add path. It is kept separate so each path uses its own static
     * part.
     */
    static final void requestSuggestAfterSettingAroundBody(SuggestListFragment fragment, SuggestFragmentViewModel viewModel,
            boolean showLoading, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Byte(showLoading ? (byte) 1 : (byte) 0), joinPoint}, null,
                changeQuickRedirect, true, 48250).isSupported) {
            return;
        }
        viewModel.loadSuggestions(showLoading);
    }

    /**
     * Same rule as SuggestListFragment$1.handleBackClick: with an attached activity, it sets
     * RESULT_OK if the data changed and then finishes. Without an activity, it does nothing.
     */
    public void finishPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48247).isSupported) {
            return;
        }

        if (getActivity() != null) {
            if (isDataChanged) {
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
            return;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
