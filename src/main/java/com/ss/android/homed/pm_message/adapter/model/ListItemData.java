/*
 * Read-only accessors for a list row's name, description, avatar, level, tag and status.
 */
package com.ss.android.homed.pm_message.adapter.model;

public interface ListItemData<D> {

    String getName();

    String getDesc();

    String getAvatar();

    int getLevel();

    String getTag();

    int getStatus();
}
