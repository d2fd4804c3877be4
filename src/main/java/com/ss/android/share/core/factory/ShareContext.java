/*
 * Source of the title, summary, activity and target URL that creators read.
 */
package com.ss.android.share.core.factory;

import android.app.Activity;

public interface ShareContext {

	String getTitle();

	String getSummary();

	Activity getActivity();

	String getTargetUrl();
}
