/*
 * Callback invoked when picture choosing finishes; it receives a Context, an ActivityCallback and
 * the chosen PublishItem list.
 */
package com.ss.android.homed.pi_usercenter;

import android.content.Context;

import com.ss.android.homed.pi_basemodel.ActivityCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;

import java.util.List;

public interface IPictureChooserListener {

    void onChoosePictureFinish(Context pContext, ActivityCallback pActivityCallback, List<PublishItem> pImages);

}
