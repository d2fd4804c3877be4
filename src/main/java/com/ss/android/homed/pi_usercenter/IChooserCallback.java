/*
 * Callback receiving an Activity and the list of IChooserModel items a chooser produced.
 */
package com.ss.android.homed.pi_usercenter;

import android.app.Activity;

import com.ss.android.homed.pi_basemodel.IChooserModel;

import java.util.List;

public interface IChooserCallback {

    /**
     * @param pActivity
     * @param pItems
     */
    void onChooserItems(Activity pActivity, List<IChooserModel> pItems);
}
