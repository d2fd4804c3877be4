/*
 * Shows the creator reward list in a fragment whose view model supplies the data.
 * onActivityCreated reads the arguments, hides two placeholder layouts, subscribes to the view
 * model's LiveData and passes page parameters to it, then builds a VirtualLayoutManager list made
 * of the reward adapter followed by a footer. The view model's updates come back through the
 * observers: list diffs go to RewardListAdapter, and the flags and text drive the placeholder and
 * the footer. View holders call back into this fragment through RewardLogListener, which forwards
 * award clicks to the view model. Retry, visibility and save-state events are forwarded to the
 * view model as well.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

/**
 * 创作者中心 - 奖励页
 */
public class RewardFragment extends LoadingFragment<RewardViewModel4Fragment>
        implements RewardLevelListener, RewardLogListener, LoadLayout.RetryListener, SelectablePage {

    /**
     * Hotfix hook passed to each PatchProxy.proxy call in this class; whenever such a call reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardListAdapter listAdapter;
    public FooterViewAdapter footerAdapter;
    public RecyclerView recyclerView;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public LinearLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private ILogParams logParams;
    private String enterFrom;
    private String bundleType;
    private boolean isLoadingFinished;


    /**
     * Set only by onLevelSelected and read only in onActivityCreated, so the view model receives
     * whatever pair was set before that point; a later onLevelSelected call does not change the
     * values already passed.
     */
    private AuthorLevelDataHelper dataHelper;
    private AwardUsedListener updataCallback;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51906).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        isLoadingFinished = false;
        // Must run before initPageParams below because it fills enterFrom and bundleType, and
        // before initRecyclerView because the adapter takes bundleType.
        onRefresh2(); // 读取页面参数
        // Runs before observeViewModel so that loadingLayout exists when the empty flag arrives.
        onCoverClick(); // 初始化视图
        // The observers use listAdapter, footerAdapter and recyclerView, which initRecyclerView
        // creates only at the end of this method; LiveData delivers values only once the fragment
        // is started, after onActivityCreated has returned, so these fields are set by then.
        observeViewModel();

        getViewModel().initDataHelper(getActivity());

        // savedInstanceState is the Bundle filled by saveState in onSaveInstanceState, or null on
        // first creation; getImageUrl supplies a fixed page name here.
        getViewModel().initPageParams(savedInstanceState, enterFrom, getDescription(), getImageUrl(), bundleType, dataHelper, updataCallback);

        initRecyclerView(); // 初始化 RecyclerView
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51898).isSupported) {
            return;
        }
        // Without arguments, logParams, enterFrom and bundleType all stay null, and the null
        // bundleType goes on to the view model and the adapter.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        logParams = LogParams.readFromBundle(bundle);
        // readFromBundle may yield null; enterFrom then stays null instead of the read failing.
        if (logParams != null) {
            enterFrom = logParams.get("enter_from");
        }
        // A bundle without this key gives an empty string, never null.
        bundleType = bundle.getString("bundle_type", "");
    }

    @Override
    public String getImageUrl() {
        // A constant page name, not an image address; onActivityCreated passes it to
        // initPageParams.
        return "page_post_task_center" ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_fragment_reward_lyout;
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51901).isSupported) {
            return;
        }
        // Registers this fragment as the load layout's RetryListener, so its empty and error
        // retries reach onEmptyRetry and onErrorRetry.
        getLoadLayout().setOnRefreshListener(this);
        // The view with id empty_layout is kept as loadingLayout and toggled by the view model's
        // empty flag; the view with id layout_empty is emptyLayout, shown by toggleLoading and
        // hidden by showContent. Both start hidden.
        loadingLayout = findView(R.id.empty_layout);
        loadingLayout.setVisibility(View.GONE);

        emptyLayout = findView(R.id.layout_empty);
        emptyLayout.setVisibility(View.GONE);
    }

    // -----------------  //------------------ //-----------------  //------------------数据回调 ------------------
    @Override
    public void onLevelSelected(AuthorLevelDataHelper authorLevelDataHelper, AwardUsedListener awardUsedListener) {
        dataHelper = authorLevelDataHelper;
        updataCallback = awardUsedListener;
    }

    // -----------------  //------------------ //-----------------  //------------------加载数据 ->  bindData --> initRecyclerView ------------------
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51922).isSupported) {
            return;
        }
        // 初始化适配器
        recyclerView = findView(R.id.rv_content);
        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        // RecyclerView uses this prefetch count only when this layout manager sits inside another
        // scrolling RecyclerView; it does not change a top-level list.
        layoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter lays out its child adapters in the order they are added, so the
        // reward rows come first and the footer always follows them.
        delegateAdapter = new DelegateAdapter(layoutManager);
        listAdapter = new RewardListAdapter(getActivity(), this, bundleType); // 创建奖励ListAdapter
        // Hands the adapter to the view model as its DataCallback; the adapter's onData is the
        // only place its RewardDataHelper gets set, and until then the adapter reports zero items.
        getViewModel().provideDataHelper(listAdapter); // 绑定数据
        delegateAdapter.addAdapter(listAdapter);

        // 底部适配器
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);

        // Removed again in onDestroy.
        recyclerView.addOnScrollListener(scrollListener);
    }

    // -----------------  //------------------ //-----------------  //------------------数据源回调 观察者 ------------------
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51907).isSupported) {
            return;
        }
        getViewModel().getRewardListLiveData().observe(this, new Observer<DataResult<RecyclerItem>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable DataResult<RecyclerItem> recyclerItemDataResult) {
                if (PatchProxy.proxy(new Object[]{recyclerItemDataResult}, this, changeQuickRedirect, false, 51880).isSupported) {
                    return;
                }
                RecyclerItem recyclerItem = null;
                // A null DataResult or a null result skips the diff, but the adapter is still
                // attached below.
                if (recyclerItemDataResult != null) {
                    recyclerItem = recyclerItemDataResult.getResult();
                }
                if (recyclerItem != null) {
                    // Applies the computed change notifications to the list adapter alone; the
                    // footer adapter is not touched.
                    recyclerItem.dispatchUpdatesTo(listAdapter);
                }
                // 初始化一下 Adapter
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(delegateAdapter);
                }
            }
        });

        getViewModel().getEmptyLiveData2().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean empty) {
                if (PatchProxy.proxy(new Object[]{empty}, this, changeQuickRedirect, false, 51881).isSupported) {
                    return;
                }
                // A null value counts as false, so the placeholder stays hidden.
                if (empty != null && empty) {
                    loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });

        getViewModel().getHasContentLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean b) {
                if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 51882).isSupported) {
                    return;
                }
                    // Only an explicit false shows the finished footer; true or null keep the
                    // loading footer, e.g. null leads to showLoading.
                    if (b != null && !b) {
                        footerAdapter.showFinish();
                    } else {
                        footerAdapter.showLoading();
                    }
            }
        });

        getViewModel().getCompleteLiveData().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {

            }
        });

        getViewModel().getMessageLiveData3().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, changeQuickRedirect, false, 51883).isSupported) {
                    return;
                }
                // The text is stored on the footer, which shows it in its finished state set by
                // the observer above.
                footerAdapter.setFinishText(finishText);
            }
        });
    }


    // -----------------  //------------------ //-----------------  //------------------状态显示 ------------------
    @Override
    public void toggleLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51916).isSupported) {
            return;
        }
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51911).isSupported) {
            return;
        }
        super.showContent();
        // Hides emptyLayout after the base class shows the content, undoing what toggleLoading
        // made visible.
        emptyLayout.setVisibility(View.GONE);
    }




    // -----------------  //------------------ //-----------------  //------------------生命周期 ------------------
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51904).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the listener added in initRecyclerView; recyclerView is assigned there, so this
        // relies on onActivityCreated having run.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 51913).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The state written here comes back as savedInstanceState in onActivityCreated and is
        // passed to initPageParams.
        getViewModel().saveState(outState);
    }

    // -----------------  //------------------ //-----------------  //------------------错误刷新 ------------------
    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51918).isSupported) {
            return;
        }
        // Both retry handlers reload through the same view model call; a null view model makes
        // them do nothing.
        if (getViewModel() == null) return;
        getViewModel().reloadRewardList();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51919).isSupported) {
            return;
        }
        // Same reload as onEmptyRetry.
        if (getViewModel() == null) return;
        getViewModel().reloadRewardList();
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51905).isSupported) {
            return;
        }
        super.onBecomeVisible();
        // Refreshes every time the page becomes visible, not only the first time.
        // The pager shows a page before its fragment is created (the view model comes in onCreate).
        if (getViewModel() == null) return;
        // Uses refreshRewardList, whereas both retry handlers use reloadRewardList.
        getViewModel().refreshRewardList();
    }

    // -----------------  //------------------ //-----------------  //------------------页面加载时间 ------------------
    @Override
    public void onPageExit() {
        // This and the onFirstShow, onPageEnter and onPageDuration overrides below add only the
        // hotfix check in front of the base behavior.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51912).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51902).isSupported) {
            return;
        }
        super.onFirstShow();
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51899).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 51900).isSupported) {
            return;
        }
        super.onPageDuration(duration);
    }

    @Override
    public void reportEvent(String label, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{label, logParams}, this, changeQuickRedirect, false, 51917).isSupported) {
            return;
        }
        // The label is passed to the view model as the scheme URL to open, with the current
        // activity as context.
        getViewModel().openSchemeUrl(getActivity(), label, logParams);
    }

    @Override
    public void reportEventDetailed(String authorAwardId, String awardId, String schemeUrl, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{authorAwardId, awardId, schemeUrl, logParams}, this, changeQuickRedirect, false, 51896).isSupported) {
            return;
        }
        // View holders reach this through the RewardLogListener given to RewardListAdapter; the
        // ids and scheme URL go unchanged to useAward together with the current activity.
        getViewModel().useAward(getActivity(), authorAwardId, awardId, schemeUrl, logParams);
    }


    // -----------------  //------------------ //-----------------  //------------------列表滑动监听 ------------------
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 51884).isSupported) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                delegateAdapter.getItemCount();
                layoutManager.findLastVisibleItemPosition();
            }
        }
    };

    static final void initPageParamsAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, Bundle bundle, String sourcePage, String currentPage, String prePage, String levelType, AuthorLevelDataHelper levelDataHelper, AwardUsedListener awardUsedListener, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initPageParams(bundle, sourcePage, currentPage, prePage, levelType, levelDataHelper, awardUsedListener);
    }

    static final void loadAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshRewardList();
    }

    static final void openSchemeUrlAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, android.content.Context context, String scheme, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openSchemeUrl(context, scheme, logParams);
    }

    static final void provideDataHelperAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.provideDataHelper(callback);
    }

    static final void refreshAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshRewardList();
    }

    static final void reloadAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.reloadRewardList();
    }

    static final void saveStateAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(bundle);
    }

    static final void initDataHelperAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, android.content.Context context, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initDataHelper(context);
    }

    static final void useAwardAroundBody(RewardFragment fragment, RewardViewModel4Fragment viewModel, android.content.Context context, String token, String awardId, String type, ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.useAward(context, token, awardId, type, logParams);
    }
}
