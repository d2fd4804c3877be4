/*
 * Shows the favorites page: one RecyclerView stacks four sub-adapters, in order an image-favorites
 * entry row, a title row, the feed card list and a footer, under a VirtualLayoutManager.
 * onActivityCreated reads log parameters, sets up the load and swipe layouts, subscribes to four
 * view-model LiveData streams, initialises the view model, builds and binds the adapter chain, and
 * last restores saved state. Each action on the view model is wrapped as an AspectJ join point and
 * handed to NotNullGetViewModelAspect, and the static advise methods below make the plain
 * view-model calls with the same argument order. Card taps, pull-to-refresh, the empty-state retry
 * and scroll-to-end all lead into view-model methods, while the view model pushes list, footer and
 * empty-state changes back through the observers. The dataLoaded flag, page visibility and the
 * feed adapter's item count together decide whether the parent navigator is told to show or
 * dismiss an empty-favorites tip.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;
import android.os.Bundle;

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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.favorite.article.adapter.ArticleFavoriteTitleAdapter;
import com.ss.android.homed.pm_usercenter.favorite.article.adapter.ImageFavoriteEnterAdapter;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardListAdapter;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.LoadLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ArticleFavoriteFragment extends LoadingFragment<ArticleFavoriteViewModel4Fragment> implements SwipeRefreshLayout.OnRefreshListener, PageStateHost, FragmentProvider, ImageFavoriteEnterAdapter.ImageFavoriteEnterListener, FeedCardActionListener, LoadLayout.RetryListener {

    /**
     * Redirect hook passed to each PatchProxy.proxy call in the outer class. When a call reports
     * isSupported, the method stops at once, returning the proxy's result where it has a return
     * value, and its own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public SwipeRefreshLayout refreshLayout;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    public ImageFavoriteEnterAdapter imageEnterAdapter;
    public ArticleFavoriteTitleAdapter titleAdapter;
    public FeedCardListAdapter feedCardAdapter;
    public FooterViewAdapter footerAdapter;
    /**
     * Optional outside listener. The scroll listener passes each scroll-state change to its
     * onPageSelected, but only while this field is non-null.
     */
    public ScrollListener scrollCallback;
    /**
     * Set to false on every onActivityCreated and to true only when the empty LiveData fires.
     * showEmptyTip will not show the tip until this is true, so a recreated fragment hides the tip
     * until the view model signals empty again.
     */
    public boolean dataLoaded;
    private RecyclerView recyclerView;
    /**
     * Set through setListener and receives the show and dismiss tip commands. While it is null,
     * both showEmptyTip and dismissTip send nothing.
     */
    private PageStateHost.Listener navigator;
    /**
     * Read from the fragment arguments in initLogParams. It stays null when the fragment has no
     * arguments.
     */
    private ILogParams logParams;
    /**
     * Created when the fields are initialised, with a reference back to this fragment. It is added
     * to the RecyclerView in initRecyclerView and removed in onDestroy, so both calls must use
     * this same instance.
     */
    RecyclerView.OnScrollListener scrollListener = new ArticleFavoriteScrollListener(this);
    /**
     * Static join-point descriptors, one for each view-model call site, filled once by
     * initJoinPoints from the static initializer. Each onX method pairs one of them with its
     * target and arguments through Factory.makeJP before handing control to the aspect.
     */
    private static JoinPoint.StaticPart clickTextJoinPoint;
    private static JoinPoint.StaticPart openCircleJoinPoint;
    private static JoinPoint.StaticPart clickArticleDiggJoinPoint;
    private static JoinPoint.StaticPart clickTextDiggJoinPoint;
    private static JoinPoint.StaticPart clickArticleJoinPoint;
    private static JoinPoint.StaticPart openImageListJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindImageDataJoinPoint;
    private static JoinPoint.StaticPart bindArticleDataJoinPoint;
    private static JoinPoint.StaticPart bindFeedDataJoinPoint;

    /**
     * Builds every static part from the view-model method name, its parameter types and names, and
     * its return type. All of them must exist before any lifecycle method builds a join point from
     * them.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], (Object) null, quickRedirect, true, 53866).isSupported) {
            return;
        }
        // The factory is tied to this class, so each descriptor reports ArticleFavoriteFragment as
        // the type that makes the call.
        Factory joinPointFactory = new Factory("ArticleFavoriteFragment.java", ArticleFavoriteFragment.class);
        initJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String", "context:fromPageId:pageId", "", "void"), 96);
        startJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"), 98);
        clickArticleJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onClickArticle", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"), 312);
        clickTextDiggJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onClickTextDigg", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "feedCard:call", "", "void"), 317);
        clickTextJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onClickText", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"), 322);
        openCircleJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openCircle", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.CardData", "context:iuiCircleFeedCard", "", "void"), 362);
        bindImageDataJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "bindImageData", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 141);
        bindArticleDataJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "bindArticleData", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 145);
        bindFeedDataJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "bindArticleData", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 149);
        saveStateJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.os.Bundle", "outState", "", "void"), 229);
        errRefreshJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "", "", "", "void"), 277);
        refreshJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "", "", "", "void"), 286);
        openImageListJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openImageFavoriteList", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "android.content.Context", "context", "", "void"), 302);
        clickArticleDiggJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "onClickArticleDigg", "com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteViewModel4Fragment", "com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "uiArticleFeedCard:call", "", "void"), 307);
    }

    static {
        // Runs once when the class loads, before any instance exists, so the static parts are
        // non-null by the time the first lifecycle callback calls Factory.makeJP.
        initJoinPoints();
    }

    // Lets the scroll listener reach the view model from outside the class hierarchy.
    static ArticleFavoriteViewModel4Fragment getViewModelOf(ArticleFavoriteFragment articleFavoriteFragment) {
        // When the redirect hook handles the call, its result is returned as the view model in
        // place of the fragment's own.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{articleFavoriteFragment}, null, quickRedirect, true, 53869);
        if (proxy.isSupported) {
            return (ArticleFavoriteViewModel4Fragment) proxy.result;
        }
        return articleFavoriteFragment.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 53845).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the order of setup. Log params and views come first, then the LiveData observers, then
     * view-model init with the activity and the two page ids, then the adapter chain, and last the
     * saved-state restore. The observers are attached before init and restore run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 53861).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Reset on every activity creation, so the tip stays hidden until the empty observer
            // marks the data as loaded again.
            this.dataLoaded = false;
            initLogParams();
            initViews();
            observeViewModel();
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            FragmentActivity activity = getActivity();
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            // The join point records the fragment as this, the view model as the target and the
            // three init arguments. The closure array below holds the fragment, the view model,
            // the same three arguments and the join point, in the same order as adviseInit's
            // parameters.
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, articleFavoriteViewModel4Fragment, new Object[]{activity, fromPageId, pageId});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteFragmentInvoker(new Object[]{this, articleFavoriteViewModel4Fragment, activity, fromPageId, pageId, joinPoint}).linkClosureAndJoinPoint(4112));
            // Adapters are created only after the init step, so the data callbacks registered in
            // initRecyclerView reach a view model that has already received its context and page
            // ids.
            initRecyclerView();
            ArticleFavoriteViewModel4Fragment viewModel2 = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment2 = viewModel2;
            // The start join point carries the savedInstanceState bundle, which is null on a first
            // creation and non-null after recreation.
            JoinPoint joinPoint2 = Factory.makeJP(startJoinPoint, this, articleFavoriteViewModel4Fragment2, savedInstanceState);
            NotNullGetViewModelAspect aspectOf2 = NotNullGetViewModelAspect.aspectOf();
            // Runs viewModel.restoreState(savedInstanceState) through the aspect; this happens only after
            // every adapter is bound.
            aspectOf2.aroundGetViewModel(new ArticleFavoriteBundleAdvice(new Object[]{this, articleFavoriteViewModel4Fragment2, savedInstanceState, joinPoint2}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // The try/catch lets checked throwables from the aspect chain leave this override,
            // which cannot declare them. sneakyThrow rethrows the same object without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static bridge for the init join point. It receives the fragment and the join point only to
     * match the closure layout, and uses just the view model and the three init arguments.
     */
    static final void adviseInit(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Context context, String fromPageId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, context, fromPageId, pageId, joinPoint}, null, quickRedirect, true, 53846).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.init(context, fromPageId, pageId);
    }

    /**
     * Calls restoreState with the bundle given to onActivityCreated. On a first creation that
     * bundle is null, and it is passed through as is.
     */
    static final void adviseStart(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, bundle, joinPoint}, null, quickRedirect, true, 53852).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.restoreState(bundle);
    }

    /**
     * Adds only the redirect check. Resume and pause handling stay in the superclass.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53874).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53881).isSupported) {
            return;
        }
        super.onPause();

    }

    /**
     * LogParams.readFromBundle reads the whole arguments bundle. When there are no arguments,
     * logParams keeps its null value.
     */
    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53848).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.logParams = LogParams.readFromBundle(arguments);
        }
    }

    /**
     * Sets the load layout's empty-state text and button label and registers this fragment as the
     * refresh listener of both the load layout and the swipe layout, so a pull gesture calls
     * onRefresh. It then switches the loading state off right away; the list content comes later
     * from the observers.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53851).isSupported) {
            return;
        }
        getLoadLayout().setErrorText("还没收藏，先去看看？");
        getLoadLayout().setErrorButtonText("去看看");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setOnRefreshListener(this);
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        this.refreshLayout.setOnRefreshListener(this);
        toggleLoading(false);
    }

    /**
     * Builds the adapter chain in display order: image entry, title, feed cards, footer.
     * DelegateAdapter lays its sub-adapters out one after another, so the footer is added last,
     * and the scroll listener's end-of-list check compares against the total item count across all
     * four.
     */
    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53885).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findView(R.id.favor_list_view);
        // setHasFixedSize tells RecyclerView that adapter content changes do not resize the view
        // itself, so notify calls do not request a relayout of the parent.
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new VirtualLayoutManager(getActivity());
        // Item prefetch is on for scrolling. The initial prefetch count of 8 only takes effect
        // when this list sits nested inside another scrolling RecyclerView.
        this.layoutManager.setItemPrefetchEnabled(true);
        this.layoutManager.setInitialPrefetchItemCount(8);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // DelegateAdapter must be built on the same VirtualLayoutManager the RecyclerView uses.
        // Each addAdapter below appends one sub-adapter after those already added.
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        // The entry adapter takes this fragment as its listener, so a tap on the entry row arrives
        // in onEnterClick.
        this.imageEnterAdapter = new ImageFavoriteEnterAdapter(this);
        ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
        ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
        ImageFavoriteEnterAdapter imageFavoriteEnterAdapter = this.imageEnterAdapter;
        // The adapter is handed to the view model as a data callback through the aspect before it
        // joins the chain, in the same argument order as adviseBindImageData.
        JoinPoint joinPoint = Factory.makeJP(bindImageDataJoinPoint, this, articleFavoriteViewModel4Fragment, imageFavoriteEnterAdapter);
        NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
        aspectOf.aroundGetViewModel(new ArticleFavoriteBaseModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, imageFavoriteEnterAdapter, joinPoint}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.imageEnterAdapter);
        this.titleAdapter = new ArticleFavoriteTitleAdapter();
        ArticleFavoriteViewModel4Fragment viewModel2 = getViewModel();
        ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment2 = viewModel2;
        ArticleFavoriteTitleAdapter articleFavoriteTitleAdapter = this.titleAdapter;
        // Second binding: the title adapter, with arguments in the order adviseBindArticleData
        // expects.
        JoinPoint joinPoint2 = Factory.makeJP(bindArticleDataJoinPoint, this, articleFavoriteViewModel4Fragment2, articleFavoriteTitleAdapter);
        NotNullGetViewModelAspect aspectOf2 = NotNullGetViewModelAspect.aspectOf();
        aspectOf2.aroundGetViewModel(new ArticleFavoriteAlternateBaseModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment2, articleFavoriteTitleAdapter, joinPoint2}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.titleAdapter);
        // FeedCardListAdapter takes this fragment as its FeedCardActionListener. Card taps and
        // favorites actions therefore reach the onFeedCard, onFollowableCard and onCardData
        // overrides below.
        this.feedCardAdapter = new FeedCardListAdapter(getActivity(), this);
        ArticleFavoriteViewModel4Fragment viewModel3 = getViewModel();
        ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment3 = viewModel3;
        FeedCardListAdapter feedCardListAdapter = this.feedCardAdapter;
        // Third binding: the feed card adapter, with arguments in the order adviseBindFeedData
        // expects.
        JoinPoint joinPoint3 = Factory.makeJP(bindFeedDataJoinPoint, this, articleFavoriteViewModel4Fragment3, feedCardListAdapter);
        NotNullGetViewModelAspect aspectOf3 = NotNullGetViewModelAspect.aspectOf();
        aspectOf3.aroundGetViewModel(new ArticleFavoriteThirdBaseModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment3, feedCardListAdapter, joinPoint3}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.feedCardAdapter);
        // The footer is not bound to the view model. Its loading, finished and text state are
        // driven only by the load-more and message observers.
        this.footerAdapter = new FooterViewAdapter();
        this.delegateAdapter.addAdapter(this.footerAdapter);
        // The scroll listener is attached after the adapter is set. Its end check reads
        // delegateAdapter's item count and the layout manager's last visible position.
        this.recyclerView.setAdapter(this.delegateAdapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Passes the image entry adapter, received here typed as DataCallback, to
     * provideImageListHelper.
     */
    static final void adviseBindImageData(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, dataBinder, joinPoint}, null, quickRedirect, true, 53855).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.provideImageListHelper(dataBinder);
    }

    /**
     * Registers the title adapter through provideDataHelper, the same view-model entry that
     * adviseBindFeedData uses for the feed adapter.
     */
    static final void adviseBindArticleData(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, dataBinder, joinPoint}, null, quickRedirect, true, 53882).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.provideDataHelper(dataBinder);
    }

    /**
     * Receives the feed card adapter from the third binding step in initRecyclerView.
     */
    static final void adviseBindFeedData(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, dataBinder, joinPoint}, null, quickRedirect, true, 53886).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.provideDataHelper(dataBinder);
    }

    /**
     * Each subscription uses the fragment as lifecycle owner. LiveData therefore delivers values
     * only while the fragment is at least started, and removes the observer when the fragment is
     * destroyed.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53865).isSupported) {
            return;
        }
        getViewModel().getRefreshLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            // When needReset is true, the feed adapter's position cache is cleared before the
            // redraw; when false, the views are only redrawn. In both cases the entry, title and
            // feed adapters are notified, and the footer is not.
            public void onListChanged(Boolean needReset) {
                if (PatchProxy.proxy(new Object[]{needReset}, this, quickRedirect, false, 53822).isSupported) {
                    return;
                }
                if (needReset) {
                    feedCardAdapter.clearPositionCache();
                }

                imageEnterAdapter.notifyDataSetChanged();
                titleAdapter.notifyDataSetChanged();
                feedCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChanged(Boolean bool) {
                onListChanged(bool);
            }
        });

        getViewModel().getLoadMoreLiveData().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            // If hasMore is false, the footer switches to its finished state; if true, to its
            // loading state. For example, a last page posts false and the footer stops showing
            // loading.
            public void onLoadMoreStateChanged(Boolean hasMore) {
                if (PatchProxy.proxy(new Object[]{hasMore}, this, quickRedirect, false, 53823).isSupported) {
                    return;
                }
                if (!hasMore) {
                    footerAdapter.showFinish();
                } else {
                    footerAdapter.showLoading();
                }
            }

            @Override
            public void onChanged(Boolean hasMore) {
                onLoadMoreStateChanged(hasMore);
            }
        });

        getViewModel().getEmptyLiveData4().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            // The empty signal carries no value. It stops any running pull-to-refresh spinner,
            // sets dataLoaded and then re-checks the tip. dataLoaded must be set before
            // showEmptyTip, or the tip would be dismissed instead of shown.
            public void onEmptyChanged(Void voidR) {
                if (PatchProxy.proxy(new Object[]{voidR}, this, quickRedirect, false, 53824).isSupported) {
                    return;
                }
                // Turns the spinner off only when the swipe layout exists and is refreshing.
                if (!(refreshLayout == null || !refreshLayout.isRefreshing())) {
                    refreshLayout.setRefreshing(false);
                }
                dataLoaded = true;
                showEmptyTip();
            }

            @Override
            public void onChanged(Void voidR) {
                onEmptyChanged(voidR);
            }
        });

        getViewModel().getMessageLiveData4().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect quickRedirect;

            // A message becomes the footer's finish text. It does not switch the footer between
            // loading and finished by itself.
            public void onMessageChanged(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 53825).isSupported) {
                    return;
                }
                footerAdapter.setFinishText(msg);
            }

            @Override
            public void onChanged(String message) {
                onMessageChanged(message);
            }
        });
    }

    /**
     * Replaces any earlier navigator. Passing null stops all tip commands.
     */
    @Override
    public void setListener(PageStateHost.Listener listener) {
        this.navigator = listener;
    }

    // Shows the empty-favorites tip once data is loaded, the page is visible and the feed is empty.
    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53880).isSupported) {
            return;
        }
        // Any failing condition sends a dismiss instead. Example: loaded and visible with a feed
        // count of 3 leads to dismissTip; loaded, visible, a count of 0 and a navigator set sends
        // the show command. With a null navigator, dismissTip also sends nothing.
        if (!this.dataLoaded || !isPageVisible() || this.feedCardAdapter.getItemCount() != 0 || this.navigator == null) {
            dismissTip();
        } else {
            // The tip text travels inside the command string passed to the navigator's onSelect.
            this.navigator.onSelect("show://favorite?tip=快去发现\n感兴趣的内容！");
        }
    }

    /**
     * Sends the dismiss command whenever a navigator is set, even when no tip is currently
     * showing.
     */
    private void dismissTip() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53879).isSupported) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onSelect("dismiss://favorite");
        }
    }

    /**
     * Removes the scroll listener after the superclass teardown. This relies on initRecyclerView
     * having assigned recyclerView during onActivityCreated.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53859).isSupported) {
            return;
        }
        super.onDestroy();
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    /**
     * The superclass saves first, then the view model writes its own state into the same outState
     * through the aspect. After recreation, onActivityCreated passes that bundle on to
     * restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 53870).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            JoinPoint joinPoint = Factory.makeJP(saveStateJoinPoint, this, articleFavoriteViewModel4Fragment, outState);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteFragmentBundleInvoker(new Object[]{this, articleFavoriteViewModel4Fragment, outState, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Plain call behind the save-state join point: the view model writes its state into the
     * bundle.
     */
    static final void adviseSaveState(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, bundle, joinPoint}, null, quickRedirect, true, 53853).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.saveState(bundle);
    }

    /**
     * This layout must contain swipe_refresh_layout and favor_list_view, which initViews and
     * initRecyclerView look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.article_favor_main_fragment;
    }

    /**
     * Reached from onEmptyRetry. It calls reload, not pullToRefresh, so the empty-state retry and
     * the pull gesture take different view-model paths.
     */
    static final void adviseErrRefresh(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, joinPoint}, null, quickRedirect, true, 53862).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.reload();
    }

    @Override
    public void onErrorRetry() {
    }

    /**
     * Empty-state retry. It builds the errRefresh join point with no arguments and lets the aspect
     * lead on to the reload call.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53875).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, articleFavoriteViewModel4Fragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteViewModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Plain pullToRefresh call behind the refresh join point.
     */
    static final void adviseRefresh(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, joinPoint}, null, quickRedirect, true, 53856).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.pullToRefresh();
    }

    /**
     * Called by the swipe layout on a pull. Among this class's observers, only the empty observer
     * turns the spinner off again.
     */
    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53854).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, articleFavoriteViewModel4Fragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteAlternateViewModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hands out this fragment instance itself to the FragmentProvider caller.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53860).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    /**
     * Leaving the page removes the tip whenever a navigator is set, after the superclass has
     * handled the exit.
     */
    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53867).isSupported) {
            return;
        }
        super.onPageExit();
        dismissTip();
    }

    /**
     * Opens the image favorites list with the activity that onEnterClick passes as context.
     */
    static final void adviseOpenImageList(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, context, joinPoint}, null, quickRedirect, true, 53883).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.openImageFavorites(context);
    }

    /**
     * Tap on the image-favorites entry row. getActivity serves as the navigation context and is
     * recorded in both the join point and the closure.
     */
    @Override
    public void onEnterClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53872).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(openImageListJoinPoint, this, articleFavoriteViewModel4Fragment, activity);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteContextViewModelAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, activity, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Toggles the favorite state of a FeedCardData card and passes the ActionCallback on
     * unchanged.
     */
    static final void adviseClickArticleDigg(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, FeedCardData uiArticleFeedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, uiArticleFeedCard, call, joinPoint}, null, quickRedirect, true, 53876).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.toggleFavoriteItem(uiArticleFeedCard, call);
    }

    /**
     * Both this method and onFeedCardAction end here, so a favorites action from either path
     * toggles the card the same way through the clickArticleDigg join point.
     */
    @Override
    public void onFeedCardUpdate(FeedCardData uiArticleFeedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{uiArticleFeedCard, call}, this, quickRedirect, false, 53878).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            JoinPoint joinPoint = Factory.makeJP(clickArticleDiggJoinPoint, this, articleFavoriteViewModel4Fragment, uiArticleFeedCard, call);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteFeedCardAdapterAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, uiArticleFeedCard, call, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * onFeedItemClick receives a null callback when it is reached from onFeedCardData.
     */
    static final void adviseClickArticle(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Context context, FeedCardData feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, context, feedCard, call, joinPoint}, null, quickRedirect, true, 53877).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.onFeedItemClick(context, feedCard, call);
    }

    /**
     * Opens the tapped feed card. The join point and the closure both hold null in the callback
     * slot, because this listener method receives no callback.
     */
    @Override
    public void onFeedCardData(FeedCardData feedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard}, this, quickRedirect, false, 53873).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickArticleJoinPoint, this, articleFavoriteViewModel4Fragment, new Object[]{activity, feedCard, null});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteContextFeedCardAdapterAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, activity, feedCard, null, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the card and callback unchanged to onFeedCardUpdate, which owns the join point for
     * this action.
     */
    @Override
    public void onFeedCardAction(FeedCardData feedCard, FeedCardActionListener.ActionCallback call) {
        onFeedCardUpdate(feedCard, call);
    }

    /**
     * This page takes no action for interactive cards. The same holds for the tagged-card, cover,
     * URL, collection, message and feed-event callbacks below.
     */
    @Override
    public void onInteractiveCard(InteractiveCard interactiveCard, FeedCardActionListener.ActionCallback call) {
    }

    /**
     * Followable cards are toggled through toggleFavoriteCard, a separate view-model method from
     * the toggleFavoriteItem used for FeedCardData.
     */
    static final void adviseClickTextDigg(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, FollowableCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, feedCard, call, joinPoint}, null, quickRedirect, true, 53868).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.toggleFavoriteCard(feedCard, call);
    }

    /**
     * An action on a followable card, recorded in the clickTextDigg join point together with the
     * card and its callback.
     */
    @Override
    public void onFollowableCardUpdate(FollowableCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, quickRedirect, false, 53844).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            JoinPoint joinPoint = Factory.makeJP(clickTextDiggJoinPoint, this, articleFavoriteViewModel4Fragment, feedCard, call);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteFeedHelperAdapterAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, feedCard, call, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * onFeedCardClick gets the activity, the followable card and that card's callback.
     */
    static final void adviseClickText(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Context context, FollowableCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, context, feedCard, call, joinPoint}, null, quickRedirect, true, 53863).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.onFeedCardClick(context, feedCard, call);
    }

    /**
     * Unlike onFeedCardData, this path keeps the caller's callback instead of passing null.
     */
    @Override
    public void onFollowableCard(FollowableCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, quickRedirect, false, 53871).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(clickTextJoinPoint, this, articleFavoriteViewModel4Fragment, new Object[]{activity, feedCard, call});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteContextFeedHelperAdapterAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, activity, feedCard, call, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onTaggedCard(TaggedCard taggedCard, FeedCardActionListener.ActionCallback call) {
    }

    /**
     * openCategory receives the context and the card that onCardData passes on.
     */
    static final void adviseOpenCircle(ArticleFavoriteFragment articleFavoriteFragment, ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment, Context context, CardData iuiCircleFeedCard, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{articleFavoriteFragment, articleFavoriteViewModel4Fragment, context, iuiCircleFeedCard, joinPoint}, null, quickRedirect, true, 53847).isSupported) {
            return;
        }
        articleFavoriteViewModel4Fragment.openCategory(context, iuiCircleFeedCard);
    }

    /**
     * Uses getContext rather than getActivity as the context. Both return null once the fragment
     * is detached.
     */
    @Override
    public void onCardData(CardData iuiCircleFeedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{iuiCircleFeedCard}, this, quickRedirect, false, 53858).isSupported) {
                return;
            }
            ArticleFavoriteViewModel4Fragment viewModel = getViewModel();
            ArticleFavoriteViewModel4Fragment articleFavoriteViewModel4Fragment = viewModel;
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(openCircleJoinPoint, this, articleFavoriteViewModel4Fragment, context, iuiCircleFeedCard);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            aspectOf.aroundGetViewModel(new ArticleFavoriteContextFeedHelperAdvice(new Object[]{this, articleFavoriteViewModel4Fragment, context, iuiCircleFeedCard, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onCoverItem(CoverItem coverItem, FeedCardActionListener.ActionCallback call) {
    }

    @Override
    public void onUrlClick(String url, FeedCardActionListener.ActionCallback call) {
    }

    @Override
    public void onCollectionCard(String id, String rankId, String name, String targetUrl, String category, CollectionCard<Feed> collectionCard) {
    }

    @Override
    public void onFeedEvent(String event, FeedCardActionListener.FeedEventTag feedEventTag, ILogParams iLogParams) {
    }

    /**
     * Re-checks the tip after the superclass call, so coming back to an empty page whose data is
     * loaded shows the tip again.
     */
    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53857).isSupported) {
            return;
        }
        super.onPageEnter();
        showEmptyTip();
    }

    /**
     * Reports the stay time as a decimal string, so 1500 becomes "1500", together with the
     * from-page and page ids, the literal be_null in four fields and the impression helper.
     */
    @Override
    public void onPageDuration(long duration) {
        // The long is boxed so it can go into the proxy's Object argument array.
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 53849).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        UserCenterLogHelper.reportStayPageTimed(getFromPageId(), getPageId(), String.valueOf(duration), "be_null", "be_null", "be_null", "be_null", getImpressionHelper());
    }

    /**
     * Logs the page entry on first show, with the from-page and page ids, three be_null fields and
     * the impression helper.
     */
    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53850).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageNoSub(getFromPageId(), getPageId(), "be_null", "be_null", "be_null", getImpressionHelper());
    }

    /**
     * Fixed page id used for view-model init and for both log calls.
     */
    @Override
    public String getPageId() {
        return "page_my_favourite";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates with its own
        // type. The declared RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
