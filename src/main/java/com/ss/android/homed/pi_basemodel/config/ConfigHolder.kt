/*
 * Empty interface whose only member is an empty companion object.
 */
package com.ss.android.homed.pi_basemodel.config

interface ConfigHolder {

    companion object
}
