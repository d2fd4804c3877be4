/*
 * Position-indexed source of list rows: a count, the item at each position, and its id.
 */
package com.ss.android.homed.pm_message.adapter2;

public interface ItemProvider {

    int getCount();

    <T> T getItem(int position);

    int getItemId(int position);
}
