/*
 * Hosts the image preview screen. startPreview launches it for a result from a fragment, and
 * onCreate places an ImageChoosePreviewFragment that receives all launch extras as its arguments.
 * onStop is routed through dispatchPreDrawOnStop, which first runs the real Activity.onStop
 * through callSuperOnStop and then forces a pre-draw pass on the decor view.
 */
package com.ss.android.homed.pm_chooser.preview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_chooser.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ImageChoosePreviewActivity extends BaseActivity<ImageChooseViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageChoosePreviewFragment fragment;

    // Runs the real onStop, then dispatches a pre-draw pass on the decor view.
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void dispatchPreDrawOnStop(final ImageChoosePreviewActivity activity) {
        if(PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported){
            return;
        }
        // Runs before any early return, so the activity's stop contract holds even when the later
        // steps bail out.
        activity.callSuperOnStop();
        // Skips the pre-draw when the optimizer has no context or the device is older than
        // Lollipop (API 21).
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Any failure in reaching the decor view or its observers is swallowed, so stopping never
        // throws from here.
        try {
            final ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.dispatchOnPreDraw();
        } catch (Throwable t) {
        }
    }

    public static void startPreview(Fragment fragment, int requestCode, boolean isAll, int currentPosition, int selectTotalCount, ILogParams logParams, Bundle extraParams) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false.
        if(PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Byte(isAll ? (byte) 1 : (byte) 0), new Integer(currentPosition), new Integer(selectTotalCount), logParams, extraParams}, null, changeQuickRedirect, true, 43707).isSupported){
            return;
        }
        // Without a fragment attached to a context there is nothing to launch from, so the call is
        // ignored.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), ImageChoosePreviewActivity.class);
        intent.putExtra("is_all_preview", isAll);
        intent.putExtra("position", currentPosition);
        intent.putExtra("max_count", selectTotalCount);
        intent.putExtra("extra_params", extraParams);
        // These extras reach the preview fragment as arguments through readFromPageId; the result
        // returns to this fragment with requestCode.
        LogParams.insertToIntent(intent, logParams);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43708).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        readFromPageId();
    }

    private void readFromPageId() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43709).isSupported){
            return;
        }
        this.fragment = new ImageChoosePreviewFragment();
        this.fragment.setArguments(getIntent().getExtras());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever is already in frame_layout, so each onCreate, including after
        // recreation, installs a new fragment.
        beginTransaction.replace(R.id.frame_layout, this.fragment);
        beginTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mediapicker_activity_image_preview;
    }

    /**
     * A static method cannot call super itself, so this exposes Activity.onStop to the helper.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    public void onStop() {
        // All stop work, including the super call Android requires, goes through the static
        // helper.
        dispatchPreDrawOnStop(this);
    }


}
