/*
 * Receives the dislike option the user picks in the list.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

public interface DisLikeItemListener {
    void onSelected(DisLikeDataHelper.UINoInterest noInterest);
}
