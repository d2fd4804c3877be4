/*
 * Shows the favorites-folder picker as an activity anchored to the bottom of the screen at half
 * the display height, and closes it when the user touches outside it. onCreate reads the group id,
 * image uri, feed type and source from the launching Intent and passes them as arguments to a
 * FavorPacketListDialogFragment hosted in the layout. Outside touches and back presses notify that
 * fragment through FavorPacketListDialogCallback before the activity closes. Loading and retry
 * events are forwarded to the favorites callback held by UserCenterManager. A static resumed flag,
 * set in onResume and cleared in onPause, makes start skip launching while an instance is in the
 * foreground.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.status.ItemSelectListener;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * @Description 选择收藏夹列表弹窗Activity
 * <p>
 * 点击弹窗外区域关闭
 */
public class FavorPacketListDialogActivity extends BaseActivity implements ProgressCallback {
    public static ChangeQuickRedirect quickRedirect;
    private String feedType;
    private String groupId;
    private String imageUri;
    private String bundleFrom;
    private String prePage;
    private String enterFrom;
    private Fragment fragment;
    private int statusBarHeight;
    private ILogParams logParams;

    /**
     * Launches the picker with the four values as Intent extras. It does nothing for a null
     * context, or while an instance is resumed, so a second copy is not started on top of a
     * visible one.
     */
    public static void start(Context context, String bundleFrom, String group_id, String image_uri, String feed_type) {
        if (PatchProxy.proxy(new Object[]{context, bundleFrom, group_id, image_uri, feed_type}, null, quickRedirect, true, 54584).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!resumed) {
            Intent intent = new Intent(context, FavorPacketListDialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an
            // application context, start this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("group_id", group_id);
            intent.putExtra("image_uri", image_uri);
            intent.putExtra("feed_type", feed_type);
            intent.putExtra("bundle_from", bundleFrom);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favor_packet_list_dialog;
    }

    /**
     * Shared by all instances and read by start; it is true only between an instance's onResume
     * and onPause.
     */
    private static boolean resumed;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54586).isSupported) {
            return;
        }
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54590).isSupported) {
            return;
        }
        super.onPause();
        resumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 54585).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        ActivityHelper.setupNavigationBar(this);

        // Must run before the Bundle below is built, because it fills groupId, imageUri, feedType
        // and bundleFrom from the Intent.
        readFromPageId();

        StatusBarUtils.afterWindowSetup(this);

        statusBarHeight = DimenUtils.getStatusBarHeight(this);

        //设置Activity在底部显示占屏幕一半高度
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is half the display height, truncated: a 2400-pixel display gives 1200, and
        // Gravity.BOTTOM places that window in the lower half.
        lp.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);

        // 传入Bundle对象
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putString("image_uri", imageUri);
        bundle.putString("feed_type", feedType);
        bundle.putString("bundle_from", bundleFrom);
        fragment = new FavorPacketListDialogFragment();
        fragment.setArguments(bundle);
        // The fragment gets this activity through onSelected only when it implements
        // ItemSelectListener.
        if (fragment instanceof ItemSelectListener) {
            ((ItemSelectListener) fragment).onSelected(this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add keeps a single picker fragment in the container; commit
        // schedules the transaction instead of running it immediately.
        fragmentTransaction.replace(R.id.frag_packet_dialog_list, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 判断点击的是否是out区域
     */
    private boolean isTouchOutside(Context context, MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, quickRedirect, false, 54587);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Coordinates are relative to this window, so a touch counts as outside when it lies more
        // than the window touch slop beyond any edge of the decor view. For example, with a width
        // of 1080 and a slop of 16, x = 1100 is outside but x = 1090 is inside. A null event or a
        // null context counts as inside.
        if (e != null && context != null) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
            final View decorView = getWindow().getDecorView();
            return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                    || (y > (decorView.getHeight() + slop));
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 54588);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The window closes on a DOWN touch past the window bounds, or on ACTION_OUTSIDE, which
        // the system can deliver for touches beyond the window.
        boolean check = event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)
                || event.getAction() == MotionEvent.ACTION_OUTSIDE;
        if (check) {
            // The fragment is told through refresh5 before finish is called.
            if (fragment instanceof FavorPacketListDialogCallback) {
                ((FavorPacketListDialogCallback) fragment).refresh5();
            }
            finish();
            // Returning true consumes the outside touch so it is not handled further.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 读取打开落地页携带的参数信息
     */
    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54592).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // 从跳转intent中获取LogParams
            logParams = (ILogParams) intent.getSerializableExtra("log_params");
            if (logParams != null) {
                prePage = logParams.get("pre_page");
                enterFrom = logParams.get("enter_from");
            }
            groupId = intent.getStringExtra("group_id");
            imageUri = intent.getStringExtra("image_uri");
            feedType = intent.getStringExtra("feed_type");
            bundleFrom = intent.getStringExtra("bundle_from");
        }
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54583).isSupported) {
            return;
        }
        // Forwards to the favorites callback registered in UserCenterManager; nothing happens when
        // none is set.
        ProgressCallback callback = UserCenterManager.getInstance().getFavorCallback();
        if (callback != null) {
            callback.setLoading(isLoading);
        }
    }

    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54591).isSupported) {
            return;
        }
        // Forwards in the same way as setLoading and is dropped silently when no callback is
        // registered.
        ProgressCallback callback = UserCenterManager.getInstance().getFavorCallback();
        if (callback != null) {
            callback.onRetry();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54589).isSupported) {
            return;
        }
        // Lets the fragment react before the default back handling finishes the activity.
        if (fragment instanceof FavorPacketListDialogCallback) {
            ((FavorPacketListDialogCallback) fragment).onBack();
        }
        super.onBackPressed();
    }

    /**
     * Implemented by the hosted fragment to learn of dismissal: refresh5 is called on an outside
     * touch, onBack on a back press.
     */
    public interface FavorPacketListDialogCallback {
        void refresh5();

        void onBack();
    }

    // 由Lancet织入的onStop：调用父类onStop后派发一次onPreDraw
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void dispatchPreDrawOnStop(FavorPacketListDialogActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // Runs the real Activity.onStop first. Then, on Lollipop and later and only when the
        // optimizer has a context, it forces one pre-draw dispatch on the decor view. Any
        // Throwable from that dispatch is swallowed, so it does not propagate out of onStop.
        activity.onStopSuper();
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A static method cannot call super, so this instance method exposes Activity.onStop to
     * dispatchPreDrawOnStop.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Does not call super itself, because dispatchPreDrawOnStop already reaches it through
        // onStopSuper; calling super here as well would run the superclass onStop twice.
        dispatchPreDrawOnStop(this);
    }

}
