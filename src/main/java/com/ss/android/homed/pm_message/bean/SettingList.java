/*
 * A named ArrayList of SettingGroup that SettingParser fills in the order the groups appear in the
 * response.
 */
package com.ss.android.homed.pm_message.bean;

import java.util.ArrayList;

public class SettingList extends ArrayList<SettingGroup> {
}
