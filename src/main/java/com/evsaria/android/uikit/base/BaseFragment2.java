/*
 * Abstract base fragment that tracks four visibility flags (user-visible hint, hidden, paused,
 * started) and uses them to gate a one-time dispatchLifecycle hook, AppLifecycleDispatcher
 * notices, page-provider registration on a BaseActivity and stay-duration reports. Most lifecycle
 * callbacks also forward to a ViewPagerHelper. The constructor swaps Fragment's own lifecycle
 * registry for an HMLifecycleRegistry, which onHiddenChanged then drives. onResume stamps a start
 * time, and onPause turns it into a duration for onStayDuration.
 */
package com.evsaria.android.uikit.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.al.AppLifecycleDispatcher;
import com.ss.android.homed.al.AppLifecycleListener;
import com.ss.android.homed.pi_basemodel.logevent.DescriptionProvider;
import com.ss.android.homed.pi_basemodel.logevent.IdProvider;
import com.ss.android.homed.pi_basemodel.logevent.ImageUrlProvider;
import com.ss.android.homed.pi_basemodel.logevent.NameProvider;
import com.ss.android.homed.uikit.fragment.StandardFragment;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.uikit.view.viewpager.ViewPagerHelper;
import com.evsaria.android.uikit.view.viewpager.PageVisibility;
import com.evsaria.android.utils.log.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.json.JSONObject;

public abstract class BaseFragment2<VM extends ViewModel> extends StandardFragment implements AppLifecycleListener, IdProvider, NameProvider
        , DescriptionProvider, ImageUrlProvider, ViewPagerHelper.PageListener, PageVisibility {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart bindImpressionExtrasJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer and builds the AspectJ static join point that
     * describes a call to BaseViewModel.bindImpressionExtras.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79829).isSupported) {
            return;
        }
        Factory factory = new Factory("BaseFragment2.java", BaseFragment2.class);
        bindImpressionExtrasJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "bindImpressionExtras", "com.evsaria.android.uikit.base.BaseViewModel",
                        "com.ss.android.homed.impression.ActivityImpression$ImpressionExtras", "impressionExtras", "", "void"),
                477);
    }

    /**
     * Field initializers run before this body, so the registry built here by reflection replaces
     * the one from the field declaration and is also written into Fragment's private
     * mLifecycleRegistry field.
     */
    public BaseFragment2() {
        try {
            Class<?> mHMLifecycleRegistryClass = Class.forName("com.evsaria.android.uikit.base.HMLifecycleRegistry");
            Constructor<?> constructor = mHMLifecycleRegistryClass.getConstructor(LifecycleOwner.class);
            lifecycleRegistry = (HMLifecycleRegistry) constructor.newInstance(this);
            Class<?> fraMClass = Class.forName("androidx.fragment.app.Fragment");
            Field mLifecycleRegistryField = fraMClass.getDeclaredField("mLifecycleRegistry");
            mLifecycleRegistryField.setAccessible(true);
            mLifecycleRegistryField.set(this, lifecycleRegistry);
        } catch (Exception e) {
            // If any reflective step fails, the error is logged and lifecycleRegistry keeps its
            // declared instance, which Fragment does not use.
            LogUtils.logError("BaseFragment", e);
        }
    }


    /**
     * Starts true, so a fragment that never gets setUserVisibleHint counts as visible: it runs
     * dispatchLifecycle on its first start and reports stay durations.
     */
    private volatile boolean userVisible = true;

    /**
     * Set when dispatchLifecycle runs and never cleared, not even by onDestroy, so the hook runs
     * at most once per instance.
     */
    private volatile boolean initialized;
    private volatile boolean paused;
    private volatile boolean hidden;
    /**
     * Cleared in onDestroy, so the next onStart repeats the listener registration.
     */
    private volatile boolean started;

    private HMLifecycleRegistry lifecycleRegistry = new HMLifecycleRegistry(this);

    private ToolBar toolBar;
    private JSONObject params;

    /**
     * -1 means no resume is waiting to be measured; onResume stores a wall-clock time and
     * takeStayDuration reads it and resets it.
     */
    private long resumeTime = -1;

    private ViewPagerHelper impressionHelper = new ViewPagerHelper(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79827).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        impressionHelper.onActivityCreated();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79813).isSupported) {
            return;
        }
        super.onStart();
        impressionHelper.onStart();
        // Only the first onStart after construction or onDestroy registers the app-lifecycle
        // listener and sets the event bus state; later starts only forward to impressionHelper.
        if (!started) {
            AppLifecycleDispatcher.getInstance().addListener(this);
            // isEventBusEnabled returns false here, so a subclass that does not override it ends
            // up unregistered.
            if (isEventBusEnabled()) {
                registerEventBus();
            } else {
                unregisterEventBus();
            }

            started = true;
            // With a false hint at that first start, dispatchLifecycle is skipped, and nothing in
            // this class calls it later, because setUserVisibleHint only records the flag.
            if (userVisible && !initialized) {
                initialized = true;
                dispatchLifecycle();
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79841).isSupported) {
            return;
        }
        super.onResume();
        // paused is cleared just before the test, so the condition depends only on hidden: a
        // hidden fragment resumes without sending onResumed.
        paused = false;
        if (!hidden && !paused) {
            AppLifecycleDispatcher.getInstance().onResumed(this);
        }

        // The page id and activity key providers are set only when the fragment is user-visible,
        // has a non-empty image URL and sits in a BaseActivity; inside a ViewPager its page must
        // also be visible.
        if (userVisible && !TextUtils.isEmpty(getImageUrl()) && getActivity() instanceof BaseActivity) {
            if (impressionHelper.isInViewPager()) {
                if (impressionHelper.isPageVisible()) {
                    ((BaseActivity) getActivity()).setPageIdProvider(this);
                    ((BaseActivity) getActivity()).setActivityKeyProvider(this);
                }
            } else if (userVisible) {
                ((BaseActivity) getActivity()).setPageIdProvider(this);
                ((BaseActivity) getActivity()).setActivityKeyProvider(this);
            }
        }
        if (userVisible && getActivity() instanceof BaseActivity) {
            checkMainThread();
        }
        impressionHelper.onResume();
        // Set after impressionHelper.onResume; onPause measures the stay from this moment.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79845).isSupported) {
            return;
        }
        super.onPause();
        // paused is set just before the test, so onPaused is sent on every pause, whether the
        // fragment is hidden or not.
        paused = true;
        if (paused || hidden) {
            AppLifecycleDispatcher.getInstance().onPaused(this);
        }
        impressionHelper.onPause();
        // Example: resumed at 10000 ms and paused at 12500 ms gives 2500 for onStayDuration. When
        // not visible, resumeTime stays set until the next onResume overwrites it.
        if (userVisible) {
            reportStayDuration(takeStayDuration());
        }
        // Removal skips the visibility and ViewPager checks, so it undoes any registration
        // onResume could have made.
        if (!TextUtils.isEmpty(getImageUrl()) && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removePageIdProvider(this);
            ((BaseActivity) getActivity()).removeActivityKeyProvider(this);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79811).isSupported) {
            return;
        }
        super.onStop();
        impressionHelper.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79838).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Children that are already hidden are skipped and keep their own state; the visible ones
        // get the parent's new hidden value.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                fragment.onHiddenChanged(hidden);
            }
        }

        // Hiding moves the installed registry to stopped and showing moves it to resumed, as
        // HMLifecycleRegistry.setHidden sends ON_STOP or ON_RESUME.
        if (lifecycleRegistry != null) {
            lifecycleRegistry.setHidden(hidden);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79825).isSupported) {
            return;
        }
        super.onDestroy();
        AppLifecycleDispatcher.getInstance().removeListener(this);
        unregisterEventBus();
        // Clears this fragment's ViewModels when it is destroyed, except for a configuration change.
        if (getViewModelStore() != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            getViewModelStore().clear();
        }
        impressionHelper.onDestroy();
        // Drops the toolbar and params, and clears started so a later onStart registers listeners
        // again.
        toolBar = null;
        params = null;
        started = false;
    }

    /**
     * 记录UserVisibleHint；不可见时不会触发{@link #dispatchLifecycle()}，也不会统计停留时长。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79846).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * 仅在首次以可见状态执行onStart时调用一次。
     */
    public void dispatchLifecycle() {
    }

    private void reportStayDuration(long stayDuration) {
        if (PatchProxy.proxy(new Object[]{new Long(stayDuration)}, this, changeQuickRedirect, false, 79843).isSupported) {
            return;
        }
        // Zero, meaning no resume was waiting, is not reported, and neither is a negative span
        // from a wall clock set back.
        if (stayDuration > 0) {
            onStayDuration(stayDuration);
        }
    }

    public void onStayDuration(long stayDuration) {

    }

    private long takeStayDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79836);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Reading resets resumeTime to -1, so a second call with no onResume in between returns 0
        // and the same span is not counted twice.
        if (resumeTime == -1) {
            return 0;
        }
        long tempTime = resumeTime;
        resumeTime = -1;
        return System.currentTimeMillis() - tempTime;
    }


    public boolean isEventBusEnabled() {
        return false;
    }


    public void registerEventBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79844).isSupported) {
            return;
        }
        // onStart calls either this or unregisterEventBus, depending on isEventBusEnabled, and
        // onDestroy always unregisters.
        AppLifecycleDispatcher.getInstance().registerEventBus(this);
    }


    public void unregisterEventBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79817).isSupported) {
            return;
        }
        AppLifecycleDispatcher.getInstance().unregisterEventBus(this);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    /**
     * 可见且宿主为BaseActivity时在onResume中调用。
     */
    public void checkMainThread() {
    }

}
