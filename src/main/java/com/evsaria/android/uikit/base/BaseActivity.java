/*
 * Base activity that connects a screen's launch intent, layout, view model, impression tracking
 * and app-lifecycle events. onCreate reads the caller's page id and key from the intent, creates
 * or restores an impression, inflates the layout (optionally under a tool bar) and binds a view
 * model whose LiveData streams become toasts, finishes and context callbacks. Outgoing launches
 * stamp this screen's page id, key and impression id onto the intent, and the next activity reads
 * them back the same way. Most methods first call PatchProxy.proxy with changeQuickRedirect and
 * their own number, and when that result is supported they return it instead of running their
 * body.
 */
package com.evsaria.android.uikit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.i;
import com.ss.android.homed.al.AppLifecycleDispatcher;
import com.ss.android.homed.al.AppLifecycleListener;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.impression.ImpressionHelper;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.FeatureSwitch;
import com.ss.android.homed.pi_basemodel.logevent.DescriptionProvider;
import com.ss.android.homed.pi_basemodel.logevent.IdProvider;
import com.ss.android.homed.pi_basemodel.logevent.ImageUrlProvider;
import com.ss.android.homed.pi_basemodel.logevent.NameProvider;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.activity.AbsActivity;
import com.evsaria.android.uikit.tracker.ActivityTracker;
import com.evsaria.android.uikit.view.ToolBar;
import com.evsaria.android.utils.common.ShakeDetector;
import com.evsaria.android.utils.common.ShakeListener;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Subclasses should name VM as the direct type argument so createViewModel can find it by
 * reflection. Overriding hooks such as hasToolBar, shouldRestoreState, isBusEnabled and
 * getImpressionScene changes what onCreate and onStart do.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AbsActivity
        implements AppLifecycleListener, FeatureSwitch, IdProvider, NameProvider,
        DescriptionProvider, ImageUrlProvider, ShakeListener {

    protected boolean autoImpression = true;
    private String fromPageId;
    private String fromActivityKey;
    private JSONObject extraJson;
    private ImpressionCallback activityImpression;
    private ImpressionCallback.ImpressionExtras impressionExtras;
    /**
     * Stays -1 until initImpression runs. It is saved under "impression_id" on state save and sent
     * to launched activities as "last_impression_id".
     */
    private int impressionId = -1;
    /**
     * Impression id of the launching activity, read from "last_impression_id", or -1 when the
     * intent has none; it becomes the parent when a fresh impression is created.
     */
    private int incomingImpressionId = -1;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * hashCode of the page-id provider last set, or 0 when none is set; removePageIdProvider only
     * clears the provider when the caller's hash matches this.
     */
    private int pageIdHash;
    private int activityKeyHash;
    protected ToolBar toolBar;
    /**
     * Held weakly so this activity does not keep the provider alive; get() may return null once it
     * is collected, and the getters then fall back.
     */
    private WeakReference<ImageUrlProvider> pageIdProvider;
    private WeakReference<IdProvider> activityKeyProvider;

    public abstract int getLayoutId();

    /**
     * With the default false, onCreate hands null to super.onCreate, so the platform restores no
     * saved state; the bundle still reaches initImpression.
     */
    public boolean shouldRestoreState() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    /**
     * Deliberately empty, so transition calls made through this method have no effect;
     * setTransition calls the superclass version directly.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
    }

    /**
     * Reads VM from the runtime class's direct generic superclass and fetches it from
     * ViewModelProviders, which keeps one instance per activity across configuration changes. If
     * the direct superclass has no type arguments, for example a class that extends a non-generic
     * subclass of this one, it returns null and no observers are bound.
     */
    public VM createViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79734);
        if (result.isSupported) {
            return (VM) result.result;
        }
        VM viewModel = null;
        Type genericSuperClass = getClass().getGenericSuperclass();
        if (genericSuperClass != null && genericSuperClass instanceof ParameterizedType) {
            Class cls = (Class) ((ParameterizedType) genericSuperClass).getActualTypeArguments()[0];
            viewModel = (VM) ViewModelProviders.of(this).get(cls);
        }
        return viewModel;
    }

    @Override
    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79739);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (pageIdProvider != null) {
            ImageUrlProvider provider = pageIdProvider.get();
            if (provider != null) {
                String elementName = provider.getImageUrl();
                if (!TextUtils.isEmpty(elementName)) {
                    return elementName;
                }
            }
        }
        return getClass().getSimpleName();
    }

    /**
     * Returns the value that readFromPageId stored, so after onCreate it is never null or empty
     * unless setFromPageId changes it.
     */
    @Override
    public String getDescription() { // FromPageId
        return fromPageId;
    }

    @Override
    public final int getContentViewId() {
        return R.id.activity_container;
    }

    /**
     * Returns the launching activity's key as read by readFromActivityKey, with "be_null" when it
     * was absent.
     */
    @Override
    public String getName2() {
        return fromActivityKey;
    }

    @Override
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79743);
        if (result.isSupported) {
            return (String) result.result;
        }
        String view_id = getClass().getSimpleName();
        if (activityKeyProvider != null) {
            IdProvider provider = activityKeyProvider.get();
            if (provider != null) {
                String elementId = provider.getPageId();
                if (!TextUtils.isEmpty(elementId)) {
                    return elementId;
                }
            }
        }
        return view_id + hashCode();
    }

    public void onPostCreate() {
    }

    /**
     * A null provider is ignored. Otherwise any earlier reference is cleared and replaced, so only
     * the latest provider is used; for example, after setting A and then B,
     * removePageIdProvider(A) does nothing unless A and B share a hash code.
     */
    public void setPageIdProvider(ImageUrlProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 79719).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }
        pageIdHash = 0;
        if (this.pageIdProvider != null) {
            this.pageIdProvider.clear();
            this.pageIdProvider = null;
        }
        pageIdHash = provider.hashCode();
        this.pageIdProvider = new WeakReference<ImageUrlProvider>(provider);
    }

    /**
     * Matches only by hashCode against the last provider set, not by identity.
     */
    public void removePageIdProvider(ImageUrlProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 79744).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }

        if (provider.hashCode() == pageIdHash) {
            pageIdHash = 0;
            if (this.pageIdProvider != null) {
                this.pageIdProvider.clear();
                this.pageIdProvider = null;
            }
        }
    }

    /**
     * Works like setPageIdProvider, but for the provider that getPageId consults.
     */
    public void setActivityKeyProvider(IdProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 79706).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }
        activityKeyHash = 0;
        if (this.activityKeyProvider != null) {
            this.activityKeyProvider.clear();
            this.activityKeyProvider = null;
        }
        activityKeyHash = provider.hashCode();
        this.activityKeyProvider = new WeakReference<IdProvider>(provider);
    }

    /**
     * Clears the key provider only when the caller's hash matches the one stored by
     * setActivityKeyProvider.
     */
    public void removeActivityKeyProvider(IdProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 79736).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }

        if (provider.hashCode() == activityKeyHash) {
            activityKeyHash = 0;
            if (this.activityKeyProvider != null) {
                this.activityKeyProvider.clear();
                this.activityKeyProvider = null;
            }
        }
    }

    private boolean isResumed;

    public Context appContext;

    public BaseActivity activity;

    private boolean needsRefresh;
    private long resumeTime;
    /**
     * Incremented in onStart and decremented in onStop, so it counts the starts that have not yet
     * been stopped.
     */
    private int activeCount;
    /**
     * Makes the first-start work in onStart run once per activity instance, even when the activity
     * is stopped and started again.
     */
    private boolean hasStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79703).isSupported) {
            return;
        }
        activity = this;
        appContext = activity.getApplicationContext();
        // Workaround applied only on API level 26 for translucent activities
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (ActivityHelper.isTranslucent(this)) {
                ActivityHelper.fixOrientation(this);
            }
        }
        // Passing null drops any saved state unless a subclass opts in through shouldRestoreState.
        if (shouldRestoreState()) {
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(null);
        }

        readFromPageId();
        readFromActivityKey();

        initImpression(savedInstanceState);
        // Uses getImpressionScene, so a subclass that overrides it chooses which enter animation
        // is applied; finish applies the matching exit animation.
        ActivityTransitions.applyEnterAnimation(this, getImpressionScene());
        requestWindowFeatures();
        initContentView();
        bindViewModel();
        onPostCreate();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79705).isSupported) {
            return;
        }
        super.onStart();
        // Notifies the dispatcher of the first start and registers with it or unregisters from it
        // according to isBusEnabled, before the subclass's onFirstStart hook runs.
        if (!hasStarted) {
            // onFirstStart.
            AppLifecycleDispatcher.getInstance().dispatchFirstStart(this);

            if (isBusEnabled()) {
                registerBus();
            } else {
                unregisterBus();
            }
            hasStarted = true;
            onFirstStart();
        }

        activeCount++;
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79718).isSupported) {
            return;
        }
        // An absent or empty extra becomes "be_null", so getDescription and getFromPageId never
        // return null straight after onCreate.
        fromPageId = getIntent().getStringExtra("FromPageId");
        if (TextUtils.isEmpty(fromPageId)) {
            fromPageId = "be_null";
        }
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79731).isSupported) {
            return;
        }
        // Same rule as readFromPageId, for the key that the launching activity put through
        // getPageId.
        fromActivityKey = getIntent().getStringExtra("FromActivityKey");
        if (TextUtils.isEmpty(fromActivityKey)) {
            fromActivityKey = "be_null";
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79737).isSupported) {
            return;
        }
        // Stamped before super.onResume so that getElapsedTime in onPause measures the whole
        // resumed period.
        resumeTime = System.currentTimeMillis();
        super.onResume();
        AppLifecycleDispatcher.getInstance().dispatchResume(this);

        if (needsRefresh) {
            needsRefresh = false;
        }

        isResumed = true;

        // Shake detection runs only in debug builds, between resume and pause, and delivers its
        // result to onShake.
        if (ConstantsHM.DEBUG) {
            ShakeDetector.INSTANCE.start(this);
        }
        ActivityTracker.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79741).isSupported) {
            return;
        }
        // Reports how long the activity stayed resumed before super.onPause runs; for example,
        // resumed at 1000 ms and paused at 4500 ms gives 3500. reportStayTime does nothing unless
        // a subclass overrides it.
        reportStayTime(getElapsedTime());

        super.onPause();
        AppLifecycleDispatcher.getInstance().dispatchPause(this);
        // Hides the soft keyboard so it does not stay open over the next screen.
        hideKeyboard(this);
        isResumed = false;

        if (ConstantsHM.DEBUG) {
            ShakeDetector.INSTANCE.stop();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79702).isSupported) {
            return;
        }
        super.onStop();
        activeCount--;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79722).isSupported) {
            return;
        }
        super.onDestroy();
        AppLifecycleDispatcher.getInstance().dispatchDestroy(this);

        // releaseImpression drops the impression only when the activity is finishing, so a
        // configuration-change destroy keeps it for the restored instance to look up by its saved
        // id.
        releaseImpression();
        appContext = null;
        activity = null;
        extraJson = null;
    }

    public void reportStayTime(long duration) {

    }

    /**
     * Milliseconds since the last onResume; it is only meaningful after a resume has set
     * resumeTime.
     */
    private long getElapsedTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79733);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return System.currentTimeMillis() - resumeTime;
    }

    public void onLaunchIntent(Intent intent) {
    }

    /**
     * A layout id of 0 sets no content at all. Either way, the outermost view set as content gets
     * getContentViewId, so lookups by that id find the whole screen.
     */
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79725).isSupported) {
            return;
        }
        if (getLayoutId() != 0) {
            View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
            // The content is added under the tool bar layout with MATCH_PARENT layout params, and
            // toolBar is taken from R.id.top_bar; without a tool bar, toolBar stays null and
            // getTitleBarHeight returns 0.
            if (hasToolBar()) {
                ViewGroup group = (ViewGroup) LayoutInflater.from(this).inflate(
                        R.layout.navi_toolbar_with_content, null);
                group.setId(getContentViewId());
                toolBar = (ToolBar) group.findViewById(R.id.top_bar);
                group.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(group);
            } else {
                view.setId(getContentViewId());
                setContentView(view);
            }
        }
    }

    private void bindViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79707).isSupported) {
            return;
        }
        // Observers are bound only when the view model extends BaseViewModel. Each one is tied to
        // this activity's lifecycle, so LiveData delivers values only while the activity is
        // started and drops the observers on destroy.
        VM viewModel = createViewModel();
        this.viewModel = viewModel;
        if (viewModel != null && viewModel instanceof BaseViewModel) {
            BaseViewModel model = (BaseViewModel) viewModel;
            // Hands the activity impression to the view model; it is non-null here only because
            // initImpression has already run in onCreate.
            model.bindImpressionExtras(getActivityImpression());

            // Each value posted to the message stream is shown as a toast; the next observer does
            // the same for string resource ids.
            model.getMessageLiveData().observe(this, new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String s) {
                    onMessage(s);
                }

                public void onMessage(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 79697).isSupported) {
                        return;
                    }
                    ToastUtils.showMessage(BaseActivity.this, s);
                }
            });
            model.getResIdLiveData().observe(this, new Observer<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Integer integer) {
                    onResId(integer);
                }

                public void onResId(Integer integer) {
                    if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 79698).isSupported) {
                        return;
                    }
                    ToastUtils.showMessageRes(BaseActivity.this, integer.intValue());
                }
            });

            model.getFinishResultLiveData().observe(this, new Observer<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Integer integer) {
                    onFinishResult(integer);
                }

                public void onFinishResult(Integer integer) {
                    if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 79699).isSupported) {
                        return;
                    }
                    // A null value finishes the activity without setting a result code.
                    if (integer != null) {
                        setResult(integer);
                    }
                    finish();
                }
            });

            model.getActionLiveData().observe(this, new Observer<BaseViewModel.ContextCallback>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(BaseViewModel.ContextCallback callback) {
                    onAction(callback);
                }

                public void onAction(BaseViewModel.ContextCallback callback) {
                    if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 79700).isSupported) {
                        return;
                    }
                    BaseActivity<VM> context = BaseActivity.this;
                    // A null callback is skipped; any other callback receives this activity as its
                    // context.
                    if (callback == null || context == null) {
                        return;
                    }
                    callback.call(context);
                }
            });

        }
    }

    private VM viewModel;

    public VM getViewModel() {
        return viewModel;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    /** Height of the tool bar above the content; 0 without one. */
    public int getTitleBarHeight() {
        return toolBar != null ? toolBar.getHeight() : 0;
    }

    /**
     * Called from onCreate before setContentView, because the window rejects feature requests once
     * content has been set.
     */
    public void requestWindowFeatures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79704).isSupported) {
            return;
        }
        supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
    }

    /**
     * Calls the superclass directly, since this class's own overridePendingTransition is a no-op.
     */
    public void setTransition(int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 79730).isSupported) {
            return;
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79742).isSupported) {
            return;
        }
        super.finish();
        // Runs after super.finish, so the exit animation chosen by getImpressionScene is the one
        // applied.
        ActivityTransitions.applyExitAnimation(this, getImpressionScene());
    }

    @Override
    public Intent getIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79723);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = super.getIntent();
        // Replace the launch intent with the router's version once
        if (intent != null && !i.b(intent)) {
            intent = i.a(intent);
            // setIntent keeps the returned intent as the activity's intent, so readFromPageId,
            // readFromActivityKey and initImpression all read that one.
            this.setIntent(intent);
        }
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 79729).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        onStateNotSaved();
        // Saves the impression id so that initImpression can look the impression up again after
        // the activity is recreated.
        outState.putInt("impression_id", impressionId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 79716).isSupported) {
            return;
        }
        String pageId = getImageUrl();
        if (!TextUtils.isEmpty(pageId)) {
            intent.putExtra("FromPageId", pageId);
        }
        String activityKey = getPageId();
        if (!TextUtils.isEmpty(activityKey)) {
            intent.putExtra("FromActivityKey", activityKey);
        }
        intent.putExtra("last_impression_id", impressionId);
        super.startActivityForResult(intent, requestCode, options);

        // onLaunchIntent runs only for launches made while this activity is resumed.
        if (isResumed) {
            onLaunchIntent(intent);
        }
    }

    // 调用这个方法来隐藏输入法
    private void hideKeyboard(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 79726).isSupported) {
            return;
        }
        // peekDecorView returns null when no window decor has been created yet, and then there is
        // no window token to hide the keyboard from.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setFromPageId(String pageId) {
        fromPageId = pageId;
    }

    public String getFromPageId() {
        return fromPageId;
    }

    public String getCurPageId() {
        return getImageUrl();
    }

    // ImpressionLifecycle======================================================

    public void initImpression(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 79717).isSupported) {
            return;
        }
        // With a saved bundle, the impression is looked up by its saved id, defaulting to -1 when
        // absent. Without one, a new impression is created with the incoming id as parent and
        // extras built from fromPageId and the full class name.
        incomingImpressionId = getIntent().getIntExtra("last_impression_id", -1);
        impressionExtras = new ImpressionCallback.ImpressionExtras(fromPageId, getClass().getName());
        if (savedInstanceState != null) {
            impressionId = savedInstanceState.getInt("impression_id", -1);
            activityImpression = ImpressionHelper.getImpression(impressionId);
        } else {
            activityImpression = ImpressionHelper.createImpression(incomingImpressionId, impressionExtras);
            impressionId = activityImpression.getImpressionId();
        }
    }

    public void releaseImpression() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79732).isSupported) {
            return;
        }
        // Skipped when the activity is destroyed without finishing, so the impression survives for
        // the restored instance.
        if (isFinishing()) {
            ImpressionHelper.removeImpression(impressionId);
        }
    }

    public int getImpressionScene() {
        return 0;
    }

    public int getImpressionId() {
        return impressionId;
    }

    public ImpressionCallback getActivityImpression() {
        return activityImpression;
    }

    public ImpressionCallback.ImpressionExtras getImpressionExtras() {
        return impressionExtras;
    }

    /**
     * Read once, on the first onStart; returning true registers this activity with
     * AppLifecycleDispatcher, and false unregisters it.
     */
    public boolean isBusEnabled() {
        return false;
    }

    public void registerBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79740).isSupported) {
            return;
        }
        AppLifecycleDispatcher.getInstance().register(this);
    }

    public void unregisterBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79712).isSupported) {
            return;
        }
        AppLifecycleDispatcher.getInstance().unregister(this);
    }

    public void onFirstStart() {
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79721);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The full class name joined with hashCode(), which separates two live instances of the
        // same activity class.
        return getClass().getName() + hashCode();
    }

    /**
     * Feature-switch answers are fixed here: enabled is true, the group name is null, and every
     * other check returns false unless a subclass overrides it.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public boolean isEnabledInGuestMode() {
        return false;
    }

    public boolean hasToolBar() {
        return false;
    }

    @Override
    public boolean isEnabledInSetting() {
        return false;
    }

    @Override
    public boolean isEnabledInSubscribe() {
        return false;
    }

    @Override
    public boolean isEnabledByDefault() {
        return false;
    }

    @Override
    public boolean isEnabledInBackground() {
        return false;
    }

    @Override
    public boolean matches(AppInfoProvider appInfoProvider) {
        return false;
    }

    @Override
    public boolean matchesAny(AppInfoProvider... appInfoProviders) {
        return false;
    }

    @Override
    public void onShake() {

    }
}
