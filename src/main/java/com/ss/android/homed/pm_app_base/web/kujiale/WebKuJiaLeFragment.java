/*
 * Hosts a WebView page with floating header controls over it. Arguments supply the URL and logging
 * fields, and the view model supplies title, author, contact, favor and share state through
 * LiveData. The WebViewClient decides when those controls may appear. Each observer records in a
 * has* flag whether its data exists and shows its view only if pageLoadSucceeded is already true.
 * onPageFinished then sets pageLoadSucceeded and reveals the flagged views, so the controls appear
 * whichever side finishes first. onActivityCreated fixes the setup order, and the error and
 * loading overlays are inflated from ViewStubs on first use.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.webview.client.RenderProcessGoneHandler;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.impression.ImpressionTracker2;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;
import com.evsaria.android.utils.common.OnceFlags;
import com.evsaria.android.web.bridge.WebViewLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebKuJiaLeFragment extends LoadingFragment<WebKuJiaLeFragmentViewModel> {
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart handleActionJoinPoint;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * URL loaded on the first global layout pass. It is null when the argument is absent, and in
     * that case nothing is loaded.
     */
    public String displayUrl;
    /**
     * The has* flags are written by the LiveData observers and read by onPageFinished, which shows
     * a control only if its flag is true.
     */
    public boolean hasAuthor;
    public boolean hasContact;
    public TextView titleText;
    private LinearLayout titleBarContainer;
    /**
     * Status-bar height in px, measured in onCoverClick and reused for the header margins and the
     * retry button. onCoverClick must therefore run before layoutHeader and before any
     * setErrorVisible call.
     */
    private int statusBarHeight;
    public View topSpacer;
    private LinearLayout statusBarContainer;
    /**
     * The view fields are public so the shared click listener can compare the clicked view against
     * them by reference.
     */
    public ImageView closeButton;
    public ImageView shareButton;
    public SuperAvatarView authorAvatar;
    public ImageView contactButton;
    public boolean hasFavor;
    public LinearLayout favorContainer;
    public ImageView favorIcon;
    public TextView favorCountText;
    public WebView webView;
    public boolean hasTitle;
    /**
     * Outcome of the last finished main-frame load. It stays false until the first onPageFinished,
     * so observers that fire earlier keep their views hidden.
     */
    public boolean pageLoadSucceeded;
    /**
     * Null until setLoadingVisible first inflates its ViewStub. hideLoadingAnimated does nothing
     * while it is null.
     */
    public FrameLayout loadingLayout;
    private LottieAnimationView loadingAnimationView;
    /**
     * Null until the first setErrorVisible call inflates it. onPageFinished checks for null before
     * reading its visibility.
     */
    public FrameLayout errorLayout;
    public ImageView retryButton;
    public View spacerView;
    private String pageId;
    private String itemId;
    private String fromPage;
    private ILogParams logParams;

    private String space;
    private String authorId;
    private String enterFrom;
    private String extraParams;

    /**
     * One listener instance serves every clickable view, including the overlays inflated later,
     * and tells them apart by reference.
     */
    private View.OnClickListener clickListener = new WebKuJiaLeFragment$9(this);

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // As in every method here, a supported PatchProxy result replaces the body, and for
        // getters the patch's result is returned instead.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 42720).isSupported) {
            return;
        }
        Factory factory = new Factory("WebKuJiaLeFragment.java", WebKuJiaLeFragment.class);
        // Descriptor for the model's start call: a Context, six strings, an ILogParams and a
        // Lifecycle, used when onActivityCreated builds its join point.
        startJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel",
                "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams:androidx.lifecycle.Lifecycle",
                "context:pageId:fromPageId:displayUrl:id:itemId:fromPage:logParams:lifecycle", "", "void"), 117);
        handleActionJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "handleAction", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel",
                "[Lcom.ss.android.homed.pi_pigeon.IAction;", "actions", "", "void"), 590);
    }

    // 供点击监听器和内部类调用的访问方法
    static void access$1700(WebKuJiaLeFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42705).isSupported) {
            return;
        }
        fragment.hideLoadingAnimated();
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array, the same
     * encoding the private setters use.
     */
    static void access$1800(WebKuJiaLeFragment fragment, boolean visible) {
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(visible ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 42702).isSupported) {
            return;
        }
        fragment.setLoadingVisible(visible);
    }

    /**
     * Each view-model getter returns the patch result when supported, otherwise getViewModel().
     * The result is typed as ViewModel, so callers cast to WebKuJiaLeFragmentViewModel.
     */
    static ViewModel access$2000(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42722);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static void access$2100(WebKuJiaLeFragment fragment, boolean visible) {
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(visible ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 42708).isSupported) {
            return;
        }
        fragment.setErrorVisible(visible);
    }

    static ViewModel access$2200(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42714);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2300(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42719);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2400(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42715);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2500(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42707);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static void access$2600(WebKuJiaLeFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42706).isSupported) {
            return;
        }
        fragment.showContent();
    }

    static ViewModel access$2700(WebKuJiaLeFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, quickRedirect, true, 42723);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 42718).isSupported) {
                return;
            }
            // Order matters. onRefresh fills displayUrl and the log fields. onCoverClick binds the
            // views and measures statusBarHeight, which layoutHeader and initWebView need. The
            // observers are attached before the model is started.
            super.onActivityCreated(savedInstanceState);
            onRefresh();
            onCoverClick();
            layoutHeader();
            observeViewModel();

            // 通过切面调用 ViewModel 的 start
            WebKuJiaLeFragmentViewModel model = getViewModel();
            FragmentActivity activity = getActivity();
            // The current page id passed to start is the fixed string from getImageUrl, and the
            // previous page id is getDescription().
            String curPageId = getImageUrl();
            String prePageId = getDescription();
            String url = displayUrl;
            String id = pageId;
            String item = itemId;
            String from = fromPage;
            ILogParams params = logParams;
            Lifecycle lifecycle = getLifecycle();
            // The join point has this fragment as this, the model as target and the nine start
            // arguments. The same values plus the join point are packed into
            // KuJiaLeFragmentInvokeLoad for the aspect's around advice.
            JoinPoint call = Factory.makeJP(startJoinPoint, this, model,
                    new Object[]{activity, curPageId, prePageId, url, id, item, from, params, lifecycle});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, activity, curPageId, prePageId, url, id, item, from, params, lifecycle, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeLoad(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Body of the start call: passes every argument except the fragment and the join point to
     * model.init, keeping their order.
     */
    static final void start(WebKuJiaLeFragment fragment, WebKuJiaLeFragmentViewModel model, Context context, String pageId,
            String fromPageId, String displayUrl, String id, String itemId, String fromPage, ILogParams logParams,
            Lifecycle lifecycle, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, pageId, fromPageId, displayUrl, id, itemId, fromPage,
                logParams, lifecycle, joinPoint}, null, quickRedirect, true, 42701).isSupported) {
            return;
        }
        model.init(context, pageId, fromPageId, displayUrl, id, itemId, fromPage, logParams, lifecycle);
    }

    private void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42710).isSupported) {
            return;
        }
        // Without arguments every field set here stays null. With arguments but no log params,
        // space, authorId, enterFrom and extraParams stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageId = arguments.getString("key_id");
            itemId = arguments.getString("key_item_id");
            // The item id is registered with ImpressionTracker2 as the ascribe id as soon as it is
            // read, even when it is null.
            ImpressionTracker2.setAscribeId(itemId);
            fromPage = arguments.getString("key_from_page");
            displayUrl = arguments.getString("key_display_url");
            logParams = LogParams.readFromBundle(arguments);
            if (logParams != null) {
                space = logParams.get("space");
                // Example: a missing or empty "space" value is stored as "be_null", while "home"
                // would be kept as is.
                if (TextUtils.isEmpty(space)) {
                    space = "be_null";
                }
                authorId = logParams.getAuthorId();
                enterFrom = logParams.getEnterFrom();
                extraParams = logParams.getExtraParams();
            }
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42713).isSupported) {
            return;
        }
        // Measured here because layoutHeader and setErrorVisible both read statusBarHeight. The
        // casts below assume the view types in the layout.
        statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        webView = (WebView) findView(2131298202);
        titleText = (TextView) findView(2131298364);
        statusBarContainer = (LinearLayout) findView(2131297643);
        closeButton = (ImageView) findView(2131296894);
        shareButton = (ImageView) findView(2131297077);
        topSpacer = findView(2131299413);
        spacerView = findView(2131299403);

        titleBarContainer = (LinearLayout) findView(2131297299);
        authorAvatar = (SuperAvatarView) findView(2131296378);
        contactButton = (ImageView) findView(2131297015);
        favorContainer = (LinearLayout) findView(2131297405);
        favorIcon = (ImageView) findView(2131296980);
        favorCountText = (TextView) findView(2131298517);

        // The same listener goes on each bound view. errorLayout, retryButton and loadingLayout
        // get it later, when their stubs are inflated.
        closeButton.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        authorAvatar.setOnClickListener(clickListener);
        contactButton.setOnClickListener(clickListener);
        favorContainer.setOnClickListener(clickListener);
        spacerView.setOnClickListener(clickListener);
    }

    private void layoutHeader() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42700).isSupported) {
            return;
        }
        // 调整顶部空间高度，会影响悬浮控件的位置
        int topSpacerHeight = (int) (DimenUtils.getScreenHeight(getActivity()) * 0.07);
        ViewGroup.LayoutParams layoutParams = topSpacer.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            layoutParams.height = topSpacerHeight;
            topSpacer.setLayoutParams(layoutParams);
        }

        // 调整关闭按钮等控件
        setTopMargin(statusBarContainer, statusBarHeight);

        // The title bar sits below both the status bar and a 56 dip bar. For example, if the
        // conversion gives 168 px and the status bar is 72 px, the top margin is 240 px.
        int titleBarHeight = (int) DimenUtils.dip2Px(getActivity(), 56.0F);
        setTopMargin(titleBarContainer, titleBarHeight + statusBarHeight);

        // init web view
        initWebView();
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42716).isSupported) {
            return;
        }
        // The page client is installed wrapped by RenderProcessGoneHandler.wrap, and
        // WebPageClient's own onRenderProcessGone is part of what it wraps.
        webView.setWebViewClient(RenderProcessGoneHandler.wrap(new WebPageClient()));
        WebSettings settings = webView.getSettings();
        // 为了保险起见，这边捕获异常
        if (settings != null) {
            try {
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                Logger.w("SSWebSettings", "setJavaScriptEnabled failed");
            }

            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            com.bytedance.common.d.e.a(webView.getSettings(), 0);
            com.bytedance.common.d.e.a(webView, true);
        }

        // 监听到全局布局变化时才进行loadUrl
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42671).isSupported) {
                    return;
                }
                // Runs on the first layout pass only, because the listener removes itself right
                // after. Later layouts never reload, and an empty displayUrl leaves the page
                // blank.
                if (!TextUtils.isEmpty(displayUrl)) {
                    WebViewLoader.loadUrl(webView, displayUrl, null);
                }
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42721).isSupported) {
            return;
        }
        // Five observers are bound to this fragment's lifecycle. Except for share, each stores
        // availability in a has* flag and makes its view visible only when pageLoadSucceeded is
        // already true.
        getViewModel().getLoadSuccessLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                updateShare((Boolean) o);
            }

            public void updateShare(Boolean success) {
                if (PatchProxy.proxy(new Object[]{success},this,quickRedirect,false,42672).isSupported)return;

                // Share is shown only for a non-null true value after a successful load. Null,
                // false, or a load that has not finished or has failed hides it.
                if (success != null && pageLoadSucceeded && success) {
                    shareButton.setVisibility(View.VISIBLE);
                } else {
                    shareButton.setVisibility(View.GONE);
                }
            }

        });
        getViewModel().getFavorCountLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                updateFavor((Pair<Boolean, Integer>)o);
            }

            public void updateFavor(Pair<Boolean, Integer> pair) {
                if (PatchProxy.proxy(new Object[]{pair},this,quickRedirect,false,42673).isSupported)return;

                // A null pair means no favor data, so the flag clears and the container hides.
                if (pair == null) {
                    hasFavor = false;
                    favorContainer.setVisibility(View.GONE);
                } else {
                    hasFavor = true;
                    // A null half of the pair leaves that part of the display unchanged.
                    if (pair.first != null) {
                        favorIcon.setSelected(pair.first);
                    }
                    if (pair.second != null) {
                        // A count of 0 shows the text label, while a count of 12 shows "12".
                        favorCountText.setText(pair.second == 0 ? "收藏" : String.valueOf(pair.second));
                    }

                    if (pageLoadSucceeded) {
                        favorContainer.setVisibility(View.VISIBLE);
                        favorIcon.setVisibility(View.VISIBLE);
                        favorCountText.setVisibility(View.VISIBLE);
                    } else {
                        favorContainer.setVisibility(View.GONE);
                    }
                }
            }

        });
        getViewModel().getAuthorLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                updateAuthor((Pair< String, String>)o);
            }

            public void updateAuthor(Pair<String, String> pair) {
                if (PatchProxy.proxy(new Object[]{pair},this,quickRedirect,false,42674).isSupported)return;

                // A null pair hides the avatar. Otherwise both strings are passed through as given
                // and the avatar waits for a successful load.
                if (pair == null) {
                    hasAuthor = false;
                    authorAvatar.setVisibility(View.GONE);
                } else {
                    hasAuthor = true;
                    authorAvatar.setAvatarImage(pair.first);
                    authorAvatar.setVipImage(pair.second);

                    if (pageLoadSucceeded) {
                        authorAvatar.setVisibility(View.VISIBLE);
                    } else {
                        authorAvatar.setVisibility(View.GONE);
                    }
                }
            }

        });

        getViewModel().getTitleLiveData2().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                updateTitle((String) o);
            }

            public void updateTitle(String title) {
                if (PatchProxy.proxy(new Object[]{title},this,quickRedirect,false,42675).isSupported)return;

                // Null and empty titles are treated alike, and both hide the title.
                if (title == null || title.isEmpty()) {
                    hasTitle = false;
                    titleText.setVisibility(View.GONE);
                } else {
                    hasTitle = true;
                    titleText.setText(title);

                    if (pageLoadSucceeded) {
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                }
            }

        });
        getViewModel().getFavoredLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(Object o) {
                updateContact((Boolean) o);
            }

             public void updateContact(Boolean favored) {
                 if (PatchProxy.proxy(new Object[]{favored},this,quickRedirect,false,42676).isSupported)return;

                 // This value drives the contact button. A true value before the page succeeds
                 // only sets hasContact, and onPageFinished shows the button later. Null or false
                 // hides it at once.
                 if (favored != null && favored) {
                     hasContact = true;
                     if (pageLoadSucceeded) {
                         contactButton.setVisibility(View.VISIBLE);
                     }
                 } else {
                     hasContact = false;
                     contactButton.setVisibility(View.GONE);
                 }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return 2131493344;
    }

    @Override
    public String getImageUrl() {
        // Fixed page id, reported as the current page in logs and passed to start as its pageId.
        return "page_kujiale_3D_map";
    }

    @Override
    public boolean shouldShowEmpty() {
        return true;
    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42711).isSupported) {
            return;
        }
        super.onFirstShow();
        // Enter-page event built from the fields read in onRefresh, with getDescription() as the
        // previous page.
        AppLogReporter.sendLogParams(LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription())
                .setEnterFrom(enterFrom).setAuthorId(authorId).setExtraParams(extraParams).eventEnterPage(), getImpressionHelper());
    }

    @Override
    public void onPageDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, quickRedirect, false, 42712).isSupported) {
            return;
        }
        super.onPageDuration(duration);
        // The duration is sent as its decimal string, so 3500 becomes "3500".
        AppLogReporter.sendLogParams(LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription())
                .setEnterFrom(enterFrom).setAuthorId(authorId).setExtraParams(extraParams)
                .setStayTime(String.valueOf(duration)).eventStayPagePageId(), getImpressionHelper());
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, quickRedirect, false, 42709);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the action's getUserId() equals "action_user_favor". Any other
        // value, including null, returns true.
        return !"action_user_favor".equals(action.getUserId());
    }

    /**
     * Body of the handleAction call: forwards the whole array to model.handleActions.
     */
    static final void handleAction(WebKuJiaLeFragment fragment, WebKuJiaLeFragmentViewModel model, AppInfoProvider[] actions,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, actions, joinPoint}, null, quickRedirect, true, 42729).isSupported) {
            return;
        }
        model.handleActions(actions);
    }

    @Override
    public boolean onEvents(AppInfoProvider... actions) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{actions}, this, quickRedirect, false, 42725);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            WebKuJiaLeFragmentViewModel model = getViewModel();
            // The actions array is the single argument of the join point, and the model is its
            // target.
            JoinPoint call = Factory.makeJP(handleActionJoinPoint, (Object) this, (Object) model, (Object) actions);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, actions, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeShare(args).linkClosureAndJoinPoint(4112));
            // The events are reported as handled whenever the aspect call returns normally.
            return true;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private void setTopMargin(View targetView, int topMargin) {
        if (PatchProxy.proxy(new Object[]{targetView, new Integer(topMargin)}, this, quickRedirect, false, 42724).isSupported) {
            return;
        }
        // Null views are ignored. Params of any other type are left unchanged, and since the two
        // checked types are separate classes, at most one branch applies.
        if (targetView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
            targetView.setLayoutParams(layoutParams);
        }

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
            targetView.setLayoutParams(layoutParams);
        }
    }

    private void setErrorVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible?(byte)1:(byte)0)},this,quickRedirect,false,42728).isSupported){
            return;
        }

        try {
            // Inflated once, so later calls only toggle visibility. A missing stub returns with
            // nothing shown, and any exception is swallowed.
            if (errorLayout == null) {
                ViewStub viewStub = (ViewStub) findView(2131298222);
                if (viewStub == null) {
                    return;
                }

                errorLayout = (FrameLayout) viewStub.inflate();
                retryButton = (ImageView) errorLayout.findViewById(2131296978);

                // The retry button is pushed below the status bar.
                setTopMargin(retryButton, statusBarHeight);

                // Through the shared listener, tapping the error area reloads the page and tapping
                // the retry button finishes the activity.
                errorLayout.setOnClickListener(clickListener);
                retryButton.setOnClickListener(clickListener);
            }

            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // ignore
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible?(byte)1:(byte)0)},this,quickRedirect,false,42704).isSupported){
            return;
        }

        try {
            // No overlay is created or shown once the activity is gone, destroyed or finishing.
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }

            if (loadingLayout == null) {
                ViewStub viewStub = (ViewStub) findView(2131298223);
                if (viewStub == null) {
                    return;
                }

                loadingLayout = (FrameLayout) viewStub.inflate();
                loadingAnimationView = (LottieAnimationView) loadingLayout.findViewById(2131297776);
                // Lottie reads the animation's images from this assets folder.
                loadingAnimationView.setImageAssetsFolder("image_kujiale");
                loadingAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect quickRedirect;
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation},this,quickRedirect,false,42677).isSupported)return;
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation},this,quickRedirect,false,42679).isSupported)return;
                        super.onAnimationEnd(animation);
                        // When the animation reaches its end, the overlay fades out through
                        // hideLoadingAnimated.
                        WebKuJiaLeFragment.access$1700(WebKuJiaLeFragment.this);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation},this,quickRedirect,false,42678).isSupported)return;
                        super.onAnimationStart(animation);
                    }
                });
                loadingLayout.setOnClickListener(clickListener);
            }

            if (visible) {
                if (loadingAnimationView.isAnimating()) {
                    loadingAnimationView.cancelAnimation();
                }
                loadingAnimationView.playAnimation();
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    final void hideLoadingAnimated() {
        if (PatchProxy.proxy(new Object[0],this,quickRedirect,false,42703).isSupported){
            return;
        }
        try {
            // There is nothing to hide if the overlay was never inflated or if the activity is
            // going away.
            if (loadingLayout == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }

            if (loadingAnimationView != null && loadingAnimationView.isAnimating()) {
                loadingAnimationView.cancelAnimation();
            }

            // A view animation from resources plays on the overlay. Only its end hides the layout,
            // through setLoadingVisible(false), so the overlay stays visible while it runs.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), 2130772007);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect quickRedirect;
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation},this,quickRedirect,false,42680).isSupported)return;
                    WebKuJiaLeFragment.access$1800(WebKuJiaLeFragment.this, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            loadingLayout.startAnimation(anim);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42726).isSupported) {
            return;
        }
        super.onResume();
        com.bytedance.common.d.a.b(webView);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42727).isSupported) {
            return;
        }
        super.onPause();
        com.bytedance.common.d.a.a(webView);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42717).isSupported) {
            return;
        }
        super.onDestroy();
        // Cleared after release so the click listener's error-layout branch, which checks webView
        // for null, no longer reloads it.
        com.evsaria.android.web.DisLikeData.releaseWebView(webView);
        webView = null;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Tracks one load at a time. loadSucceeded starts true, main-frame errors clear it, and
     * onPageFinished publishes it to pageLoadSucceeded and then resets it.
     */
    class WebPageClient extends WebViewClient {
        public static ChangeQuickRedirect quickRedirect;
        private boolean loadSucceeded = true;

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (PatchProxy.proxy(new Object[]{view,request,error},this,quickRedirect,false,42697).isSupported){
                return;
            }
            super.onReceivedError(view, request, error);
            // Only main-frame failures count, so a failing image or script request leaves the load
            // marked successful.
            if (request.isForMainFrame()) {
                loadSucceeded = false;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (PatchProxy.proxy(new Object[]{view,request,errorResponse},this,quickRedirect,false,42698).isSupported){
                return;
            }
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                loadSucceeded = false;
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return com.d.b.c.a(view, detail);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view,url},this,quickRedirect,false,42699).isSupported){
                return;
            }
            super.onPageFinished(view, url);
            try {
                // The content is shown, and the close button and spacer appear whatever the
                // outcome, so the close action is reachable after a failed load too.
                WebKuJiaLeFragment.access$2600(WebKuJiaLeFragment.this);
                pageLoadSucceeded = loadSucceeded;

                closeButton.setVisibility(View.VISIBLE);
                topSpacer.setVisibility(View.VISIBLE);

                if (loadSucceeded) {
                    if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                        WebKuJiaLeFragment.access$2100(WebKuJiaLeFragment.this, false);
                    }

                    // Header controls appear only when the model reports data. Each optional
                    // control also needs its has* flag, which its observer sets.
                    if (((WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2700(WebKuJiaLeFragment.this)).hasData()) {
                        shareButton.setVisibility(View.VISIBLE);
                        if (hasTitle) {
                            titleText.setVisibility(View.VISIBLE);
                        }
                        if (hasAuthor) {
                            authorAvatar.setVisibility(View.VISIBLE);
                        }
                        if (hasContact) {
                            contactButton.setVisibility(View.VISIBLE);
                        }
                        if (hasFavor) {
                            favorContainer.setVisibility(View.VISIBLE);
                            favorIcon.setVisibility(View.VISIBLE);
                            favorCountText.setVisibility(View.VISIBLE);
                        }
                    }

                    // The overlay is shown after the first successful load while the one-time
                    // guide flag is still true. The flag is cleared first, so later loads skip it.
                    if (OnceFlags.getOnceFlag("kujiale_first_guide")) {
                        OnceFlags.setOnceFlag("kujiale_first_guide", false);
                        WebKuJiaLeFragment.access$1800(WebKuJiaLeFragment.this, true);
                    }
                } else {
                    // On failure every header control is hidden, and the error layout is inflated
                    // if needed and shown.
                    shareButton.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    authorAvatar.setVisibility(View.GONE);
                    contactButton.setVisibility(View.GONE);

                    favorContainer.setVisibility(View.GONE);
                    favorIcon.setVisibility(View.GONE);
                    favorCountText.setVisibility(View.GONE);

                    WebKuJiaLeFragment.access$2100(WebKuJiaLeFragment.this, true);
                }

                // Reset so the next load, such as a reload after an error, starts out successful
                // unless it reports its own main-frame error.
                loadSucceeded = true;
            } catch (Throwable t) {
                // ignore
            }
        }
    }
}
