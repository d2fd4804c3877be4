/*
 * Runs the author task-center page: a collapsing header, a paged task list and a tabbed rewards
 * pager, all fed by one view model. onActivityCreated fixes the setup order: log params, header
 * views, LiveData observers, view model init with the page ids, then the list and pager (each
 * handed over through withDataHelper), then setup with the saved bundle. Each view model call gets
 * a join point from initJoinPoints and goes to NotNullGetViewModelAspect; a static helper makes
 * the real call. Resume, pull-to-refresh and award use refresh the view model, the empty-state
 * retry reloads it, and the back button finishes it.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.statusbar.StatusBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;
import com.ss.android.homed.pi_basemodel.page.ScrollListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.AuthorTaskAdapter;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskRewardsViewPagerAdapter;
import com.ss.android.homed.pm_usercenter.authortask.reward.AwardUsedListener;
import com.ss.android.homed.pm_usercenter.authortask.tipdialog.CommonTipDialog;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AuthorLevelFragment extends LoadingFragment<AuthorLevelViewModel4Fragment> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, FragmentProvider, TaskActionListener, AwardUsedListener, LoadLayout.RetryListener, SelectablePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point descriptions built once by initJoinPoints; each call site combines one
     * with its runtime target and arguments through Factory.makeJP. Several refresh sites share
     * one method signature but keep separate parts.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private AppBarLayout appBarLayout;
    private ImageView backgroundImage;
    private FrameLayout backLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;
    private RelativeLayout headerLayout;
    /**
     * Created on the first non-empty first hint and kept; later hints reuse this instance and only
     * show it again when it is not already showing.
     */
    public CommonTipDialog tipDialog;
    /**
     * Stays null when the fragment has no arguments, which makes getEnterFrom fall back to
     * be_null.
     */
    private ILogParams logParams;
    /**
     * Pixel height over which the header fades, 200 dp converted in initHeaderViews;
     * onOffsetChanged divides by it.
     */
    private int scrollRange;
    /**
     * Status bar height in pixels, added to the toolbar height and to the header's top padding so
     * both sit below the status bar.
     */
    private int statusBarHeight;
    /**
     * Public so the scroll listener can compare its item count with the last visible position.
     */
    public AuthorTaskAdapter taskAdapter;
    private TextView titleView;
    private Toolbar toolbar;
    private String targetId;
    /**
     * Public for the same paging check; the last visible position comes from this manager.
     */
    public LinearLayoutManager layoutManager;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    private ImageView titleIcon;
    /**
     * Given each scroll state by the task list listener when not null.
     */
    public ScrollListener scrollHandler;
    /**
     * Its current page fragment is told it became visible each time the show-refresh signal fires.
     */
    public TaskRewardsViewPagerAdapter rewardsPagerAdapter;
    /**
     * Reset to false in onActivityCreated and set to true each time the load-finished signal
     * arrives.
     */
    public boolean needRefresh;
    private RecyclerView recyclerView;
    /**
     * One instance for the fragment's life, so onDestroy removes exactly the listener that
     * initRecyclerView added.
     */
    RecyclerView.OnScrollListener scrollListener = new AuthorLevelFragment$6(this);

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51694).isSupported) {
            return;
        }
        // Each method signature is given as strings: modifiers, method name, declaring view model
        // type, parameter types, parameter names, exception types and return type.
        Factory factory = new Factory("AuthorLevelFragment.java", AuthorLevelFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "",
                "", "", "void"), 101);
        ajc$tjp_5 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "android.content.Context:java.lang.String:java.lang.String", "context:fromPageId:pageId", "", "void"),
                117);
        ajc$tjp_15 = factory.makeSJP("method-call",
                factory.makeMethodSig("81", "handleAction",
                "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "[Lcom.ss.android.homed.pi_pigeon.IAction;", "actions", "", "void"), 405);
        ajc$tjp_16 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onBannerClick",
                "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "android.content.Context:com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper$UIBanner",
                "context:uiBanner", "", "void"), 411);
        ajc$tjp_17 = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "finishActivity",
                "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "", "", "", "void"), 417);
        // Unlike the others this is an execution join point: it describes onClick itself rather
        // than a view model call, and feeds the double-click aspect.
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelFragment",
                "android.view.View", "v", "", "void"), 416);
        ajc$tjp_6 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 120);
        ajc$tjp_7 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 162);
        ajc$tjp_8 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 172);
        ajc$tjp_10 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onSaveInstanceState",
                "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "android.os.Bundle",
                "outState", "", "void"), 261);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "",
                "", "", "void"), 267);
        ajc$tjp_11 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "errRefresh", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "", "", "", "void"), 315);
        ajc$tjp_12 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "",
                "", "", "void"), 324);
        ajc$tjp_13 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment",
                "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams",
                "context:url:logParams", "", "void"), 339);
    }

    // Lets the user level observer reach the view model.
    static ViewModel access$1700(AuthorLevelFragment fragment) {
        // A result supplied by the PatchProxy redirect is used as the view model in place of
        // getViewModel().
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 51707);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return fragment.getViewModel();
    }

    // Lets the scroll listener reach the view model.
    static ViewModel access$1800(AuthorLevelFragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 51708);
        if (proxy.isSupported) {
            return (ViewModel) proxy.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51703).isSupported) {
                return;
            }
            // The base lifecycle runs first, then the view model refreshes on every resume, not
            // just the first one.
            super.onResume();
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, authorLevelViewModel4Fragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Receives the values packed into onResume's closure array, in order, and refreshes the view
     * model.
     */
    static final void refreshOnResume(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51699).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.refresh();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 51686).isSupported) {
                return;
            }
            super.onActivityCreated(bundle);
            // Starts each activity creation with needRefresh false; only the load-finished
            // observer registered below sets it again.
            this.needRefresh = false;
            // The log params read here are used later by getEnterFrom when the page reports entry
            // and stay duration.
            readLogParams();
            initHeaderViews();
            observeViewModel();
            // The activity serves as the context and the two page ids as entry information; the
            // closure array keeps the same order as initViewModel's parameters.
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getFromPageId();
            String pageId = getPageId();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, authorLevelViewModel4Fragment, new Object[]{activity, fromPageId, pageId});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, activity, fromPageId, pageId, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentStringsCall(objArr).linkClosureAndJoinPoint(4112));
            // The task list and pager are bound to the view model after init and before setup, so
            // both adapters have already been handed over when setup runs with the saved state.
            initRecyclerView();
            initViewPager();
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment2 = getViewModel();
            JoinPoint joinPoint2 = Factory.makeJP(ajc$tjp_6, this, authorLevelViewModel4Fragment2, bundle);
            NotNullGetViewModelAspect aspectOf2 = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr2 = {this, authorLevelViewModel4Fragment2, bundle, joinPoint2};
            aspectOf2.aroundGetViewModel(new AuthorLevelFragmentBundleOnlyCall(objArr2).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Called with the values packed in onActivityCreated; hands the context and both page ids to
     * the view model's init.
     */
    static final void initViewModel(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Context context, String entranceFrom, String prePage, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, context, entranceFrom, prePage, joinPoint}, null, changeQuickRedirect, true, 51710).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.init(context, entranceFrom, prePage);
    }

    /**
     * Passes the saved-state bundle, which is null on a first creation, to the view model's setup.
     */
    static final void startViewModel(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, bundle, joinPoint}, null, changeQuickRedirect, true, 51679).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.setup(bundle);
    }

    private void readLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51676).isSupported) {
            return;
        }
        // Without arguments logParams keeps its previous value, null on a fresh fragment.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.logParams = LogParams.readFromBundle(arguments);
        }
    }

    private void initHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51695).isSupported) {
            return;
        }
        // For example, at a density of 3 the 200 dp range becomes 600 pixels, the scrollRange used
        // in onOffsetChanged's worked example.
        this.scrollRange = (int) DimenUtils.dip2Px(getActivity(), 200.0f);
        this.statusBarHeight = StatusBarHelper.getStatusBarHeight(getActivity());
        Toolbar toolbar = (Toolbar) findView(2131299017);
        this.toolbar = toolbar;
        // The toolbar grows by the status bar height: at density 3 with a 72 pixel status bar, 44
        // dp becomes 132 plus 72, or 204 pixels.
        toolbar.getLayoutParams().height = ((int) DimenUtils.dip2Px(getActivity(), 44.0f)) + this.statusBarHeight;
        this.collapsingToolbar = (CollapsingToolbarLayout) findView(2131297332);
        this.headerLayout = (RelativeLayout) findView(2131297639);
        // Only the top padding changes; the other three sides keep their layout values.
        this.headerLayout.setPadding(this.headerLayout.getPaddingLeft(), this.headerLayout.getPaddingTop() + this.statusBarHeight, this.headerLayout.getPaddingRight(), this.headerLayout.getPaddingBottom());
        AppBarLayout appBarLayout = (AppBarLayout) findView(2131296365);
        this.appBarLayout = appBarLayout;
        // Registers onOffsetChanged, which reads the background image, header view, title and
        // title icon assigned in the rest of this method.
        appBarLayout.addOnOffsetChangedListener(this);
        this.titleView = (TextView) findView(2131298942);
        // The back button, title icon and background image are searched only inside headerLayout,
        // unlike the other views, which are found through findView.
        this.backLayout = (FrameLayout) this.headerLayout.findViewById(2131297293);
        this.headerView = findView(2131299341);
        this.titleIcon = (ImageView) this.headerLayout.findViewById(2131296895);
        this.backgroundImage = (ImageView) this.headerLayout.findViewById(2131296896);
        // Back clicks arrive at onClick, and the page finishes only when the clicked view is this
        // layout.
        this.backLayout.setOnClickListener(this);
    }

    private void initRecyclerView() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51711).isSupported) {
            return;
        }
        // A pull on the load layout calls onRefresh, which refreshes the view model.
        getLoadLayout().setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) findView(2131298003);
        // Kept in a field because the scroll listener asks it for the last visible position.
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter receives this fragment as its listener, so its callbacks come back to
        // methods of this class.
        this.taskAdapter = new AuthorTaskAdapter(getActivity(), this);
        AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
        AuthorTaskAdapter authorTaskAdapter = this.taskAdapter;
        // The adapter is handed to the view model as its data binder before it is attached to the
        // RecyclerView.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, authorLevelViewModel4Fragment, authorTaskAdapter);
        NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
        Object[] objArr = {this, authorLevelViewModel4Fragment, authorTaskAdapter, joinPoint};
        aspectOf.aroundGetViewModel(new AuthorLevelFragmentModelCall(objArr).linkClosureAndJoinPoint(4112));
        this.recyclerView.setAdapter(this.taskAdapter);
        // Paging and scroll forwarding start only after the adapter is attached.
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Gets the task adapter packed in initRecyclerView and registers it with the view model
     * through withDataHelper.
     */
    static final void bindTaskAdapter(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, dataBinder, joinPoint}, null, changeQuickRedirect, true, 51682).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.withDataHelper(dataBinder);
    }

    private void initViewPager() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51673).isSupported) {
            return;
        }
        this.tabLayout = (SlidingTabLayout) findView(2131298257);
        this.viewPager = (ViewPager) findView(2131299424);
        // Keeps up to two pages on each side of the current one alive, instead of the ViewPager
        // default of one.
        this.viewPager.setOffscreenPageLimit(2);
        // Pages are managed by this fragment's child fragment manager, and the fragment itself is
        // passed to the adapter.
        this.rewardsPagerAdapter = new TaskRewardsViewPagerAdapter(getChildFragmentManager(), this);
        AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
        TaskRewardsViewPagerAdapter taskRewardsViewPagerAdapter = this.rewardsPagerAdapter;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, authorLevelViewModel4Fragment, taskRewardsViewPagerAdapter);
        NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
        Object[] objArr = {this, authorLevelViewModel4Fragment, taskRewardsViewPagerAdapter, joinPoint};
        // Like the task adapter, the pager adapter is registered with the view model before it is
        // attached.
        aspectOf.aroundGetViewModel(new AuthorLevelFragmentModelBundleCall(objArr).linkClosureAndJoinPoint(4112));
        this.viewPager.setAdapter(this.rewardsPagerAdapter);
        // The tab layout is linked after setAdapter, since it builds its tabs from the pager's
        // adapter.
        this.tabLayout.setViewPager(this.viewPager);
    }

    /**
     * Gets the rewards pager adapter packed in initViewPager and registers it through
     * withDataHelper.
     */
    static final void bindRewardsAdapter(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, DataCallback dataBinder, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, dataBinder, joinPoint}, null, changeQuickRedirect, true, 51670).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.withDataHelper(dataBinder);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51693).isSupported) {
            return;
        }
        // All five observers use this fragment as lifecycle owner, so they are called only while
        // it is started or resumed and are dropped when it is destroyed.
        getViewModel().getShowRefresh().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The Boolean value itself is not read; any emission refreshes the tabs, the task list
            // and the visible rewards page.
            public void refreshViews(Boolean value) {
                Fragment item;
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 51643).isSupported) {
                    return;
                }
                AuthorLevelFragment.this.tabLayout.notifyDataSetChanged();
                AuthorLevelFragment.this.taskAdapter.notifyDataSetChanged();
                // The current pager page gets onBecomeVisible only when pager and adapter both
                // exist, the item is not null, and the item implements SelectablePage.
                if (!(AuthorLevelFragment.this.viewPager == null || AuthorLevelFragment.this.rewardsPagerAdapter == null || (item = AuthorLevelFragment.this.rewardsPagerAdapter.getItem(AuthorLevelFragment.this.viewPager.getCurrentItem())) == null || !(item instanceof SelectablePage))) {
                    ((SelectablePage) item).onBecomeVisible();
                }
            }

            @Override
            public void onChanged(Boolean value) {
                refreshViews(value);
            }
        });
        getViewModel().getLoadFinished().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onLoadFinished(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 51644).isSupported) {
                    return;
                }
                // Only records that a load has completed; nothing on screen changes here.
                AuthorLevelFragment.this.needRefresh = true;
            }

            @Override
            public void onChanged(Void aVoid) {
                onLoadFinished(aVoid);
            }
        });
        // User level changes go to a separate observer class that asks the view model to show the
        // level-up dialog.
        getViewModel().getUserLevel().observe(this, new AuthorLevelFragment$3(this));
        getViewModel().getFirstHint().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void showTipDialog(String hint) {
                if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 51649).isSupported) {
                    return;
                }
                // Null or empty hints are ignored, so they neither create nor close a dialog.
                if (!TextUtils.isEmpty(hint)) {
                    if (AuthorLevelFragment.this.tipDialog == null) {
                        AuthorLevelFragment authorLevelFragment = AuthorLevelFragment.this;
                        // The dialog is built with the hint that first shows it, and the same
                        // instance is reused afterwards.
                        authorLevelFragment.tipDialog = new CommonTipDialog(authorLevelFragment.getActivity(), hint);
                    }
                    // Skips show when the dialog is already on screen, whether the same hint or a
                    // new one arrives.
                    if (!AuthorLevelFragment.this.tipDialog.isShowing()) {
                        AuthorLevelFragment.this.tipDialog.show();
                    }
                }
            }

            @Override
            public void onChanged(String hint) {
                showTipDialog(hint);
            }
        });
        getViewModel().getSecondHint().observe(this, new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void showToast(String hint) {
                if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 51650).isSupported) {
                    return;
                }
                // Only non-empty hints become a toast.
                if (!TextUtils.isEmpty(hint)) {
                    ToastUtils.showToast(AuthorLevelFragment.this.getActivity(), hint);
                }
            }

            @Override
            public void onChanged(String hint) {
                showToast(hint);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51684).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes the same listener instance added in initRecyclerView, so it receives no scroll
        // states after destruction.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
    }

    // Fades the collapsed header in and the background out as the app bar scrolls.
    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 51687).isSupported) {
            return;
        }
        layout.getTotalScrollRange();
        float progress = 0.0f;
        int range = this.scrollRange;
        // progress stays 0 when scrollRange is 0, which avoids dividing by zero. progress is not
        // capped at 1. For example, with scrollRange 600 and offset -300, progress is 0.5 and
        // background alpha is 127.
        if (range > 0) {
            progress = ((float) Math.abs(verticalOffset)) / ((float) range);
        }
        if (this.backgroundImage.getBackground() != null) {
            // max(0, ...) keeps the alpha from going negative once the offset passes scrollRange.
            // Title views take progress directly.
            this.backgroundImage.getBackground().setAlpha(Math.max(0, (int) ((1.0f - progress) * 255)));
        }
        // The header, title and icon move opposite to the background: transparent at offset 0 and
        // opaque once the offset reaches scrollRange.
        this.headerView.setAlpha(progress);
        this.titleView.setAlpha(progress);
        this.titleIcon.setAlpha(progress);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 51700).isSupported) {
                return;
            }
            // The base state is saved first, then the view model writes its own state into the
            // same bundle, which comes back to setup through onActivityCreated after recreation.
            super.onSaveInstanceState(bundle);
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, authorLevelViewModel4Fragment, bundle);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, bundle, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentBundleCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Gets the outgoing bundle packed in onSaveInstanceState and lets the view model save into it.
     */
    static final void saveViewModelState(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, bundle, joinPoint}, null, changeQuickRedirect, true, 51691).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.saveState(bundle);
    }

    @Override
    public void onAwardUsed() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51690).isSupported) {
                return;
            }
            // When getViewModel returns null, no join point is built and no refresh happens.
            if (getViewModel() != null) {
                AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, authorLevelViewModel4Fragment);
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] objArr = {this, authorLevelViewModel4Fragment, joinPoint};
                aspectOf.aroundGetViewModel(new AuthorLevelFragmentViewModelCall(objArr).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Refreshes after a reward is used, with the values packed in onAwardUsed.
     */
    static final void refreshOnAwardUsed(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51674).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.refresh();
    }

    /**
     * Reloads the view model for the empty-state retry; onEmptyRetry packs the same three values.
     */
    static final void errRefreshOnRetry(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51689).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.reload();
    }

    /**
     * Unlike pull-to-refresh, this path goes through errRefreshOnRetry, which calls reload.
     */
    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51704).isSupported) {
                return;
            }
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, authorLevelViewModel4Fragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentDCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Refreshes for a pull on the load layout, with the values packed in onRefresh.
     */
    static final void refreshOnPull(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51669).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.refresh();
    }

    @Override
    public void onRefresh() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51680).isSupported) {
                return;
            }
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, authorLevelViewModel4Fragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentCCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Visibility and page enter and exit callbacks only defer to the base fragment once the patch
     * check lets them through.
     */
    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51685).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51696).isSupported) {
            return;
        }
        super.onPageExit();
    }

    /**
     * Opens the clicked link with the context, URL and log params packed in onUrlClick.
     */
    static final void dispatchUrlClick(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Context context, String url, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, context, url, iLogParams, joinPoint}, null, changeQuickRedirect, true, 51706).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.openLink(context, url, iLogParams);
    }

    /**
     * Reported events take the same path as link clicks, with the event string passed as the URL.
     */
    @Override
    public void reportEvent(String event, ILogParams logParams) {
        onUrlClick(event, logParams);
    }

    @Override
    public void onUrlClick(String url, ILogParams iLogParams) {
        try {
            if (PatchProxy.proxy(new Object[]{url, iLogParams}, this, changeQuickRedirect, false, 51701).isSupported) {
                return;
            }
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            // getContext is read at click time and can be null once the fragment is detached; it
            // is passed on as given.
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, authorLevelViewModel4Fragment, new Object[]{context, url, iLogParams});
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, context, url, iLogParams, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentLogCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51681).isSupported) {
            return;
        }
        super.onPageEnter();
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51677).isSupported) {
            return;
        }
        super.onFirstShow();
        // Reports entry once, on the first show, with be_null as the third value and enter_from
        // taken from the log params.
        UserCenterLogHelper.reportEnterPageFrom(getFromPageId(), getPageId(), "be_null", getEnterFrom(), getImpressionHelper());
    }

    private String getEnterFrom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51705);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ILogParams iLogParams = this.logParams;
        // Falls back to be_null when no log params were read from the arguments.
        return iLogParams != null ? iLogParams.get("enter_from") : "be_null";
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 51678).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The stay time is sent as a decimal string, together with targetId and the same page ids
        // and enter_from as the entry report.
        UserCenterLogHelper.reportStayPage(getFromPageId(), getPageId(), this.targetId, String.valueOf(duration), getEnterFrom(), getImpressionHelper());
    }

    @Override
    public String getName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51683);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The page name is the fixed page id.
        return getPageId();
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 51675);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Returns false only for an action whose getUserId is action_use_award_card; any other
        // action, including one whose id is null, returns true. The action itself must not be
        // null.
        return !"action_use_award_card".equals(action.getUserId());
    }

    static final void dispatchActions(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, AppInfoProvider[] actions, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, actions, joinPoint}, null, changeQuickRedirect, true, 51672).isSupported) {
            return;
        }
        // Hands the whole action array to the view model, with the values packed in onEvents.
        authorLevelViewModel4Fragment.handleEvents(actions);
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 51702);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            // The casts to Object make the whole action array one join point argument instead of
            // spreading its elements.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, (Object) this, (Object) authorLevelViewModel4Fragment, (Object) actions);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, actions, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentArrayCall(objArr).linkClosureAndJoinPoint(4112));
            // Reports the actions as handled whatever the view model does with them.
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void dispatchBannerClick(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Context context, AuthorLevelDataHelper.BannerItem uiBanner, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, context, uiBanner, joinPoint}, null, changeQuickRedirect, true, 51671).isSupported) {
            return;
        }
        // Forwards the banner and the click-time context to the view model.
        authorLevelViewModel4Fragment.onBannerClick(context, uiBanner);
    }

    @Override
    public void onBannerClick(AuthorLevelDataHelper.BannerItem uiBanner) {
        try {
            if (PatchProxy.proxy(new Object[]{uiBanner}, this, changeQuickRedirect, false, 51688).isSupported) {
                return;
            }
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = getViewModel();
            // As in onUrlClick, the context is read at click time and may be null after detaching.
            Context context = getContext();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, authorLevelViewModel4Fragment, context, uiBanner);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {this, authorLevelViewModel4Fragment, context, uiBanner, joinPoint};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentDataHelperCall(objArr).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void finishOnBackClick(AuthorLevelFragment authorLevelFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, view, joinPoint}, null, changeQuickRedirect, true, 51697).isSupported) {
            return;
        }
        // Any view other than the back layout is ignored, so other clicks routed here do nothing.
        if (view == authorLevelFragment.backLayout) {
            AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment2 = authorLevelFragment.getViewModel();
            JoinPoint joinPoint2 = Factory.makeJP(ajc$tjp_17, authorLevelFragment, authorLevelViewModel4Fragment2);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] objArr = {authorLevelFragment, authorLevelViewModel4Fragment2, joinPoint2};
            aspectOf.aroundGetViewModel(new AuthorLevelFragmentECall(objArr).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51698).isSupported) {
                return;
            }
            // The fragment appears as both this and target because the join point describes
            // onClick's own execution.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objArr = {this, view, joinPoint};
            // The click goes to the double-click intercept aspect's around advice; the closure
            // carries the fragment, the view and the join point, the values finishOnBackClick
            // takes.
            aspectOf.aroundViewClick(new AuthorLevelFragmentViewCall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void finishPage(AuthorLevelFragment authorLevelFragment, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment, authorLevelViewModel4Fragment, joinPoint}, null, changeQuickRedirect, true, 51692).isSupported) {
            return;
        }
        // Ends the page through the view model; reached only from the back button path.
        authorLevelViewModel4Fragment.finish();
    }

    @Override
    public String getPageId() {
        // Also returned by getName and sent as the page id in the entry and stay reports.
        return "page_task_center";
    }

    @Override
    public int getLayoutId() {
        return 2131493240;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Fixed answers to the host: no group name, no touch blocking, the empty state is shown, and
     * no event bus registration.
     */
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
    public void onErrorRetry() {
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not, letting the catch blocks above end
     * in a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
