/*
 * An ArrayList of strings adding no members; OpenPayAllowListSettings returns it.
 */
package com.ss.android.homed.pm_app_base.web;

import java.util.ArrayList;

public class OpenPayAllowList extends ArrayList<String> {
}
