package com.ss.android.homed.pm_im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.homed.pm_im.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.base.StatusBarUtils;

/**
 * The chat screen: hosts one ChatFragment, which gets the launch bundle (conversation id, user id,
 * log params, actions) as its arguments. Back goes to the fragment first, so an open panel closes
 * before the screen does.
 */
public class ChatActivity extends BaseActivity<ChatViewModel4Activity> {

    private ChatFragment fragment;

    /** Opens the chat with the bundle IMLaunchHelper built; a non-activity context gets a new task. */
    public static void launch(Context context, int flags, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        StatusBarUtils.enableLightStatusBar(this);
        fragment = new ChatFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(getContentViewId(), fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
