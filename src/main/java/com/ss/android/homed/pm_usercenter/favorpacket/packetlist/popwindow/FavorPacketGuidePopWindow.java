/*
 * Shows a non-focusable tip popup that spans the screen width. Tapping it either opens the favor
 * packet list or launches packet creation for one packet, depending on whether FavorGuide has
 * already recorded the favor pop as shown. The constructor inflates, sizes and logs the popup;
 * show places it and posts a DismissTask that runs three seconds later. Clicks pass through
 * onClick, which wraps handleClick in an OnClickClosure for the double-click intercept aspect.
 * dismiss sets the FavorGuide flag and unregisters the lifecycle listener, so later popups take
 * the non-share branch.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.uikit.base.ActivityLifecycleListener;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.FavorGuide;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateActivity;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.uikit.base.activity.AbsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

public class FavorPacketGuidePopWindow extends PopupWindow implements View.OnClickListener, ActivityLifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private String packetId;
    private String packetName;
    private String packetCover;
    private String prePage;
    private View contentView;
    /**
     * The 20dp margin is used both as the inset on each side and as the unit for the height, which
     * is three margins.
     */
    private int horizontalMargin;
    private TextView tipText;
    private int screenWidth;
    private int screenHeight;
    /**
     * The 130dp offset is subtracted from half the screen height to get the y position passed to
     * showAtLocation.
     */
    private int offsetY;
    /**
     * Built once in the static initializer; onClick needs it to create each click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Holds the popup only weakly, so a pending delayed post does not keep the popup or its
     * activity alive; run dismisses only a popup that still exists and is still showing.
     */
    private static class DismissTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<FavorPacketGuidePopWindow> popupRef;

        public DismissTask(FavorPacketGuidePopWindow popupWindow) {
            this.popupRef = new WeakReference<>(popupWindow);
        }

        @Override
        public void run() {
            FavorPacketGuidePopWindow popup;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54702).isSupported) {
                return;
            }
            // Errors from dismiss are printed and swallowed so the posted task cannot throw on the
            // UI thread.
            try {
                if (popupRef == null) {
                    return;
                }
                popup = popupRef.get();
                if (popup == null) {
                    return;
                }
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54704).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketGuidePopWindow.java", FavorPacketGuidePopWindow.class);
        // Describes the execution of onClick(View) for the aspect; Factory.makeJP in onClick reads
        // this static part.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.popwindow.FavorPacketGuidePopWindow", "android.view.View", "v", "", "void"), 152);
    }

    public FavorPacketGuidePopWindow(Activity activity, String packetId, String packetName, String packetCover, String prePage) {
        super(activity);
        this.activity = activity;
        Activity hostActivity = this.activity;
        // Only AbsActivity hosts get the listener, which lets onDestroy dismiss the popup;
        // detachActivity removes it again.
        if (hostActivity instanceof AbsActivity) {
            ((AbsActivity) hostActivity).addLifecycleListener(this);
        }
        this.horizontalMargin = (int) DimenUtils.dip2Px(activity, 20.0f);
        this.offsetY = (int) DimenUtils.dip2Px(activity, 130.0f);
        this.screenWidth = DimenUtils.getScreenWidth(activity);
        this.screenHeight = DimenUtils.getScreenHeight(activity);
        this.packetId = packetId;
        this.packetName = packetName;
        this.packetCover = packetCover;
        this.prePage = prePage;
        // The view is inflated without a parent; initContentView returns early if this is null, so
        // it must run after this step.
        this.contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131493788, null);
        initContentView();
        setContentView(this.contentView);
        getContentView().measure(0, 0);
        // On a 1080 px wide screen at density 3, the margin is 60 px, so the width is 1080 − 120 =
        // 960 and the height is 3 × 60 = 180.
        setWidth(this.screenWidth - (this.horizontalMargin * 2));
        setHeight(this.horizontalMargin * 3);
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        // The enter event is logged when the popup is built, not when it is shown; its status is
        // "first" or "more" from getFavorStatus.
        UserCenterLogHelper.reportEnterPageNoSub(this.prePage, getPageTipsName(), getFavorStatus(), "be_null", "", ImpressionHelper.getImpression(activity));
    }

    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54703).isSupported || this.contentView == null) {
            return;
        }
        this.tipText = (TextView) this.contentView.findViewById(2131298521);
        // The share tip is shown until the flag is set; after that, the text depends on login
        // state.
        if (canShareFavor()) {
            this.tipText.setText("可以共享收藏了");
        } else {
            this.tipText.setText(UserCenterManager.getInstance().isLoggedIn() ? "点击分类到收藏夹" : "登录可分类到收藏夹");
        }
        this.contentView.setOnClickListener(this);
    }

    private String getFavorStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54711);
        // Returns "first" while the favor pop has not been marked shown, and "more" after that.
        return proxy.isSupported ? (String) proxy.result : canShareFavor() ? "first" : "more";
    }

    private boolean canShareFavor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54707);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Stays true until dismiss sets FavorGuide's flag.
        return !FavorGuide.isFavorPopShown();
    }

    public void show(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 54710).isSupported) {
            return;
        }
        if (rootView != null) {
            try {
                // Gravity 16 is CENTER_VERTICAL; on a 2340 px tall screen at density 3, y = 1170 −
                // 390 = 780, which is applied relative to the vertical centre.
                showAtLocation(rootView, 16, 0, (this.screenHeight / 2) - this.offsetY);
                // Auto-dismiss is posted on the root view after 3000 ms; a failure to show is
                // printed and skipped, and in that case no dismiss is posted.
                rootView.postDelayed(new DismissTask(this), 3000L);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54709).isSupported) {
            return;
        }
        // Dismissing on activity destroy keeps the window from outliving its host; dismiss also
        // unregisters this listener.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint;
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 54706).isSupported) {
                return;
            }
            // Each click gets its own join point, and the closure carries the popup, view and join
            // point to handleClick through the aspect's around advice.
            joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged without being declared.
            throw sneakyThrow(th);
        }
    }

    static final void handleClick(FavorPacketGuidePopWindow favorPacketGuidePopWindow, View view, JoinPoint jointPoint) {
        if (PatchProxy.proxy(new Object[]{favorPacketGuidePopWindow, view, jointPoint}, null, changeQuickRedirect, true, 54708).isSupported) {
            return;
        }
        View contentView = favorPacketGuidePopWindow.contentView;
        // Only taps on the content view act, and only while an activity is attached; after dismiss
        // clears the activity, late clicks do nothing.
        if ((view == contentView) && favorPacketGuidePopWindow.activity != null) {
            if (favorPacketGuidePopWindow.canShareFavor()) {
                // The share branch appends pre_page to the packet-list schema URL and opens it
                // through UserCenterManager.
                String url = LogParams.create("pre_page", favorPacketGuidePopWindow.prePage).addToUrl("homed://page_favor_packet_list");
                UserCenterManager.getInstance().openSchema(favorPacketGuidePopWindow.activity, Uri.parse(url), null);
            } else {
                LogParams logParams = LogParams.create("pre_page", favorPacketGuidePopWindow.prePage);
                logParams.put("enter_from", "click_single_list");
                // Otherwise packet creation is launched with this packet's id, name and cover,
                // along with pre_page and enter_from.
                FavorPacketCreateActivity.launch(favorPacketGuidePopWindow.activity, favorPacketGuidePopWindow.packetId, favorPacketGuidePopWindow.packetName, favorPacketGuidePopWindow.packetCover, "has_update_favor_ui", logParams);
            }
            // Dismissing after navigation sets the shown flag and detaches the activity.
            if (favorPacketGuidePopWindow.isShowing()) {
                favorPacketGuidePopWindow.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54712).isSupported) {
            return;
        }
        try {
            // Order matters: if super.dismiss throws, the flag is not set and the listener stays
            // registered.
            super.dismiss();
            FavorGuide.setFavorPopShown(true);
            detachActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detachActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54705).isSupported) {
            return;
        }
        Activity activity = this.activity;
        if (activity instanceof AbsActivity) {
            ((AbsActivity) activity).removeLifecycleListener(this);
        }
        // Clearing the reference drops the activity and makes handleClick ignore any later click.
        this.activity = null;
    }

    /**
     * A fixed page name used for the enter-page log.
     */
    private String getPageTipsName() {
        return "page_tips_favourites_success";
    }

    @Override // com.bytedance.ies.uikit.base.ActivityLifecycleListener
    public void onPause() {
    }

    @Override // com.bytedance.ies.uikit.base.ActivityLifecycleListener
    public void onStop() {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
