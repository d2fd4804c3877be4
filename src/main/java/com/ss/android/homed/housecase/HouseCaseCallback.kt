/*
 * Empty callback interface; HouseCaseService.registerCallback accepts its implementations.
 */
package com.ss.android.homed.housecase

interface HouseCaseCallback {
}
