/*
 * Hosts the search page's suggestion list: a RecyclerView whose DelegateAdapter stacks a banner
 * section, a history section, a recommended-keyword section and a trend section, each adapter
 * bound to the RecommendKeywordsViewModel as its data source. When the activity is created, the
 * fragment first initialises the ViewModel and passes on any hint from its arguments. It then
 * builds the list, subscribes to the ViewModel's LiveData and binds the ViewModel to its
 * KeywordsCacheManager and page ids. User actions arrive through the adapter callback interfaces
 * and go to ViewModel methods as AspectJ method-call join points handed to
 * NotNullGetViewModelAspect. ViewModel signals flow back and make the matching adapter redraw, and
 * keyword events are passed on to an optional KeywordsListener. Most methods first ask PatchProxy
 * about changeQuickRedirect and return early, or return the proxied result, when it reports the
 * call as supported.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.WebSearchActivity;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard;
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList;
import com.ss.android.homed.pm_app_base.web.search.keywords.KeywordsCacheManager;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.HistoryKeywordsAdapter;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsAdapter;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.RecommendKeywordsListener;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchBannerAdapter;
import com.ss.android.homed.pm_app_base.web.search.recommend.adapter.SearchTrendAdapter;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.BannerDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.HotTopKeywordItem;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Plays three callback roles: it is the HistoryCallback that KeywordsCacheManager reports to, the
 * click handler for the trend section, and the RecommendKeywordsListener for the other sections.
 * The adapters receive this fragment in their constructors, so every click and exposure event they
 * raise comes back through the methods below.
 */
public class RecommendKeywordsFragment extends LoadingFragment<RecommendKeywordsViewModel> implements KeywordsCacheManager.HistoryCallback, SearchTrendAdapter.AdapterClick, RecommendKeywordsListener {
    /**
     * Read by the PatchProxy guards of the fragment's own methods, including the static ones. Each
     * anonymous inner class declares its own field with this name, so a value set here does not
     * reach the touch listener or the observers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static parts that describe each ViewModel call made through the aspect. initJoinPoints fills
     * them once when the class loads, and they stay null if its guard returns early. Each call
     * site passes the matching one to Factory.makeJP together with the fragment, the ViewModel and
     * the arguments.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_10;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_11;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_12;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_13;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_14;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_15;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_16;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_17;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_18;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_19;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_20;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_21;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_22;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_23;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_4;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_5;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_6;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_7;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_8;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_9;
    /**
     * The view and layout fields are assigned in onCoverClick during onActivityCreated and are
     * null before that. The refresh handlers therefore check the adapters for null before
     * notifying them.
     */
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    /**
     * Public so the anonymous topicSignal observer can reach it. It is redrawn whenever that
     * signal fires.
     */
    public SearchTrendAdapter searchTrendAdapter;
    private SearchBannerAdapter searchBannerAdapter;

    private RecommendKeywordsAdapter recommendKeywordsAdapter;

    /**
     * Created with this fragment as its HistoryCallback as part of construction, so it exists
     * before any lifecycle call. submitKeywords adds entries to it, and onActivityCreated hands it
     * to the ViewModel's bind call.
     */
    private KeywordsCacheManager keywordsSearchHelper = new KeywordsCacheManager(this);

    static {
        // Runs once when the class loads, before any fragment instance exists. This way every
        // join-point static part is in place by the time a callback builds a join point.
        initJoinPoints();
    }

    private HistoryKeywordsAdapter historyKeywordsAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Optional. Every use checks it for null, so setListener may be skipped or called late; events
     * raised while it is null are dropped. It receives keyword selections and hot-word lists from
     * the observers registered in observeViewModel.
     */
    public KeywordsListener listener;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43061).isSupported) {
            return;
        }
        // The factory is keyed to this class and file name. Every static part it makes therefore
        // reports this fragment as the place where the call is made.
        Factory factory = new Factory("RecommendKeywordsFragment.java", RecommendKeywordsFragment.class);
        // Each entry records a method-call join point with the target ViewModel method's name,
        // declaring type, parameter types and parameter names, joined with colons. The aspect can
        // inspect these without reflection at call time.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context", "context", "", "void"), 95);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.keywords.KeywordsCacheManager:java.lang.String:java.lang.String", "keywordsCacheManager:prePageId:pageId", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:url:logParams", "", "void"), 265);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("1", "clickHotKeyword", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context:com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper$UITag:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:uiTag:logParams", "", "void"), 270);
        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1", "clickHistoryKeyword", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList$Keyword", "keyword", "", "void"), 275);
        ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("1", "clearHistoryKeyword", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "", "", "", "void"), 280);
        ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendHotSearchClientShow", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper$UITagList", "uiTagList", "", "void"), 285);
        ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendHotSearchClientShow", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper$UITag", "uiTag", "", "void"), 290);
        ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendRecommendClientShow", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper$UICellBean", "uiCellBean", "", "void"), 295);
        ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickTitleMore", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.app.Activity:com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.UITitleMore:int", "activity:uiTitleMore:position", "", "void"), 300);
        ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClickHotTopic", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.app.Activity:com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.UIHotTopic:int", "activity:uiHotTopic:position", "", "void"), 305);
        ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onClientShowHotTopic", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.app.Activity:com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.UIHotTopic:int", "activity:uiHotTopic:position", "", "void"), 310);
        // setHintKeywords4Tag takes one String. It is the call described when a hint from the
        // fragment arguments is forwarded in onRefresh2.
        ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("1", "setHintKeywords4Tag", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "java.lang.String", "hintKeywords4Tag", "", "void"), 109);
        ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSearchTrendHeaderMoreClick", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context:com.ss.android.homed.pm_app_base.web.search.bean.ISearchTrend", "context:searchTrend", "", "void"), 315);
        ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSearchTrendItemClick", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context:com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2:java.lang.String", "context:searchTrendContent:url", "", "void"), 320);
        ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSendClientShow", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "curPage:enterFrom:rank:subRank:controlsName:controlsId:groupId", "", "void"), 325);
        ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSendClientClick", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "curPage:enterFrom:rank:subRank:controlsName:controlsId:groupId", "", "void"), 330);
        // Four static parts share the same bindData signature, one for each adapter bound in
        // onCoverClick. Each binding call site therefore gets its own join point.
        ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 124);
        ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 128);
        ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 132);
        ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 136);
        ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("1", "onKeywordsCacheChange", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList", "keywordsList", "", "void"), 236);
        // The two banner entries carry a different modifier string from the others. They describe
        // the calls made when a banner card is shown or hidden.
        ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("0", "onBannerClick", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "android.content.Context:com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.UIBannerList$UIBanner", "context:uiBanner", "", "void"), 255);
        ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("0", "onBannerClientShow", "com.ss.android.homed.pm_app_base.web.search.recommend.RecommendKeywordsViewModel", "com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.UIBannerList$UIBanner", "uiBanner", "", "void"), 260);
    }

    @Override
    public String getImageUrl() {

        // When the proxy handles this call, its result object is cast to String and returned in
        // place of the lookup below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43044);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Inside a WebSearchActivity, the activity's image URL wins. Under any other host, or when
        // detached and getActivity() is null, the instanceof test fails and the base class value
        // is used. onActivityCreated passes this result to the ViewModel as the page id.
        if (getActivity() instanceof WebSearchActivity) {
            return ((WebSearchActivity) getActivity()).getImageUrl();
        }
        return super.getImageUrl();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The whole body sits in a try so that a Throwable from the aspect, or from the helper
        // methods that declare throws Throwable, leaves through sneakyThrow without a checked
        // declaration.
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43035).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // The activity and its light status bar are set up before the list is built, so the
            // page's look is fixed before any section draws.
            ActivityHelper.initActivity(getActivity());
            StatusBarUtils.enableLightStatusBar(getActivity());
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The ViewModel is initialised with the current FragmentActivity as its Context before
            // anything else touches it. The hint, adapter bindings and observers that follow all
            // rely on that setup.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ShowContextJoinPoint(new Object[]{this, fb_vm, activity, Factory.makeJP(ajc$tjp_0, this, fb_vm, activity)}).linkClosureAndJoinPoint(4112));
            // The order matters. The hint is applied first, then the adapters are created and
            // bound, then the signals are observed, and only then does the ViewModel start with
            // the cache manager. Updates caused by that start therefore find adapters in place.
            onRefresh2();
            onCoverClick();
            observeViewModel();
            RecommendKeywordsViewModel fb_vm2 = getViewModel();
            KeywordsCacheManager keywordsCacheManager = this.keywordsSearchHelper;
            // getFromPageId supplies the previous page id, and getImageUrl, which prefers the host
            // WebSearchActivity's value, supplies the current page id. The cache manager and both
            // ids are passed to the ViewModel in that order.
            String prePageId = getFromPageId();
            String imageUrl = getImageUrl();
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SearchStringsCallClosure(new Object[]{this, fb_vm2, keywordsCacheManager, prePageId, imageUrl, Factory.makeJP(ajc$tjp_1, this, fb_vm2, new Object[]{keywordsCacheManager, prePageId, imageUrl})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only marks the end of the catch block,
            // and the original Throwable is what propagates.
            throw sneakyThrow(throwable);
        }
    }

    // Woven call bodies, run by the AspectJ closures once the aspect lets the call proceed.
    static final void initBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, changeQuickRedirect, true, 43048).isSupported) {
            return;
        }
        // The Context here is the FragmentActivity captured in onActivityCreated just before the
        // join point was built. It is null if the fragment was already detached.
        model.init(context);
    }

    static final void startBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, KeywordsCacheManager keywordsCacheManager, String prePageId, String pageId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, keywordsCacheManager, prePageId, pageId, joinPoint}, null, changeQuickRedirect, true, 43054).isSupported) {
            return;
        }
        // Passes the cache manager, previous page id and page id to the ViewModel's bind unchanged
        // and in the order they were received.
        model.bind(keywordsCacheManager, prePageId, pageId);
    }

    private void onRefresh2() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43029).isSupported) {
            return;
        }
        // Arguments are optional. With no Bundle, or with no "bundle_tips" string in it, no hint
        // is forwarded and the ViewModel keeps whatever its init set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tips = arguments.getString("bundle_tips");
            if (tips != null) {
                RecommendKeywordsViewModel fb_vm = getViewModel();
                // The tips string is forwarded as the described setHintKeywords4Tag call. Non-null
                // is the only check, so an empty string is still passed on.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new StringCallClosure(new Object[]{this, fb_vm, tips, Factory.makeJP(ajc$tjp_12, this, fb_vm, tips)}).linkClosureAndJoinPoint(4112));
            }
        }
    }

    static final void setHintKeywords4TagBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, String hintKeywords4Tag, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, hintKeywords4Tag, joinPoint}, null, changeQuickRedirect, true, 43030).isSupported) {
            return;
        }
        // The hint text is stored on the ViewModel through setCategoryId.
        model.setCategoryId(hintKeywords4Tag);
    }

    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43069).isSupported) {
            return;
        }
        // The layout returned by getLayoutId must contain R.id.recycler_view, otherwise
        // recyclerView is null and the next calls on it throw.
        this.recyclerView = (RecyclerView) findView(R.id.recycler_view);
        this.virtualLayoutManager = new VirtualLayoutManager(getActivity());
        // Prefetch lets the layout manager bind up to six items ahead of scrolling, which spreads
        // the binding of a long list over idle frames.
        this.virtualLayoutManager.setItemPrefetchEnabled(true);
        this.virtualLayoutManager.setInitialPrefetchItemCount(6);
        this.recyclerView.setLayoutManager(this.virtualLayoutManager);
        // The DelegateAdapter shares the virtual layout manager, and every section adapter added
        // to it is laid out by that manager.
        this.delegateAdapter = new DelegateAdapter(this.virtualLayoutManager);
        // Each section adapter gets this fragment as its listener and is then bound to the
        // ViewModel as a DataCallback before being added. A section therefore has its data source
        // before the RecyclerView first asks it for items.
        this.searchBannerAdapter = new SearchBannerAdapter(this);
        RecommendKeywordsViewModel fb_vm = getViewModel();
        SearchBannerAdapter searchBannerAdapter2 = this.searchBannerAdapter;
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataCallbackCallClosure(new Object[]{this, fb_vm, searchBannerAdapter2, Factory.makeJP(ajc$tjp_17, this, fb_vm, searchBannerAdapter2)}).linkClosureAndJoinPoint(4112));
        // Sections appear top to bottom in the order they are added: banner, history, recommended
        // keywords, then trends.
        this.delegateAdapter.addAdapter(this.searchBannerAdapter);
        this.historyKeywordsAdapter = new HistoryKeywordsAdapter(this);
        RecommendKeywordsViewModel fb_vm2 = getViewModel();
        HistoryKeywordsAdapter historyKeywordsAdapter2 = this.historyKeywordsAdapter;
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new DataCallbackAltCallClosure(new Object[]{this, fb_vm2, historyKeywordsAdapter2, Factory.makeJP(ajc$tjp_18, this, fb_vm2, historyKeywordsAdapter2)}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.historyKeywordsAdapter);
        this.recommendKeywordsAdapter = new RecommendKeywordsAdapter(this);
        RecommendKeywordsViewModel fb_vm3 = getViewModel();
        RecommendKeywordsAdapter recommendKeywordsAdapter2 = this.recommendKeywordsAdapter;
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ApplyCallbackJoinPoint(new Object[]{this, fb_vm3, recommendKeywordsAdapter2, Factory.makeJP(ajc$tjp_19, this, fb_vm3, recommendKeywordsAdapter2)}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.recommendKeywordsAdapter);
        this.searchTrendAdapter = new SearchTrendAdapter(this);
        RecommendKeywordsViewModel fb_vm4 = getViewModel();
        SearchTrendAdapter searchTrendAdapter2 = this.searchTrendAdapter;
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new SetCallbackJoinPoint(new Object[]{this, fb_vm4, searchTrendAdapter2, Factory.makeJP(ajc$tjp_20, this, fb_vm4, searchTrendAdapter2)}).linkClosureAndJoinPoint(4112));
        this.delegateAdapter.addAdapter(this.searchTrendAdapter);
        // The adapter is attached only after all four sections are registered, so the first layout
        // pass sees the full stack.
        this.recyclerView.setAdapter(this.delegateAdapter);
        this.recyclerView.setLayoutManager(this.virtualLayoutManager);
        // Any touch on the list hides the soft keyboard, so scrolling or tapping the suggestions
        // moves the user away from typing.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 42988);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                RecommendKeywordsFragment.this.hideKeyboard(v);
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and its items still receive clicks.
                return false;
            }
        });
    }

    /**
     * All four binding bodies hand the adapter to the ViewModel's applyDataHelper as a
     * DataCallback. Only the join point each one belongs to differs.
     */
    static final void bindBannerDataBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, changeQuickRedirect, true, 43049).isSupported) {
            return;
        }
        // The adapter passed in becomes a consumer of the ViewModel's data for its section.
        model.applyDataHelper(dataBinder);
    }

    static final void bindHistoryDataBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, changeQuickRedirect, true, 43056).isSupported) {
            return;
        }
        model.applyDataHelper(dataBinder);
    }

    static final void bindRecommendDataBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, changeQuickRedirect, true, 43068).isSupported) {
            return;
        }
        model.applyDataHelper(dataBinder);
    }

    static final void bindTrendDataBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, changeQuickRedirect, true, 43021).isSupported) {
            return;
        }
        // The trend adapter is bound last, matching its position at the bottom of the list.
        model.applyDataHelper(dataBinder);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43059).isSupported) {
            return;
        }
        // Each observer is tied to this fragment's lifecycle through observe(this, ...). LiveData
        // then delivers only while the fragment is active and removes the observer when it is
        // destroyed. These four signals carry no data and each triggers a full redraw of one
        // section.
        getViewModel().getRefreshSignal().observe(this, this::refreshHistory);
        getViewModel().bannerSignal.observe(this, this::refreshBanner);
        getViewModel().keywordsSignal.observe(this, this::refreshRecommendData);
        // Both the keywords signal and the group signal redraw the recommended-keyword adapter.
        // Either one is enough to refresh that section.
        getViewModel().groupSignal.observe(this, this::refreshRecommendView);
        getViewModel().getClickedWords().observe(this, new Observer<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void updateHistory(List<String> keywords) {
                if (PatchProxy.proxy(new Object[]{keywords}, this, changeQuickRedirect, false, 42989).isSupported) {
                    return;
                }

                // Needs at least three entries and forwards only the first three, with type
                // "history" and an empty fourth value. For example, ["sofa","url","style"] becomes
                // onKeywordSelected("history", "sofa", "url", "style", ""). A shorter or null list
                // is dropped silently.
                if (RecommendKeywordsFragment.this.listener != null && keywords != null && keywords.size() >= 3) {
                    RecommendKeywordsFragment.this.listener.onKeywordSelected("history", keywords.get(0), keywords.get(1), keywords.get(2), "");
                }
            }

            @Override
            public void onChanged(List<String> keywords) {

                // Runs on each LiveData change and delegates to updateHistory, so the redirect
                // guard applies to every delivery.
                updateHistory(keywords);
            }
        });
        getViewModel().getCapsuleWords().observe(this, new Observer<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void updateHotKeywords(List<String> keywords) {
                if (PatchProxy.proxy(new Object[]{keywords}, this, changeQuickRedirect, false, 42990).isSupported) {
                    return;
                }

                // Needs at least four entries and forwards the first four with type "hotkey". For
                // example, ["a","b","c","d","e"] becomes onKeywordSelected("hotkey", "a", "b",
                // "c", "d"), and "e" is ignored. Three or fewer entries send nothing.
                if (RecommendKeywordsFragment.this.listener != null && keywords != null && keywords.size() >= 4) {
                    RecommendKeywordsFragment.this.listener.onKeywordSelected("hotkey", keywords.get(0), keywords.get(1), keywords.get(2), keywords.get(3));
                }
            }

            @Override
            public void onChanged(List<String> keywords) {

                updateHotKeywords(keywords);
            }
        });
        getViewModel().getHotWords().observe(this, new Observer<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void updateKeywordsList(List<String> keywords) {
                if (PatchProxy.proxy(new Object[]{keywords}, this, changeQuickRedirect, false, 42991).isSupported) {
                    return;
                }

                // Unlike the two observers above, this one forwards the list as it arrives,
                // including a null or empty list, whenever a listener is set.
                if (RecommendKeywordsFragment.this.listener != null) {
                    RecommendKeywordsFragment.this.listener.onKeywordsUpdated(keywords);
                }
            }

            @Override
            public void onChanged(List<String> keywords) {

                updateKeywordsList(keywords);
            }
        });
        getViewModel().topicSignal.observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void updateTrendAdapter(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 42992).isSupported) {
                    return;
                }

                // The topic signal only redraws the trend section. The adapter gets its data
                // through the DataCallback binding made in onCoverClick, not from this signal.
                if (RecommendKeywordsFragment.this.searchTrendAdapter != null) {
                    RecommendKeywordsFragment.this.searchTrendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChanged(Void aVoid) {

                updateTrendAdapter(aVoid);
            }
        });
    }

    private void refreshHistory(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 43017).isSupported) {
            return;
        }
        // The Void payload is ignored. A signal means the history data changed, and the whole
        // section is redrawn. The null check covers a signal that arrives before onCoverClick has
        // created the adapter.
        if (this.historyKeywordsAdapter != null) {
            this.historyKeywordsAdapter.notifyDataSetChanged();
        }
    }

    private void refreshBanner(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 43053).isSupported) {
            return;
        }
        // The same pattern applies to the banner section: a full redraw, skipped while the adapter
        // does not exist yet.
        if (this.searchBannerAdapter != null) {
            this.searchBannerAdapter.notifyDataSetChanged();
        }
    }

    private void refreshRecommendData(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 43028).isSupported) {
            return;
        }
        // Reached from the keywords signal. The group signal leads to the same redraw through
        // refreshRecommendView.
        if (this.recommendKeywordsAdapter != null) {
            this.recommendKeywordsAdapter.notifyDataSetChanged();
        }
    }

    private void refreshRecommendView(Void aVoid) {
        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 43050).isSupported) {
            return;
        }
        if (this.recommendKeywordsAdapter != null) {
            this.recommendKeywordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must include the RecyclerView with id R.id.recycler_view that
        // onCoverClick looks up.
        return 2131493330;
    }

    private void hideKeyboard(View view) {
        // Does nothing when the proxy handles the call or when the view is null. Otherwise it asks
        // the input method service, the standard "input_method" system service, to hide the
        // keyboard attached to the view's window. The zero flags request no special hide
        // behaviour.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43039).isSupported && view != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void submitKeywords(String keywords, String url, String style, String extra) {
        if (PatchProxy.proxy(new Object[]{keywords, url, style, extra}, this, changeQuickRedirect, false, 43031).isSupported) {
            return;
        }
        // Builds a history entry from the four strings, with extra stored as the word id. For
        // example, submitKeywords("sofa", url, style, "42") records a keyword named "sofa" whose
        // word id is "42". The entry is then handed to the cache manager shared with the
        // ViewModel.
        KeywordsList.Keyword keyword = new KeywordsList.Keyword();
        keyword.setName(keywords);
        keyword.setUrl(url);
        keyword.setStyle(style);
        keyword.setWordId(extra);
        this.keywordsSearchHelper.addHistory(keyword);
    }

    @Override
    public void onResult(KeywordsList keywordsList) {
        try {
            if (PatchProxy.proxy(new Object[]{keywordsList}, this, changeQuickRedirect, false, 43047).isSupported) {
                return;
            }
            // The ViewModel may be unavailable when the cache manager reports, for example around
            // creation or teardown. In that case the result is dropped instead of being forwarded.
            if (getViewModel() != null) {
                RecommendKeywordsViewModel fb_vm = getViewModel();
                // The new keyword list reaches the ViewModel as the described
                // onKeywordsCacheChange call.
                NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new KeywordsJoinPoint(new Object[]{this, fb_vm, keywordsList, Factory.makeJP(ajc$tjp_21, this, fb_vm, keywordsList)}).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onKeywordsCacheChangeBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, KeywordsList keywordsList, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, keywordsList, joinPoint}, null, changeQuickRedirect, true, 43037).isSupported) {
            return;
        }
        // The ViewModel receives the whole KeywordsList through updateKeywords. It may then raise
        // the refresh signal that redraws the history section.
        model.updateKeywords(keywordsList);
    }

    public void setListener(KeywordsListener listener) {
        // Replaces any earlier listener. Passing null stops keyword events from being forwarded,
        // because every observer checks for null.
        this.listener = listener;
    }

    static final void onBannerClickBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, BannerDataHelper.BannerItem uiBanner, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, uiBanner, joinPoint}, null, changeQuickRedirect, true, 43066).isSupported) {
            return;
        }
        // A banner event reaches the ViewModel's onTopBannerClick with the Context and the item.
        model.onTopBannerClick(context, uiBanner);
    }

    @Override
    public void onCardShown(BannerDataHelper.BannerItem bannerItem, int currentPosition, int relativePosition) {
        try {
            // The positions are boxed only for the PatchProxy guard. The ViewModel call below
            // receives the activity and the banner item, not the positions.
            if (PatchProxy.proxy(new Object[]{bannerItem, new Integer(currentPosition), new Integer(relativePosition)}, this, changeQuickRedirect, false, 43045).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The banner item and the current activity are sent as the described onBannerClick
            // call. The activity is null if the fragment is detached.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ContextBannerJoinPoint(new Object[]{this, fb_vm, activity, bannerItem, Factory.makeJP(ajc$tjp_22, this, fb_vm, activity, bannerItem)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onBannerClientShowBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, BannerDataHelper.BannerItem uiBanner, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, uiBanner, joinPoint}, null, changeQuickRedirect, true, 43020).isSupported) {
            return;
        }
        // Reports the banner item to the ViewModel through onBannerShow.
        model.onBannerShow(uiBanner);
    }

    @Override
    public void onCardHidden(BannerDataHelper.BannerItem bannerItem, int currentPosition, int relativePosition) {
        try {
            if (PatchProxy.proxy(new Object[]{bannerItem, new Integer(currentPosition), new Integer(relativePosition)}, this, changeQuickRedirect, false, 43042).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // Only the banner item is forwarded, as the described onBannerClientShow call. No
            // Context is captured on this path.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new BannerJoinPoint(new Object[]{this, fb_vm, bannerItem, Factory.makeJP(ajc$tjp_23, this, fb_vm, bannerItem)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onUrlClickBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, String url, ILogParams logParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, url, logParams, joinPoint}, null, changeQuickRedirect, true, 43025).isSupported) {
            return;
        }
        // The string arrives in the url slot and goes to the ViewModel's openScheme together with
        // the Context and log parameters.
        model.openScheme(context, url, logParams);
    }

    @Override
    public void onKeywordSearch(String keyword, ILogParams logParams) {
        try {
            if (PatchProxy.proxy(new Object[]{keyword, logParams}, this, changeQuickRedirect, false, 43040).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The typed keyword fills the url parameter of the described onUrlClick call,
            // alongside the current activity and the log parameters.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ContextSchemeJoinPoint(new Object[]{this, fb_vm, activity, keyword, logParams, Factory.makeJP(ajc$tjp_2, this, fb_vm, new Object[]{activity, keyword, logParams})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void clickHotKeywordBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, RecommendKeywordsDataHelper.UITag uiTag, ILogParams logParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, uiTag, logParams, joinPoint}, null, changeQuickRedirect, true, 43058).isSupported) {
            return;
        }
        // A tapped hot keyword goes to the ViewModel's onCapsuleClick with its Context and log
        // parameters.
        model.onCapsuleClick(context, uiTag, logParams);
    }

    @Override
    public void onTagClickWithLog(RecommendKeywordsDataHelper.UITag position, ILogParams logParams) {
        try {
            if (PatchProxy.proxy(new Object[]{position, logParams}, this, changeQuickRedirect, false, 43038).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The UITag argument, named position here, is forwarded as the uiTag of the described
            // clickHotKeyword call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ContextLogHelperCallClosure(new Object[]{this, fb_vm, activity, position, logParams, Factory.makeJP(ajc$tjp_3, this, fb_vm, new Object[]{activity, position, logParams})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void clickHistoryKeywordBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, KeywordsList.Keyword keyword, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, keyword, joinPoint}, null, changeQuickRedirect, true, 43023).isSupported) {
            return;
        }
        // The chosen history keyword is handed to the ViewModel's onKeywordSelected.
        model.onKeywordSelected(keyword);
    }

    @Override
    public void onSelected(KeywordsList.Keyword position) {
        try {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43022).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // A selected history entry is forwarded as the described clickHistoryKeyword call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new KeywordsListCallClosure(new Object[]{this, fb_vm, position, Factory.makeJP(ajc$tjp_4, this, fb_vm, position)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void clearHistoryKeywordBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, changeQuickRedirect, true, 43070).isSupported) {
            return;
        }
        // Clearing history ends in the ViewModel's onReset.
        model.onReset();
    }

    @Override
    public void refresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43024).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // refresh builds the clearHistoryKeyword join point. The request is therefore treated
            // as a history clear that ends in onReset.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ViewModelCallClosure(new Object[]{this, fb_vm, Factory.makeJP(ajc$tjp_5, this, fb_vm)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void sendHotSearchClientShowBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, RecommendKeywordsDataHelper.UITag uiTag, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, uiTag, joinPoint}, null, changeQuickRedirect, true, 43060).isSupported) {
            return;
        }
        // The tag is reported to the ViewModel through reportCapsuleClick.
        model.reportCapsuleClick(uiTag);
    }

    @Override
    public void onTagClick(RecommendKeywordsDataHelper.UITag capsule) {
        try {
            if (PatchProxy.proxy(new Object[]{capsule}, this, changeQuickRedirect, false, 43034).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // Uses the static part for the single-UITag form of sendHotSearchClientShow, not the
            // list form, because only one capsule is passed.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new CapsuleItemCallClosure(new Object[]{this, fb_vm, capsule, Factory.makeJP(ajc$tjp_7, this, fb_vm, capsule)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void sendRecommendClientShowBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, RecommendKeywordsDataHelper.BannerUITag uiCellBean, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, uiCellBean, joinPoint}, null, changeQuickRedirect, true, 43036).isSupported) {
            return;
        }
        // The BannerUITag goes to the ViewModel's reportGroupImageClick.
        model.reportGroupImageClick(uiCellBean);
    }

    @Override
    public void onSectionClick(RecommendKeywordsDataHelper.BannerUITag group) {
        try {
            if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 43051).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // The tapped group is forwarded as the described sendRecommendClientShow call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new GroupItemCallClosure(new Object[]{this, fb_vm, group, Factory.makeJP(ajc$tjp_8, this, fb_vm, group)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickTitleMoreBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Activity activity, RecommendKeywordItem uiTitleMore, int position, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, activity, uiTitleMore, new Integer(position), joinPoint}, null, changeQuickRedirect, true, 43032).isSupported) {
            return;
        }
        // The item and its adapter position go to the ViewModel's onLinkItemClick together with
        // the activity.
        model.onLinkItemClick(activity, uiTitleMore, position);
    }

    @Override
    public void onTagPositionClick(RecommendKeywordItem uiTitleMore, int position) {
        try {
            if (PatchProxy.proxy(new Object[]{uiTitleMore, new Integer(position)}, this, changeQuickRedirect, false, 43018).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The position is boxed through Conversions.intObject for both the closure arguments
            // and the join point. The guard above boxes it separately with new Integer.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ActivityKeywordItemCallClosure(new Object[]{this, fb_vm, activity, uiTitleMore, Conversions.intObject(position), Factory.makeJP(ajc$tjp_9, this, fb_vm, new Object[]{activity, uiTitleMore, Conversions.intObject(position)})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickHotTopicBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Activity activity, HotTopKeywordItem uiHotTopic, int position, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, activity, uiHotTopic, new Integer(position), joinPoint}, null, changeQuickRedirect, true, 43063).isSupported) {
            return;
        }
        // A hot-topic event reaches the ViewModel's onTopicClick with the activity, item and
        // position.
        model.onTopicClick(activity, uiHotTopic, position);
    }

    @Override
    public void onSectionShown(RecommendKeywordsDataHelper.UITagMarker uiSection, int position) {
        // The cast runs before the guard and before the try. Any UITagMarker that is not a
        // HotTopKeywordItem throws ClassCastException here, and a null passes through as null.
        HotTopKeywordItem uiHotTopic = (HotTopKeywordItem) uiSection;
        try {
            if (PatchProxy.proxy(new Object[]{uiHotTopic, new Integer(position)}, this, changeQuickRedirect, false, 43046).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The item and position are sent as the described onClickHotTopic call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ActivitySectionCallClosure(new Object[]{this, fb_vm, activity, uiHotTopic, Conversions.intObject(position), Factory.makeJP(ajc$tjp_10, this, fb_vm, new Object[]{activity, uiHotTopic, Conversions.intObject(position)})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClientShowHotTopicBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Activity activity, HotTopKeywordItem uiHotTopic, int position, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, activity, uiHotTopic, new Integer(position), joinPoint}, null, changeQuickRedirect, true, 43057).isSupported) {
            return;
        }
        // Reports the hot topic to the ViewModel through onTopicShow with the activity and
        // position.
        model.onTopicShow(activity, uiHotTopic, position);
    }

    @Override
    public void onSectionHidden(RecommendKeywordsDataHelper.UITagMarker uiSection, int position) {
        // As in onSectionShown, the argument must be a HotTopKeywordItem or null, and the cast
        // happens before the guard.
        HotTopKeywordItem uiHotTopic = (HotTopKeywordItem) uiSection;
        try {
            if (PatchProxy.proxy(new Object[]{uiHotTopic, new Integer(position)}, this, changeQuickRedirect, false, 43033).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The item and position are sent as the described onClientShowHotTopic call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ActivitySectionAltCallClosure(new Object[]{this, fb_vm, activity, uiHotTopic, Conversions.intObject(position), Factory.makeJP(ajc$tjp_11, this, fb_vm, new Object[]{activity, uiHotTopic, Conversions.intObject(position)})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onSearchTrendHeaderMoreClickBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, SearchCard searchTrend, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, searchTrend, joinPoint}, null, changeQuickRedirect, true, 43052).isSupported) {
            return;
        }
        // The SearchCard goes to the ViewModel's onAdBannerClick with the Context.
        model.onAdBannerClick(context, searchTrend);
    }

    @Override
    public void onCardClick(SearchCard card) {
        try {
            if (PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 43067).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The tapped card is forwarded as the described onSearchTrendHeaderMoreClick call,
            // together with the current activity.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ContextSearchCardCallClosure(new Object[]{this, fb_vm, activity, card, Factory.makeJP(ajc$tjp_13, this, fb_vm, activity, card)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onSearchTrendItemClickBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, Context context, EntryItem2 searchTrendContent, String url, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, searchTrendContent, url, joinPoint}, null, changeQuickRedirect, true, 43065).isSupported) {
            return;
        }
        // The entry and the string that arrives as url go to the ViewModel's onEntryClick.
        model.onEntryClick(context, searchTrendContent, url);
    }

    @Override
    public void onEntryClick(EntryItem2 entryItem, String tab) {
        try {
            if (PatchProxy.proxy(new Object[]{entryItem, tab}, this, changeQuickRedirect, false, 43041).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            FragmentActivity activity = getActivity();
            // The tab string fills the url parameter of the described onSearchTrendItemClick call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ContextSearchEntryCallClosure(new Object[]{this, fb_vm, activity, entryItem, tab, Factory.makeJP(ajc$tjp_14, this, fb_vm, new Object[]{activity, entryItem, tab})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onSendClientShowBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, String curPage, String enterFrom, String rank, String subRank, String controlsName, String controlsId, String groupId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId, joinPoint}, null, changeQuickRedirect, true, 43055).isSupported) {
            return;
        }
        // All seven strings go to reportClientShow in the same order, with no checks on empty or
        // null values.
        model.reportClientShow(curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId);
    }

    @Override
    public void onShow(String curPage, String enterFrom, String rank, String subRank, String controlsName, String controlsId, String groupId) {
        try {
            if (PatchProxy.proxy(new Object[]{curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId}, this, changeQuickRedirect, false, 43019).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // The seven exposure strings are forwarded unchanged as the described onSendClientShow
            // call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new NineStringCallClosure(new Object[]{this, fb_vm, curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId, Factory.makeJP(ajc$tjp_15, this, fb_vm, new Object[]{curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onSendClientClickBody(RecommendKeywordsFragment fragment, RecommendKeywordsViewModel model, String curPage, String enterFrom, String rank, String subRank, String controlsName, String controlsId, String groupId, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId, joinPoint}, null, changeQuickRedirect, true, 43062).isSupported) {
            return;
        }
        // The click event uses the same seven-string order as the exposure event, sent through
        // reportClickEvent.
        model.reportClickEvent(curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId);
    }

    @Override
    public void onClick(String curPage, String enterFrom, String rank, String subRank, String controlsName, String controlsId, String groupId) {
        try {
            if (PatchProxy.proxy(new Object[]{curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId}, this, changeQuickRedirect, false, 43027).isSupported) {
                return;
            }
            RecommendKeywordsViewModel fb_vm = getViewModel();
            // The seven click strings are forwarded unchanged as the described onSendClientClick
            // call.
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new NineStringAltCallClosure(new Object[]{this, fb_vm, curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId, Factory.makeJP(ajc$tjp_16, this, fb_vm, new Object[]{curPage, enterFrom, rank, subRank, controlsName, controlsId, groupId})}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable object is thrown
        // unchanged, checked or not. No value is ever returned, and the RuntimeException return
        // type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Implemented by whoever embeds this fragment and registered through setListener.
     */
    public interface KeywordsListener {
        /**
         * From this fragment, type is "history" with an empty fourth value, or "hotkey" with all
         * four values filled from the first entries of the observed list.
         */
        void onKeywordSelected(String type, String first, String second, String third, String fourth);

        /**
         * Receives the hot-word list each time it changes. The list may be null or empty, because
         * the observer passes it on without checks.
         */
        void onKeywordsUpdated(List<String> keywords);
    }
}
