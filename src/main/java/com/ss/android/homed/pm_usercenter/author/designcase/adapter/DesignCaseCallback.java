/*
 * Empty interface that the title adapter stores and passes to each title row holder.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.adapter;

public interface DesignCaseCallback {
}
