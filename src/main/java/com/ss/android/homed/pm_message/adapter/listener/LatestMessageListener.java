package com.ss.android.homed.pm_message.adapter.listener;

import com.ss.android.homed.pm_message.latest.LatestMessageItem;

/**
 * Receives a latest message item once it is loaded.
 */
public interface LatestMessageListener {

    void onLatestLoaded(LatestMessageItem item);

}
