/*
 * A fans list screen. Once the activity exists, it reads the user id from its arguments, finds its
 * views, registers LiveData observers, starts the view model and builds a vertical list from four
 * stacked sub-adapters: platform fan header, follow rows, empty view and footer. User actions are
 * passed to the view model: pull to refresh, empty-page retry, author taps, follow toggles,
 * end-of-list paging and header taps. The view model's LiveData outputs redraw the adapters and
 * footer, show toasts and open the two jump dialogs. The helper listener classes reach the view
 * model through the static accessors and read the public layout, adapter and callback fields.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.bean.PlatformFanList;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FansHeaderAdapter;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FansLayoutClickListener;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowEmptyAdapter;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListAdapter;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListListener;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

/**
 * 粉丝列表 fragment
 */

public class FollowedListFragment extends LoadingFragment<FollowedListViewModel> implements SwipeRefreshLayout.OnRefreshListener, FragmentProvider, FollowListListener, LoadLayout.RetryListener {

    private String userId;
    /**
     * Created with the fragment, so it already exists when setupRecyclerView gives it to the
     * header adapter.
     */
    private FansLayoutClickListener platformFanListener = new FollowedListFragment$11(this);

    private ILogParams logParams;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These public fields are replaced on every setupRecyclerView call, and
     * FollowedListFragment$10 reads layoutManager and delegateAdapter again on each scroll event.
     */
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public FansHeaderAdapter fansHeaderAdapter;
    public FollowListAdapter followListAdapter;
    public FooterViewAdapter footerViewAdapter;
    public FollowEmptyAdapter followEmptyAdapter;
    private RecyclerView recyclerView;

    /**
     * Optional: when set, FollowedListFragment$10 passes scroll offsets and states on to it, and
     * when null that forwarding is skipped.
     */
    public ScrollListener scrollCallback;

    // let the listener classes of this package reach the view model
    static FollowedListViewModel viewModelForJumpAppStore(FollowedListFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Like the other accessors, this returns getViewModel() unchanged: FollowedListFragment$8$2
     * uses it for the link jump, $7$2 uses the store one, $10 the load-more one and $11 the
     * header-click one.
     */
    static FollowedListViewModel viewModelForJumpPlatformApp(FollowedListFragment fragment) {
        return fragment.getViewModel();
    }

    static FollowedListViewModel viewModelForLoadMore(FollowedListFragment fragment) {
        return fragment.getViewModel();
    }

    static FollowedListViewModel viewModelForPlatformDialog(FollowedListFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before init below, which receives userId.
        readArguments();
        // Must run before setupRecyclerView, which uses the recyclerView found in this step.
        onCoverClick();

        // Observers are registered before init, so they are in place before the view model starts.
        observeViewModel();
        // 数据在此处初始化
        getViewModel().init(getDescription(), getImageUrl(), userId);
        setupRecyclerView();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without an arguments bundle, userId stays null and null is passed to init.
            userId = bundle.getString("user_id");

            logParams = LogParams.readFromBundle(bundle);
        }
    }

    private void onCoverClick() {
        getLoadLayout().setErrorText("暂无粉丝");
        // The fragment listens to both the load layout and the swipe layout, so either refresh
        // gesture ends in onRefresh.
        getLoadLayout().setOnRefreshListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.lrv_followed_list);
        recyclerView = (RecyclerView) findView(R.id.rv_followed_list);

        swipeRefreshLayout.setOnRefreshListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        layoutManager = new VirtualLayoutManager(getContext(), VirtualLayoutManager.VERTICAL);
        // DelegateAdapter shows its sub-adapters in the order they are added, so from top to
        // bottom the list reads header, follow rows, empty view, footer.
        delegateAdapter = new DelegateAdapter(layoutManager);

        fansHeaderAdapter = new FansHeaderAdapter(platformFanListener);
        delegateAdapter.addAdapter(fansHeaderAdapter);

        // Rows are sized from the screen width, and the fragment itself receives author taps and
        // follow toggles through FollowListListener.
        followListAdapter = new FollowListAdapter(DimenUtils.getScreenWidth(getActivity()),  this);
        delegateAdapter.addAdapter(followListAdapter);

        followEmptyAdapter = new FollowEmptyAdapter();
        delegateAdapter.addAdapter(followEmptyAdapter);

        footerViewAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerViewAdapter);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // scrollListener is set when the fragment is constructed, so it is non-null here even
        // though it is declared further down.
        recyclerView.addOnScrollListener(scrollListener);

        // Each build gives the newly created list adapter to the view model through provideData.
        getViewModel().provideData(followListAdapter);
    }

    RecyclerView.OnScrollListener scrollListener = new FollowedListFragment$10(this);

    @Override
    public int getLayoutId() {
        return 2131493284;
    }

    @Override
    public String getImageUrl() {
        // This fixed page name is the current page in the click and page logs and the curPage
        // argument passed to init.
        return "page_fans_list";
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    private void observeViewModel() {
        // 通知界面刷新一次
        getViewModel().getRefreshSignal().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Redraws every follow row, while the header, empty view and footer are left as
                // they are.
                followListAdapter.notifyDataSetChanged();
            }
        });
        //通知某一条数据刷新
        getViewModel().getFollowChangedPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // Only one row is rebound, with "follow" as the change payload, and the position
                // counts within followListAdapter.
                followListAdapter.notifyItemChanged(position, "follow");
            }
        });

        // footer load state
        getViewModel().getLoadState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // A null state leaves the footer as it is.
                if(state == null){
                    return;
                }
                // 0 hides the footer, 1 shows loading and 2 shows the finished state; any other
                // value, such as 3, changes nothing.
                if (state  == 0){
                    footerViewAdapter.hideFooter();
                } else if(state  == 1){
                    footerViewAdapter.showLoading();
                } else if(state  == 2){
                    footerViewAdapter.showFinish();
                }
            }
        });

        // request finished, end refreshing
        getViewModel().getFinishLoading().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Only a spinner that is still showing is stopped, so a finish event without a
                // pull refresh in progress has no visible effect.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        getViewModel().getEmptyState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isOpen) {
                // true shows the thanks-for-following toast, and false shows the unfollowed toast.
                if (isOpen) {
                    ToastUtils.show(getActivity(), "感谢关注，笔芯～");
                } else {
                    ToastUtils.show(getActivity(), "已取消关注");
                }
            }
        });
        // fans header
        getViewModel().getAuthorInfo().observe(this, new Observer<PlatformFanList>() {
            @Override
            public void onChanged(PlatformFanList parcelable) {
                // The header gets the new fan list and is then redrawn in full.
                fansHeaderAdapter.setFansInfo(parcelable);
                fansHeaderAdapter.notifyDataSetChanged();
            }
        });

        // alert dialog before going to the app store
        getViewModel().getOpenWebEvent().observe(this, new FollowedListFragment$7(this));

        // alert dialog when click to open another app
        getViewModel().getOpenAppEvent().observe(this, new FollowedListFragment$8(this));
        // 为空时显示提示页面
        getViewModel().getNoMoreData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                // null is ignored, and true or false goes to the empty view's changeState before
                // it is redrawn.
                if (state == null) {
                    return;
                }
                followEmptyAdapter.changeState(state);
                followEmptyAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches FollowedListFragment$10, which holds this fragment, from the list.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onEmptyRetry() {
        // Retry on the empty page reloads through the view model, while onErrorRetry below does
        // nothing.
        getViewModel().reload();
    }

    @Override
    public void onErrorRetry() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        getViewModel().onPullToRefresh();
    }

    /**
     * 跳转其他信息主页
     */
    @Override
    public void onAuthorClick(final String userId) {
        getViewModel().openOtherPage(getActivity(), userId);
    }

    /**
     * 处理点击关注
     */
    @Override
    public void onFollowChanged(String user_id, boolean doFollow, int followPosition) {
        // The view model gets the id and the follow flag, with the activity as context.
        getViewModel().toggleFollow(getActivity(), user_id, doFollow);
    }

    @Override
    public void onPageDuration(long duration) {
        super.onPageDuration(duration);
        // The duration is sent as a decimal string, with "be_null" filling the four remaining
        // fields; getDescription is the previous page and getImageUrl the current one.
        UserCenterLogHelper.reportStayPageTimed(getDescription(), getImageUrl(), String.valueOf(duration), "be_null", "be_null",
                "be_null", "be_null", getImpressionHelper());

    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Sent from the first-show callback, with "be_null" in the three optional fields.
        UserCenterLogHelper.reportEnterPageNoSub(getDescription(), getImageUrl(), "be_null", "be_null", "be_null",
                getImpressionHelper());

    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        // Returns false only when the action's getUserId() equals "action_author_follow"; any
        // other value, including null, gives true.
        return !"action_author_follow".equals(action.getUserId());
    }


    @Override
    public boolean onEvents(AppInfoProvider... eventList) {
        // The whole event array goes to the view model, and every batch is reported as handled.
        getViewModel().handleFollowActions(eventList);

        return true;
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void doHandleAction(FollowedListFragment fragment, FollowedListViewModel viewModel, com.ss.android.homed.appinfo.AppInfoProvider[] entities, org.aspectj.lang.JoinPoint joinPoint) {
        // Same view model call as onEvents, without its true result.
        viewModel.handleFollowActions(entities);
    }

    /**
     * Calls provideData with whatever DataCallback it is given; setupRecyclerView makes the same
     * call with the list adapter.
     */
    static void doBindData(FollowedListFragment fragment, FollowedListViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.provideData(callback);
    }

    /**
     * Arguments go to init in the order onActivityCreated uses: getDescription as prePage,
     * getImageUrl as curPage, then userId.
     */
    static void doStart(FollowedListFragment fragment, FollowedListViewModel viewModel, String prePage, String curPage, String userId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.init(prePage, curPage, userId);
    }

    /**
     * Same call as onFollowChanged, with the given context in place of the activity.
     */
    static void doFollow(FollowedListFragment fragment, FollowedListViewModel viewModel, android.content.Context context, String userId, boolean doFollow, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.toggleFollow(context, userId, doFollow);
    }

    /**
     * Same view model call as onRefresh.
     */
    static void doRefresh(FollowedListFragment fragment, FollowedListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onPullToRefresh();
    }

    /**
     * Same view model call as onEmptyRetry.
     */
    static void doErrRefresh(FollowedListFragment fragment, FollowedListViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.reload();
    }

    /**
     * Same call as onAuthorClick, with the given context in place of the activity.
     */
    static void doOpenOther(FollowedListFragment fragment, FollowedListViewModel viewModel, android.content.Context context, String userId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openOtherPage(context, userId);
    }
}
