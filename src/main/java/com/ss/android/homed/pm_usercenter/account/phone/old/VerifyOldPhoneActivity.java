/*
 * Starts the first step of changing the bound phone. It places a fresh VerifyOldPhoneFragment into
 * the layout's fragment container and gives it the intent's extras as arguments. The fragment
 * reads its "mobile" and "ticket" values from those extras.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivityViewModel;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

/**
 * First step of changing the bound phone: the user proves they still hold the current phone with
 * an SMS code before the new number is asked for.
 */
public class VerifyOldPhoneActivity extends LoadingActivity<PhoneActionActivityViewModel> {

    /**
     * A null context does nothing. A context that is not an activity gets the new-task flag, which
     * Android requires when starting an activity from outside an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VerifyOldPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.usercenter_activity_phone_action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        VerifyOldPhoneFragment fragment = new VerifyOldPhoneFragment();
        // The extras are forwarded as arguments; if "mobile" or "ticket" is missing, the fragment
        // keeps that value null.
        fragment.setArguments(getIntent() != null ? getIntent().getExtras() : null);
        // This runs on every onCreate, including after the activity is recreated, and replace
        // leaves only the new fragment in R.id.fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
