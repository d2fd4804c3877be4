/*
 * Implements HouseCaseCallback with an empty body, adding no members of its own.
 */
package com.ss.android.homed.pm_app_base.housecase

import com.ss.android.homed.housecase.HouseCaseCallback

class DefaultComponent : HouseCaseCallback {
}
