/*
 * Shows the user's favorited images in a swipe-to-refresh RecyclerView. The list is driven by a
 * DelegateAdapter that stacks an ImageListAdapter above a FooterViewAdapter. onActivityCreated
 * reads log params, sets up views, subscribes to the view model's LiveData, starts the view model
 * with the activity and page ids, and then builds the list. User actions (swipe refresh,
 * empty-state retry, item click) and the scroll-to-end listener reach the view model through
 * NotNullGetViewModelAspect, each with a static advice method that makes the actual call. The
 * observers push list changes into the adapters, set the toolbar title, switch the footer state
 * and stop the refresh spinner.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapter;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.ToolBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The load layout and the swipe layout both register this fragment, so either one's refresh
 * gesture ends in onRefresh.
 */
public class ImageFavoriteFragment extends LoadingFragment<ImageFavoriteViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener,
        FragmentProvider, ImageListAdapterListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts of join points, built once in the static block. Each names one view-model call
     * that a handler below routes through the aspect.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart imageClickJoinPoint;
    /**
     * Public so ImageFavoriteFragment$5 can read layoutManager and delegateAdapter directly.
     * refreshLayout is null until initViews runs, and the adapters are null until initRecyclerView
     * runs.
     */
    public SwipeRefreshLayout refreshLayout;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public ImageListAdapter imageListAdapter;
    public FooterViewAdapter footerAdapter;
    private RecyclerView recyclerView;
    /**
     * Log params from the fragment arguments; stays null when there are no arguments.
     */
    private ILogParams logParams;

    static {
        initJoinPoints();
    }

    /**
     * Each static part pairs a method signature (name, declaring view model type, parameter types
     * and names) with this class as the source.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54003).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageFavoriteFragment.java", ImageFavoriteFragment.class);
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment",
                "android.content.Context:java.lang.String:java.lang.String", "context:fromPageId:pageId", "", "void"),
                68);
        bindDataJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "bindData",
                "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 104);
        errRefreshJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "errRefresh",
                "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment", "", "", "", "void"),
                198);
        refreshJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "refresh",
                "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment", "", "", "", "void"),
                208);
        imageClickJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onImageClick",
                "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment",
                "android.content.Context:int", "context:position", "", "void"), 213);
    }

    /**
     * Static route to getToolBar for the count-text observer. If PatchProxy reports support, its
     * result is cast and returned instead.
     */
    static ToolBar accessToolBar(ImageFavoriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54006);
        if (result.isSupported) {
            return (ToolBar) result.result;
        }
        return fragment.getToolBar();
    }

    /**
     * Static route to getViewModel, used by ImageFavoriteFragment$5. A supported PatchProxy result
     * takes its place.
     */
    static ViewModel accessViewModel(ImageFavoriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 54007);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54004).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54019).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);

            readArguments();
            initViews();
            observeViewModel();
            // start() is called through the view model aspect
            ImageFavoriteViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            // The join point records this fragment as caller, the view model as target and the
            // activity plus both page ids as arguments; the closure array repeats them with the
            // join point last.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel, new Object[]{activity, fromPageId, pageId});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, activity, fromPageId, pageId, joinPoint};
            aspect.aroundGetViewModel(new ImageFavoriteFragmentLoadInvoker(closureArgs).linkClosureAndJoinPoint(4112));
            // Observers registered above reference the adapters created here. LiveData delivers
            // only once the fragment is started, which comes after onActivityCreated returns.
            initRecyclerView();
        } catch (Throwable undeclared) {
            // Rethrows any Throwable from the aspect or from initRecyclerView (declared throws
            // Throwable) without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Body behind startJoinPoint: initialises the view model with the context and the from-page
     * and page ids.
     */
    static final void adviceStart(ImageFavoriteFragment fragment, ImageFavoriteViewModel4Fragment viewModel, Context context,
            String fromPageId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, fromPageId, pageId, joinPoint}, null, changeQuickRedirect, true, 54018).isSupported) {
            return;
        }
        viewModel.init(context, fromPageId, pageId);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54009).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54012).isSupported) {
            return;
        }
        // Text and button for the load layout's empty state.
        getLoadLayout().setEmptyText("还没收藏，先去看看？");
        getLoadLayout().setEmptyButtonText("去看看");
        getLoadLayout().setOnRefreshListener(this);

        // Initial title; the count-text observer later replaces it.
        getToolBar().setTitle("收藏");
        getToolBar().adjustForStatusBar();

        getLoadLayout().setOnRefreshListener(this);

        // Both views come from the layout given by getLayoutId, looked up by resource id.
        refreshLayout = (SwipeRefreshLayout) findView(2131297618);
        recyclerView = (RecyclerView) findView(2131298003);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Declares Throwable because of the aspect call; onActivityCreated catches and rethrows it.
     */
    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54021).isSupported) {
            return;
        }
        // Prefetching is enabled with an initial prefetch count of 20 items.
        layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(20);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        imageListAdapter = new ImageListAdapter(this, 0, 0, Integer.MAX_VALUE, null);
        // bindData() is called through the view model aspect
        ImageFavoriteViewModel4Fragment viewModel = getViewModel();
        ImageListAdapter adapter = imageListAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, viewModel, adapter);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] closureArgs = {this, viewModel, adapter, joinPoint};
        // Passes imageListAdapter to the view model's consumeModel through the aspect, before the
        // adapter is added to the delegate.
        aspect.aroundGetViewModel(new ImageFavoriteFragmentBindInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        // Adding order fixes display order: images first, footer after them, so the delegate's
        // item count is image items plus footer items.
        delegateAdapter.addAdapter(imageListAdapter);

        footerAdapter = new FooterViewAdapter();
        delegateAdapter.addAdapter(footerAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // Added last, once layoutManager and delegateAdapter are set, because the listener reads
        // both on every scroll-state change.
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Body behind bindDataJoinPoint: hands the data binder to consumeModel on the view model.
     */
    static final void adviceBindData(ImageFavoriteFragment fragment, ImageFavoriteViewModel4Fragment viewModel,
            DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinPoint}, null, changeQuickRedirect, true, 54013).isSupported) {
            return;
        }
        viewModel.consumeModel(dataBinder);
    }

    /**
     * All four observers use this fragment as the lifecycle owner, so they stop receiving when it
     * is destroyed.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54002).isSupported) {
            return;
        }
        getViewModel().getListUpdated().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 53989).isSupported) {
                    return;
                }
                // Child adapters and the delegate are all notified so the combined list and the
                // footer redraw together.
                imageListAdapter.notifyDataSetChanged();
                footerAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
            }
        });

        getViewModel().getCountText().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 53990).isSupported) {
                    return;
                }
                // Replaces the toolbar title with the view model's count text.
                accessToolBar(ImageFavoriteFragment.this).setTitle(text);
            }
        });

        getViewModel().getHasMore().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 53991).isSupported) {
                    return;
                }
                // false shows the footer's finished state and true its loading state.
                if (!hasMore) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }
        });

        getViewModel().getLoadingFinished().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 53992).isSupported) {
                    return;
                }
                // Skips if the view has not been set up yet.
                if (refreshLayout == null) {
                    return;
                }
                // setRefreshing(false) is called only while the spinner is showing.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Built with the fragment itself; the same instance is added in initRecyclerView and removed
     * in onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new ImageFavoriteFragment$5(this);

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54017).isSupported) {
            return;
        }
        super.onDestroy();
        // Detaches the scroll listener so it no longer calls into this fragment.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public String getPageId() {
        // Passed to the view model in start() and to both page reports.
        return "page_my_favourite_pic_list";
    }

    @Override
    public int getLayoutId() {
        return 2131493291;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onErrorRetry() {

    }

    /**
     * Body behind refreshJoinPoint: reloads from the first page. The spinner is cleared later by
     * the loadingFinished observer.
     */
    static final void adviceRefresh(ImageFavoriteFragment fragment, ImageFavoriteViewModel4Fragment viewModel,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 54015).isSupported) {
            return;
        }
        viewModel.loadFirstPage();
    }

    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54014).isSupported) {
                return;
            }
            ImageFavoriteViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new ImageFavoriteFragmentInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Body behind errRefreshJoinPoint: calls reload on the view model.
     */
    static final void adviceErrRefresh(ImageFavoriteFragment fragment, ImageFavoriteViewModel4Fragment viewModel,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, changeQuickRedirect, true, 54008).isSupported) {
            return;
        }
        viewModel.reload();
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54016).isSupported) {
                return;
            }
            ImageFavoriteViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new ImageFavoriteFragmentToggleInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Body behind imageClickJoinPoint: opens the detail for the clicked position using the given
     * context.
     */
    static final void adviceImageClick(ImageFavoriteFragment fragment, ImageFavoriteViewModel4Fragment viewModel, Context context,
            int position, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, new Integer(position), joinPoint}, null, changeQuickRedirect, true, 54022).isSupported) {
            return;
        }
        viewModel.openDetail(context, position);
    }

    @Override
    public void onItemClick(int position) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 54005).isSupported) {
                return;
            }
            ImageFavoriteViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            // The position is boxed with Conversions.intObject for both the join point and the
            // closure array.
            JoinPoint joinPoint = Factory.makeJP(imageClickJoinPoint, this, viewModel, activity, Conversions.intObject(position));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, activity, Conversions.intObject(position), joinPoint};
            aspect.aroundGetViewModel(new ImageFavoriteFragmentContextInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54010).isSupported) {
            return;
        }
        super.onFirstShow();

        // Reports entering the page with the from-page id, this page id and the impression helper.
        UserCenterLogHelper.reportEnterPage(getFromPageId(), getPageId(), "be_null", getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 54011).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is reported as a decimal string, for example 3500 becomes "3500".
        UserCenterLogHelper.reportStayPageWithEnterFrom(getFromPageId(), getPageId(), String.valueOf(duration), "be_null", "be_null", getImpressionHelper());
    }

    // Rethrows a checked throwable from the aspect without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same erased-cast rethrow as in ImageFavoriteFragment$5.
        throw (T) thrown;
    }
}
