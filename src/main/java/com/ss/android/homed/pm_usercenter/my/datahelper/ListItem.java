/*
 * Contract for page rows: a prime key that pairs rows across rebuilds, plus a view type.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper;

public interface ListItem {
    /**
     * The diff pairs an old row with a new row when these keys match under TextUtils.equals.
     */
    String getPrimeKey();

    int getItemType();
}
