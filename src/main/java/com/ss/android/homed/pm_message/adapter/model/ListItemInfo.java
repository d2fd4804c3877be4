/*
 * Read-only accessors for a row's title, subtitle, image url, type, count and time.
 */
package com.ss.android.homed.pm_message.adapter.model;

public interface ListItemInfo<D> {

    String getTitle();

    String getSubtitle();

    String getImageUrl();

    int getType();

    int getCount();

    String getTime();
}
