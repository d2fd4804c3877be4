/*
 * Fragment that shows the user's followed topics in a pull-to-refresh list, driven by a
 * FollowTopicListViewModel. onActivityCreated looks up the views, subscribes to the view model's
 * live events, initializes the view model, builds a two-part adapter (topic rows, then a footer)
 * and restores saved state. User actions such as pull-to-refresh, empty retry, item and follow
 * taps, and bus events go to the view model. Its events come back to notify the adapters, switch
 * the footer between loading and finished, show follow toasts and stop the refresh spinner. An
 * empty-state tip is shown through the PageStateHost listener only when data has loaded, the page
 * is visible and there are no topics.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicListAdapter;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.TopicActionListener;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

public class FollowTopicListFragment extends LoadingFragment<FollowTopicListViewModel> implements SwipeRefreshLayout.OnRefreshListener, PageStateHost, FragmentProvider, TopicActionListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public FollowTopicListAdapter topicAdapter;
    public FooterViewAdapter footerAdapter;
    public SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    //响应滑动事件
    public ScrollListener scrollCallback;
    /**
     * Set false in onActivityCreated and true on each finish event. showEmptyTip checks it so the
     * empty tip is never shown before a load has completed.
     */
    public boolean dataLoaded;

    /**
     * Supplied through setListener and may stay null; while it is null, show and dismiss requests
     * for the tip are dropped.
     */
    private PageStateHost.Listener tipListener;

    /**
     * Built with this fragment so it can read the layout manager and adapter. It is added to the
     * recycler view in initRecyclerView and removed in onDestroy.
     */
    RecyclerView.OnScrollListener onScrollListener = new FollowTopicListFragment$7(this);

    /**
     * getName, getGroupName and getImageUrl return fixed strings. getImageUrl's value is also
     * passed to the view model's init and to both log reports below.
     */
    @Override
    public String getName() {
        return "follow_topic_list";
    }

    @Override
    public String getGroupName() {
        return "user_my";
    }

    @Override
    public String getImageUrl() {
        return "page_my";
    }

    @Override
    public int getLayoutId() {
        return 2131493284;
    }

    // Gives the scroll listener access to the protected view model.
    static ViewModel getViewModelOf(FollowTopicListFragment fragment) {
        // When PatchProxy reports this static call as supported, its result is returned in place
        // of the fragment's own view model.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 55311);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This PatchProxy guard is repeated at the top of most methods here, each with its own
        // constant. When the proxy reports the call as supported, the method returns (or returns
        // the proxy's result) without running its body.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55300).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {


        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55315).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // Reset before the observers are attached. A true value left from an earlier view
        // therefore cannot make showEmptyTip show the tip before the new data finishes loading.
        dataLoaded = false;
        // Must run before initRecyclerView, which uses the recyclerView field assigned here.
        initView();
        // The observers registered here use topicAdapter and footerAdapter, which initRecyclerView
        // creates a few lines later in this same method.
        observeViewModel();
        //进入了初始化
        getViewModel().init(getDescription(), getImageUrl());
        // Runs after the view model's init, and hands topicAdapter to the view model.
        initRecyclerView();
        //进入启动
        getViewModel().restoreState(savedInstanceState);


    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55326).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55332).isSupported) {
            return;
        }
        super.onPause();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55307).isSupported) {
            return;
        }
        // The text shown in the load layout's error state; it reads roughly as "no followed topics
        // yet".
        getLoadLayout().setErrorText("暂无关注话题");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setOnRefreshListener(this);
        // Both views are looked up by id and later used without null checks, so the layout must
        // contain these ids.
        refreshLayout = (SwipeRefreshLayout) findView(R.id.picture_wall);
        recyclerView = (RecyclerView) findView(R.id.rv_picture_wall);
        refreshLayout.setOnRefreshListener(this);



    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55335).isSupported) {
            return;
        }
        //vlayout manager
        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        // The layout manager is asked to prefetch 20 items initially.
        layoutManager.setInitialPrefetchItemCount(20);

        //adapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        topicAdapter = new FollowTopicListAdapter(getActivity(), this);
        // The view model receives the topic adapter before the adapter is attached. bindModel
        // passes a DataCallback to this same method, so the adapter serves as the view model's
        // data callback.
        getViewModel().provideAdapter(topicAdapter);
        // Sub-adapters are added in display order: topic rows first, then the footer, so the
        // footer stays after every topic.
        delegateAdapter.addAdapter(topicAdapter);
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // Added last, so load-more checks in the listener find layoutManager and delegateAdapter
        // already set.
        recyclerView.addOnScrollListener(onScrollListener);



    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55317).isSupported) {
            return;
        }
        // Observed with the view lifecycle owner, so updates stop after the fragment's view is
        // destroyed.
        getViewModel().getRefreshEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                refreshAdapters(aVoid);
            }

            public void refreshAdapters(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 55281).isSupported) {
                    return;
                }
                // Each sub-adapter and the delegate that merges their counts are notified, so the
                // combined positions are recomputed.
                topicAdapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
                // Each refresh event also unregisters the fragment from the event bus.
                unregisterEventBus();
            }
        });
        getViewModel().getPositionEvent().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Integer integer) {
                updateFollowItem(integer);
            }

            public void updateFollowItem(Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 55282).isSupported) {
                    return;
                }
                // The integer is the row index within topicAdapter. The "follow" payload reaches
                // the adapter's payload-aware bind, so the row can update just its follow state.
                topicAdapter.notifyItemChanged(integer, "follow");
            }
        });
        getViewModel().getLoadingState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                updateFooterState(aBoolean);
            }

            public void updateFooterState(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 55283).isSupported) {
                    return;
                }
                // false shows the footer's finished state; true shows its loading state.
                if (!aBoolean) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                onLoadFinished(aVoid);
            }

            public void onLoadFinished(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 55284).isSupported) {
                    return;
                }
                // Stops the pull-to-refresh spinner only if a refresh is showing; refreshLayout is
                // checked because this can fire for loads that did not start from a pull.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // The flag is marked first so that the empty-tip check below sees the load as
                // complete and uses the current item count.
                dataLoaded = true;
                showEmptyTip();
            }
        });
        getViewModel().getToastMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String message) {
                showFinishText(message);
            }

            public void showFinishText(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 55285).isSupported) {
                    return;
                }
                // Although the stream is named as a toast message, the value becomes the footer's
                // finish text.
                footerAdapter.setFinishText(message);
            }
        });
        getViewModel().getMoreEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean isFollowed) {
                showFollowToast(isFollowed);
            }

            public void showFollowToast(Boolean isFollowed) {
                if (PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 55286).isSupported) {
                    return;
                }
                // true shows a thank-you toast for following; false shows an unfollow
                // confirmation.
                if (isFollowed) {
                    ToastUtils.showToast(getActivity(),"感谢关注，笔芯～");
                } else {
                    ToastUtils.showToast(getActivity(),"已取消关注");
                }
            }
        });
    }

    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55331).isSupported) {
            return;
        }
        // All three conditions must hold. For example, after a finish event with 0 topics while
        // the page is visible, the tip is shown; if the page is hidden or any topic exists, the
        // tip is dismissed instead.
        if (dataLoaded && isPageVisible() && topicAdapter.getItemCount() == 0) {
            if (tipListener != null) {
                tipListener.onSelect("show://topic?tip=来这里找找\n感兴趣的话题吧！");
            }
        } else {
            dismissTip();
        }
    }

    private void dismissTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55330).isSupported) {
            return;
        }
        if (tipListener != null) {
            // The matching request that hides the tip; it is sent whenever showEmptyTip's
            // conditions fail and on page exit.
            tipListener.onSelect("dismiss://topic");
        }
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public boolean shouldBlockTouch() {
        return true;
    }

    @Override
    public void setListener(PageStateHost.Listener listener) {
        this.tipListener = listener;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55313).isSupported) {
            return;
        }
        super.onDestroy();
        //removeEvent
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 55322).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The base state is saved first, then the view model adds its entries to the same bundle,
        // which restoreState reads back in onActivityCreated.
        getViewModel().saveState(outState);
    }

    /**
     * A retry from the empty page reloads from the first page rather than fetching the next one.
     */
    @Override
    public void onEmptyRetry() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55327).isSupported) {
            return;
        }
        //error page retry
        getViewModel().loadFirstPage();
    }

    @Override
    public void onErrorRetry() {

    }

    /**
     * Both the swipe layout and the load layout call this, since initView registers the fragment
     * with each of them.
     */
    @Override
    public void onRefresh() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55309).isSupported) {
            return;
        }
        //下拉刷新
        getViewModel().refresh();
    }

    @Override
    public boolean shouldRegisterBus() {
        return true;
    }

    @Override
    public void onBecomeVisible() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55314).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55320).isSupported) {
            return;
        }
        super.onPageExit();
        // Hiding the tip on exit, and re-checking it in onPageEnter, keeps the tip tied to this
        // page being the current one.
        dismissTip();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onItemClick(FollowTopicModel.TopicItem topicItem) {

        if (PatchProxy.proxy(new Object[]{topicItem}, this, changeQuickRedirect, false, 55318).isSupported) {
            return;
        }
        // The host activity is passed as the context for opening the topic.
        getViewModel().openTopic(getActivity(), topicItem);

    }

    @Override
    public void onFollowClick(FollowTopicModel.TopicItem topicItem) {
        if (PatchProxy.proxy(new Object[]{topicItem}, this, changeQuickRedirect, false, 55303).isSupported) {
            return;
        }
        // Follow taps toggle the topic's followed state in the view model. The result comes back
        // through the position, follow-toast and refresh observers.
        getViewModel().toggleRelatedTopic(getActivity(), topicItem);
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55310).isSupported) {
            return;
        }
        super.onPageEnter();
        // Re-checks the tip on entry, so an empty, already loaded list shows it again after the
        // user returns.
        showEmptyTip();
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55305).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reports page entry with the page description, the fixed image url string and the
        // impression helper.
        UserCenterLogHelper.reportEnterPageTopic(getDescription(), getImageUrl(), getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 55306).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The stay duration is sent as its decimal string; for example, 1500 becomes "1500".
        UserCenterLogHelper.reportStayPageTopic(getDescription(), getImageUrl(), String.valueOf(duration), getImpressionHelper());
    }

    @Override
    public boolean onSelected(AppInfoProvider instance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 55304);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the provider's user id equals "action_topic_follow"; any other
        // id, including null, gives true.
        return !"action_topic_follow".equals(instance.getUserId());
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 55324);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Every batch of actions goes to the view model, and the call always reports them as
        // handled.
        getViewModel().onDataEvent(actions);
        return true;
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void followTopicModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel.TopicItem topicItem, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.toggleRelatedTopic(context, topicItem);
    }

    /**
     * Like the body above, each of these ignores the fragment and join point and calls one view
     * model method with its remaining arguments.
     */
    static void selectTopicModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel.TopicItem topicItem, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openTopic(context, topicItem);
    }

    /**
     * Forwards bus actions, matching the call in onEvents.
     */
    static void handleActionsModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, com.ss.android.homed.appinfo.AppInfoProvider[] providers, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onDataEvent(providers);
    }

    /**
     * startModel and saveModelState mirror the restoreState and saveState calls in
     * onActivityCreated and onSaveInstanceState.
     */
    static void startModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, android.os.Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.restoreState(bundle);
    }

    static void saveModelState(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, android.os.Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(bundle);
    }

    /**
     * Forwards the page id and type to init, as onActivityCreated does with the description and
     * image url.
     */
    static void initModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, String pageId, String pageType, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.init(pageId, pageType);
    }

    /**
     * Forwards a DataCallback to provideAdapter, the same method initRecyclerView calls with
     * topicAdapter.
     */
    static void bindModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.provideAdapter(callback);
    }

    /**
     * Matches onEmptyRetry's first-page reload.
     */
    static void errRefreshModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadFirstPage();
    }

    /**
     * Matches onRefresh's pull-to-refresh call.
     */
    static void refreshModel(FollowTopicListFragment fragment, FollowTopicListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }
}
