/*
 * Builds the "my" tab as a RecyclerView whose vlayout DelegateAdapter wraps one MyAdapter, filled
 * by diffs that MyViewModel posts through its items LiveData. Apart from reading that LiveData and
 * the level LiveData, the fragment reaches the view model only through advise. Each call is
 * described by a prebuilt JoinPoint.StaticPart, packed with its receiver and arguments into an
 * AroundClosure, and passed to NotNullGetViewModelAspect. Setup in onActivityCreated builds views,
 * inits the data helper, sets page info, fetches data, observes, registers listeners and
 * refreshes. onResume updates the previous page and refreshes again, and onDestroy unregisters.
 * The FavorActionListener methods, given to MyAdapter at construction, use the same route.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateDialog;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.adapter.MyAdapter;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * The "my" tab: the user's card, entrances, favor packets and creator info, listed from
 * MyPageDataHelper. Every view-model call goes through the not-null aspect with its closure, and
 * the static bodies below are what the closures run.
 */
public class MyFragment extends LoadingFragment<MyViewModel> implements FavorActionListener, View.OnClickListener {
    /**
     * Fully qualified view model name, used as the declaring type in every call signature below
     * except onClick's, so those signatures name MyViewModel as the call target.
     */
    private static final String VM = "com.ss.android.homed.pm_usercenter.my.MyViewModel";

    /**
     * One StaticPart per advised call site, built once when the class loads and reused for every
     * JoinPoint made from it; each records the method name, parameter types and names, and return
     * type.
     */
    private static JoinPoint.StaticPart initDataHelperJoinPoint;
    private static JoinPoint.StaticPart setPageInfoJoinPoint;
    private static JoinPoint.StaticPart fetchDataHelperJoinPoint;
    private static JoinPoint.StaticPart setPrePageJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart loadFavorPacketsJoinPoint;
    private static JoinPoint.StaticPart registerListenersJoinPoint;
    private static JoinPoint.StaticPart unregisterListenersJoinPoint;
    private static JoinPoint.StaticPart showDefaultJoinPoint;
    private static JoinPoint.StaticPart openPageJoinPoint;
    private static JoinPoint.StaticPart openMessageCenterJoinPoint;
    private static JoinPoint.StaticPart onBindPhoneClickJoinPoint;
    private static JoinPoint.StaticPart notifyViewHoldersJoinPoint;
    private static JoinPoint.StaticPart shareJoinPoint;
    private static JoinPoint.StaticPart showEventJoinPoint;
    private static JoinPoint.StaticPart clickEventJoinPoint;
    private static JoinPoint.StaticPart onActionsJoinPoint;
    private static JoinPoint.StaticPart loadTabDataJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The factory ties every StaticPart to this source file and class. Parameter types and
        // names are colon-separated lists in the same order: setPageInfo's four types pair one to
        // one with context:curPage:prePage:logParams.
        Factory factory = new Factory("MyFragment.java", MyFragment.class);
        initDataHelperJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "initDataHelper", VM, "android.content.Context", "context", "", "void"), 0);
        setPageInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setPageInfo", VM, "android.content.Context:java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:curPage:prePage:logParams", "", "void"), 0);
        fetchDataHelperJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "fetchDataHelper", VM, "com.ss.android.homed.pi_basemodel.callback.DataCallback", "callback", "", "void"), 0);
        setPrePageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setPrePage", VM, "java.lang.String", "prePage", "", "void"), 0);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", VM, "", "", "", "void"), 0);
        loadFavorPacketsJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "loadFavorPackets", VM, "", "", "", "void"), 0);
        registerListenersJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "registerListeners", VM, "", "", "", "void"), 0);
        unregisterListenersJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "unregisterListeners", VM, "", "", "", "void"), 0);
        showDefaultJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "showDefault", VM, "", "", "", "void"), 0);
        openPageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openPage", VM, "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:scheme:logParams", "", "void"), 0);
        openMessageCenterJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openMessageCenter", VM, "android.content.Context", "context", "", "void"), 0);
        onBindPhoneClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onBindPhoneClick", VM, "android.content.Context", "context", "", "void"), 0);
        notifyViewHoldersJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "notifyViewHolders", VM, "java.lang.Boolean:androidx.recyclerview.widget.RecyclerView", "result:recyclerView", "", "void"), 0);
        shareJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "share", VM, "android.content.Context:com.ss.android.homed.pm_usercenter.bean.ShareInfo", "context:info", "", "void"), 0);
        showEventJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onShowEvent", VM, "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 0);
        clickEventJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickEvent", VM, "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 0);
        // onActions takes a varargs array, so its only parameter type is written in JVM array
        // notation, a leading [L before the element class name.
        onActionsJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("81", "onActions", VM, "[Lcom.ss.android.homed.appinfo.AppInfoProvider;", "infoProviders", "", "void"), 0);
        loadTabDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "loadTabData", VM, "java.lang.String", "category", "", "void"), 0);
        // Unlike the others this is a method-execution part for MyFragment.onClick itself, so the
        // fragment, not the view model, is its declaring type.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.my.MyFragment", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Set in initViews; the items observer attaches the adapter to it and notifyHolders hands it
     * to the view model.
     */
    private RecyclerView recyclerView;
    /**
     * Wraps myAdapter and is attached to recyclerView only when the first items emission arrives.
     */
    private DelegateAdapter delegateAdapter;
    private MyAdapter myAdapter;
    /**
     * Log params read from the fragment arguments, null when there were none; reused for opening
     * schemes, the login prompt and the favor packet dialog.
     */
    private ILogParams logParams;
    /**
     * Read from the arguments; Bundle.getBoolean gives false when the key is absent.
     */
    private boolean hasRedDot;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center_my;
    }

    @Override
    public String getPageId() {
        return "page_mine";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Written by UserCenterManager.createFragment.
            hasRedDot = arguments.getBoolean("has_red_dot");
            logParams = LogParams.readFromBundle(arguments);
        }
        // Views come first because the data callback and the items observer both use myAdapter and
        // recyclerView.
        initViews();
        MyViewModel viewModel = getViewModel();
        Context context = getContext();
        // The JoinPoint carries the fragment as caller, the view model as target and the context
        // as the only argument.
        advise(new MyFragmentContextAspect(new Object[]{this, viewModel, context, Factory.makeJP(initDataHelperJoinPoint, this, viewModel, context)}));
        String prePage = getFromPageId();
        // Four arguments go into the JoinPoint as one Object array, in the same order as the
        // setPageInfo signature: context, current page id, previous page id, log params.
        advise(new MyFragmentTwoStringLogAspect(new Object[]{this, viewModel, context, getPageId(), prePage, logParams,
                Factory.makeJP(setPageInfoJoinPoint, this, viewModel, new Object[]{context, getPageId(), prePage, logParams})}));
        // Whatever MyPageDataHelper the view model hands to this callback is forwarded to
        // myAdapter.onData.
        DataCallback<MyPageDataHelper> binder = new DataCallback<MyPageDataHelper>() {
            @Override
            public void onData(MyPageDataHelper data) {
                myAdapter.onData(data);
            }
        };
        advise(new MyFragmentSearchAspect(new Object[]{this, viewModel, binder, Factory.makeJP(fetchDataHelperJoinPoint, this, viewModel, binder)}));
        // Observers use this fragment as lifecycle owner, so LiveData removes them when the
        // fragment is destroyed.
        observeViewModel(viewModel);
        // Registered once per setup; onDestroy makes the matching unregisterListeners call.
        advise(new MyFragmentEventAspect(new Object[]{this, viewModel, Factory.makeJP(registerListenersJoinPoint, this, viewModel)}));
        // onResume follows onActivityCreated in the fragment lifecycle and refreshes too, so a
        // first display runs refresh twice.
        advise(new MyFragmentViewModelAspect(new Object[]{this, viewModel, Factory.makeJP(refreshJoinPoint, this, viewModel)}));
    }

    private void initViews() {
        recyclerView = findView(R.id.recycler_my);
        // The layout manager is set now; the adapter is deferred to the first items emission in
        // observeViewModel.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        myAdapter = new MyAdapter(this);
        delegateAdapter.addAdapter(myAdapter);
        View messageEntrance = findView(R.id.my_message_entrance);
        // The fragment is the click listener, so taps on the entrance arrive at onClick.
        messageEntrance.setOnClickListener(this);
    }

    private void observeViewModel(final MyViewModel viewModel) {
        viewModel.getItems().observe(this, new Observer<DataResult<RecyclerItem>>() {
            @Override
            public void onChanged(DataResult<RecyclerItem> dataResult) {
                // A null result, or one without a RecyclerItem, skips the diff but still reaches
                // the adapter attach below.
                RecyclerItem recyclerItem = dataResult != null ? dataResult.getResult() : null;
                if (recyclerItem != null) {
                    recyclerItem.dispatchUpdatesTo(myAdapter);
                }
                // Attaches only on the first emission, after that emission's diff has reached
                // myAdapter, so the list is not bound before data arrives; later emissions skip
                // this.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(delegateAdapter);
                }
            }
        });
        // Level changes go to MyFragmentLevelUpListener, which acts only on non-null levels.
        viewModel.getLevel().observe(this, new MyFragmentLevelUpListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MyViewModel viewModel = getViewModel();
        String prePage = getFromPageId();
        // Each resume first records the page this one was reached from, then refreshes; the
        // refresh reuses the refresh StaticPart but a different closure class than
        // onActivityCreated.
        advise(new MyFragmentStringOnlyAspect(new Object[]{this, viewModel, prePage, Factory.makeJP(setPrePageJoinPoint, this, viewModel, prePage)}));
        advise(new MyFragmentLoadAspect(new Object[]{this, viewModel, Factory.makeJP(refreshJoinPoint, this, viewModel)}));
    }

    @Override
    public void onDestroy() {
        MyViewModel viewModel = getViewModel();
        // Unregisters before super.onDestroy, pairing with registerListeners in onActivityCreated.
        advise(new MyFragmentRefreshAspect(new Object[]{this, viewModel, Factory.makeJP(unregisterListenersJoinPoint, this, viewModel)}));
        super.onDestroy();
    }

    @Override
    public boolean onEvents(AppInfoProvider... events) {
        MyViewModel viewModel = getViewModel();
        // The cast to Object selects the makeJP overload taking one argument, so the events array
        // becomes the single onActions argument instead of being spread as the argument list.
        advise(new MyFragmentAlbumsAspect(new Object[]{this, viewModel, events, Factory.makeJP(onActionsJoinPoint, this, viewModel, (Object) events)}));
        // The view model sees the events first; the returned boolean comes from the superclass
        // alone.
        return super.onEvents(events);
    }

    /**
     * Tells the visible holders the result of a toggle (e.g. a finished login or follow).
     */
    public void notifyHolders(Boolean result) {
        MyViewModel viewModel = getViewModel();
        // recyclerView is read at call time, so a call before initViews passes null.
        advise(new MyFragmentRecyclerAspect(new Object[]{this, viewModel, result, recyclerView,
                Factory.makeJP(notifyViewHoldersJoinPoint, this, viewModel, result, recyclerView)}));
    }

    @Override
    public void onClick(View v) {
        // The fragment is both caller and target of this execution JoinPoint, with the view as the
        // only argument; no view model goes into this closure.
        advise(new MyFragmentViewClickAspect(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}));
    }

    // ============= FavorActionListener ==============

    /** Show reports: each item reports once when it first appears. */
    @Override
    public void reportClick(ILogParams params) {
        MyViewModel viewModel = getViewModel();
        // The JoinPoint describes onShowEvent; reportLog below pairs with onClickEvent instead.
        advise(new MyFragmentLogOnlyAspect(new Object[]{this, viewModel, params, Factory.makeJP(showEventJoinPoint, this, viewModel, params)}));
    }

    /** Click reports. */
    @Override
    public void reportLog(ILogParams params) {
        MyViewModel viewModel = getViewModel();
        advise(new MyFragmentLogTrackAspect(new Object[]{this, viewModel, params, Factory.makeJP(clickEventJoinPoint, this, viewModel, params)}));
    }

    @Override
    public void openScheme(String schemeUrl) {
        // Falls back to the argument log params, which are null when the fragment had no
        // arguments.
        openSchemeWithLog(schemeUrl, logParams);
    }

    @Override
    public void openSchemeWithLog(String schemeUrl, ILogParams params) {
        MyViewModel viewModel = getViewModel();
        Context context = getContext();
        // Context is read now and is null if the fragment is detached; scheme and params are
        // packed in openPage's signature order.
        advise(new MyFragmentLogContextAspect(new Object[]{this, viewModel, context, schemeUrl, params,
                Factory.makeJP(openPageJoinPoint, this, viewModel, new Object[]{context, schemeUrl, params})}));
    }

    /** Sharing needs a login; when logged out, the share runs after the login succeeds. */
    @Override
    public void share(ShareInfo shareInfo) {
        MyViewModel viewModel = getViewModel();
        Context context = getContext();
        // Logged out, nothing is shared now: the login listener keeps this fragment and shareInfo
        // and runs the share only when the login succeeds.
        if (!UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().loginWithCallback(context, logParams, new MyFragmentLoginListener(this, shareInfo));
            return;
        }
        advise(new MyFragmentShareAspect(new Object[]{this, viewModel, context, shareInfo, Factory.makeJP(shareJoinPoint, this, viewModel, context, shareInfo)}));
    }

    /** The "create favor packet" item: opens the create dialog and reloads the packets once one is made. */
    @Override
    public void onRefresh2() {
        // Without an activity there is nothing to host the dialog, so the tap does nothing.
        if (getActivity() == null) {
            return;
        }
        // The dialog callback ignores the entry it receives and just reloads the packets through
        // onLoadMore.
        new FavorPacketCreateDialog(getActivity(), entry -> onLoadMore(), logParams).show();
    }

    /** Closes the guide bar. */
    @Override
    public void onCoverClick() {
        MyViewModel viewModel = getViewModel();
        // The JoinPoint describes showDefault on the view model.
        advise(new MyFragmentBooleanAspect(new Object[]{this, viewModel, Factory.makeJP(showDefaultJoinPoint, this, viewModel)}));
    }

    /** Reloads the favor packets. */
    @Override
    public void onLoadMore() {
        MyViewModel viewModel = getViewModel();
        // Also run as the create dialog's callback from onRefresh2.
        advise(new MyFragmentDataAspect(new Object[]{this, viewModel, Factory.makeJP(loadFavorPacketsJoinPoint, this, viewModel)}));
    }

    /** Records a click on an entrance category, for the entrance ordering. */
    public void trackEntrance(String category) {
        MyViewModel viewModel = getViewModel();
        // The JoinPoint describes loadTabData with the category as its only argument.
        advise(new MyFragmentStringTrackAspect(new Object[]{this, viewModel, category, Factory.makeJP(loadTabDataJoinPoint, this, viewModel, category)}));
    }

    void advise(AroundClosure closure) {
        try {
            // Links the closure to its JoinPoint and hands it to the around advice of the aspect's
            // singleton; used by every advised call in this class, including handleViewClick.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(closure.linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown wrapped in a
            // RuntimeException, so callers need no throws clause; a RuntimeException gets wrapped
            // as well.
            throw new RuntimeException(throwable);
        }
    }

    // Bodies of the advised calls, run by the aspects through their closures.

    static void initModelWithContext(MyFragment fragment, MyViewModel viewModel, Context context, JoinPoint joinPoint) {
        // Each static body below takes the caller, the view model and the call's arguments in the
        // order packed into the closure's array, followed by the JoinPoint, which none of them
        // reads.
        viewModel.initDataHelper(context);
    }

    static void startModelWithLogParams(MyFragment fragment, MyViewModel viewModel, Context context, String curPage, String prePage, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.setPageInfo(context, curPage, prePage, logParams);
    }

    static void searchWithCallback(MyFragment fragment, MyViewModel viewModel, DataCallback callback, JoinPoint joinPoint) {
        viewModel.fetchDataHelper(callback);
    }

    static void updateModelWithString(MyFragment fragment, MyViewModel viewModel, String prePage, JoinPoint joinPoint) {
        viewModel.setPrePage(prePage);
    }

    static void refreshModel(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        viewModel.refresh();
    }

    /**
     * Same call as refreshModel just above.
     */
    static void resumeModel(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static void loadModelData(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        viewModel.loadFavorPackets();
    }

    static void pauseModel(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        // Calls showDefault, the call onCoverClick's JoinPoint describes.
        viewModel.showDefault();
    }

    static void registerListeners(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        viewModel.registerListeners();
    }

    static void unregisterListeners(MyFragment fragment, MyViewModel viewModel, JoinPoint joinPoint) {
        viewModel.unregisterListeners();
    }

    static void openPage(MyFragment fragment, MyViewModel viewModel, Context context, String scheme, ILogParams logParams, JoinPoint joinPoint) {
        viewModel.openPage(context, scheme, logParams);
    }

    static void openMessageCenter(MyFragment fragment, MyViewModel viewModel, Context context, JoinPoint joinPoint) {
        viewModel.openMessageCenter(context);
    }

    static void onBindPhoneClick(MyFragment fragment, MyViewModel viewModel, Context context, JoinPoint joinPoint) {
        viewModel.onBindPhoneClick(context);
    }

    static void notifyViewHolders(MyFragment fragment, MyViewModel viewModel, Boolean result, RecyclerView recyclerView, JoinPoint joinPoint) {
        viewModel.notifyViewHolders(result, recyclerView);
    }

    static void updateViewHolders(MyFragment fragment, MyViewModel viewModel, Boolean result, RecyclerView recyclerView, JoinPoint joinPoint) {
        // This and the next two bodies make the same notifyViewHolders call as the body above.
        viewModel.notifyViewHolders(result, recyclerView);
    }

    static void refreshViewHolders(MyFragment fragment, MyViewModel viewModel, Boolean result, RecyclerView recyclerView, JoinPoint joinPoint) {
        viewModel.notifyViewHolders(result, recyclerView);
    }

    static void bindViewHolders(MyFragment fragment, MyViewModel viewModel, Boolean result, RecyclerView recyclerView, JoinPoint joinPoint) {
        viewModel.notifyViewHolders(result, recyclerView);
    }

    static void share(MyFragment fragment, MyViewModel viewModel, Context context, ShareInfo info, JoinPoint joinPoint) {
        viewModel.share(context, info);
    }

    static void updateModelLogParams(MyFragment fragment, MyViewModel viewModel, ILogParams logParams, JoinPoint joinPoint) {
        // Calls onShowEvent, the call reportClick's JoinPoint describes.
        viewModel.onShowEvent(logParams);
    }

    static void pauseModelWithLog(MyFragment fragment, MyViewModel viewModel, ILogParams logParams, JoinPoint joinPoint) {
        // Calls onClickEvent, the call reportLog's JoinPoint describes.
        viewModel.onClickEvent(logParams);
    }

    static void initAppInfoProviders(MyFragment fragment, MyViewModel viewModel, AppInfoProvider[] infoProviders, JoinPoint joinPoint) {
        viewModel.onActions(infoProviders);
    }

    static void loadTabData(MyFragment fragment, MyViewModel viewModel, String category, JoinPoint joinPoint) {
        viewModel.loadTabData(category);
    }

    static void trackTab(MyFragment fragment, MyViewModel viewModel, String category, JoinPoint joinPoint) {
        // Same call as loadTabData above.
        viewModel.loadTabData(category);
    }

    /** Clicks on the page's own views: the message entrance opens the message center. */
    static void handleViewClick(MyFragment fragment, View view, JoinPoint joinPoint) {
        // A null view or any other view id is ignored; for the entrance, the fragment's current
        // view model and context go through advise to openMessageCenter.
        if (view != null && view.getId() == R.id.my_message_entrance) {
            MyViewModel viewModel = fragment.getViewModel();
            Context context = fragment.getContext();
            fragment.advise(new MyFragmentContextLogAspect(new Object[]{fragment, viewModel, context,
                    Factory.makeJP(openMessageCenterJoinPoint, fragment, viewModel, context)}));
        }
    }
}
