/*
 * An ArrayList of KeywordsList groups with no added behavior.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import java.util.ArrayList;

public class KeywordsLists extends ArrayList<KeywordsList> {
}
