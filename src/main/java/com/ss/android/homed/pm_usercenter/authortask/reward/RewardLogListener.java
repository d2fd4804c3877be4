/*
 * Sink for reward-page analytics events, in either short form or a detailed form that adds control
 * name and id.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

public interface RewardLogListener {
    void reportEvent(String name, ILogParams params);
    void reportEventDetailed(String name, String controlName, String controlId, ILogParams params);
}
