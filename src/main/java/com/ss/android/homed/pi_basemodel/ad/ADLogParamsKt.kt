/*
 * Helpers that copy IADLogParams and carry them through Bundle and Intent extras. Both put and get
 * use the shared key "ad_log_params", so the two sides must stay in step.
 */
@file:JvmName("ADLogParamsKt")

package com.ss.android.homed.pi_basemodel.ad

import android.content.Intent
import android.os.Bundle

/**
 * The result is never null, because a null input yields a new instance from create.
 */
fun copyOrCreate(params: IADLogParams?) = if (params != null) ADLogParamsFactory.copy(params) else ADLogParamsFactory.create()

/**
 * Unlike copyOrCreate, a null input stays null.
 */
fun copyOrNull(params: IADLogParams?) = if (params != null) ADLogParamsFactory.copy(params) else null

fun IADLogParams?.putParamsToBundle(bundle: Bundle?) {
    // Does nothing when either the params or the bundle is null.
    if (this != null && bundle != null) {
        bundle.putSerializable("ad_log_params", this)
    }
}

fun Bundle?.getParamsFromBundle(): IADLogParams? {
    // Returns null when the bundle is null, the key is missing, or the stored value is not an
    // IADLogParams.
    return (this?.getSerializable("ad_log_params") as? IADLogParams)
}

fun IADLogParams?.putParamsToIntent(intent: Intent?) {
    if (this != null && intent != null) {
        intent.putExtra("ad_log_params", this)
    }
}

fun Intent?.getParamsFromIntent(): IADLogParams? {
    return (this?.getSerializableExtra("ad_log_params") as? IADLogParams)
}
