/*
 * Screen listing system messages in a swipe-to-refresh list, handing paging, retry and page
 * tracking to SystemRecommendFragmentViewModel. onActivityCreated runs setup in a fixed order:
 * read the arguments, bind views and toolbar, register LiveData observers, initialise the
 * repository with the message id, then build the adapters and attach the scroll listener. The view
 * model pushes page counts, has-more flags and refresh-finished events back through three
 * observers. These redraw the adapters, switch the footer and stop the refresh spinner. Each
 * overridden or helper method first offers the call to PatchProxy and returns early when the
 * result reports it as supported.
 */
package com.ss.android.homed.pm_message.fragment.system;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.SystemMessageListAdapter;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

public class SystemRecommendFragment extends LoadingFragment<SystemRecommendFragmentViewModel> implements SwipeRefreshLayout.OnRefreshListener, com.ss.android.homed.pm_message.adapter.listener.SettingListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect106;

    /**
     * Stays -1 when the fragment has no arguments. When there are arguments but no message_id key,
     * Bundle.getLong yields 0.
     */
    private long messageId = -1;
    private RecyclerView recyclerView;
    /**
     * These are public so the scroll listener and the anonymous observers can reach them. All of
     * them are null until onCoverClick and initList run.
     */
    public SwipeRefreshLayout refreshLayout;
    public FooterViewAdapter footerAdapter;
    public SystemMessageListAdapter messageListAdapter;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * Read from the arguments in onRefresh2. If it stays null, enter-from is logged as null.
     */
    private ILogParams logParams;
    RecyclerView.OnScrollListener scrollListener = new SystemRecommendFragment$4(this);

    // Gives the scroll listener access to this fragment's view model.
    static ViewModel getViewModelOf(SystemRecommendFragment fragment) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // fragment's own view model.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect106, true, 48763);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect106, false, 48761).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect106, false, 48773).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Must come before initRepository, which needs the messageId read from the arguments.
        onRefresh2();
        // Finds recyclerView and refreshLayout, which initList and the refresh-finished observer
        // use later.
        onCoverClick();
        // The observers use adapters that initList creates further down. LiveData delivers to an
        // observer only once its owner is at least started, which happens after this method
        // returns.
        observeModel();
        getViewModel().initRepository(getContext(), messageId);
        // Hands the new list adapter to the view model through provideRepository, after
        // initRepository has already received the context and message id.
        initList();
        // getDescription() becomes the pre page, the constant from getImageUrl() the current page,
        // and enter-from comes from the argument log params when present.
        getViewModel().setLogParams(LogParams.create().setPrePage(getDescription()).setCurPage(getImageUrl()).setEnterFrom(logParams != null ? logParams.getEnterFrom() : null));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48780).isSupported) {
            return;
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48786).isSupported) {
            return;
        }
        super.onPause();

    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48764).isSupported) {
            return;
        }
        // Without arguments, logParams and messageId keep their defaults of null and -1.
        Bundle intent = getArguments();
        if (intent == null) {
            return;
        }
        logParams = LogParams.readFromBundle(intent);
        messageId = intent.getLong("message_id");

    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48767).isSupported) {
            return;
        }
        getToolBar().setTitle("系统消息");
        getToolBar().initStyle();
        // Both the load layout and the swipe layout call back onRefresh on this fragment. The
        // error and empty states share one image resource.
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setErrorText("暂无系统消息");
        getLoadLayout().setErrorImageResource(2131232351);
        getLoadLayout().setEmptyImageResource(2131232351);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);

    }

    private void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48791).isSupported) {
            return;
        }
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        messageListAdapter = new SystemMessageListAdapter(getContext(), this);
        getViewModel().provideRepository(messageListAdapter);
        // The message list is added first and the footer last, so the footer is the final item
        // that the scroll listener compares against.
        delegateAdapter.addAdapter(messageListAdapter);
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // Added only after setAdapter, so the listener's item count and last visible position
        // refer to the finished adapter chain. onDestroy removes it again.
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void observeModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48775).isSupported) {
            return;
        }
        getViewModel().getPageCount().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Integer pageCnt) {
                notifyListsChanged(pageCnt);
            }

            public void notifyListsChanged(Integer position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 48744).isSupported) {
                    return;
                }
                // The whole adapter chain is redrawn, because no range of changed items is passed.
                messageListAdapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
                // The value also serves as a scroll target. Null or a negative value leaves the
                // position alone, while 0 or more, for example 20, makes the layout manager scroll
                // so that item is shown.
                if (position != null && position >= 0) {
                    layoutManager.scrollToPosition(position);
                }
            }
        });
        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean hasMore) {
                updateFooterStatus(hasMore);
            }

            public void updateFooterStatus(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 48745).isSupported) {
                    return;
                }
                // false shows the finished footer, while true keeps the loading footer visible for
                // the next page.
                if (!hasMore) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getFinishLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                onFinishRefresh(aVoid);
            }

            public void onFinishRefresh(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 48746).isSupported) {
                    return;
                }
                // A finish event that arrives while no pull-to-refresh is running does nothing.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48771).isSupported) {
            return;
        }
        super.onDestroy();
        // recyclerView is set in onCoverClick, so this step relies on onActivityCreated having
        // run.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48781).isSupported) {
            return;
        }
        // Both retry paths call reload, while the swipe gesture in onRefresh calls refresh
        // instead.
        getViewModel().reload();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48788).isSupported) {
            return;
        }
        getViewModel().reload();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48768).isSupported) {
            return;
        }
        getViewModel().refresh();
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48772).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48777).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48770).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    /**
     * The stay time is passed unchanged to the view model's log.
     */
    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect106, false, 48765).isSupported) {
            return;
        }
        getViewModel().trackStayTime(duration);
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect106, false, 48766).isSupported) {
            return;
        }
        // Enter tracking is sent on first show and stay time in onPageDuration, while page enter
        // and exit only call through to the parent.
        getViewModel().trackEnterPage();
    }

    @Override
    public void onSettingChanged(SystemMessageItem2 uiMessage) {
        if (PatchProxy.proxy(new Object[]{uiMessage}, this, changeQuickRedirect106, false, 48790).isSupported) {
            return;
        }
        // The list adapter, built with this fragment as its settings listener, reports an item
        // here. Only a tracking event is sent, and the list is left unchanged.
        getViewModel().trackTipShow(uiMessage);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the refreshLayout and recyclerView ids that onCoverClick looks
        // up.
        return 2131493307;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getImageUrl() {
        // Also used as the current page in the view model's log params.
        return "page_system_message";
    }

    // Bodies of the view-model calls, run through the view-model null-check aspect closures.

    static final void bindModelData(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        model.provideRepository(callback);
    }

    static final void stayTimeLogModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.trackEnterPage();
    }

    static final void sendStayTimeModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, long stayTime, org.aspectj.lang.JoinPoint joinPoint) {
        model.trackStayTime(stayTime);
    }

    static final void errRefreshModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.reload();
    }

    static final void retryModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.reload();
    }

    static final void refreshModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, org.aspectj.lang.JoinPoint joinPoint) {
        model.refresh();
    }

    static final void startModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        model.setLogParams(logParams);
    }

    /**
     * Forwards the messageId from onRefresh2, so -1 reaches the repository when the fragment had
     * no arguments.
     */
    static final void initModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, android.content.Context context, long messageId, org.aspectj.lang.JoinPoint joinPoint) {
        model.initRepository(context, messageId);
    }

    static final void showArticleModel(SystemRecommendFragment fragment, SystemRecommendFragmentViewModel model, SystemMessageItem2 item, org.aspectj.lang.JoinPoint joinPoint) {
        model.trackTipShow(item);
    }
}
