/*
 * Fragment that shows the items saved in one favorites packet as a feed list under its own title
 * bar, with pull-to-refresh, load-more on scroll, an empty-state tip and a more menu for rename
 * and delete. onActivityCreated does the setup in a fixed order: it reads the arguments, computes
 * sizes, sets up the header views and LiveData observers, initialises the view model, builds the
 * recycler view and adapters, then starts the view model. The observers push view-model changes
 * into the feed, footer and delegate adapters, the title, toasts and the host's page-state
 * listener. Actions from cards, buttons, dialogs and the load layout go to
 * FavorContentListViewModel4Fragment: each call is built as an AspectJ join point and passed
 * through NotNullGetViewModelAspect, or ViewDoubleClickInterceptAspect for clicks, and a static
 * helper holds the real call. Most methods, and the anonymous observers, first call
 * PatchProxy.proxy and return early, or return its result, when it reports support.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.PageStateHost;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.article.adapter.ImageFavoriteEnterAdapter;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;
import com.ss.android.homed.pm_usercenter.favorite.dialog.FavorDetailMoreDialog;
import com.ss.android.homed.pm_usercenter.favorite.dialog.FavorPacketRenameDialog;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardListAdapter;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.recyclerview.adapter.FooterViewAdapter;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FavorContentListFragment extends LoadingFragment<FavorContentListViewModel4Fragment> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PageStateHost, FragmentProvider, FavorDetailMoreDialog.MoreActionListener, ImageFavoriteEnterAdapter.ImageFavoriteEnterListener, FeedCardActionListener.FeedCardDelegateListener, LoadLayout.RetryListener {
    /**
     * Static parts describing each wrapped call. All are built once in initStaticParts, and
     * Factory.makeJP combines one with the current receiver and arguments each time the call is
     * made.
     */
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindArticleDataJoinPoint;
    private static JoinPoint.StaticPart stopJoinPoint;
    private static JoinPoint.StaticPart saveStateJoinPoint;
    private static JoinPoint.StaticPart errRefreshJoinPoint;
    private static JoinPoint.StaticPart refreshJoinPoint;
    private static JoinPoint.StaticPart openImageFavoriteListJoinPoint;
    private static JoinPoint.StaticPart onClickArticleFavorJoinPoint;
    private static JoinPoint.StaticPart onClickArticleJoinPoint;
    private static JoinPoint.StaticPart onClickTextFavorJoinPoint;
    private static JoinPoint.StaticPart onClickTextJoinPoint;
    private static JoinPoint.StaticPart onImageClickJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart handleActionJoinPoint;
    private static JoinPoint.StaticPart onImageClickFavorJoinPoint;
    private static JoinPoint.StaticPart onDecoStrategyCoverClickJoinPoint;
    /**
     * Passed to every PatchProxy.proxy call in this class body; each anonymous observer declares
     * its own field of the same name.
     */
    public static ChangeQuickRedirect redirect;
    private static JoinPoint.StaticPart onClickHomeCommentReplyFavorJoinPoint;
    private static JoinPoint.StaticPart onClickHomeCommentReplyJoinPoint;

    /**
     * Taken from the activity in initHeaderViews. onDelete sets dialog texts only when it is
     * non-null.
     */
    private Resources resources;
    /**
     * Pixel sizes set by initDimens. feedGap and feedPaddingH go to the view model's init, and all
     * three go to the feed adapter, so initDimens must run before both.
     */
    private int feedGap;
    private int feedPaddingH;
    private int feedPaddingV;
    /**
     * The public fields below are read or written by the anonymous observers and by the separate
     * scroll and delete-confirm listener classes.
     */
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * Both adapters stay null until initRecyclerView runs; the observers and showEmptyTip use
     * them.
     */
    public FeedCardListAdapter feedAdapter;
    public FooterViewAdapter footerAdapter;
    public ScrollListener scrollStateListener;
    /**
     * Cleared in onActivityCreated and set only by the refresh-done observer. While it is false,
     * showEmptyTip dismisses the tip instead of showing it.
     */
    public boolean hasLoaded;
    /**
     * The packet id and name are read from the arguments and used for loading, logging, rename and
     * delete. favoritesName is replaced after a rename when the title view exists.
     */
    public String favoritesId;
    public String favoritesName;
    private RelativeLayout titleBar;
    private ImageView backView;
    private ImageView moreView;
    private AvatarView coverView;
    private RecyclerView recyclerView;
    /**
     * Set by the host through setListener and may stay null, which showEmptyTip and dismissTip
     * both allow.
     */
    private PageStateHost.Listener pageStateListener;
    private ILogParams logParams;
    private String favoritesAvatar;
    /**
     * Stays true only when there are no arguments. Otherwise readArguments replaces it with the
     * can_rename flag, which Bundle.getBoolean reads as false when the key is absent.
     */
    private boolean canRename = true;
    /**
     * Created along with the instance, attached in initRecyclerView and detached in onDestroy.
     */
    RecyclerView.OnScrollListener scrollListener = new FavorContentListFragment$10(this);

    static {
        initStaticParts();
    }

    /**
     * Runs once from the static initializer. Each static part records its kind (a method call on
     * the view model or, for onClick, a method execution on this fragment), the method name,
     * parameter types and names, and return type.
     */
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, 54150).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorContentListFragment.java", FavorContentListFragment.class);
        // The six parameter names listed here match, in order, the six values passed to makeJP in
        // onActivityCreated.
        initJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "init", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:int:int", "context:favoritesId:fromPageId:pageId:mFeedGap:mFeedPaddingH", "", "void"
                ),
                148
        );
        startJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "start", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.os.Bundle", "savedInstanceState", "", "void"
                ),
                150
        );
        onClickTextFavorJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickTextFavor", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                437
        );
        onClickTextJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickText", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                442
        );
        onImageClickJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onImageClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:uiSingleImageFeedCard:call", "", "void"
                ),
                462
        );
        // Unlike the others, this part describes execution of the fragment's own onClick, so
        // onClick passes the fragment as both this and target.
        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListFragment", "android.view.View", "v", "", "void"
                ),
                502
        );
        // The single parameter is an array; onEvents passes its varargs array as that one
        // argument.
        handleActionJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "handleAction", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "[Lcom.ss.android.homed.pi_pigeon.AppInfoProvider;", "actions", "", "void"
                ),
                553
        );
        onImageClickFavorJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onImageClickFavor", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                605
        );
        onDecoStrategyCoverClickJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onDecoStrategyCoverClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource", "context:feedCard", "", "void"
                ),
                610
        );
        onClickHomeCommentReplyFavorJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickHomeCommentReplyFavor", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                620
        );
        onClickHomeCommentReplyJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickHomeCommentReply", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData", "context:feedCard", "", "void"
                ),
                625
        );
        bindArticleDataJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "bindArticleData", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"
                ),
                222
        );
        stopJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onStop", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "", "", "", "void"
                ),
                342
        );
        saveStateJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onSaveInstanceState", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.os.Bundle", "outState", "", "void"
                ),
                356
        );
        errRefreshJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "errRefresh", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "", "", "", "void"
                ),
                397
        );
        refreshJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "refresh", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "", "", "", "void"
                ),
                406
        );
        openImageFavoriteListJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "openImageFavoriteList", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context", "context", "", "void"
                ),
                422
        );
        onClickArticleFavorJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickArticleFavor", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                427
        );
        onClickArticleJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                        "1", "onClickArticle", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentListViewModel4Fragment", "android.content.Context:com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData:com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener$Call", "context:feedCard:call", "", "void"
                ),
                432
        );
    }

    /**
     * Static entry to the private showEmptyTip, called by the refresh-done observer.
     */
    static void access$1700(FavorContentListFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, redirect, true, 54135).isSupported) {
            return;
        }
        fragment.showEmptyTip();
    }

    /**
     * Returns the fragment's view model for the scroll listener FavorContentListFragment$10, or
     * the proxy's result when it reports support. The caller casts it to
     * FavorContentListViewModel4Fragment.
     */
    static ViewModel access$1800(FavorContentListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, redirect, true, 54110);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Same as access$1800, used by the delete-confirm listener FavorContentListFragment$11.
     */
    static ViewModel access$2000(FavorContentListFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, redirect, true, 54126);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Only calls the superclass; all setup is done in onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 54109).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters. Arguments come first because the header uses favoritesName and
     * favoritesAvatar. Sizes come before init and initRecyclerView, which consume them. Observers
     * are registered before the view model is started, and the adapters exist before start. The
     * observers are bound to the fragment's lifecycle, so LiveData delivers to them only once the
     * fragment is started, after this method has set feedAdapter and footerAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 54127).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Reset so the empty tip cannot show until a refresh-done event arrives for this view.
            this.hasLoaded = false;
            readArguments();
            initDimens();
            initHeaderViews();
            observeViewModel();
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String id = this.favoritesId;
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            int gap = feedGap;
            int paddingH = feedPaddingH;
            // Conversions.intObject boxes the two int sizes for the Object arrays. The six call
            // arguments go in one array because makeJP's fixed-arity forms take at most two
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, viewModel, new Object[]{activity, id, fromPageId, pageId, Conversions.intObject(gap), Conversions.intObject(paddingH)});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Array layout matches the parameters of initViewModel.
            Object[] args = {this, viewModel, activity, id, fromPageId, pageId, Conversions.intObject(gap), Conversions.intObject(paddingH), joinPoint};
            aspect.aroundGetViewModel(new FavorContentListContextStringsCall(args).linkClosureAndJoinPoint(4112));
            initRecyclerView();
            FavorContentListViewModel4Fragment viewModel2 = getViewModel();
            // The saved state, null on a first creation, is passed on to the view model's start.
            JoinPoint joinPoint2 = Factory.makeJP(startJoinPoint, this, viewModel2, savedInstanceState);
            NotNullGetViewModelAspect aspect2 = NotNullGetViewModelAspect.aspectOf();
            Object[] args2 = {this, viewModel2, savedInstanceState, joinPoint2};
            aspect2.aroundGetViewModel(new FavorContentListBundleCallA(args2).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of the wrapped init call: it gives the view model the context, packet id, both page
     * ids, the feed gap and the horizontal padding. The fragment and join point are not used here.
     */
    static final void initViewModel(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, String favoritesId, String fromPageId, String pageId, int feedGap, int feedPaddingH, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, favoritesId, fromPageId, pageId, new Integer(feedGap), new Integer(feedPaddingH), joinPoint}, null, redirect, true, 54133).isSupported) {
            return;
        }
        viewModel.init(context, favoritesId, fromPageId, pageId, feedGap, feedPaddingH);
    }

    static final void startViewModel(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, savedInstanceState, joinPoint}, null, redirect, true, 54139).isSupported) {
            return;
        }
        viewModel.start(savedInstanceState);
    }

    /**
     * Reads the log parameters, packet id, name, cover avatar and rename flag from the fragment
     * arguments. With no arguments, every field keeps its current value, so favoritesId and
     * favoritesName stay null.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54117).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.logParams = LogParams.readFromBundle(bundle);
            this.favoritesId = bundle.getString("favorites_id");
            this.favoritesName = bundle.getString("favorites_name");
            this.favoritesAvatar = bundle.getString("favorites_from_avatar");
            this.canRename = bundle.getBoolean("can_rename");
        }
    }

    /**
     * Converts 9, 16 and 10 dp to pixels and truncates. For example, at a density of 2.625, 9 dp
     * is 23.625 px and is stored as 23.
     */
    private void initDimens() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54115).isSupported) {
            return;
        }
        feedGap = (int) DimenUtils.dipToPx(getContext(), 9.0f);
        feedPaddingH = (int) DimenUtils.dipToPx(getContext(), 16.0f);
        feedPaddingV = (int) DimenUtils.dipToPx(getContext(), 10.0f);
    }

    /**
     * Needs readArguments to have run first, since the title text and the cover avatar come from
     * the arguments.
     */
    private void initHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54143).isSupported) {
            return;
        }
        this.resources = getActivity().getResources();
        // Sets the load layout's empty-state text and button label, and registers this fragment as
        // its refresh listener.
        getLoadLayout().setEmptyText("还没收藏，先去看看？");
        getLoadLayout().setEmptyButtonText("去看看");
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().addTopPadding((int) DimenUtils.dipToPx(getActivity(), 44.0f));
        // The status bar height is added to the title bar's existing top padding so its contents
        // sit below the status bar. For example, a 24 px status bar on a padding of 8 gives 32.
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        this.titleBar = (RelativeLayout) findView(2131297406);
        this.titleBar.setPadding(this.titleBar.getPaddingLeft(), this.titleBar.getPaddingTop() + statusBarHeight, this.titleBar.getPaddingRight(), this.titleBar.getPaddingBottom());
        this.backView = (ImageView) this.titleBar.findViewById(2131296880);
        this.titleView = (TextView) this.titleBar.findViewById(2131298941);
        this.titleView.setText(this.favoritesName);
        this.moreView = (ImageView) this.titleBar.findViewById(2131296992);
        this.coverView = (AvatarView) this.titleBar.findViewById(2131296388);
        // The cover starts hidden and is shown only when an avatar string was passed; null or
        // empty keeps it hidden.
        this.coverView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.favoritesAvatar)) {
            this.coverView.setVisibility(View.VISIBLE);
            this.coverView.setAvatarImage(this.favoritesAvatar);
        } else {
            this.coverView.setVisibility(View.GONE);
        }
        getLoadLayout().setOnRefreshListener(this);
        this.refreshLayout = (SwipeRefreshLayout) findView(2131297618);
        this.refreshLayout.setOnRefreshListener(this);
        toggleLoading(false);
        // Both buttons go through onClick, which wraps them in the click aspect before onViewClick
        // decides what to do.
        this.backView.setOnClickListener(this);
        this.moreView.setOnClickListener(this);
    }

    /**
     * Builds the list with a VirtualLayoutManager that prefetches, and a DelegateAdapter that
     * holds the feed and footer adapters. The view model receives the feed adapter as its data
     * source before the adapters are attached to the RecyclerView.
     */
    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54164).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findView(2131298003);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new VirtualLayoutManager(getActivity());
        this.layoutManager.setItemPrefetchEnabled(true);
        this.layoutManager.setInitialPrefetchItemCount(8);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.delegateAdapter = new DelegateAdapter(this.layoutManager);
        int gap = feedGap;
        int paddingH = feedPaddingH;
        int paddingV = feedPaddingV;
        // The feed gap is passed twice and each padding twice. The fragment itself is the card
        // action listener that receives the card callbacks handled further down.
        this.feedAdapter = new FeedCardListAdapter(getContext(), gap, gap, paddingH, paddingV, paddingH, paddingV, "favorite", "light", this);
        FavorContentListViewModel4Fragment viewModel = getViewModel();
        FeedCardListAdapter adapter = this.feedAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindArticleDataJoinPoint, this, viewModel, adapter);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {this, viewModel, adapter, joinPoint};
        // Array order matches bindViewModelData's parameters.
        aspect.aroundGetViewModel(new FavorContentListModelCall(args).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.feedAdapter);
        this.footerAdapter = new FooterViewAdapter();
        // Added after the feed adapter, so the footer row follows every feed row; the scroll
        // listener's last-position check relies on this.
        this.delegateAdapter.addAdapter(this.footerAdapter);
        this.recyclerView.setAdapter(this.delegateAdapter);
        // Attached last, once the adapter is set, so the first scroll-state change already sees
        // both adapters.
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Body of the wrapped bind call: provideDataSource receives the feed adapter built in
     * initRecyclerView.
     */
    static final void bindViewModelData(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, dataBinder, joinPoint}, null, redirect, true, 54151).isSupported) {
            return;
        }
        viewModel.provideDataSource(dataBinder);
    }

    /**
     * Registers one observer per LiveData the view model exposes, all bound to this fragment's
     * lifecycle. Each observer's onChanged forwards to a named method, and that method is the one
     * guarded by PatchProxy.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54149).isSupported) {
            return;
        }
        getViewModel().getHasItems().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect redirect;

            // Any change of this flag redraws the whole feed; the value itself is not read.
            public void onHasItemsChanged(Boolean hasItems) {
                if (PatchProxy.proxy(new Object[]{hasItems}, this, redirect, false, 54071).isSupported) {
                    return;
                }
                FavorContentListFragment.this.feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChanged(Boolean hasItems) {
                onHasItemsChanged(hasItems);
            }
        });
        getViewModel().getItemStates().observe(this, new Observer<Integer[]>() {
            public static ChangeQuickRedirect redirect;

            // The range is read as [start, count]. [0, 0] resets the whole feed, and [0, n] with n
            // above zero marks the first n items changed. Any start above zero marks count items
            // inserted; for example, [20, 10] inserts positions 20 to 29. A negative start, or
            // start 0 with a negative count, leaves the feed adapter alone.
            public void onItemStatesChanged(Integer[] range) {
                if (PatchProxy.proxy(new Object[]{range}, this, redirect, false, 54081).isSupported) {
                    return;
                }
                // A null array or one with fewer than two elements is ignored entirely, including
                // the footer and delegate refresh below.
                if (range == null || range.length < 2) {
                    return;
                }
                int start = range[0].intValue();
                int count = range[1].intValue();
                if (start == 0 && count == 0) {
                    FavorContentListFragment.this.feedAdapter.notifyDataSetChanged();
                } else if (start != 0 || count <= 0) {
                    if (start > 0) {
                        FavorContentListFragment.this.feedAdapter.notifyItemRangeInserted(start, count);
                    }
                } else {
                    FavorContentListFragment.this.feedAdapter.notifyItemRangeChanged(start, count);
                }
                // Once past the length check, the footer and delegate adapters are fully refreshed
                // whichever branch ran.
                FavorContentListFragment.this.footerAdapter.notifyDataSetChanged();
                FavorContentListFragment.this.delegateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChanged(Integer[] range) {
                onItemStatesChanged(range);
            }
        });
        getViewModel().getLoading().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect redirect;

            public void onLoadingChanged(Boolean isLoading) {
                if (PatchProxy.proxy(new Object[]{isLoading}, this, redirect, false, 54082).isSupported) {
                    return;
                }
                // False shows the footer's finished state; true shows its loading state.
                if (!isLoading.booleanValue()) {
                    FavorContentListFragment.this.footerAdapter.showFinish();
                } else {
                    FavorContentListFragment.this.footerAdapter.showLoading();
                }
            }

            @Override
            public void onChanged(Boolean isLoading) {
                onLoadingChanged(isLoading);
            }
        });
        getViewModel().getRefreshDoneEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect redirect;

            // Ends the pull-to-refresh spinner if it is showing, marks the first load as done,
            // then re-evaluates the empty tip, which shows only if the feed is still empty.
            public void onRefreshDone(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 54083).isSupported) {
                    return;
                }
                // Only a spinner that exists and is running is stopped, so an event from a retry
                // or the first load leaves the refresh layout alone.
                if (FavorContentListFragment.this.refreshLayout != null && FavorContentListFragment.this.refreshLayout.isRefreshing()) {
                    FavorContentListFragment.this.refreshLayout.setRefreshing(false);
                }
                FavorContentListFragment fragment = FavorContentListFragment.this;
                fragment.hasLoaded = true;
                FavorContentListFragment.access$1700(fragment);
            }

            @Override
            public void onChanged(Void v) {
                onRefreshDone(v);
            }
        });
        getViewModel().getEmptyTip().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect redirect;

            public void onEmptyTip(String finishText) {
                if (PatchProxy.proxy(new Object[]{finishText}, this, redirect, false, 54084).isSupported) {
                    return;
                }
                // This value becomes the footer's finish text, not the page-state tip.
                FavorContentListFragment.this.footerAdapter.setFinishText(finishText);
            }

            @Override
            public void onChanged(String finishText) {
                onEmptyTip(finishText);
            }
        });
        getViewModel().getToastMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect redirect;

            public void onToast(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, redirect, false, 54085).isSupported) {
                    return;
                }
                // Null or empty messages produce no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(FavorContentListFragment.this.getContext(), message);
                }
            }

            @Override
            public void onChanged(String message) {
                onToast(message);
            }
        });
        getViewModel().getDialogMessage().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect redirect;

            public void onTitleChanged(String title) {
                if (PatchProxy.proxy(new Object[]{title}, this, redirect, false, 54086).isSupported) {
                    return;
                }
                // A non-empty value from this LiveData replaces the title text; null or empty
                // leaves the title as it is.
                if (!TextUtils.isEmpty(title)) {
                    FavorContentListFragment.this.titleView.setText(title);
                }
            }

            @Override
            public void onChanged(String title) {
                onTitleChanged(title);
            }
        });
        getViewModel().getDeleteEvent().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect redirect;

            public void onDeleteEvent(Void v) {
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 54087).isSupported) {
                    return;
                }
                // A delete event closes the hosting activity.
                FavorContentListFragment.this.getActivity().finish();
            }

            @Override
            public void onChanged(Void v) {
                onDeleteEvent(v);
            }
        });
        getViewModel().getDiggStates().observe(this, new Observer<List<Integer>>() {
            public static ChangeQuickRedirect redirect;

            public void onDiggStates(List<Integer> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, redirect, false, 54088).isSupported) {
                    return;
                }
                // Any digg-state change redraws the whole feed; the list contents are not used.
                FavorContentListFragment.this.feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChanged(List<Integer> list) {
                onDiggStates(list);
            }
        });
    }

    /**
     * Shows the page tip only when the first load has finished, the page is visible, and the feed
     * adapter exists and holds no items; in every other case it sends the dismiss command. For
     * example, a refresh that leaves 3 items dismisses the tip, and one that leaves 0 shows it.
     * Both commands go to pageStateListener and are dropped if none is set.
     */
    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54138).isSupported) {
            return;
        }
        if (!this.hasLoaded || !isPageVisible() || this.feedAdapter == null || this.feedAdapter.getItemCount() != 0) {
            dismissTip();
            return;
        }
        PageStateHost.Listener listener = this.pageStateListener;
        if (listener != null) {
            listener.onSelect("show://favorite?tip=快去发现\n感兴趣的内容！");
        }
    }

    /**
     * Sends the dismiss command for the favorite tip to the host listener, if one is set.
     */
    private void dismissTip() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54161).isSupported) {
            return;
        }
        PageStateHost.Listener listener = this.pageStateListener;
        if (listener != null) {
            listener.onSelect("dismiss://favorite");
        }
    }

    /**
     * On each stop, after the superclass, asks the view model to report its content count through
     * stopViewModel.
     */
    @Override
    public void onStop() {
        try {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 54108).isSupported) {
                return;
            }
            super.onStop();
            // The view-model call is skipped when getViewModel returns null.
            if (getViewModel() != null) {
                FavorContentListViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(stopJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new FavorContentListViewModelOnlyCall(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void stopViewModel(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, redirect, true, 54158).isSupported) {
            return;
        }
        viewModel.reportContentCount();
    }

    /**
     * recyclerView is assigned in initRecyclerView during onActivityCreated. Removing the listener
     * here stops scroll callbacks from reaching the fragment's adapters after destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54145).isSupported) {
            return;
        }
        super.onDestroy();
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    /**
     * After the superclass has saved its state, the view model writes its own state into the same
     * bundle. On recreation, onActivityCreated passes that bundle to the view model's start.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (PatchProxy.proxy(new Object[]{outState}, this, redirect, false, 54155).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(saveStateJoinPoint, this, viewModel, outState);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, outState, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListBundleCallB(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void saveViewModelState(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Bundle outState, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, outState, joinPoint}, null, redirect, true, 54148).isSupported) {
            return;
        }
        viewModel.saveState(outState);
    }

    /**
     * Body used by the wrapped refresh calls; loadViewModel and reloadViewModel both call refresh
     * on the view model.
     */
    static final void loadViewModel(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, redirect, true, 54141).isSupported) {
            return;
        }
        viewModel.refresh();
    }

    /**
     * Retry from the load layout's error state reloads the list by calling refresh on the view
     * model.
     */
    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 54136).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(errRefreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListViewModelCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void reloadViewModel(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, joinPoint}, null, redirect, true, 54142).isSupported) {
            return;
        }
        viewModel.refresh();
    }

    /**
     * Pull-to-refresh entry. The spinner it starts is cleared by the refresh-done observer.
     */
    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 54122).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(refreshJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListViewModelAltCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54146).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    /**
     * Leaving the page removes the empty tip once the superclass has run.
     */
    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54152).isSupported) {
            return;
        }
        super.onPageExit();
        dismissTip();
    }

    /**
     * Body of the wrapped call that opens the favorites list through openFavorite on the view
     * model.
     */
    static final void openImageFavoriteList(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, joinPoint}, null, redirect, true, 54131).isSupported) {
            return;
        }
        viewModel.openFavorite(context);
    }

    /**
     * Entry tap from the image-favorite adapter; the activity is passed as context.
     */
    @Override
    public void onEnterClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 54156).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(openImageFavoriteListJoinPoint, this, viewModel, context);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListContextCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The card callbacks below come in pairs: a public listener method builds the join point and
     * args, and a static body calls the view model. The mapping is: onFeedCardUpdate to
     * toggleFavourFeed, onFeedCardAction to onFeedItemClick, onFollowableCardUpdate to
     * toggleFavourSub, onFollowableCard to onFeedSubItemClick, onInteractiveCard to
     * handleCardFavour, onInteractiveCardAction to toggleCardFavour, onImageSource to openLink,
     * onFeedCardCallback to toggleFavour, and onFeedCardData to openFeedUri.
     */
    static final void onClickArticleFavor(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FeedCardData feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54128).isSupported) {
            return;
        }
        viewModel.toggleFavourFeed(context, feedCard, call);
    }

    /**
     * Passes getContext() as context, while onFeedCardAction passes the activity.
     */
    @Override
    public void onFeedCardUpdate(FeedCardData feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54137).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(onClickArticleFavorJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListFeedCallA(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickArticle(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FeedCardData feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54144).isSupported) {
            return;
        }
        viewModel.onFeedItemClick(context, feedCard, call);
    }

    /**
     * Opens a feed card's item through onFeedItemClick, with the activity as context and the
     * card's callback passed along.
     */
    @Override
    public void onFeedCardAction(FeedCardData feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54157).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(onClickArticleJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListFeedCallB(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickTextFavor(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FollowableCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54120).isSupported) {
            return;
        }
        viewModel.toggleFavourSub(context, feedCard, call);
    }

    /**
     * Favor toggle for a followable card, using the fragment's context.
     */
    @Override
    public void onFollowableCardUpdate(FollowableCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54140).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(onClickTextFavorJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListSubscriptionCallA(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickText(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FollowableCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54130).isSupported) {
            return;
        }
        viewModel.onFeedSubItemClick(context, feedCard, call);
    }

    /**
     * Tap on a followable card, using the activity as context.
     */
    @Override
    public void onFollowableCard(FollowableCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54132).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(onClickTextJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListSubscriptionCallB(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onImageClick(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, InteractiveCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54113).isSupported) {
            return;
        }
        viewModel.handleCardFavour(context, feedCard, call);
    }

    /**
     * Calls handleCardFavour with the activity as context. onInteractiveCardAction, by contrast,
     * calls toggleCardFavour with getContext().
     */
    @Override
    public void onInteractiveCard(InteractiveCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54159).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(onImageClickJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListPictureCallA(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stores the host's page-state listener without a PatchProxy check. Null is allowed and turns
     * the tip commands into no-ops.
     */
    @Override
    public void setListener(PageStateHost.Listener listener) {
        this.pageStateListener = listener;
    }

    /**
     * Entering the page re-checks the tip: it shows again for an empty, loaded list and is
     * dismissed otherwise.
     */
    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54123).isSupported) {
            return;
        }
        super.onPageEnter();
        showEmptyTip();
    }

    /**
     * Reports the time on the page. The duration is sent as its decimal string (1500 becomes
     * "1500"), together with both page ids, the packet id and name, fixed strings in the remaining
     * fields, and the impression helper.
     */
    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, redirect, false, 54118).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        UserCenterLogHelper.reportStayPageFull(getFromPageId(), getPageId(), String.valueOf(duration), "", this.favoritesId, this.favoritesName, "", "be_null", getImpressionHelper());
    }

    /**
     * Logs page entry with both page ids, the packet name and then the id, fixed strings, and the
     * impression helper.
     */
    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54119).isSupported) {
            return;
        }
        super.onFirstShow();
        UserCenterLogHelper.reportEnterPageFull(getFromPageId(), getPageId(), this.favoritesName, this.favoritesId, "be_null", "be_null", getImpressionHelper());
    }

    /**
     * Body of the wrapped click. The back button finishes the activity, and the more button opens
     * FavorDetailMoreDialog with the packet id, canRename and this fragment as its action
     * listener. Clicks on any other view do nothing.
     */
    static final void onViewClick(FavorContentListFragment fragment, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, view, joinPoint}, null, redirect, true, 54112).isSupported) {
            return;
        }
        if (view == fragment.backView) {
            fragment.getActivity().finish();
        } else if (view == fragment.moreView) {
            FavorDetailMoreDialog dialog = new FavorDetailMoreDialog(fragment.getActivity(), fragment.favoritesId, fragment.canRename, fragment);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Clicks go through ViewDoubleClickInterceptAspect rather than the view-model aspect; the args
     * array matches onViewClick's parameters.
     */
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 54153).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new FavorContentListViewCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Asks for confirmation before deleting; FavorContentListFragment$11 performs the delete on
     * confirm. The four texts are set after show, and only when resources was set in
     * initHeaderViews.
     */
    @Override
    public void onDelete() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54121).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getActivity(), new FavorContentListFragment$11(this));
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Resources resources = this.resources;
        if (resources != null) {
            dialog.setDialogTexts(
                    resources.getString(2131755104),
                    this.resources.getString(2131755101),
                    this.resources.getString(2131755102),
                    this.resources.getString(2131755103)
            );
        }
    }

    /**
     * Filters single actions by getUserId. A null action passes (true), as does any id other than
     * the two listed; an action whose id is action_article_digg returns false.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, redirect, false, 54116);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // favor and digg actions are not passed on
        return action != null && ("action_user_favor".equals(action.getUserId()) || "action_article_digg".equals(action.getUserId())) ? false : true;
    }

    /**
     * Body of the wrapped call that gives the view model the whole action array.
     */
    static final void handleAction(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, AppInfoProvider[] actions, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, actions, joinPoint}, null, redirect, true, 54147).isSupported) {
            return;
        }
        viewModel.onActions(actions);
    }

    /**
     * Forwards every batch, even an empty one, to the view model and reports it handled by
     * returning true, unless the proxy supplies its own result.
     */
    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, redirect, false, 54134);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(handleActionJoinPoint, (Object) this, (Object) viewModel, (Object) actions);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, actions, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListAdArrayCall(args).linkClosureAndJoinPoint(4112));
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the rename dialog with the current name and id and a fresh LogParams.
     */
    @Override
    public void onSecondOptionClick() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54154).isSupported) {
            return;
        }
        FavorPacketRenameDialog dialog = new FavorPacketRenameDialog(getActivity(), this.favoritesName, this.favoritesId, new FavorPacketRenameDialog.OnRenameListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onRenamed(String newName) {
                if (PatchProxy.proxy(new Object[]{newName}, this, redirect, false, 54080).isSupported) {
                    return;
                }
                // A null or empty new name changes nothing. Otherwise the title and favoritesName
                // change only if the title view exists, but the rename event goes to
                // UserCenterManager either way.
                if (!TextUtils.isEmpty(newName)) {
                    if (FavorContentListFragment.this.titleView != null) {
                        FavorContentListFragment.this.titleView.setText(newName);
                        // Updating favoritesName here means the delete confirmation and later logs
                        // use the new name.
                        FavorContentListFragment.this.favoritesName = newName;
                    }
                    UserCenterManager.getInstance().sendFavorPacketEvent("type_rename", FavorContentListFragment.this.favoritesId, newName, "", "");
                }
            }
        }, LogParams.create());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    static final void onImageClickFavor(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, InteractiveCard feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54129).isSupported) {
            return;
        }
        viewModel.toggleCardFavour(context, feedCard, call);
    }

    @Override
    public void onInteractiveCardAction(InteractiveCard feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54162).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(onImageClickFavorJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListFeedCallC(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleDecoCover(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, ImageSource feedCard, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, joinPoint}, null, redirect, true, 54124).isSupported) {
            return;
        }
        viewModel.openLink(context, feedCard);
    }

    @Override
    public void onImageSource(ImageSource feedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard}, this, redirect, false, 54114).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(onDecoStrategyCoverClickJoinPoint, this, viewModel, context, feedCard);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListItemCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickHomeCommentReplyFavorBody(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FeedCardData feedCard, FeedCardActionListener.ActionCallback call, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, call, joinPoint}, null, redirect, true, 54125).isSupported) {
            return;
        }
        viewModel.toggleFavour(context, feedCard, call);
    }

    @Override
    public void onFeedCardCallback(FeedCardData<?> feedCard, FeedCardActionListener.ActionCallback call) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard, call}, this, redirect, false, 54111).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(onClickHomeCommentReplyFavorJoinPoint, this, viewModel, new Object[]{context, feedCard, call});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, call, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListFeedCallD(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleHomeCommentReply(FavorContentListFragment fragment, FavorContentListViewModel4Fragment viewModel, Context context, FeedCardData feedCard, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, context, feedCard, joinPoint}, null, redirect, true, 54160).isSupported) {
            return;
        }
        viewModel.openFeedUri(context, feedCard);
    }

    @Override
    public void onFeedCardData(FeedCardData<?> feedCard) {
        try {
            if (PatchProxy.proxy(new Object[]{feedCard}, this, redirect, false, 54163).isSupported) {
                return;
            }
            FavorContentListViewModel4Fragment viewModel = getViewModel();
            FragmentActivity context = getActivity();
            JoinPoint joinPoint = Factory.makeJP(onClickHomeCommentReplyJoinPoint, this, viewModel, context, feedCard);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, feedCard, joinPoint};
            aspect.aroundGetViewModel(new FavorContentListHelperCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * No toolbar is requested; the title bar is found and set up in initHeaderViews.
     */
    @Override
    public boolean hasToolBar() {
        return false;
    }

    /**
     * Fixed page id, passed to the view model's init and to both log reports.
     */
    @Override
    public String getPageId() {
        return "page_my_favourites";
    }

    @Override
    public int getLayoutId() {
        return 2131493279;
    }

    /**
     * These card and feed callbacks are accepted from the card listener but do nothing on this
     * page.
     */
    @Override
    public void onCardData(CardData cardData) {
    }

    @Override
    public void onCoverItem(CoverItem coverItem, FeedCardActionListener.ActionCallback call) {
    }

    @Override
    public void onTaggedCard(TaggedCard taggedCard, FeedCardActionListener.ActionCallback call) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onUrlClick(String url, FeedCardActionListener.ActionCallback call) {
    }

    @Override
    public void onFeedEvent(String event, FeedCardActionListener.FeedEventTag tag, ILogParams iLogParams) {
    }

    @Override
    public void onCollectionCard(String id, String rankId, String name, String targetUrl, String category, CollectionCard<Feed> collectionCard) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Answers true to the empty-state query; the empty-retry callback below has no action.
     */
    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public void onEmptyRetry() {
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493901;
    }

    /**
     * Throws the given Throwable unchanged, checked or not. The cast to T is unchecked and erased,
     * so each catch block above rethrows exactly what was thrown without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
