/*
 * Hosts one article-list fragment under a toolbar and passes it the user id and logging parameters
 * from the launching intent. onCreate works in a fixed order: base setup, status bar styling,
 * reading the intent into fields, toolbar setup, and then the fragment transaction that uses those
 * fields. onStop does not call super directly. It goes through onStopWithTransitionFix, which
 * calls back into callSuperOnStop and then dispatches a pre-draw pass on the window's decor view.
 * Each method guarded by PatchProxy returns early, skipping its body, when the proxy reports the
 * call as supported.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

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
import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ArticleListActivity extends BaseActivity<ArticleListViewModel4Activity> {
    public static ChangeQuickRedirect changeQuickRedirect128;
    /**
     * Stays null when the activity starts without an intent; it is forwarded as the fragment's
     * "user_id" argument.
     */
    private String userId;
    /**
     * Read from the intent together with userId and copied into the fragment's arguments by
     * initFragment.
     */
    private ILogParams logParams;

    @Insert(mayCreateSuper = true, value = "onStop")
    @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
    public static void onStopWithTransitionFix(ArticleListActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
            return;
        }
        activity.callSuperOnStop();
        // The dispatch runs only when the optimizer holds a context and the device runs API 21 or
        // higher. Any throwable from it is swallowed, so onStop cannot fail at this step.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Dispatches a pre-draw pass on the decor view after the activity stops.
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect128, false, 50832).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);

        // Must run before initFragment, which copies userId and logParams into the fragment's
        // arguments.
        readFromPageId();
        initToolBar();
        initFragment();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect128, false, 50834).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            logParams = LogParams.readFromIntent(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492902;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    private void initToolBar() {
        getToolBar().setTitle("我的发布");
        getToolBar().applyDefaultStyle();
    }

    private void initFragment() {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        // The fragment is always opened in "home" mode from this activity.
        bundle.putString("mode", "home");
        LogParams.insertToBundle(bundle, logParams);
        articleListFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so each onCreate installs a fresh
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_article_list_container, articleListFragment).commit();
    }

    /**
     * Gives the static inserted method a way to reach Activity.onStop, which it cannot call
     * through super itself.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        // All stop handling, including super.onStop, happens inside onStopWithTransitionFix.
        onStopWithTransitionFix(this);
    }

}
