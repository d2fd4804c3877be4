/*
 * Gives an ArrayList of NotifyItem its own named type, with no added members.
 */
package com.ss.android.homed.pm_message.bean;

import java.util.ArrayList;

public class NotifyItemList extends ArrayList<NotifyItem> {
}
