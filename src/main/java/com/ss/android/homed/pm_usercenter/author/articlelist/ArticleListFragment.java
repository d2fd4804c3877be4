/*
 * Shows one author's published articles as a paged card list, with a row of filter tags above it
 * and a footer that shows loading or finished. Arguments are read into fields first, then the
 * views, view-model observers and view-model parameters are set up, and finally the three adapters
 * are chained into one DelegateAdapter. The view model drives the screen through the observed
 * values: the filter list and index, more-to-load and failed flags, toasts, and positions to
 * rebind. Card taps, filter taps, pull-to-refresh, retry and login changes each forward to one
 * view-model call. Every overridden or private method first asks PatchProxy and, when it reports
 * isSupported, returns its result instead of running the body.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.IAccount;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.publish.PublishObserver;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.articlelist.adapter.ArticleFilterAdapter;
import com.ss.android.homed.pm_usercenter.author.articlelist.adapter.ArticleFilterClickListener;
import com.ss.android.homed.pm_usercenter.author.articlelist.adapter.ArticleFilterScrollAdapter;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.BubbleBindingOwner;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.RecyclerViewBindable;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.impression.AbstractImpressionHelper;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.tag.TagScrollGroup;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.utils.common.AppContext2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListFragment extends LoadingFragment<ArticleListViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, PageStateHost, FragmentProvider, PublishObserver, ArticleFilterClickListener, BubbleBindingOwner, FollowActionListener, LoadLayout.RetryListener, SelectablePage, AccountObserver {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call below; the nested listener and
     * impression helper each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollListener scrollListener;
    /**
     * Not read from arguments; getImageUrl sets it as a side effect ("article", "publish" or the
     * userId), and it stays unchanged on the brand_business path.
     */
    public String subId;
    public String userId;
    public ILogParams logParams;
    /**
     * The "person" default survives only when the fragment has no arguments at all, because
     * readArguments overwrites it with the "mode" argument.
     */
    private String mode = "person";
    private FollowListAdapter followAdapter;
    public ArticleFilterAdapter filterAdapter;
    private FooterViewAdapter footerAdapter;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * Set once in initAdapters when userId matches the signed-in user id; the enter and stay
     * events then use it to pick "my_home" or "others_home".
     */
    private boolean isSelf;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    public TagScrollGroup tagGroup;
    private String actorStyle;
    private String companyId;
    /**
     * Filter list handed over in the arguments; the presenter gets it only when it is non-null and
     * non-empty.
     */
    private IUIArticleFilterList filterList;
    /**
     * Starts at 0 and becomes 1 only when getImageUrl takes the "my" branch; initViewModelParams
     * passes it to the view model as the starting filter.
     */
    private int filterIndex;
    public String organizationId;
    /**
     * Set by the host through setListener; while it is null, showing or dismissing the empty tip
     * does nothing.
     */
    private PageStateHost.Listener stateListener;
    /**
     * Reset to false in onActivityCreated and set to true on the first empty trigger, so the empty
     * tip can't appear before any load has finished.
     */
    private boolean dataLoaded;
    /**
     * Created lazily on the first favor click and then reused for every later one.
     */
    private StatusCallback statusCallback;
    /**
     * Set through onSelected(RecyclerViewBindable); it is bound to the list only if it arrives
     * before initAdapters runs.
     */
    private RecyclerViewBindable advisoryBubble;
    /**
     * Drives paging and the floating filter row; it is added in initAdapters and removed in
     * onDestroy.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When PatchProxy handles the call, nothing below runs, so neither paging nor the
            // outer scroll listener is triggered.
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 50843).isSupported) {
                return;
            }
            // Load the next page once the last item is visible and scrolling stopped
            if (newState == RecyclerView.SCROLL_STATE_IDLE && ArticleListFragment.this.delegateAdapter.getItemCount() == ArticleListFragment.this.layoutManager.findLastVisibleItemPosition() + 1) {
                ArticleListFragment.this.getViewModel().onLoadMore();
            }
            // The new scroll state is passed on to the host's listener whether or not a page load
            // was started.
            if (ArticleListFragment.this.scrollListener != null) {
                ArticleListFragment.this.scrollListener.onPageSelected(newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 50845).isSupported) {
                return;
            }
            // Position 0 of the delegate is the filter adapter's first row, because that adapter
            // was added first. Once it scrolls away, and only if filters exist, the separate tag
            // group is shown; otherwise it is hidden.
            if (ArticleListFragment.this.layoutManager.findFirstVisibleItemPosition() >= 1 && ArticleListFragment.this.filterAdapter != null && ArticleListFragment.this.filterAdapter.getItemCount() > 0) {
                if (ArticleListFragment.this.tagGroup != null) {
                    ArticleListFragment.this.tagGroup.setVisibility(View.VISIBLE);
                }
            } else if (ArticleListFragment.this.tagGroup != null) {
                ArticleListFragment.this.tagGroup.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Despite its name, it returns a page id chosen from the "enter_from" log param, and it also
     * sets subId (and, for "my", filterIndex). Because of these side effects, every caller re-runs
     * them. For example, "click_more" gives page_business_design_case with subId = userId.
     */
    @Override
    public String getImageUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50908);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With no log params, enterFrom is null and the fall-through branch below gives
        // page_home_user.
        String enterFrom = this.logParams != null ? this.logParams.get("enter_from") : null;
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "other")) {
            this.subId = "article";
            return "page_home_user";
        } else if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "my")) {
            // Only this branch changes filterIndex. initViewModelParams calls getImageUrl before
            // it reads the field, so the 1 reaches the view model.
            this.subId = "publish";
            this.filterIndex = 1;
            return "page_my";
        } else if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "click_more")) {
            this.subId = this.userId;
            return "page_business_design_case";
        } else if (TextUtils.isEmpty(enterFrom) || !TextUtils.equals(enterFrom, "brand_business")) {
            this.subId = "article";
            return "page_home_user";
        } else {
            // Only "brand_business" reaches here; it returns without touching subId.
            return "page_hot_post_list";
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50905).isSupported) {
            super.onResume();
        }
    }

    /**
     * Order matters here. Arguments must be read before anything uses userId or mode. Views must
     * exist before adapters attach to the RecyclerView. Parameters must reach the view model
     * before initData starts loading.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50891).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // The fragment can be re-created, so the flag is cleared to keep a stale "loaded"
            // state from showing the empty tip early.
            this.dataLoaded = false;
            readArguments();
            initViews();
            observeViewModel();
            initViewModelParams();
            // The handlers registered in observeViewModel use adapters created here, so this must
            // run before any data is delivered.
            initAdapters();
            getViewModel().initData(savedInstanceState);
            // Registers for login and logout, which refresh the list; onDestroy removes the
            // registration.
            UserCenterManager.getInstance().addLoginStateListener(this);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50910).isSupported) {
            super.onPause();
        }
    }

    /**
     * Does nothing when there are no arguments, leaving userId, logParams and the other fields
     * null and mode at its default.
     */
    private void readArguments() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50882).isSupported) {
            Bundle args = getArguments();
            if (args != null) {
                this.userId = args.getString("user_id");
                this.logParams = LogParams.readFromBundle(args);
                this.mode = args.getString("mode");
                this.actorStyle = args.getString("actor_style");
                this.companyId = args.getString("company_id");
                this.organizationId = args.getString("organization_id");
                // May be null when the caller passes no filters; later uses check for null and
                // empty.
                this.filterList = (IUIArticleFilterList) args.getParcelable("filter_list");
            }
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50925).isSupported) {
            // The empty-state text differs for the signed-in user's own list and for another
            // user's, decided by comparing userId with the current user id string.
            if (!TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
                getLoadLayout().setErrorText("TA还没有发表文章哦～");
            } else {
                getLoadLayout().setErrorText("你还没有发表文章哦～");
            }
            getLoadLayout().setOnRefreshListener(this);
            getLoadLayout().setOnRefreshListener((LoadLayout.RetryListener) this);
            // Views come from the layout of getLayoutId. tagGroup is null-checked everywhere it is
            // used, while refreshLayout and recyclerView are used directly.
            this.refreshLayout = (SwipeRefreshLayout) findView(2131297618);
            this.recyclerView = (RecyclerView) findView(2131298003);
            this.tagGroup = (TagScrollGroup) findView(2131297426);
            TagScrollGroup tagScrollGroup = this.tagGroup;
            if (tagScrollGroup != null) {
                tagScrollGroup.setCanReverseSelect(false);
                this.tagGroup.setOnTagClickListener((view, index, group) -> onFilterTagClick(view, index, group));
            }
            this.refreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * A tag tap in the floating group selects the same filter by index as an in-list filter tap,
     * and it returns false to the group.
     */
    private boolean onFilterTagClick(View view, int index, TagScrollGroup group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(index), group}, this, changeQuickRedirect, false, 50944);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        getViewModel().selectFilter(index);
        return false;
    }

    /**
     * The adapter order sets the row layout: filter rows first, then the follow cards, then the
     * footer. The load-more check and the tag-group visibility both depend on that order.
     */
    private void initAdapters() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50956).isSupported) {
            this.layoutManager = new VirtualLayoutManager(getActivity());
            this.layoutManager.setItemPrefetchEnabled(true);
            // Prefetch lets the layout manager bind up to 6 items ahead while the user scrolls.
            this.layoutManager.setInitialPrefetchItemCount(6);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.delegateAdapter = new DelegateAdapter(this.layoutManager);
            this.filterAdapter = new ArticleFilterAdapter(this);
            this.delegateAdapter.addAdapter(this.filterAdapter);
            this.followAdapter = new FollowListAdapter(getActivity(), this, new FollowListAdapter.ConfigBuilder().withMode(this.mode).build());
            // The signed-in user's own list gets the default card version and marks the page as
            // isSelf.
            if (TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
                this.followAdapter.setShowType(FollowListAdapter.ConfigBuilder.defaultVersion);
                this.isSelf = true;
            }
            // Cards learn whether the signed-in user is a VIP user, whatever list is shown.
            this.followAdapter.setCurrentIsAuthor(UserCenterManager.getInstance().isVipUser());
            // The view model receives the follow adapter as its data callback and impression
            // binder before the adapter is attached to the list.
            getViewModel().bindModel(this.followAdapter);
            getViewModel().bindImpression(this.followAdapter);
            this.delegateAdapter.addAdapter(this.followAdapter);
            this.footerAdapter = new FooterViewAdapter();
            this.delegateAdapter.addAdapter(this.footerAdapter);
            this.recyclerView.setAdapter(this.delegateAdapter);
            this.recyclerView.addOnScrollListener(this.onScrollListener);
            // A bubble that registered before this point is bound to the list now; one that
            // arrives later is only stored.
            RecyclerViewBindable recyclerViewBindable = this.advisoryBubble;
            if (recyclerViewBindable != null) {
                recyclerViewBindable.bindRecyclerView(this.recyclerView);
            }
        }
    }

    /**
     * Each observer maps one view-model value to one private handler below, with this fragment as
     * the lifecycle owner.
     */
    private void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50938).isSupported) {
            getViewModel().getFilterList().observe(this, filters -> onFilterListChanged(filters));
            getViewModel().getFilterIndex().observe(this, value -> onFilterIndexChanged(value));
            getViewModel().getFilterStatus().observe(this, value -> onFilterStatusChanged(value));
            getViewModel().getHasMore().observe(this, value -> onHasMoreChanged(value));
            getViewModel().getLoadMoreFailed().observe(this, value -> onLoadMoreFailedChanged(value));
            getViewModel().getEmptyTrigger().observe(this, value -> onEmptyTrigger(value));
            getViewModel().getToast().observe(this, tip -> onFinishTextChanged(tip));
            getViewModel().getFeedIds().observe(this, feedIds -> onJoinPositionsChanged(feedIds));
            getViewModel().getDiggPosition().observe(this, position -> onDiggPositionChanged(position));
            getViewModel().getShareTip().observe(this, info -> onShareTipChanged(info));
            // The favor positions arrive untyped and are cast to a raw List; the handler then
            // reads each element as an Integer.
            getViewModel().getFavorPositions().observe(this, positions -> onFavorPositionsChanged((List) positions));
        }
    }

    /**
     * Null or empty lists are ignored, so rows already shown stay in place rather than being
     * cleared.
     */
    private void onFilterListChanged(IUIArticleFilterList filters) {
        if (PatchProxy.proxy(new Object[]{filters}, this, changeQuickRedirect, false, 50890).isSupported) {
            return;
        }
        if (filters == null || filters.isEmpty()) {
            return;
        }
        this.filterAdapter.onData(filters);
        this.filterAdapter.notifyDataSetChanged();
        if (this.tagGroup != null) {
            // A new scroll adapter is built on each change so the floating tag group mirrors the
            // in-list filters.
            ArticleFilterScrollAdapter scrollAdapter = new ArticleFilterScrollAdapter();
            scrollAdapter.setData(filters);
            this.tagGroup.setAdapter(scrollAdapter);
        }
    }

    /**
     * Null or negative indexes are ignored. For an index of 2, the filter rows are redrawn and tag
     * 2 is toggled in the floating group.
     */
    private void onFilterIndexChanged(Integer filterIndexValue) {
        if (PatchProxy.proxy(new Object[]{filterIndexValue}, this, changeQuickRedirect, false, 50895).isSupported) {
            return;
        }
        if (filterIndexValue == null || filterIndexValue.intValue() < 0) {
            return;
        }
        this.filterAdapter.notifyDataSetChanged();
        TagScrollGroup tagScrollGroup = this.tagGroup;
        if (tagScrollGroup != null) {
            tagScrollGroup.toggleTagAt(filterIndexValue.intValue(), false);
        }
    }

    /**
     * Any non-null status jumps the list back to the top, so a filter change starts at its first
     * card.
     */
    private void onFilterStatusChanged(Integer filterIndexValue) {
        if (!PatchProxy.proxy(new Object[]{filterIndexValue}, this, changeQuickRedirect, false, 50899).isSupported && filterIndexValue != null && this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The value itself is not read; all three adapters are redrawn so the cards and the footer
     * reflect the new state.
     */
    private void onHasMoreChanged(Boolean hasMore) {
        if (!PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 50894).isSupported) {
            this.followAdapter.notifyDataSetChanged();
            this.footerAdapter.notifyDataSetChanged();
            this.delegateAdapter.notifyDataSetChanged();
        }
    }

    private void onLoadMoreFailedChanged(Boolean loadMoreFailed) {
        if (PatchProxy.proxy(new Object[]{loadMoreFailed}, this, changeQuickRedirect, false, 50885).isSupported) {
            return;
        }
        if (loadMoreFailed == null || loadMoreFailed.booleanValue()) {
            this.footerAdapter.showLoading();
        } else {
            this.footerAdapter.showFinish();
        }
    }

    /**
     * Ends a pull-to-refresh spinner if one is showing, marks data as loaded, and then re-checks
     * whether the empty tip applies.
     */
    private void onEmptyTrigger(Void voidValue) {
        if (!PatchProxy.proxy(new Object[]{voidValue}, this, changeQuickRedirect, false, 50886).isSupported) {
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(false);
            }
            this.dataLoaded = true;
            updateEmptyTip();
        }
    }

    private void onFinishTextChanged(String tip) {
        if (!PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 50917).isSupported) {
            this.footerAdapter.setFinishText(tip);
        }
    }

    /**
     * The list holds card positions in the follow adapter, not ids. Each one is rebound with the
     * "join" payload instead of redrawing the whole list.
     */
    private void onJoinPositionsChanged(List feedIds) {
        if (!PatchProxy.proxy(new Object[]{feedIds}, this, changeQuickRedirect, false, 50916).isSupported && feedIds != null) {
            Iterator it = feedIds.iterator();
            while (it.hasNext()) {
                this.followAdapter.notifyItemChanged(((Integer) it.next()).intValue(), "join");
            }
        }
    }

    private void onDiggPositionChanged(Integer position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 50874).isSupported && position != null) {
            this.followAdapter.notifyItemChanged(position.intValue(), "digg");
        }
    }

    /**
     * Needs at least three entries: flag, group id and description. For example, {"1", "g", "d"}
     * opens the favor-packet guide for group g. Any other flag shows the cancelled-favor toast,
     * and shorter arrays are ignored.
     */
    private void onShareTipChanged(String[] info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 50876).isSupported && info != null && info.length >= 3) {
            boolean isEnable = "1".equals(info[0]);
            String groupId = info[1];
            String description = info[2];
            if (isEnable) {
                getViewModel().showFavorPacketGuidePopWindow(getActivity(), groupId, description);
                return;
            }
            // A failure while showing the toast is printed and swallowed so it can't escape the
            // observer.
            try {
                ToastUtils.showToast(getActivity(), "已取消收藏");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Empty lists are skipped; each position is rebound with the "fav" payload only.
     */
    private void onFavorPositionsChanged(List positions) {
        if (!PatchProxy.proxy(new Object[]{positions}, this, changeQuickRedirect, false, 50881).isSupported && positions != null && positions.size() > 0) {
            Iterator it = positions.iterator();
            while (it.hasNext()) {
                this.followAdapter.notifyItemChanged(((Integer) it.next()).intValue(), "fav");
            }
        }
    }

    /**
     * Builds the impression helper and the presenter, then hands every page parameter to the view
     * model in a single initParams call.
     */
    private void initViewModelParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50879).isSupported) {
            AbstractImpressionHelper impressionHelper = null;
            if (!TextUtils.isEmpty(this.userId)) {
                // An impression helper exists only when userId is non-empty; otherwise null is
                // passed and no helper is added to the lifecycle.
                impressionHelper = new AbstractImpressionHelper(this.userId) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemImpression(JSONObject jsonObject) {
                        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 50841).isSupported) {
                            String prePage = null;
                            String curPage = null;
                            if (ArticleListFragment.this.logParams != null) {
                                prePage = ArticleListFragment.this.logParams.get("pre_page");
                                curPage = ArticleListFragment.this.logParams.get("cur_page");
                            }
                            // Missing page names in the log params fall back to this fragment's
                            // own description and page id.
                            if (TextUtils.isEmpty(prePage)) {
                                prePage = ArticleListFragment.this.getDescription();
                            }
                            if (TextUtils.isEmpty(curPage)) {
                                curPage = ArticleListFragment.this.getImageUrl();
                            }
                            // Each impression gets these fields added; a JSONException is printed
                            // and the rest of the keys are skipped.
                            try {
                                jsonObject.put("pre_page", prePage);
                                jsonObject.put("cur_page", curPage);
                                jsonObject.put("sub_id", ArticleListFragment.this.subId);
                                jsonObject.put("author_id", ArticleListFragment.this.userId);
                                jsonObject.put("control_name", "hot_post_card");
                                jsonObject.put("organization_id", ArticleListFragment.this.organizationId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The helper follows the fragment's lifecycle through the lifecycle observer it is
                // registered as.
                getLifecycle().addObserver(impressionHelper);
            }
            // The presenter receives the argument filter list only when it has entries; otherwise
            // it is left without one.
            ArticleListPresenter presenter = new ArticleListPresenter(AppContext2.getApplication2());
            IUIArticleFilterList iUIArticleFilterList = this.filterList;
            if (iUIArticleFilterList != null && !iUIArticleFilterList.isEmpty()) {
                presenter.setFilterList(this.filterList);
            }
            // Arguments are evaluated left to right, so getImageUrl runs before this.filterIndex
            // is read. With enter_from "my", that means the view model receives 1.
            getViewModel().initParams(getDescription(), getImageUrl(), this.userId, this.organizationId, this.filterIndex, this.companyId, this.actorStyle, getEnterFrom(), presenter, impressionHelper, null);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50930).isSupported) {
            super.onDestroy();
            // Pairs with the addOnScrollListener call in initAdapters and the login registration
            // in onActivityCreated.
            this.recyclerView.removeOnScrollListener(this.onScrollListener);
            UserCenterManager.getInstance().removeLoginStateListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 50943).isSupported) {
            super.onSaveInstanceState(outState);
            // The view model writes its own state into the same bundle, which initData reads back
            // on re-creation.
            getViewModel().saveState(outState);
        }
    }

    /**
     * The empty view's retry reloads from the first page rather than the next one.
     */
    @Override
    public void onEmptyRetry() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50906).isSupported) {
            getViewModel().loadFirstPage();
        }
    }

    /**
     * Shared by the swipe layout, the load layout and the login listener callbacks, so each of
     * these starts a pull refresh.
     */
    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50887).isSupported) {
            getViewModel().onPullRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493239;
    }

    @Override
    public void onBecomeVisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50931).isSupported) {
            super.onBecomeVisible();
        }
    }

    @Override
    public void onPageExit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50941).isSupported) {
            super.onPageExit();
            dismissEmptyTip();
        }
    }

    // Shows the empty-list tip only after data has loaded, while visible, and with no items
    private void updateEmptyTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50907).isSupported) {
            // Only the follow adapter's count is checked, so filter and footer rows don't stop the
            // tip. With data loaded, the page visible, 0 cards and a listener set, the show
            // command is sent.
            if (!this.dataLoaded || !isPageVisible() || this.followAdapter.getItemCount() != 0 || this.stateListener == null) {
                dismissEmptyTip();
            } else {
                this.stateListener.onSelect("show://article?tip=快来发表\n自己的第一篇动态吧！");
            }
        }
    }

    /**
     * Sends the dismiss command whenever a listener is set, even if no tip is showing.
     */
    private void dismissEmptyTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50947).isSupported && this.stateListener != null) {
            this.stateListener.onSelect("dismiss://article");
        }
    }

    /**
     * Favor taps go to the view model with the shared status callback and "trends" as the extra
     * log param; the card's callback2 is not used.
     */
    @Override
    public void onFavorClick(FollowItemData item, FollowActionListener.Callback2 callback2) {
        if (!PatchProxy.proxy(new Object[]{item, callback2}, this, changeQuickRedirect, false, 50921).isSupported) {
            if (this.statusCallback == null) {
                this.statusCallback = UserCenterManager.getInstance().createProvider(getContext(), (ProgressCallback) null, (ILogParams) null);
            }
            // A fresh log-params object is built per click, so no click data carries over between
            // taps.
            ILogParams clickLogParams = LogParams.create().setExtraParams("trends");
            getViewModel().reportStatus(item, this.statusCallback, clickLogParams);
        }
    }

    @Override
    public void onSectionClick(FollowItemData follow) {
        if (!PatchProxy.proxy(new Object[]{follow}, this, changeQuickRedirect, false, 50932).isSupported) {
            getViewModel().openArticle(getActivity(), follow);
        }
    }

    @Override
    public void onCommentClick(String url, String id, FollowItemData uiFollowItemData) {
        if (!PatchProxy.proxy(new Object[]{url, id, uiFollowItemData}, this, changeQuickRedirect, false, 50945).isSupported) {
            getViewModel().openUriIfNotEmpty(getContext(), url);
        }
    }

    @Override
    public void onTagClick(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 50892).isSupported) {
            getViewModel().openUri(getActivity(), name, this.logParams);
        }
    }

    @Override
    public void onTagClickWithCallback(String tagName, FollowActionListener.Callback2 callback2) {
        if (!PatchProxy.proxy(new Object[]{tagName, callback2}, this, changeQuickRedirect, false, 50913).isSupported) {
            getViewModel().openSubPage(getActivity(), tagName, callback2);
        }
    }

    @Override
    public void onTopicTextClick(FollowItemData uiFollowItemData, String tagName) {
        if (!PatchProxy.proxy(new Object[]{uiFollowItemData, tagName}, this, changeQuickRedirect, false, 50915).isSupported) {
            getViewModel().openTag(getActivity(), uiFollowItemData, tagName);
        }
    }

    @Override
    public void onTopicShareClick(FollowItemData uiFollowItemData, FollowActionListener.Callback2 callback2) {
        if (!PatchProxy.proxy(new Object[]{uiFollowItemData, callback2}, this, changeQuickRedirect, false, 50951).isSupported) {
            getViewModel().toggleFollow(uiFollowItemData, callback2, LogParams.create().setExtraParams("trends"));
        }
    }

    @Override
    public void onTopicUnfollowClickWithCallback(FollowItemData item, FollowActionListener.Callback2 source) {
        if (!PatchProxy.proxy(new Object[]{item, source}, this, changeQuickRedirect, false, 50900).isSupported) {
            getViewModel().openItem(getActivity(), 0, item, source);
        }
    }

    @Override
    public void onTopicUnfollowClick(FollowItemData item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 50949).isSupported) {
            if (item != null) {
                getViewModel().openCategory(getActivity(), item);
            }
        }
    }

    @Override
    public void onCardClick(FollowItemData item, FollowActionListener.Callback2 callback2) {
        // The card's tap is the list's card tap, as the person scene's gallery card calls it.
        onTopicUnfollowClickWithCallback(item, callback2);
    }

    @Override
    public void onShareClick(FollowItemData item) {
        // The card's share is the list's share, as the person scene's essay and gallery cards call it.
        onTopicFollowClickWithCallback(item, null);
    }

    @Override
    public void onTopicFollowClickWithCallback(FollowItemData item, FollowActionListener.Callback2 callback2) {
        if (!PatchProxy.proxy(new Object[]{item, callback2}, this, changeQuickRedirect, false, 50937).isSupported) {
            getViewModel().openShareOrFeed(getActivity(), item, callback2, LogParams.create().setExtraParams("trends"));
        }
    }

    @Override
    public void onTabUnselected2(FollowItemData iuiUGCFollowCardData) {
        if (!PatchProxy.proxy(new Object[]{iuiUGCFollowCardData}, this, changeQuickRedirect, false, 50922).isSupported) {
            getViewModel().openItemAction(getActivity(), iuiUGCFollowCardData);
        }
    }

    @Override
    public void onLinkClick(String name, String content, int linkType) {
        if (!PatchProxy.proxy(new Object[]{name, content, new Integer(linkType)}, this, changeQuickRedirect, false, 50902).isSupported) {
            getViewModel().openRelatedContent(getActivity(), name, content, linkType);
        }
    }

    /**
     * A null item is ignored. Otherwise the category article is opened with the item's current
     * joined flag and circle id.
     */
    @Override
    public void onJoinClick(int position, FollowItemData item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 50896).isSupported) {
            if (item == null) {
                return;
            }
            getViewModel().openCategoryArticle(getActivity(), item.isCircleJoined(), item.getCircleId());
            // The join click is reported only when the item was not yet joined; missing fields are
            // sent as "be_null".
            if (!item.isCircleJoined()) {
                UserCenterLogHelper.reportClickFull(getDescription(), getImageUrl(), "be_null", "click_category", "btn_join_circle", item.getCircleId(), "be_null", "be_null", getImpressionHelper());
            }
        }
    }

    // The image-text, gallery and essay cards' join buttons call onItemAction; the video card's calls onJoinClick, the list's join.
    @Override
    public void onItemAction(int position, FollowItemData item) {
        onJoinClick(position, item);
    }

    @Override
    public void onItemActionWithCallback(int action, FollowItemData item, FollowActionListener.Callback2 callback2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(action), item, callback2}, this, changeQuickRedirect, false, 50893).isSupported) {
            getViewModel().openItem(getActivity(), action, item, callback2);
        }
    }

    /**
     * In-list filter taps go to applyFilter with the tapped filter and its position, while
     * floating-tag taps use selectFilter.
     */
    @Override
    public void onFilterClick(IUIArticleFilter filter, int position) {
        if (!PatchProxy.proxy(new Object[]{filter, new Integer(position)}, this, changeQuickRedirect, false, 50954).isSupported) {
            getViewModel().applyFilter(filter, position);
        }
    }

    /**
     * Replacing the listener takes effect on the next tip update; the previous listener is not
     * told to dismiss.
     */
    @Override
    public void setListener(PageStateHost.Listener listener) {
        this.stateListener = listener;
    }

    /**
     * Entering the page re-checks the empty tip, so it appears if data loaded while the page was
     * hidden.
     */
    @Override
    public void onPageEnter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50888).isSupported) {
            super.onPageEnter();
            updateEmptyTip();
        }
    }

    /**
     * Sends the enter-page event, then an extra sub-page event for designer-style actors.
     */
    @Override
    public void onFirstShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50883).isSupported) {
            super.onFirstShow();
            ILogParams enterLogParams = LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription()).eventEnterPage();
            // brand_business pages log author and organization only. Other pages log subId,
            // enterFrom, my_home or others_home, and organization.
            if (TextUtils.equals(getEnterFrom(), "brand_business")) {
                enterLogParams.setAuthorId(this.userId).setOrganizationId(this.organizationId);
            } else {
                enterLogParams.setSubId(this.subId).setEnterFrom(getEnterFrom()).setExtraParams(this.isSelf ? "my_home" : "others_home").setOrganizationId(this.organizationId);
            }
            UserCenterLogHelper.reportEventParams(enterLogParams, getImpressionHelper());
            // The extra designer event marks "style_fake_designer" actors as "fake" and all other
            // designer styles as "real".
            if (UserHomeDetail.isDesignerStyle(this.actorStyle)) {
                UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage("page_home_designer").setEnterFrom(getEnterFrom()).setAuthorId(this.userId).setPrePage(getDescription()).setSubId("publish").setExtraParams("style_fake_designer".equals(this.actorStyle) ? "fake" : "real").eventEnterSubPage(), getImpressionHelper());
            }
        }
    }

    /**
     * Returns "be_null" only when there are no log params; if they exist but lack "enter_from",
     * their get result is returned as is.
     */
    private String getEnterFrom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50909);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.logParams != null) {
            return this.logParams.get("enter_from");
        }
        return "be_null";
    }

    /**
     * Mirrors onFirstShow with the stay time added as a string, for example 1500 becomes "1500",
     * and sends the stay-page events.
     */
    @Override
    public void onPageDuration(long duration) {
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 50884).isSupported) {
            super.onPageDuration(duration);
            ILogParams stayLogParams = LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription()).setStayTime(String.valueOf(duration)).eventStayPagePageId();
            if (TextUtils.equals(getEnterFrom(), "brand_business")) {
                stayLogParams.setAuthorId(this.userId).setOrganizationId(this.organizationId);
            } else {
                stayLogParams.setSubId(this.subId).setEnterFrom(getEnterFrom()).setExtraParams(this.isSelf ? "my_home" : "others_home").setOrganizationId(this.organizationId);
            }
            UserCenterLogHelper.reportEventParams(stayLogParams, getImpressionHelper());
            if (UserHomeDetail.isDesignerStyle(this.actorStyle)) {
                UserCenterLogHelper.reportEventParams(LogParams.create().setCurPage("page_home_designer").setEnterFrom(getEnterFrom()).setAuthorId(this.userId).setSubId("publish").setPrePage(getDescription()).setExtraParams("style_fake_designer".equals(this.actorStyle) ? "fake" : "real").eventStaySubPage(), getImpressionHelper());
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Appends a fixed suffix to the page id, for example "page_home_user_article_circle"; because
     * it calls getImageUrl, it also refreshes subId.
     */
    @Override
    public String getName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50929);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getImageUrl() + "_article_circle";
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    /**
     * Returns false when the provider's user id equals any of the four action names, and true for
     * any other value.
     */
    @Override
    public boolean onSelected(AppInfoProvider info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 50880);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !"action_circle_join".equals(info.getUserId()) && !"action_article_delete".equals(info.getUserId()) && !"action_user_favor".equals(info.getUserId()) && !"action_article_digg".equals(info.getUserId());
    }

    /**
     * Every event batch is passed to the view model with true as its first flag, and the method
     * always reports that it was handled.
     */
    @Override
    public boolean onEvents(AppInfoProvider... infos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 50904);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        getViewModel().onActionEvents(true, infos);
        return true;
    }

    /**
     * Only stores the bubble; the binding itself happens in initAdapters.
     */
    @Override
    public void onSelected(RecyclerViewBindable recyclerViewBindable) {
        this.advisoryBubble = recyclerViewBindable;
    }

    @Override
    public void reportLogParams(ILogParams params) {
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public boolean shouldBlockTouch() {
        return false;
    }

    @Override
    public void onAccountChanged(IAccount account) {
    }

    // Digg and favor states depend on the account, so the list is loaded again on login and logout.
    @Override
    public void onLoggedIn() {
        onRefresh();
    }

    @Override
    public void onLoggedOut() {
        onRefresh();
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void openEditPage(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.app.Activity context, java.lang.String categoryId, java.lang.String subId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openEditPage(context, categoryId, subId);
    }

    /**
     * Same argument order as the initViewModelParams call: filterIndex arrives as pageOffset,
     * companyId as feedKind, actorStyle as sourceId, and the ad log params are null there.
     */
    static void initParams(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, java.lang.String prePageId, java.lang.String curPageId, java.lang.String authorId, java.lang.String organizationId, int pageOffset, java.lang.String feedKind, java.lang.String sourceId, java.lang.String enterFrom, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListPresenter dataSource, com.evsaria.android.uikit.impression.AbstractImpressionHelper impressionHelper, com.ss.android.homed.pi_basemodel.ad.IADLogParams adLogParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initParams(prePageId, curPageId, authorId, organizationId, pageOffset, feedKind, sourceId, enterFrom, dataSource, impressionHelper, adLogParams);
    }

    static void bindImpression(ArticleListFragment fragment, ArticleListViewModel4Fragment viewModel, com.evsaria.android.uikit.impression.ImpressionBinder impressionBinder, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.bindImpression(impressionBinder);
    }

    /**
     * Selects a filter by position, as a floating-tag tap does.
     */
    static void onClick(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, int position, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.selectFilter(position);
    }

    static void proceedCall1(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.os.Bundle outState, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(outState);
    }

    static void proceedCall10(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, java.lang.String uri, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUri(context, uri, logParams);
    }

    static void proceedCall11(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.bindModel(callback);
    }

    /**
     * Forwards the same call, with the same arguments, as proceedCall13.
     */
    static void proceedCall12(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, int position, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback2, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openItem(context, position, itemData, callback2);
    }

    static void proceedCall13(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, int position, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback2, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openItem(context, position, itemData, callback2);
    }

    static void proceedCall14(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback2, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.toggleFollow(itemData, callback2, logParams);
    }

    static void proceedCall15(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openItemAction(context, itemData);
    }

    static void proceedCall16(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, java.lang.String url, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUriIfNotEmpty(context, url);
    }

    static void proceedCall17(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, boolean isPublish, java.lang.String categoryId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openCategoryArticle(context, isPublish, categoryId);
    }

    static void proceedCall18(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openArticle(context, itemData);
    }

    static void proceedCall19(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter filter, int position, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.applyFilter(filter, position);
    }

    static void proceedCall2(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadFirstPage();
    }

    /**
     * When reached from onEvents, onForeground is always true.
     */
    static void proceedCall20(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, boolean onForeground, com.ss.android.homed.appinfo.AppInfoProvider[] providers, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onActionEvents(onForeground, providers);
    }

    static void proceedCall3(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onPullRefresh();
    }

    static void proceedCall4(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, com.ss.android.homed.pi_basemodel.status.StatusCallback statusCallback, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.reportStatus(itemData, statusCallback, logParams);
    }

    static void proceedCall5(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback2, com.ss.android.homed.pi_basemodel.log.ILogParams logParams, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openShareOrFeed(context, itemData, callback2, logParams);
    }

    static void proceedCall6(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, java.lang.String tagId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openTag(context, itemData, tagId);
    }

    static void proceedCall7(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData itemData, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openCategory(context, itemData);
    }

    static void proceedCall8(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, java.lang.String pageId, java.lang.String url, int from, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openRelatedContent(context, pageId, url, from);
    }

    static void proceedCall9(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.content.Context context, java.lang.String subId, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback2, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openSubPage(context, subId, callback2);
    }

    static void onViewModelBound(ArticleListFragment fragment, com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListViewModel4Fragment viewModel, android.os.Bundle savedInstanceState, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initData(savedInstanceState);
    }

    /**
     * The listener argument is not read; it only forwards to load the next page, as the scroll
     * listener does.
     */
    static void proceedSubCall1(Object listener, ArticleListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onLoadMore();
    }
}
