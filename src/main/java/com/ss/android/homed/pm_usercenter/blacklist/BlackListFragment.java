/*
 * Shows a paged list of blacklisted users with a loading or finish footer, an empty view and retry
 * handling, and reports page-enter, stay-time and remove-click log events. Setup in
 * onActivityCreated runs in a fixed order: read log params, find views, attach LiveData observers,
 * init and start the view model, then build the adapters. Every call on the view model goes
 * through the not-null view-model aspect. Each such call site has a static join point, created
 * once when the class loads, and each call builds an invoker closure holding its arguments. The
 * observers turn view-model LiveData into adapter notifications, footer state and empty-view
 * visibility, while the scroll listener and onResume ask for more data or a refresh.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.blacklist.adapter.BlackItemListener;
import com.ss.android.homed.pm_usercenter.blacklist.adapter.BlackListAdapter;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Receives row callbacks from the blacklist adapter (remove, open a user) and retry callbacks from
 * the load layout's empty and error states.
 */
public class BlackListFragment extends LoadingFragment<BlackListViewModel4Fragment>
        implements BlackItemListener, LoadLayout.RetryListener {

    /**
     * Patch hook checked at the top of each method; a supported result skips the method's own body
     * and, where there is a return value, returns the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join points, one per aspect-wrapped view-model call site, filled by initJoinPoints
     * when the class loads and shared by all instances.
     */
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart retryJoinPoint;
    private static JoinPoint.StaticPart detachBlackJoinPoint;
    private static JoinPoint.StaticPart openOtherInfoJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private RecyclerView recyclerView;
    /**
     * Public so the scroll listener BlackListFragment$6 can compare the delegate adapter's count
     * with the last visible position.
     */
    public VirtualLayoutManager layoutManager;
    public BlackListAdapter blackListAdapter;
    public FooterViewAdapter footerAdapter;
    public DelegateAdapter delegateAdapter;
    /**
     * Shown or hidden by the empty-state observer; hidden by initView until that observer reports
     * true.
     */
    public LinearLayout emptyLayout;
    /**
     * Stays null when the fragment has no arguments; onCoverClick then falls back to its
     * placeholder.
     */
    private ILogParams logParams;


    static {
        initJoinPoints();
    }


    @Override
    public int getLayoutId() {
        return 2131493243;
    }

    @Override
    public String getImageUrl() {
        // Used as the page id in every log event here and passed to the view model's start call.
        return "page_black_list";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52631).isSupported) {
                return;
            }
            // The observers registered below read blackListAdapter and footerAdapter, which are
            // only created by initRecyclerView at the end. LiveData delivers to a lifecycle
            // observer only once its owner is started, and that comes after onActivityCreated.
            super.onActivityCreated(savedInstanceState);
            readLogParams();
            initView();
            observeViewModel();
            // First wrapped call: init, with the host activity as its context.
            BlackListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint initPoint = Factory.makeJP(initJoinPoint, this, viewModel, activity);
            NotNullGetViewModelAspect initAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] initArgs = {this, viewModel, activity, initPoint};
            initAspect.aroundGetViewModel(new BlackListFragmentContextInvoker(initArgs).linkClosureAndJoinPoint(4112));
            // Second wrapped call: start, with the saved state, this fragment's description as the
            // from id and getImageUrl as the page id.
            BlackListViewModel4Fragment startViewModel = getViewModel();
            String fromId = getDescription();
            String pageId = getImageUrl();
            JoinPoint startPoint = Factory.makeJP(startJoinPoint, this, startViewModel, new Object[]{savedInstanceState, fromId, pageId});
            NotNullGetViewModelAspect startAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] startArgs = {this, startViewModel, savedInstanceState, fromId, pageId, startPoint};
            startAspect.aroundGetViewModel(new BlackListFragmentBundleStringInvoker(startArgs).linkClosureAndJoinPoint(4112));
            initRecyclerView();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52625).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Log params come only from the fragment arguments; without arguments the field stays
            // null.
            logParams = LogParams.readFromBundle(bundle);
        }
    }

    /**
     * Returns the enter_from value from the log params. Without log params, or with an empty
     * value, it returns the "be_null" placeholder; for example, arguments without enter_from give
     * "be_null".
     */
    private String onCoverClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52643);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (logParams != null && !TextUtils.isEmpty(logParams.get("enter_from"))) {
            return logParams.get("enter_from");
        }
        return "be_null";
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52629).isSupported) {
            return;
        }
        // The load layout's error state shows an empty-blacklist message and image, and this
        // fragment is registered as its refresh listener.
        getLoadLayout().setErrorText("还没有黑名单用户哦～");
        getLoadLayout().setErrorImageResource(R.drawable.uc_black_list_empty);
        getLoadLayout().setOnRefreshListener(this);
        // Both views come from the layout returned by getLayoutId, so initView must run after the
        // view exists.
        recyclerView = (RecyclerView) findView(R.id.userList);
        emptyLayout = (LinearLayout) findView(R.id.empty);
        emptyLayout.setVisibility(View.GONE);
    }


    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52648).isSupported) {
            return;
        }
        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        // Prefetch lets the layout manager prepare up to six items ahead of the visible range.
        layoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        blackListAdapter = new BlackListAdapter(getActivity(), this);
        // The blacklist adapter is handed to the view model, as its data callback, through the
        // wrapped bindData call site before it joins the delegate adapter.
        BlackListViewModel4Fragment viewModel = getViewModel();
        BlackListAdapter adapter = blackListAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, adapter);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {this, viewModel, adapter, joinPoint};
        aspect.aroundGetViewModel(new BlackListFragmentCallbackInvoker(args).linkClosureAndJoinPoint(4112));
        // Adapter order sets row order: blacklist rows first, then the footer as the final
        // position, which the scroll listener's bottom check counts.
        delegateAdapter.addAdapter(blackListAdapter);
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        // The listener object is created with the fragment and removed again in onDestroy.
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52633).isSupported) {
            return;
        }
        // Changed ranges arrive as [start, count]; null or shorter arrays are ignored, and extra
        // elements are not read.
        getViewModel().getChangedPositions().observe(this, new Observer<Integer[]>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Integer[] changedPositions) {
                handleRangeChanged(changedPositions);
            }

            public void handleRangeChanged(Integer[] changedPositions) {
                if (PatchProxy.proxy(new Object[]{changedPositions}, this, changeQuickRedirect, false, 52606).isSupported) {
                    return;
                }
                if (changedPositions != null && changedPositions.length >= 2) {
                    int startIndex = changedPositions[0];
                    int count = changedPositions[1];
                    // Cases: [0, 0] is a full reload; [0, n] with n > 0 means the first n rows
                    // changed; [s, n] with s > 0 means n rows were appended at s, so [20, 10]
                    // inserts rows 20 to 29. A negative start matches no branch, but the footer
                    // and delegate adapter below are still notified.
                    if (startIndex == 0 && count == 0) {
                        blackListAdapter.notifyDataSetChanged();
                    } else if (startIndex == 0 && count > 0) {
                        blackListAdapter.notifyItemRangeChanged(startIndex, count);
                    } else if (startIndex > 0) {
                        blackListAdapter.notifyItemRangeInserted(startIndex, count);
                    }
                    // The footer and the combined delegate adapter are refreshed for every
                    // accepted pair, so positions across both sub-adapters stay in step.
                    footerAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });

        getViewModel().getEmptyLiveData3().observe(this, new Observer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object emptyLiveData) {
                handleLoadingVisible((Boolean) emptyLiveData);
            }

            public void handleLoadingVisible(Boolean emptyLiveData) {
                if (PatchProxy.proxy(new Object[]{emptyLiveData}, this, changeQuickRedirect, false, 52607).isSupported) {
                    return;
                }
                // A null value counts as not empty and hides the empty view.
                if (emptyLiveData != null && emptyLiveData) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

        getViewModel().getHasMore().observe(this, new Observer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object hasMore) {
                handleFooterVisible((Boolean) hasMore);
            }

            public void handleFooterVisible(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 52608).isSupported) {
                    return;
                }
                // No more pages turns the footer into its finish state; more pages keeps it in the
                // loading state.
                if (!hasMore) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });

        getViewModel().getTip().observe(this, new Observer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object tip) {
                handleFooterText((String) tip);
            }

            public void handleFooterText(String tip) {
                if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 52609).isSupported) {
                    return;
                }
                // The tip string becomes the text the footer shows in its finish state.
                footerAdapter.setFinishText(tip);
            }
        });

        getViewModel().getRemovedIndex().observe(this, new Observer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object removedIndex) {
                handleItemRemoved((Integer) removedIndex);
            }

            public void handleItemRemoved(Integer removedIndex) {
                if (PatchProxy.proxy(new Object[]{removedIndex}, this, changeQuickRedirect, false, 52610).isSupported) {
                    return;
                }
                // Only non-negative indexes are passed on as a single-row removal; null or
                // negative values are ignored.
                if (removedIndex != null && removedIndex >= 0) {
                    blackListAdapter.notifyItemRemoved(removedIndex);
                }
            }
        });
    }

    // The list is refreshed on every resume except the first one
    private boolean firstResume = true;

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52645).isSupported) {
                return;
            }
            super.onResume();
            // Skips the first resume, which directly follows the init and start calls made in
            // onActivityCreated; each later resume asks the view model to refresh.
            if (!firstResume) {
                BlackListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new BlackListFragmentPlainInvoker(args).linkClosureAndJoinPoint(4112));
            }
            // Cleared after the check, so only the first call to onResume is skipped.
            firstResume = false;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52630).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the scroll listener added in initRecyclerView.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 52640).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
            // The view model writes its own state into the same bundle, after the superclass has
            // written its state.
            BlackListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(saveStateJoinPoint, this, viewModel, outState);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, outState, joinPoint};
            aspect.aroundGetViewModel(new BlackListFragmentSaveInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52644).isSupported) {
                return;
            }
            // Both retry paths check the view model for null before building the wrapped call.
            if (getViewModel() != null) {
                BlackListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new BlackListFragmentLoadMoreInvoker(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52647).isSupported) {
                return;
            }
            if (getViewModel() != null) {
                BlackListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(retryJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new BlackListFragmentRetryInvoker(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Created with the fragment and holding a reference to it; added in initRecyclerView and
     * removed in onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new BlackListFragment$6(this);

    @Override
    public void onItemClick(BlackListCache.Entry entry, ILogParams logParams) {
        try {
            if (PatchProxy.proxy(new Object[]{entry, logParams}, this, changeQuickRedirect, false, 52637).isSupported) {
                return;
            }
            // Removing a row hands the context, entry and log params to the view model's removal
            // call.
            BlackListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(detachBlackJoinPoint, this, viewModel, new Object[]{context, entry, logParams});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, entry, logParams, joinPoint};
            aspect.aroundGetViewModel(new BlackListFragmentLogInvoker(args).linkClosureAndJoinPoint(4112));
            // The click is logged after the removal call is handed to the aspect. A description of
            // "SettingActivity" is reported as "page_setting" and any other description as is. A
            // null entry logs "be_null" as the id.
            UserCenterLogHelper.reportClickWithIdsShort(TextUtils.equals(getDescription(), "SettingActivity") ? "page_setting" : getDescription(), getImageUrl(), "btn_remove_black_list", entry != null ? entry.id : "be_null", getImpressionHelper());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onEvent(String openId) {
        try {
            if (PatchProxy.proxy(new Object[]{openId}, this, changeQuickRedirect, false, 52635).isSupported) {
                return;
            }
            // Opens the tapped user, passing the activity as context and openId as the user id.
            BlackListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(openOtherInfoJoinPoint, this, viewModel, activity, openId);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, openId, joinPoint};
            aspect.aroundGetViewModel(new BlackListFragmentStringInvoker(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52626).isSupported) {
            return;
        }
        super.onFirstShow();
        // Enter-page event, with the enter_from value from onCoverClick as its source.
        UserCenterLogHelper.reportEnterPageNoSub(TextUtils.equals(getDescription(), "SettingActivity") ? "page_setting" : getDescription(), getImageUrl(), "", onCoverClick(), "", getImpressionHelper());
    }

    @Override
    public void onPageDuration(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 52627).isSupported) {
            return;
        }
        super.onPageDuration(time);
        // Stay time is reported as the decimal string of the given time, with the same page
        // mapping as the enter event.
        UserCenterLogHelper.reportStayPageTimed(TextUtils.equals(getDescription(), "SettingActivity") ? "page_setting" : getDescription(), getImageUrl(), String.valueOf(time), "", onCoverClick(), "", "", getImpressionHelper());
    }

    /**
     * Runs once from the static initializer. Each static part records the call kind and the
     * view-model method signature, with its parameter types and names. The errRefresh signature is
     * used by two parts, one for each retry path.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52634).isSupported) {
            return;
        }
        Factory factory = new Factory("BlackListFragment.java", BlackListFragment.class);
        initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "android.content.Context", "context", "", "void"), 55);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "android.os.Bundle:java.lang.String:java.lang.String", "savedInstanceState:fromId:pageId", "", "void"), 56);
        bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 92);
        saveStateJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 171);
        errRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "", "", "", "void"), 193);
        retryJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "", "", "", "void"), 200);
        detachBlackJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onDetachBlack", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_usercenter.blacklist.BlackListDataHelper$UIBlack:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:uiBlack:logParams", "", "void"), 219);
        openOtherInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openOtherInfo", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "android.content.Context:java.lang.String", "context:userId", "", "void"), 225);
        refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.blacklist.BlackListViewModel4Fragment", "", "", "", "void"), 234);
    }

    /**
     * Each static helper below performs one view-model call on the given receiver unless the patch
     * hook takes it. The fragment and join point are only passed to that hook.
     */
    static final void BlackListViewModel4Fragment_initPager_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, context, joinPoint}, null, changeQuickRedirect, true, 52641).isSupported) {
            return;
        }
        receiver.initPager(context);
    }

    static final void BlackListViewModel4Fragment_initPage_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, Bundle savedInstanceState, String fromId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, savedInstanceState, fromId, pageId, joinPoint}, null, changeQuickRedirect, true, 52646).isSupported) {
            return;
        }
        receiver.initPage(savedInstanceState, fromId, pageId);
    }

    static final void BlackListViewModel4Fragment_bindData_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, DataCallback blackListAdapter, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, blackListAdapter, joinPoint}, null, changeQuickRedirect, true, 52642).isSupported) {
            return;
        }
        receiver.providePager(blackListAdapter);
    }

    static final void BlackListViewModel4Fragment_saveState_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, Bundle outState, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, outState, joinPoint}, null, changeQuickRedirect, true, 52624).isSupported) {
            return;
        }
        receiver.saveState(outState);
    }

    /**
     * Loads the first page; the retry helper below makes the same call.
     */
    static final void BlackListViewModel4Fragment_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, joinPoint}, null, changeQuickRedirect, true, 52636).isSupported) {
            return;
        }
        receiver.loadFirstPage();
    }

    static final void BlackListViewModel4Fragment_retry_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, joinPoint}, null, changeQuickRedirect, true, 52649).isSupported) {
            return;
        }
        receiver.loadFirstPage();
    }

    /**
     * Refresh helper matching the refresh join point that onResume uses.
     */
    static final void BlackListViewModel4Fragment_refresh_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, joinPoint}, null, changeQuickRedirect, true, 52639).isSupported) {
            return;
        }
        receiver.refresh();
    }

    /**
     * Removal helper that forwards the context, entry and log params unchanged.
     */
    static final void BlackListViewModel4Fragment_detachBlack_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, Context context, BlackListCache.Entry uiBlack, ILogParams logParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, context, uiBlack, logParams, joinPoint}, null, changeQuickRedirect, true, 52628).isSupported) {
            return;
        }
        receiver.removeFromBlackList(context, uiBlack, logParams);
    }

    static final void BlackListViewModel4Fragment_openOtherInfo_Unsafe(BlackListFragment fragment, BlackListViewModel4Fragment receiver, Context context, String userId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, receiver, context, userId, joinPoint}, null, changeQuickRedirect, true, 52638).isSupported) {
            return;
        }
        receiver.openSession(context, userId);
    }

    /**
     * Rethrows any throwable unchanged through erasure, so the try blocks above can pass on
     * checked throwables from the aspect calls without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
