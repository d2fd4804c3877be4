/*
 * Hosts ArticleImagesFragment in a general container layout to show a user's or a company's
 * images. start packs the user, company and organization ids, actor style and log params into the
 * intent. onCreate reads them back through readFromPageId and copies them into the fragment's
 * argument bundle, together with a fixed using-scene value and an enter_from log entry. onStop is
 * routed through hookActivityStop, which performs the real stop and then, when the crash optimizer
 * has a context, dispatches the decor view's pre-draw listeners.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ArticleImagesActivity extends BaseActivity<ArticleImagesViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String userId;
    private String actorStyle;
    private String companyId;
    private String organizationId;
    private ILogParams logParams;

    /**
     * Calls callSuperOnStop first so the framework stop runs before the extra pre-draw dispatch.
     */
    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void hookActivityStop(ArticleImagesActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity stoppedActivity = (Activity) activity;
            // The pre-draw dispatch only runs on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Fires pre-draw listeners on the stopped activity's view tree; any throwable
                    // is swallowed, so this step cannot make stop fail.
                    stoppedActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // failures while flushing pre-draw listeners are ignored
                }
            }
        }
    }

    /**
     * These extra keys must match the ones readFromPageId reads; the log params travel in the same
     * intent.
     */
    public static void start(Context context, String userId, String companyId, String organizationId, String actorStyle, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, userId, companyId, organizationId, actorStyle, logParams}, null, changeQuickRedirect, true, 51460).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ArticleImagesActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("actor_style", actorStyle);
        intent.putExtra("company_id", companyId);
        intent.putExtra("organization_id", organizationId);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51458).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.attach(this);
        StatusBarUtils.enableLightStatusBar(this);

        // Must run before the bundle below is built, because the fields it fills are copied into
        // the fragment arguments; with no intent they stay null.
        readFromPageId();

        // Default title; setTitleText can replace it later.
        getToolBar().setTitle("图片");
        getToolBar().setVisibility(android.view.View.VISIBLE);

        ArticleImagesFragment imagesFragment = new ArticleImagesFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        bundle.putString("user_id", userId);
        bundle.putString("actor_style", actorStyle);
        bundle.putString("using_scene", "using_scene_images");
        bundle.putString("company_id", companyId);
        bundle.putString("organization_id", organizationId);
        // Adds an enter_from entry to the same bundle after the caller's log params.
        LogParams.insertToBundle(bundle, LogParams.create("enter_from", "click_more"));
        
        imagesFragment.setArguments(bundle);
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, imagesFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_activity_general;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    /**
     * Empty or null text is ignored, so the current title stays.
     */
    public void setTitleText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 51459).isSupported) return;
        if (!TextUtils.isEmpty(text)) {
            getToolBar().setTitle(text);
        }
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51461).isSupported) return;
        Intent intent = getIntent();
        if (intent != null) {
            this.userId = intent.getStringExtra("user_id");
            this.actorStyle = intent.getStringExtra("actor_style");
            this.companyId = intent.getStringExtra("company_id");
            this.organizationId = intent.getStringExtra("organization_id");
            this.logParams = LogParams.readFromIntent(intent);
        }
    }

    /**
     * Gives the static hook a way to reach Activity.onStop, which it cannot call through super
     * itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // Delegates entirely to the hook, which makes the super call.
        hookActivityStop(this);
    }
}
