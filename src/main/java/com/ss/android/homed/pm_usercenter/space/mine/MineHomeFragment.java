/*
 * Shows a user's home page as a loading fragment: a header with back and share buttons sits above
 * a sliding tab strip bound to a view pager, with one page per entry of the SpaceList that
 * MineHomeViewModel4Fragment publishes. onActivityCreated reads the arguments, builds the header
 * and tabs, subscribes to the view model's live data and then starts loading. The observer then
 * rebuilds the pager adapter and selects the tab named by default_tab_name. Calls into the view
 * model and header clicks are wrapped in AspectJ join points and closures handed to around advice.
 * Methods with a PatchProxy check return early when a hotfix patch takes the call.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.DefaultPositionViewPager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserBannerInfo;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.LoadLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment itself is registered as the click listener of both header buttons and as the load
 * layout's refresh listener.
 */
public class MineHomeFragment extends LoadingFragment<MineHomeViewModel4Fragment> implements View.OnClickListener, LoadLayout.RetryListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These static join point parts are built once in initPointcuts. Four describe calls to view
     * model methods and one describes the execution of onClick. Factory.makeJP pairs each with the
     * runtime arguments of one call.
     */
    private static JoinPoint.StaticPart startPointcut;
    private static JoinPoint.StaticPart refreshPointcut;
    private static JoinPoint.StaticPart errorRefreshPointcut;
    private static JoinPoint.StaticPart shareClickPointcut;
    private static JoinPoint.StaticPart onClickPointcut;
    /**
     * Read from the user_id argument. It is compared with the logged-in id to decide on the share
     * button, and passed on as the target id and to the pager adapter.
     */
    public String userId;
    /**
     * Title of the tab to preselect, matched against each entry's title whenever a list arrives.
     */
    public String defaultTabName;
    public SlidingTabLayout tabLayout;
    public DefaultPositionViewPager viewPager;
    public ArticleListPagerAdapter pagerAdapter;
    /**
     * Last non-empty list received. The pager listener uses it to bounds-check and label the
     * selected page.
     */
    public SpaceList spaceList;
    private RelativeLayout headerLayout;
    private ImageView backView;
    private ImageView shareView;
    public ILogParams logParams;
    private String enterFrom;
    /**
     * Index handed to the pager with each new adapter. It is only overwritten on a title match, so
     * otherwise it keeps its earlier value, which starts at 0.
     */
    public int selectedTabIndex;
    /**
     * Taken from the is_from_publish argument and forwarded to start, where it can delay the first
     * load.
     */
    private boolean fromPublish;

    @Override
    public int getLayoutId() {
        return 2131493309;
    }

    @Override
    public String getImageUrl() {
        // This string also serves as the page id: it is passed to start and to the tab switch
        // click log.
        return "page_my_home_list";
    }

    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        return 2131493842;
    }

    static {
        // Runs once when the class loads, so the static parts exist before any instance builds a
        // join point from them.
        initPointcuts();
    }

    private static void initPointcuts() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64180).isSupported) {
            return;
        }
        // Each static part pairs a kind, either method call or method execution, with a signature
        // naming the declaring type, parameter types and parameter names.
        Factory factory = new Factory("MineHomeFragment.java", MineHomeFragment.class);
        startPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.space.mine.MineHomeViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:boolean", "context:fromPageId:pageId:targerId:isFromPublish", "", "void"), 91);
        refreshPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "refresh", "com.ss.android.homed.pm_usercenter.space.mine.MineHomeViewModel4Fragment", "android.content.Context", "context", "", "void"), 225);
        errorRefreshPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "errorRefresh", "com.ss.android.homed.pm_usercenter.space.mine.MineHomeViewModel4Fragment", "android.content.Context", "context", "", "void"), 243);
        shareClickPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "onShareMineHomeClick", "com.ss.android.homed.pm_usercenter.space.mine.MineHomeViewModel4Fragment", "android.content.Context", "context", "", "void"), 255);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.space.mine.MineHomeFragment", "android.view.View", "v", "", "void"), 252);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 64181).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageEnter() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The around-advice call may throw any Throwable. The catch rethrows it unchanged through
        // sneakyThrow instead of wrapping it.
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 64197).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // Order matters here. Arguments must be read first because isCurrentUser inside
            // onCoverClick reads userId. onCoverClick must then run, because it creates tabLayout
            // and viewPager, which the observer dereferences as soon as a list arrives.
            onRefresh2();
            onCoverClick();
            observeSpaceList();
            MineHomeViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getDescription();
            String pageId = getImageUrl();
            String targetId = userId;
            boolean isFromPublish = this.fromPublish;
            // The join point records the fragment as this, the view model as target and the five
            // call arguments, with the boolean boxed.
            JoinPoint joinPoint = Factory.makeJP(startPointcut, this, viewModel, new Object[]{activity, fromPageId, pageId, targetId, Conversions.booleanObject(isFromPublish)});
            NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
            // The index order is what MineHomeFragmentStartClosure unpacks: fragment, view model,
            // context, the three strings, the boxed flag, then the join point.
            Object[] state = {this, viewModel, activity, fromPageId, pageId, targetId, Conversions.booleanObject(isFromPublish), joinPoint};
            // If the advice proceeds, the closure calls interceptStart, which makes the start call
            // on the view model.
            notNullGetViewModelAspect.aroundGetViewModel(new MineHomeFragmentStartClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the advised start call, invoked by MineHomeFragmentStartClosure with its
     * unpacked state.
     */
    static final void interceptStart(MineHomeFragment mineHomeFragment, MineHomeViewModel4Fragment mineHomeViewModel4Fragment, Context context, String fromPage, String page, String id, boolean isFromPublish, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{mineHomeFragment, mineHomeViewModel4Fragment, context, fromPage, page, id, new Byte(isFromPublish ? (byte) 1 : (byte) 0), joinPoint}, null, patchRedirect, true, 64192).isSupported) {
            return;
        }
        mineHomeViewModel4Fragment.start(context, fromPage, page, id, isFromPublish);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64198).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64193).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64196).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64186).isSupported) {
            return;
        }
        // Without arguments, every field set here keeps its default: null for the strings and log
        // params, false for the flag.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
            defaultTabName = arguments.getString("default_tab_name");
            logParams = LogParams.readFromBundle(arguments);
            ILogParams iLogParams = logParams;
            // enter_from is read only when log params could be built from the bundle.
            if (iLogParams != null) {
                this.enterFrom = iLogParams.get("enter_from");
            }
            // A missing key yields false.
            fromPublish = arguments.getBoolean("is_from_publish");
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64190).isSupported) {
            return;
        }
        getLoadLayout().addTopPadding((int) DimenUtils.dip2Px(getActivity(), 44.0f));
        getLoadLayout().setOnRefreshListener(this);
        getLoadLayout().setErrorImageResource(R.drawable.app_ic_error);
        getLoadLayout().setErrorText("家竟然是空荡荡的～");
        int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        this.headerLayout = (RelativeLayout) findView(R.id.head_layout);
        // push the header below the status bar
        this.headerLayout.setPadding(this.headerLayout.getPaddingLeft(), this.headerLayout.getPaddingTop() + statusBarHeight, this.headerLayout.getPaddingRight(), this.headerLayout.getPaddingBottom());
        this.backView = (ImageView) this.headerLayout.findViewById(R.id.close_button);
        this.shareView = (ImageView) this.headerLayout.findViewById(R.id.share_button);
        // The share button is shown only on the logged-in user's own page.
        if (isCurrentUser()) {
            this.shareView.setVisibility(View.VISIBLE);
        } else {
            this.shareView.setVisibility(View.GONE);
        }
        // Both buttons share this fragment as their listener; handleClick tells them apart by view
        // identity.
        this.backView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        // This must run before any list is delivered, since updateSpaceList uses tabLayout and
        // viewPager without null checks.
        initTabs();
    }

    private boolean isCurrentUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64199);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String userId = this.userId;
        // The null check matters because TextUtils.equals treats two nulls as equal. Without it, a
        // missing user_id would count as the current user whenever the manager's id string is also
        // null.
        return userId != null && TextUtils.equals(userId, UserCenterManager.getInstance().getUserIdString());
    }

    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64187).isSupported) {
            return;
        }
        this.tabLayout = (SlidingTabLayout) findView(R.id.tab_layout);
        // Tab selections trigger nothing here; switch logging is done by the pager listener below.
        this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        this.viewPager = (DefaultPositionViewPager) findView(R.id.container);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 64172).isSupported) {
                    return;
                }
                // Logging is skipped for a missing list, an out-of-range position or a null entry.
                // With three spaces, positions 0 to 2 are logged and 3 is not.
                if (MineHomeFragment.this.spaceList != null && position >= 0 && position < MineHomeFragment.this.spaceList.size() && MineHomeFragment.this.spaceList.get(position) != null) {
                    // Reports a tab switch carrying the selected space's summary, together with
                    // this page's description and page id.
                    UserCenterLogHelper.reportClickFull(MineHomeFragment.this.getDescription(), MineHomeFragment.this.getImageUrl(), "be_null", "be_null", "btn_switch_tab", MineHomeFragment.this.spaceList.get(position).getSummary(), "be_null", "be_null", MineHomeFragment.this.getImpressionHelper());
                }
            }
        });
    }

    private void observeSpaceList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64179).isSupported) {
            return;
        }
        // Observed with the fragment as lifecycle owner, so values arrive only while it is active
        // and the observer is removed when it is destroyed.
        getViewModel().getSpaceListLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Object value) {
                updateSpaceList((SpaceList) value);
            }

            public void updateSpaceList(SpaceList data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 64173).isSupported) {
                    return;
                }
                // Null or empty lists are ignored, leaving the current tabs and pages in place.
                if (data != null && data.size() > 0) {
                    MineHomeFragment.this.spaceList = data;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) MineHomeFragment.this.tabLayout.getLayoutParams();
                    if (layoutParams != null) {
                        // A single tab is left-aligned; several tabs are centred horizontally.
                        if (data.size() == 1) {
                            layoutParams.gravity = Gravity.LEFT;
                        } else {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        }
                        MineHomeFragment.this.tabLayout.setLayoutParams(layoutParams);
                    }
                    MineHomeFragment mineHomeFragment = MineHomeFragment.this;
                    // A new adapter is built for every list, on the child fragment manager so its
                    // pages belong to this fragment.
                    mineHomeFragment.pagerAdapter = new ArticleListPagerAdapter(mineHomeFragment.getChildFragmentManager(), MineHomeFragment.this.userId, data, MineHomeFragment.this.logParams);
                    int i = 0;
                    // Finds the first entry whose title equals defaultTabName: for titles A, B, C
                    // and default B, the index becomes 1. Since TextUtils.equals treats two nulls
                    // as equal, a null default matches the first entry with a null title.
                    while (true) {
                        if (i < data.size()) {
                            UserBannerInfo userBannerInfo = data.get(i);
                            if (userBannerInfo != null && TextUtils.equals(MineHomeFragment.this.defaultTabName, userBannerInfo.getTitle())) {
                                MineHomeFragment.this.selectedTabIndex = i;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    MineHomeFragment.this.viewPager.setAdapter(MineHomeFragment.this.selectedTabIndex, MineHomeFragment.this.pagerAdapter);
                    // The tab strip is bound only after the adapter is set, so the tabs are built
                    // from the adapter's pages.
                    MineHomeFragment.this.tabLayout.setViewPager(MineHomeFragment.this.viewPager);
                }
            }
        });
    }

    /**
     * Static body of the advised errorRefresh call; it forwards the context to the view model.
     */
    static final void interceptErrorRefresh(MineHomeFragment mineHomeFragment, MineHomeViewModel4Fragment mineHomeViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{mineHomeFragment, mineHomeViewModel4Fragment, context, joinPoint}, null, patchRedirect, true, 64182).isSupported) {
            return;
        }
        mineHomeViewModel4Fragment.errorRefresh(context);
    }

    @Override
    public void onEmptyRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64194).isSupported) {
                return;
            }
            // An empty-state retry builds a join point for the refresh call. It passes the
            // fragment, view model, activity and join point in a closure to the same not-null view
            // model advice.
            MineHomeViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(refreshPointcut, this, viewModel, activity);
            NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, activity, joinPoint};
            notNullGetViewModelAspect.aroundGetViewModel(new MineHomeStartClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64188).isSupported) {
            return;
        }
        super.onFirstShow();
    }

    @Override
    public void onPageDuration(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, patchRedirect, false, 64189).isSupported) {
            return;
        }
        super.onPageDuration(time);
    }

    /**
     * Static body of the advised refresh call; it reloads the list through the view model.
     */
    static final void interceptRefresh(MineHomeFragment mineHomeFragment, MineHomeViewModel4Fragment mineHomeViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{mineHomeFragment, mineHomeViewModel4Fragment, context, joinPoint}, null, patchRedirect, true, 64191).isSupported) {
            return;
        }
        mineHomeViewModel4Fragment.refresh(context);
    }

    @Override
    public void onErrorRetry() {
        try {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64195).isSupported) {
                return;
            }
            // An error-state retry follows the same pattern, using the errorRefresh join point and
            // its own closure.
            MineHomeViewModel4Fragment viewModel = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint joinPoint = Factory.makeJP(errorRefreshPointcut, this, viewModel, activity);
            NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, viewModel, activity, joinPoint};
            notNullGetViewModelAspect.aroundGetViewModel(new MineHomeInitDataClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(MineHomeFragment mineHomeFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{mineHomeFragment, view, joinPoint}, null, patchRedirect, true, 64184).isSupported) {
            return;
        }
        // The back button finishes the host activity. The share button goes through the advised
        // onShareMineHomeClick call. Any other view is ignored.
        if (mineHomeFragment.backView == view) {
            mineHomeFragment.getActivity().finish();
        } else if (mineHomeFragment.shareView == view) {
            MineHomeViewModel4Fragment mineHomeViewModel4Fragment = mineHomeFragment.getViewModel();
            FragmentActivity activity = mineHomeFragment.getActivity();
            // Join point for the share call, with the fragment as this and the view model as
            // target.
            JoinPoint shareJoinPoint = Factory.makeJP(shareClickPointcut, mineHomeFragment, mineHomeViewModel4Fragment, activity);
            NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {mineHomeFragment, mineHomeViewModel4Fragment, activity, shareJoinPoint};
            notNullGetViewModelAspect.aroundGetViewModel(new MineHomeBindDataClosure(state).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 64183).isSupported) {
                return;
            }
            // The execution join point has the fragment as both this and target and the clicked
            // view as its argument. The closure carries fragment, view and join point to the
            // double-click aspect's around advice.
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspectOf.aroundViewClick(new MineHomeClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of the advised share call; it forwards the context to the view model.
     */
    static final void interceptShareClick(MineHomeFragment mineHomeFragment, MineHomeViewModel4Fragment mineHomeViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{mineHomeFragment, mineHomeViewModel4Fragment, context, joinPoint}, null, patchRedirect, true, 64185).isSupported) {
            return;
        }
        mineHomeViewModel4Fragment.onShareMineHomeClick(context);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts the throw.
        // Callers write throw sneakyThrow(...) so each catch block still visibly ends there.
        throw (T) thrown;
    }
}
