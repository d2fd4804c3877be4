/*
 * An ArrayList of Banner2 items with no added behavior.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import java.util.ArrayList;

public class BannerList extends ArrayList<Banner2> {

}
