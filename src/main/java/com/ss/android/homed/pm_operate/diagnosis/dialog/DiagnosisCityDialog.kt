package com.ss.android.homed.pm_operate.diagnosis.dialog

import android.app.Activity
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog

/** Tells that floor-plan diagnosis is not open in the chosen city (written from its caller). */
object DiagnosisCityDialog {

    fun show(activity: Activity, city: ICity?, logParams: ILogParams?) {
        SSBasicDialog.Builder().setStyle(SSBasicDialog.Style.REMIND).setMessage("${city?.getCityName() ?: ""}暂未开通户型诊断")
            .setButtonOne("知道了").create(activity)?.show()
    }
}
