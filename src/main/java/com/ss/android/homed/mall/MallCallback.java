/*
 * Empty interface that MallService.registerCallback accepts; it declares no methods.
 */
package com.ss.android.homed.mall;

public interface MallCallback {
}
