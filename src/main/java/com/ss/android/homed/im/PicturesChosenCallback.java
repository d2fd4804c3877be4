package com.ss.android.homed.im;

import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;

import java.util.List;

/**
 * Receives the pictures picked in the chooser, together with the callback that tracks the
 * chooser's activity.
 */
public interface PicturesChosenCallback {
    void onPicturesChosen(ActivityCallback callback, List<PublishItem> pictures);
}
