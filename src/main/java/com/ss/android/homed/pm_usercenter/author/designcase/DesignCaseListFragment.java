/*
 * Shows one user's design cases as a paged, pull-to-refresh RecyclerView list and turns each card
 * action into a call on DesignCaseListViewModel4Fragment. onActivityCreated fixes the setup order:
 * read the arguments, set up the load layout and views, register LiveData observers, init the view
 * model, build the adapters, then restore saved state. List data reaches DesignCaseListAdapter
 * through the setData callback given to the view model. The observers refresh the adapters, the
 * footer state, the activity title and an empty-state tip sent through the PageStateHost listener.
 * Scrolling to the last row asks for the next page, while swipe and empty retry reload from the
 * start. Most methods first offer the call to PatchProxy and return its result instead when
 * isSupported is true.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.menudialog.MenuDialog;
import com.ss.android.homed.pm_usercenter.author.designcase.adapter.DesignCaseCallback;
import com.ss.android.homed.pm_usercenter.author.designcase.adapter.DesignCaseListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import java.util.Iterator;
import java.util.List;

/**
 * One instance serves several roles: refresh listener for both the load layout and the swipe
 * layout, listener for the MenuDialog it opens, and the card callback handed to
 * DesignCaseListAdapter.
 */
public class DesignCaseListFragment extends LoadingFragment<DesignCaseListViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, PageStateHost,
        FragmentProvider, MenuDialog.MenuDialogListener, DesignCaseCallback,
        FollowActionListener, LoadLayout.RetryListener, SelectablePage {
    /**
     * Passed to every PatchProxy.proxy call in the class together with that method's own integer;
     * a supported result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the case adapter followed by the footer, so its item count includes the footer row;
     * the scroll listener's last-row check relies on that.
     */
    public DelegateAdapter delegateAdapter;
    public DesignCaseListAdapter designCaseAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Null until initRecyclerView runs; the scroll listener reads it to find the last visible
     * position.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Optional and public; when set it receives every scroll state change of the list.
     */
    public ScrollListener scrollCallback;
    public SwipeRefreshLayout refreshLayout;
    private String actorStyle;
    private String companyId;
    private ILogParams logParams;
    /**
     * Receives show and dismiss commands for the empty tip; null until setListener runs, and while
     * null no tip is shown or dismissed.
     */
    private PageStateHost.Listener tipView;
    private String userId;
    /**
     * False until the view model reports a finished load; checkEmptyTip never shows the tip before
     * that.
     */
    public boolean hasLoaded = false;
    /**
     * This default holds only when the fragment has no arguments bundle; otherwise it is replaced
     * by the mode argument, which Bundle.getString returns as null when the key is absent.
     */
    private String mode = "person";
    private RecyclerView recyclerView;
    // Loads the next page once the list is scrolled to its last item.
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 51258).isSupported) {
                return;
            }
            // Example: with 20 case rows plus the footer, getItemCount is 21 and the footer sits
            // at position 20; settling idle with position 20 visible gives 21 == 20 + 1 and loads
            // more. Only the idle state is checked, so each settle checks once rather than on
            // every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && DesignCaseListFragment.this.delegateAdapter.getItemCount() == DesignCaseListFragment.this.layoutManager.findLastVisibleItemPosition() + 1) {
                DesignCaseListFragment.this.getViewModel().onLoadMore();
            }
            // Every state, idle or not, goes to the optional callback.
            if (DesignCaseListFragment.this.scrollCallback != null) {
                DesignCaseListFragment.this.scrollCallback.onPageSelected(newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };
    /**
     * Passed to the view model's init; stays 0 unless getImageUrl sees the enter_from value my and
     * sets it to 1.
     */
    private int source = 0;

    /**
     * Maps the enter_from log parameter to a page name: other, an empty value or any unknown value
     * give page_home_user, my gives page_my, and click_more gives page_business_design_case. The
     * my branch also sets source to 1, so what source holds depends on this method having run.
     */
    @Override
    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51319);
        if (result.isSupported) {
            return (String) result.result;
        }
        String enterFrom = this.logParams.get("enter_from");
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "other")) {
            return "page_home_user";
        }
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "my")) {
            this.source = 1;
            return "page_my";
        }
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "click_more")) {
            return "page_business_design_case";
        }
        return "page_home_user";
    }

    /**
     * Appends a fixed suffix to the page name, e.g. page_my becomes page_my_article_circle;
     * calling it also runs getImageUrl's side effect on source.
     */
    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51335);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getImageUrl() + "_article_circle";
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51313).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51306).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Reset so an empty tip cannot appear for this view before its own first load finishes.
        this.hasLoaded = false;
        // Arguments are read first because onCoverClick compares userId, and init and
        // initRecyclerView use userId, mode, companyId and actorStyle.
        onRefresh2();
        onCoverClick();
        // The fragment is the lifecycle owner, and LiveData holds deliveries until the owner is
        // started; by then initRecyclerView has created the adapters these observers touch.
        observeViewModel();
        // Java evaluates arguments left to right, so getImageUrl runs before this.source is read;
        // when enter_from is my, init receives source 1 rather than 0.
        getViewModel().init(getActivity(), getDescription(), getImageUrl(), this.userId, this.source, this.companyId, this.actorStyle);
        initRecyclerView();
        // Runs last, after the adapter's setData callback has been attached to the view model.
        getViewModel().restoreState(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51320).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Copies the user id, log params, mode, actor style and company id from the arguments; with no
     * arguments bundle every one of these fields keeps its earlier value.
     */
    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51296).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userId = arguments.getString("user_id");
            this.logParams = LogParams.readFromBundle(arguments);
            this.mode = arguments.getString("mode");
            this.actorStyle = arguments.getString("actor_style");
            this.companyId = arguments.getString("company_id");
        }
    }

    /**
     * Picks the empty-state text by whether the listed user is the signed-in user, sends refresh
     * from both the load layout and the swipe layout to onRefresh, and looks up the two views that
     * initRecyclerView and the observers use.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51333).isSupported) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null userId counts as the signed-in
        // user when that id is null too.
        if (!TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
            getLoadLayout().setEmptyText("TA还没有发表文章哦～");
        } else {
            getLoadLayout().setEmptyText("你还没有发表文章哦～");
        }
        getLoadLayout().setOnRefreshListener(this);
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findView(R.id.recycler_view);
        this.refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51355).isSupported) {
            return;
        }
        this.layoutManager = new VirtualLayoutManager(getActivity());
        this.layoutManager.setItemPrefetchEnabled(true);
        // Prefetches up to six items ahead while scrolling.
        this.layoutManager.setInitialPrefetchItemCount(6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        if (TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
            UserCenterManager.getInstance().hasBorder();
        }
        this.designCaseAdapter = new DesignCaseListAdapter(getActivity(), this.mode, this);
        // Only the signed-in user's own list switches to the default card mode; other users' lists
        // keep the adapter's initial mode.
        if (TextUtils.equals(this.userId, UserCenterManager.getInstance().getUserIdString())) {
            this.designCaseAdapter.setCardMode(FollowListAdapter.ConfigBuilder.defaultVersion);
        }
        this.designCaseAdapter.setHasBorder(UserCenterManager.getInstance().hasBorder());
        // The view model pushes each new list into the adapter through this method reference.
        getViewModel().attachDataHelper(this.designCaseAdapter::setData);
        this.delegateAdapter.addAdapter(this.designCaseAdapter);
        this.footerAdapter = new FooterViewAdapter();
        // Added after the case adapter so the footer is always the final row, which the scroll
        // listener's count check depends on.
        this.delegateAdapter.addAdapter(this.footerAdapter);
        this.recyclerView.setAdapter(this.delegateAdapter);
        // Removed again in onDestroy.
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51340).isSupported) {
            return;
        }
        // Runs for every value, true or false, and rebinds all three adapters.
        getViewModel().getPullRefreshing().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean pullRefreshing) {
                if (PatchProxy.proxy(new Object[]{pullRefreshing}, this, changeQuickRedirect, false, 51261).isSupported) {
                    return;
                }
                DesignCaseListFragment.this.designCaseAdapter.notifyDataSetChanged();
                DesignCaseListFragment.this.footerAdapter.notifyDataSetChanged();
                DesignCaseListFragment.this.delegateAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().getResultCount().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Integer count) {
                if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 51262).isSupported) {
                    return;
                }
                // Only a positive count updates the title, and only when the host is
                // DesignCaseListActivity; e.g. 12 gives 12 followed by the suffix text. Null or
                // zero leaves the title as it was.
                if (count != null && count.intValue() > 0 && (DesignCaseListFragment.this.getActivity() instanceof DesignCaseListActivity)) {
                    ((DesignCaseListActivity) DesignCaseListFragment.this.getActivity()).updateTitle(count + "个设计案例");
                }
            }
        });
        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 51263).isSupported) {
                    return;
                }
                // False shows the finished footer; true shows the loading footer while more pages
                // exist.
                if (!hasMore) {
                    DesignCaseListFragment.this.footerAdapter.showFinish();
                } else {
                    DesignCaseListFragment.this.footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getLoadFinished().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 51264).isSupported) {
                    return;
                }
                // Stops the swipe spinner only if it is showing, then marks the first load done so
                // checkEmptyTip may show the tip.
                if (DesignCaseListFragment.this.refreshLayout != null && DesignCaseListFragment.this.refreshLayout.isRefreshing()) {
                    DesignCaseListFragment.this.refreshLayout.setRefreshing(false);
                }
                DesignCaseListFragment.this.hasLoaded = true;
                DesignCaseListFragment.this.checkEmptyTip();
            }
        });
        getViewModel().getToastMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 51265).isSupported) {
                    return;
                }
                // The message becomes the footer's finish text rather than a separate toast.
                DesignCaseListFragment.this.footerAdapter.setFinishText(msg);
            }
        });
        getViewModel().getCircleIds().observe(this, new Observer<List<Integer>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(List<Integer> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 51266).isSupported) {
                    return;
                }
                // Each value is a row position in the case adapter; the join payload lets the
                // adapter do a partial rebind of that row instead of a full one.
                Iterator<Integer> it = list.iterator();
                while (it.hasNext()) {
                    DesignCaseListFragment.this.designCaseAdapter.notifyItemChanged(it.next().intValue(), "join");
                }
            }
        });
    }

    /**
     * Shows the tip only when all of these hold: first load finished, page visible, case adapter
     * empty and a listener set. In every other case it sends dismiss, which does nothing when no
     * listener is set.
     */
    private void checkEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51318).isSupported) {
            return;
        }
        if (this.hasLoaded && isPageVisible() && this.designCaseAdapter.getItemCount() == 0) {
            PageStateHost.Listener listener = this.tipView;
            if (listener != null) {
                listener.onSelect("show://article?tip=快来发表\n自己的第一篇动态吧！");
                return;
            }
        }
        dismissTip();
    }

    /**
     * Sends the dismiss command when a listener is set; with no listener it does nothing.
     */
    private void dismissTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51350).isSupported) {
            return;
        }
        PageStateHost.Listener listener = this.tipView;
        if (listener != null) {
            listener.onSelect("dismiss://article");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51336).isSupported) {
            return;
        }
        super.onDestroy();
        // Undoes the addOnScrollListener call made in initRecyclerView.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 51347).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Writes view-model state into the bundle that restoreState reads in onActivityCreated.
        getViewModel().saveState(outState);
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51314).isSupported) {
            return;
        }
        // Retry from the empty state reloads from the first page.
        getViewModel().loadFirstPage();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51300).isSupported) {
            return;
        }
        // Called by both the swipe layout and the load layout.
        getViewModel().onPullRefresh();
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51337).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51343).isSupported) {
            return;
        }
        super.onPageExit();
        // Hides the tip when the page is left so it does not stay over another page.
        dismissTip();
    }

    /**
     * This and the card actions below pass the event to the view model with the current context or
     * activity and, where given, the card's callback.
     */
    @Override
    public void onFavorClick(FollowItemData uiFollow, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{uiFollow, callback}, this, changeQuickRedirect, false, 51330).isSupported) {
            return;
        }
        getViewModel().onFavouriteClick(getContext(), uiFollow, callback);
    }

    @Override
    public void share(FollowItemData uiFollow, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{uiFollow, callback}, this, changeQuickRedirect, false, 51339).isSupported) {
            return;
        }
        getViewModel().share(getActivity(), uiFollow, callback);
    }

    @Override
    public void onTopicTextClick(FollowItemData uiFollow, String tagName) {
        if (PatchProxy.proxy(new Object[]{uiFollow, tagName}, this, changeQuickRedirect, false, 51329).isSupported) {
            return;
        }
        getViewModel().openTagPage(getActivity(), uiFollow, tagName);
    }

    @Override
    public void onCircleClick(FollowItemData uiFollow) {
        if (PatchProxy.proxy(new Object[]{uiFollow}, this, changeQuickRedirect, false, 51338).isSupported) {
            return;
        }
        getViewModel().openCategory(getActivity(), uiFollow);
    }

    @Override
    public void onLinkClick(String host, String url, int type) {
        if (PatchProxy.proxy(new Object[]{host, url, Integer.valueOf(type)}, this, changeQuickRedirect, false, 51311).isSupported) {
            return;
        }
        getViewModel().openUrl(getActivity(), host, url, type);
    }

    @Override
    public void onTagClickWithCallback(String userId, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 51327).isSupported) {
            return;
        }
        getViewModel().openSubCategory(getActivity(), userId, callback);
    }

    @Override
    public void onTagClick(String schema) {
        if (PatchProxy.proxy(new Object[]{schema}, this, changeQuickRedirect, false, 51307).isSupported) {
            return;
        }
        // The schema string is parsed into a Uri and opened with this page's log params.
        UserCenterManager.getInstance().openSchema(getActivity(), Uri.parse(schema), this.logParams);
    }

    @Override
    public void onTopicUnfollowClickWithCallback(FollowItemData uiFollow, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{uiFollow, callback}, this, changeQuickRedirect, false, 51310).isSupported) {
            return;
        }
        // Handled as an item click at fixed position 0, not at the card's own position.
        getViewModel().onItemClick(getActivity(), 0, uiFollow, callback);
    }

    @Override
    public void onItemActionWithCallback(int position, FollowItemData uiFollow, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), uiFollow, callback}, this, changeQuickRedirect, false, 51308).isSupported) {
            return;
        }
        getViewModel().onItemClick(getActivity(), position, uiFollow, callback);
    }

    @Override
    public void onDiggClick(FollowItemData uiFollow, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{uiFollow, callback}, this, changeQuickRedirect, false, 51353).isSupported) {
            return;
        }
        getViewModel().toggleLike(uiFollow, callback);
    }

    @Override
    public void onTopicUnfollowClick(FollowItemData uiFollow) {
        if (PatchProxy.proxy(new Object[]{uiFollow}, this, changeQuickRedirect, false, 51331).isSupported) {
            return;
        }
        // The dialog reports back through onConfirmed or onCancelled with an id.
        new MenuDialog(getActivity(), uiFollow.getGroupId(), String.valueOf(uiFollow.getType()), this, this.actorStyle).show();
    }

    @Override
    public void onCommentClick(String url, String text, FollowItemData uiFollow) {
        if (PatchProxy.proxy(new Object[]{url, text, uiFollow}, this, changeQuickRedirect, false, 51348).isSupported) {
            return;
        }
        // Only the url is used; the text and item arguments are ignored.
        getViewModel().openUri(getContext(), url);
    }

    @Override
    public void onJoinClick(int position, FollowItemData followItem) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), followItem}, this, changeQuickRedirect, false, 51309).isSupported) {
            return;
        }
        // A null item is ignored, so neither the follow call nor the log runs.
        if (followItem == null) {
            return;
        }
        // The current joined state is passed on, so the view model decides between joining and
        // leaving; the click is logged only when the item was not yet joined.
        getViewModel().followCategory(getActivity(), followItem.isJoined(), followItem.getCircleId());
        if (!followItem.isJoined()) {
            UserCenterLogHelper.reportClickFull(getDescription(), getImageUrl(), "be_null", "click_category", "btn_join_circle", followItem.getCircleId(), "be_null", "be_null", getImpressionHelper());
        }
    }

    @Override
    public void onTabUnselected2(FollowItemData followItem) {
        if (PatchProxy.proxy(new Object[]{followItem}, this, changeQuickRedirect, false, 51351).isSupported) {
            return;
        }
        if (followItem == null) {
            return;
        }
        // A null item returns early above, so the view model always receives a non-null item here.
        getViewModel().openCircleDetail(getActivity(), followItem);
    }

    @Override
    public void setListener(PageStateHost.Listener listener) {
        this.tipView = listener;
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51303).isSupported) {
            return;
        }
        super.onPageEnter();
        // Re-checks the tip each time the page is entered, since a load may have finished while it
        // was hidden.
        checkEmptyTip();
    }

    @Override
    public void onConfirmed(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 51334).isSupported) {
            return;
        }
        // A confirmed dialog action asks the view model to refresh for that id.
        getViewModel().refreshIfChanged(id);
    }

    @Override
    public void onCancelled(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 51315).isSupported) {
            return;
        }
        // A cancelled dialog action is passed on as a failed delete for that id.
        getViewModel().onDeleteFailed(id);
    }

    @Override
    public boolean onEvents(AppInfoProvider... events) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 51312);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Always reports the events as handled after forwarding them.
        getViewModel().onEvent(events);
        return true;
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 51294);
        // Returns false only when the action's user id equals action_circle_join; any other value,
        // null included, gives true because equals is called on the literal.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !"action_circle_join".equals(action.getUserId());
    }

    @Override
    public void onFollowResult(int position, boolean isFollow, String userId, FollowActionListener.Callback2 callback, int type) {
    }

    @Override
    public void reportLogParams(ILogParams params) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131493239;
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
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51297).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reported on first show with the page name and the event_log_sub_id log parameter.
        UserCenterLogHelper.reportEnterPageGroup(getDescription(), getImageUrl(), this.logParams.get("event_log_sub_id"), getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, false, 51298).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is sent as its decimal string, e.g. 3500 becomes 3500.
        UserCenterLogHelper.reportStayPageSimple(getDescription(), getImageUrl(), String.valueOf(duration), this.logParams.get("event_log_sub_id"), getImpressionHelper());
    }

    public void onPageReselected() {
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void callWithArray(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, com.ss.android.homed.appinfo.AppInfoProvider[] appInfoProviders, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onEvent(appInfoProviders);
    }

    static void callWithBundle(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.os.Bundle outState, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.saveState(outState);
    }

    static void callWithoutArgs(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadFirstPage();
    }

    static void callWithContextAndItem(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData followModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openCategory(context, followModel);
    }

    static void callWithDataCallback(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.attachDataHelper(callback);
    }

    static void callWithString(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, java.lang.String feedId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refreshIfChanged(feedId);
    }

    static void callWithOtherString(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, java.lang.String title, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onDeleteFailed(title);
    }

    static void arguments(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.os.Bundle savedState, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.restoreState(savedState);
    }

    static void onFavouriteClick(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData followModel, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 itemStateCallBack, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onFavouriteClick(context, followModel, itemStateCallBack);
    }

    static void openUrl(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, java.lang.String groupId, java.lang.String openUrl, int from, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUrl(context, groupId, openUrl, from);
    }

    static void openCircleDetail(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData feed, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openCircleDetail(context, feed);
    }

    static void openTagPage(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData feed, java.lang.String subCategoryId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openTagPage(context, feed, subCategoryId);
    }

    static void openSubCategory(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, java.lang.String subId, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 itemStateCallBack, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openSubCategory(context, subId, itemStateCallBack);
    }

    static void onItemClick(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, int position, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData followModel, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 itemStateCallBack, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onItemClick(context, position, followModel, itemStateCallBack);
    }

    static void openFeedWithPosition(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, int position, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData feed, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 itemStateCallBack, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openFeedWithPosition(context, position, feed, itemStateCallBack);
    }

    /**
     * Passes all seven values on in the order received; the fragment's own init call fills these
     * slots with activity, description, page name, user id, source, company id and actor style.
     */
    static void init(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, java.lang.String authorId, java.lang.String fromPage, java.lang.String tabName, int pageSize, java.lang.String sortType, java.lang.String categoryId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.init(context, authorId, fromPage, tabName, pageSize, sortType, categoryId);
    }

    static void openUri(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, java.lang.String uri, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUri(context, uri);
    }

    static void onLoadMore(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onLoadMore();
    }

    static void followCategory(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, boolean isFollow, java.lang.String categoryId, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.followCategory(context, isFollow, categoryId);
    }

    static void toggleLike(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData followModel, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 itemStateCallBack, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.toggleLike(followModel, itemStateCallBack);
    }

    static void share(DesignCaseListFragment fragment, com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pu_feed_card.follow.model.FollowItemData followModel, com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener.Callback2 callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.share(context, followModel, callback);
    }

    /**
     * Makes the same loadFirstPage call as callWithoutArgs, but takes its first argument as a
     * plain Object.
     */
    static void loadFirstPage(Object listener, DesignCaseListViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadFirstPage();
    }
}
