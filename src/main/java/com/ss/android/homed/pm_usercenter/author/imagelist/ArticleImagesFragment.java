/*
 * Shows one user's images as a paged RecyclerView list, with a title row in the
 * "using_scene_other" scene and a footer row after the images. The fragment reads its arguments,
 * sets up the load layout and views, observes the view model's LiveData and initialises the view
 * model, then builds the adapter chain and starts the first load. After that, scrolling to the end
 * pages, and a swipe or an empty-state retry refreshes. View model events drive adapter
 * notifications, the footer state, the refresh spinner and the host activity's title, and
 * page-enter and stay-time events are reported from the log params. Each method first asks
 * PatchProxy with its own id and returns early, with the proxy's result where it has one, when the
 * call is supported.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.imagelist.adapter.AuthorImageListTitleAdapter;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.BubbleBindingOwner;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.RecyclerViewBindable;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.image.BaseFrescoOnScrollListener;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.utils.common.AppContext2;

/**
 * One object serves as the swipe and load-layout refresh listener, the image adapter's click
 * listener and the advisory bubble's owner, so every one of these callbacks ends up in the single
 * view model.
 */
public class ArticleImagesFragment extends LoadingFragment<ArticleImagesViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, FragmentProvider, ImageListAdapterListener, BubbleBindingOwner, LoadLayout.RetryListener {
    /**
     * Used as the layout manager's initial prefetch item count in initAdapters.
     */
    private static final int MaxPrefetchCount = 20;
    /**
     * Passed by the fragment's own methods to PatchProxy, while changeQuickRedirect133 below
     * serves only the scroll listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect132;
    public static ChangeQuickRedirect changeQuickRedirect133;
    /**
     * Both are assigned in initAdapters and read by scrollListener, so a scroll callback before
     * initAdapters would find them null.
     */
    public DelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;
    private AuthorImageListTitleAdapter titleAdapter;
    private ImageListAdapter imageListAdapter;
    private FooterViewAdapter footerAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewBindable advisoryBubble;
    private String userId;
    private String actorStyle;
    private String pageSource;
    /**
     * 图片场景，默认是作者下所以图片
     */
    private String usingScene = "using_scene_images";
    /**
     * Pages only when scrolling settles and the last completely visible position is the final item
     * of the whole delegate list, footer included. For example, 1 title + 30 images + 1 footer
     * gives 32 items, so lastPosition 31 gives 31 + 1 == 32 and loadMore runs. With lastPosition
     * 30 nothing happens.
     */
    RecyclerView.OnScrollListener scrollListener = new BaseFrescoOnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect133, false, 51463).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);

            // Queried on every state change, although only the idle state uses it.
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (delegateAdapter.getItemCount() == lastPosition + 1) {
                    //滑动到了最底部，加载下一页
                    getViewModel().loadMore();
                }
            }
        }
    };
    /**
     * Sent with both page events.
     */
    private String organizationId;
    /**
     * Set only in onCoverClick and chooses between "my_home" and "others_home" in the reports.
     */
    private boolean isMyHome = false;
    private String companyId;
    private ILogParams logParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect132, false, 51475).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect132, false, 51491).isSupported) {
            return;
        }
        // The order matters. onRefresh2 fills userId, usingScene and the other argument fields
        // that onCoverClick and init read. onCoverClick looks up recyclerView, which initAdapters
        // needs. init runs before provideImageList hands over the adapters, and loadData comes
        // last, with any saved state.
        super.onActivityCreated(savedInstanceState);
        onRefresh2();
        onCoverClick();
        observeViewModel();
        getViewModel().init(getActivity(), userId, companyId, actorStyle);
        initAdapters();
        getViewModel().loadData(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51503).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51507).isSupported) {
            return;
        }
        super.onPause();

    }

    /**
     * Copies the arguments into fields. usingScene is replaced only by a non-empty value, so it
     * otherwise stays "using_scene_images". With no arguments at all every field stays null, and
     * getEnterFrom then yields "be_null".
     */
    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51479).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
            // Stores the incoming log params with sub_id set to the viewed user's id.
            logParams = LogParams.readFromBundle(arguments).tryPut("sub_id", userId);
            actorStyle = arguments.getString("actor_style");
            if (!TextUtils.isEmpty(arguments.getString("using_scene"))) {
                usingScene = arguments.getString("using_scene");
            }
            companyId = arguments.getString("company_id");
            organizationId = arguments.getString("organization_id");
        }
    }

    /**
     * Configures the empty state and the refresh layout, finds the list view, and decides
     * isMyHome.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51482).isSupported) {
            return;
        }
        // 20dp converted to pixels, for example 60px at a density of 3, and used only as the left
        // and right margins below.
        int marginSize = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 20.0f);
        getLoadLayout().setEmptyText("还没收藏，先去看看？");
        getLoadLayout().setEmptyButtonText("去看看");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setOnRefreshListener(this);
        refreshLayout = findView(R.id.refresh_layout);
        // The side margins apply only in the "other" scene and only when the layout is found.
        if ("using_scene_other".equals(usingScene) && refreshLayout != null) {
            ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
            // Margins can only be set on MarginLayoutParams. When the view holds plain
            // LayoutParams, a new MarginLayoutParams object is built and assigned
            // back to refreshLayout.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(marginSize, 0, marginSize, 0);
            refreshLayout.setLayoutParams(marginLayoutParams);
        }
        recyclerView = findView(R.id.recycler_view_images);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        refreshLayout.setOnRefreshListener(this);
        // Compared with the logged-in user's id string. TextUtils.equals also treats two nulls as
        // equal.
        if (TextUtils.equals(userId, UserCenterManager.getInstance().getUserIdString()))  {
            isMyHome = true;
        }
    }

    /**
     * The order of addAdapter calls is the display order: title (other scene only), then images,
     * then footer. The title adapter is always handed to the view model, even when it is not
     * shown.
     */
    private void initAdapters()  {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51509).isSupported) {
            return;
        }
        layoutManager = new VirtualLayoutManager(AppContext2.getApplication2());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(MaxPrefetchCount);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        titleAdapter = new AuthorImageListTitleAdapter();
        getViewModel().provideImageList(titleAdapter);
        if ("using_scene_other".equals(usingScene)) {
            delegateAdapter.addAdapter(titleAdapter);
        }
        // Receives this fragment as its ImageListAdapterListener, which is how taps reach
        // onItemClick.
        imageListAdapter = new ImageListAdapter(this, 0, 0, Integer.MAX_VALUE, null);
        getViewModel().provideImageList(imageListAdapter);
        delegateAdapter.addAdapter(imageListAdapter);
        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Binds only if onSelected has already supplied a bubble. A bubble selected later is
        // stored but not bound here.
        if (advisoryBubble != null) {
            advisoryBubble.bindRecyclerView(recyclerView);
        }
    }

    /**
     * Maps five view model streams: data refresh, total count, has-more state, refresh finished
     * and message text.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51492).isSupported) {
            return;
        }
        getViewModel().getRefreshEvent().observe(this, ArticleImagesFragment.this::notifyDataChanged);
        getViewModel().getCountEvent().observe(this, ArticleImagesFragment.this::showImageCount);
        getViewModel().getLoadingState().observe(this, ArticleImagesFragment.this::updateFooterState);
        getViewModel().getFinishEvent().observe(this, ArticleImagesFragment.this::stopRefreshing);
        getViewModel().getToastMessage().observe(this, ArticleImagesFragment.this::showFooterMessage);
    }

    /**
     * The title adapter is notified only in the scene where it was added to the delegate adapter.
     */
    private void notifyDataChanged(Void dummy) {
        if (PatchProxy.proxy(new Object[]{dummy}, this, changeQuickRedirect132, false, 51474).isSupported) {
            return;
        }
        if ("using_scene_other".equals(usingScene)) {
            titleAdapter.notifyDataSetChanged();
        }
        imageListAdapter.notifyDataSetChanged();
        footerAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 图片场景下，把图片总数显示到 ArticleImagesActivity
     */
    private void showImageCount(Integer totalCount) {
        // A null or non-positive count, another scene, or a different host activity leaves the
        // title untouched.
        if (PatchProxy.proxy(new Object[]{totalCount}, this, changeQuickRedirect132, false, 51478).isSupported) {
            return;
        }
        if ("using_scene_images".equals(usingScene)
                && getActivity() instanceof ArticleImagesActivity
                && totalCount != null
                && totalCount > 0) {
            // For example, a totalCount of 12 gives "12张图片".
            String imageCountText = "" + totalCount + "张图片";
            ((ArticleImagesActivity) getActivity()).setTitleText(imageCountText);
        }
    }

    private void updateFooterState(Boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect132, false, 51494).isSupported) {
            return;
        }
        // Only an explicit false shows the finished footer. Null is treated like true and keeps
        // the loading footer.
        if (hasMore != null && !hasMore) {
            footerAdapter.showFinish();
        } else {
            footerAdapter.showLoading();
        }
    }

    private void stopRefreshing(Void dummy) {
        if (PatchProxy.proxy(new Object[]{dummy}, this, changeQuickRedirect132, false, 51477).isSupported) {
            return;
        }
        // Clears the spinner only while it is showing, so repeated finish events are harmless.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void showFooterMessage(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect132, false, 51487).isSupported) {
            return;
        }
        // The view model's message is not toasted. It becomes the footer's finish text.
        footerAdapter.setFinishText(text);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51489).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the paging listener so it no longer calls the view model after destruction.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public String getImageUrl() {
        // Besides returning the current page name, this sets pageSource as a side effect. With
        // enter_from "click_more" the result is "page_business_album" and pageSource becomes
        // userId. Any other value gives "page_home_user" and pageSource "image".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51505);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without log params enter_from counts as empty, unlike getEnterFrom, which reports
        // "be_null".
        String enterFrom = logParams != null ? logParams.get("enter_from") : "";
        if (!TextUtils.isEmpty(enterFrom) && TextUtils.equals(enterFrom, "click_more")) {
            pageSource = userId;
            return "page_business_album";
        }
        pageSource = "image";
        return "page_home_user";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect132, false, 51499).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The view model writes its own state next to the fragment's, and onActivityCreated passes
        // it back through loadData.
        getViewModel().saveState(outState);
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51504).isSupported) {
            return;
        }
        // The empty-state retry and a swipe both reload through the same refresh path.
        getViewModel().refresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51485).isSupported) {
            return;
        }
        getViewModel().refresh();
    }

    @Override
    public void onErrorRetry() {
    }

    @Override
    public void onItemClick(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect132, false, 51476).isSupported) {
            return;
        }
        // The index comes straight from the image adapter and is passed on unchanged with the host
        // activity.
        getViewModel().openImageDetail(getActivity(), index);
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51486).isSupported) {
            return;
        }
        super.onPageEnter();

    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51490).isSupported) {
            return;
        }
        super.onBecomeVisible();

    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51495).isSupported) {
            return;
        }
        super.onPageExit();

    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51480).isSupported) {
            return;
        }
        super.onFirstShow();
        // Arguments are evaluated left to right, so getImageUrl runs inside setCurPage before
        // setSubId reads pageSource. This keeps the sub id in step with the chosen page name.
        UserCenterLogHelper.reportEventParams(
                LogParams.create()
                        .setPrePage(getDescription())
                        .setCurPage(getImageUrl())
                        .setSubId(pageSource)
                        .setOrganizationId(organizationId)
                        .setEnterFrom(getEnterFrom())
                        .setExtraParams(isMyHome ? "my_home" : "others_home")
                        .eventEnterPage(),
                getImpressionHelper());
    }

    private String getEnterFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect132, false, 51506);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Falls back to "be_null" only when the arguments carried no log params.
        return logParams != null ?  logParams.get("enter_from") : "be_null";
    }

    @Override
    public void onPageDuration(long durationMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(durationMillis)}, this, changeQuickRedirect132, false, 51481).isSupported) {
            return;
        }
        super.onPageDuration(durationMillis);
        // The stay time is reported in milliseconds as a decimal string, with the same page and
        // enter-from values as the enter event.
        UserCenterLogHelper.reportEventParams(
                LogParams.create()
                        .setPrePage(getDescription())
                        .setCurPage(getImageUrl())
                        .setStayTime(String.valueOf(durationMillis))
                        .setOrganizationId(organizationId)
                        .setEnterFrom(getEnterFrom())
                        .setExtraParams(isMyHome ? "my_home" : "others_home")
                        .eventStayPagePageId(),
                getImpressionHelper());
    }

    @Override
    public void onSelected(RecyclerViewBindable advisoryBubble) {
        // The bubble is only stored here. It is bound to the list in initAdapters if it arrives
        // before then.
        this.advisoryBubble = advisoryBubble;
    }

    @Override
    public int getLayoutId() {
        return 2131493238;
    }

    @Override
    public Fragment getFragment() {
        // Returns itself as the page fragment for FragmentProvider.
        return this;
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void invokeStart(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, android.os.Bundle savedInstanceState, org.aspectj.lang.JoinPoint joinPoint) {
        // Starts the view model's first load with any saved state.
        viewModel.loadData(savedInstanceState);
    }

    static void invokeSaveState(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, android.os.Bundle outState, org.aspectj.lang.JoinPoint joinPoint) {
        // Lets the view model add its state to the outgoing bundle.
        viewModel.saveState(outState);
    }

    static void invokeImageClick(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, android.content.Context context, int position, org.aspectj.lang.JoinPoint joinPoint) {
        // Opens the detail view for the given position from the given context.
        viewModel.openImageDetail(context, position);
    }

    static void invokeInit(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, android.content.Context context, java.lang.String targetUserId, java.lang.String companyId, java.lang.String pageStyle, org.aspectj.lang.JoinPoint joinPoint) {
        // Sets up the view model with the target user, company and style.
        viewModel.init(context, targetUserId, companyId, pageStyle);
    }

    static void invokeBindData(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        // Registers the callback with the view model as an image list consumer.
        viewModel.provideImageList(callback);
    }

    static void invokeBindDataAgain(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, com.ss.android.homed.pi_basemodel.callback.DataCallback callback, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards the same way as invokeBindData.
        viewModel.provideImageList(callback);
    }

    static void invokeFinish(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // Named for finishing, yet it continues paging through loadMore.
        viewModel.loadMore();
    }

    static void invokeRefresh(ArticleImagesFragment fragment, com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // Reloads from the first page through the view model.
        viewModel.refresh();
    }

    static void invokeLoadNext(Object listener, ArticleImagesViewModel4Fragment viewModel, org.aspectj.lang.JoinPoint joinPoint) {
        // The listener arrives untyped, and paging goes through loadNextPage rather than loadMore.
        viewModel.loadNextPage();
    }
}
