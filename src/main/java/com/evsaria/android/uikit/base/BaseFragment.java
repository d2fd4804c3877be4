/*
 * Supplies an abstract fragment base that inflates a subclass's layout, optionally wraps it with a
 * toolbar or header, resolves a view model from the subclass's type argument and turns that view
 * model's LiveData events into toasts, activity results and activity callbacks. Visibility comes
 * from three sources: the Android lifecycle callbacks, onHiddenChanged, and the view-pager page
 * callbacks. The volatile flags and pagerHelper combine these to decide when onFirstShow,
 * onResumeVisible and onPageDuration fire. On first start the fragment registers with
 * AppLifecycleDispatcher; onDestroy unregisters it and clears initialized so a reused instance
 * registers again. When getImageUrl returns text, the fragment publishes itself to a BaseActivity
 * host as its page-id and key provider while it is the current page.
 */
package com.evsaria.android.uikit.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.homed.al.AppLifecycleListener;
import com.ss.android.homed.al.AppLifecycleDispatcher;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.lifecycle.LifecycleDispatcher;
import com.ss.android.homed.pi_basemodel.logevent.DescriptionProvider;
import com.ss.android.homed.pi_basemodel.logevent.IdProvider;
import com.ss.android.homed.pi_basemodel.logevent.ImageUrlProvider;
import com.ss.android.homed.pi_basemodel.logevent.NameProvider;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.uikit.view.viewpager.PageVisibility;
import com.evsaria.android.uikit.view.viewpager.ViewPagerHelper;
import com.evsaria.android.utils.log.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * VM must be the first type argument of the concrete subclass's direct superclass for
 * createViewModel to find it; otherwise viewModel stays null.
 */
public abstract class BaseFragment<VM extends ViewModel>
extends AbsFragment
implements AppLifecycleListener, IdProvider, NameProvider, DescriptionProvider, ImageUrlProvider,
        ViewPagerHelper.PageListener, PageVisibility {

    private static final String TAG = "BaseFragment";

    /**
     * Static hook passed to every PatchProxy.proxy call made by this class's own methods; each
     * anonymous observer below declares and passes its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root returned from onCreateView after wrapContent, so with a toolbar or header it is the
     * wrapper rather than the inflated layout; it is null before the view exists and after
     * onDestroy.
     */
    protected ViewGroup rootView;

    /*如果initialized == false，说明这个Fragment没有调用过其生命周期, 仅仅调用了一下其SetUserVisibleHint方法*/
    private volatile boolean initialized;//Fragment是否加载过
    private volatile boolean loaded;// Fragment是否调用过onFirstShow
    private volatile boolean hidden;//是否被hid
    /**
     * Set true in onPause and false in onResume; onHiddenChanged reads it so that showing a paused
     * fragment does not report a resume.
     */
    private volatile boolean paused;
    private volatile boolean userVisible = true;//user是否visible
    /**
     * Replaced in the constructor by a reflectively built instance; onHiddenChanged feeds the
     * hidden state into it.
     */
    private HMLifecycleRegistry lifecycleRegistry = new HMLifecycleRegistry(this);

    private ToolBar toolBar;
    private JSONObject extras;
    /**
     * Start of the current timed visible period in wall-clock milliseconds, or -1 when no period
     * is open; set by onResume and onPageEnter, consumed by consumePageDuration.
     */
    private long resumeTimeMillis = -1L;
    /**
     * Final and created with the fragment, so the lifecycle forwarding calls never see null; it
     * answers whether the fragment sits in a view pager and whether its page is selected or
     * visible.
     */
    private final ViewPagerHelper pagerHelper = new ViewPagerHelper(this);
    /**
     * Set once per onCreate by initViewModel; it stays null when createViewModel finds no type
     * argument, which also skips all observers.
     */
    VM viewModel;
    /**
     * Created only when usesLifecycleTracker returns true at construction; every use is
     * null-guarded, so with the default false all tracker calls and addObserver/removeObserver do
     * nothing.
     */
    private LifecycleDispatcher lifecycleTracker;
    /**
     * Only the boolean constructor sets this; the no-argument constructor leaves it false, so
     * wrapContent adds no toolbar.
     */
    private boolean toolBarEnabled;

    public BaseFragment() {
        Log.d(TAG, "BaseFragment: ");
        // Builds an HMLifecycleRegistry by reflection and writes it into Fragment's private
        // mLifecycleRegistry field, so the lifecycle seen by observers of this fragment is the one
        // onHiddenChanged updates.
        try {
            Class<?> registryClazz = Class.forName("com.evsaria.android.uikit.base.HMLifecycleRegistry");
            Constructor constructor = registryClazz.getConstructor(LifecycleOwner.class);
            lifecycleRegistry = (HMLifecycleRegistry) constructor.newInstance(this);
            Class<?> fragmentClazz = Class.forName("androidx.fragment.app.Fragment");
            Field field = fragmentClazz.getDeclaredField("mLifecycleRegistry");
            field.setAccessible(true);
            field.set(this, lifecycleRegistry);
        } catch (Exception e) {
            // Any failure is only logged. lifecycleRegistry then keeps the field initializer's
            // instance, or the reflected one if the failure came while locating or setting
            // Fragment's field, and Fragment keeps its own registry.
            LogUtils.logError(TAG, e);
        }
        // Called during construction, before any subclass field initializers run, so an override
        // must return a constant and must not read subclass state.
        if (usesLifecycleTracker()) {
            lifecycleTracker = new LifecycleDispatcher();
        }
    }

    /**
     * @param hasToolBar 是否在内容外包裹ToolBar
     */
    public BaseFragment(boolean hasToolBar) {
        // this() runs first, so the registry swap and tracker creation happen before the toolbar
        // flag is stored.
        this();
        this.toolBarEnabled = hasToolBar;
    }

    public boolean hasToolBar() {
        return toolBarEnabled;
    }

    /**
     * Resolves VM from getClass().getGenericSuperclass(), so it only works for a class whose
     * direct superclass is generic with a concrete class as its first type argument; subclasses
     * may override it to supply their own instance.
     */
    public VM createViewModel() {
        // Each method that starts this way hands its arguments, this and changeQuickRedirect to
        // PatchProxy.proxy. When the result has isSupported set, the method returns result.result
        // (or simply returns) and its own body does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79790);
        if (result.isSupported) {
            return (VM) result.result;
        }
        Type type = getClass().getGenericSuperclass();
        if (type != null && type instanceof ParameterizedType) {
            ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
            // Example: for class FeedFragment extends BaseFragment<FeedViewModel>, the generic
            // superclass is BaseFragment<FeedViewModel> and argument 0 is FeedViewModel.class.
            // ViewModelProviders.of(this) then returns the instance kept in this fragment's
            // ViewModelStore, creating it on first request. A further subclass of FeedFragment
            // sees a plain Class as its superclass and gets null.
            Class vmClazz = (Class)(((ParameterizedType)type).getActualTypeArguments()[0]);
            return (VM) viewModelProvider.get(vmClazz);
        }
        return null;
    }

    /**
     * @return layout-ID
     * R.layout.xx
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79759).isSupported) {
            return;
        }
        // initViewModel runs in onCreate, before onCreateView, so view models and their observers
        // exist before any view is built.
        super.onCreate(savedInstanceState);
        initViewModel();
        if (lifecycleTracker != null) {
            lifecycleTracker.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 79764);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflates with the activity's inflater and no parent, ignoring the supplied inflater and
        // container, so the layout root's own layout_ attributes are not applied; the root must be
        // a ViewGroup or the cast throws.
        rootView = wrapContent((ViewGroup) LayoutInflater.from(getActivity()).inflate(getLayoutId(), null));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79776).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        pagerHelper.onActivityCreated();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79761).isSupported) {
            return;
        }
        super.onStart();

        // pagerHelper is told about every start, while the registration block below runs only once
        // until onDestroy clears initialized.
        pagerHelper.onStart();

        if (!initialized) {
            AppLifecycleDispatcher.getInstance().register(this);
            // Bus registration is decided once per initialization by shouldRegisterBus; with the
            // default false, unregisterEventBus runs instead.
            if (shouldRegisterBus()) {
                registerEventBus();
            } else {
                unregisterEventBus();
            }
            initialized = true;
            // userVisible starts true, so a fragment not told otherwise gets onFirstShow on its
            // first start; one marked invisible gets it later from onBecomeVisible.
            if (userVisible && !loaded) {
                loaded = true;
                onFirstShow();
            }
        }
        if (lifecycleTracker != null) {
            lifecycleTracker.onStart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79796).isSupported) {
            return;
        }
        super.onResume();
        // paused is cleared first, so the check below dispatches onResumed to
        // AppLifecycleDispatcher whenever the fragment is not hidden.
        paused = false;
        if (!hidden && !paused) {
            AppLifecycleDispatcher.getInstance().onResumed(this);
        }
        // Publishes this fragment as the activity's page-id and key provider only when it has an
        // image URL and is user-visible. Inside a view pager it must also be the selected page, so
        // an off-screen neighbour resuming with the activity does not take over.
        if (userVisible && !TextUtils.isEmpty(this.getImageUrl()) &&(getActivity() instanceof BaseActivity)) {
            if (this.pagerHelper.isInViewPager()) {
                if (this.pagerHelper.isPageSelected()) {
                    ((BaseActivity) getActivity()).setPageIdProvider((ImageUrlProvider)this);
                    ((BaseActivity) getActivity()).setActivityKeyProvider((IdProvider)this);
                }
            } else if (userVisible) {
                ((BaseActivity) getActivity()).setPageIdProvider((ImageUrlProvider)this);
                ((BaseActivity) getActivity()).setActivityKeyProvider((IdProvider)this);
            }
        }
        // onResumeVisible runs for each resume while user-visible, and only under a BaseActivity
        // host.
        if (userVisible && getActivity() instanceof BaseActivity) {
            onResumeVisible();
        }
        pagerHelper.onResume();
        // Opens a new timed period; onPause or markInvisible closes it.
        resumeTimeMillis = System.currentTimeMillis();
        if (lifecycleTracker != null) {
            lifecycleTracker.onResume();
        }
    }

    /**
     * Called from onResume and from onBecomeVisible once initialized; empty by default.
     */
    public void onResumeVisible() {
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79800).isSupported) {
            return;
        }
        super.onPause();
        // With paused just set, onPaused is dispatched on every pause regardless of hidden.
        paused = true;
        if (paused || hidden) {
            AppLifecycleDispatcher.getInstance().onPaused(this);
        }
        pagerHelper.onPause();

        // Duration is reported only for a user-visible fragment; otherwise the open period is left
        // until the next resume or page enter overwrites its start.
        if (userVisible) {
            reportPageDuration(consumePageDuration());
        }
        if (lifecycleTracker != null) {
            lifecycleTracker.onPause();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79758).isSupported) {
            return;
        }
        super.onStop();

        pagerHelper.onStop();
        if (lifecycleTracker != null) {
            lifecycleTracker.onStop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79791).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Stored first, because the dispatcher checks below read the field rather than the
        // parameter.
        this.hidden = hidden;
        // A throw from any child ends the forwarding loop silently; the visibility, dispatcher and
        // registry updates below still run.
        try {
            if (getActivity() != null && isAdded()) {
                // forward the new state to child fragments that are not hidden themselves
                for (Fragment child : getChildFragmentManager().getFragments()) {
                    if (!child.isHidden()) {
                        child.onHiddenChanged(hidden);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        if (rootView != null) {
            if (hidden) {
                // INVISIBLE hides the root but keeps its layout space. Hiding also dispatches
                // onPaused, while showing dispatches onResumed only when the fragment is not
                // paused, so a fragment shown while stopped is not reported resumed.
                rootView.setVisibility(View.INVISIBLE);
                if (this.hidden || paused) {
                    AppLifecycleDispatcher.getInstance().onPaused(this);
                }
            } else {
                if (!this.hidden && !paused) {
                    AppLifecycleDispatcher.getInstance().onResumed(this);
                }
                rootView.setVisibility(View.VISIBLE);
            }
        }
        if (lifecycleRegistry != null) {
            // Keeps the reflected registry in step with hidden changes so lifecycle observers can
            // react to them.
            lifecycleRegistry.setHidden(hidden);
        }
        if (lifecycleTracker != null) {
            if (hidden) lifecycleTracker.hide(); else lifecycleTracker.show();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79774).isSupported) {
            return;
        }
        super.onDestroy();
        // Providers set in onResume or onPageEnter are withdrawn here under the same image-URL and
        // host checks.
        if (!TextUtils.isEmpty(getImageUrl()) &&(getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).removePageIdProvider((ImageUrlProvider)this);
            ((BaseActivity) getActivity()).removeActivityKeyProvider((IdProvider)this);
        }
        AppLifecycleDispatcher.getInstance().unregister(this);
        // Unregisters unconditionally, which covers both outcomes of shouldRegisterBus in onStart.
        unregisterEventBus();
        // Clears this fragment's own ViewModelStore so its view models are cleared on destroy,
        // unless the activity is being recreated for a configuration change.
        if (getViewModelStore() != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            getViewModelStore().clear();
        }
        pagerHelper.onDestroy();

        // 移除掉所有的子View
        if (rootView != null) {
            // Detaches the children before dropping rootView so the view tree does not keep
            // holding them.
            rootView.removeAllViews();
        }
        rootView = null;
        toolBar = null;
        extras = null;
        // Clearing initialized makes a later onStart on this instance register again. loaded is
        // not reset, so onFirstShow is not repeated unless markInvisible cleared it.
        initialized = false;
        if (lifecycleTracker != null) {
            lifecycleTracker.onDestroy();
            // Observers receive the destroy event first and are then dropped, so they see nothing
            // after it.
            lifecycleTracker.clearObservers();
        }
    }

    public boolean isPageSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79787);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (pagerHelper != null) {
            return pagerHelper.isPageSelected();
        }
        return false;
    }

    public boolean isPageVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79767);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (pagerHelper != null) {
            return pagerHelper.isPageVisible();
        }
        return false;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79775).isSupported) {
            return;
        }
        // userVisible is set before the checks so onResumeVisible and onFirstShow see it. Before
        // onStart has initialized the fragment, only the flag and pagerHelper change, and onStart
        // fires onFirstShow later.
        userVisible = true;
        pagerHelper.onBecomeVisible();

        if (initialized) {
            // loaded limits onFirstShow to once per visible period; markInvisible clears it again.
            if (!loaded) {
                loaded = true;
                onFirstShow();
            }
            onResumeVisible();
        }
        if (lifecycleTracker != null) {
            lifecycleTracker.show();
        }
    }

    /**
     * Hook for the first time the fragment is both started and user-visible, and again after each
     * markInvisible; empty by default.
     */
    public void onFirstShow() {

    }

    /**
     * Offered the back press before the host activity handles it; true means the fragment
     * consumed it (for example by navigating back inside the page).
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79783).isSupported) {
            return;
        }
        // markInvisible closes the visible period, then only the page-id provider is withdrawn
        // from the host; the key provider stays set.
        markInvisible();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removePageIdProvider((ImageUrlProvider) this);
        }
    }

    public void markInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79784).isSupported) {
            return;
        }
        userVisible = false;
        // Clearing loaded means the next onBecomeVisible after initialization calls onFirstShow
        // again.
        loaded = false;
        pagerHelper.onBecomeInvisible();
        // Reports the open period regardless of userVisible; if onPause already consumed it,
        // consumePageDuration returns 0 and nothing is reported.
        reportPageDuration(consumePageDuration());
        if (lifecycleTracker != null) {
            lifecycleTracker.hide();
        }
    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79771).isSupported) {
            return;
        }
        // Unlike onResume, this checks neither userVisible nor page selection; the pager callback
        // itself marks this page as current.
        if (!TextUtils.isEmpty(this.getImageUrl()) &&(getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).setPageIdProvider((ImageUrlProvider)this);
            ((BaseActivity) getActivity()).setActivityKeyProvider((IdProvider)this);
        }
        // Restarts timing without changing userVisible or loaded.
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79801).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Only records the hint; onFirstShow and onResumeVisible wait for onStart or
        // onBecomeVisible, which read this flag.
        this.userVisible = isVisibleToUser;
    }

    private void reportPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 79798).isSupported) {
            return;
        }
        // Non-positive durations are dropped, which covers the 0 returned when no period was open
        // and a negative span from a clock that moved back.
        if (duration > 0) {
            onPageDuration(duration);
        }
    }

    /**
     * Receives each positive visible duration in milliseconds; empty by default.
     */
    public void onPageDuration(long duration) {
    }

    /**
     * Defaults for the listener and page interfaces: each returns false or null until a subclass
     * overrides it.
     */
    @Override
    public boolean onSelected(AppInfoProvider action) {
        return false;
    }

    @Override
    public boolean onEvents(AppInfoProvider... events) {
        return false;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    /**
     * The base answer is false for any flag, which also makes hasDefaultFlag false unless this is
     * overridden.
     */
    public boolean hasFlag(int flag) {
        return false;
    }

    @Override
    public boolean shouldBlockTouch() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowEmpty() {
        return false;
    }

    /**
     * 返回自上次resume以来的时长并重置起点，未记录时返回0
     */
    private long consumePageDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79789);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (resumeTimeMillis == -1L) {
            return 0;
        }
        // Example: resumeTimeMillis of 10000 and a current time of 13500 give 3500. The reset that
        // follows makes a second call return 0, so one period is never reported twice.
        long duration = System.currentTimeMillis() - resumeTimeMillis;
        resumeTimeMillis = -1L;
        return duration;
    }

    public void addObserver(LifecycleDispatcher.LifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 79788).isSupported) {
            return;
        }
        // Has no effect unless usesLifecycleTracker returned true when the fragment was
        // constructed.
        if (lifecycleTracker != null) {
            lifecycleTracker.addObserver(listener);
        }
    }

    public void removeObserver(LifecycleDispatcher.LifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 79794).isSupported) {
            return;
        }
        if (lifecycleTracker != null) {
            lifecycleTracker.removeObserver(listener);
        }
    }

    /**
     * Chooses one of three roots. With hasToolBar, the toolbar layout gets the content appended
     * and its toolbar view stored. Otherwise a nonzero getHeaderLayoutId puts the header above the
     * content in a vertical LinearLayout. Otherwise the content is returned as is. The toolbar
     * wins, so a header id is ignored when both are set.
     */
    public ViewGroup wrapContent(ViewGroup content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 79797);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        if (hasToolBar()) {
            // The toolbar layout's root must be a ViewGroup; the content goes after its existing
            // children with MATCH_PARENT LinearLayout params.
            ViewGroup tb = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_toolbar, null);
            toolBar = tb.findViewById(R.id.toolbar);
            tb.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tb;
        } else if (getHeaderLayoutId() != 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The header is inflated without a parent and added first with default params, so the
            // content added next fills the rest.
            View headerView = LayoutInflater.from(getContext()).inflate(getHeaderLayoutId(), null);
            linearLayout.addView(headerView);
            linearLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return linearLayout;
        }
        return content;
    }

    public int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Looks up from getView(), so it returns null before onCreateView or after the view is
     * destroyed. The result is cast to T unchecked, so a mismatched type throws at the caller's
     * assignment.
     */
    public final <T extends View> T findView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 79792);
        if (result.isSupported) {
            return (T) result.result;
        }
        View contentView = getView();
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Non-null only when wrapContent built the toolbar wrapper, and null again after onDestroy.
     */
    public ToolBar getToolBar() {
        return toolBar;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Lazily created scratch state; saveState places it in the arguments.
     */
    private Bundle stateBundle;

    public Bundle getStateBundle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79781);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // After the fragment is recreated this field starts null, so a fresh empty Bundle is
        // returned; earlier values are reachable through getSavedState.
        if (stateBundle == null) {
            stateBundle = new Bundle();
        }
        return stateBundle;
    }

    public void saveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79777).isSupported) {
            return;
        }
        // Stores the state bundle in the fragment's arguments under a fixed key, creating the
        // arguments when absent. Arguments are saved and restored with the fragment, which is how
        // these values outlive recreation.
        Bundle bundle = getArguments();
        if (bundle == null) {
            setArguments(bundle = new Bundle());
        }
        bundle.putBundle("saveState32412345", getStateBundle());
    }

    public Bundle getSavedState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79802);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Returns null when there are no arguments or saveState was never called.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getBundle("saveState32412345");
        }
        return null;
    }

    @Override
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79803);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getActivity() != null) {
            // Example: under an activity of class DetailActivity whose hashCode is 1234, the id is
            // DetailActivity_1234. Every fragment in that activity shares it, and it is null when
            // detached.
            return getActivity().getClass().getSimpleName() + "_" + getActivity().hashCode();
        }
        return null;
    }

    /**
     * The page this fragment's screen was opened from, as its activity holds it.
     */
    public String getFromPageId() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getFromPageId();
        }
        return null;
    }

    @Override
    public final String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79768);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Final, so subclasses cannot change it: the description comes from the host activity when
        // it implements DescriptionProvider, and is null otherwise.
        if (getActivity() instanceof DescriptionProvider) {
            return ((DescriptionProvider) getActivity()).getDescription();
        } else {
            return null;
        }
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getName2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79795);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates to the host activity when it implements NameProvider, otherwise null.
        if (getActivity() instanceof NameProvider) {
            return ((NameProvider) getActivity()).getName2();
        }
        return null;
    }


    public boolean hasDefaultFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79785);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Answers through hasFlag with the constant 2, so it is false unless a subclass overrides
        // hasFlag.
        return hasFlag(2);
    }

    /**
     * Runs from onCreate. A view model that is not a BaseViewModel is kept, but gets no impression
     * binding and no observers.
     */
    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79762).isSupported) {
            return;
        }
        viewModel = createViewModel();
        if (viewModel == null) {
            return;
        }
        if (viewModel instanceof BaseViewModel) {
            final BaseViewModel impressionViewModel = (BaseViewModel) viewModel;
            // Null when the host is not a BaseActivity, and that null is what gets bound.
            final ImpressionHelper.ImpressionCallback impressionExtras = getImpressionHelper();
            // the bindImpressionExtras call is routed through the aspect, which runs trackImpression
            JoinPoint joinPoint = Factory.makeJP(joinPointHolder, this, impressionViewModel, impressionExtras);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, impressionViewModel, impressionExtras, joinPoint};
            try {
                // The invoker closure carries this, the view model, the callback and the join
                // point; the aspect's around advice decides whether trackImpression, and so
                // bindImpressionExtras, runs.
                aspect.aroundGetViewModel(new BaseFragmentImpressionInvoker(closureArgs).linkClosureAndJoinPoint(4112));
            } catch (Throwable throwable) {
                // Any throwable from the advice or the call is rethrown as a RuntimeException,
                // failing onCreate.
                throw new RuntimeException(throwable);
            }

            ((BaseViewModel)viewModel).getMessageLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    // Every observer here uses the fragment itself as owner. LiveData therefore
                    // delivers on the main thread only while the fragment is at least started,
                    // passes the latest value on the next start, and removes the observer when the
                    // fragment is destroyed.
                    showMessage((String)value);
                }

                public void showMessage(String message) {
                    if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 79751).isSupported) {
                        ToastUtils.showToast(getActivity(), message);
                    }
                }

            });
            ((BaseViewModel)viewModel).getResIdLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    // The value is a string resource id handed to ToastUtils.
                    showResIdMessage((Integer) value);
                }

                public void showResIdMessage(Integer resIdMessage) {
                    if (!PatchProxy.proxy(new Object[]{resIdMessage}, this, changeQuickRedirect, false, 79752).isSupported) {
                        ToastUtils.showToast(getActivity(), resIdMessage.intValue());
                    }
                }

            });
            ((BaseViewModel)viewModel).getTitleLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    showTitle((String)value);
                }

                public void showTitle(String title) {
                    if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 79753).isSupported) {
                        // Title values show as a toast with the success icon; text values below
                        // use the warning icon.
                        ToastUtils.showToast(getActivity(), title, R.drawable.uikit_ic_success_outlined_32);
                    }
                }
            });
            ((BaseViewModel)viewModel).getTextLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    showText((String)value);
                }

                public void showText(String text) {
                    if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 79754).isSupported) {
                        ToastUtils.showToast(getActivity(), text, R.drawable.uikit_ic_warning_outlined_32);
                    }
                }
            });
            ((BaseViewModel)viewModel).getFinishResultLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    finishWithResult((Integer)value);
                }

                public void finishWithResult(Integer resultCode) {
                    if (!PatchProxy.proxy(new Object[]{resultCode}, this, changeQuickRedirect, false, 79755).isSupported) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // A null code finishes the activity without setting a result; nothing
                            // happens once the fragment has no activity.
                            if (null != resultCode) {
                                activity.setResult(resultCode.intValue());
                            }

                            activity.finish();
                        }

                    }
                }
            });
            ((BaseViewModel)viewModel).getActionLiveData().observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    handleAction((BaseViewModel.ContextCallback)value);
                }

                public void handleAction(BaseViewModel.ContextCallback action) {
                    if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 79756).isSupported) {
                        FragmentActivity activity = getActivity();
                        // Lets the view model run code that needs the activity; skipped when the
                        // action or the activity is null.
                        if (action != null && activity != null) {
                            action.call(activity);
                        }
                    }
                }

            });
        }
    }

    /**
     * Body of the woven bindImpressionExtras call.
     * @param _this
     * @param impressionViewModel
     * @param impressionExtras
     */
    static final void trackImpression(BaseFragment _this, BaseViewModel impressionViewModel, ImpressionHelper.ImpressionCallback impressionExtras, JoinPoint params) {
        // Static, so PatchProxy receives null as the target and true; when not taken over, it
        // binds the callback to the view model.
        if (!PatchProxy.proxy(
                new Object[] {
                        _this,
                        impressionViewModel,
                        impressionExtras,
                        params
                },
                null,
                changeQuickRedirect,
                true,
                79779)
                .isSupported) {
            impressionViewModel.bindImpressionExtras(impressionExtras);
        }
    }

    static {
        // Builds the join point static part when the class loads, before any instance's
        // initViewModel needs it.
        initJoinPoints();
    }

    private static void initJoinPoints() {

        if (!PatchProxy.proxy(
                new Object[0],
                null,
                changeQuickRedirect,
                true,
                79780)
                .isSupported) {
            Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
            // The static part describes the bindImpressionExtras call site; Factory.makeJP in
            // initViewModel combines it with each call's target and argument.
            joinPointHolder = factory.makeSJP("method-call",
                    factory.makeMethodSig("11", "bindImpressionExtras", "com.evsaria.android.uikit.base.BaseViewModel", "com.ss.android.homed.impression.ActivityImpression$ImpressionExtras", "impressionExtras", "", "void"),
                    631);

        }
    }

    /**
     * Declared after the static block and without an initializer, so the value the block assigned
     * is kept; an initializer here would run after the block and overwrite it.
     */
    private static JoinPoint.StaticPart joinPointHolder;

    public void registerEventBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79799).isSupported) {
            return;
        }
        // Registration goes through AppLifecycleDispatcher; onStart calls this only when
        // shouldRegisterBus returns true.
        AppLifecycleDispatcher.getInstance().registerEventBus(this);
    }

    public void unregisterEventBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79766).isSupported) {
            return;
        }
        AppLifecycleDispatcher.getInstance().unregisterEventBus(this);
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79773);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: com.example.FeedFragment with hashCode 1234 gives com.example.FeedFragment1234,
        // with no separator, so instances of one class usually get different names.
        return getClass().getName() + this.hashCode();
    }

    /**
     * Read once per initialization in onStart; override it to return true to be registered on the
     * bus.
     */
    public boolean shouldRegisterBus() {
        return false;
    }

    public ImpressionHelper.ImpressionCallback getImpressionHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79786);
        if (result.isSupported) {
            return (ImpressionHelper.ImpressionCallback) result.result;
        }
        FragmentActivity activity = getActivity();
        // The impression callback comes from a BaseActivity host's getActivityImpression; any
        // other host, or none, gives null.
        if (activity != null && activity instanceof BaseActivity ) {
            return ((BaseActivity) activity).getActivityImpression();
        }
        return null;
    }

    /**
     * Called from the constructor; override it to return true to get a LifecycleDispatcher, which
     * enables addObserver and the tracker calls in each lifecycle method.
     */
    public boolean usesLifecycleTracker() {
        return false;
    }
}
