/*
 * A named list of UserEntryItem that adds nothing to ArrayList and behaves exactly like one.
 */
package com.ss.android.homed.pm_usercenter.bean;

import java.util.ArrayList;

public class UserTitleList extends ArrayList<UserEntryItem> {
}
