/*
 * Shows the signed-in user's followed topics in a pull-to-refresh list and passes each user action
 * to MyTopicListViewModel. onActivityCreated reads log params, binds the swipe layout and
 * RecyclerView, builds a VirtualLayoutManager with a DelegateAdapter that holds the topic adapter
 * and then a footer, subscribes to the view model's LiveData, and only then calls setup. Each view
 * model call is packed with its arguments and a JoinPoint into a closure object and handed to
 * NotNullGetViewModelAspect.aroundGetViewModel. Beside each such call sits a static advise method
 * that makes the direct view model call with the same arguments. Most methods first ask
 * PatchProxy.proxy with their own id and return early, or return the proxy's result, when it
 * reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.event.IActionListener;
import com.ss.android.homed.pi_basemodel.event.IRefreshablePage;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListAdapter;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListCallback;
import com.ss.android.homed.pu_feed_card.topic.source.TaskTopicItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment implements the refresh, retry, action, refreshable-page and topic callback roles
 * itself, so it is passed as the listener to the swipe layout, the LoadLayout and the
 * TopicListAdapter.
 */
public class MyTopicListFragment extends LoadingFragment<MyTopicListViewModel> implements SwipeRefreshLayout.OnRefreshListener, com.ss.android.homed.pi_basemodel.page.FragmentProvider, IActionListener, IRefreshablePage, TopicListCallback, LoadLayout.RetryListener {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * There is one StaticPart per view model call site, filled once by initStaticParts from the
     * static initializer and reused for every JoinPoint that Factory.makeJP builds at that site.
     */
    private static JoinPoint.StaticPart startStaticPart;
    private static JoinPoint.StaticPart saveStateStaticPart;
    private static JoinPoint.StaticPart bindDataStaticPart;
    private static JoinPoint.StaticPart refreshStaticPart;
    private static JoinPoint.StaticPart errRefreshStaticPart;
    private static JoinPoint.StaticPart goToTopicListStaticPart;
    private static JoinPoint.StaticPart topicClickStaticPart;
    private static JoinPoint.StaticPart handleActionStaticPart;
    private static JoinPoint.StaticPart scrollTopRefreshStaticPart;
    /**
     * Public so the refresh-signal observer and scrollToTopAndRefresh can switch the spinner; it
     * stays null until initViews runs.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created with the fragment itself, so it can read layoutManager and delegateAdapter; it is
     * added in initViews and removed in onDestroy.
     */
    private RecyclerView.OnScrollListener scrollListener = new MyTopicListScrollListener(this);
    /**
     * layoutManager and delegateAdapter are public because MyTopicListScrollListener reads them to
     * detect the last row; both stay null until onCoverClick runs.
     */
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * The LiveData observers call notify methods on this adapter, so it must exist before
     * observeViewModel registers them.
     */
    public TopicListAdapter topicAdapter;
    /**
     * The footer is the last row after all topics; the hasMore observer switches it between
     * loading and finished.
     */
    public FooterViewAdapter footerAdapter;
    /**
     * Read from the fragment arguments once, in initLogParams.
     */
    private ILogParams logParams;
    private RecyclerView recyclerView;

    /**
     * The fixed flags here tell LoadingFragment to show its empty state, block touches and
     * register this page with the event bus.
     */
    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this page; it must contain the swipe layout and RecyclerView ids
        // that initViews looks up.
        return 2131493283;
    }

    @Override
    public boolean shouldBlockTouch() {
        return true;
    }

    @Override
    public boolean shouldRegisterBus() {
        return true;
    }

    static {
        // Runs once when the class loads, so the StaticParts exist before any instance method
        // builds a JoinPoint.
        initStaticParts();
    }

    // Join point descriptors for the woven view model calls
    private static void initStaticParts() {
        // When a patch takes over here, the StaticPart fields stay null.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 55397).isSupported) {
            return;
        }
        // Each signature lists modifiers, method name, declaring type, colon-separated parameter
        // types and names, exceptions and return type of the view model method it describes.
        Factory joinPointFactory = new Factory("MyTopicListFragment.java", MyTopicListFragment.class);
        startStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "java.lang.String:java.lang.String:android.os.Bundle", "fromId:pageId:savedInstanceState", "", "void"), 66);
        saveStateStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "android.os.Bundle", "outState", "", "void"), 82);
        bindDataStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 111);
        // refresh is described twice, here for the swipe gesture and below for
        // scrollToTopAndRefresh, so each call site has its own StaticPart.
        refreshStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 190);
        errRefreshStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 209);
        goToTopicListStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "goToTopicList", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "android.content.Context", "context", "", "void"), 214);
        topicClickStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onTopicClick", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "android.content.Context:com.ss.android.homed.pu_feed_card.topic.datahelper.TopicListDataHelper$UITopic", "context:uiTopic", "", "void"), 229);
        handleActionStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "handleAction", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 292);
        scrollTopRefreshStaticPart = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.follow.topic.MyTopicListViewModel", "", "", "", "void"), 329);
    }

    // Gives the refresh observer access to the view model
    static ViewModel getViewModelForRefreshObserver(MyTopicListFragment fragment) {
        // A patch may supply the view model; otherwise the fragment's own is returned to
        // MyTopicListRefreshObserver.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 55387);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    // Gives the scroll listener access to the view model
    static ViewModel getViewModelForScrollListener(MyTopicListFragment fragment) {
        // Same lookup as above, used by MyTopicListScrollListener before it loads the next page.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 55401);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 55392).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            // Order matters: initViews sets recyclerView, which onCoverClick configures, and
            // onCoverClick creates topicAdapter and footerAdapter, which the observers added by
            // observeViewModel call into.
            initLogParams();
            initViews();
            onCoverClick();
            observeViewModel();
            // setup runs last, after all observers are attached, and receives getDescription,
            // getImageUrl and the saved bundle, which Android passes as null on a first creation.
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            String description = getDescription();
            String imageUrl = getImageUrl();
            // The JoinPoint carries this fragment as caller, the view model as target and the
            // three arguments; the same values go into the closure array.
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, myTopicListViewModel, new Object[]{description, imageUrl, bundle});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new MyTopicInitAspect(new Object[]{this, myTopicListViewModel, description, imageUrl, bundle, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Direct call for the start site: the description and image url strings arrive as userId and
     * tabSource and go, with the saved bundle, to setup.
     */
    static final void adviseStart(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, String userId, String tabSource, Bundle savedState, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, userId, tabSource, savedState, joinPoint}, null, patchRedirect, true, 55380).isSupported) {
            return;
        }
        myTopicListViewModel.setup(userId, tabSource, savedState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55406).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55408).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 55404).isSupported) {
                return;
            }
            // The base fragment saves its state first, then the view model writes its own entries
            // into the same bundle.
            super.onSaveInstanceState(bundle);
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(saveStateStaticPart, this, myTopicListViewModel, bundle);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new FragmentCallWithBundle(new Object[]{this, myTopicListViewModel, bundle, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Direct call for the save-state site, handing the outgoing bundle to saveState.
     */
    static final void adviseSaveState(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, bundle, joinPoint}, null, patchRedirect, true, 55389).isSupported) {
            return;
        }
        myTopicListViewModel.saveState(bundle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55390).isSupported) {
            return;
        }
        super.onDestroy();
        // recyclerView is set in initViews, so this step needs onActivityCreated to have run;
        // removing the listener stops scroll events from reaching the view model after
        // destruction.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public String getImageUrl() {
        // This value also reaches setup and the page log reports as their second argument.
        return "page_my_topic";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55384).isSupported) {
            return;
        }
        // The casts fail if these ids resolve to views of other types in the layout.
        this.refreshLayout = (SwipeRefreshLayout) findView(2131297618);
        this.refreshLayout.setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) findView(2131298003);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // The fragment is registered as the LoadLayout listener through its
        // LoadLayout.RetryListener methods onEmptyRetry and onErrorRetry.
        getLoadLayout().setOnRefreshListener(this);
        // The error state tells the user they follow no topics yet and offers a button to go find
        // some.
        getLoadLayout().setErrorText("您还没有关注话题哦，快去关注自己感兴趣的话题吧！");
        getLoadLayout().setErrorButtonText("去找话题");
        getLoadLayout().setErrorImageResource(2131231269);
    }

    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55413).isSupported) {
            return;
        }
        // Orientation 1 is vertical and the layout is not reversed; prefetching 20 items prepares
        // rows before they scroll into view.
        this.layoutManager = new VirtualLayoutManager(getActivity(), 1, false);
        this.layoutManager.setItemPrefetchEnabled(true);
        this.layoutManager.setInitialPrefetchItemCount(20);
        // DelegateAdapter shows its child adapters in the order addAdapter is called, so topics
        // come first and the footer last.
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Passing the fragment as TopicListCallback routes topic taps back to onSelected.
        this.topicAdapter = new TopicListAdapter(getActivity(), this);
        MyTopicListViewModel myTopicListViewModel = getViewModel();
        TopicListAdapter topicListAdapter = this.topicAdapter;
        // The adapter is given to the view model before it joins the DelegateAdapter;
        // adviseBindData receives it typed as a DataCallback and passes it to bindTopicModel.
        JoinPoint joinPoint = Factory.makeJP(bindDataStaticPart, this, myTopicListViewModel, topicListAdapter);
        NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
        aspectOf.aroundGetViewModel(new FragmentCallWithBaseModel(new Object[]{this, myTopicListViewModel, topicListAdapter, joinPoint}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.topicAdapter);
        this.footerAdapter = new FooterViewAdapter();
        // Because the footer is the final child, delegateAdapter.getItemCount counts it, which the
        // scroll listener's last-row check relies on.
        this.delegateAdapter.addAdapter(this.footerAdapter);
        this.recyclerView.setAdapter(this.delegateAdapter);
    }

    /**
     * Direct call for the bind-data site, connecting the topic adapter to the view model.
     */
    static final void adviseBindData(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, dataBinder, joinPoint}, null, patchRedirect, true, 55385).isSupported) {
            return;
        }
        myTopicListViewModel.bindTopicModel(dataBinder);
    }

    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55381).isSupported) {
            return;
        }
        this.logParams = LogParams.readFromBundle(getArguments());
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55395).isSupported) {
            return;
        }
        // Each emitted value is a two-element array of start position and count, and the observer
        // picks the matching RecyclerView notification.
        getViewModel().getItemPositions().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Object value) {
                notifyChanges((Integer[]) value);
            }

            public void notifyChanges(Integer[] range) {
                if (PatchProxy.proxy(new Object[]{range}, this, patchRedirect, false, 55357).isSupported) {
                    return;
                }
                // Examples: {0,0} redraws the whole list, {0,5} rebinds rows 0 to 4, {20,10}
                // inserts rows 20 to 29, and a negative start matches no branch and notifies
                // nothing.
                int start = range[0].intValue();
                int count = range[1].intValue();
                if (start == 0 && count == 0) {
                    MyTopicListFragment.this.topicAdapter.notifyDataSetChanged();
                } else if (start == 0 && count > 0) {
                    MyTopicListFragment.this.topicAdapter.notifyItemRangeChanged(start, count);
                } else if (start > 0) {
                    MyTopicListFragment.this.topicAdapter.notifyItemRangeInserted(start, count);
                }
                MyTopicListFragment.this.unregisterEventBus();
            }
        });
        getViewModel().getTabIndex().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object value) {
                onItemChanged((Integer) value);
            }

            public void onItemChanged(Integer position) {
                if (PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 55358).isSupported) {
                    return;
                }
                // The "follow" payload reaches onBindViewHolder in its payload list, so only the
                // row at that position is rebound, and it can be updated in part.
                MyTopicListFragment.this.topicAdapter.notifyItemChanged(position.intValue(), "follow");
            }
        });
        // Empty-visibility changes go to MyTopicListRefreshObserver, which asks the view model to
        // refresh on each change.
        getViewModel().getEmptyVisible().observe(this, new MyTopicListRefreshObserver(this));
        getViewModel().getHasMore().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object value) {
                updateFooter((Boolean) value);
            }

            public void updateFooter(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, patchRedirect, false, 55363).isSupported) {
                    return;
                }
                // false means no further pages, so the footer shows its finished state; true keeps
                // the loading indicator.
                if (!hasMore.booleanValue()) {
                    MyTopicListFragment.this.footerAdapter.showFinish();
                } else {
                    MyTopicListFragment.this.footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getRefreshSignal().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object value) {
                stopRefresh((Void) value);
            }

            public void stopRefresh(Void signal) {
                if (PatchProxy.proxy(new Object[]{signal}, this, patchRedirect, false, 55364).isSupported) {
                    return;
                }
                // The Void value carries no data; the spinner is turned off only when it is
                // showing.
                if (MyTopicListFragment.this.refreshLayout != null && MyTopicListFragment.this.refreshLayout.isRefreshing()) {
                    MyTopicListFragment.this.refreshLayout.setRefreshing(false);
                }
            }
        });
        getViewModel().getLoadingState().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object value) {
                showFollowToast((Boolean) value);
            }

            public void showFollowToast(Boolean followed) {
                if (PatchProxy.proxy(new Object[]{followed}, this, patchRedirect, false, 55365).isSupported) {
                    return;
                }
                // true shows a thank-you-for-following toast and false shows an unfollowed toast,
                // both on the hosting activity.
                if (followed.booleanValue()) {
                    ToastUtils.showToast(MyTopicListFragment.this.getActivity(), "感谢关注，笔芯～");
                } else {
                    ToastUtils.showToast(MyTopicListFragment.this.getActivity(), "已取消关注");
                }
            }
        });
    }

    /**
     * Direct call for the pull-to-refresh site.
     */
    static final void adviseRefresh(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55409).isSupported) {
            return;
        }
        myTopicListViewModel.refresh();
    }

    /**
     * Pull-to-refresh entry point; the spinner is turned off later by the refresh-signal observer,
     * not here.
     */
    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55386).isSupported) {
                return;
            }
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshStaticPart, this, myTopicListViewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new FragmentCallWithViewModelB(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Direct call for the errRefresh site; it reloads with the same refresh call as
     * pull-to-refresh.
     */
    static final void adviseErrRefresh(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55402).isSupported) {
            return;
        }
        myTopicListViewModel.refresh();
    }

    /**
     * Retrying from the empty state reloads the list through adviseErrRefresh.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55407).isSupported) {
                return;
            }
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshStaticPart, this, myTopicListViewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new FragmentCallWithViewModel(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Direct call for the go-to-topic-list site, opening the topic list with the given Context.
     */
    static final void adviseGoToTopicList(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, context, joinPoint}, null, patchRedirect, true, 55412).isSupported) {
            return;
        }
        myTopicListViewModel.openTopicList(context);
    }

    /**
     * Opens the topic list screen with getContext, which is null while the fragment is detached.
     */
    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55410).isSupported) {
                return;
            }
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(goToTopicListStaticPart, this, myTopicListViewModel, context);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new MyTopicContextAspect(new Object[]{this, myTopicListViewModel, context, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55391).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55400).isSupported) {
            return;
        }
        super.onPageExit();
    }

    /**
     * Direct call for the topic-click site, opening the tapped topic.
     */
    static final void adviseTopicClick(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, Context context, TopicListProvider.TopicItemData uiTopic, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, context, uiTopic, joinPoint}, null, patchRedirect, true, 55398).isSupported) {
            return;
        }
        myTopicListViewModel.openTopic(context, uiTopic);
    }

    /**
     * A tapped topic is opened with the hosting activity as the Context.
     */
    @Override
    public void onSelected(TopicListProvider.TopicItemData uiTopic) {
        try {
            if (PatchProxy.proxy(new Object[]{uiTopic}, this, patchRedirect, false, 55399).isSupported) {
                return;
            }
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(topicClickStaticPart, this, myTopicListViewModel, activity, uiTopic);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new MyTopicItemClickAspect(new Object[]{this, myTopicListViewModel, activity, uiTopic, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onSelected(TaskTopicItemProvider.TaskTopicItem taskTopicItem) {
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55388).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    /**
     * Group and page names below identify this page, which is "follow_topic_list" in group
     * "user_my".
     */
    @Override
    public String getGroupName() {
        return "user_my";
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, 55382).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The stay time is sent as a decimal string next to the description and image url, and the
        // four remaining string fields are sent as "be_null".
        UserCenterLogHelper.reportStayPageTimed(getDescription(), getImageUrl(), String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public String getName() {
        return "follow_topic_list";
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55383).isSupported) {
            return;
        }
        super.onFirstShow();
        // Sends the enter-page report only once, on first show, with the three remaining string
        // fields set to "be_null".
        UserCenterLogHelper.reportEnterPageNoSub(getDescription(), getImageUrl(), "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public boolean filterAction(AppInfoProvider appInfoProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProvider}, this, patchRedirect, false, 55379);
        // Returns false only when getUserId equals "action_topic_follow" and true for any other
        // value, including null, since equals is called on the constant.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !"action_topic_follow".equals(appInfoProvider.getUserId());
    }

    /**
     * Direct call for the handle-action site; any delivered event reloads the list.
     */
    static final void adviseHandleAction(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55394).isSupported) {
            return;
        }
        myTopicListViewModel.refresh();
    }

    @Override
    public boolean onEvents(AppInfoProvider... appInfoProviderArr) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appInfoProviderArr}, this, patchRedirect, false, 55405);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            MyTopicListViewModel myTopicListViewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(handleActionStaticPart, this, myTopicListViewModel);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            // Whatever events arrive, the list is refreshed and true is returned to report them
            // handled, unless a patch supplies the result.
            aspectOf.aroundGetViewModel(new MyTopicLoadMoreAspect(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            return true;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55396).isSupported) {
                return;
            }
            // Each step checks for null because this can be called before initViews and
            // onCoverClick have set the fields.
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            VirtualLayoutManager virtualLayoutManager = this.layoutManager;
            if (virtualLayoutManager != null) {
                virtualLayoutManager.scrollToPosition(0);
            }
            // The spinner starts here and stays on until the view model emits its refresh signal.
            if (getViewModel() != null) {
                MyTopicListViewModel myTopicListViewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(scrollTopRefreshStaticPart, this, myTopicListViewModel);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                aspectOf.aroundGetViewModel(new MyTopicRetryAspect(new Object[]{this, myTopicListViewModel, joinPoint}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Direct call for the scroll-to-top site.
     */
    static final void adviseScrollRefresh(MyTopicListFragment myTopicListFragment, MyTopicListViewModel myTopicListViewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{myTopicListFragment, myTopicListViewModel, joinPoint}, null, patchRedirect, true, 55403).isSupported) {
            return;
        }
        myTopicListViewModel.refresh();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
