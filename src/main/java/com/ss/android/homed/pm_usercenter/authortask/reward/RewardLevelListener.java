/*
 * Callback receiving a chosen author level's data plus the listener to notify when an award is
 * used.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

public interface RewardLevelListener {
    void onLevelSelected(AuthorLevelDataHelper dataHelper, AwardUsedListener awardUsedListener);
}
