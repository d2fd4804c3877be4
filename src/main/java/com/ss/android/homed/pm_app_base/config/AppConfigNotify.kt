/*
 * Receives the previous and new config, either of which may be null, after each successful config
 * request.
 */
package com.ss.android.homed.pm_app_base.config

import com.ss.android.homed.pi_basemodel.IDecorRedPointExperiment

interface AppConfigNotify {

    fun onAppConfigChanged(oldConfig: IDecorRedPointExperiment?, newConfig: IDecorRedPointExperiment?)

}
