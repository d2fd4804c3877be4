package com.ss.android.homed.im;

import android.app.Activity;

import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;

import java.util.List;

/**
 * Told when the IM picture chooser has finished, with the old and newly chosen pictures merged.
 */
public interface ImPictureInfo {
    void onChoosePictureFinish(Activity activity, ActivityCallback callback, List<PublishItem> pictures);
}
