package com.ss.android.homed.pm_app_base.web;

import java.util.ArrayList;

/**
 * 3rd party app white list.
 */
public class Open3rdWhiteList extends ArrayList<String> {
}
