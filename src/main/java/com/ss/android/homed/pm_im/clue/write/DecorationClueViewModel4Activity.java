/*
 * An empty BaseViewModel, used only as the view model type of DecorationWriteActivity.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.evsaria.android.uikit.base.BaseViewModel;

public class DecorationClueViewModel4Activity extends BaseViewModel {
   public DecorationClueViewModel4Activity() {
   }
}
