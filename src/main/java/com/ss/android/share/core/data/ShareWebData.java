/*
 * Web share payload that adds a URL plus copyable and silent flags.
 */
package com.ss.android.share.core.data;

public interface ShareWebData extends ShareData {

	String getUrl();

	boolean isCopyable();

	boolean isSilent();
}
