/*
 * Hosts the feedback message list: launch opens the screen at once when the user is logged in, or
 * after a successful login otherwise, carrying log parameters in the Intent. onCreate reads those
 * parameters back from the Intent and hands them to a new FeedbackMessageFragment through its
 * arguments Bundle, then places that fragment in the container view.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

public class FeedbackMessageActivity extends BaseActivity<FeedbackMessageViewModel4Activity> {

    public static ChangeQuickRedirect quickRedirect;

    private FeedbackMessageFragment messageFragment;
    private ILogParams logParams;

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_activity_feedback_message;
    }

    public static void launch(@Nullable Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, null, quickRedirect, true, 54806).isSupported) {
            return;
        }

        // A null context ends the call silently, with no login prompt and no screen opened.
        if (context == null) {
            return;
        }

        if (UserCenterManager.getInstance().isLoggedIn()) {
            startActivityWithParams(context, logParams);
        } else {
            // The listener captures context and logParams, so the screen opens with the same
            // values after login; only onLoginSuccess is overridden here.
            UserCenterManager.getInstance().loginWithCallback(context, null, new SimpleLoginListener() {
                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54805).isSupported) {
                        return;
                    }
                    startActivityWithParams(context, logParams);
                }
            });
        }
    }

    private static void startActivityWithParams(@Nullable Context context, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, logParams}, null, quickRedirect, true, 54810).isSupported) {
            return;
        }

        Intent intent = new Intent(context, FeedbackMessageActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity already exists in the task, the
        // activities above it are removed rather than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogParams.insertToIntent(intent, logParams);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 54807).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.initActivity(this);
        StatusBarUtils.enableLightStatusBar(this);
        // readFromPageId must run first, because readFromActivityKey copies logParams into the
        // fragment's arguments and would otherwise copy null.
        readFromPageId();
        readFromActivityKey();
    }

    private void readFromPageId() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54811).isSupported) {
            return;
        }
        Intent intent = getIntent();
        this.logParams = LogParams.readFromIntent(intent);
    }

    private void readFromActivityKey() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54809).isSupported) {
            return;
        }
        messageFragment = new FeedbackMessageFragment();
        Bundle bundle = new Bundle();
        LogParams.insertToBundle(bundle, logParams);
        messageFragment.setArguments(bundle);
        final FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (transaction != null) {
                // replace swaps out whatever fragment already sits in the container instead of
                // adding a second one.
                transaction.replace(R.id.container_container, messageFragment).commit();
            }
        }
    }
}
