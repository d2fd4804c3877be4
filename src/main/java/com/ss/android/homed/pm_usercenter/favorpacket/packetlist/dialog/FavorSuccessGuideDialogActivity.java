/*
 * Shows a full-window, bottom-aligned guide screen after a favor succeeds, and takes the group id
 * and log params from the launching intent. onCreate sizes the window, reads the intent and binds
 * the views; onFirstStart reports the page entry with the group id. Each click passes through a
 * double-click intercept aspect before handleClick opens the favor packet list page or just
 * closes, and it logs which button was pressed. onStop runs through a static hook that calls the
 * superclass stop and then dispatches a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * When the patch proxy reports a call as supported, methods that begin with that check return
 * early.
 */
public class FavorSuccessGuideDialogActivity extends LoadingActivity<FavorSuccessGuideViewModel4Activity> implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A static description of onClick, built once by initJoinPoints in the static initializer and
     * passed along with each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private TextView favoriteButton;
    private ImageView closeButton;
    private ImageView coverImage;
    private String groupId;
    private ILogParams logParams;
    /**
     * The screen width and the 48 dp side padding, both in pixels and both set by adjustCoverSize.
     */
    private int screenWidth;
    private int horizontalPadding;

    @Override
    public int getImpressionScene() {
        return 4;
    }

    /**
     * Returns without starting anything when context is null. The group id and log params travel
     * as extras that readIntent reads back.
     */
    public static void start(Context context, String groupId, ILogParams iLogParams) {
        if (PatchProxy.proxy(new Object[]{context, groupId, iLogParams}, null, patchRedirect, true, 54686).isSupported || context == null) {
            return;
        }
        Intent intent = new Intent(context, FavorSuccessGuideDialogActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra("group_id", groupId);
        LogParams.insertToIntent(intent, iLogParams);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 54681).isSupported) {
            return;
        }
        super.onCreate(bundle);
        ActivityHelper.setup(this);
        Window window = getWindow();
        // Stretches the window to the full screen and pins its content to the bottom edge.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // readIntent fills groupId and logParams, which the page report and the click logs read
        // later.
        readIntent();
        initViews();
    }

    @Override
    public void onFirstStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54678).isSupported) {
            return;
        }
        // Reports the page entry with the pre-page from the log params, this screen's page id and
        // the group id.
        UserCenterLogHelper.reportEnterPageFull(getPrePage(), getPageId(), this.groupId, "", "", "", getActivityImpression());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favor_success_guide;
    }

    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54687).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.groupId = intent.getStringExtra("group_id");
            this.logParams = LogParams.readFromIntent(intent);
        }
    }

    /**
     * Reads pre_page from the launch log params. Falls back to "be_null" when no params were read.
     */
    public String getPrePage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54688);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        ILogParams iLogParams = this.logParams;
        return iLogParams != null ? iLogParams.get("pre_page") : "be_null";
    }

    @Override
    public String getPageId() {
        return "page_first_favourite";
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54679).isSupported) {
            return;
        }
        this.coverImage = (ImageView) findViewById(R.id.image_cover);
        this.favoriteButton = (TextView) findViewById(R.id.tv_favorite);
        this.closeButton = (ImageView) findViewById(R.id.btn_close);
        this.favoriteButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // adjustCoverSize needs coverImage, so it runs only after the views are looked up.
        adjustCoverSize();
    }

    // Scales the cover height to keep its 279:160 design ratio within the padded screen width.
    private void adjustCoverSize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54685).isSupported) {
            return;
        }
        this.screenWidth = DimenUtils.getScreenWidth(this);
        this.horizontalPadding = (int) DimenUtils.dip2Px(this, 48.0f);
        float designWidth = DimenUtils.dip2Px(this, 279.0f);
        float designHeight = DimenUtils.dip2Px(this, 160.0f);
        // The cast comes after all the float math, so the result is truncated only once. Example
        // at 1080 px width and density 3: the padding is 144, the space is 1080 - 288 = 792, and
        // the design is 837 by 480, so the height is 792 * 480 / 837 ≈ 454.19, which becomes 454.
        int coverHeight = (int) ((this.screenWidth - (this.horizontalPadding * 2)) * designHeight / designWidth);
        ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
        // Only the height changes. A cover without layout params keeps its own height.
        if (layoutParams != null) {
            layoutParams.height = coverHeight;
        }
    }

    /**
     * The favorite button opens the favor packet list page and logs "btn_to_favourite". The close
     * button logs "btn_close". Either one finishes the activity; clicks on any other view are
     * ignored.
     */
    static final void handleClick(FavorSuccessGuideDialogActivity favorSuccessGuideDialogActivity, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{favorSuccessGuideDialogActivity, view, joinPoint}, null, patchRedirect, true, 54682).isSupported) {
            return;
        }
        if (view == favorSuccessGuideDialogActivity.favoriteButton) {
            UserCenterManager.getInstance().parseUri(favorSuccessGuideDialogActivity, Uri.parse("homed://page_favor_packet_list"));
            UserCenterLogHelper.reportClickFull(favorSuccessGuideDialogActivity.getPrePage(), favorSuccessGuideDialogActivity.getPageId(), "", "", "btn_to_favourite", "", favorSuccessGuideDialogActivity.groupId, "", favorSuccessGuideDialogActivity.getActivityImpression());
            favorSuccessGuideDialogActivity.finish();
        } else if (view == favorSuccessGuideDialogActivity.closeButton) {
            UserCenterLogHelper.reportClickFull(favorSuccessGuideDialogActivity.getPrePage(), favorSuccessGuideDialogActivity.getPageId(), "", "", "btn_close", "", favorSuccessGuideDialogActivity.groupId, "", favorSuccessGuideDialogActivity.getActivityImpression());
            favorSuccessGuideDialogActivity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 54683).isSupported) {
                return;
            }
            // Wraps this activity, the view and a fresh join point into an invocation object and
            // hands it to the double-click aspect's aroundViewClick, instead of calling
            // handleClick directly.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FavorSuccessGuideDialogActivityViewInvocation(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves onClick unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54684).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds the static part for onClick's signature. onClick needs it, so it runs in the static
     * initializer before any click.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 54680).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorSuccessGuideDialogActivity.java", FavorSuccessGuideDialogActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorSuccessGuideDialogActivity", "android.view.View", "v", "", "void"), 134);
    }

    static {
        initJoinPoints();
    }

    // Stops the activity, then forces a pre-draw pass on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithTransitionFix(FavorSuccessGuideDialogActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // The superclass stop runs first. The pre-draw pass follows only when the optimizer has a
        // context and the device runs Lollipop or newer.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity targetActivity = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any failure from the pre-draw dispatch is swallowed, so onStop always
                    // completes.
                    targetActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Lets the static hook reach the superclass onStop, which a static method cannot call through
     * super.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Every stop goes through the static hook, which calls callSuperOnStop.
        onStopWithTransitionFix(this);
    }

    /**
     * The unchecked cast to T lets the compiler accept the throw without a declaration. The method
     * never returns normally, so its RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
