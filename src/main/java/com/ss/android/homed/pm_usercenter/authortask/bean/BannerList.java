/*
 * A plain ArrayList of Banner entries with no added members.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import java.util.ArrayList;

public class BannerList extends ArrayList<Banner> {

}
