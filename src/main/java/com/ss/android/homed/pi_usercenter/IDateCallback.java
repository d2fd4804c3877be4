/*
 * Callback receiving a selected date as separate year, month and day integers.
 */
package com.ss.android.homed.pi_usercenter;

public interface IDateCallback {

    void onDateSelected(int pYear, int pMonth, int pDay);
}
