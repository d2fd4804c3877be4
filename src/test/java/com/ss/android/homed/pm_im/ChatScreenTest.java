package com.ss.android.homed.pm_im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_im.chat.ChatActivity;
import com.ss.android.homed.pm_im.chat.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM service's launch helper builds the chat's bundle; ChatActivity started with it shows the
 * chat fragment with its message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Test
    public void openImShowsTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtras(IMService.getInstance().openIM().setLongParam(1001L).setPageName("0:1:1001:2").toBundle());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                fragment = f;
            }
        }
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        RecyclerView list = fragment.getView().findViewById(2131298010);
        assertNotNull(list);
        assertNotNull(list.getAdapter());
    }
}
