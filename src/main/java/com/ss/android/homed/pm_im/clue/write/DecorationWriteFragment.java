/*
 * Page where the user fills in house and decoration details and sends them. Launch arguments are
 * copied into fields, and the header, form view and buttons are found and wired. View model
 * LiveData streams then drive the page layout, loading overlay and item refreshes, and finally the
 * view model is started with the ids, log params and arguments. Nearly every view model call goes
 * through NotNullGetViewModelAspect: the method builds a join point from a static part made in the
 * static initializer and hands a closure to the aspect. A static advice* method with matching
 * parameters holds the plain view model call.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormLayout;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.utils.common.AppContext2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.Serializable;

/**
 * 装修需求填写页
 */
public class DecorationWriteFragment extends LoadingFragment<DecorationWriteViewModel4Fragment> {

    /**
     * Hotfix hook. When its proxy reports a call as supported, a method returns early, or returns
     * the patched result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These five fields are filled from the launch arguments in onRefresh. conversationId, userId
     * and logParams go to the view model's start call, and onCoverClick reads enterFrom, so
     * onRefresh must run first.
     */
    private String conversationId;
    private long userId;
    private int enterFrom;
    private String keyFrom;
    private ILogParams logParams;

    @Override
    public String getImageUrl() {
        // Used as the current page name in the log params built in onActivityCreated.
        return "page_im_deco_info";
    }

    @Override
    public int getLayoutId() {
        return 2131493266;
    }

    //region view

    public final int navHeight = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 44.0f);
    /**
     * Like navHeight, converted once per instance from the application context; at density 3, 44dp
     * is 132px and 24dp is 72px.
     */
    private final int backIconSize = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 24.0f);
    /**
     * Added to the header heights and top padding in applyTopOffset, and to the offset that starts
     * the title fade.
     */
    public final int statusBarHeight = DimenUtils.getStatusBarHeight(AppContext2.getApplication2());
    private ViewGroup contentGroup;
    private ViewGroup secondaryGroup;
    public ImageView backView;
    public TextView titleView;
    public TextView submitView;
    private TextView contentTitleView;
    private TextView contentSubtitleView;
    /**
     * Its text is set from enterFrom and changed again by the SIMPLE_SECOND page type.
     */
    public TextView confirmButton;
    public FrameLayout loadingContainer;
    public NestedScrollView scrollView;
    /**
     * Null until onCoverClick finds it; onDestroy checks for null before releasing it.
     */
    public DecorationFormView formView;
    private View scrolledView;

    //endregion

    //region lifecycle

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 47196).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);

            // Order matters: onRefresh fills the argument fields, onCoverClick reads enterFrom and
            // builds the views, and observeViewModel registers observers that touch those views.
            onRefresh();
            onCoverClick();
            observeViewModel();

            // The base log params carry this page and the previous page from getDescription; the
            // logParams field read from the bundle is passed alongside as the second set.
            ILogParams param = LogParams.create().setCurPage(getImageUrl()).setPrePage(getDescription());
            DecorationWriteViewModel4Fragment viewModel = getViewModel();
            // Read after onRefresh, so these locals hold the argument values rather than defaults.
            long userId = this.userId;
            String conversationId = this.conversationId;
            ILogParams logParams = this.logParams;
            Bundle arguments = getArguments();
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, viewModel,
                    new Object[]{Conversions.longObject(userId), conversationId, param, logParams, arguments});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The long is boxed for the closure; the order matches adviceStart: fragment, view
            // model, user id, conversation id, base params, all params, bundle, join point.
            Object[] closureArgs = {this, viewModel, Conversions.longObject(userId), conversationId, param, logParams, arguments, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice9(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47207).isSupported) {
                return;
            }
            super.onResume();
            // On every resume the closure goes to the aspect; the matching adviceResume marks a
            // start time on the view model.
            DecorationWriteViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice12(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 47194).isSupported) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
            // Only two result shapes are handled: request 0 with result code 10006 carrying a
            // city, and request 10001 with RESULT_OK carrying a description. Any other pair, or
            // null data, is ignored.
            if (requestCode == 0 && resultCode == 10006 && data != null) {
                Serializable cityResult = data.getSerializableExtra("extra_select_city_result");
                // instanceof also rejects a missing extra, since null is not an instance of ICity.
                if (cityResult instanceof ICity) {
                    DecorationWriteViewModel4Fragment viewModel = getViewModel();
                    ICity city = (ICity) cityResult;
                    JoinPoint joinPoint = Factory.makeJP(updateCityJoinPoint, this, viewModel, city);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] closureArgs = {this, viewModel, city, joinPoint};
                    aspect.aroundGetViewModel(new DecorationWriteAdvice13(closureArgs).linkClosureAndJoinPoint(4112));
                }
            } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
                // getStringExtra returns null when the extra is absent, and that null is still
                // passed on to the view model.
                String desc = data.getStringExtra("demand_desc");
                DecorationWriteViewModel4Fragment viewModel = getViewModel();
                JoinPoint joinPoint = Factory.makeJP(updateDemandDescJoinPoint, this, viewModel, desc);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] closureArgs = {this, viewModel, desc, joinPoint};
                aspect.aroundGetViewModel(new DecorationWriteAdvice14(closureArgs).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47195).isSupported) {
            return;
        }
        super.onDestroy();
        // A local copy, so the null check and the release call see the same reference.
        DecorationFormView formView = this.formView;
        // Null when onCoverClick never ran or the layout had no form view.
        if (formView != null) {
            formView.release();
        }
    }

    //endregion

    //region UI

    private void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47190).isSupported) {
            return;
        }
        // Arguments are required: a null bundle makes the next line throw a NullPointerException.
        Bundle bundle = getArguments();
        conversationId = bundle.getString("conversation_id");
        userId = bundle.getLong("user_id");
        // enter_from defaults to 2 when absent; only the value 4 changes the confirm button text.
        enterFrom = bundle.getInt("enter_from", 2);
        keyFrom = bundle.getString("key_from");
        // LogParams.readFromBundle builds the second set of log params later passed to start.
        logParams = LogParams.readFromBundle(bundle);
    }

    private void onCoverClick() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47192).isSupported) {
            return;
        }
        // The header comes first because initHeader assigns backView, titleView and scrollView,
        // which the listeners and showPageType use.
        initHeader();
        this.formView = (DecorationFormView) findView(R.id.form_layout);
        scrolledView = findView(R.id.decoration_scrolled_view);
        DecorationFormView formView = this.formView;
        // Only a DecorationFormLayout view gets the scrolled view; other form views, or a null
        // formView, skip this step.
        if (formView != null && formView.getView() instanceof DecorationFormLayout) {
            ((DecorationFormLayout) this.formView.getView()).setScrolledView(scrolledView);
        }
        // Binds the form view to the view model through the aspect; layout is the formView field
        // and may be null here.
        DecorationWriteViewModel4Fragment viewModel = getViewModel();
        DecorationFormView layout = this.formView;
        JoinPoint joinPoint = Factory.makeJP(bindFormJoinPoint, this, viewModel, layout);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] closureArgs = {this, viewModel, layout, joinPoint};
        aspect.aroundGetViewModel(new DecorationWriteAdvice15(closureArgs).linkClosureAndJoinPoint(4112));

        // clickListener is already set, because instance field initializers run before any
        // lifecycle callback.
        confirmButton = (TextView) findView(R.id.save);
        confirmButton.setOnClickListener(clickListener);
        // enterFrom 4 gets the confirm-and-tick label and any other value gets the send label; a
        // later SIMPLE_SECOND page type overwrites either one.
        if (enterFrom == 4) {
            confirmButton.setText("确认并勾选");
        } else {
            confirmButton.setText("发送");
        }
        submitView = (TextView) findView(R.id.tv_submit);
        submitView.setOnClickListener(clickListener);
        loadingContainer = (FrameLayout) findView(R.id.loading_container);
        contentGroup = (ViewGroup) findView(R.id.line_content);
        secondaryGroup = (ViewGroup) findView(R.id.secondary);
        contentTitleView = (TextView) contentGroup.findViewById(R.id.tv_title);
        contentSubtitleView = (TextView) contentGroup.findViewById(R.id.tv_subtitle);

        // Both empty-state and error-state retries on the load layout go to the $1 listener.
        getLoadLayout().setOnRefreshListener(new DecorationWriteFragment$1(this));
    }

    // 视图高度与顶部内边距都加上状态栏高度
    private void applyTopOffset(View view, int height) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(height)}, this, changeQuickRedirect, false, 47187).isSupported) {
            return;
        }
        // Example: height 132px with a 72px status bar gives a layout height of 204px and 72px
        // more top padding, so the content sits below the status bar.
        int fixedHeight = height + statusBarHeight;
        // A view without layout params is left unchanged, padding included.
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = fixedHeight;
            // The padding is added to the current value, so calling this twice on one view adds
            // the status bar height twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47197).isSupported) {
            return;
        }
        titleView = (TextView) findView(R.id.title);
        backView = (ImageView) findView(R.id.back);
        applyTopOffset(titleView, navHeight);
        applyTopOffset(backView, backIconSize);
        backView.setOnClickListener(clickListener);

        scrollView = (NestedScrollView) findView(R.id.scroll_view);
        // 随滚动距离渐显标题
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Captured when the listener is created, after navHeight and statusBarHeight are set,
            // since instance fields are initialized before onActivityCreated.
            final int headerOffset = navHeight + statusBarHeight;

            // Scales a 224-to-375 ratio to the screen width and subtracts 14dp; the context is
            // read only once, here.
            final float headerHeight = DimenUtils.getScreenWidth(DecorationWriteFragment.this.getContext()) / 375.0f * 224.0f - UIUtils.dpToPx(14);
            // Example: a 1080px width gives 645.12px, minus 42px at density 3 gives 603.12px; with
            // headerOffset 132 + 72 = 204, the range is 399.12px.
            final float scrollRange = headerHeight - headerOffset;

            @Override
            public void onScrollChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47149).isSupported) {
                    return;
                }

                // Continuing the example, scrollY 200 gives an alpha of about 0.50, and scrollY
                // 500 gives 1.25, which is clamped to 1 below.
                float alpha = Math.abs(scrollView.getScrollY()) / scrollRange;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }

                // Skips the setAlpha call when the value has not changed.
                if (titleView.getAlpha() != alpha) {
                    titleView.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * One instance, created with the fragment and passed to the form view on every page type
     * change.
     */
    private final DecorationFormCallback formCallback = new DecorationWriteFragment$10(this);

    private void showPageType(PageType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 47202).isSupported) {
            return;
        }
        // type must be non-null, since a switch on a null enum throws NullPointerException.
        switch (type) {
            case FULL:
                contentTitleView.setText("为你定制专属服务");
                contentSubtitleView.setText("完善房屋信息");
                // FULL and SIMPLE differ only in their title texts.
                secondaryGroup.setVisibility(View.GONE);
                contentGroup.setVisibility(View.VISIBLE);
                break;

            case SIMPLE:
                contentTitleView.setText("让他更快了解你的需求");
                contentSubtitleView.setText("发送房屋信息");
                secondaryGroup.setVisibility(View.GONE);
                contentGroup.setVisibility(View.VISIBLE);
                break;

            // Scrolls to the top before swapping in the secondary group.
            case SIMPLE_SECOND:
                scrollView.scrollTo(0, 0);
                secondaryGroup.setVisibility(View.VISIBLE);
                contentGroup.setVisibility(View.GONE);
                confirmButton.setText("更新并发送");
                break;

            default:
                break;
        }
        // Runs for every type, including ones with no case, so the form is rebound and refreshed
        // on each emission.
        formView.bindItems(1, formCallback);
        formView.refresh();
        formView.updateItems();
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47200).isSupported) {
            return;
        }

        //页面状态
        getViewModel().pageTypeLiveData.observe(this, new Observer<PageType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(PageType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 47150).isSupported) {
                    return;
                }
                // Goes through the static accessor to reach the private showPageType.
                DecorationWriteFragment.access$1800(DecorationWriteFragment.this, type);
            }
        });

        // Like the other observers here, this one is tied to the fragment's lifecycle; a true
        // submit-success value finishes the page through the $4 observer.
        getViewModel().submitSuccessLiveData.observe(this, new DecorationWriteFragment$4(this));

        getViewModel().cityChangedLiveData.observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 47155).isSupported) {
                    return;
                }
                // Refreshes only the city item, not the whole form.
                formView.refreshItem("type_house_city");
            }
        });
        getViewModel().refreshLiveData.observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Void unused) {
                if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 47156).isSupported) {
                    return;
                }
                //更新详情
                formView.refreshItem("type_demand_detail");
            }
        });


        getViewModel().uploadingLiveData.observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean isUploading) {
                if (PatchProxy.proxy(new Object[]{isUploading}, this, changeQuickRedirect, false, 47157).isSupported) {
                    return;
                }
                // A null value leaves the overlay as it is.
                if (isUploading == null) {
                    return;
                }
                // true shows the loading container and false hides it.
                loadingContainer.setVisibility(isUploading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public boolean hasDefaultFlag() {
        try {
            // Also called by the shared click listener for the back icon and the header submit
            // text.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47204);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            DecorationWriteViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(backPressJoinPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice10(closureArgs).linkClosureAndJoinPoint(4112));
            // Returns false whenever the hotfix proxy does not supply a result, after the view
            // model call has been handed to the aspect.
            return false;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shared by the confirm button, the header submit text and the back icon.
     */
    private final View.OnClickListener clickListener = new DecorationWriteFragment$9(this);

    @Override
    public void onPageDuration(long stayTime) {
        try {
            if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, changeQuickRedirect, false, 47191).isSupported) {
                return;
            }
            // The stay time is forwarded unchanged to the view model through the aspect.
            DecorationWriteViewModel4Fragment viewModel = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(stayTimeJoinPoint, this, viewModel, Conversions.longObject(stayTime));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, Conversions.longObject(stayTime), joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice11(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //endregion

    //region AOP

    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart resumeJoinPoint;
    private static JoinPoint.StaticPart updateCityJoinPoint;
    private static JoinPoint.StaticPart updateDemandDescJoinPoint;
    private static JoinPoint.StaticPart bindFormJoinPoint;
    private static JoinPoint.StaticPart backPressJoinPoint;
    private static JoinPoint.StaticPart stayTimeJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer. Each static part comes from one Factory for this
     * class and describes a method call on the view model type.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47201).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationWriteFragment.java", DecorationWriteFragment.class);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment",
                "long:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams:com.ss.android.homed.pi_basemodel.log.ILogParams:android.os.Bundle", "targetUserId:conversationId:baseLogParams:allLogParams:bundle", "", "void"), 97);
        resumeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onResume", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "",
                "", "", "void"), 103);
        updateCityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "updateCityData", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment",
                "com.ss.android.homed.pi_basemodel.location.ICity", "city", "", "void"), 112);
        updateDemandDescJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "updateDemandDesc", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment",
                "java.lang.String", "demandDesc", "", "void"), 117);
        bindFormJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "bindDataHelper", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment",
                "com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView", "layout", "", "void"), 154);
        backPressJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onBackPress", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "",
                "", "", "void"), 346);
        stayTimeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendStayTimeLog", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment",
                "long", "stayTime", "", "void"), 352);
    }

    /**
     * Each of these accessors returns getViewModel() unless the hotfix proxy supplies the result;
     * every listener call site uses a different one.
     */
    static ViewModel access$1700(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47199);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Lets the page type observer reach the private showPageType.
     */
    static void access$1800(DecorationWriteFragment fragment, PageType type) {
        if (PatchProxy.proxy(new Object[]{fragment, type}, null, changeQuickRedirect, true, 47188).isSupported) {
            return;
        }
        fragment.showPageType(type);
    }

    static ViewModel access$2000(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47189);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2100(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47209);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2200(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47203);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2300(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47206);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2400(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47186);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2500(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47193);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2600(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47205);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$2700(DecorationWriteFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 47211);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    /**
     * Passes all five launch values unchanged to initWithParams.
     */
    static final void adviceStart(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel,
                                  long targetUserId, String conversationId, ILogParams baseLogParams, ILogParams allLogParams, Bundle bundle, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Long(targetUserId), conversationId, baseLogParams, allLogParams, bundle, jp}, null, changeQuickRedirect,
                true, 47212).isSupported) {
            return;
        }
        viewModel.initWithParams(targetUserId, conversationId, baseLogParams, allLogParams, bundle);
    }

    static final void adviceResume(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, jp}, null, changeQuickRedirect, true, 47213).isSupported) {
            return;
        }
        // Called on every resume.
        viewModel.markStartTime();
    }

    static final void adviceUpdateCity(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel,
                                       ICity city, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, city, jp}, null, changeQuickRedirect, true, 47198).isSupported) {
            return;
        }
        // Stores the city taken from the returned result.
        viewModel.setCity(city);
    }

    static final void adviceUpdateDemandDesc(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel,
                                             String fieldDesc, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, fieldDesc, jp}, null, changeQuickRedirect, true, 47184).isSupported) {
            return;
        }
        // fieldDesc is null when the result carried no description.
        viewModel.updateDecorationField(fieldDesc);
    }

    static final void adviceBindForm(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel,
                                     DecorationFormView layout, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, layout, jp}, null, changeQuickRedirect, true, 47185).isSupported) {
            return;
        }
        // layout is the formView field, so it may be null.
        viewModel.bindForm(layout);
    }

    static final void adviceBackPress(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, jp}, null, changeQuickRedirect, true, 47208).isSupported) {
            return;
        }
        // The back path ends in a submit call on the view model.
        viewModel.submit();
    }

    static final void adviceStayTime(DecorationWriteFragment fragment, DecorationWriteViewModel4Fragment viewModel,
                                     long stayTime, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{fragment, viewModel, new Long(stayTime), jp}, null, changeQuickRedirect, true, 47210).isSupported) {
            return;
        }
        // stayTime comes straight from onPageDuration.
        viewModel.logPageStay(stayTime);
    }

    /**
     * Rethrows any Throwable unchanged without wrapping; the RuntimeException return type exists
     * only so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //endregion

}
