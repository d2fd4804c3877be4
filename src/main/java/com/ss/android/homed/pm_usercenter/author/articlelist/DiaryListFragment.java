/*
 * Shows one user's diary cards in a swipe-to-refresh list and hands list interactions to
 * DiaryListViewModel4Fragment. onActivityCreated reads the fragment arguments, finds the views,
 * registers LiveData observers and initializes the view model. It then builds the
 * VirtualLayoutManager and DelegateAdapter list, binds the data, and ends by restoring state. Card
 * callbacks, the scroll listener and the favor observer each build an AspectJ join point for a
 * view model call and pass it, with its arguments, to NotNullGetViewModelAspect's around advice.
 * The view model answers through LiveData, which this fragment turns into adapter notifications,
 * footer states and toasts. Login and logout trigger a reload.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.IAccount;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.publish.PublishListener;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.articlelist.adapter.DairyItemDecoration;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.BubbleBindingOwner;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.RecyclerViewBindable;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Many listener interfaces are implemented so that one instance can serve several roles: refresh
 * listener for the load layout and the SwipeRefreshLayout, action listener of the
 * FollowListAdapter, target of page selection, and login-state listener registered with
 * UserCenterManager.
 */
public class DiaryListFragment extends LoadingFragment<DiaryListViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, PageStateHost, FragmentProvider, PublishListener, BubbleBindingOwner, FollowActionListener, LoadLayout.RetryListener, SelectablePage, AccountObserver {
    /**
     * Every PatchProxy.proxy check in this class consults this field. When a check reports
     * isSupported, the method body is skipped, and a method with a result returns the proxy's
     * result instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These are static join-point descriptions for view model calls. initJoinPoints fills them
     * once from the static initializer, and at call time each one is paired with the target and
     * arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart favoriteNewJoinPoint;
    private static JoinPoint.StaticPart shareJoinPoint;
    private static JoinPoint.StaticPart clickTagJoinPoint;
    private static JoinPoint.StaticPart clickCommentJoinPoint;
    private static JoinPoint.StaticPart openWebJoinPoint;
    private static JoinPoint.StaticPart openOtherInfoJoinPoint;
    private static JoinPoint.StaticPart secondOpenOtherInfoJoinPoint;
    private static JoinPoint.StaticPart clickArticleJoinPoint;
    private static JoinPoint.StaticPart clickArticleAtJoinPoint;
    private static JoinPoint.StaticPart clickArticleDiggJoinPoint;
    private static JoinPoint.StaticPart clickArticleDeleteJoinPoint;
    private static JoinPoint.StaticPart urlClickJoinPoint;
    private static JoinPoint.StaticPart joinCircleJoinPoint;
    private static JoinPoint.StaticPart circleClickJoinPoint;
    private static JoinPoint.StaticPart handleActionJoinPoint;
    private static JoinPoint.StaticPart secondRefreshJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    /**
     * These fields are public so the anonymous observers and the static nested listener can reach
     * them through a fragment reference. They stay null until initView and initRecyclerView have
     * run inside onActivityCreated.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public DelegateAdapter delegateAdapter;
    public FollowListAdapter followListAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Set in initRecyclerView, and true only when the shown user id equals the logged-in user's id
     * string. onFirstShow and onPageDuration use it to label their events my_home or others_home.
     */
    private boolean isMyHome;
    /**
     * Optional external hook. LoadMoreScrollListener passes every scroll-state change to its
     * onPageSelected method whenever this field is not null.
     */
    public ScrollListener scrollCallback;
    public VirtualLayoutManager layoutManager;
    /**
     * Comes from the "user_id" argument. It is passed to the view model as targetId, compared with
     * the logged-in user's id, and reported as the author id in designer events.
     */
    private String userId;
    private ILogParams logParams;
    /**
     * Stored by onSelected(RecyclerViewBindable). It is bound to the list only if it is already
     * present when initRecyclerView runs.
     */
    private RecyclerViewBindable advisoryBubble;
    /**
     * Comes from the "actor_style" argument. When UserHomeDetail.isDesignerStyle accepts it,
     * designer-page enter and stay events are also sent. Those events are tagged fake for
     * "style_fake_designer" and real for every other designer style.
     */
    private String actorStyle;
    /**
     * Passed to FollowListAdapter.ConfigBuilder.withMode. The "diary" default survives only when
     * the fragment has no arguments bundle at all, because Bundle.getString returns null for a
     * missing key and that null overwrites the default.
     */
    private String mode = "diary";
    /**
     * Created during construction with this fragment as its owner. initRecyclerView adds it to the
     * list and onDestroy removes it again.
     */
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    /**
     * Copies the launch arguments into fields. It must run before the view model init and before
     * initRecyclerView, because those read userId and mode. With a null arguments bundle, every
     * field keeps its current value.
     */
    private void readArguments() {
        // Like every patched method here, this returns early when the patch redirect handles the
        // call.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51069).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userId = arguments.getString("user_id");
            this.logParams = LogParams.readFromBundle(arguments);
            this.actorStyle = arguments.getString("actor_style");
            this.mode = arguments.getString("mode");
        }
    }

    /**
     * Runs setup in a fixed order. Arguments come first because userId feeds init. Views come next
     * because initRecyclerView needs recyclerView. Then come the observers, view model init, the
     * list with its data binding, and finally the restore of saved state from the bundle. Any
     * Throwable from the woven calls is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 51078).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            readArguments();
            initView();
            observeViewModel();
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            // fromPageId is taken from getDescription, and pageId is the constant from getPageId.
            String fromPageId = getDescription();
            String pageId = getPageId();
            String targetId = this.userId;
            // Describes the view model's init(context, fromPageId, pageId, targetId) call, with
            // the activity supplied as the context argument.
            JoinPoint initPoint = Factory.makeJP(initJoinPoint, this, viewModel, new Object[]{activity, fromPageId, pageId, targetId});
            NotNullGetViewModelAspect initAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] initArgs = {this, viewModel, activity, fromPageId, pageId, targetId, initPoint};
            // Instead of calling init directly, the around advice receives a closure that holds
            // the fragment, the view model, the arguments and the join point.
            initAspect.aroundGetViewModel(new DiaryListSetupClosure(initArgs).linkClosureAndJoinPoint(4112));
            initRecyclerView();
            DiaryListViewModel4Fragment startViewModel = getViewModel();
            // The bundle is null on a first creation. After a re-creation it holds what
            // onSaveInstanceState stored, and here it goes to the start call described by
            // startJoinPoint.
            JoinPoint startPoint = Factory.makeJP(startJoinPoint, this, startViewModel, bundle);
            NotNullGetViewModelAspect startAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] startArgs = {this, startViewModel, bundle, startPoint};
            startAspect.aroundGetViewModel(new DiaryListArgsClosure(startArgs).linkClosureAndJoinPoint(4112));
            // Registered last and removed again in onDestroy. From here on, login and logout call
            // onRefresh.
            UserCenterManager.getInstance().addLoginStateListener(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51088).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51093).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Sets the load layout's empty-state text. It also passes this fragment as the refresh
     * listener to both the load layout and the SwipeRefreshLayout, so both surfaces end up calling
     * this fragment.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51106).isSupported) {
            return;
        }
        getLoadLayout().setErrorText("还没有日记相关内容哦～");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setOnRefreshListener(this);
        // Looks up the refresh container and the list in the inflated layout. initRecyclerView and
        // onDestroy both need recyclerView to be set here first.
        this.refreshLayout = (SwipeRefreshLayout) findView(2131297618);
        this.recyclerView = (RecyclerView) findView(2131298003);
        this.refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Builds the list: a VirtualLayoutManager with item prefetching, a DelegateAdapter that owns
     * the sub-adapters, and the FollowListAdapter configured with this fragment as its action
     * listener.
     */
    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51127).isSupported) {
            return;
        }
        this.layoutManager = new VirtualLayoutManager(getActivity());
        this.layoutManager.setItemPrefetchEnabled(true);
        this.layoutManager.setInitialPrefetchItemCount(6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        // The config bundle carries the mode read from the arguments into the FollowListAdapter.
        Bundle config = new FollowListAdapter.ConfigBuilder().withMode(this.mode).build();
        this.followListAdapter = new FollowListAdapter(getActivity(), this, config);
        // Detects the user's own page. For example, if userId is "42" and the logged-in id string
        // is also "42", the adapter gets the default show type and isMyHome becomes true.
        // TextUtils.equals also treats two nulls as equal, so a missing user_id together with a
        // null logged-in id counts as the own page.
        if (TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
            this.followListAdapter.setShowType(FollowListAdapter.ConfigBuilder.defaultVersion);
            this.isMyHome = true;
        }
        // The author flag comes from the logged-in user's VIP status, not from the user being
        // shown.
        this.followListAdapter.setCurrentIsAuthor(UserCenterManager.getInstance().isVipUser());
        DiaryListViewModel4Fragment viewModel = getViewModel();
        FollowListAdapter dataBinder = this.followListAdapter;
        // Describes the view model's bindData(IDataBinder) call, with the FollowListAdapter as the
        // binder. It is issued before the adapter is added to the DelegateAdapter.
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, dataBinder);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {this, viewModel, dataBinder, joinPoint};
        aspect.aroundGetViewModel(new DiaryListFragmentCall1(args).linkClosureAndJoinPoint(4112));
        // Add order fixes the adapter positions: card items come first and the footer follows
        // them. The load-more check relies on the footer being the last position.
        this.delegateAdapter.addAdapter(this.followListAdapter);
        this.footerAdapter = new FooterViewAdapter();
        this.delegateAdapter.addAdapter(this.footerAdapter);
        this.recyclerView.setAdapter(this.delegateAdapter);
        // The listener is attached only after the adapters and the layout manager exist, because
        // LoadMoreScrollListener reads both of them on every scroll-state change.
        this.recyclerView.addOnScrollListener(this.scrollListener);
        RecyclerViewBindable recyclerViewBindable = this.advisoryBubble;
        if (recyclerViewBindable != null) {
            // A bubble stored by onSelected before this point is attached to this list through
            // bindRecyclerView.
            recyclerViewBindable.bindRecyclerView(this.recyclerView);
        }
    }

    /**
     * Observes the view model's LiveData with this fragment as lifecycle owner. Updates are
     * delivered only while the fragment is at least started, and the observers are removed when it
     * is destroyed.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51116).isSupported) {
            return;
        }
        getViewModel().getFeedChangedLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Boolean feedReplaced) {
                if (PatchProxy.proxy(new Object[]{feedReplaced}, this, patchRedirect, false, 51031).isSupported) {
                    return;
                }
                // When the feed list was replaced, the decoration at index 0 is swapped for a new
                // DairyItemDecoration built from the current feeds. Removing the old one first
                // keeps a single such decoration instead of adding another on each replacement.
                if (feedReplaced.booleanValue()) {
                    if (DiaryListFragment.this.recyclerView.getItemDecorationCount() > 0) {
                        DiaryListFragment.this.recyclerView.removeItemDecorationAt(0);
                    }
                    DiaryListFragment.this.recyclerView.addItemDecoration(new DairyItemDecoration(DiaryListFragment.this.getActivity(), DiaryListFragment.this.getViewModel().getFeeds()), 0);
                }
                // All three adapters are notified whether or not the feed was replaced, so
                // appended pages and in-place changes also reach the screen.
                DiaryListFragment.this.followListAdapter.notifyDataSetChanged();
                DiaryListFragment.this.footerAdapter.notifyDataSetChanged();
                DiaryListFragment.this.delegateAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().getHasMoreLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, patchRedirect, false, 51032).isSupported) {
                    return;
                }
                // false switches the footer to its finished state. true keeps the loading footer
                // shown while more pages can still arrive.
                if (!hasMore.booleanValue()) {
                    DiaryListFragment.this.footerAdapter.showFinish();
                } else {
                    DiaryListFragment.this.footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getLoadFinishedLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, patchRedirect, false, 51033).isSupported) {
                    return;
                }
                // Stops the pull-to-refresh spinner only if one is running, so a load that was not
                // started by a pull leaves the layout untouched.
                if (DiaryListFragment.this.refreshLayout != null && DiaryListFragment.this.refreshLayout.isRefreshing()) {
                    DiaryListFragment.this.refreshLayout.setRefreshing(false);
                }
            }
        });
        getViewModel().getMessageLiveData2().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, patchRedirect, false, 51034).isSupported) {
                    return;
                }
                // The text shown in the footer's finished state comes from the view model.
                DiaryListFragment.this.footerAdapter.setFinishText(finishText);
            }
        });
        getViewModel().getCircleJoinLiveData().observe(this, new Observer<List<Integer>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(List<Integer> positions) {
                if (PatchProxy.proxy(new Object[]{positions}, this, patchRedirect, false, 51035).isSupported) {
                    return;
                }
                // Each listed position gets a partial update with payload "join", so the adapter
                // can rebind just the join state. For example, the list [2, 5] rebinds items 2 and
                // 5.
                for (Integer position : positions) {
                    DiaryListFragment.this.followListAdapter.notifyItemChanged(position.intValue(), "join");
                }
            }
        });
        // Favor results go to FavorResultObserver, which shows either a guide popup or a toast.
        getViewModel().getTipLiveData().observe(this, new FavorResultObserver(this));
        getViewModel().getFavorLiveData().observe(this, new Observer<List<Integer>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(List<Integer> positions) {
                if (PatchProxy.proxy(new Object[]{positions}, this, patchRedirect, false, 51040).isSupported) {
                    return;
                }
                // A null or empty position list means no card changed. Each listed position is
                // rebound with payload "fav".
                if (positions != null && positions.size() > 0) {
                    for (Integer position : positions) {
                        DiaryListFragment.this.followListAdapter.notifyItemChanged(position.intValue(), "fav");
                    }
                }
            }
        });
    }

    /**
     * Detaches the load-more listener and the login-state listener that onActivityCreated added,
     * after the base class teardown has run.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51109).isSupported) {
            return;
        }
        super.onDestroy();
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        UserCenterManager.getInstance().removeLoginStateListener(this);
    }

    /**
     * After the base class saves, this builds the join point for the view model's
     * onSaveInstanceState(outState) with the outgoing bundle. Android hands that bundle back to
     * onActivityCreated when the fragment is re-created.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 51122).isSupported) {
                return;
            }
            super.onSaveInstanceState(bundle);
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(saveStateJoinPoint, this, viewModel, bundle);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, bundle, joinPoint};
            aspect.aroundGetViewModel(new DiaryListFragmentCall2(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A retry from the empty or error state goes to the view model call described by
     * errRefreshJoinPoint.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51089).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DiaryListBindClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Pull-to-refresh, the load layout and login changes all share this method, which builds the
     * join point for the view model's refresh call.
     */
    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51074).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DiaryListFragmentCall3(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onSelected(RecyclerViewBindable recyclerViewBindable) {
        this.advisoryBubble = recyclerViewBindable;
    }

    @Override
    public int getLayoutId() {
        return 2131493239;
    }

    /**
     * This constant also forms the prefix of getName and is passed as pageId to init and to the
     * log helpers.
     */
    @Override
    public String getPageId() {
        return "page_home_user";
    }

    @Override
    public void reportLogParams(ILogParams iLogParams) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public boolean shouldBlockTouch() {
        return false;
    }

    @Override
    public void setListener(PageStateHost.Listener listener) {
    }

    /**
     * Returning true lets the page show its empty state, which carries the text set in initView.
     */
    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    public void onPageReselected() {
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51110).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51119).isSupported) {
            return;
        }
        super.onPageExit();
    }

    @Override
    public void onFollowResult(int action, boolean followed, String followStatus, FollowActionListener.Callback2 call, int pageOrigin) {
    }

    @Override
    public void onTagClick(String tag) {
    }

    /**
     * Passes the activity, the given user id and the callback to the openOtherInfo call described
     * by openOtherInfoJoinPoint.
     */
    @Override
    public void onTagClickWithCallback(String userId, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{userId, call}, this, patchRedirect, false, 51097).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(openOtherInfoJoinPoint, this, viewModel, new Object[]{activity, userId, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, userId, call, joinPoint};
            aspect.aroundGetViewModel(new DiaryListItemClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends the activity, the card and the clicked tag name to the onClickTag call described by
     * clickTagJoinPoint.
     */
    @Override
    public void onTopicTextClick(FollowItemData uiFollow, String tagName) {
        try {
            if (PatchProxy.proxy(new Object[]{uiFollow, tagName}, this, patchRedirect, false, 51100).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickTagJoinPoint, this, viewModel, new Object[]{activity, uiFollow, tagName});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, uiFollow, tagName, joinPoint};
            aspect.aroundGetViewModel(new DiaryListBundleClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null circle card is ignored before any join point is built. Otherwise the card and the
     * activity go to the onCircleClick call.
     */
    @Override
    public void onCircleClick(FollowItemData uiCircle) {
        try {
            if (PatchProxy.proxy(new Object[]{uiCircle}, this, patchRedirect, false, 51124).isSupported) {
                return;
            }
            if (uiCircle == null) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(circleClickJoinPoint, this, viewModel, activity, uiCircle);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, uiCircle, joinPoint};
            aspect.aroundGetViewModel(new DiaryListCardClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hands the card, the callback and the activity to the share call described by shareJoinPoint.
     */
    @Override
    public void share(FollowItemData uiArticleFollowCard, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{uiArticleFollowCard, call}, this, patchRedirect, false, 51115).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(shareJoinPoint, this, viewModel, new Object[]{activity, uiArticleFollowCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, uiArticleFollowCard, call, joinPoint};
            aspect.aroundGetViewModel(new DiaryListAdapterClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the card reaches the favoriteNew call; the callback is not passed on.
     */
    @Override
    public void onTopicFollowClickWithCallback(FollowItemData uiFollow, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{uiFollow, call}, this, patchRedirect, false, 51104).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(favoriteNewJoinPoint, this, viewModel, uiFollow);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, uiFollow, joinPoint};
            aspect.aroundGetViewModel(new DiaryListFeedClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the activity and the card to the onClickComment call described by
     * clickCommentJoinPoint.
     */
    @Override
    public void onSectionClick(FollowItemData uiFollow) {
        try {
            if (PatchProxy.proxy(new Object[]{uiFollow}, this, patchRedirect, false, 51111).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickCommentJoinPoint, this, viewModel, activity, uiFollow);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, uiFollow, joinPoint};
            aspect.aroundGetViewModel(new DiaryListHeaderClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the card and the callback, without a context, to the onClickArticleDigg call.
     */
    @Override
    public void onDiggClick(FollowItemData feedCard, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, patchRedirect, false, 51125).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(clickArticleDiggJoinPoint, this, viewModel, feedCard, call);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new DiaryListLoadClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores a null card. Otherwise it reads the card's joined state and circle id at click time
     * and passes them, with the activity, to the join call. The position argument is not passed
     * on.
     */
    @Override
    public void onItemAction(int position, FollowItemData feedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), feedCard}, this, patchRedirect, false, 51080).isSupported) {
                return;
            }
            if (feedCard == null) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            boolean isJoined = feedCard.isJoined();
            String circleId = feedCard.getCircleId();
            // The boolean is boxed with Conversions.booleanObject because join-point arguments are
            // held as objects.
            JoinPoint joinPoint = Factory.makeJP(joinCircleJoinPoint, this, viewModel, new Object[]{activity, Conversions.booleanObject(isJoined), circleId});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, Conversions.booleanObject(isJoined), circleId, joinPoint};
            aspect.aroundGetViewModel(new DiaryListTypeClosure(args).linkClosureAndJoinPoint(4112));
            feedCard.isJoined();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // The video card's join button (FollowButtonClickListener) calls onJoinClick; the essay card's calls onItemAction, the list's join.
    @Override
    public void onJoinClick(int position, FollowItemData feedCard) {
        onItemAction(position, feedCard);
    }

    /**
     * Passes the real adapter position, boxed with Conversions.intObject, to the onClickArticle
     * call described by clickArticleAtJoinPoint.
     */
    @Override
    public void onItemActionWithCallback(int position, FollowItemData feedCard, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), feedCard, call}, this, patchRedirect, false, 51079).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickArticleAtJoinPoint, this, viewModel, new Object[]{activity, Conversions.intObject(position), feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, Conversions.intObject(position), feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new DiaryListAppendClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the same onClickArticle signature as onItemActionWithCallback but always passes
     * position 0. For example, a click on the fifth card still reports 0.
     */
    @Override
    public void onCardClick(FollowItemData feedCard, FollowActionListener.Callback2 call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, patchRedirect, false, 51082).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickArticleJoinPoint, this, viewModel, new Object[]{activity, Conversions.intObject(0), feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, Conversions.intObject(0), feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new DiaryListRefreshClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the context and the url reach the onUrlClick call; the text and the card are not passed
     * on.
     */
    @Override
    public void onCommentClick(String url, String text, FollowItemData feedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{url, text, feedCard}, this, patchRedirect, false, 51123).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(urlClickJoinPoint, this, viewModel, context, url);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, url, joinPoint};
            aspect.aroundGetViewModel(new DiaryListEmptyClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends the context and the card to the onClickArticleDelete call described by
     * clickArticleDeleteJoinPoint.
     */
    @Override
    public void onTabUnselected2(FollowItemData uiFollow) {
        try {
            if (PatchProxy.proxy(new Object[]{uiFollow}, this, patchRedirect, false, 51105).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(clickArticleDeleteJoinPoint, this, viewModel, context, uiFollow);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, uiFollow, joinPoint};
            aspect.aroundGetViewModel(new DiaryListPageClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the activity, title, url and the boxed from value to the openWeb call described by
     * openWebJoinPoint.
     */
    @Override
    public void onLinkClick(String title, String url, int from) {
        try {
            if (PatchProxy.proxy(new Object[]{title, url, new Integer(from)}, this, patchRedirect, false, 51084).isSupported) {
                return;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(openWebJoinPoint, this, viewModel, new Object[]{activity, title, url, Conversions.intObject(from)});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, title, url, Conversions.intObject(from), joinPoint};
            aspect.aroundGetViewModel(new DiaryListTimeClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hands the whole action array to the handleAction call and reports true, unless the patch
     * redirect supplies a different result.
     */
    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, patchRedirect, false, 51087);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            DiaryListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(handleActionJoinPoint, (Object) this, (Object) viewModel, (Object) actions);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, actions, joinPoint};
            aspect.aroundGetViewModel(new DiaryListImageClosure(args).linkClosureAndJoinPoint(4112));
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Filters incoming actions by the value of getUserId. For example, "action_circle_join" yields
     * false, and any other value, including "action_article_open", yields true.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, patchRedirect, false, 51068);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Deletes and favor changes are handled by this page itself.
        return !("action_article_delete".equals(action.getUserId()) || "action_user_favor".equals(action.getUserId()) || "action_circle_join".equals(action.getUserId()));
    }

    /**
     * Reports the enter-page event with the "diary" sub id, labelled by isMyHome, which
     * initRecyclerView must already have set. For a designer-style user, it also sends an
     * enter-sub-page event for page_home_designer, with this user as author and the page
     * description as previous page.
     */
    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51070).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageExtra(getDescription(), getPageId(), "diary", "", this.isMyHome ? "my_home" : "others_home", getImpressionHelper());
        if (UserHomeDetail.isDesignerStyle(this.actorStyle)) {
            UserCenterLogHelper.reportEnterPageParams(LogParams.create().setCurPage("page_home_designer").setAuthorId(this.userId).setPrePage(getDescription()).setSubId("diary").setExtraParams("style_fake_designer".equals(this.actorStyle) ? "fake" : "real").eventEnterSubPage(), getImpressionHelper());
        }
    }

    /**
     * Reports the stay time with the same my_home or others_home label and the same designer-only
     * extra event as onFirstShow. For example, a duration of 4200 goes out as the string "4200".
     * Here the body runs inside the negated patch check instead of returning early.
     */
    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, 51071).isSupported) {
            super.onPageDuration(duration);
            UserCenterLogHelper.reportStayPageExtra(getDescription(), getPageId(), "diary", "", String.valueOf(duration), this.isMyHome ? "my_home" : "others_home", getImpressionHelper());
            if (UserHomeDetail.isDesignerStyle(this.actorStyle)) {
                UserCenterLogHelper.reportStayPageParams(LogParams.create().setCurPage("page_home_designer").setAuthorId(this.userId).setStayTime("" + duration).setPrePage(getDescription()).setSubId("diary").setExtraParams("style_fake_designer".equals(this.actorStyle) ? "fake" : "real").eventStaySubPage(), getImpressionHelper());
            }
        }
    }

    /**
     * Yields "page_home_user_diary_article" unless the patch redirect supplies a name.
     */
    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51107);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPageId() + "_diary_article";
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51076).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    static {
        // Runs once when the class loads, so the join-point descriptions exist before any instance
        // calls Factory.makeJP.
        initJoinPoints();
    }

    // Static join points describing the view model calls that are routed through the aspect.
    private static void initJoinPoints() {
        // Unless the patch redirect takes over, builds one method-call static part per view model
        // call. Each signature lists the modifiers, method name, declaring class, parameter types,
        // parameter names, exception types and return type used when the join point is reported.
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 51118).isSupported) {
            Factory factory = new Factory("DiaryListFragment.java", DiaryListFragment.class);
            initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:fromPageId:pageId:targetId", "", "void"), 102);
            startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"), 104);
            openWebJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openWeb", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:int", "context:title:url:from", "", "void"), 364);
            openOtherInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openOtherInfo", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:java.lang.String:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "context:userId:call", "", "void"), 369);
            secondOpenOtherInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openOtherInfo", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:java.lang.String:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "context:userId:call", "", "void"), 374);
            clickArticleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickArticle", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:int:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "context:position:feedCard:call", "", "void"), 379);
            clickArticleAtJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickArticle", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:int:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "context:position:feedCard:call", "", "void"), 384);
            clickArticleDiggJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickArticleDigg", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "feedcard:call", "", "void"), 390);
            clickArticleDeleteJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickArticleDelete", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard", "context:uiFollow", "", "void"), 395);
            urlClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:java.lang.String", "context:url", "", "void"), 400);
            joinCircleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "join", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:boolean:java.lang.String", "context:isJoined:circleId", "", "void"), 408);
            circleClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onCircleClick", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard", "context:uiCircle", "", "void"), 419);
            bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 153);
            handleActionJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("81", "handleAction", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "[Lcom.ss.android.homed.pi_pigeon.IAction;", "actions", "", "void"), 499);
            secondRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "", "", "", "void"), 510);
            saveStateJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 267);
            errRefreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "", "", "", "void"), 314);
            refreshJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "", "", "", "void"), 323);
            favoriteNewJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "favoriteNew", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard", "uiFollow", "", "void"), 339);
            shareJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "share", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard:com.ss.android.homed.pu_feed_card.follow.adapter.OnFollowCardListAdapterClick$Call", "context:uiArticleFollowCard:call", "", "void"), 344);
            clickTagJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickTag", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard:java.lang.String", "context:uiFollow:tagName", "", "void"), 349);
            clickCommentJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickComment", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.follow.datahelper.IUIArticleFollowCard", "context:uiFollow", "", "void"), 354);
        }
    }

    /**
     * The dispatch methods below are static bodies, each named after a view model call. Unless the
     * patch redirect handles the call, each one makes a single direct call on the view model. This
     * one gives the saved-state bundle to restoreState.
     */
    static final void dispatchStart(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Bundle bundle, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, bundle, joinPoint}, null, patchRedirect, true, 51098).isSupported) {
            viewModel.restoreState(bundle);
        }
    }

    /**
     * Passes the context, the page ids and the shown user's id straight to the view model's init.
     */
    static final void dispatchInit(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, String fromPageId, String pageId, String targetId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, targetId, joinPoint}, null, patchRedirect, true, 51101).isSupported) {
            viewModel.init(context, fromPageId, pageId, targetId);
        }
    }

    static final void dispatchBindData(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, DataCallback dataBinder, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinPoint}, null, patchRedirect, true, 51126).isSupported) {
            viewModel.bindFeedManager(dataBinder);
        }
    }

    /**
     * Lets the view model write its own state into the bundle Android is about to save.
     */
    static final void dispatchSaveState(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Bundle bundle, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, bundle, joinPoint}, null, patchRedirect, true, 51102).isSupported) {
            viewModel.saveState(bundle);
        }
    }

    /**
     * dispatchErrRefresh and dispatchRefresh make the same refresh call. They differ only in the
     * patch redirect entry they check.
     */
    static final void dispatchErrRefresh(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, patchRedirect, true, 51067).isSupported) {
            viewModel.refresh();
        }
    }

    static final void dispatchRefresh(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, patchRedirect, true, 51103).isSupported) {
            viewModel.refresh();
        }
    }

    /**
     * Toggles the follow state of the given card in the view model.
     */
    static final void dispatchFavoriteNew(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, FollowItemData uiFollow, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, uiFollow, joinPoint}, null, patchRedirect, true, 51095).isSupported) {
            viewModel.toggleFollow(uiFollow);
        }
    }

    /**
     * Opens the view model's share dialog for the card, with the callback passed along.
     */
    static final void dispatchShare(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, FollowItemData uiArticleFollowCard, FollowActionListener.Callback2 call, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiArticleFollowCard, call, joinPoint}, null, patchRedirect, true, 51108).isSupported) {
            viewModel.showShareDialog(context, uiArticleFollowCard, call);
        }
    }

    static final void dispatchClickTag(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, FollowItemData uiFollow, String tagName, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiFollow, tagName, joinPoint}, null, patchRedirect, true, 51085).isSupported) {
            viewModel.openSubTag(context, uiFollow, tagName);
        }
    }

    static final void dispatchClickComment(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, FollowItemData uiFollow, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiFollow, joinPoint}, null, patchRedirect, true, 51086).isSupported) {
            viewModel.openFeedDetail(context, uiFollow);
        }
    }

    static final void dispatchOpenWeb(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, String title, String url, int from, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, title, url, new Integer(from), joinPoint}, null, patchRedirect, true, 51121).isSupported) {
            viewModel.openRelatedContent(context, title, url, from);
        }
    }

    static final void dispatchOpenOtherInfo(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, String userId, FollowActionListener.Callback2 call, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, userId, call, joinPoint}, null, patchRedirect, true, 51073).isSupported) {
            viewModel.openTopic(context, userId, call);
        }
    }

    /**
     * dispatchClickArticle and dispatchClickArticleAt make the same onItemClick call with the
     * given position. They differ only in the patch redirect entry they check.
     */
    static final void dispatchClickArticle(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, int position, FollowItemData feedCard, FollowActionListener.Callback2 call, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, new Integer(position), feedCard, call, joinPoint}, null, patchRedirect, true, 51081).isSupported) {
            viewModel.onItemClick(context, position, feedCard, call);
        }
    }

    static final void dispatchClickArticleAt(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, int position, FollowItemData feedCard, FollowActionListener.Callback2 call, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, new Integer(position), feedCard, call, joinPoint}, null, patchRedirect, true, 51099).isSupported) {
            viewModel.onItemClick(context, position, feedCard, call);
        }
    }

    /**
     * Toggles the favor state of the card, passing the callback to the view model.
     */
    static final void dispatchClickArticleDigg(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, FollowItemData feedCard, FollowActionListener.Callback2 call, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, feedCard, call, joinPoint}, null, patchRedirect, true, 51092).isSupported) {
            viewModel.toggleFavor(feedCard, call);
        }
    }

    /**
     * Asks the view model to show the menu for the given card.
     */
    static final void dispatchClickArticleDelete(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, FollowItemData uiFollow, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiFollow, joinPoint}, null, patchRedirect, true, 51112).isSupported) {
            viewModel.showFeedMenu(context, uiFollow);
        }
    }

    static final void dispatchUrlClick(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, String url, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, url, joinPoint}, null, patchRedirect, true, 51114).isSupported) {
            viewModel.openUri(context, url);
        }
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 only for the patch check; the view model receives
     * the original boolean.
     */
    static final void dispatchJoin(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, boolean isJoined, String circleId, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, new Byte(isJoined ? (byte) 1 : (byte) 0), circleId, joinPoint}, null, patchRedirect, true, 51075).isSupported) {
            viewModel.openArticleList(context, isJoined, circleId);
        }
    }

    static final void dispatchCircleClick(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, Context context, FollowItemData uiCircle, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, context, uiCircle, joinPoint}, null, patchRedirect, true, 51083).isSupported) {
            viewModel.openCategory(context, uiCircle);
        }
    }

    /**
     * Passes every received action to the view model at once.
     */
    static final void dispatchHandleAction(DiaryListFragment fragment, DiaryListViewModel4Fragment viewModel, AppInfoProvider[] actions, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{fragment, viewModel, actions, joinPoint}, null, patchRedirect, true, 51117).isSupported) {
            viewModel.onActions(actions);
        }
    }

    /**
     * Rethrows any Throwable, including checked ones, without wrapping, by casting it to the
     * inferred generic type. It never returns. The RuntimeException return type only lets callers
     * write "throw sneakyThrow(t)" so the compiler sees a terminating statement.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Handles favor results from getTipLiveData. Each result is a string array whose first three
     * entries are a flag, a group id and a feed type.
     */
    static class FavorResultObserver implements Observer<String[]> {
        public static ChangeQuickRedirect patchRedirect;
        private static JoinPoint.StaticPart popWindowJoinPoint;
        /**
         * Kept so the observer can reach the fragment's view model and activity when a result
         * arrives.
         */
        final DiaryListFragment fragment;

        static {
            // Builds the popup join-point description once, when the nested class loads.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 51037).isSupported) {
                return;
            }
            Factory factory = new Factory("DiaryListFragment.java", FavorResultObserver.class);
            popWindowJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "showFavorPacketGuidePopWindow", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "android.app.Activity:java.lang.String:java.lang.String", "activity:groupId:feedType", "", "void"), 230);
        }

        FavorResultObserver(DiaryListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(String[] result) {
            try {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 51038).isSupported) {
                    return;
                }
                // Arrays that are null or shorter than three entries are ignored. For example,
                // {"1", "g", "t"} shows the favor guide popup for group g with feed type t, while
                // {"0", "g", "t"} shows the cancelled-favor toast.
                if (result != null && result.length >= 3) {
                    boolean isFavor = "1".equals(result[0]);
                    String groupId = result[1];
                    String feedType = result[2];
                    if (isFavor) {
                        DiaryListViewModel4Fragment viewModel = fragment.getViewModel();
                        FragmentActivity activity = fragment.getActivity();
                        JoinPoint joinPoint = Factory.makeJP(popWindowJoinPoint, this, viewModel, new Object[]{activity, groupId, feedType});
                        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                        Object[] args = {this, viewModel, activity, groupId, feedType, joinPoint};
                        aspect.aroundGetViewModel(new DiaryListFragment6Closure(args).linkClosureAndJoinPoint(4112));
                    } else {
                        // Any Throwable raised while showing the toast is swallowed, so it does
                        // not reach the observer's outer handler.
                        try {
                            ToastUtils.show(fragment.getActivity(), "已取消收藏");
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Shows the view model's favor packet guide popup for the given group and feed type.
         */
        static final void dispatchShowFavorPacketGuidePopWindow(FavorResultObserver observer, DiaryListViewModel4Fragment viewModel, Activity activity, String groupId, String feedType, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{observer, viewModel, activity, groupId, feedType, joinPoint}, null, patchRedirect, true, 51039).isSupported) {
                return;
            }
            viewModel.showFavorPacketGuidePopWindow(activity, groupId, feedType);
        }
    }

    /**
     * Static nested scroll listener with an explicit fragment reference. It loads the next page
     * when scrolling stops at the end of the list, and it relays every scroll state.
     */
    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect patchRedirect;
        private static JoinPoint.StaticPart nextJoinPoint;
        final DiaryListFragment fragment;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 51043).isSupported) {
                return;
            }
            Factory factory = new Factory("DiaryListFragment.java", LoadMoreScrollListener.class);
            nextJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment", "", "", "", "void"), 281);
        }

        LoadMoreScrollListener(DiaryListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, patchRedirect, false, 51042).isSupported) {
                    return;
                }
                // Idle with the last item visible: load the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.delegateAdapter.getItemCount() == fragment.layoutManager.findLastVisibleItemPosition() + 1) {
                    DiaryListViewModel4Fragment viewModel = fragment.getViewModel();
                    JoinPoint joinPoint = Factory.makeJP(nextJoinPoint, this, viewModel);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] args = {this, viewModel, joinPoint};
                    aspect.aroundGetViewModel(new DiaryListFragment8Closure(args).linkClosureAndJoinPoint(4112));
                }
                // Every state change is relayed here, not just the idle ones that can trigger
                // paging.
                if (fragment.scrollCallback != null) {
                    fragment.scrollCallback.onPageSelected(newState);
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Asks the view model to load more, going through loadMoreIfAvailable.
         */
        static final void dispatchLoadMoreIfAvailable(LoadMoreScrollListener listener, DiaryListViewModel4Fragment viewModel, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, patchRedirect, true, 51044).isSupported) {
                return;
            }
            viewModel.loadMoreIfAvailable();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    @Override
    public void onAccountChanged(IAccount account) {
    }

    // Favor and follow states depend on the account, so the diaries are loaded again on login and logout.
    @Override
    public void onLoggedIn() {
        onRefresh();
    }

    @Override
    public void onLoggedOut() {
        onRefresh();
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void dispatchRefreshState(DiaryListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    /**
     * Passes the card click, with its position, card and callback, to onItemClick on the view
     * model.
     */
    static void refreshAroundBody(DiaryListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment viewModel, android.content.Context context, int position, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData data, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onItemClick(context, position, data, callback);
    }
}
