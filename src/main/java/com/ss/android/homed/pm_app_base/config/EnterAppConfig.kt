/*
 * Gson-mapped config response. Its experiment_group field defaults to 0 and can be written only
 * inside the class or by deserialization.
 */
package com.ss.android.homed.pm_app_base.config

import com.google.gson.annotations.SerializedName
import com.ss.android.homed.pi_basemodel.IDecorRedPointExperiment

import java.io.Serializable

class EnterAppConfig: IDecorRedPointExperiment, Serializable {

    @SerializedName("experiment_group")
    override var mDecorQualityUnionRedPointExperiment: Int = 0
        private set

}
