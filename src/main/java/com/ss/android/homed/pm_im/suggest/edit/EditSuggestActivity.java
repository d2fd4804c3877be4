/*
 * Hosts the screen for editing one saved message. start launches it for a result, putting the
 * message id, the message text and the log params into the intent. onCreate copies those three
 * values into a new fragment's arguments under the same keys and shows that fragment in the
 * container; the fragment later sets the result and finishes the activity. onStop goes through
 * preDrawOnStop, which runs the normal stop first and then forces a pre-draw pass on the window's
 * decor view.
 */
package com.ss.android.homed.pm_im.suggest.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.suggest.list.SuggestListViewModel4Activity;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class EditSuggestActivity extends BaseActivity<SuggestListViewModel4Activity> {
    public static ChangeQuickRedirect quickRedirect;
    private ILogParams logParams;
    private String msgId;
    private String msgContent;

    @Override
    public int getLayoutId() {
        return 2131492978;
    }

    /**
     * Returns without launching when activity is null. The extra keys must match the ones
     * readFromPageId reads back, and the caller receives the result in onActivityResult under
     * requestCode.
     */
    public static void start(Activity activity, int requestCode, String msgId, String msgContent, ILogParams pageId) {
        // When PatchProxy reports this call as supported, the body is skipped; the other methods
        // that open with the same check behave the same way.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), msgId, msgContent, pageId}, null, quickRedirect, true, 48172).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditSuggestActivity.class);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("msg_content", msgContent);
        LogParams.insertToIntent(intent, pageId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 48171).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        // Must run before the fragment is built, because it fills msgId, msgContent and logParams,
        // which go into the bundle; with no intent all three stay null.
        readFromPageId();
        EditSuggestFragment fragment = new EditSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg_id", msgId);
        bundle.putString("msg_content", msgContent);
        // The bundle keys match the ones EditSuggestFragment.onCoverClick reads.
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public int getImpressionScene() {
        return 4;
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48173).isSupported) {
            return;
        }
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        this.logParams = LogParams.readFromIntent(intent);
        msgId = intent.getStringExtra("msg_id");
        msgContent = intent.getStringExtra("msg_content");
    }


    // Runs the real onStop, then forces a pre-draw pass on the decor view.
    @Insert(value = "onStop", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
    public static void preDrawOnStop(EditSuggestActivity localAct) {
        if (PatchProxy.proxy(new Object[0], localAct, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        // super.onStop runs first, through callSuperOnStop, because a static method cannot make
        // the super call itself and onStop delegates here.
        localAct.callSuperOnStop();
        // Without a context from EnterTransitionCrashOptimizer the pre-draw step is skipped; the
        // stop has already completed by this point.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            return;
        }
        Activity act = (Activity) localAct;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any throwable from the pre-draw dispatch is dropped, so stopping cannot fail
                // because of it; the step only runs on Lollipop and later.
                act.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable ignored) {
            }
        }
    }

    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // super.onStop runs inside preDrawOnStop, so calling super here as well would stop the
        // activity twice.
        preDrawOnStop(this);
    }
}
