/*
 * Hosts a pull-to-refresh, paged list of followed authors and wires its views to
 * FollowingListViewModel. onActivityCreated reads the user id and log parameters from the
 * arguments, then builds the refresh layout and list and registers the LiveData observers. It then
 * initialises the view model and installs the footer adapter and the scroll listener that asks for
 * more pages. User actions (pull, empty retry, author tap, follow toggle, follow events) go to the
 * view model, and the nested observers push its results back into the adapter, footer, refresh
 * spinner and toasts. Page entry and stay time are reported through UserCenterLogHelper.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.android.standard.tools.dimen.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListAdapter;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListFooterAdapter;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListListener;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.FooterView;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.recyclerview.FixLinearLayoutManager;

public class FollowingListFragment extends LoadingFragment<FollowingListViewModel> implements SwipeRefreshLayout.OnRefreshListener, FragmentProvider, FollowListListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SwipeRefreshLayout refreshLayout;
    public FooterView footerView;
    public FixLinearLayoutManager layoutManager;
    public FollowListFooterAdapter footerAdapter;
    /**
     * Optional outside listener for scroll events that may be null, so FollowingListFragment$6
     * checks it before each call.
     */
    public ScrollListener pageScrollListener;
    private RecyclerView recyclerView;
    /**
     * Stays null when the fragment has no arguments, and is passed to the view model's init as its
     * author id.
     */
    private String userId;
    private ILogParams logParams;
    /**
     * Starts as an empty string so the log calls get a non-null value when no arguments were
     * supplied; otherwise it is read from the log params.
     */
    private String enterFrom = "";
    /**
     * Built along with the fragment, added to the list in initAdapter and removed in onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new FollowingListFragment$6(this);

    // Gives the scroll listener access to the view model.
    static ViewModel viewModelOf(FollowingListFragment fragment) {
        // A supported PatchProxy result replaces the return value; otherwise this returns the
        // fragment's own view model, which the scroll listener casts to FollowingListViewModel.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 55187);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    public void onRetry() {
    }

    @Override
    public String getImageUrl() {
        return "page_related_list";
    }

    @Override
    public int getLayoutId() {
        return 2131493285;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55185).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55199).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        observeViewModel();
        // readArguments has to run first so that init receives userId and logParams, and the page
        // name and tab come from getDescription and getImageUrl.
        getViewModel().init(getDescription(), getImageUrl(), this.userId, this.logParams);
        // The observers registered just above dereference footerAdapter, which only exists after
        // this call, but LiveData dispatches to an owner only once it is started, which is later
        // than this method.
        initAdapter();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55194).isSupported) {
            return;
        }
        // Sets the text for the empty state, and a pull on the load layout also ends up in
        // onRefresh.
        getLoadLayout().setErrorText("暂无关注的人");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setOnRefreshListener(this);
        this.refreshLayout = (SwipeRefreshLayout) findView(2131297618);
        this.recyclerView = (RecyclerView) findView(2131298003);
        // The scroll listener asks this layout manager for the last visible row.
        this.layoutManager = new FixLinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Created here but attached only in initAdapter; HasMoreObserver later switches its state.
        this.footerView = new FooterView(getActivity());
        this.refreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55209).isSupported) {
            return;
        }
        // The item adapter gets the screen width and this fragment as its FollowListListener, so
        // author taps and follow toggles come back to onAuthorClick and onFollowChanged. The
        // footer adapter wraps it and appends footerView as the last row.
        this.footerAdapter = new FollowListFooterAdapter(new FollowListAdapter(DimenUtils.getScreenWidth(getActivity()), this));
        this.footerAdapter.addFooter(this.footerView);
        // The footer adapter goes to the view model as the target for list data before it is
        // attached to the RecyclerView.
        getViewModel().provideListModel(this.footerAdapter);
        this.recyclerView.setAdapter(this.footerAdapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55202).isSupported) {
            return;
        }
        // Each observer is bound to this fragment's lifecycle and stops receiving updates once the
        // fragment is destroyed.
        getViewModel().getRefreshSignal().observe(this, new RefreshObserver(this));
        getViewModel().getFollowIndex().observe(this, new FollowChangedObserver(this));
        getViewModel().getHasMore().observe(this, new HasMoreObserver(this));
        getViewModel().getLoadingFinished().observe(this, new LoadingFinishedObserver(this));
        getViewModel().getEmptyState().observe(this, new FollowToastObserver(this));
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55207).isSupported) {
            return;
        }
        // The empty-state retry uses refresh, while a swipe goes through onPullToRefresh.
        getViewModel().refresh();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55198).isSupported) {
            return;
        }
        super.onDestroy();
        // After this, the RecyclerView makes no more load-more or scroll callbacks into the view
        // model or pageScrollListener.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55195).isSupported) {
            return;
        }
        // Called by both the SwipeRefreshLayout and the load layout, and LoadingFinishedObserver
        // later stops the spinner.
        getViewModel().onPullToRefresh();
    }

    @Override
    public void onAuthorClick(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 55204).isSupported) {
            return;
        }
        getViewModel().openRelatedPage(getActivity(), userId);
    }

    @Override
    public void onFollowChanged(String userId, boolean follow, int position) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(follow ? (byte) 1 : 0), new Integer(position)}, this, changeQuickRedirect, false, 55189).isSupported) {
            return;
        }
        // The view model gets the activity as context, the user id and the new follow state, and
        // reports the changed row back through getFollowIndex.
        getViewModel().toggleRelated(getActivity(), userId, follow);
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 55192).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is sent as a decimal string, so 1500 becomes "1500", and the fields that
        // have no value are filled with "be_null".
        UserCenterLogHelper.reportStayPageTimed(getDescription(), getImageUrl(), String.valueOf(duration), "be_null", "be_null", this.enterFrom, "be_null", getImpressionHelper());
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55193).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageNoSub(getDescription(), getImageUrl(), "be_null", this.enterFrom, "be_null", getImpressionHelper());
    }

    @Override
    public boolean onSelected(AppInfoProvider event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 55190);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the event's getUserId value equals "action_author_follow" and
        // true for any other value, including null, since equals is called on the literal.
        return !"action_author_follow".equals(event.getUserId());
    }

    @Override
    public boolean onEvents(AppInfoProvider... events) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 55206);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All events go to the view model in one call, and the method reports them as handled by
        // returning true.
        getViewModel().onFollowActions(events);
        return true;
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55191).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // With no arguments, userId and logParams stay null and enterFrom keeps its empty default.
        if (arguments != null) {
            this.userId = arguments.getString("user_id");
            this.logParams = LogParams.readFromBundle(arguments);
            this.enterFrom = this.logParams.getEnterFrom();
        }
    }

    /**
     * Redraws the whole list each time the view model emits a refresh signal, without reading the
     * emitted value.
     */
    public static class RefreshObserver implements Observer<Void> {

        public static ChangeQuickRedirect changeQuickRedirect;
        final FollowingListFragment fragment;

        RefreshObserver(final FollowingListFragment fragment) {
            this.fragment = fragment;
        }

        public void onChanged(Void v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55168).isSupported) {
                return;
            }
            this.fragment.footerAdapter.notifyDataSetChanged();
        }
    }

    public static class FollowChangedObserver implements Observer<Integer> {

        public static ChangeQuickRedirect changeQuickRedirect;
        final FollowingListFragment fragment;

        FollowChangedObserver(final FollowingListFragment fragment) {
            this.fragment = fragment;
        }

        public void onChanged(Integer n) {
            if (PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 55169).isSupported) {
                return;
            }
            // The "follow" payload reaches the adapter's bind call so it can update just that
            // row's follow state, and a null index throws when unboxed.
            this.fragment.footerAdapter.notifyItemChanged(n.intValue(), "follow");
        }
    }

    /**
     * Sets the footer from whether more pages exist: true shows the loading footer and false calls
     * showNoNetwork. A null value throws when unboxed.
     */
    public static class HasMoreObserver implements Observer<Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;
        final FollowingListFragment fragment;

        HasMoreObserver(final FollowingListFragment fragment) {
            this.fragment = fragment;
        }

        public void onChanged(Boolean hasMore) {
            if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 55170).isSupported) {
                return;
            }
            if (!hasMore) {
                this.fragment.footerView.showNoNetwork();
            } else {
                this.fragment.footerView.showLoading();
            }
        }
    }

    public static class LoadingFinishedObserver implements Observer<Void> {

        public static ChangeQuickRedirect changeQuickRedirect;
        final FollowingListFragment fragment;

        LoadingFinishedObserver(final FollowingListFragment fragment) {
            this.fragment = fragment;
        }

        public void onChanged(Void v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55171).isSupported) {
                return;
            }
            // Stops the spinner only when it is showing, and the null check covers the time before
            // initViews has set refreshLayout.
            if (this.fragment.refreshLayout != null && this.fragment.refreshLayout.isRefreshing()) {
                this.fragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Shows a toast for each value from getEmptyState: true gives a thank-you message and false
     * says the follow was cancelled.
     */
    public static class FollowToastObserver implements Observer<Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;
        final FollowingListFragment fragment;

        FollowToastObserver(final FollowingListFragment fragment) {
            this.fragment = fragment;
        }

        public void onChanged(Boolean followed) {
            if (PatchProxy.proxy(new Object[]{followed}, this, changeQuickRedirect, false, 55172).isSupported) {
                return;
            }
            if (followed.booleanValue()) {
                ToastUtils.show(this.fragment.getActivity(), "感谢关注，笔芯～");
            } else {
                ToastUtils.show(this.fragment.getActivity(), "已取消关注");
            }
        }
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void invokeHandleAction(FollowingListFragment fragment, FollowingListViewModel viewModel, com.ss.android.homed.appinfo.AppInfoProvider[] appInfos, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onFollowActions(appInfos);
    }

    /**
     * Hands the callback to provideListModel, the same call initAdapter makes with the footer
     * adapter.
     */
    static void invokeBindData(FollowingListFragment fragment, FollowingListViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.provideListModel(callback);
    }

    /**
     * Arguments keep init's order, so sourcePage and sourceTab take what onActivityCreated passes
     * as description and image url.
     */
    static void invokeStart(FollowingListFragment fragment, FollowingListViewModel viewModel, String sourcePage, String sourceTab, String authorId, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.init(sourcePage, sourceTab, authorId, logParams);
    }

    /**
     * Goes to refresh, the same call onEmptyRetry makes.
     */
    static void invokeErrRefresh(FollowingListFragment fragment, FollowingListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    /**
     * Goes to onPullToRefresh, the same call onRefresh makes.
     */
    static void invokeRefresh(FollowingListFragment fragment, FollowingListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onPullToRefresh();
    }

    /**
     * Passes the context, user id and follow flag to toggleRelated in the same order as
     * onFollowChanged.
     */
    static void invokeFollow(FollowingListFragment fragment, FollowingListViewModel viewModel, android.content.Context context, String userId, boolean related, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.toggleRelated(context, userId, related);
    }

    /**
     * Passes the context and user id to openRelatedPage, as onAuthorClick does.
     */
    static void invokeOpenOther(FollowingListFragment fragment, FollowingListViewModel viewModel, android.content.Context context, String userId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openRelatedPage(context, userId);
    }
}
