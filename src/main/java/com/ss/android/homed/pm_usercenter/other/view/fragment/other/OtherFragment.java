/*
 * Runs a user home page screen: it reads the target user and log settings from the fragment
 * arguments, sets up the toolbar, app bar, tabs and advisory widgets, then starts loading through
 * OtherViewModel4Fragment and reacts to its LiveData. Card data from the view model drives most of
 * the setup: it creates the tab adapter, inflates the header and top bar from view stubs, and
 * shows or hides the offsite tip. App bar scrolling, root touch events and page visibility changes
 * feed the guide flow, the toolbar alpha and the enter and stay log events. Header, toolbar and
 * login callbacks are mostly forwarded to view model calls.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.statusbar.StatusBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_basemodel.account.AccountObserver;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_usercenter.IPageLifecycleListener;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterView;
import com.ss.android.homed.pm_usercenter.bean.LabeledItem;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;
import com.ss.android.homed.pm_usercenter.other.guide.GuideHelper;
import com.ss.android.homed.pm_usercenter.other.guide.GuidePopup;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherViewModel4Activity;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomeFragment;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BottomAdvisoryButton;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.BottomAdvisoryButtonLayout;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.FloatAdvisoryButtonLayout;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.OtherHeaderLayout;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.OtherToolBarClickListener;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.OtherToolBarLayout;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout;
import com.ss.android.homed.pm_usercenter.space.mine.MineHomeActivity;
import com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListActivity;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.DispatchConstraintLayout;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.PageVisibility;
import com.evsaria.android.uikit.view.viewpager.PageVisibleHelper;
import com.evsaria.android.utils.common.AppContext2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the listener for the app bar, the load layout, the header, the
 * toolbar, pager tab selection, page visibility and login state, so its own methods are the entry
 * points for all these widgets; LoadingFragment supplies findView, getViewModel and the visibility
 * hooks it overrides.
 */
public class OtherFragment extends LoadingFragment<OtherViewModel4Fragment> implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, AccountObserver, IPageLifecycleListener, UserCenterView,
        OtherPagerAdapter.TabSelectListener, OtherToolBarClickListener, LoadLayout.RetryListener,
        PageVisibleHelper.OnPageVisibleChangeListener {
    /**
     * Most methods here first call PatchProxy.proxy with this field; when the returned result
     * reports isSupported, the method returns early, or returns the proxied result, and its own
     * body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw argument string; only the value "1" on the signed-in user's own page makes
     * onActivityCreated call onLogout right after setup.
     */
    private String mIsOpenMyHome;
    /**
     * Read from the arguments in readArguments and left null when there were none, which is why
     * the log builders below put "be_null" in each field they would copy from it.
     */
    public ILogParams mLogParams;
    private DispatchConstraintLayout mRootLayout;
    private BottomAdvisoryButtonLayout mBottomAdvisoryButtonLayout;
    private FloatAdvisoryButtonLayout mFloatAdvisoryButtonLayout;
    private AdvisoryBubbleLayout mAdvisoryBubbleLayout;
    private AppBarLayout mAppBarLayout;
    private ViewPager mViewPager;
    private OtherPagerAdapter mPagerAdapter;
    private SlidingTabLayout mTabLayout;
    /**
     * Read from "is_hide_tab"; when true the sliding tab strip is hidden, while the pager is still
     * used for the pages.
     */
    private boolean mIsHideTab;
    private OtherToolBarLayout mToolBarLayout;
    private OtherHeaderLayout mHeaderLayout;
    private ConstraintLayout mForeignMsgTipLayout;
    private ImageView mForeignMsgTipIcon;
    private TextView mForeignMsgTipText;
    private String mUserId;
    private String mTabName;
    /**
     * Raw argument string; "1" collapses the app bar, both in initViews and again each time card
     * data arrives.
     */
    private String mIsFoldUp;
    /**
     * Built with this fragment as its listener, so it calls back onPageVisible and
     * onPageInvisible; the fragment forwards onCreate, onResume, onPause and onDestroy to it by
     * hand.
     */
    private final PageVisibleHelper mPageVisibleHelper = new PageVisibleHelper(this);
    /**
     * Holds "" until card data arrives; getPageId and every log event built from it follow
     * whatever value this has at the time of the call.
     */
    private String mActorStyle = "";
    /**
     * Computed once in onActivityCreated and reused in onDestroy, so the pending callback is
     * cleared only for the instance that set it.
     */
    private boolean mIsSelf = false;
    private boolean mIsFakeDesigner = false;
    /**
     * Created in initGuide, which runs after observeViewModel; the title and signature handlers
     * call it without a null check.
     */
    public GuideHelper mGuideHelper = null;
    /**
     * The visible pager page when it is a HomeFragment, otherwise null; every app bar offset
     * change asks it to refresh its client show state.
     */
    private HomeFragment<?> mHomeFragment = null;
    /**
     * Keeps the enter page event to one per visible stretch: sendEnterPageEvent sets it, and
     * onPageExit and markInvisible clear it.
     */
    private boolean mHasSentEnterPage = false;
    /**
     * Passed to GuideHelper in initGuide; skipping the popup starts a chat from the bubble with
     * the page log params, showing it triggers the greeting guide, and dismissing it ends the
     * guide.
     */
    private final GuidePopup.GuideCallback mGuideCallback = new GuidePopup.GuideCallback() {
        @Override
        public void onSkipClicked() {
            getViewModel().startChatFromBubble(getActivity(), mLogParams);
        }

        @Override
        public void onGuideShown() {
            getViewModel().showGreetingGuide(getActivity());
        }

        @Override
        public void onGuideDismissed() {
            getViewModel().showGuideEnd(getActivity());
        }
    };

    @Override
    public String getPageId() {
        // The id changes with mActorStyle, so logs sent before card data arrives can carry a
        // different page id from those sent after it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62946);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (UserHomeDetail.isDesignerStyle(mActorStyle)) {
            return "page_home_designer";
        }
        return "page_home_user";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 62914).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    /**
     * Order matters: readArguments must run before initViews, which reads mIsHideTab and
     * mIsFoldUp, and before checkIsSelf and initPage, which use mUserId; observers are attached
     * before initPage starts loading.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 62865).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        readArguments();
        initViews();
        observeViewModel();
        // Has to follow readArguments, because it compares mUserId with the signed-in account.
        mIsSelf = checkIsSelf();
        getViewModel().initPage(getActivity(), getFromPageId(), getPageId(), mUserId, getEnterFrom(), mIsSelf,
                getLifecycle(), getArguments());
        initGuide();
        mPageVisibleHelper.onCreate();
        // Only on the user's own page is the fragment set as UserCenterManager's pending callback;
        // with is_open_my_home "1" it also calls onLogout at once, which opens the space tag list
        // for mUserId.
        if (mIsSelf) {
            UserCenterManager.getInstance().setPendingCallback(this);
            if ("1".equals(mIsOpenMyHome)) {
                onLogout();
            }
        }
        // The guide is started only after initGuide has created the helper and the page was
        // initialised.
        getViewModel().showGuide(getActivity());
        // Removed again in onDestroy; while registered, onLoggedIn and onLoggedOut both reload the
        // page data.
        UserCenterManager.getInstance().addLoginStateListener(this);
    }

    /**
     * Steps run in this order: the guide is paused, the visibility helper is paused, then
     * super.onPause; after that the guide is disabled and finished and the current pager page gets
     * onPageExit.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62947).isSupported) {
            return;
        }
        getViewModel().pauseGuide(getActivity());
        mPageVisibleHelper.onPause();
        super.onPause();
        if (getViewModel() != null) {
            getViewModel().setGuideEnabled(false);
            getViewModel().finishGuide();
        }
        // Both the pager and the adapter are checked because the adapter exists only after card
        // data has arrived.
        ViewPager viewPager = mViewPager;
        if (viewPager != null && mPagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            Fragment curPage = mPagerAdapter.getItem(currentItem);
            if (curPage instanceof PageVisibility) {
                ((PageVisibility) curPage).onPageExit();
            }
        }
    }

    /**
     * Reverses onPause: the guide is resumed and enabled before the visibility helper and
     * super.onResume run.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62944).isSupported) {
            return;
        }
        getViewModel().resumeGuide(getActivity());
        if (getViewModel() != null) {
            getViewModel().setGuideEnabled(true);
        }
        mPageVisibleHelper.onResume();
        super.onResume();
    }

    /**
     * Releases the guide helper after the view is torn down; the field itself keeps its reference.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62948).isSupported) {
            return;
        }
        super.onDestroyView();
        GuideHelper guideHelper = mGuideHelper;
        if (guideHelper != null) {
            guideHelper.release();
        }
    }

    /**
     * Teardown order: dismiss the guide, close the header follow guide via onHeaderClick(null),
     * release the header, cancel bubble animations, stop the visibility helper, disable the guide,
     * unregister from UserCenterManager, and call super.onDestroy last.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62897).isSupported) {
            return;
        }
        getViewModel().dismissGuide(getActivity());
        // Passes a null view, so the header receives onFollowGuideAction(null), the same call made
        // on every app bar offset change.
        onHeaderClick(null);
        OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
        if (otherHeaderLayout != null) {
            otherHeaderLayout.release();
        }
        AdvisoryBubbleLayout advisoryBubbleLayout = mAdvisoryBubbleLayout;
        if (advisoryBubbleLayout != null) {
            advisoryBubbleLayout.cancelAnimations();
        }
        mPageVisibleHelper.onDestroy();
        getViewModel().setGuideEnabled(false);
        if (mIsSelf) {
            UserCenterManager.getInstance().setPendingCallback(null);
        }
        UserCenterManager.getInstance().removeLoginStateListener(this);
        super.onDestroy();
    }

    /**
     * With no arguments every field keeps its default, so mUserId and mLogParams stay null and
     * both string flags stay null.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62924).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserId = bundle.getString("user_id");
            mTabName = bundle.getString("tab_name");
            mIsOpenMyHome = bundle.getString("is_open_my_home");
            mIsFoldUp = bundle.getString("is_fold_up");
            // Later accessors all check mLogParams for null before use.
            mLogParams = LogParams.readFromBundle(bundle);
            mIsHideTab = bundle.getBoolean("is_hide_tab");
            mIsFakeDesigner = bundle.getBoolean("is_fake_designer", false);
            // Every opening gets current page "page_home_designer" and sub id "bottom_menu" in
            // these params, with extra params "fake" or "real" taken from is_fake_designer.
            mLogParams.setCurPage("page_home_designer").setSubId("bottom_menu")
                    .setExtraParams(mIsFakeDesigner ? "fake" : "real");
        }
    }

    /**
     * No signed-in account gives false; TextUtils.equals counts two nulls as equal, so a null
     * mUserId and a null account id also give true.
     */
    private boolean checkIsSelf() {
        boolean isSelf = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62955);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IAccount account = UserCenterManager.getInstance().getUserInfo();
        if (account != null) {
            String accountUserId = account.getUserId();
            isSelf = TextUtils.equals(mUserId, accountUserId);
        }
        return isSelf;
    }

    /**
     * The view found is cast to Toolbar and its height set to 44dp plus the status bar; e.g. at
     * density 3, 44dp is 132px, and a 72px status bar makes it 204px.
     */
    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62875).isSupported) {
            return;
        }
        Toolbar toolbar = (Toolbar) findView(2131299018);
        if (toolbar != null) {
            // Toolbar height plus the status bar height
            toolbar.getLayoutParams().height = (int) DimenUtils.dip2Px(getActivity(), 44.0f)
                    + StatusBarHelper.getStatusBarHeight(AppContext2.getApplication2());
        }
    }

    /**
     * Runs once from onActivityCreated; the header and top bar are not built here but later, from
     * view stubs, when card data arrives.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62894).isSupported) {
            return;
        }
        initToolbar();
        initViewPager();
        mAppBarLayout = (AppBarLayout) findView(2131296366);
        AppBarLayout appBarLayout = mAppBarLayout;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
            // The same "1" check runs again in onCardDataChanged.
            if ("1".equals(mIsFoldUp)) {
                mAppBarLayout.setExpanded(false);
            }
        }
        // Empty and error retries from the load layout both call refresh on the view model.
        getLoadLayout().setOnRefreshListener(this);
        mRootLayout = (DispatchConstraintLayout) findView(2131297529);
        // Each touch on the root layout is first handed to handleTouchEvent, so the advisory
        // bubble sees taps anywhere on the page through onOutsideTouch before normal dispatch.
        mRootLayout.setDispatchTouchEventPre(event -> handleTouchEvent(event));
        mBottomAdvisoryButtonLayout = (BottomAdvisoryButtonLayout) findView(2131297302);
        mFloatAdvisoryButtonLayout = (FloatAdvisoryButtonLayout) findView(2131297425);
        mAdvisoryBubbleLayout = (AdvisoryBubbleLayout) findView(2131297276);
        // The tip icon and text are looked up only when the tip container exists; later code
        // checks each of the three for null.
        mForeignMsgTipLayout = (ConstraintLayout) findView(2131297432);
        ConstraintLayout constraintLayout = mForeignMsgTipLayout;
        if (constraintLayout != null) {
            mForeignMsgTipIcon = (ImageView) constraintLayout.findViewById(2131297006);
            mForeignMsgTipText = (TextView) mForeignMsgTipLayout.findViewById(2131298916);
            mForeignMsgTipLayout.setOnClickListener(view -> onAdClick(view));
        }
    }

    /**
     * Does nothing when the bubble layout was not found in initViews.
     */
    private void handleTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 62937).isSupported) {
            return;
        }
        AdvisoryBubbleLayout advisoryBubbleLayout = mAdvisoryBubbleLayout;
        if (advisoryBubbleLayout != null) {
            advisoryBubbleLayout.onOutsideTouch(motionEvent);
        }
    }

    /**
     * Runs for taps on the offsite tip container and opens the offsite recommendation through the
     * view model.
     */
    private void onAdClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 62872).isSupported) {
            return;
        }
        getViewModel().openOffsiteRecommend(getActivity());
    }

    /**
     * Only finds the tab strip and pager; the adapter is attached later in onCardDataChanged, and
     * mTabLayout is used without a null check when the tab is hidden.
     */
    private void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62860).isSupported) {
            return;
        }
        mTabLayout = (SlidingTabLayout) findView(2131298260);
        mViewPager = (ViewPager) findView(2131299431);
        if (mIsHideTab) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    private void initGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62950).isSupported) {
            return;
        }
        mGuideHelper = new GuideHelper();
        mGuideHelper.setGuideCallback(mGuideCallback);
    }

    /**
     * Each observer is tied to this fragment's lifecycle. The activity-level model is observed
     * only when the host is an OtherActivity; it can ask to jump to the publish tab or to reload
     * comment permission.
     */
    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62902).isSupported) {
            return;
        }
        getViewModel().getTitleData().observe(this, title -> onTitleChanged(title));
        getViewModel().getSignatureData().observe(this, signature -> onSignatureChanged(signature));
        getViewModel().getFollowerCountData().observe(this, count -> onFollowerCountChanged(count));
        getViewModel().getRelatedData().observe(this, follow -> onFollowStateChanged(follow));
        getViewModel().getAdvisoryData().observe(this, advisoryData -> onAdvisoryDataChanged(advisoryData));
        // The list arrives untyped and is passed on as a raw List.
        getViewModel().getAdvisoryListData().observe(this, list -> onAdvisoryListChanged((List) list));
        getViewModel().getEmptyData().observe(this, unused -> onInitGuideParams(unused));
        // The guide data arrives as a list of strings; onFollowGuideData casts entries by
        // position.
        getViewModel().getListData().observe(this, list -> onFollowGuideData((ArrayList) list));
        getViewModel().getCardData().observe(this, data -> onCardDataChanged(data));
        getViewModel().getUserLoadedData().observe(this, isLoaded -> onUserLoaded(isLoaded));
        getViewModel().guideData.observe(this, guideBubbleInfo -> onGuideSelected(guideBubbleInfo));
        getViewModel().bubbleListData.observe(this, bubbleList -> onAdvisoryBubbleListChanged(bubbleList));
        getViewModel().bubbleCloseData.observe(this, unused -> onBubbleDismiss(unused));
        getViewModel().bubbleShowData.observe(this, unused -> onCancelIMGuide(unused));
        if (getActivity() instanceof OtherActivity) {
            OtherViewModel4Activity otherViewModel4Activity = ViewModelProviders.of(getActivity())
                    .get(OtherViewModel4Activity.class);
            otherViewModel4Activity.getMNotifyScrollToDynamicTab().observe(this, unit -> onSelectPublishTab(unit));
            otherViewModel4Activity.getMNotifyRefreshCommentPermission().observe(this, unit -> onRequestCommentPermission(unit));
        }
    }

    /**
     * Empty or null titles are ignored, so the guide helper keeps the last non-empty one.
     */
    private void onTitleChanged(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 62956).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            mGuideHelper.setTitle(title);
        }
    }

    /**
     * Same rule as the title: only non-empty signatures reach the guide helper.
     */
    private void onSignatureChanged(String signature) {
        if (PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 62971).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(signature)) {
            mGuideHelper.setSignature(signature);
        }
    }

    /**
     * A null count is dropped; if the header is not inflated yet the count is not stored anywhere.
     */
    private void onFollowerCountChanged(Integer count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 62885).isSupported) {
            return;
        }
        if (count == null) {
            return;
        }
        OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
        if (otherHeaderLayout != null) {
            otherHeaderLayout.setSpaceCountText(count.intValue());
        }
    }

    /**
     * The toolbar receives the raw Boolean, null included, while the header is updated only for a
     * non-null value.
     */
    private void onFollowStateChanged(Boolean follow) {
        if (PatchProxy.proxy(new Object[]{follow}, this, changeQuickRedirect, false, 62926).isSupported) {
            return;
        }
        OtherToolBarLayout otherToolBarLayout = mToolBarLayout;
        if (otherToolBarLayout != null) {
            otherToolBarLayout.setFollowState(follow);
        }
        OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
        if (otherHeaderLayout != null && follow != null) {
            otherHeaderLayout.setFollowed(follow.booleanValue());
        }
    }

    /**
     * Binds the single advisory item to the float button and hides the bottom bar; the button show
     * callback reports through reportAdvisoryClick and the click callback calls sendAdvisoryClick
     * with the activity.
     */
    private void onAdvisoryDataChanged(RankedItem advisoryData) {
        if (PatchProxy.proxy(new Object[]{advisoryData}, this, changeQuickRedirect, false, 62918).isSupported) {
            return;
        }
        FloatAdvisoryButtonLayout floatAdvisoryButtonLayout = mFloatAdvisoryButtonLayout;
        if (floatAdvisoryButtonLayout != null) {
            floatAdvisoryButtonLayout.bindData(advisoryData, 2131232084, new ButtonActionListener() {
                @Override
                public void onButtonShow(RankedItem bottomActionInfo) {
                    if (getViewModel() != null) {
                        getViewModel().reportAdvisoryClick(bottomActionInfo, mLogParams);
                    }
                }

                @Override
                public void onButtonClick(RankedItem bottomActionInfo) {
                    if (getViewModel() != null) {
                        getViewModel().sendAdvisoryClick(getActivity(), bottomActionInfo, mLogParams);
                    }
                }
            });
        }
        // onAdvisoryListChanged hides the float button in turn, so the later of the two updates
        // decides which control stays hidden.
        BottomAdvisoryButtonLayout bottomAdvisoryButtonLayout = mBottomAdvisoryButtonLayout;
        if (bottomAdvisoryButtonLayout != null) {
            bottomAdvisoryButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom buttons are set only for a non-empty list, while the float button is hidden even when
     * the list is null or empty.
     */
    private void onAdvisoryListChanged(List advisoryList) {
        if (PatchProxy.proxy(new Object[]{advisoryList}, this, changeQuickRedirect, false, 62916).isSupported) {
            return;
        }
        if (mBottomAdvisoryButtonLayout != null && advisoryList != null && advisoryList.size() > 0) {
            mBottomAdvisoryButtonLayout.setButtons(advisoryList, new OtherFragment$2(this), false);
        }
        FloatAdvisoryButtonLayout floatAdvisoryButtonLayout = mFloatAdvisoryButtonLayout;
        if (floatAdvisoryButtonLayout != null) {
            floatAdvisoryButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The payload carries nothing; the signal only starts the IM guide.
     */
    private void onInitGuideParams(Void unused) {
        if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 62879).isSupported) {
            return;
        }
        getViewModel().showImGuide(getActivity());
    }

    /**
     * Reads entry 0 as title, 1 as delay in seconds and 2 as content, but needs at least four
     * entries. Example: ["Follow", "3", "Tip", x] shows the guide after 3000 ms. An empty delay
     * means 0; a non-numeric delay makes parseLong throw NumberFormatException.
     */
    private void onFollowGuideData(ArrayList list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 62869).isSupported) {
            return;
        }
        if (list != null && list.size() >= 4) {
            String followGuideTitle = (String) list.get(0);
            String delay = (String) list.get(1);
            String content = (String) list.get(2);
            long delayDuration = 0L;
            if (!TextUtils.isEmpty(delay)) {
                // delay is given in seconds
                delayDuration = Long.parseLong(delay) * 1000L;
            }
            OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
            if (otherHeaderLayout != null) {
                otherHeaderLayout.showFollowGuide(followGuideTitle, content, delayDuration);
            }
        }
    }

    // data: actor style, followed ("yes"), user name, tip type, tip text
    private void onCardDataChanged(String[] data) {
        // Each arrival rebuilds the pager adapter and rebinds the header and top bar, so this
        // handler is the point where the page becomes fully built.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 62949).isSupported) {
            return;
        }
        String userName;
        boolean isFollowed;
        String tipType;
        String actorStyle;
        String tipText;
        // At least five entries are needed; a null or shorter array gives empty style and name,
        // not followed and no tip, which hides the offsite tip below. Followed is true only for
        // exactly "yes".
        if (data != null && data.length > 4) {
            actorStyle = data[0];
            isFollowed = TextUtils.equals("yes", data[1]);
            userName = data[2];
            tipType = data[3];
            tipText = data[4];
        } else {
            tipText = null;
            tipType = null;
            userName = "";
            actorStyle = "";
            isFollowed = false;
        }
        // Stored before sendEnterPageEvent and the getPageId calls below, so they already use the
        // new style.
        mActorStyle = actorStyle;
        sendEnterPageEvent();
        // Tab pages get their own params with page ids and user id; feed type, resource id and
        // resource type come from mLogParams, or "be_null" when it is null.
        ILogParams logParams = LogParams.create();
        logParams.setPrePage(getFromPageId());
        logParams.setCurPage(getPageId());
        logParams.setEnterFrom(getEnterFrom());
        logParams.put("user_id", mUserId);
        if (mLogParams != null) {
            logParams.setFeedType(mLogParams.getFeedType());
            logParams.setResourceID(mLogParams.getResourceID());
            logParams.setResourceType(mLogParams.getResourceType());
        } else {
            logParams.setFeedType("be_null");
            logParams.setResourceID("be_null");
            logParams.setResourceType("be_null");
        }
        // A new adapter is created for each card update; its last argument hands each tab's
        // recycler view to onBindRecyclerView for the advisory bubble.
        mPagerAdapter = new OtherPagerAdapter(getChildFragmentManager(), mUserId, userName, actorStyle, isFollowed,
                tipType, logParams, this, recyclerView -> onBindRecyclerView(recyclerView));
        ViewPager viewPager = mViewPager;
        if (viewPager != null && mTabLayout != null) {
            viewPager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mViewPager);
            // The start tab comes from the "tab_name" argument through getTabPosition.
            mViewPager.setCurrentItem(mPagerAdapter.getTabPosition(mTabName));
        }
        // Set after mActorStyle is stored, so the view model gets the page id for this style.
        getViewModel().setCurPage3(getPageId());
        getViewModel().reportEnterHomepage();
        try {
            if ("1".equals(mIsFoldUp)) {
                mAppBarLayout.setExpanded(false);
            }
        } catch (Throwable th) {
            // the app bar may be missing; folding is optional
        }
        // Both stubs are looked up on every arrival; the inflate steps below run only when a stub
        // is found.
        ViewStub headerStub = (ViewStub) findView(2131298226);
        ViewStub topbarStub = (ViewStub) findView(2131298227);
        // When the stub is found it is inflated with the given layout, and the header gets the
        // activity, this fragment as callback and its data from fillDataHelper; otherwise any
        // header from earlier is only rebound.
        if (headerStub != null) {
            headerStub.setLayoutResource(2131493318);
            mHeaderLayout = (OtherHeaderLayout) headerStub.inflate();
            OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
            if (otherHeaderLayout != null) {
                otherHeaderLayout.setActivity(getActivity());
                mHeaderLayout.setIOtherFragmentCallback(this);
                getViewModel().fillDataHelper(mHeaderLayout);
            }
        }
        // The header is rebound on every card update, and its log params use mUserId as both sub
        // id and author id.
        OtherHeaderLayout headerLayout = mHeaderLayout;
        if (headerLayout != null) {
            headerLayout.bindData();
            String entrance = mUserId;
            mHeaderLayout.setLogParams(LogParams.create().setSubId(entrance).setAuthorId(mUserId)
                    .setPrePage(getFromPageId()).setCurPage(getPageId()).setEnterFrom(getEnterFrom()));
        }
        // The top bar follows the same pattern as the header, with this fragment as its click
        // listener.
        if (topbarStub != null) {
            topbarStub.setLayoutResource(2131493319);
            mToolBarLayout = (OtherToolBarLayout) topbarStub.inflate();
            OtherToolBarLayout otherToolBarLayout = mToolBarLayout;
            if (otherToolBarLayout != null) {
                otherToolBarLayout.setMOtherToolBarLayoutClickListener(this);
                getViewModel().fillDataHelper(mToolBarLayout);
            }
        }
        OtherToolBarLayout toolBarLayout = mToolBarLayout;
        if (toolBarLayout != null) {
            toolBarLayout.bindData();
        }
        // The tip is shown only when the tip text is non-empty and CommentData.isSupported accepts
        // the tip type; its show is reported each time a card update makes it visible.
        if (!TextUtils.isEmpty(tipText) && CommentData.isSupported(tipType)) {
            ConstraintLayout constraintLayout = mForeignMsgTipLayout;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
                getViewModel().reportOffsiteRecommendShow();
            }
            ImageView imageView = mForeignMsgTipIcon;
            if (imageView != null) {
                imageView.setImageResource(2131232856);
            }
            TextView textView = mForeignMsgTipText;
            if (textView != null) {
                textView.setText(tipText);
            }
        } else {
            // Any other card data hides the tip again, so a later update can remove a tip shown
            // before.
            ConstraintLayout constraintLayout = mForeignMsgTipLayout;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the pager adapter for each page list; without a bubble layout the list is ignored.
     */
    private void onBindRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 62888).isSupported) {
            return;
        }
        AdvisoryBubbleLayout advisoryBubbleLayout = mAdvisoryBubbleLayout;
        if (advisoryBubbleLayout != null) {
            advisoryBubbleLayout.bindRecyclerView(recyclerView);
        }
    }

    /**
     * Null or false is ignored; true rebinds the header if it has been inflated.
     */
    private void onUserLoaded(Boolean isLoaded) {
        if (PatchProxy.proxy(new Object[]{isLoaded}, this, changeQuickRedirect, false, 62910).isSupported) {
            return;
        }
        if (isLoaded != null && isLoaded) {
            OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
            if (otherHeaderLayout != null) {
                otherHeaderLayout.bindData();
            }
        }
    }

    /**
     * Nothing happens without the bubble layout. When the list says to show, a new listener is set
     * before bindData so the bind can already report through it.
     */
    private void onAdvisoryBubbleListChanged(AdvisoryBubbleList bubbleList) {
        if (PatchProxy.proxy(new Object[]{bubbleList}, this, changeQuickRedirect, false, 62886).isSupported) {
            return;
        }
        if (mAdvisoryBubbleLayout == null) {
            return;
        }
        if (bubbleList != null && bubbleList.getMIsShow()) {
            mAdvisoryBubbleLayout.setVisibility(View.VISIBLE);
            mAdvisoryBubbleLayout.setMIAdvisoryActionListener(new AdvisoryBubbleLayout.AdvisoryActionListener() {
                @Override
                public void onItemShown(int position, LabeledItem item) {
                    getViewModel().reportChatSendShow(position, item);
                }

                @Override
                public void onItemClick(int position, LabeledItem item) {
                    getViewModel().onChatSendClick(getActivity(), position, item);
                }

                // The fold flag is inverted, so the report gets true when the tips are unfolded.
                @Override
                public void onFoldChanged(boolean isFold) {
                    getViewModel().reportQuestionTipsClick(!isFold);
                }

                @Override
                public void onDataChanged() {
                    getViewModel().reportQuestionTipsShow();
                }
            });
            mAdvisoryBubbleLayout.bindData(bubbleList);
        } else {
            // A null list and a list with show off both hide the bubble.
            mAdvisoryBubbleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The close signal only collapses the bubble; it stays visible.
     */
    private void onBubbleDismiss(Void unused) {
        if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 62972).isSupported) {
            return;
        }
        AdvisoryBubbleLayout advisoryBubbleLayout = mAdvisoryBubbleLayout;
        if (advisoryBubbleLayout != null) {
            advisoryBubbleLayout.collapse();
        }
    }

    /**
     * When the bubble show signal fires, the IM guide tip is hidden.
     */
    private void onCancelIMGuide(Void unused) {
        if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 62970).isSupported) {
            return;
        }
        getViewModel().hideGuideTip(getActivity());
    }

    /**
     * Jumps to the "publish" tab only when its position is below the page count; without an
     * adapter nothing happens.
     */
    private void onSelectPublishTab(Unit unit) {
        if (PatchProxy.proxy(new Object[]{unit}, this, changeQuickRedirect, false, 62951).isSupported) {
            return;
        }
        OtherPagerAdapter otherPagerAdapter = mPagerAdapter;
        if (otherPagerAdapter != null) {
            int mediaPosition = otherPagerAdapter.getTabPosition("publish");
            if (mediaPosition < mPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(mediaPosition);
            }
        }
    }

    private void onRequestCommentPermission(Unit unit) {
        if (PatchProxy.proxy(new Object[]{unit}, this, changeQuickRedirect, false, 62871).isSupported) {
            return;
        }
        getViewModel().loadCommentPermission(mActorStyle);
        // Collapses the app bar at once, without animation, after asking for comment permission
        // for the current style.
        mAppBarLayout.setExpanded(false, false);
    }

    /**
     * A null bubble dismisses the guide. Otherwise the popup is shown only while the bottom bar is
     * visible and has a third button (index 2); it is anchored by the bar's top and the button's
     * center.
     */
    private void onGuideSelected(OtherViewModel4Fragment.GuideBubbleInfo guideBubbleInfo) {
        if (PatchProxy.proxy(new Object[]{guideBubbleInfo}, this, changeQuickRedirect, false, 62873).isSupported) {
            return;
        }
        if (guideBubbleInfo == null) {
            GuideHelper guideHelper = mGuideHelper;
            if (guideHelper != null) {
                guideHelper.dismiss();
            }
        } else {
            BottomAdvisoryButtonLayout bottomAdvisoryButtonLayout = mBottomAdvisoryButtonLayout;
            if (bottomAdvisoryButtonLayout != null && bottomAdvisoryButtonLayout.getVisibility() == View.VISIBLE) {
                BottomAdvisoryButton advisoryButtonView = mBottomAdvisoryButtonLayout.getButtonView(2);
                if (advisoryButtonView != null) {
                    int[] locations = new int[2];
                    mBottomAdvisoryButtonLayout.getLocationOnScreen(locations);
                    // The bar's top, raised 12dp when the big button is visible; e.g. bar top
                    // 1800px at density 3 gives 1800 - 36 = 1764.
                    int y = locations[1] + (advisoryButtonView.isBigButtonVisible()
                            ? (int) DimenUtils.dip2Px(getActivity(), -12.0f) : 0);
                    // The same array is reused, so it now holds the button position, not the bar
                    // position.
                    advisoryButtonView.getLocationOnScreen(locations);
                    // The button's horizontal center; e.g. left 540px and width 200px give x =
                    // 640.
                    int x = locations[0] + advisoryButtonView.getMeasuredWidth() / 2;
                    GuideHelper guideHelper = mGuideHelper;
                    if (guideHelper != null) {
                        guideHelper.setGuideTitle(guideBubbleInfo.title);
                        mGuideHelper.setGuideContent(guideBubbleInfo.content);
                        mGuideHelper.show(mBottomAdvisoryButtonLayout, y, x, guideBubbleInfo.type);
                    }
                }
            }
        }
    }

    /**
     * Every click this fragment receives is handed to the header's follow guide action.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 62907).isSupported) {
            return;
        }
        onHeaderClick(view);
    }

    private void onHeaderClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 62932).isSupported) {
            return;
        }
        OtherHeaderLayout otherHeaderLayout = mHeaderLayout;
        if (otherHeaderLayout != null) {
            otherHeaderLayout.onFollowGuideAction(view);
        }
    }

    /**
     * Both retry paths refresh the same way.
     */
    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62864).isSupported) {
            return;
        }
        getViewModel().refresh();
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62889).isSupported) {
            return;
        }
        getViewModel().refresh();
    }

    /**
     * Each offset change closes the header follow guide, ends the guide once the bar has moved,
     * updates toolbar alpha and refreshes the visible home page.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false,
                62866).isSupported) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fraction of the range scrolled; e.g. offset -150 with range 300 gives 0.5. With a range
        // of 0 and offset 0 this is NaN, which fails the test below.
        float scrolledRatio = (float) Math.abs(verticalOffset) / totalScrollRange;
        onHeaderClick(null);
        // Any scroll away from fully expanded, even a single pixel, finishes the guide.
        if (scrolledRatio > 0.0f && getViewModel() != null) {
            getViewModel().finishGuide();
        }
        OtherToolBarLayout otherToolBarLayout = mToolBarLayout;
        if (otherToolBarLayout != null) {
            // The toolbar gets the raw offset and range and works out its alpha from them.
            otherToolBarLayout.updateAlpha(verticalOffset, totalScrollRange);
        }
        HomeFragment<?> curFragment = mHomeFragment;
        if (curFragment != null) {
            curFragment.refreshClientShow();
        }
    }

    /**
     * Sends the enter page event only while the page is user-visible and not yet reported, and
     * then reports the detail show as well.
     */
    private void sendEnterPageEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62908).isSupported) {
            return;
        }
        // Both card data and onBecomeVisible call this, so whichever comes later while visible
        // sends the event once.
        if (isUserVisible() && !mHasSentEnterPage) {
            mHasSentEnterPage = true;
            UserCenterLogHelper.reportEventParams(LogParams.create().setPrePage(getFromPageId())
                    .setCurPage(getPageId()).setSubId("be_null")
                    .setExtraParams(mLogParams != null ? mLogParams.get("extra_params") : "be_null")
                    .setFeedType(mLogParams != null ? mLogParams.getFeedType() : "be_null")
                    .setResourceID(mLogParams != null ? mLogParams.getResourceID() : "be_null")
                    .setResourceType(mLogParams != null ? mLogParams.getResourceType() : "be_null")
                    .setRequestId(mLogParams != null ? mLogParams.getRequestId() : "be_null")
                    .setChannelId(mLogParams != null ? mLogParams.getChannelId() : "be_null")
                    .setEnterFrom(getEnterFrom()).setAuthorId(mUserId)
                    .setExtraParams(mIsFakeDesigner ? "fake" : "real").eventEnterPage(), getImpressionHelper());
            getViewModel().reportDetailShow();
        }
    }

    /**
     * Reports the stay duration with the page ids and log fields, then a separate search stay
     * event when the page was reached from search.
     */
    @Override
    public void onPageDuration(long currentDuration) {
        if (PatchProxy.proxy(new Object[]{new Long(currentDuration)}, this, changeQuickRedirect, false, 62861)
                .isSupported) {
            return;
        }
        UserCenterLogHelper.reportEventParams(LogParams.create().setPrePage(getFromPageId()).setCurPage(getPageId())
                .setStayTime(String.valueOf(currentDuration)).setSubId("be_null")
                .setFeedType(mLogParams != null ? mLogParams.getFeedType() : "be_null")
                .setResourceID(mLogParams != null ? mLogParams.getResourceID() : "be_null")
                .setResourceType(mLogParams != null ? mLogParams.getResourceType() : "be_null")
                .setRequestId(mLogParams != null ? mLogParams.getRequestId() : "be_null")
                .setChannelId(mLogParams != null ? mLogParams.getChannelId() : "be_null")
                .setExtraParams(mIsFakeDesigner ? "fake" : "real").setAuthorId(mUserId)
                .setEnterFrom(getEnterFrom()).eventStayPagePageId(), getImpressionHelper());
        sendSearchStayEvent(currentDuration);
    }

    /**
     * Returns the "enter_from" value from the log params, or "be_null" when the params are null or
     * the value is empty.
     */
    private String getEnterFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62976);
        if (result.isSupported) {
            return (String) result.result;
        }
        ILogParams iLogParams = mLogParams;
        return iLogParams != null && !TextUtils.isEmpty(iLogParams.get("enter_from"))
                ? mLogParams.get("enter_from") : "be_null";
    }

    /**
     * Becoming visible may send the enter page event, and also moves the guide to its next step.
     */
    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62962).isSupported) {
            return;
        }
        super.onBecomeVisible();
        sendEnterPageEvent();
        getViewModel().showGuideNext(getActivity());
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62905).isSupported) {
            return;
        }
        super.onPageExit();
        // Clearing the flag lets the next visible stretch send the enter event again.
        mHasSentEnterPage = false;
        getViewModel().showGuideDetail(getActivity());
    }

    /**
     * Same reset as onPageExit, so either path allows a new enter event.
     */
    @Override
    public void markInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62935).isSupported) {
            return;
        }
        super.markInvisible();
        mHasSentEnterPage = false;
        getViewModel().showGuideDetail(getActivity());
    }

    /**
     * The decision is left to the view model's filterAction.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 62922);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getViewModel().filterAction(action);
    }

    /**
     * Hands all actions to the view model and always reports them handled.
     */
    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 62887);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        getViewModel().onUserActions(actions);
        return true;
    }

    /**
     * In this screen it does not show a loader; it calls the view model's onRelatedClick with the
     * page log params.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62920).isSupported) {
            return;
        }
        getViewModel().onRelatedClick(getActivity(), mLogParams);
    }

    /**
     * Opens the follower list through the view model.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62974).isSupported) {
            return;
        }
        getViewModel().openFollowerList(getActivity());
    }

    /**
     * Opens the following list through the view model.
     */
    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62927).isSupported) {
            return;
        }
        getViewModel().openFollowingList(getActivity());
    }

    /**
     * Forwards the three guide values to reportGuideEvent; no schema is opened here.
     */
    @Override
    public void openSchema(String guideRuleId, String guideTarget, String guideResult) {
        if (PatchProxy.proxy(new Object[]{guideRuleId, guideTarget, guideResult}, this, changeQuickRedirect, false,
                62945).isSupported) {
            return;
        }
        getViewModel().reportGuideEvent(guideRuleId, guideTarget, guideResult);
    }

    /**
     * Opens the space tag list for mUserId; onActivityCreated also calls it directly for the own
     * page.
     */
    @Override
    public void onLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62952).isSupported) {
            return;
        }
        SpaceTagListActivity.startTagList(getContext(), false, mUserId, null);
    }

    /**
     * Opens MineHomeActivity for mUserId at the given tab with the given params; tabStatus is not
     * used.
     */
    @Override
    public void sendEventLog(String tabName, String tabStatus, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{tabName, tabStatus, logParams}, this, changeQuickRedirect, false, 62857)
                .isSupported) {
            return;
        }
        MineHomeActivity.start(getContext(), mUserId, tabName, false, logParams);
    }

    /**
     * Public entry that asks the view model to load the space list.
     */
    public void requestMineHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62881).isSupported) {
            return;
        }
        getViewModel().loadSpaceList();
    }

    /**
     * Public entry that asks the view model to load advisory info.
     */
    public void requestRelationUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62977).isSupported) {
            return;
        }
        getViewModel().loadAdvisoryInfo();
    }

    /**
     * Opens the given url through the view model with the caller's log params.
     */
    @Override
    public void sendLog(String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{url, logParams}, this, changeQuickRedirect, false, 62940).isSupported) {
            return;
        }
        getViewModel().openUri(getActivity(), url, logParams);
    }

    /**
     * Reports a click on the named control.
     */
    @Override
    public void openUrl(String controlsName) {
        if (PatchProxy.proxy(new Object[]{controlsName}, this, changeQuickRedirect, false, 62892).isSupported) {
            return;
        }
        getViewModel().reportClick(controlsName);
    }

    /**
     * Opens the title capsule at the given position.
     */
    @Override
    public void showTip(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 62957)
                .isSupported) {
            return;
        }
        getViewModel().openTitleCapsule(getActivity(), position);
    }

    /**
     * Skipped when the fragment has no activity.
     */
    @Override
    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62925).isSupported) {
            return;
        }
        if (getActivity() != null) {
            getViewModel().openAdvisoryBubble(getActivity());
        }
    }

    /**
     * A null context is ignored; otherwise the modify page opens with the page log params.
     */
    @Override
    public void enterPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 62915).isSupported) {
            return;
        }
        if (context != null) {
            UserCenterManager.getInstance().openModifyPage(context, mLogParams);
        }
    }

    /**
     * True only when the params exist and both "search_id" and "search_result_id" are non-empty.
     */
    private boolean isFromSearch(ILogParams logParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logParams}, this, changeQuickRedirect, false, 62878);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return logParams != null && !TextUtils.isEmpty(logParams.get("search_id"))
                && !TextUtils.isEmpty(logParams.get("search_result_id"));
    }

    /**
     * Uses a copy made from mLogParams so the search ids go with the event; read time equals stay
     * time and load time is "0".
     */
    void sendSearchStayEvent(long currentDuration) {
        if (PatchProxy.proxy(new Object[]{new Long(currentDuration)}, this, changeQuickRedirect, false, 62890)
                .isSupported) {
            return;
        }
        if (isFromSearch(mLogParams)) {
            UserCenterLogHelper.reportEventParams(LogParams.create(mLogParams).setCurPage(getPageId())
                    .setStayTime(String.valueOf(currentDuration)).setReadTime(String.valueOf(currentDuration))
                    .setLoadTime("0").eventStayPageSearch(), getImpressionHelper());
        }
    }

    /**
     * Opens the comment list through the view model.
     */
    @Override
    public void onPageDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62868).isSupported) {
            return;
        }
        getViewModel().openCommentList(getActivity());
    }

    /**
     * Login and logout both reload the page, since self-checks and follow state depend on the
     * account.
     */
    @Override
    public void onLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62979).isSupported) {
            return;
        }
        getViewModel().reload();
    }

    /**
     * Same reload as onLoggedIn.
     */
    @Override
    public void onLoggedOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62930).isSupported) {
            return;
        }
        getViewModel().reload();
    }

    /**
     * Passes the parent fragment to the view model and then ends the guide.
     */
    @Override
    public void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62862).isSupported) {
            return;
        }
        getViewModel().onFragmentChanged(getParentFragment());
        getViewModel().finishGuide();
    }

    /**
     * Runs the related action with the page log params, then ends the guide.
     */
    @Override
    public void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62882).isSupported) {
            return;
        }
        getViewModel().onRelatedClick(getActivity(), mLogParams);
        getViewModel().finishGuide();
    }

    /**
     * Starts sharing and then ends the guide, like the other toolbar actions.
     */
    @Override
    public void onShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62963).isSupported) {
            return;
        }
        getViewModel().share(getActivity());
        getViewModel().finishGuide();
    }

    /**
     * Any visible page that is not a HomeFragment clears the field, so offset changes only refresh
     * a visible home page.
     */
    @Override
    public void onPageVisible(PageVisibility page) {
        if (page instanceof HomeFragment) {
            mHomeFragment = (HomeFragment<?>) page;
        } else {
            mHomeFragment = null;
        }
    }

    /**
     * Any HomeFragment going invisible clears the field; other pages leave it as it is.
     */
    @Override
    public void onPageInvisible(PageVisibility page) {
        if (page instanceof HomeFragment) {
            mHomeFragment = null;
        }
    }

    /**
     * Layout resource the base class inflates; this and the methods below run without the
     * PatchProxy check.
     */
    @Override
    public int getLayoutId() {
        return 2131493316;
    }

    /**
     * Account changes are ignored here; login state is handled by onLoggedIn and onLoggedOut.
     */
    @Override
    public void onAccountChanged(IAccount account) {}

    /**
     * Returns true to the base class on every call.
     */
    @Override
    public boolean usesLifecycleTracker() {
        return true;
    }
}
