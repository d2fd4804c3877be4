/*
 * Hosts the latest-recommendation list screen on top of LoadingFragment, with a PatchProxy hook at
 * the start of nearly every method. onActivityCreated drives setup in a fixed order: read
 * arguments, configure toolbar, load layout and views, subscribe to the view model's LiveData,
 * then build the layout manager and adapters. Each view-model call (init, start with page ids,
 * data binding) is passed with an AspectJ join point through NotNullGetViewModelAspect's around
 * advice. Later user events such as swipe refresh, empty retry and card callbacks are routed the
 * same way. The load-more scroll listener and exposure listener reach the view model through the
 * static accessors. LiveData observers push list changes, paging state and refresh completion back
 * into the adapters and the swipe layout.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.LatestMessageListAdapter;
import com.ss.android.homed.pm_message.adapter.listener.LatestMessageListener;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;
import com.ss.android.homed.pu_feed_card.circle.ExposureTracker;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LatestRecommendFragment extends LoadingFragment<LatestRecommendFragmentViewModel> implements SwipeRefreshLayout.OnRefreshListener, LatestMessageListener, LoadLayout.RetryListener {
    /**
     * Hotfix redirect holder consulted by each PatchProxy.proxy call in this class; a supported
     * patch makes the method return early or with the patch's result.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join-point parts for the view-model calls, built once by initJoinPoints from the
     * static initializer and paired with runtime arguments via Factory.makeJP.
     */
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart openArticleJoinPoint;
    /**
     * Found in onCoverClick and null until then, so initRecyclerView and onDestroy depend on that
     * method having run.
     */
    private RecyclerView recyclerView;
    /**
     * Public so LatestRecommendLoadMoreListener can compare the last visible position with
     * delegateAdapter's item count.
     */
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public LatestMessageListAdapter messageAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Added to the delegate after messageAdapter, so its rows come last; the hasMore observer
     * switches it between hidden and loading.
     */
    public FooterViewAdapter footerAdapter;
    /**
     * Filled from the fragment arguments in onRefresh2; both stay null when there are no
     * arguments.
     */
    private ILogParams logParams;
    private String pageTitle;

    static {
        initJoinPoints();
    }

    /**
     * Package-level accessor that lets LatestRecommendCardShowListener reach getViewModel; a
     * supported patch supplies the result instead.
     */
    static ViewModel getViewModelForCardShow(LatestRecommendFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 48724);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Same accessor for LatestRecommendLoadMoreListener, with its own patch hook.
     */
    static ViewModel getViewModelForLoadMore(LatestRecommendFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 48719);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 48701).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getImageUrl() {
        // Passed as pageId to the start step's setParams and as the page value in the enter and
        // stay log events.
        return "page_message_recommend";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 48714).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters: onRefresh2 must read page_title before onCoverClick sets the toolbar
            // title, and onCoverClick must find recyclerView before initRecyclerView uses it.
            onRefresh2();
            onCoverClick();
            // LiveData only delivers once the fragment is at least started, which comes after this
            // method, so the adapters created below exist by the first callback.
            observeViewModel();
            LatestRecommendFragmentViewModel model = getViewModel();
            Context context = getContext();
            // Join point for the init step with model and context; initStoreAroundBody takes the
            // same parameters and calls initStore.
            JoinPoint initCall = Factory.makeJP(initJoinPoint, this, model, context);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, context, initCall};
            aspect.aroundGetViewModel(new ContextAspect(args).linkClosureAndJoinPoint(4112));
            initRecyclerView();
            LatestRecommendFragmentViewModel startModel = getViewModel();
            // fromPageId comes from getDescription and pageId from getImageUrl; with the saved
            // state they form the start step, matching setParamsAroundBody, which forwards them to
            // setParams.
            String fromPageId = getDescription();
            String pageId = getImageUrl();
            JoinPoint startCall = Factory.makeJP(startJoinPoint, this, startModel, new Object[]{fromPageId, pageId, savedInstanceState});
            NotNullGetViewModelAspect startAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] startArgs = {this, startModel, fromPageId, pageId, savedInstanceState, startCall};
            startAspect.aroundGetViewModel(new ArgumentsAspect(startArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable ae) {
            // Rethrows any Throwable from the advice unchanged.
            throw sneakyThrow(ae);
        }
    }

    /**
     * Parameter order matches the init args array; a supported patch skips the initStore call.
     */
    static final void initStoreAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, context, joinPoint}, null, quickRedirect, true, 48703).isSupported) {
            model.initStore(context);
        }
    }

    static final void setParamsAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, String fromPageId, String pageId, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, fromPageId, pageId, savedInstanceState, joinPoint}, null, quickRedirect, true, 48717).isSupported) {
            model.setParams(fromPageId, pageId, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48721).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48725).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Without arguments, logParams and pageTitle keep their current values.
     */
    private void onRefresh2() {
        Bundle arguments;
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48704).isSupported && (arguments = getArguments()) != null) {
            this.logParams = LogParams.readFromBundle(arguments);
            this.pageTitle = arguments.getString("page_title");
        }
    }

    private void onCoverClick() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48708).isSupported) {
            // A null or empty pageTitle falls back to the built-in default title.
            getToolBar().setTitle(TextUtils.isEmpty(this.pageTitle) ? "最新推荐" : this.pageTitle);
            getToolBar().applyDefaultStyle();
            // The fragment is also the swipe layout's listener below, so both refresh paths end in
            // onRefresh.
            getLoadLayout().setOnRefreshListener(this);
            getLoadLayout().setErrorText("暂无文章推荐");
            getLoadLayout().setErrorButtonText("去首页逛逛");
            // The same drawable resource is used for both the error and the empty state.
            getLoadLayout().setErrorImageResource(2131232351);
            getLoadLayout().setEmptyImageResource(2131232351);
            this.refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
            this.recyclerView = (RecyclerView) findView(R.id.list_recycler);
            this.refreshLayout.setOnRefreshListener(this);
        }
    }

    private void initRecyclerView() throws Throwable {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48727).isSupported) {
            this.layoutManager = new VirtualLayoutManager(getActivity());
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.delegateAdapter = new DelegateAdapter(this.layoutManager);
            this.messageAdapter = new LatestMessageListAdapter(getContext(), this);
            LatestRecommendFragmentViewModel model = getViewModel();
            LatestMessageListAdapter adapter = this.messageAdapter;
            JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, model, adapter);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, adapter, joinPoint};
            // Binding goes through the aspect with messageAdapter as the data callback;
            // bindAdapterAroundBody forwards it to the model's bindAdapter.
            aspect.aroundGetViewModel(new AdapterBindAspect(args).linkClosureAndJoinPoint(4112));
            // Adding order sets position in the combined list: messages first, then the footer,
            // and the load-more check counts both.
            this.delegateAdapter.addAdapter(this.messageAdapter);
            this.footerAdapter = new FooterViewAdapter();
            this.delegateAdapter.addAdapter(this.footerAdapter);
            this.recyclerView.setAdapter(this.delegateAdapter);
            // The listener was created when the fragment was constructed; onDestroy removes it
            // again.
            this.recyclerView.addOnScrollListener(this.scrollListener);

            // 暴露事件统计
            try {
                // Any failure while attaching the tracker is caught and dropped, so the list still
                // shows without exposure reporting.
                ExposureTracker tracker = new ExposureTracker();
                tracker.attachRecyclerView(recyclerView);
                tracker.setListener(new LatestRecommendCardShowListener(this));
            } catch (Throwable throwable) {
            }
        }
    }

    static final void bindAdapterAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, DataCallback dataCallback, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, dataCallback, joinPoint}, null, quickRedirect, true, 48720).isSupported) {
            model.bindAdapter(dataCallback);
        }
    }

    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48715).isSupported) {
            getViewModel().getListUpdated().observe(this, new Observer<Void>() {
                public static ChangeQuickRedirect quickRedirect;

                public void handleDataChanged(Void unused) {
                    if (!PatchProxy.proxy(new Object[]{unused}, this, quickRedirect, false, 48688).isSupported) {
                        // All three adapters are notified so the delegate's combined count matches
                        // its children after each update.
                        LatestRecommendFragment.this.messageAdapter.notifyDataSetChanged();
                        LatestRecommendFragment.this.footerAdapter.notifyDataSetChanged();
                        LatestRecommendFragment.this.delegateAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onChanged(Void value) {
                    handleDataChanged(value);
                }
            });
            getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect quickRedirect;

                public void handleLoadingChanged(Boolean hasMore) {
                    if (!PatchProxy.proxy(new Object[]{hasMore}, this, quickRedirect, false, 48689).isSupported) {
                        // A null Boolean would throw on unboxing; false hides the footer and true
                        // shows its loading state.
                        if (!hasMore.booleanValue()) {
                            LatestRecommendFragment.this.footerAdapter.hideFooter();
                        } else {
                            LatestRecommendFragment.this.footerAdapter.showLoading();
                        }
                    }
                }

                @Override
                public void onChanged(Boolean hasMore) {
                    handleLoadingChanged(hasMore);
                }
            });
            getViewModel().getLoadFinished().observe(this, new Observer<Void>() {
                public static ChangeQuickRedirect quickRedirect;

                public void handleRefreshComplete(Void unused) {
                    if (!PatchProxy.proxy(new Object[]{unused}, this, quickRedirect, false, 48690).isSupported) {
                        // Stops the swipe spinner only when it is showing; the null check covers a
                        // finish signal arriving before onCoverClick assigned refreshLayout.
                        if (LatestRecommendFragment.this.refreshLayout != null && LatestRecommendFragment.this.refreshLayout.isRefreshing()) {
                            LatestRecommendFragment.this.refreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onChanged(Void value) {
                    handleRefreshComplete(value);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48712).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy and relies on recyclerView having been found in onCoverClick.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48722).isSupported) {
                LatestRecommendFragmentViewModel model = getViewModel();
                // Empty-state retry goes through errRefreshJoinPoint and LoadAspect;
                // loadAroundBody, with the same parameters, calls loadData.
                JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, model);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, model, joinPoint};
                aspect.aroundGetViewModel(new LoadAspect(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable ae) {
            throw sneakyThrow(ae);
        }
    }

    /**
     * The erased cast lets any Throwable, checked included, leave unwrapped; the return type only
     * lets callers write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    static final void loadAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, joinPoint}, null, quickRedirect, true, 48702).isSupported) {
            model.loadData();
        }
    }

    @Override
    public void onErrorRetry() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48726).isSupported) {
            // This action calls closeDelegate on the MessageManager singleton with this context
            // instead of reloading the list.
            MessageManager.getInstance().closeDelegate(getContext());
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48709).isSupported) {
                LatestRecommendFragmentViewModel model = getViewModel();
                // Both the swipe gesture and the load layout listener reach this point;
                // refreshListAroundBody with matching parameters calls the model's refresh.
                JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, model);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, model, joinPoint};
                aspect.aroundGetViewModel(new RefreshListAspect(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable ae) {
            throw sneakyThrow(ae);
        }
    }

    static final void refreshListAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, joinPoint}, null, quickRedirect, true, 48707).isSupported) {
            model.refresh();
        }
    }

    @Override
    public void onBecomeVisible() {
        // onBecomeVisible, onPageExit and onPageEnter only defer to LoadingFragment, each keeping
        // its own patch hook.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48713).isSupported) {
            super.onBecomeVisible();
        }
    }

    @Override
    public void onPageExit() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48718).isSupported) {
            super.onPageExit();
        }
    }

    @Override
    public void onPageEnter() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48710).isSupported) {
            super.onPageEnter();
        }
    }

    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 48705).isSupported) {
            super.onPageDuration(duration);
            // The duration is sent as its decimal string, and the unused slots get the literal
            // "be_null".
            PageEventLogger.logStayPage(getDescription(), getImageUrl(), "be_null", String.valueOf(duration), "be_null", getImpressionHelper());
        }
    }

    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48706).isSupported) {
            super.onFirstShow();
            // The enter event uses the same page values as the stay event in onPageDuration.
            PageEventLogger.logEnterPage(getDescription(), getImageUrl(), "be_null", getImpressionHelper());
        }
    }

    /**
     * Parameters match the args array in onLatestLoaded; the item is forwarded to the model's
     * onCardClick.
     */
    static final void cardClickAroundBody(LatestRecommendFragment latest, LatestRecommendFragmentViewModel model, Context context, LatestMessageItem latestMessageItem, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{latest, model, context, latestMessageItem, joinPoint}, null, quickRedirect, true, 48723).isSupported) {
            model.onCardClick(context, latestMessageItem);
        }
    }

    @Override
    public void onLatestLoaded(LatestMessageItem latestMessageItem) {
        try {
            if (!PatchProxy.proxy(new Object[]{latestMessageItem}, this, quickRedirect, false, 48711).isSupported) {
                LatestRecommendFragmentViewModel model = getViewModel();
                Context context = getContext();
                JoinPoint joinPoint = Factory.makeJP(openArticleJoinPoint, this, model, context, latestMessageItem);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, model, context, latestMessageItem, joinPoint};
                aspect.aroundGetViewModel(new CardClickAspect(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable ae) {
            throw sneakyThrow(ae);
        }
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must contain refresh_layout and list_recycler, which onCoverClick
        // looks up.
        return 2131493305;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    /**
     * Created during construction with this fragment; its callbacks read layoutManager and
     * delegateAdapter, which exist only after initRecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new LatestRecommendLoadMoreListener(this);

    /**
     * Each static part records a method-call signature on LatestRecommendFragmentViewModel. If a
     * patch takes over this method, all six fields stay null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48716).isSupported) {
            return;
        }
        Factory factory = new Factory("LatestRecommendFragment.java", LatestRecommendFragment.class);
        initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "android.content.Context", "context", "", "void"), 73);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "java.lang.String:java.lang.String:android.os.Bundle", "fromPageId:pageId:savedInstanceState", "", "void"), 77);
        bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 121);
        errRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "", "", "", "void"), 206);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "", "", "", "void"), 218);
        openArticleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openArticle", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "android.content.Context:com.ss.android.homed.pm_message.datahelper.latestpage.IUILatestMessageCard", "context:uiMessage", "", "void"), 251);
    }
}
