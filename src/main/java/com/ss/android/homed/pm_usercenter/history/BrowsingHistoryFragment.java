/*
 * Shows the user's browsing history as a pull-to-refresh list of feed cards, with a header and a
 * footer, under a custom title bar whose back button closes the activity and whose clear button
 * empties the history after a confirm dialog. onActivityCreated wires everything in a fixed order:
 * log params from the arguments, the impression tracker, the views, the three adapters inside one
 * DelegateAdapter, then the view model observers, and finally the saved state. The view model
 * holds the data and does the actual work; the fragment forwards refresh, paging, clearing and
 * card actions to it and redraws when its LiveData fire. Impressions are enriched with page
 * context, exposed to the shared ImpressionManager2 through a provider, started and stopped with
 * page visibility, and cached on destroy. Most methods first call PatchProxy.proxy and return
 * early when its result reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.jsondata.JsonHolder;
import com.ss.android.homed.pi_basemodel.jsondata.ListProvider;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardListAdapter;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.impression.ImpressionManager2;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object plays several roles: click handler for the two title bar buttons, refresh listener
 * for both the swipe layout and the load layout, action listener handed to the feed card adapter,
 * and retry listener for the empty and error states.
 */
public class BrowsingHistoryFragment extends LoadingFragment<BrowsingHistoryFragmentViewModel> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FeedCardActionListener, LoadLayout.RetryListener {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with the method's arguments
     * and a numeric key that differs per method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The adapter fields below are dereferenced by the LiveData observers, so they must be
     * assigned in initRecyclerView before observeViewModel registers those observers.
     */
    public SwipeRefreshLayout swipeRefresh;
    public VirtualLayoutManager linearLayoutManager;
    public DelegateAdapter delegateAdapter;
    public BrowsingHistoryHeaderAdapter headerAdapter;
    public FeedCardListAdapter feedCardAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Shared by the feed card adapter, which it is bound to, the impression provider, which peeks
     * or polls it, and the lifecycle methods that start, stop and drain it.
     */
    public ImpressionManager impressionManager;
    private FrameLayout headerLayout;
    private ImageView backButton;
    private TextView clearButton;
    private RecyclerView recyclerView;
    /**
     * Fixed group with priority 1 and name "browsing_history"; buildItem copies these into every
     * impression as list_type and sub_id.
     */
    private ImpressionGroup impressionCallback;
    private ListProvider impressionDataProvider;
    private ILogParams logParams;
    /**
     * Only set here, so the swipe layout is always enabled by onCoverClick.
     */
    private boolean refreshEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports the call as supported, the method returns without running
        // its own body, including the super call.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 55509).isSupported) return;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 55525).isSupported) return;
        super.onActivityCreated(savedInstanceState);
        BrowsingHistoryFragmentViewModel vm = getViewModel();
        // Must run before any other view model call here; it receives the activity, the id of the
        // page the user came from and this page's fixed id.
        vm.initialize(this.getActivity(), getFromPageId(), getPageId());

        // Order matters: initImpression creates the manager and group that initRecyclerView binds
        // to the card adapter, onCoverClick looks up the RecyclerView that initRecyclerView
        // configures, and the observers dereference the adapters created just before them.
        onRefresh2();
        initImpression();
        onCoverClick();
        initRecyclerView();
        observeViewModel();
        // Runs last, after the adapters and observers are in place.
        getViewModel().restoreState(savedInstanceState);
    }

    /**
     * Reads log params out of the fragment arguments; with no arguments, logParams keeps its
     * previous value, which is null on first creation.
     */
    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55514).isSupported) return;
        Bundle bundle = getArguments();
        if (bundle != null) {
            logParams = LogParams.readFromBundle(bundle);
        }
    }

    /**
     * Sets up the load layout and looks up every view the later steps use, so it has to run before
     * adjustHeaderPadding's caller chain and before initRecyclerView.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55519).isSupported) return;
        // Offsets the load layout's content by the same 44dp that adjustHeaderPadding uses as the
        // title bar's base height.
        getLoadLayout().addTopPadding((int) DimenUtils.dip2Px(getActivity(), 44f));
        // The fragment also serves as the load layout's refresh listener, so pulling there ends in
        // the same view model refresh as the swipe layout.
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setErrorImageResource(2131231043);
        getLoadLayout().setErrorText("没有发现浏览历史哦～");

        // The title bar must be found before adjustHeaderPadding, which reads and changes its
        // layout params and padding.
        headerLayout = (FrameLayout) findView(R.id.titlebar);
        adjustHeaderPadding();
        backButton = headerLayout.findViewById(R.id.iv_back);
        clearButton = headerLayout.findViewById(R.id.tv_clear);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_refresh);
        swipeRefresh.setEnabled(refreshEnabled);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // The views are found and the listeners set before the loading state is switched off.
        toggleLoading(false);
    }

    // Extends the title bar by the status bar height so its content sits below the status bar
    private void adjustHeaderPadding() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55534).isSupported)
            return;
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        // The height becomes 44dp plus the status bar; for example, at density 3 with a 72 px
        // status bar it is 132 + 72 = 204 px.
        headerLayout.getLayoutParams().height = (int) DimenUtils.dip2Px(getActivity(), 44f) + statusBarHeight;
        // Only the top padding grows, by the status bar height, so the existing left, right and
        // bottom padding stay as set in the layout.
        headerLayout.setPadding(headerLayout.getPaddingLeft(), headerLayout.getPaddingTop() + statusBarHeight,
                headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
    }

    /**
     * Builds the impression manager, the fixed impression group, and a provider through which
     * ImpressionManager2 reads this page's impressions.
     */
    private void initImpression() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55543).isSupported) return;
        impressionManager = new ImpressionManager(Integer.MAX_VALUE) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public Object buildItem(ImpressionGroup impressionGroup, JSONArray array) {
                // When the patch reports the call as supported, its result replaces the holder
                // built below.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{impressionGroup, array}, this, patchRedirect, false, 55478);
                if (result.isSupported)
                    return result.result;
                // The holder carries the group priority as count, the group name as text, and the
                // enriched array.
                JsonHolder root = new JsonHolder();
                if (array != null) {
                    root.count = impressionGroup.getGroupPriority();
                    root.text = impressionGroup.getGroupName();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        try {
                            JSONObject object = array.getJSONObject(i);
                            // Each impression object is tagged in place with the group and page
                            // context: list type, sub id, enter-from, previous page and current
                            // page.
                            object.put("list_type", impressionGroup.getGroupPriority());
                            object.put("sub_id", impressionGroup.getGroupName());
                            object.put("enter_from", getViewModel().getEnterFrom());
                            object.put("pre_page", getFromPageId());
                            object.put("cur_page", getPageId());

                            // Backfills max_duration from duration when it is absent or 0; an item
                            // with duration 1500 and no max_duration ends with max_duration 1500,
                            // while one with max_duration 3000 keeps 3000.
                            if (object.optLong("max_duration", 0L) == 0) {
                                object.put("max_duration", object.optLong("duration", 0L));
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // Set even when array is null; count and text then keep their default values.
                root.array = array;

                return root;
            }
        };
        impressionCallback = new ImpressionGroup() {
            @Override
            public int getGroupPriority() {
                return 1;
            }

            @Override
            public String getGroupName() {
                return "browsing_history";
            }
        };

        impressionDataProvider = new ListProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public List<JsonHolder> getItems(long now, boolean removeExpired) {
                // The boolean is passed as byte 1 or 0.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{now, removeExpired ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 55479);
                if (result.isSupported)
                    return (List<JsonHolder>) result.result;
                if (impressionManager != null) {
                    // removeExpired chooses poll, which takes the impressions out of the manager,
                    // over peek, which reads them without taking them.
                    if (removeExpired)
                        return impressionManager.pollImpressions();
                    else
                        return impressionManager.peekImpressions();
                }
                // Returns null once the manager is gone, for example if the provider is asked
                // before initImpression has assigned it.
                return null;
            }
        };
        // Registered here and removed again in onDestroy.
        ImpressionManager2.getInstance().addProvider(impressionDataProvider);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55553).isSupported) return;
        linearLayoutManager = new VirtualLayoutManager(getActivity());
        // Prefetching up to 6 items lets the layout manager create upcoming rows before they
        // scroll into view.
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(6);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adapters are added in the order header, feed cards, footer, so the footer always
        // occupies the last position of the combined list, which is what the scroll listener's end
        // check compares against.
        delegateAdapter = new DelegateAdapter(linearLayoutManager);

        headerAdapter = new BrowsingHistoryHeaderAdapter();
        // The header is told which page the user arrived from.
        headerAdapter.setSource(getFromPageId());
        // Both the header adapter and the feed card adapter are handed to the same view model
        // setter.
        getViewModel().setFeedDataProvider(headerAdapter);
        delegateAdapter.addAdapter(headerAdapter);

        feedCardAdapter = new FeedCardListAdapter(getActivity(), this);
        // Every card shown records its impressions into impressionManager under the
        // browsing_history group.
        feedCardAdapter.bind(impressionManager, impressionCallback);
        getViewModel().setFeedDataProvider(feedCardAdapter);
        delegateAdapter.addAdapter(feedCardAdapter);

        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);

        recyclerView.setAdapter(delegateAdapter);
        // This listener is removed again in onDestroy.
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55527).isSupported)
            return;
        // Any list change redraws all three child adapters and the delegate adapter.
        getViewModel().getListChanged().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, patchRedirect, false, 55480).isSupported)
                    return;
                headerAdapter.notifyDataSetChanged();
                feedCardAdapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, patchRedirect, false, 55481).isSupported)
                    return;
                // A false value shows the footer's finished state; true shows its loading state.
                if (!aBoolean) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });
        getViewModel().getLoadingDone().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 55482).isSupported)
                    return;
                // Stops the swipe spinner when a load finishes; the null check covers a signal
                // arriving before the view lookup in onCoverClick.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        getViewModel().getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55523).isSupported)
            return;
        super.onDestroy();
        // Tears down in order: the scroll listener, then pending impressions are polled and handed
        // to ImpressionManager2's cache, and only then is the provider unregistered.
        recyclerView.removeOnScrollListener(scrollListener);
        try {
            if (impressionManager != null) {
                // Poll removes the impressions from the manager, so the same items are not also
                // returned by the provider afterwards.
                ImpressionManager2.getInstance().cacheItems(impressionManager.pollImpressions());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ImpressionManager2.getInstance().removeProvider(impressionDataProvider);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 55537).isSupported)
            return;
        super.onSaveInstanceState(outState);
        // View model state is written into the same bundle that restoreState later reads in
        // onActivityCreated.
        getViewModel().saveState(outState);
    }

    @Override
    public boolean hasToolBar() {
        // The page draws its own title bar, which is why adjustHeaderPadding pads it for the
        // status bar.
        return false;
    }

    @Override
    public void onEmptyRetry() {
        // The empty-retry, error-retry and swipe-refresh paths all end in the same view model
        // refresh.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55544).isSupported)
            return;
        getViewModel().refresh();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55550).isSupported)
            return;
        getViewModel().refresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55520).isSupported)
            return;
        getViewModel().refresh();
    }

    @Override
    public int getLayoutId() {
        return 2131493244;
    }

    public int getLoadLayoutId() {
        return 2131493755;
    }

    @Override
    public String getPageId() {
        // This id goes into every impression as cur_page and into each page report as the current
        // page.
        return "page_read_history";
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55531).isSupported)
            return;
        super.onPageExit();

    }

    @Override
    public void onFeedCardUpdate(FeedCardData feedCardData, FeedCardActionListener.ActionCallback actionCallback) {
    }

    @Override
    public void onFeedCardData(FeedCardData feedCardData) {
        // Reuses the card action path with a null callback.
        onFeedCardAction(feedCardData, null);
    }

    @Override
    public void onFeedCardAction(FeedCardData feedText, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{feedText, actionCallback}, this, patchRedirect, false, 55541).isSupported)
            return;
        // Card actions map to view model calls by card type: plain cards to onCardClick,
        // followable cards to onSpecialClick, tagged cards to onTopicClick, cover items to
        // onLinkClick.
        getViewModel().onCardClick(getActivity(), feedText, actionCallback);
    }

    @Override
    public void onFollowableCard(FollowableCard card, FeedCardActionListener.ActionCallback call) {
        if (PatchProxy.proxy(new Object[]{card, call}, this, patchRedirect, false, 55538).isSupported)
            return;
        getViewModel().onSpecialClick(getActivity(), card, call);
    }

    @Override
    public void onFollowableCardUpdate(FollowableCard card, FeedCardActionListener.ActionCallback call) {

    }


    @Override
    public void onTaggedCard(TaggedCard card, FeedCardActionListener.ActionCallback call) {
        if (PatchProxy.proxy(new Object[]{card, call}, this, patchRedirect, false, 55535).isSupported)
            return;
        getViewModel().onTopicClick(getActivity(), card, call);
    }

    @Override
    public void onCoverItem(CoverItem cover, FeedCardActionListener.ActionCallback call) {
        if (PatchProxy.proxy(new Object[]{cover, call}, this, patchRedirect, false, 55551).isSupported)
            return;
        getViewModel().onLinkClick(getActivity(), cover, call);
    }

    @Override
    public void onUrlClick(String url, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{url, actionCallback}, this, patchRedirect, false, 55526).isSupported)
            return;
        // Uses getContext, while the card handlers above pass getActivity.
        getViewModel().openUrl(getContext(), url);
    }

    @Override
    public void onCollectionCard(String title, String tag, String imgUrl, String content, String cardUrl, CollectionCard<Feed> collectCard) {
        if (PatchProxy.proxy(new Object[]{title, tag, imgUrl, content, cardUrl, collectCard}, this, patchRedirect, false, 55515).isSupported)
            return;
        // Only the title and tag are forwarded, as the two strings that openUrlWithSource takes;
        // the other arguments are not used.
        getViewModel().openUrlWithSource(getContext(), title, tag);
    }

    @Override
    public void onMessage(String text) {

    }

    @Override
    public void onPageDuration(long timestamp) {
        if (PatchProxy.proxy(new Object[]{timestamp}, this, patchRedirect, false, 55517).isSupported)
            return;
        super.onPageDuration(timestamp);
        // Reports the time spent on the page, converted to a string, with the literal "be_null"
        // for the two fields after it.
        UserCenterLogHelper.reportStayPageWithEnterFrom(getFromPageId(), getPageId(), String.valueOf(timestamp), "be_null", "be_null", getImpressionHelper());

        // Impressions stop when the page duration is reported and start again in onResumeVisible;
        // any exception from stopping is swallowed.
        try {
            if (impressionManager != null) {
                impressionManager.stopImpressions();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55516).isSupported)
            return;
        super.onPageEnter();
        // The enter report passes "be_null" for all three extra fields.
        UserCenterLogHelper.reportEnterPageNoSub(getFromPageId(), getPageId(), "be_null", "be_null", "be_null", getImpressionHelper());
    }

    @Override
    public void onResumeVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55508).isSupported)
            return;
        super.onResumeVisible();
        try {
            if (impressionManager != null) {
                // Resumes impression counting each time the page becomes visible again; exceptions
                // are swallowed.
                impressionManager.startImpressions();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onCardData(CardData card) {
        if (PatchProxy.proxy(new Object[]{card}, this, patchRedirect, false, 55521).isSupported)
            return;
        // Category cards go through the view model with getContext, like URL clicks.
        getViewModel().onCategoryClick(getContext(), card);
    }

    @Override
    public void onInteractiveCard(InteractiveCard card, FeedCardActionListener.ActionCallback call) {

    }

    @Override
    public void onFeedEvent(String orderId, FeedCardActionListener.FeedEventTag tag, ILogParams logParams) {

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 55533).isSupported)
            return;
        // Views are matched by identity against the two title bar buttons; other views fall
        // through without effect.
        if (v == backButton) {
            // The null check covers a click arriving after the fragment has been detached from its
            // activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v == clearButton) {
            // With nothing to clear, only a toast is shown and no dialog opens.
            if (getViewModel().getCount() == 0) {
                ToastUtils.showToast(getContext(), "暂无内容可清空");
                return;
            }
            // The history is cleared and the click reported only when the user confirms the
            // dialog.
            ClearTipDialog.show(getContext(), new ClearTipDialog.ClearTipDialogCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55490).isSupported)
                        return;
                    getViewModel().clearHistory();
                    // The clear click is reported after clearHistory is called, with "be_null" for
                    // its three extra fields.
                    UserCenterLogHelper.reportClickWithDefaultSub(getFromPageId(), getPageId(), "btn_clear_history", "be_null", "be_null", "be_null", getImpressionHelper());
                }
            });
        }
    }

    // Loads the next page once the list comes to rest with its last item visible
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, patchRedirect, false, 55484).isSupported)
                return;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The check fires only when the last adapter position is visible; with 1 header,
                // 19 cards and a footer the count is 21, so a last visible position of 20 loads
                // more while 19 does not.
                if (delegateAdapter.getItemCount() == linearLayoutManager.findLastVisibleItemPosition() + 1) {
                    getViewModel().loadMore();
                }
            }
        }
    };

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void invokeSaveState(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        // Pairs with bundleAroundBody below, which reads the state back from the bundle.
        viewModel.saveState(bundle);
    }

    static void bundleAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, Bundle bundle, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.restoreState(bundle);
    }

    /**
     * This body and dataCallbackAroundBody do the same thing, passing the callback to
     * setFeedDataProvider.
     */
    static void invokeBindDataAlt(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.setFeedDataProvider(callback);
    }

    static void dataCallbackAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.setFeedDataProvider(callback);
    }

    static void cardDataAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, CardData card, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onCategoryClick(context, card);
    }

    static void feedCardAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, FeedCardData card, FeedCardActionListener.ActionCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onCardClick(context, card, callback);
    }

    static void coverItemAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, CoverItem cover, FeedCardActionListener.ActionCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onLinkClick(context, cover, callback);
    }

    static void followableCardAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, FollowableCard card, FeedCardActionListener.ActionCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onSpecialClick(context, card, callback);
    }

    static void taggedCardAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, TaggedCard card, FeedCardActionListener.ActionCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.onTopicClick(context, card, callback);
    }

    /**
     * The two strings fill initialize's last two parameters, which onActivityCreated fills with
     * the previous page's id and this page's id.
     */
    static void loadAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, String sourceId, String sourceType, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.initialize(context, sourceId, sourceType);
    }

    static void stringAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, String url, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUrl(context, url);
    }

    static void stringPairAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, android.content.Context context, String url, String source, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.openUrlWithSource(context, url, source);
    }

    static void refreshAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.refresh();
    }

    static void reloadAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // This is the only place in this class that calls reloadCache.
        viewModel.reloadCache();
    }

    /**
     * Despite its name, this body calls loadMore, the same call as loadMoreAroundBody.
     */
    static void resetAroundBody(BrowsingHistoryFragment fragment, BrowsingHistoryFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadMore();
    }

    static void viewAroundBody(BrowsingHistoryFragment fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Routes back into onClick, which again goes through its PatchProxy check before
        // dispatching by view.
        fragment.onClick(view);
    }

    // Bodies of the inner listeners' woven calls: the scroll listener's next page, the clear dialog's confirm.
    static void loadMoreAroundBody(Object listener, BrowsingHistoryFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.loadMore();
    }

    static void clearHistoryAroundBody(Object listener, BrowsingHistoryFragmentViewModel viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // Reached from the clear dialog's confirm, which goes on to report the click.
        viewModel.clearHistory();
    }
}
