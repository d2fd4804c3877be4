/*
 * A named list of strings that adds nothing to ArrayList<String> and behaves exactly like one.
 */
package com.ss.android.homed.pm_usercenter.bean;

import java.util.ArrayList;

public class OtherTagList extends ArrayList<String> {
}
